// Stand-in for Forge's ModFileInfo (written from the mod's calls; not the real API).
package net.minecraftforge.fml.loading.moddiscovery;

import java.nio.file.Path;

/** A present mod: its id and the jar or folder whose META-INF/mods.toml declares it. */
public class ModFileInfo {
    private final String modId;
    private final Path root;

    public ModFileInfo(String modId, Path root) {
        this.modId = modId;
        this.root = root;
    }

    public String getModId() {
        return modId;
    }

    public Path getRoot() {
        return root;
    }

    @Override
    public String toString() {
        return modId + " (" + root + ")";
    }
}
