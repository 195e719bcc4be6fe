// Stand-in for Forge's FMLCommonSetupEvent (written from the mod's calls; not the real API).
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

/** Posted on each mod's event bus after the mods are constructed and their configs loaded. */
public class FMLCommonSetupEvent extends Event {
}
