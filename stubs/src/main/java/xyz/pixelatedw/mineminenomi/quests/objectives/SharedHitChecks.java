// Stand-in for Mine Mine no Mi's SharedHitChecks (written from the mod's calls; not the real mod).
package xyz.pixelatedw.mineminenomi.quests.objectives;

import xyz.pixelatedw.mineminenomi.data.entity.entitystats.EntityStatsCapability;

public class SharedHitChecks {
    /** A Black Leg user hitting with an empty main hand. */
    public static final HitEntityObjective.ICheckHit IS_KICKING;

    static {
        IS_KICKING = (player, target, source, amount) -> player.func_184614_ca().func_190926_b()
                && EntityStatsCapability.get(player).isBlackLeg();
    }
}
