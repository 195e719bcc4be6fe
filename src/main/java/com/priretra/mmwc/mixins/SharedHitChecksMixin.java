package com.priretra.mmwc.mixins;

import com.priretra.mmwc.helpers.AllowlistHooks;

import net.minecraft.item.ItemStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xyz.pixelatedw.mineminenomi.data.entity.entitystats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.quests.objectives.HitEntityObjective;
import xyz.pixelatedw.mineminenomi.quests.objectives.SharedHitChecks;

/**
 * Mixin for SharedHitChecks - overrides IS_KICKING.
 * Since it is a static final holding a lambda, we reassign it at the end of the static initializer.
 */
@Mixin(value = SharedHitChecks.class, remap = false)
public abstract class SharedHitChecksMixin {

    @Shadow(remap = false)
    @Final
    @Mutable
    public static HitEntityObjective.ICheckHit IS_KICKING;

    /**
     * TAIL runs after the original assignment, so this lambda wins. Code inside the initializer
     * that read IS_KICKING earlier still saw the original lambda.
     */
    @Inject(method = "<clinit>", at = @At("TAIL"), remap = false)
    private static void mmwc$overrideChecks(CallbackInfo ci) {
        // Redefine IS_KICKING to use our BrawlerBlackLeg check
        IS_KICKING = (player, target, source, amount) -> {
            ItemStack heldItem = player.func_184614_ca();
            // Short-circuits, so the black leg stat is only fetched when the allowlist passes.
            return AllowlistHooks.isBrawlerBlackLegRyusokenAllowed(heldItem)
                && EntityStatsCapability.get(player).isBlackLeg();
        };
    }
}
