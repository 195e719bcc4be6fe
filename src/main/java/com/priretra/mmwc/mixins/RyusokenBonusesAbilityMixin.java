/*
 * Replaces the predicate that the cartaddon Ryusoken bonus ability gets from getCheck.
 */
package com.priretra.mmwc.mixins;

import com.priretra.mmwc.helpers.AllowlistHooks;

import java.util.function.Predicate;

import net.minecraft.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(
   targets = {"net.mrmagicalcart.cartaddon.abilities.ryusoken.RyusokenBonusesAbility", "net.MrMagicalCart.cartaddon.abilities.ryusoken.RyusokenBonusesAbility"},
   remap = false
)
public abstract class RyusokenBonusesAbilityMixin {
   @Inject(
      method = {"getCheck"},
      at = {@At("HEAD")},
      cancellable = true,
      remap = false
   )
   private void mmwc$getCheck(CallbackInfoReturnable<Predicate<LivingEntity>> cir) {
      // The return value is set unconditionally, so the original getCheck never runs. The
      // predicate reads the entity's main stack each time it is tested, so later changes to what
      // is held are seen.
      cir.setReturnValue(entity -> AllowlistHooks.isBrawlerBlackLegRyusokenAllowed(entity.func_184614_ca()));
   }
}
