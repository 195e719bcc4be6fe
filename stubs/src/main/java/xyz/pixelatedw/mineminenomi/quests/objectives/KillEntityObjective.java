// Stand-in for Mine Mine no Mi's KillEntityObjective (written from the mod's calls; not the real mod).
package xyz.pixelatedw.mineminenomi.quests.objectives;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.DamageSource;

/** A quest objective to kill entities; only its kill check type is used here. */
public class KillEntityObjective {
    @FunctionalInterface
    public interface ICheckKill {
        boolean test(PlayerEntity player, LivingEntity target, DamageSource source);

        /** Passes when this check or the other passes. */
        default ICheckKill or(ICheckKill other) {
            return (player, target, source) -> test(player, target, source) || other.test(player, target, source);
        }
    }
}
