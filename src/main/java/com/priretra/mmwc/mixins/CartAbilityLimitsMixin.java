/*
 * Makes the weapon-requirement checks in the cartaddon AbilityLimits helper accept items approved
 * by AllowlistHooks. Each injector runs at the head of a static check and reads the entity's held
 * stacks. When the hooks accept them, it sets a success or true return value, which cancels the
 * original method. When they don't, it returns without setting anything, and the original check
 * runs unchanged. Every injector has require = 0 and the class is @Pseudo, so a missing target
 * class or method is skipped instead of stopping the load.
 */
package com.priretra.mmwc.mixins;

import com.priretra.mmwc.helpers.AllowlistHooks;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityUseResult;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.helpers.ItemsHelper;

/**
 * Both package spellings are listed so the mixin matches whichever casing the installed addon
 * uses. MMWCMixinPlugin lets it apply only when the cartaddon mod is found.
 */
@Pseudo
@Mixin(
   targets = {"net.mrmagicalcart.cartaddon.api.helpers.AbilityLimits", "net.MrMagicalCart.cartaddon.api.helpers.AbilityLimits"},
   remap = false
)
public abstract class CartAbilityLimitsMixin {
   // Both hands must pass. Each stack counts if ItemsHelper.isBow accepts it or if it is on the
   // twin-barrel allowlist, and ItemsHelperMixin widens isBow as well. A bow in one hand and an
   // unlisted item in the other leaves one flag false, so the original requirement decides.
   @Inject(
      method = {"requiresTwinBarrel"},
      at = {@At("HEAD")},
      cancellable = true,
      remap = false,
      require = 0
   )
   private static void mmwc$allowlistTwinBarrel(LivingEntity entity, IAbility ability, CallbackInfoReturnable<AbilityUseResult> cir) {
      ItemStack main = entity.func_184614_ca();
      ItemStack off = entity.func_184592_cb();
      boolean okMain = ItemsHelper.isBow(main) || AllowlistHooks.isTwinBarrelAllowlisted(main);
      boolean okOff = ItemsHelper.isBow(off) || AllowlistHooks.isTwinBarrelAllowlisted(off);
      if(okMain && okOff) {
         cir.setReturnValue(AbilityUseResult.success());
      }
   }

   @Inject(
      method = {"canUseTwinBarrel"},
      at = {@At("HEAD")},
      cancellable = true,
      remap = false,
      require = 0
   )
   private static void mmwc$allowlistCanUseTwinBarrel(LivingEntity entity, CallbackInfoReturnable<Boolean> cir) {
      // Non-player entities are left entirely to the original check. For players, the same
      // two-hand test as in requiresTwinBarrel applies.
      if(!(entity instanceof PlayerEntity)) {
         return;
      }
      ItemStack main = entity.func_184614_ca();
      ItemStack off = entity.func_184592_cb();
      boolean okMain = ItemsHelper.isBow(main) || AllowlistHooks.isTwinBarrelAllowlisted(main);
      boolean okOff = ItemsHelper.isBow(off) || AllowlistHooks.isTwinBarrelAllowlisted(off);
      if(okMain && okOff) {
         cir.setReturnValue(true);
      }
   }

   @Inject(
      method = {"requiresGun"},
      at = {@At("HEAD")},
      cancellable = true,
      remap = false,
      require = 0
   )
   private static void mmwc$allowlistGun(LivingEntity entity, IAbility ability, CallbackInfoReturnable<AbilityUseResult> cir) {
      // Only the main hand is checked. It passes if either the sniper/twin-shooter hook or the
      // twin-barrel allowlist accepts it, and nothing here ever returns failure.
      ItemStack stack = entity.func_184614_ca();
      if(AllowlistHooks.isSniperTwinShooterAllowed(stack) || AllowlistHooks.isTwinBarrelAllowlisted(stack)) {
         cir.setReturnValue(AbilityUseResult.success());
      }
   }

   @Inject(
      method = {"requiresDagger"},
      at = {@At("HEAD")},
      cancellable = true,
      remap = false,
      require = 0
   )
   private static void mmwc$allowlistDagger(LivingEntity entity, IAbility ability, CallbackInfoReturnable<AbilityUseResult> cir) {
      ItemStack stack = entity.func_184614_ca();
      if(!AllowlistHooks.isDaggerBlacklisted(stack) && AllowlistHooks.isDaggerAllowlisted(stack)) {
         cir.setReturnValue(AbilityUseResult.success());
      }
   }

   @Inject(
      method = {"requiresAxe"},
      at = {@At("HEAD")},
      cancellable = true,
      remap = false,
      require = 0
   )
   private static void mmwc$allowlistAxe(LivingEntity entity, IAbility ability, CallbackInfoReturnable<AbilityUseResult> cir) {
      // A single allowlisted main-hand stack is enough for this check, unlike the two-axe variant
      // below. As in every check here with a blacklist, a blacklisted stack skips the shortcut.
      ItemStack stack = entity.func_184614_ca();
      if(!AllowlistHooks.isDualAxeBlacklisted(stack) && AllowlistHooks.isDualAxeAllowlisted(stack)) {
         cir.setReturnValue(AbilityUseResult.success());
      }
   }

   // Several spellings of the method name are listed, and with require = 0 only the ones that
   // exist are injected. Both hands must be on the dual-axe allowlist, so an allowlisted axe in
   // the main hand alone falls through to the original.
   @Inject(
      method = {"requirestwoAxe", "requiresTwoAxe", "requiresTwoAxes"},
      at = {@At("HEAD")},
      cancellable = true,
      remap = false,
      require = 0
   )
   private static void mmwc$allowlistTwoAxe(LivingEntity entity, IAbility ability, CallbackInfoReturnable<AbilityUseResult> cir) {
      ItemStack main = entity.func_184614_ca();
      ItemStack off = entity.func_184592_cb();
      if(!AllowlistHooks.isDualAxeBlacklisted(main) && !AllowlistHooks.isDualAxeBlacklisted(off)
            && AllowlistHooks.isDualAxeAllowlisted(main) && AllowlistHooks.isDualAxeAllowlisted(off)) {
         cir.setReturnValue(AbilityUseResult.success());
      }
   }

   @Inject(
      method = {"requiresBluntWeapon"},
      at = {@At("HEAD")},
      cancellable = true,
      remap = false,
      require = 0
   )
   private static void mmwc$allowlistBluntWeapon(LivingEntity entity, IAbility ability, CallbackInfoReturnable<AbilityUseResult> cir) {
      // The same bludgeon hook drives canUseBlunt below and ItemsHelperMixin.isBlunt, so one
      // allowlist entry affects all three checks.
      ItemStack stack = entity.func_184614_ca();
      if(AllowlistHooks.isHasshokenBludgeonAllowed(stack)) {
         cir.setReturnValue(AbilityUseResult.success());
      }
   }

   @Inject(
      method = {"canUseBlunt"},
      at = {@At("HEAD")},
      cancellable = true,
      remap = false,
      require = 0
   )
   private static void mmwc$allowlistCanUseBlunt(LivingEntity entity, CallbackInfoReturnable<Boolean> cir) {
      ItemStack stack = entity.func_184614_ca();
      if(AllowlistHooks.isHasshokenBludgeonAllowed(stack)) {
         cir.setReturnValue(true);
      }
   }

   @Inject(
      method = {"requiresGreatBlade", "requiresGreatSword"},
      at = {@At("HEAD")},
      cancellable = true,
      remap = false,
      require = 0
   )
   private static void mmwc$allowlistGreatBlade(LivingEntity entity, IAbility ability, CallbackInfoReturnable<AbilityUseResult> cir) {
      ItemStack stack = entity.func_184614_ca();
      // Here the blacklist only blocks the shortcut. A blacklisted stack is not forced to fail; it
      // is passed on to the original requirement. canUseGreatBlade below, by contrast, returns
      // false for it outright.
      if(!AllowlistHooks.isGreatSwordBlacklisted(stack) && AllowlistHooks.isGreatSwordAllowlisted(stack)) {
         cir.setReturnValue(AbilityUseResult.success());
      }
   }

   @Inject(
      method = {"canUseGreatBlade", "canUseGreatSword"},
      at = {@At("HEAD")},
      cancellable = true,
      remap = false,
      require = 0
   )
   private static void mmwc$allowlistCanUseGreatBlade(LivingEntity entity, CallbackInfoReturnable<Boolean> cir) {
      ItemStack stack = entity.func_184614_ca();
      // The blacklist is checked first, so an item on both lists is refused. An item on neither
      // list reaches the original method.
      if(AllowlistHooks.isGreatSwordBlacklisted(stack)) {
         cir.setReturnValue(false);
      } else if(AllowlistHooks.isGreatSwordAllowlisted(stack)) {
         cir.setReturnValue(true);
      }
   }

   @Inject(
      method = {"requiresSpear"},
      at = {@At("HEAD")},
      cancellable = true,
      remap = false,
      require = 0
   )
   private static void mmwc$allowlistSpear(LivingEntity entity, IAbility ability, CallbackInfoReturnable<AbilityUseResult> cir) {
      // Main hand only. The same spear allowlist also drives canUseSpear and
      // CartItemsHelperMixin.isSpear.
      ItemStack stack = entity.func_184614_ca();
      if(!AllowlistHooks.isSpearBlacklisted(stack) && AllowlistHooks.isSpearAllowlisted(stack)) {
         cir.setReturnValue(AbilityUseResult.success());
      }
   }

   @Inject(
      method = {"canUseSpear"},
      at = {@At("HEAD")},
      cancellable = true,
      remap = false,
      require = 0
   )
   private static void mmwc$allowlistCanUseSpear(LivingEntity entity, CallbackInfoReturnable<Boolean> cir) {
      ItemStack stack = entity.func_184614_ca();
      if(!AllowlistHooks.isSpearBlacklisted(stack) && AllowlistHooks.isSpearAllowlisted(stack)) {
         cir.setReturnValue(true);
      }
   }
}
