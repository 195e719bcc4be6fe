// Stand-in for Forge's ModLoadingContext (written from the mod's calls; not the real API).
package net.minecraftforge.fml;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;

/** Knows which mod is being constructed; what a mod registers here is recorded for that mod. */
public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    private String activeModId;
    private IEventBus activeModBus;

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    /** Host use: the mod about to be constructed and its event bus, or nulls when done. */
    public void setActiveMod(String modId, IEventBus modBus) {
        this.activeModId = modId;
        this.activeModBus = modBus;
    }

    public IEventBus getActiveModBus() {
        if (activeModBus == null) {
            throw new IllegalStateException("No mod is being constructed");
        }
        return activeModBus;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        if (activeModId == null) {
            throw new IllegalStateException("Configs can only be registered while a mod is constructed");
        }
        ConfigTracker.INSTANCE.trackConfig(new ModConfig(type, spec, activeModId));
    }
}
