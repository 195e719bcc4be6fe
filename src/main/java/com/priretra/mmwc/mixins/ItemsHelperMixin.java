/*
 * Makes the base mod's ItemsHelper type checks accept items approved by AllowlistHooks. The bow,
 * Clima-Tact, sword and blunt tests each get a head injector that forces true when the matching
 * hook accepts the stack and otherwise lets the original test run. Nothing here ever forces false,
 * so these hooks can only add items, never remove them.
 */
package com.priretra.mmwc.mixins;

import com.priretra.mmwc.helpers.AllowlistHooks;

import net.minecraft.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import xyz.pixelatedw.mineminenomi.api.helpers.ItemsHelper;

@Mixin(
   value = {ItemsHelper.class},
   remap = false,
   priority = 900
)
public abstract class ItemsHelperMixin {
   @Inject(
      method = {"isBow"},
      at = {@At("HEAD")},
      cancellable = true,
      remap = false
   )
   private static void mmwc$allowlistBow(ItemStack itemStack, CallbackInfoReturnable<Boolean> cir) {
      if(AllowlistHooks.isSniperTwinShooterAllowed(itemStack)) {
         cir.setReturnValue(true);
      }

   }

   @Inject(
      method = {"isClimaTact"},
      at = {@At("HEAD")},
      cancellable = true,
      remap = false
   )
   private static void mmwc$allowlistClimaTact(ItemStack itemStack, CallbackInfoReturnable<Boolean> cir) {
      if(AllowlistHooks.isArtOfWeatherAllowed(itemStack)) {
         cir.setReturnValue(true);
      }

   }

   @Inject(
      method = {"isSword"},
      at = {@At("HEAD")},
      cancellable = true,
      remap = false
   )
   private static void mmwc$allowlistSword(ItemStack itemStack, CallbackInfoReturnable<Boolean> cir) {
      if(AllowlistHooks.isSwordsmanSantoryuNitoryuAllowed(itemStack)) {
         cir.setReturnValue(true);
      }

   }

   @Inject(
      method = {"isBlunt"},
      at = {@At("HEAD")},
      cancellable = true,
      remap = false
   )
   private static void mmwc$allowlistBlunt(ItemStack itemStack, CallbackInfoReturnable<Boolean> cir) {
      if(AllowlistHooks.isHasshokenBludgeonAllowed(itemStack)) {
         cir.setReturnValue(true);
      }

   }
}
