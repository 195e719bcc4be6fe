/*
 * Integration tests for weapon bonuses with Cart Addon loaded. Equipping a stack writes per-style
 * bonus values as doubles into its NBT tag. Main-hand attribute modifiers are built from those
 * values, and tooltips gain one coloured line per matching bonus. Each test sets config lists
 * through the inherited set, builds a player with a fighting style and a doriki amount, and puts a
 * stack in hand with holding. It then reads back the tag, the modifier multimap or the tooltip
 * lines. holding returns the player, so calls chain, and passing through ItemStack.EMPTY is how a
 * test re-equips the same stack.
 */
package com.priretra.mmwc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.common.collect.Multimap;

import java.util.Arrays;

import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.mrmagicalcart.cartaddon.items.CartWeaponItem;

import org.junit.Test;

import xyz.pixelatedw.mineminenomi.api.helpers.FightingStyleHelper;
import xyz.pixelatedw.mineminenomi.data.entity.entitystats.EntityStatsBase;
import xyz.pixelatedw.mineminenomi.data.entity.entitystats.EntityStatsCapability;

/** Bonus keys on equip, attribute modifiers and bonus tooltips, with Cart Addon. */
public class WeaponBonusIT extends HostTest {
    /**
     * Config key for the swordsman whitelist; other keys are written inline or built from the
     * inherited ALLOW prefix.
     */
    private static final String SWORDSMAN_WHITELIST = "weapons.swordsman.item_whitelist";

    /**
     * Returns 0.0 for a stack with no tag, and CompoundNBT's getDouble also reads a missing key as
     * 0.0, so this cannot tell an absent bonus from a zero one; hasKey covers that.
     */
    private static double bonus(ItemStack stack, String key) {
        return stack.func_77942_o() ? stack.func_77978_p().func_74769_h(key) : 0.0D;
    }

    /**
     * True only when a tag exists and holds the key, whatever its value; the short-circuit avoids
     * calling contains on the null tag of an untagged stack.
     */
    private static boolean hasKey(ItemStack stack, String key) {
        return stack.func_77942_o() && stack.func_77978_p().func_74764_b(key);
    }

    /**
     * Returns the first modifier on that attribute whose display name matches, or null; lookups go
     * by name because two modifiers can share one id, as in the zero-bonus test.
     */
    private static AttributeModifier modifier(Multimap<Attribute, AttributeModifier> modifiers, Attribute attribute, String name) {
        for (AttributeModifier modifier : modifiers.get(attribute)) {
            if (modifier.getName().equals(name)) {
                return modifier;
            }
        }
        return null;
    }

    @Test
    public void equippingAWhitelistedItemWritesTheDorikiScaledBonus() {
        set(SWORDSMAN_WHITELIST, "examplemod:katana");
        ItemStack katana = stack("examplemod:katana");
        holding(player(EntityStatsBase.SWORDSMAN, 4000), katana);
        // 0.1 is the expected swordsman bonus at 4000 doriki, read from the tag after a single
        // equip.
        assertEquals(0.1D, bonus(katana, "swordsmanBonus"), 1e-9);
    }

    @Test
    public void blacklistBeatsWhitelistWhichBeatsTheDefault() {
        set(SWORDSMAN_WHITELIST, "minecraft:iron_sword", "examplemod:katana");
        set("weapons.swordsman.item_blacklist", "minecraft:iron_sword");
        PlayerEntity swordsman = player(EntityStatsBase.SWORDSMAN, 4000);
        ItemStack listedTwice = sword("iron_sword");
        ItemStack plainSword = sword("golden_sword");
        ItemStack katana = stack("examplemod:katana");
        ItemStack stick = stack("minecraft:stick");
        // The same player equips each stack in turn, so every step is a change of held stack.
        for (ItemStack stack : Arrays.asList(listedTwice, plainSword, katana, stick)) {
            holding(swordsman, stack);
        }
        // iron_sword is on both lists and the blacklist wins so fully that the stack never gets a
        // tag at all.
        assertFalse(listedTwice.func_77942_o());
        // golden_sword is on neither list yet gets the bonus, so swords qualify by default.
        assertTrue(hasKey(plainSword, "swordsmanBonus"));
        assertTrue(hasKey(katana, "swordsmanBonus"));
        // A stick, unlisted and not a sword, stays untagged.
        assertFalse(stick.func_77942_o());
    }

    @Test
    public void wildcardsAndCommaSeparatedEntriesMatch() {
        PlayerEntity swordsman = player(EntityStatsBase.SWORDSMAN, 4000);
        set(SWORDSMAN_WHITELIST, "examplemod:*", " Other:Club , other:staff");
        // examplemod:* matches any item in that namespace.
        assertTrue(hasKey(holding(swordsman, stack("examplemod:katana")).func_184614_ca(), "swordsmanBonus"));
        // Entries are trimmed and matched without regard to case, so " Other:Club " matches
        // other:club, and a comma splits one value into several entries.
        assertTrue(hasKey(holding(swordsman, stack("other:club")).func_184614_ca(), "swordsmanBonus"));
        assertTrue(hasKey(holding(swordsman, stack("other:staff")).func_184614_ca(), "swordsmanBonus"));
        // The wildcard stops at the colon: examplemodx:katana only shares a prefix with
        // examplemod.
        assertFalse(hasKey(holding(swordsman, stack("examplemodx:katana")).func_184614_ca(), "swordsmanBonus"));
        // Explicit entries do not widen to their namespace, so the unlisted other:spoon gets
        // nothing.
        assertFalse(hasKey(holding(swordsman, stack("other:spoon")).func_184614_ca(), "swordsmanBonus"));
        // "*", "ALL" and "any" each whitelist every item; the value is the assertion message, so a
        // failure names the one that broke.
        for (String everything : new String[] {"*", "ALL", "any"}) {
            set(SWORDSMAN_WHITELIST, everything);
            assertTrue(everything, hasKey(holding(swordsman, stack("other:spoon")).func_184614_ca(), "swordsmanBonus"));
        }
        set("weapons.swordsman.item_blacklist", "all");
        // The whitelist is still "any" here, so a blacklist of "all" beats even a match-all
        // whitelist.
        assertFalse(hasKey(holding(swordsman, stack("other:spoon")).func_184614_ca(), "swordsmanBonus"));
    }

    @Test
    public void aStyleChangeStripsTheOldStylesKeysOnTheNextEquip() {
        PlayerEntity player = player(new ResourceLocation("cartaddon", "nitoryu"), 10000);
        ItemStack sword = sword("iron_sword");
        holding(player, sword);
        // Nitoryu at 10000 doriki stores two keys: 0.5 for speed and 0.1 for attack.
        assertEquals(0.5D, bonus(sword, "nitoryuSpeedBonus"), 1e-9);
        assertEquals(0.1D, bonus(sword, "nitoryuAttackBonus"), 1e-9);

        EntityStatsCapability.get(player).setFightingStyle(new ResourceLocation("cartaddon", "saber"));
        // The hand is emptied first so that the sword's return is a change of stack; the
        // LivingEntity here posts its change event only when the slot's stack differs.
        holding(holding(player, ItemStack.EMPTY), sword);
        // The old style's keys are removed, not zeroed, so hasKey checks them instead of bonus.
        assertFalse(hasKey(sword, "nitoryuSpeedBonus") || hasKey(sword, "nitoryuAttackBonus"));
        // Saber then stores 0.35 for speed and 0.2 for attack.
        assertEquals(0.35D, bonus(sword, "saberSpeedBonus"), 1e-9);
        assertEquals(0.2D, bonus(sword, "saberAttackBonus"), 1e-9);
    }

    @Test
    public void cartItemTypesAndAllowlistsDecideTheAddonStyles() {
        // With no list set, cart weapons are judged by their Kind; a DAGGER under the dagger style
        // gets 0.25 and a 0.2 speed bonus.
        ItemStack dagger = cart(CartWeaponItem.Kind.DAGGER, "dagger");
        holding(player(new ResourceLocation("cartaddon", "dagger"), 10000), dagger);
        assertEquals(0.25D, bonus(dagger, "daggerBonus"), 1e-9);
        assertEquals(0.2D, bonus(dagger, "daggerSpeedBonus"), 1e-9);

        PlayerEntity greatBlade = player(new ResourceLocation("cartaddon", "great_blade"), 10000);
        ItemStack greatSword = cart(CartWeaponItem.Kind.GREAT_SWORD, "great_sword");
        holding(greatBlade, greatSword);
        // The Great Blade speed bonus is negative, -0.35, and is stored as is next to the 0.4
        // attack bonus.
        assertEquals(-0.35D, bonus(greatSword, "greatBladeSpeedBonus"), 1e-9);
        assertEquals(0.4D, bonus(greatSword, "greatBladeAttackBonus"), 1e-9);

        // The allowlists' blacklist vetoes the default only; the style's own whitelist still grants.
        set(ALLOW + "greatsword_items", "examplemod:zweihander");
        set(ALLOW + "greatsword_blacklist", "examplemod:zweihander");
        ItemStack zweihander = stack("examplemod:zweihander");
        holding(greatBlade, zweihander);
        // Vetoed by the allowlist blacklist and named on no other list, the zweihander is left
        // with no tag.
        assertFalse(zweihander.func_77942_o());
        set("weapons.greatsword.item_whitelist", "examplemod:zweihander");
        // The stack is re-equipped through an empty hand so that the newly set style whitelist is
        // applied.
        holding(holding(greatBlade, ItemStack.EMPTY), zweihander);
        assertTrue(hasKey(zweihander, "greatBladeAttackBonus"));

        set(ALLOW + "spear_items", "examplemod:pike");
        ItemStack pike = stack("examplemod:pike");
        holding(player(new ResourceLocation("cartaddon", "spear"), 10000), pike);
        // Naming an item in spear_items alone earns the 0.2 spear bonus.
        assertEquals(0.2D, bonus(pike, "spearBonus"), 1e-9);
    }

    @Test
    public void theAxeAndSpearBlacklistsVetoTheirBonusAndTooltipDefaults() {
        set(ALLOW + "dual_axe_items", "mymod:*");
        set(ALLOW + "dual_axe_blacklist", "mymod:toy_axe");
        set(ALLOW + "spear_items", "mymod:*");
        set(ALLOW + "spear_blacklist", "mymod:toy_spear");
        // Each pair is a Cart Addon style and an item that its allowlist matches through mymod:*
        // but its blacklist names.
        for (String[] styleAndItem : new String[][] {{"dual_axe", "mymod:toy_axe"}, {"spear", "mymod:toy_spear"}}) {
            ItemStack toy = stack(styleAndItem[1]);
            PlayerEntity player = holding(player(new ResourceLocation("cartaddon", styleAndItem[0]), 10000), toy);
            assertFalse(styleAndItem[0], toy.func_77942_o());
            // Only the name line remains, which this ItemStack's getTooltip always puts first;
            // there is no blank line and no bonus line.
            assertEquals(Arrays.asList(styleAndItem[1]), tooltip(toy, player));
        }
    }

    @Test
    public void mainHandModifiersCarryTheStoredBonusesAndOtherSlotsNone() {
        set(SWORDSMAN_WHITELIST, "examplemod:katana");
        ItemStack katana = stack("examplemod:katana");
        holding(player(EntityStatsBase.SWORDSMAN, 4000), katana);
        // This ItemStack starts the multimap empty and lets event listeners fill it, so every
        // entry comes from listeners.
        Multimap<Attribute, AttributeModifier> modifiers = katana.getAttributeModifiers(EquipmentSlotType.MAINHAND);
        AttributeModifier swordsman = modifier(modifiers, Attributes.field_233823_f_, "Swordsman Bonus");
        assertEquals(FightingStyleHelper.SWORDSMAN_ATTACK_BONUS_ID, swordsman.getID());
        // MULTIPLY_BASE with 0.1 adds a tenth of the base attack damage (field_233823_f_), the
        // same value as the stored swordsmanBonus.
        assertEquals(AttributeModifier.Operation.MULTIPLY_BASE, swordsman.getOperation());
        assertEquals(0.1D, swordsman.getAmount(), 1e-9);
        // Exactly one entry: nothing else is added for this stack in the main hand.
        assertEquals(1, modifiers.size());
        // The off hand gets no modifiers even though the stack carries a bonus.
        assertTrue(katana.getAttributeModifiers(EquipmentSlotType.OFFHAND).isEmpty());
    }

    @Test
    public void aZeroBonusRemovesItsModifierAndTheNegativeGreatBladeSpeedIsKept() {
        ItemStack greatSword = cart(CartWeaponItem.Kind.GREAT_SWORD, "great_sword");
        // Another mod gives this stack a swordsman modifier, which the stack's zero bonus removes.
        MinecraftForge.EVENT_BUS.addListener((ItemAttributeModifierEvent event) -> {
            // The listener stays on the global bus after this test, so comparing by identity
            // limits it to this one stack.
            if (event.getItemStack() == greatSword) {
                // It reuses the swordsman bonus's own id, with ADDITION 1.0, under another name.
                event.addModifier(Attributes.field_233823_f_, new AttributeModifier(
                        FightingStyleHelper.SWORDSMAN_ATTACK_BONUS_ID, "Other Swordsman", 1.0D, AttributeModifier.Operation.ADDITION));
            }
        });
        holding(player(new ResourceLocation("cartaddon", "great_blade"), 10000), greatSword);
        Multimap<Attribute, AttributeModifier> modifiers = greatSword.getAttributeModifiers(EquipmentSlotType.MAINHAND);
        // The modifier carrying the swordsman id is gone from the result even though another
        // listener added it.
        assertEquals(null, modifier(modifiers, Attributes.field_233823_f_, "Other Swordsman"));
        AttributeModifier speed = modifier(modifiers, Attributes.field_233825_h_, "Great Blade Speed Bonus");
        // A negative bonus is not treated like a zero one: its attack-speed (field_233825_h_)
        // modifier remains, with MULTIPLY_BASE.
        assertEquals(-0.35D, speed.getAmount(), 1e-9);
        assertEquals(AttributeModifier.Operation.MULTIPLY_BASE, speed.getOperation());
        assertEquals(0.4D, modifier(modifiers, Attributes.field_233823_f_, "Great Blade Attack Bonus").getAmount(), 1e-9);
    }

    @Test
    public void theTooltipShowsAColouredLineForEachMatchingBonus() {
        set(SWORDSMAN_WHITELIST, "examplemod:katana");
        ItemStack katana = stack("examplemod:katana");
        // Expected lines: the name, a blank separator, then the bonus name behind a § formatting
        // code.
        assertEquals(Arrays.asList("examplemod:katana", "", "\u00a7aSwordsman Bonus"),
                tooltip(katana, player(EntityStatsBase.SWORDSMAN, 4000)));
        // Great Blade's line uses a different colour code from the swordsman line.
        assertEquals(Arrays.asList("cartaddon:great_sword", "", "\u00a76Great Blade Bonus"),
                tooltip(cart(CartWeaponItem.Kind.GREAT_SWORD, "great_sword"),
                        player(new ResourceLocation("cartaddon", "great_blade"), 10000)));

        // The lines follow the bonus rules: the addon's swordsman style counts, and the
        // allowlists' greatsword blacklist vetoes the Great Blade default.
        set(SWORDSMAN_WHITELIST, "mymod:rapier");
        ItemStack rapier = stack("mymod:rapier");
        // The addon's own swordsman style earns the same 0.1 bonus at 4000 doriki as the base
        // swordsman style.
        PlayerEntity cartSwordsman = holding(player(new ResourceLocation("cartaddon", "swordsman"), 4000), rapier);
        assertEquals(0.1D, bonus(rapier, "swordsmanBonus"), 1e-9);
        assertEquals(Arrays.asList("mymod:rapier", "", "\u00a7aSwordsman Bonus"), tooltip(rapier, cartSwordsman));
        set(ALLOW + "greatsword_items", "mymod:*");
        set(ALLOW + "greatsword_blacklist", "mymod:toy_blade");
        // toy_blade is matched by mymod:* but blacklisted, so only its name shows.
        assertEquals(Arrays.asList("mymod:toy_blade"),
                tooltip(stack("mymod:toy_blade"), player(new ResourceLocation("cartaddon", "great_blade"), 10000)));
    }

    @Test
    public void aBonusLineIsNotAddedTwiceAndAStaleOneIsRemoved() {
        set(SWORDSMAN_WHITELIST, "examplemod:katana");
        ItemStack katana = stack("examplemod:katana");
        // Another listener already put the swordsman line in this stack's tooltip.
        MinecraftForge.EVENT_BUS.addListener((ItemTooltipEvent event) -> {
            // This listener stays registered, so it is limited by identity to this stack, and it
            // adds the line with no blank separator before it.
            if (event.getItemStack() == katana) {
                event.getToolTip().add(new StringTextComponent("\u00a7aSwordsman Bonus"));
            }
        });
        // The mod finds its line already present and adds neither a second copy nor the blank
        // line.
        assertEquals(Arrays.asList("examplemod:katana", "\u00a7aSwordsman Bonus"),
                tooltip(katana, player(EntityStatsBase.SWORDSMAN, 4000)));
        // The line no longer matches for a brawler, so the listener's copy is removed and only the
        // name remains.
        assertEquals(Arrays.asList("examplemod:katana"), tooltip(katana, player(EntityStatsBase.BRAWLER, 4000)));
    }

    @Test
    public void disabledTooltipsAddNothing() {
        set(SWORDSMAN_WHITELIST, "examplemod:katana");
        set("weapons.enable_bonus_tooltips", false);
        // With bonus tooltips disabled, even a whitelisted stack for a swordsman shows only its
        // name.
        assertEquals(Arrays.asList("examplemod:katana"),
                tooltip(stack("examplemod:katana"), player(EntityStatsBase.SWORDSMAN, 4000)));
    }
}
