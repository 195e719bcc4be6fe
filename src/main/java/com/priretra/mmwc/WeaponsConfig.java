/*
 * Acts as the Forge entry point: Forge constructs it because of the @Mod annotation. The
 * constructor registers the common config spec, attaches both lifecycle handlers to the mod event
 * bus and registers the instance on the Forge event bus; both handlers only log.
 */
package com.priretra.mmwc;

import com.priretra.mmwc.config.MMWCConfig;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(WeaponsConfig.MOD_ID)
public class WeaponsConfig {
    public static final String MOD_ID = "mmwc";
    public static final Logger LOGGER = LogManager.getLogger();

    //  ============================================================================
    //  CONSTRUCTOR
    //  ============================================================================
    public WeaponsConfig() {
        //  Register configs
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, MMWCConfig.COMMON_SPEC);

        //  Register mod setup events
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::setup);
        // Client setup fires only on the physical client, so this handler's log line never appears
        // on a dedicated server.
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::clientSetup);

        //  Register this instance on the Forge event bus
        MinecraftForge.EVENT_BUS.register(this);
        LOGGER.info("Weapons Config initialized!");
    }

    private void setup(final FMLCommonSetupEvent event) {
        LOGGER.info("Weapons Config - Common Setup");
    }

    private void clientSetup(final FMLClientSetupEvent event) {
        LOGGER.info("Weapons Config - Client Setup");
    }

}
