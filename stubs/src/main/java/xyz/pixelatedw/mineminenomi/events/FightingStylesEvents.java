// Stand-in for Mine Mine no Mi's FightingStylesEvents (written from the mod's calls; not the real mod).
package xyz.pixelatedw.mineminenomi.events;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.api.helpers.FightingStyleHelper;
import xyz.pixelatedw.mineminenomi.data.entity.entitystats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.entitystats.IEntityStats;

@Mod.EventBusSubscriber(modid = "mineminenomi")
public class FightingStylesEvents {
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        edgeCasesChecks(event);
    }

    /**
     * On the server's START phase, with an empty main hand: reapplies the Black Leg (else the
     * Brawler) modifiers when the applied bonus differs from the possible one. Written with a
     * single return at its end, so code added at its tail always runs.
     */
    public static void edgeCasesChecks(TickEvent.PlayerTickEvent event) {
        PlayerEntity player = event.player;
        if (event.phase == TickEvent.Phase.START && event.side == LogicalSide.SERVER && player.func_184614_ca().func_190926_b()) {
            IEntityStats props = EntityStatsCapability.get(player);
            if (props.isBlackLeg()) {
                if (FightingStyleHelper.getBlackLegBonus(player) != FightingStyleHelper.getAppliedBlackLegBonus(player)) {
                    FightingStyleHelper.applyBlackLegModifiers(player);
                }
            } else if (props.isBrawler()) {
                if (FightingStyleHelper.getBrawlerBonus(player) != FightingStyleHelper.getAppliedBrawlerBonus(player)) {
                    FightingStyleHelper.applyBrawlerModifiers(player);
                }
            }
        }
    }
}
