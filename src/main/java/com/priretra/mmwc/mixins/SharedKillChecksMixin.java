/*
 * Replaces three of the shared kill-quest checks after the class's static initializer has
 * finished, so quest objectives that read these fields get the new lambdas. Both hand checks first
 * require the stack from func_184614_ca to pass AllowlistHooks.isBrawlerBlackLegRyusokenAllowed.
 * The kicking check also needs the player's EntityStatsCapability to report black leg. The brawler
 * check is rebuilt from the replaced empty-hand check and the unchanged cannon-ball check.
 */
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
import xyz.pixelatedw.mineminenomi.quests.objectives.KillEntityObjective;
import xyz.pixelatedw.mineminenomi.quests.objectives.SharedKillChecks;

/**
 * Mixin for SharedKillChecks - overrides HAS_EMPTY_HAND, IS_KICKING, and HAS_BRALWER_HAND_CHECK.
 */
@Mixin(value = SharedKillChecks.class, remap = false)
public abstract class SharedKillChecksMixin {

    @Shadow(remap = false)
    @Final
    @Mutable
    public static KillEntityObjective.ICheckKill HAS_EMPTY_HAND;

    @Shadow(remap = false)
    @Final
    @Mutable
    public static KillEntityObjective.ICheckKill IS_KICKING;

    @Shadow(remap = false)
    @Final
    @Mutable
    public static KillEntityObjective.ICheckKill HAS_BRALWER_HAND_CHECK;

    @Shadow(remap = false)
    @Final
    public static KillEntityObjective.ICheckKill HAS_CANNON_BALL;

    /**
     * TAIL runs after the original assignments, which would otherwise overwrite these lambdas.
     * HAS_EMPTY_HAND must be assigned before the brawler check, because or() is called on the
     * field's current value.
     */
    @Inject(method = "<clinit>", at = @At("TAIL"), remap = false)
    private static void mmwc$overrideChecks(CallbackInfo ci) {
        // HAS_EMPTY_HAND: the held item must pass the allowlist check
        HAS_EMPTY_HAND = (player, target, source) -> {
            ItemStack heldItem = player.func_184614_ca();
            return AllowlistHooks.isBrawlerBlackLegRyusokenAllowed(heldItem);
        };

        // IS_KICKING: add allowlist check
        IS_KICKING = (player, target, source) -> {
            ItemStack heldItem = player.func_184614_ca();
            return AllowlistHooks.isBrawlerBlackLegRyusokenAllowed(heldItem)
                && EntityStatsCapability.get(player).isBlackLeg();
        };

        // HAS_BRALWER_HAND_CHECK: HAS_EMPTY_HAND (our override) OR HAS_CANNON_BALL
        HAS_BRALWER_HAND_CHECK = HAS_EMPTY_HAND.or(HAS_CANNON_BALL);
    }
}
