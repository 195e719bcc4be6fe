// Stand-in for Forge's MinecraftForge (written from the mod's calls; not the real API).
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    /** The game's event bus: ticks, attacks, tooltips, equipment and attribute events. */
    public static final IEventBus EVENT_BUS = new EventBus();

    private MinecraftForge() {
    }
}
