/*
 * Extends FightingStylesEvents.edgeCasesChecks. On each server-side START-phase player tick, a
 * Black Leg or Brawler player whose func_184614_ca stack passes AllowlistHooks gets that style's
 * bonus modifiers reapplied whenever the possible bonus and the applied bonus differ. Black Leg is
 * checked first, so a player flagged as both is only resynced as Black Leg.
 */
package com.priretra.mmwc.mixins;

import com.priretra.mmwc.helpers.AllowlistHooks;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.LogicalSide;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xyz.pixelatedw.mineminenomi.api.helpers.FightingStyleHelper;
import xyz.pixelatedw.mineminenomi.data.entity.entitystats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.entitystats.IEntityStats;
import xyz.pixelatedw.mineminenomi.events.FightingStylesEvents;

@Mixin(value = FightingStylesEvents.class, remap = false)
public abstract class FightingStylesEventsMixin {

    /**
     * Runs at TAIL, after the original method's own checks for the same tick.
     */
    @Inject(method = "edgeCasesChecks", at = @At("TAIL"), remap = false)
    private static void mmwc$edgeCasesChecks(TickEvent.PlayerTickEvent event, CallbackInfo ci) {
        // Player ticks fire in both phases and on both logical sides, so this limits the work to
        // one pass per tick on the server.
        if (event.phase != TickEvent.Phase.START || event.side != LogicalSide.SERVER) {
            return;
        }
        PlayerEntity player = event.player;
        if (!AllowlistHooks.isBrawlerBlackLegRyusokenAllowed(player.func_184614_ca())) {
            return;
        }
        IEntityStats props = EntityStatsCapability.get(player);
        if (props.isBlackLeg()) {
            double possibleBonus = FightingStyleHelper.getBlackLegBonus(player);
            double appliedBonus = FightingStyleHelper.getAppliedBlackLegBonus(player);
            // Exact double comparison: when the values are equal nothing is reapplied, so an
            // unchanged bonus costs only the two lookups.
            if (possibleBonus != appliedBonus) {
                FightingStyleHelper.applyBlackLegModifiers(player);
            }
        } else if (props.isBrawler()) {
            double possibleBonus = FightingStyleHelper.getBrawlerBonus(player);
            double appliedBonus = FightingStyleHelper.getAppliedBrawlerBonus(player);
            if (possibleBonus != appliedBonus) {
                FightingStyleHelper.applyBrawlerModifiers(player);
            }
        }
    }
}
