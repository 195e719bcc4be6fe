// Stand-in for Mine Mine no Mi's BlackLegPassiveBonusesAbility (written from the mod's calls; not the real mod).
package xyz.pixelatedw.mineminenomi.abilities.blackleg;

import java.util.function.Predicate;

import net.minecraft.entity.LivingEntity;
import net.minecraft.util.ResourceLocation;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

/** Black Leg's passive bonuses, which apply while getCheck() accepts the entity. */
public class BlackLegPassiveBonusesAbility extends Ability {
    public static final AbilityCore<BlackLegPassiveBonusesAbility> INSTANCE = new AbilityCore<>(
            new ResourceLocation("mineminenomi", "black_leg_passive_bonuses"), BlackLegPassiveBonusesAbility::new);

    public BlackLegPassiveBonusesAbility(AbilityCore<BlackLegPassiveBonusesAbility> core) {
        super(core);
    }

    /** An empty main hand. */
    public Predicate<LivingEntity> getCheck() {
        return entity -> entity.func_184614_ca().func_190926_b();
    }
}
