/*
 * Runs the Mine Mine no Mi checks under allowlist entries written through set. Tests build players
 * of a fighting style with a given doriki and an item in hand, then call the weapon-type helpers,
 * passive checks, punch and Diable Jambe hits, quest checks and Art of Weather abilities. Real
 * swords and Clima-Tacts are checked beside allowlisted items to show they keep their original
 * handling. ClimaTactProxy is tested on its own: for a plain item it keeps charge and level in the
 * stack, and for a real Clima-Tact it defers to the item. The target and damage source belong to
 * the test instance, so each test starts with an unburnt target.
 */
package com.priretra.mmwc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.priretra.mmwc.helpers.ClimaTactProxy;

import java.util.Locale;
import java.util.function.Predicate;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.LogicalSide;

import org.junit.Test;

import xyz.pixelatedw.mineminenomi.abilities.artofweather.ArtOfWeatherHelper;
import xyz.pixelatedw.mineminenomi.abilities.artofweather.WeatherBallAbility;
import xyz.pixelatedw.mineminenomi.abilities.artofweather.tempos.ThunderLanceTempo;
import xyz.pixelatedw.mineminenomi.abilities.blackleg.BlackLegPassiveBonusesAbility;
import xyz.pixelatedw.mineminenomi.abilities.blackleg.DiableJambeAbility;
import xyz.pixelatedw.mineminenomi.abilities.brawler.BrawlerPassiveBonusesAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityUseResult;
import xyz.pixelatedw.mineminenomi.api.abilities.PunchAbility2;
import xyz.pixelatedw.mineminenomi.api.abilities.WeatherBallKind;
import xyz.pixelatedw.mineminenomi.api.abilities.components.HitTriggerComponent.HitResult;
import xyz.pixelatedw.mineminenomi.api.helpers.FightingStyleHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.ItemsHelper;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityDataCapability;
import xyz.pixelatedw.mineminenomi.data.entity.entitystats.EntityStatsBase;
import xyz.pixelatedw.mineminenomi.entities.projectiles.artofweather.WeatherBallProjectile;
import xyz.pixelatedw.mineminenomi.init.ModAbilityKeys;
import xyz.pixelatedw.mineminenomi.init.ModDamageSource;
import xyz.pixelatedw.mineminenomi.init.ModI18n;
import xyz.pixelatedw.mineminenomi.init.ModItems;
import xyz.pixelatedw.mineminenomi.items.weapons.ClimaTactItem;
import xyz.pixelatedw.mineminenomi.quests.objectives.SharedHitChecks;
import xyz.pixelatedw.mineminenomi.quests.objectives.SharedKillChecks;

/** The Mine Mine no Mi mixins and ClimaTactProxy: weapon types, unarmed passives, punches, quests, Art of Weather. */
public class MineMineNoMiIT extends HostTest {
    private static final String KNUCKLES = "examplemod:knuckles";
    private static final String STAFF = "examplemod:staff";

    private final LivingEntity target = new LivingEntity(world);
    private final ModDamageSource source = new ModDamageSource("punch");

    /**
     * Max damage 100 lets the Clima-Tact take the damage that the throw tests read back.
     */
    private static ItemStack climaTact(int level) {
        return new ItemStack(new ClimaTactItem(level).setRegistryName("mineminenomi", "clima_tact").setMaxDamage(100));
    }

    private static ItemStack staff() {
        // Gives the staff durability so each weather-ball throw or charge can damage it; the tests
        // count that damage.
        return new ItemStack(item(STAFF).setMaxDamage(100));
    }

    /** A player holding the staff, with the staff allowlisted for Art of Weather at the given default level. */
    private PlayerEntity holdingAllowlistedStaff(ItemStack staff, int defaultLevel) {
        set(ALLOW + "art_of_weather_items", STAFF);
        set("weapons.art_of_weather_default_level", defaultLevel);
        // The allowlist entry and default level are both written before the player is built; the
        // player has no fighting style and zero doriki.
        return holding(player(null, 0), staff);
    }

    @Test
    public void allowlistedItemsCountAsTheirWeaponTypesAndTheOriginalRulesStay() {
        set(ALLOW + "sniper_twin_shooter_items", "examplemod:sling");
        set(ALLOW + "art_of_weather_items", STAFF);
        set(ALLOW + "swordsman_santoryu_nitoryu_items", "Other:*");
        set(ALLOW + "hasshoken_bludgeon_items", " examplemod:club , examplemod:maul");
        assertTrue(ItemsHelper.isBow(stack("examplemod:sling")));
        assertTrue(ItemsHelper.isClimaTact(stack(STAFF)));
        // The entry "Other:*" matches other:katana despite the capital letter, but not
        // otherx:katana below, so the namespace must match in full.
        assertTrue(ItemsHelper.isSword(stack("other:katana")));
        assertTrue(ItemsHelper.isBlunt(stack("examplemod:maul")));
        ItemStack spoon = stack("examplemod:spoon");
        assertFalse(ItemsHelper.isBow(spoon) || ItemsHelper.isClimaTact(spoon) || ItemsHelper.isSword(spoon)
                || ItemsHelper.isBlunt(spoon) || ItemsHelper.isSword(stack("otherx:katana")));
        // The original rules stay: a real SwordItem and a real Clima-Tact pass with no allowlist
        // entry.
        assertTrue(ItemsHelper.isSword(sword("iron_sword")));
        assertTrue(ItemsHelper.isClimaTact(climaTact(1)));

        // Entries match whatever their case, on a machine in any language.
        set(ALLOW + "swordsman_santoryu_nitoryu_items", "Mymod:Iron_Blade");
        Locale locale = Locale.getDefault();
        // Under tr-TR, lowercasing with the default locale turns "I" into a dotless i, so
        // "Iron_Blade" would fail to match unless matching ignores the default locale.
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            assertTrue(ItemsHelper.isSword(stack("mymod:iron_blade")));
        } finally {
            // Restored in finally so later tests don't run under the Turkish locale when the
            // assertion fails.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void passiveBonusChecksAcceptAnEmptyHandOrAnUnarmedItem() {
        set(UNARMED, KNUCKLES);
        Predicate<LivingEntity> brawler = BrawlerPassiveBonusesAbility.INSTANCE.createAbility().getCheck();
        Predicate<LivingEntity> blackLeg = BlackLegPassiveBonusesAbility.INSTANCE.createAbility().getCheck();
        // One Brawler with 5000 doriki is checked by both predicates as its main hand goes from
        // bare, to knuckles, to a spoon.
        PlayerEntity player = player(EntityStatsBase.BRAWLER, 5000);
        assertTrue(brawler.test(player) && blackLeg.test(player));
        holding(player, stack(KNUCKLES));
        assertTrue(brawler.test(player) && blackLeg.test(player));
        holding(player, stack("examplemod:spoon"));
        assertFalse(brawler.test(player) || blackLeg.test(player));
    }

    @Test
    public void thePlayerTickReappliesModifiersWhileAnUnarmedItemIsHeld() {
        set(UNARMED, KNUCKLES);
        PlayerEntity blackLeg = holding(player(EntityStatsBase.BLACK_LEG, 5000), stack(KNUCKLES));
        // A client-side tick applies no Black Leg bonus; only the server tick below sets the 2.5
        // the test expects.
        blackLeg.tick(LogicalSide.CLIENT);
        assertEquals(0.0D, FightingStyleHelper.getAppliedBlackLegBonus(blackLeg), 0.0D);
        blackLeg.tick(LogicalSide.SERVER);
        assertEquals(2.5D, FightingStyleHelper.getAppliedBlackLegBonus(blackLeg), 1e-9);

        PlayerEntity brawler = holding(player(EntityStatsBase.BRAWLER, 5000), stack(KNUCKLES));
        brawler.tick(LogicalSide.SERVER);
        assertEquals(2.0D, FightingStyleHelper.getAppliedBrawlerBonus(brawler), 1e-9);

        PlayerEntity spoon = holding(player(EntityStatsBase.BRAWLER, 5000), stack("examplemod:spoon"));
        spoon.tick(LogicalSide.SERVER);
        // A spoon is not on the unarmed list, so the server tick leaves the Brawler bonus at zero.
        assertEquals(0.0D, FightingStyleHelper.getAppliedBrawlerBonus(spoon), 0.0D);
    }

    @Test
    public void aPunchHitsWithAnUnarmedItemWhileContinuousForItsStyles() {
        set(UNARMED, KNUCKLES);
        PunchAbility2 punch = new AbilityCore<>(new ResourceLocation("mineminenomi", "punch"), PunchAbility2::new).createAbility();
        PlayerEntity brawler = holding(player(EntityStatsBase.BRAWLER, 1000), stack(KNUCKLES));
        // Knuckles alone are not enough: the punch fails until its continuous component is
        // started.
        assertEquals(HitResult.FAIL, punch.tryHitEvent(brawler, target, source, punch));
        // Continuity stays on this one punch instance, so every later call in the test finds it
        // continuous.
        punch.getComponent(ModAbilityKeys.CONTINUOUS).get().startContinuity(brawler);
        assertEquals(HitResult.HIT, punch.tryHitEvent(brawler, target, source, punch));
        PlayerEntity blackLeg = holding(player(EntityStatsBase.BLACK_LEG, 1000), stack(KNUCKLES));
        // Black Leg and the Cart Addon ryusoken style also hit with knuckles, while the Swordsman
        // below fails with the same item.
        assertEquals(HitResult.HIT, punch.tryHitEvent(blackLeg, target, source, punch));
        PlayerEntity ryusoken = holding(player(new ResourceLocation("cartaddon", "ryusoken"), 1000), stack(KNUCKLES));
        assertEquals(HitResult.HIT, punch.tryHitEvent(ryusoken, target, source, punch));
        PlayerEntity swordsman = holding(player(EntityStatsBase.SWORDSMAN, 1000), stack(KNUCKLES));
        assertEquals(HitResult.FAIL, punch.tryHitEvent(swordsman, target, source, punch));
        assertEquals(HitResult.FAIL, punch.tryHitEvent(holding(brawler, stack("examplemod:spoon")), target, source, punch));
    }

    @Test
    public void diableJambeSetsTheTargetOnFireOnlyWhileContinuous() {
        set(UNARMED, KNUCKLES);
        PlayerEntity blackLeg = holding(player(EntityStatsBase.BLACK_LEG, 1000), stack(KNUCKLES));
        DiableJambeAbility diableJambe = DiableJambeAbility.INSTANCE.createAbility();
        // The ability must be equipped in the player's ability data for the attack below to reach
        // it.
        AbilityDataCapability.get(blackLeg).addEquippedAbility(diableJambe);
        // The ability is not yet continuous, so this attack leaves the target's fire timer at
        // zero.
        blackLeg.func_71059_n(target);
        assertEquals(0, target.getFireTimer());
        diableJambe.getComponent(ModAbilityKeys.CONTINUOUS).get().startContinuity(blackLeg);
        blackLeg.func_71059_n(target);
        assertEquals(60, target.getFireTimer());
        // A separate target, so fire left on the first target can't mask the spoon result.
        LivingEntity other = new LivingEntity(world);
        holding(blackLeg, stack("examplemod:spoon")).func_71059_n(other);
        assertEquals(0, other.getFireTimer());
    }

    @Test
    public void questChecksFollowTheUnarmedAllowlist() {
        set(UNARMED, KNUCKLES);
        PlayerEntity blackLeg = holding(player(EntityStatsBase.BLACK_LEG, 1000), stack(KNUCKLES));
        // A Black Leg with knuckles passes both kicking checks and both hand checks.
        assertTrue(SharedHitChecks.IS_KICKING.test(blackLeg, target, source, 1.0F));
        assertTrue(SharedKillChecks.IS_KICKING.test(blackLeg, target, source));
        assertTrue(SharedKillChecks.HAS_EMPTY_HAND.test(blackLeg, target, source));
        assertTrue(SharedKillChecks.HAS_BRALWER_HAND_CHECK.test(blackLeg, target, source));
        PlayerEntity brawler = holding(player(EntityStatsBase.BRAWLER, 1000), stack(KNUCKLES));
        // The Brawler holds the same knuckles yet fails both kicking checks.
        assertFalse(SharedHitChecks.IS_KICKING.test(brawler, target, source, 1.0F)
                || SharedKillChecks.IS_KICKING.test(brawler, target, source));
        holding(blackLeg, stack("examplemod:spoon"));
        assertFalse(SharedHitChecks.IS_KICKING.test(blackLeg, target, source, 1.0F)
                || SharedKillChecks.HAS_BRALWER_HAND_CHECK.test(blackLeg, target, source));
        // With a cannon ball in hand, HAS_EMPTY_HAND fails while the Brawler hand check still
        // passes.
        holding(blackLeg, new ItemStack(ModItems.CANNON_BALL.get()));
        assertFalse(SharedKillChecks.HAS_EMPTY_HAND.test(blackLeg, target, source));
        assertTrue(SharedKillChecks.HAS_BRALWER_HAND_CHECK.test(blackLeg, target, source));
    }

    @Test
    public void weatherBallsAreThrownOrChargedWithAnAllowlistedItem() {
        ItemStack staff = staff();
        PlayerEntity user = holdingAllowlistedStaff(staff, 3);
        WeatherBallAbility heatBall = WeatherBallAbility.HEAT_BALL.createAbility();
        // Level 3, the default set just above, meets Heat Ball's level requirement for the
        // allowlisted staff.
        assertTrue(ArtOfWeatherHelper.needsSorceryClimaTact(user, heatBall).isSuccess());
        // A plain use throws one projectile, damages the staff by 1 and leaves a cooldown of 10.
        heatBall.onUseEvent(user, heatBall);
        assertEquals(1, world.getEntities().size());
        assertTrue(world.getEntities().get(0) instanceof WeatherBallProjectile);
        assertEquals(1, staff.getDamage());
        assertEquals(10.0F, heatBall.getComponent(ModAbilityKeys.COOLDOWN).get().getCooldown(), 0.0F);

        // While sneaking, uses go into the charge array stored in the stack's tag under
        // mmwc_aow_charge rather than throwing.
        user.setSneaking(true);
        heatBall.onUseEvent(user, heatBall);
        heatBall.onUseEvent(user, heatBall);
        assertArrayEquals(new byte[] {1, 1, 0}, staff.func_77978_p().func_74770_j("mmwc_aow_charge"));
        // The third sneaking use zeroes all three entries and spawns no projectile, since the
        // count stays at 1; staff damage rises from 1 to 4.
        heatBall.onUseEvent(user, heatBall);
        assertArrayEquals(new byte[3], staff.func_77978_p().func_74770_j("mmwc_aow_charge"));
        assertEquals(1, world.getEntities().size());
        assertEquals(4, staff.getDamage());

        // A real Clima-Tact keeps the original: thrown, but not damaged by the throw.
        ItemStack climaTact = climaTact(3);
        user.setSneaking(false);
        // The same ability used with a real Clima-Tact adds a second projectile.
        heatBall.onUseEvent(holding(user, climaTact), heatBall);
        assertEquals(2, world.getEntities().size());
        assertEquals(0, climaTact.getDamage());
    }

    @Test
    public void theArtOfWeatherLevelComesFromTheStackElseTheConfigDefault() {
        ItemStack staff = staff();
        PlayerEntity user = holdingAllowlistedStaff(staff, 2);
        WeatherBallAbility ability = WeatherBallAbility.COOL_BALL.createAbility();
        // Default level 2 is too low for Cool Ball, giving the need-sorcery message.
        AbilityUseResult tooLow = ArtOfWeatherHelper.needsSorceryClimaTact(user, ability);
        assertFalse(tooLow.isSuccess());
        assertEquals(ModI18n.ABILITY_MESSAGE_NEED_SORCERY_CLIMA_TACT.getString(), tooLow.getMessage().getString());
        // A level written on the stack wins over the config default, so the same staff now passes.
        ClimaTactProxy.setLevel(staff, 3);
        assertTrue(ArtOfWeatherHelper.needsSorceryClimaTact(user, ability).isSuccess());

        // An empty hand and an unlisted spoon both get the plain need-Clima-Tact message rather
        // than the sorcery one.
        for (ItemStack held : new ItemStack[] {ItemStack.EMPTY, stack("examplemod:spoon")}) {
            AbilityUseResult result = ArtOfWeatherHelper.needsSorceryClimaTact(holding(user, held), ability);
            assertEquals(ModI18n.ABILITY_MESSAGE_NEED_CLIMA_TACT.getString(), result.getMessage().getString());
        }
        // Real Clima-Tacts use their own level: level 2 fails and level 3 passes, whatever the
        // config default.
        assertFalse(ArtOfWeatherHelper.needsSorceryClimaTact(holding(user, climaTact(2)), ability).isSuccess());
        assertTrue(ArtOfWeatherHelper.needsSorceryClimaTact(holding(user, climaTact(3)), ability).isSuccess());
    }

    @Test
    public void thunderLanceChargesForTheLevelsTime() {
        ItemStack staff = staff();
        PlayerEntity user = holdingAllowlistedStaff(staff, 1);
        ThunderLanceTempo tempo = ThunderLanceTempo.INSTANCE.createAbility();
        // At the default level 1 the charge time is 240; after the stack is set to level 2, a
        // fresh tempo gets 160.
        tempo.useTempo(user);
        assertEquals(240.0F, tempo.getComponent(ModAbilityKeys.CHARGE).get().getMaxChargeTime(), 0.0F);
        ClimaTactProxy.setLevel(staff, 2);
        ThunderLanceTempo second = ThunderLanceTempo.INSTANCE.createAbility();
        second.useTempo(user);
        assertEquals(160.0F, second.getComponent(ModAbilityKeys.CHARGE).get().getMaxChargeTime(), 0.0F);
        ThunderLanceTempo unlisted = ThunderLanceTempo.INSTANCE.createAbility();
        // With a spoon in hand the tempo never starts charging.
        unlisted.useTempo(holding(user, stack("examplemod:spoon")));
        assertFalse(unlisted.getComponent(ModAbilityKeys.CHARGE).get().isCharging());
    }

    @Test
    public void climaTactProxyKeepsStateInTheStackOrDelegatesToARealClimaTact() {
        ItemStack staff = stack(STAFF);
        // Two charges on a plain stack still report an empty array.
        ClimaTactProxy.chargeWeatherBall(staff, WeatherBallKind.HEAT);
        ClimaTactProxy.chargeWeatherBall(staff, WeatherBallKind.COOL);
        assertEquals(0, ClimaTactProxy.checkCharge(staff).length);
        // The third charge fills the array in the order charged; the fourth, a second HEAT, is not
        // added, so only three kinds come back.
        ClimaTactProxy.chargeWeatherBall(staff, WeatherBallKind.THUNDER);
        ClimaTactProxy.chargeWeatherBall(staff, WeatherBallKind.HEAT);
        assertArrayEquals(new WeatherBallKind[] {WeatherBallKind.HEAT, WeatherBallKind.COOL, WeatherBallKind.THUNDER},
                ClimaTactProxy.checkCharge(staff));
        ClimaTactProxy.setCharged(staff, true);
        assertTrue(ClimaTactProxy.isCharged(staff));
        ClimaTactProxy.emptyCharge(staff);
        assertEquals(0, ClimaTactProxy.checkCharge(staff).length);
        ClimaTactProxy.setLevel(staff, 2);
        assertEquals(2, ClimaTactProxy.getLevel(staff));

        ItemStack real = climaTact(1);
        ClimaTactItem item = (ClimaTactItem) real.func_77973_b();
        // On a real Clima-Tact, setLevel does not change the level, which stays at the item's 1;
        // charges and the charged flag go to the item.
        ClimaTactProxy.setLevel(real, 3);
        assertEquals(1, ClimaTactProxy.getLevel(real));
        ClimaTactProxy.chargeWeatherBall(real, WeatherBallKind.HEAT);
        assertArrayEquals(new WeatherBallKind[] {WeatherBallKind.HEAT}, item.checkCharge(real));
        assertEquals(1, ClimaTactProxy.checkCharge(real).length);
        ClimaTactProxy.setCharged(real, true);
        assertTrue(item.isCharged(real));
    }
}
