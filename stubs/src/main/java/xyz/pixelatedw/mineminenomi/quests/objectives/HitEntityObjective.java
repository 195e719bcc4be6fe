// Stand-in for Mine Mine no Mi's HitEntityObjective (written from the mod's calls; not the real mod).
package xyz.pixelatedw.mineminenomi.quests.objectives;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.DamageSource;

/** A quest objective to hit entities; only its hit check type is used here. */
public class HitEntityObjective {
    @FunctionalInterface
    public interface ICheckHit {
        boolean test(PlayerEntity player, LivingEntity target, DamageSource source, float amount);
    }
}
