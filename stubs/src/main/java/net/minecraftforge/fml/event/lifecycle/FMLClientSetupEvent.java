// Stand-in for Forge's FMLClientSetupEvent (written from the mod's calls; not the real API).
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

/** Posted on each mod's event bus after FMLCommonSetupEvent, on the client only. */
public class FMLClientSetupEvent extends Event {
}
