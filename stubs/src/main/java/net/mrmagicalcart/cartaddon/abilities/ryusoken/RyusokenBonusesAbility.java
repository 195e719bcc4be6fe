// Stand-in for Cart Addon's RyusokenBonusesAbility (written from the mod's calls; not the real addon).
package net.mrmagicalcart.cartaddon.abilities.ryusoken;

import java.util.function.Predicate;

import net.minecraft.entity.LivingEntity;

public class RyusokenBonusesAbility {
    /** Whether the passive bonuses apply: the entity's main hand is empty. */
    public Predicate<LivingEntity> getCheck() {
        return entity -> entity.func_184614_ca().func_190926_b();
    }
}
