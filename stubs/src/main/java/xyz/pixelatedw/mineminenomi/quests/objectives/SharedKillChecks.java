// Stand-in for Mine Mine no Mi's SharedKillChecks (written from the mod's calls; not the real mod).
package xyz.pixelatedw.mineminenomi.quests.objectives;

import net.minecraft.item.ItemStack;

import xyz.pixelatedw.mineminenomi.data.entity.entitystats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.init.ModItems;

public class SharedKillChecks {
    /** An empty main hand. */
    public static final KillEntityObjective.ICheckKill HAS_EMPTY_HAND;
    /** A Black Leg user with an empty main hand. */
    public static final KillEntityObjective.ICheckKill IS_KICKING;
    /** A cannon ball in the main hand. */
    public static final KillEntityObjective.ICheckKill HAS_CANNON_BALL;
    /** An empty main hand or a cannon ball in it. */
    public static final KillEntityObjective.ICheckKill HAS_BRALWER_HAND_CHECK;

    static {
        HAS_EMPTY_HAND = (player, target, source) -> player.func_184614_ca().func_190926_b();
        IS_KICKING = (player, target, source) -> player.func_184614_ca().func_190926_b()
                && EntityStatsCapability.get(player).isBlackLeg();
        HAS_CANNON_BALL = (player, target, source) -> {
            ItemStack held = player.func_184614_ca();
            return !held.func_190926_b() && held.func_77973_b() == ModItems.CANNON_BALL.get();
        };
        HAS_BRALWER_HAND_CHECK = HAS_EMPTY_HAND.or(HAS_CANNON_BALL);
    }
}
