// Stand-in for Forge's event base class (written from the mod's calls; not the real API).
package net.minecraftforge.eventbus.api;

public class Event {
}
