// Stand-in for Mine Mine no Mi's FightingStyleHelper (written from the mod's calls; not the real mod).
package xyz.pixelatedw.mineminenomi.api.helpers;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.data.entity.entitystats.EntityStatsCapability;

public class FightingStyleHelper {
    public static final UUID SWORDSMAN_ATTACK_BONUS_ID = UUID.fromString("0b7a1c59-3a38-4b59-9d0c-6f1f2c1e8a41");

    /** The bonus last applied to each entity; none reads as 0. */
    private static final Map<LivingEntity, Double> BLACK_LEG_APPLIED = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<LivingEntity, Double> BRAWLER_APPLIED = Collections.synchronizedMap(new WeakHashMap<>());

    /** The Black Leg bonus the entity's doriki gives: 1 per 2000 doriki. */
    public static double getBlackLegBonus(LivingEntity entity) {
        return EntityStatsCapability.get(entity).getDoriki() / 2000.0D;
    }

    public static double getAppliedBlackLegBonus(LivingEntity entity) {
        return BLACK_LEG_APPLIED.getOrDefault(entity, 0.0D);
    }

    public static void applyBlackLegModifiers(LivingEntity entity) {
        BLACK_LEG_APPLIED.put(entity, getBlackLegBonus(entity));
    }

    /** The Brawler bonus the entity's doriki gives: 1 per 2500 doriki. */
    public static double getBrawlerBonus(LivingEntity entity) {
        return EntityStatsCapability.get(entity).getDoriki() / 2500.0D;
    }

    public static double getAppliedBrawlerBonus(LivingEntity entity) {
        return BRAWLER_APPLIED.getOrDefault(entity, 0.0D);
    }

    public static void applyBrawlerModifiers(LivingEntity entity) {
        BRAWLER_APPLIED.put(entity, getBrawlerBonus(entity));
    }
}
