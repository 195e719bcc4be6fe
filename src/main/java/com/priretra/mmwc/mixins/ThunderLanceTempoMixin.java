/*
 * Takes over Thunder Lance's useTempo when no charge is running and the held stack is non-empty,
 * allowlisted and not a ClimaTactItem. In that case it starts the shadowed ChargeComponent with a
 * duration derived from ClimaTactProxy's level for that stack. Every earlier return leaves the
 * original useTempo to run unchanged.
 */
package com.priretra.mmwc.mixins;

import com.priretra.mmwc.helpers.AllowlistHooks;
import com.priretra.mmwc.helpers.ClimaTactProxy;

import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xyz.pixelatedw.mineminenomi.abilities.artofweather.tempos.ThunderLanceTempo;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChargeComponent;
import xyz.pixelatedw.mineminenomi.items.weapons.ClimaTactItem;

/**
 * Mixin for ThunderLanceTempo - starts charging Thunder Lance when an allowlisted
 * non-ClimaTact weapon is held.
 */
@Mixin(value = ThunderLanceTempo.class, remap = false)
public abstract class ThunderLanceTempoMixin {

    @Shadow
    private ChargeComponent chargeComponent;

    @Inject(method = "useTempo", at = @At("HEAD"), cancellable = true)
    private void mmwc$onUseTempo(LivingEntity entity, CallbackInfo ci) {
        ItemStack heldItem = entity.func_184614_ca();
        // An active charge also falls through to the original method, so this code never restarts
        // a charge that is already in progress.
        if (heldItem.func_190926_b() || chargeComponent.isCharging()) return;

        if (heldItem.func_77973_b() instanceof ClimaTactItem) return;

        // Check allowlist
        if (!AllowlistHooks.isArtOfWeatherAllowed(heldItem)) return;

        // Calculate charge time: (4 - level) * 4 * 20 ticks
        // Lv1: 12s, Lv2: 8s, Lv3: 4s, Lv4: 0s
        int level = ClimaTactProxy.getLevel(heldItem);
        // The duration is in ticks, at 20 per second; level 3 gives (4 - 3) * 4 * 20 = 80 ticks.
        int chargeTime = (4 - level) * 4 * 20;
        chargeComponent.startCharging(entity, chargeTime);
        // Cancelling keeps the original useTempo from running after the charge has started.
        ci.cancel();
    }
}
