/*
 * Replaces the predicate returned by BlackLegPassiveBonusesAbility.getCheck. Setting a return
 * value at HEAD cancels the original body, and the new predicate accepts an entity when
 * AllowlistHooks.isBrawlerBlackLegRyusokenAllowed passes for its func_184614_ca stack, so an empty
 * hand or any unarmedAllowlist item qualifies.
 */
package com.priretra.mmwc.mixins;

import com.priretra.mmwc.helpers.AllowlistHooks;

import java.util.function.Predicate;

import net.minecraft.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import xyz.pixelatedw.mineminenomi.abilities.blackleg.BlackLegPassiveBonusesAbility;

@Mixin(value = BlackLegPassiveBonusesAbility.class, remap = false)
public abstract class BlackLegPassiveBonusesAbilityMixin {
    @Inject(method = "getCheck", at = @At("HEAD"), cancellable = true, remap = false)
    private void mmwc$getCheck(CallbackInfoReturnable<Predicate<LivingEntity>> cir) {
        cir.setReturnValue(entity -> AllowlistHooks.isBrawlerBlackLegRyusokenAllowed(entity.func_184614_ca()));
    }
}
