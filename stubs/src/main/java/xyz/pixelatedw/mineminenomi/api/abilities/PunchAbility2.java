// Stand-in for Mine Mine no Mi's PunchAbility2 (written from the mod's calls; not the real mod).
package xyz.pixelatedw.mineminenomi.api.abilities;

import net.minecraft.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.HitTriggerComponent;
import xyz.pixelatedw.mineminenomi.init.ModAbilityKeys;
import xyz.pixelatedw.mineminenomi.init.ModDamageSource;

/** A punch ability: while it is continuous, the user's next bare-handed hit lands it. */
public class PunchAbility2 extends Ability {
    protected ContinuousComponent continuousComponent;

    public PunchAbility2(AbilityCore<?> core) {
        super(core);
        continuousComponent = new ContinuousComponent();
        addComponent(ModAbilityKeys.CONTINUOUS, continuousComponent);
    }

    /** HIT while continuous and with an empty main hand, otherwise FAIL. */
    public HitTriggerComponent.HitResult tryHitEvent(LivingEntity entity, LivingEntity target, ModDamageSource source, IAbility ability) {
        if (continuousComponent.isContinuous() && entity.func_184614_ca().func_190926_b()) {
            return HitTriggerComponent.HitResult.HIT;
        }
        return HitTriggerComponent.HitResult.FAIL;
    }
}
