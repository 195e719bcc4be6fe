/*
 * Runs the Cart Addon and Curios checks under allowlists and blacklists written into the config.
 * Each test first writes its entries with set, which saves them to the config file and reloads it.
 * It then builds players with stacks in the main and off hands and asserts whether the ability
 * requirements, the item-type helpers and the Curios mouth slot accept them. HostTest deletes the
 * config file before every test, so entries never leak between tests. Within one test, each set
 * adds to the same file, so earlier entries stay in force.
 */
package com.priretra.mmwc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.function.Predicate;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TranslationTextComponent;
import net.mrmagicalcart.cartaddon.abilities.brawler2.ReworkedGenkotsuMeteorAbility;
import net.mrmagicalcart.cartaddon.abilities.ryusoken.RyusokenBonusesAbility;
import net.mrmagicalcart.cartaddon.api.helpers.AbilityLimits;
import net.mrmagicalcart.cartaddon.api.helpers.CartItemsHelper;
import net.mrmagicalcart.cartaddon.items.CartWeaponItem;

import org.junit.Test;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.ICuriosHelper;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityUseResult;
import xyz.pixelatedw.mineminenomi.data.entity.entitystats.EntityStatsBase;
import xyz.pixelatedw.mineminenomi.init.ModI18n;
import xyz.pixelatedw.mineminenomi.init.ModItems;

/** The Cart Addon and Curios mixins: Ryusoken, Genkotsu Meteor, weapon requirements, item types, mouth slot. */
public class CartAddonIT extends HostTest {
    /**
     * This item counts as unarmed only after a test runs set(UNARMED, KNUCKLES); otherwise it is
     * an ordinary item like the spoon.
     */
    private static final String KNUCKLES = "examplemod:knuckles";

    /**
     * Genkotsu Meteor's test puts these in the inventory, or a single one in the off hand, to meet
     * its cannon-ball requirement.
     */
    private static ItemStack cannonBalls(int count) {
        return new ItemStack(ModItems.CANNON_BALL.get(), count);
    }

    /**
     * Builds a new player with no fighting style and zero doriki. The static two-argument holding
     * from HostTest fills the main hand, then the off hand is set here.
     */
    private PlayerEntity holding(ItemStack main, ItemStack off) {
        PlayerEntity player = holding(player(null, 0), main);
        player.setItemStackToSlot(EquipmentSlotType.OFFHAND, off);
        return player;
    }

    /**
     * One player is reused: holding changes its main hand and returns it, so the three checks see
     * a bare hand, then knuckles, then a spoon.
     */
    @Test
    public void ryusokenBonusesAcceptAnEmptyHandOrAnUnarmedItem() {
        set(UNARMED, KNUCKLES);
        Predicate<LivingEntity> check = new RyusokenBonusesAbility().getCheck();
        PlayerEntity player = player(null, 0);
        assertTrue(check.test(player));
        assertTrue(check.test(holding(player, stack(KNUCKLES))));
        assertFalse(check.test(holding(player, stack("examplemod:spoon"))));
    }

    /**
     * Checked on a Brawler holding knuckles: with no cannon balls the ability fails; four in the
     * inventory let it pass; one in the off hand works even for a player with no fighting style.
     */
    @Test
    public void genkotsuMeteorWithAnUnarmedItemNeedsCannonBallsInTheInventoryOrOffHand() {
        set(UNARMED, KNUCKLES);
        ReworkedGenkotsuMeteorAbility meteor = new ReworkedGenkotsuMeteorAbility();
        PlayerEntity player = holding(player(EntityStatsBase.BRAWLER, 0), stack(KNUCKLES));
        AbilityUseResult without = meteor.canUseAbility(player, null);
        assertFalse(without.isSuccess());
        // Compares rendered strings, so only the message text must match, not the component
        // objects.
        assertEquals(new TranslationTextComponent(ModI18n.ABILITY_MESSAGE_NEED_FIST_OR_CANNONBALLS).getString(),
                without.getMessage().getString());
        player.inventory.add(cannonBalls(4));
        assertTrue(meteor.canUseAbility(player, null).isSuccess());
        assertTrue(meteor.canUseAbility(holding(stack(KNUCKLES), cannonBalls(1)), null).isSuccess());

        // The spoon player has cannon balls, yet fails because the spoon is neither an empty hand
        // nor an unarmed item; emptying the main hand at the last line makes it pass.
        PlayerEntity spoon = holding(player(EntityStatsBase.BRAWLER, 0), stack("examplemod:spoon"));
        spoon.inventory.add(cannonBalls(4));
        assertFalse(meteor.canUseAbility(spoon, null).isSuccess());
        assertTrue(meteor.canUseAbility(holding(spoon, ItemStack.EMPTY), null).isSuccess());
    }

    @Test
    public void twinBarrelAndTwoAxesNeedBothHands() {
        set(ALLOW + "twin_barrel_items", "examplemod:pistol");
        set(ALLOW + "dual_axe_items", "examplemod:hatchet");
        PlayerEntity onePistol = holding(stack("examplemod:pistol"), ItemStack.EMPTY);
        // The || makes the assertion fail if either check accepts a single pistol, so both must
        // refuse it.
        assertFalse(AbilityLimits.requiresTwinBarrel(onePistol, null).isSuccess() || AbilityLimits.canUseTwinBarrel(onePistol));
        PlayerEntity twoPistols = holding(stack("examplemod:pistol"), stack("examplemod:pistol"));
        assertTrue(AbilityLimits.requiresTwinBarrel(twoPistols, null).isSuccess() && AbilityLimits.canUseTwinBarrel(twoPistols));
        // canUseTwinBarrel leaves entities other than players to the original check.
        LivingEntity mob = new LivingEntity(world);
        mob.setItemStackToSlot(EquipmentSlotType.MAINHAND, stack("examplemod:pistol"));
        mob.setItemStackToSlot(EquipmentSlotType.OFFHAND, stack("examplemod:pistol"));
        // Same two pistols as the player case, but for a plain LivingEntity the two calls
        // disagree: requiresTwinBarrel succeeds while canUseTwinBarrel returns false.
        assertTrue(AbilityLimits.requiresTwinBarrel(mob, null).isSuccess());
        assertFalse(AbilityLimits.canUseTwinBarrel(mob));

        // One hatchet satisfies the single-axe requirement but not the two-axe one, which needs a
        // hatchet in the off hand too.
        PlayerEntity oneAxe = holding(stack("examplemod:hatchet"), ItemStack.EMPTY);
        assertTrue(AbilityLimits.requiresAxe(oneAxe, null).isSuccess());
        assertFalse(AbilityLimits.requiresTwoAxe(oneAxe, null).isSuccess());
        assertTrue(AbilityLimits.requiresTwoAxe(holding(stack("examplemod:hatchet"), stack("examplemod:hatchet")), null).isSuccess());
    }

    /**
     * requiresGun accepts items from either the sniper list (sling) or the twin-barrel list
     * (pistol). The dagger, blunt and spear requirements each read their own list.
     */
    @Test
    public void mainHandRequirementsAcceptTheirAllowlistsElseTheOriginalFails() {
        set(ALLOW + "sniper_twin_shooter_items", "examplemod:sling");
        set(ALLOW + "twin_barrel_items", "examplemod:pistol");
        set(ALLOW + "dagger_items", "examplemod:knife");
        set(ALLOW + "hasshoken_bludgeon_items", "examplemod:club");
        set(ALLOW + "spear_items", "examplemod:pike");
        assertTrue(AbilityLimits.requiresGun(holding(stack("examplemod:sling"), ItemStack.EMPTY), null).isSuccess());
        assertTrue(AbilityLimits.requiresGun(holding(stack("examplemod:pistol"), ItemStack.EMPTY), null).isSuccess());
        assertTrue(AbilityLimits.requiresDagger(holding(stack("examplemod:knife"), ItemStack.EMPTY), null).isSuccess());
        PlayerEntity club = holding(stack("examplemod:club"), ItemStack.EMPTY);
        assertTrue(AbilityLimits.requiresBluntWeapon(club, null).isSuccess() && AbilityLimits.canUseBlunt(club));
        PlayerEntity pike = holding(stack("examplemod:pike"), ItemStack.EMPTY);
        assertTrue(AbilityLimits.requiresSpear(pike, null).isSuccess() && AbilityLimits.canUseSpear(pike));

        PlayerEntity spoon = holding(stack("examplemod:spoon"), ItemStack.EMPTY);
        // The spoon gets the original requirement's dagger message key, which shows the call fell
        // through to the original check rather than a forced failure.
        assertEquals("cartaddon.message.need_dagger",
                ((TranslationTextComponent) AbilityLimits.requiresDagger(spoon, null).getMessage()).getKey());
        assertFalse(AbilityLimits.requiresGun(spoon, null).isSuccess() || AbilityLimits.canUseBlunt(spoon)
                || AbilityLimits.canUseSpear(spoon));
    }

    @Test
    public void theDaggerAxeAndSpearBlacklistsSkipTheirRequirementShortcuts() {
        // Each name is joined with _items and _blacklist to form two keys. The allowlist takes
        // every mymod id, and the blacklist removes only mymod:toy.
        for (String list : new String[] {"dagger", "dual_axe", "spear"}) {
            set(ALLOW + list + "_items", "mymod:*");
            set(ALLOW + list + "_blacklist", "mymod:toy");
        }
        // Toys in both hands, so the two-axe check cannot fail only for want of an off-hand item;
        // every requirement still refuses them.
        PlayerEntity toys = holding(stack("mymod:toy"), stack("mymod:toy"));
        assertFalse(AbilityLimits.requiresDagger(toys, null).isSuccess() || AbilityLimits.requiresAxe(toys, null).isSuccess()
                || AbilityLimits.requiresTwoAxe(toys, null).isSuccess() || AbilityLimits.requiresSpear(toys, null).isSuccess()
                || AbilityLimits.canUseSpear(toys));
    }

    @Test
    public void theGreatBladeBlacklistRefusesCanUseButOnlySkipsTheShortcutInRequires() {
        set(ALLOW + "greatsword_items", "examplemod:zweihander", "examplemod:claymore");
        PlayerEntity claymore = holding(stack("examplemod:claymore"), ItemStack.EMPTY);
        // Before any blacklist, an allowlisted claymore passes both the requirement and
        // canUseGreatBlade.
        assertTrue(AbilityLimits.requiresGreatBlade(claymore, null).isSuccess() && AbilityLimits.canUseGreatBlade(claymore));

        set(ALLOW + "greatsword_blacklist", "examplemod:zweihander");
        // The zweihander stays on the allowlist; only the blacklist entry set above it changes the
        // outcome.
        PlayerEntity zweihander = holding(stack("examplemod:zweihander"), ItemStack.EMPTY);
        assertFalse(AbilityLimits.canUseGreatBlade(zweihander));
        // No forced failure: the original requirement answers with its own message.
        assertEquals("cartaddon.message.need_great_blade",
                ((TranslationTextComponent) AbilityLimits.requiresGreatBlade(zweihander, null).getMessage()).getKey());
        // A Cart GREAT_SWORD item still passes, because the blacklist names only the zweihander.
        assertTrue(AbilityLimits.requiresGreatBlade(holding(cart(CartWeaponItem.Kind.GREAT_SWORD, "great_sword"),
                ItemStack.EMPTY), null).isSuccess());
    }

    @Test
    public void cartItemTypesFollowTheBlacklistThenTheAllowlistThenTheOriginal() {
        set(ALLOW + "dual_axe_items", "examplemod:hatchet", "cartaddon:axe");
        set(ALLOW + "dual_axe_blacklist", "cartaddon:axe");
        // cartaddon:axe is on both lists, so the blacklist wins. The hatchet passes by allowlist.
        // The battle_axe, a Cart AXE-kind item on no list, passes by the original check.
        assertTrue(CartItemsHelper.isAxe(stack("examplemod:hatchet")));
        assertFalse(CartItemsHelper.isAxe(cart(CartWeaponItem.Kind.AXE, "axe")));
        assertTrue(CartItemsHelper.isAxe(cart(CartWeaponItem.Kind.AXE, "battle_axe")));
        assertFalse(CartItemsHelper.isAxe(stack("examplemod:spoon")));

        set(ALLOW + "dagger_items", "examplemod:knife");
        set(ALLOW + "dagger_blacklist", "cartaddon:dagger");
        set(ALLOW + "greatsword_items", "examplemod:zweihander");
        set(ALLOW + "greatsword_blacklist", "cartaddon:great_sword");
        set(ALLOW + "spear_items", "examplemod:pike");
        set(ALLOW + "spear_blacklist", "cartaddon:spear");
        assertTrue(CartItemsHelper.isDagger(stack("examplemod:knife")) && CartItemsHelper.isGreatSword(stack("examplemod:zweihander"))
                && CartItemsHelper.isSpear(stack("examplemod:pike")));
        // Each Cart weapon has the matching kind but fails, because its id is on that type's
        // blacklist.
        assertFalse(CartItemsHelper.isDagger(cart(CartWeaponItem.Kind.DAGGER, "dagger"))
                || CartItemsHelper.isGreatSword(cart(CartWeaponItem.Kind.GREAT_SWORD, "great_sword"))
                || CartItemsHelper.isSpear(cart(CartWeaponItem.Kind.SPEAR, "spear")));
    }

    @Test
    public void anAllowedMouthSwordGoesIntoTheMouthSlotAndTheSlotLookupsSeeIt() {
        set(ALLOW + "santoryu_third_sword_items", "examplemod:kunai");
        ICuriosHelper curios = CuriosApi.getCuriosHelper();
        PlayerEntity player = player(null, 0);
        ItemStack kunai = stack("examplemod:kunai");
        // setCurio returns true when the mouth slot accepts the allowlisted kunai, and false below
        // for the spoon.
        assertTrue(curios.setCurio(player, "mouth", 0, kunai));
        assertTrue(CartItemsHelper.hasSwordInSlot(player, "mouth", 0));
        assertSame(kunai, CartItemsHelper.getSwordInSlot(player, "mouth", 0));
        assertFalse(curios.setCurio(player, "mouth", 0, stack("examplemod:spoon")));
        // A fresh player with a SwordItem shows the mouth slot still takes swords with no
        // allowlist entry.
        assertTrue(curios.setCurio(player(null, 0), "mouth", 0,
                sword("iron_sword")));

        // Only mouth index 0 is looked up for the allowlist; other slots keep the original (swords only).
        assertTrue(curios.setCurio(player, "mouth", 1, stack("examplemod:kunai")));
        // The kunai is stored at index 1 but not reported there, so getSwordInSlot returns an
        // empty stack.
        assertFalse(CartItemsHelper.hasSwordInSlot(player, "mouth", 1));
        assertTrue(CartItemsHelper.getSwordInSlot(player, "mouth", 1).func_190926_b());
    }
}
