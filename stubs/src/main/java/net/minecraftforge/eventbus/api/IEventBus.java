// Stand-in for Forge's event bus interface (written from the mod's calls; not the real API).
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** A Class registers its static @SubscribeEvent methods, any other object its instance ones. */
    void register(Object target);

    /** The event type is taken from the listener's parameter. */
    <T extends Event> void addListener(Consumer<T> consumer);

    /** Calls every listener of the event's type, by priority; true if the event was cancelled. */
    boolean post(Event event);
}
