// Stand-in for Forge's FMLJavaModLoadingContext (written from the mod's calls; not the real API).
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;

public class FMLJavaModLoadingContext {
    private static final FMLJavaModLoadingContext INSTANCE = new FMLJavaModLoadingContext();

    public static FMLJavaModLoadingContext get() {
        return INSTANCE;
    }

    /** The event bus of the mod being constructed (lifecycle events such as the setup events). */
    public IEventBus getModEventBus() {
        return ModLoadingContext.get().getActiveModBus();
    }
}
