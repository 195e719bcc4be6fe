/*
 * Runs after the body of the Black Leg passive onHit handler and extends its Diable Jambe effect
 * to held items accepted by the unarmed allowlist. It needs an attacker, a target and a non-empty
 * held stack that AllowlistHooks.isBrawlerBlackLegRyusokenAllowed accepts. It then looks up the
 * attacker's ability data and, when the equipped DiableJambeAbility is continuous, calls
 * func_70015_d(3) on the target.
 */
package com.priretra.mmwc.mixins;

import com.priretra.mmwc.helpers.AllowlistHooks;

import net.minecraftforge.event.entity.player.AttackEntityEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xyz.pixelatedw.mineminenomi.abilities.blackleg.DiableJambeAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityDataCapability;
import xyz.pixelatedw.mineminenomi.data.entity.ability.IAbilityData;

@Mixin(targets = "xyz.pixelatedw.mineminenomi.events.passives.BlackLegPassiveEvents$Common", remap = false)
public abstract class BlackLegPassiveEventsMixin {
    @Inject(method = "onHit", at = @At("TAIL"), remap = false)
    private static void mmwc$allowlistDiableJambe(AttackEntityEvent event, CallbackInfo ci) {
        if (event == null || event.getPlayer() == null || event.getTarget() == null) {
            return;
        }

        // Empty hands are skipped even though the allowlist check would accept them, so this hook
        // acts only for non-empty allowlisted items.
        if (event.getPlayer().func_184614_ca().func_190926_b()) {
            return;
        }

        if (!AllowlistHooks.isBrawlerBlackLegRyusokenAllowed(event.getPlayer().func_184614_ca())) {
            return;
        }

        IAbilityData abilityProps = AbilityDataCapability.get(event.getPlayer());
        if (abilityProps == null) {
            return;
        }

        Ability diableJambe = abilityProps.getEquippedAbility(DiableJambeAbility.INSTANCE);
        if (diableJambe != null && diableJambe.isContinuous()) {
            event.getTarget().func_70015_d(3);
        }
    }
}
