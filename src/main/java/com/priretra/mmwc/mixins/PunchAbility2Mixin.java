/*
 * Makes PunchAbility2.tryHitEvent report HIT when three checks pass: the ability is continuous,
 * the entity's func_184614_ca stack passes AllowlistHooks, and the entity is a Brawler, a Black
 * Leg or a Ryusoken user. If any check fails, the original method runs unchanged.
 */
package com.priretra.mmwc.mixins;

import com.priretra.mmwc.helpers.AllowlistHooks;

import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.PunchAbility2;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.HitTriggerComponent;
import xyz.pixelatedw.mineminenomi.data.entity.entitystats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.entitystats.IEntityStats;
import xyz.pixelatedw.mineminenomi.init.ModDamageSource;

@Mixin(value = PunchAbility2.class, remap = false)
public abstract class PunchAbility2Mixin {

    /**
     * Cart Addon's Ryusoken style, compared against stats.getFightingStyle() in
     * isBrawlerBlackLegRyusoken.
     */
    private static final ResourceLocation STYLE_RYUSOKEN = new ResourceLocation("cartaddon", "ryusoken");

    /**
     * Shadows the target's own field, so this reads the continuous state of the ability instance
     * being hit-tested.
     */
    @Shadow protected ContinuousComponent continuousComponent;

    /**
     * Injected at HEAD and cancellable, so setting a return value skips the whole original body
     * and its own hit checks.
     */
    @Inject(method = "tryHitEvent", at = @At("HEAD"), cancellable = true, remap = false)
    private void mmwc$allowlistPunchHit(LivingEntity entity, LivingEntity target, ModDamageSource source, IAbility ability, CallbackInfoReturnable<HitTriggerComponent.HitResult> cir) {
        if (entity == null) {
            return;
        }
        if (!continuousComponent.isContinuous()) {
            return;
        }
        ItemStack mainHand = entity.func_184614_ca();
        if (!AllowlistHooks.isBrawlerBlackLegRyusokenAllowed(mainHand)) {
            return;
        }
        if (!isBrawlerBlackLegRyusoken(entity)) {
            return;
        }
        cir.setReturnValue(HitTriggerComponent.HitResult.HIT);
    }

    /**
     * Brawler or Black Leg returns true without looking at the fighting style; only otherwise is
     * the style compared to the Ryusoken id.
     */
    private static boolean isBrawlerBlackLegRyusoken(LivingEntity entity) {
        IEntityStats stats = EntityStatsCapability.get(entity);
        // Missing stats count as no match, which leaves the original hit logic in charge.
        if (stats == null) {
            return false;
        }
        if (stats.isBrawler() || stats.isBlackLeg()) {
            return true;
        }
        // Calling equals on the constant means a null fighting style yields false instead of
        // throwing.
        return STYLE_RYUSOKEN.equals(stats.getFightingStyle());
    }
}
