/*
 * Handles Weather Ball use for non-empty, allowlisted stacks that are not ClimaTactItems, and
 * skips the original onUseEvent for them. Every other stack returns early, and the original runs.
 * A sneaking user adds the ability's current kind to the charge stored on the stack through
 * ClimaTactProxy, which is cleared once three kinds are stored. A normal use spawns the projectile
 * built by the shadowed getWeatherBallEntity. Both paths then start a cooldown.
 */
package com.priretra.mmwc.mixins;

import com.priretra.mmwc.helpers.AllowlistHooks;
import com.priretra.mmwc.helpers.ClimaTactProxy;

import net.minecraft.entity.LivingEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.EntityRayTraceResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xyz.pixelatedw.mineminenomi.abilities.artofweather.WeatherBallAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.WeatherBallKind;
import xyz.pixelatedw.mineminenomi.entities.projectiles.artofweather.WeatherBallProjectile;
import xyz.pixelatedw.mineminenomi.init.ModAbilityKeys;
import xyz.pixelatedw.mineminenomi.items.weapons.ClimaTactItem;
import xyz.pixelatedw.mineminenomi.wypi.WyHelper;

/**
 * Mixin for WeatherBallAbility - customizes onUseEvent for allowlisted non-ClimaTact weapons.
 * Charge state is accessed through ClimaTactProxy.
 */
@Mixin(value = WeatherBallAbility.class, remap = false)
public abstract class WeatherBallAbilityMixin {

    /**
     * Supplies the kind added to the stack's charge in the sneaking branch.
     */
    @Shadow
    public abstract WeatherBallKind getKind();

    @Shadow
    public abstract WeatherBallProjectile getWeatherBallEntity(LivingEntity entity, EntityRayTraceResult trace);

    @Inject(method = "onUseEvent", at = @At("HEAD"), cancellable = true)
    private void mmwc$onUseEventHead(LivingEntity entity, IAbility ability, CallbackInfo ci) {
        ItemStack stack = entity.func_184614_ca();
        if (stack.func_190926_b()) return;

        // Let the original ability handle ClimaTactItem
        if (stack.func_77973_b() instanceof ClimaTactItem) return;

        // Check allowlist
        if (!AllowlistHooks.isArtOfWeatherAllowed(stack)) return;

        // The trace is taken before the branch, with a range argument of 1.5, although only the
        // projectile branch uses it.
        EntityRayTraceResult trace = WyHelper.rayTraceEntities(entity, 1.5);

        // This runs on the stack for every handled use, whichever branch follows.
        stack.func_222118_a(1, entity, e -> e.func_213361_c(EquipmentSlotType.MAINHAND));

        // Sneaking: charge the weapon
        if (entity.func_225608_bj_()) {
            ClimaTactProxy.chargeWeatherBall(stack, getKind());
            mmwc$checkForChargeTempoProxy(stack);
        }
        // Normal use: spawn projectile
        else {
            WeatherBallProjectile proj = getWeatherBallEntity(entity, trace);
            entity.field_70170_p.func_217376_c(proj);
        }

        // Apply cooldown
        WeatherBallAbility self = (WeatherBallAbility) (Object) this;
        // ifPresent means an ability with no cooldown component gets no cooldown rather than
        // failing.
        self.getComponent(ModAbilityKeys.COOLDOWN).ifPresent(cd -> cd.startCooldown(entity, 10.0F));

        // Without this cancel, the original onUseEvent would also run and repeat the use.
        ci.cancel();
    }

    // Clears the stored charge once three weather balls have been charged
    private void mmwc$checkForChargeTempoProxy(ItemStack stack) {
        // For example, the third sneaking use stores a third kind, the array length reaches 3, and
        // the stored charge is emptied.
        WeatherBallKind[] charge = ClimaTactProxy.checkCharge(stack);
        if (charge.length >= 3) {
            ClimaTactProxy.emptyCharge(stack);
        }
    }
}
