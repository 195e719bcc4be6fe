// Stand-in for Mine Mine no Mi's BlackLegPassiveEvents (written from the mod's calls; not the real mod).
package xyz.pixelatedw.mineminenomi.events.passives;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.abilities.blackleg.DiableJambeAbility;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityDataCapability;

public class BlackLegPassiveEvents {
    @Mod.EventBusSubscriber(modid = "mineminenomi")
    public static class Common {
        /**
         * A bare-handed hit while Diable Jambe is equipped and continuous sets the target on fire
         * for 3 seconds. Written with a single return at its end, so code added at its tail
         * always runs.
         */
        @SubscribeEvent
        public static void onHit(AttackEntityEvent event) {
            PlayerEntity player = event.getPlayer();
            if (player.func_184614_ca().func_190926_b()) {
                DiableJambeAbility ability = AbilityDataCapability.get(player).getEquippedAbility(DiableJambeAbility.INSTANCE);
                if (ability != null && ability.isContinuous()) {
                    event.getTarget().func_70015_d(3);
                }
            }
        }
    }
}
