// Stand-in for Forge's LoadingModList (written from the mod's calls; not the real API).
package net.minecraftforge.fml.loading;

import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.loading.moddiscovery.ModFileInfo;

/** The mod files found before loading; the same present mods as ModList. */
public class LoadingModList {
    LoadingModList() {
    }

    /** The present mod's file, or null when the mod is absent. */
    public ModFileInfo getModFileById(String modId) {
        return ModList.get().getModFileById(modId);
    }
}
