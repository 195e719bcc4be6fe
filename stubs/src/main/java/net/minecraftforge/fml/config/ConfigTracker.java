// Stand-in for Forge's ConfigTracker (written from the mod's calls; not the real API).
package net.minecraftforge.fml.config;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlFormat;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Keeps the registered configs and loads their files. Loading again re-reads the file, as Forge
 * does when its file watcher sees a change.
 */
public class ConfigTracker {
    public static final ConfigTracker INSTANCE = new ConfigTracker();

    private static final Logger LOGGER = LogManager.getLogger();

    private final List<ModConfig> configs = new CopyOnWriteArrayList<>();

    static {
        // Tables read back from a file keep their order too, so a corrected file keeps the spec's order.
        Config.setInsertionOrderPreserved(true);
    }

    private ConfigTracker() {
    }

    public void trackConfig(ModConfig config) {
        configs.add(config);
    }

    /**
     * Loads configDir/<modid>-<type>.toml for every registered config of the given type. Missing
     * or invalid values are reset to their defaults and the file is then saved with its comments.
     */
    public synchronized void loadConfigs(ModConfig.Type type, Path configDir) {
        for (ModConfig config : configs) {
            if (config.getType() == type) {
                load(config, configDir);
            }
        }
    }

    private void load(ModConfig config, Path configDir) {
        Path file = configDir.resolve(config.getFileName());
        CommentedFileConfig data = CommentedFileConfig.builder(file, TomlFormat.instance())
                .preserveInsertionOrder()
                .onFileNotFound(FileNotFoundAction.READ_NOTHING)
                .build();
        boolean created = !Files.exists(file);
        data.load();
        if (config.getSpec().correct(data, created) > 0) {
            try {
                Files.createDirectories(configDir);
            } catch (IOException e) {
                throw new UncheckedIOException("Cannot create config folder " + configDir, e);
            }
            data.save();
            LOGGER.info(created ? "Created config file {} with default values" : "Corrected and saved config file {}", file);
        } else {
            LOGGER.debug("Loaded config file {}", file);
        }
        data.close();
        config.getSpec().setConfig(data);
    }
}
