/*
 * Lets allowlisted weapons that are not Clima-Tacts pass the check in
 * ArtOfWeatherHelper.needsSorceryClimaTact by injecting at its head. The stack from func_184614_ca
 * decides the result. An empty stack fails, and a ClimaTactItem falls through to the original
 * method. An item accepted by AllowlistHooks.isArtOfWeatherAllowed is judged by
 * ClimaTactProxy.getLevel, and anything else fails.
 */
package com.priretra.mmwc.mixins;

import com.priretra.mmwc.helpers.AllowlistHooks;
import com.priretra.mmwc.helpers.ClimaTactProxy;

import net.minecraft.entity.LivingEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import xyz.pixelatedw.mineminenomi.abilities.artofweather.ArtOfWeatherHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityUseResult;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.init.ModI18n;
import xyz.pixelatedw.mineminenomi.items.weapons.ClimaTactItem;

@Mixin(value = ArtOfWeatherHelper.class, remap = false)
public abstract class ArtOfWeatherHelperMixin {
    @Inject(method = "needsSorceryClimaTact", at = @At("HEAD"), cancellable = true)
    private static void mmwc$needsSorceryClimaTactHead(LivingEntity entity, IAbility ability, CallbackInfoReturnable<AbilityUseResult> cir) {
        ItemStack heldItem = entity.func_184614_ca();
        if (heldItem.func_190926_b()) {
            cir.setReturnValue(AbilityUseResult.fail(ModI18n.ABILITY_MESSAGE_NEED_CLIMA_TACT));
            return;
        }

        Item item = heldItem.func_77973_b();
        // Returning without setting a value leaves the callback uncancelled, so the original check
        // runs for real Clima-Tacts.
        if (item instanceof ClimaTactItem) {
            return;
        }

        if (AllowlistHooks.isArtOfWeatherAllowed(heldItem)) {
            int level = ClimaTactProxy.getLevel(heldItem);
            // Only level 3 or above passes. For example, with no stored level and a configured
            // default of 2, getLevel returns 2 and the ability fails with the sorcery message.
            if (level < 3) {
                cir.setReturnValue(AbilityUseResult.fail(ModI18n.ABILITY_MESSAGE_NEED_SORCERY_CLIMA_TACT));
            } else {
                cir.setReturnValue(AbilityUseResult.success());
            }
            return;
        }

        cir.setReturnValue(AbilityUseResult.fail(ModI18n.ABILITY_MESSAGE_NEED_CLIMA_TACT));
    }
}
