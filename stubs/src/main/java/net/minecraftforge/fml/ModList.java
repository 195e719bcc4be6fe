// Stand-in for Forge's ModList (written from the mod's calls; not the real API).
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraftforge.fml.loading.moddiscovery.ModFileInfo;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The present mods: every [[mods]] modId of every META-INF/mods.toml on the class path, less the
 * ids listed comma-separated in the system property standin.absent. Found on the first get(),
 * which may come while Mixin selects its configs, before any other loading step.
 */
public class ModList {
    public static final String ABSENT_PROPERTY = "standin.absent";

    private static final Logger LOGGER = LogManager.getLogger();
    private static ModList instance;

    private final Map<String, ModFileInfo> mods;

    private ModList(Map<String, ModFileInfo> mods) {
        this.mods = mods;
    }

    /**
     * Forge's ModList.get() just returns the instance FML sets after discovering mods, so it is
     * null this early, for example during Mixin config selection; this stub scans on the first
     * call instead.
     */
    public static synchronized ModList get() {
        if (instance == null) {
            instance = new ModList(scan());
        }
        return instance;
    }

    public boolean isLoaded(String modId) {
        return mods.containsKey(modId);
    }

    /** Present mod ids in class path order. */
    public List<String> getModIds() {
        return Collections.unmodifiableList(new ArrayList<>(mods.keySet()));
    }

    /** The present mod's file, or null when the mod is absent. */
    public ModFileInfo getModFileById(String modId) {
        return mods.get(modId);
    }

    public Collection<ModFileInfo> getModFiles() {
        return Collections.unmodifiableCollection(mods.values());
    }

    private static Map<String, ModFileInfo> scan() {
        Set<String> absent = new HashSet<>();
        for (String id : System.getProperty(ABSENT_PROPERTY, "").split(",")) {
            if (!id.trim().isEmpty()) {
                absent.add(id.trim());
            }
        }
        Map<String, ModFileInfo> mods = new LinkedHashMap<>();
        try {
            Enumeration<URL> files = ModList.class.getClassLoader().getResources("META-INF/mods.toml");
            while (files.hasMoreElements()) {
                URL file = files.nextElement();
                Path root = rootOf(file);
                Config toml;
                try (Reader reader = new InputStreamReader(file.openStream(), StandardCharsets.UTF_8)) {
                    toml = new TomlParser().parse(reader);
                }
                List<Config> entries = toml.get("mods");
                if (entries == null) {
                    continue;
                }
                for (Config entry : entries) {
                    String id = entry.get("modId");
                    if (id == null || absent.contains(id)) {
                        continue;
                    }
                    // Forge reports a duplicate mod id as a loading error; this stub logs it and
                    // keeps the first declaration in class path order.
                    if (mods.containsKey(id)) {
                        LOGGER.warn("Mod {} is declared twice; keeping {}", id, mods.get(id).getRoot());
                        continue;
                    }
                    mods.put(id, new ModFileInfo(id, root));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read the mods.toml files", e);
        }
        LOGGER.info("Present mods: {}{}", mods.keySet(), absent.isEmpty() ? "" : " (left absent: " + absent + ")");
        return mods;
    }

    /** The jar or folder that holds META-INF/mods.toml. */
    private static Path rootOf(URL modsToml) throws IOException {
        try {
            if ("jar".equals(modsToml.getProtocol())) {
                return Paths.get(((JarURLConnection) modsToml.openConnection()).getJarFileURL().toURI());
            }
            return Paths.get(modsToml.toURI()).getParent().getParent();
        } catch (URISyntaxException e) {
            throw new IOException("Bad mods.toml location " + modsToml, e);
        }
    }
}
