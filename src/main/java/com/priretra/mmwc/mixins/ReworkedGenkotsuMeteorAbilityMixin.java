/*
 * Takes over the cartaddon Genkotsu Meteor usability check when the main hand holds an item
 * accepted by the brawler/black-leg/ryusoken hook. In that case the ability needs cannon balls in
 * the inventory or in the off hand. In every other case the original check runs.
 */
package com.priretra.mmwc.mixins;

import com.priretra.mmwc.helpers.AllowlistHooks;

import net.minecraft.entity.LivingEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TranslationTextComponent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityUseResult;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.helpers.ItemsHelper;
import xyz.pixelatedw.mineminenomi.init.ModI18n;
import xyz.pixelatedw.mineminenomi.init.ModItems;

@Pseudo
@Mixin(
   targets = {"net.mrmagicalcart.cartaddon.abilities.brawler2.ReworkedGenkotsuMeteorAbility", "net.mrmagicalcart.cartaddon.abilities.brawlerextra.ReworkedGenkotsuMeteorAbility", "net.MrMagicalCart.cartaddon.abilities.brawlerextra.ReworkedGenkotsuMeteorAbility"},
   remap = false
)
public abstract class ReworkedGenkotsuMeteorAbilityMixin {
   @Inject(
      method = {"canUseAbility"},
      at = {@At("HEAD")},
      cancellable = true,
      remap = false,
      require = 0
   )
   private void mmwc$allowlistGenkotsuMeteor(LivingEntity entity, IAbility ability, CallbackInfoReturnable<AbilityUseResult> cir) {
      // A null entity falls through to the original check.
      if(entity == null) {
         return;
      }
      ItemStack mainStack = entity.func_184614_ca();
      ItemStack offStack = entity.func_184592_cb();
      Item cannonBallItem = ModItems.CANNON_BALL.get();
      // Only a non-empty main stack that is not itself a cannon ball and that the hook accepts
      // takes this path. An empty main hand or a held cannon ball goes to the original check,
      // which keeps its own rules.
      if(mainStack != null && !mainStack.func_190926_b() && !mainStack.func_77973_b().equals(cannonBallItem) && AllowlistHooks.isBrawlerBlackLegRyusokenAllowed(mainStack)) {
         int count = ItemsHelper.countItemInInventory(entity, cannonBallItem);
         boolean holdingCannonBall = offStack != null && !offStack.func_190926_b() && offStack.func_77973_b().equals(cannonBallItem);
         // For example, an allowed weapon with a count of 0 and an empty off hand fails with the
         // need-fist-or-cannonballs message. A count of 1, or a cannon ball held in the off hand,
         // succeeds.
         if(count > 0 || holdingCannonBall) {
            cir.setReturnValue(AbilityUseResult.success());
            return;
         }

         // The failure is set here instead of falling through, so the original check never runs
         // once an allowed weapon is in the main hand.
         cir.setReturnValue(AbilityUseResult.fail(new TranslationTextComponent(ModI18n.ABILITY_MESSAGE_NEED_FIST_OR_CANNONBALLS)));
      }

   }
}
