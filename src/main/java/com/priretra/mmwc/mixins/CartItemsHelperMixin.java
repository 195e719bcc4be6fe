/*
 * Adjusts the cartaddon CartItemsHelper item-type tests and lets an allowed sword in a Curios
 * mouth slot count for the sword-slot lookups. The four type injectors share one shape. A null
 * stack, or one for which func_190926_b is true, goes to the original. A blacklisted stack forces
 * false, an allowlisted one forces true, and anything else reaches the original test. The two slot
 * injectors go through findMouthSlotStack and only override the result when it yields an allowed
 * stack.
 */
package com.priretra.mmwc.mixins;

import com.priretra.mmwc.helpers.AllowlistHooks;

import java.util.Optional;

import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;

import xyz.pixelatedw.mineminenomi.ModMain;

@Pseudo
@Mixin(
   targets = {"net.mrmagicalcart.cartaddon.api.helpers.CartItemsHelper", "net.MrMagicalCart.cartaddon.api.helpers.CartItemsHelper"},
   remap = false
)
public abstract class CartItemsHelperMixin {

   @Inject(
      method = {"isAxe", "IsAxe"},
      at = {@At("HEAD")},
      cancellable = true,
      remap = false,
      require = 0
   )
   private static void mmwc$allowlistAxe(ItemStack itemStack, CallbackInfoReturnable<Boolean> cir) {
      if(itemStack != null && !itemStack.func_190926_b()) {
         // The blacklist is checked before the allowlist and returns at once, so a stack listed in
         // both is reported as not an axe. The dagger, great-sword and spear injectors below keep
         // the same order.
         if(AllowlistHooks.isDualAxeBlacklisted(itemStack)) {
            cir.setReturnValue(false);
            return;
         }

         if(AllowlistHooks.isDualAxeAllowlisted(itemStack)) {
            cir.setReturnValue(true);
         }

      }
   }

   @Inject(
      method = {"isDagger", "IsDagger"},
      at = {@At("HEAD")},
      cancellable = true,
      remap = false,
      require = 0
   )
   private static void mmwc$allowlistDagger(ItemStack itemStack, CallbackInfoReturnable<Boolean> cir) {
      if(itemStack != null && !itemStack.func_190926_b()) {
         if(AllowlistHooks.isDaggerBlacklisted(itemStack)) {
            cir.setReturnValue(false);
            return;
         }

         if(AllowlistHooks.isDaggerAllowlisted(itemStack)) {
            cir.setReturnValue(true);
         }

      }
   }

   @Inject(
      method = {"isGreatSword", "IsGreatSword"},
      at = {@At("HEAD")},
      cancellable = true,
      remap = false,
      require = 0
   )
   private static void mmwc$allowlistGreatSword(ItemStack itemStack, CallbackInfoReturnable<Boolean> cir) {
      if(itemStack != null && !itemStack.func_190926_b()) {
         if(AllowlistHooks.isGreatSwordBlacklisted(itemStack)) {
            cir.setReturnValue(false);
            return;
         }

         if(AllowlistHooks.isGreatSwordAllowlisted(itemStack)) {
            cir.setReturnValue(true);
         }

      }
   }

   @Inject(
      method = {"isSpear", "IsSpear"},
      at = {@At("HEAD")},
      cancellable = true,
      remap = false,
      require = 0
   )
   private static void mmwc$allowlistSpear(ItemStack itemStack, CallbackInfoReturnable<Boolean> cir) {
      if(itemStack != null && !itemStack.func_190926_b()) {
         if(AllowlistHooks.isSpearBlacklisted(itemStack)) {
            cir.setReturnValue(false);
            return;
         }

         if(AllowlistHooks.isSpearAllowlisted(itemStack)) {
            cir.setReturnValue(true);
         }

      }
   }

   // Unlike the type checks, this injector has no require = 0, so the target method must exist
   // when the mixin applies. Only an allowed mouth stack forces true; otherwise the original
   // decides.
   @Inject(
      method = {"hasSwordInSlot"},
      at = {@At("HEAD")},
      cancellable = true,
      remap = false
   )
   private static void mmwc$allowlistSwordInSlot(LivingEntity entity, String slotName, int slotIndex, CallbackInfoReturnable<Boolean> cir) {
      findMouthSlotStack(entity, slotName, slotIndex).filter(AllowlistHooks::isSantoryuMouthSwordAllowed).ifPresent(stack -> cir.setReturnValue(true));
   }

   @Inject(
      method = {"getSwordInSlot"},
      at = {@At("HEAD")},
      cancellable = true,
      remap = false
   )
   private static void mmwc$allowlistGetSwordInSlot(LivingEntity entity, String slotName, int slotIndex, CallbackInfoReturnable<ItemStack> cir) {
      // Returns the Curios mouth stack itself when allowed, so callers get that stack instead of
      // the original method's result.
      findMouthSlotStack(entity, slotName, slotIndex).filter(AllowlistHooks::isSantoryuMouthSwordAllowed).ifPresent(cir::setReturnValue);
   }

   // Yields a stack only for slot "mouth" at index 0 when Curios is installed and holds a curio
   // there. Any other slot or index, Curios absent, no curio found, or an exception from the
   // Curios call all give empty, and the injectors above then fall through to the original.
   private static Optional<ItemStack> findMouthSlotStack(LivingEntity entity, String slotName, int slotIndex) {
      if("mouth".equals(slotName) && slotIndex == 0) {
         if(!ModMain.hasCuriosInstalled()) {
            return Optional.empty();
         } else {
            try {
               return CuriosApi.getCuriosHelper().findCurio(entity, slotName, slotIndex).map(SlotResult::getStack);
            } catch (Exception ignored) {
               return Optional.empty();
            }
         }
      } else {
         return Optional.empty();
      }
   }
}
