// Stand-in for Forge's ForgeConfigSpec (written from the mod's calls; not the real API).
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.Config;

import org.apache.commons.lang3.tuple.Pair;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The values a mod defined, in definition order, with their comments and the comments of their
 * sections. A loaded spec reads every value from its config (see ConfigTracker).
 */
public class ForgeConfigSpec {
    private static final Logger LOGGER = LogManager.getLogger();

    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> sectionComments;
    private volatile CommentedConfig config;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
        this.values = values;
        this.sectionComments = sectionComments;
        for (ConfigValue<?> value : values) {
            value.spec = this;
        }
    }

    /** From now on every value of this spec reads from the given config. */
    public void setConfig(CommentedConfig config) {
        // Forge's setConfig also corrects a config that does not match the spec and saves it when
        // it is a file config; this stub only stores it, so correct must be called separately.
        this.config = config;
    }

    /**
     * Resets every missing or invalid value of the config to its default (with a warning unless
     * quiet, as for a new file) and writes the comments of values and sections. Returns how many
     * changes were made.
     */
    public int correct(CommentedConfig config, boolean quiet) {
        // Entries that no value of the spec defines are left in place here, whereas Forge's
        // correct removes them and counts each removal.
        int changes = 0;
        for (ConfigValue<?> value : values) {
            for (int i = 1; i < value.path.size(); i++) {
                List<String> section = value.path.subList(0, i);
                Object present = config.get(section);
                if (present != null && !(present instanceof Config)) {
                    LOGGER.warn("Config entry {} should be a section, not {}; replacing it",
                            String.join(".", section), present);
                    config.remove(section);
                    changes++;
                }
            }
            Object present = config.get(value.path);
            if (!value.isValid(present)) {
                if (quiet) {
                    LOGGER.debug("Config value {} set to its default {}", value.name(), value.defaultValue);
                } else if (present == null) {
                    LOGGER.warn("Config value {} is missing; setting it to its default {}",
                            value.name(), value.defaultValue);
                } else {
                    LOGGER.warn("Config value {} = {} is invalid; resetting it to its default {}",
                            value.name(), present, value.defaultValue);
                }
                config.set(value.path, value.defaultCopy());
                changes++;
            }
            if (value.comment != null && !value.comment.equals(config.getComment(value.path))) {
                config.setComment(value.path, value.comment);
                changes++;
            }
        }
        for (Map.Entry<List<String>, String> section : sectionComments.entrySet()) {
            if (config.get(section.getKey()) instanceof Config
                    && !section.getValue().equals(config.getComment(section.getKey()))) {
                config.setComment(section.getKey(), section.getValue());
                changes++;
            }
        }
        return changes;
    }

    /** Defines the values of a spec; push/pop open and close sections. */
    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        private String pendingComment;

        /** The comment of the next value defined or the next section pushed. */
        public Builder comment(String... comment) {
            pendingComment = String.join("\n", comment);
            return this;
        }

        public Builder push(String name) {
            currentPath.addAll(split(name));
            if (pendingComment != null) {
                sectionComments.put(new ArrayList<>(currentPath), pendingComment);
                pendingComment = null;
            }
            return this;
        }

        public Builder pop() {
            if (currentPath.isEmpty()) {
                // Forge throws IllegalArgumentException for a pop with nothing pushed, not
                // IllegalStateException as here.
                throw new IllegalStateException("pop() without a matching push()");
            }
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(path(name), defaultValue, takeComment()));
        }

        /** As in Forge's files, the comment gets a last line "Range: min ~ max". */
        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            // Forge writes "Range: > min" when max is Integer.MAX_VALUE and "Range: < max" when
            // min is Integer.MIN_VALUE; this stub always writes "min ~ max".
            String range = "Range: " + min + " ~ " + max;
            String comment = takeComment();
            return add(new IntValue(path(name), defaultValue, min, max, comment == null ? range : comment + "\n" + range));
        }

        public <T> ConfigValue<List<? extends T>> defineList(String name, List<? extends T> defaultValue,
                Predicate<Object> elementValidator) {
            Predicate<Object> validator = o -> o instanceof List && ((List<?>) o).stream().allMatch(elementValidator);
            return add(new ConfigValue<List<? extends T>>(path(name), defaultValue, validator, takeComment()));
        }

        /** Runs the given definitions on this builder, then builds the spec from them. */
        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> definitions) {
            T result = definitions.apply(this);
            return Pair.of(result, build());
        }

        public ForgeConfigSpec build() {
            if (!currentPath.isEmpty()) {
                throw new IllegalStateException("Section " + String.join(".", currentPath) + " was pushed but never popped");
            }
            return new ForgeConfigSpec(new ArrayList<>(values), new LinkedHashMap<>(sectionComments));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }

        private List<String> path(String name) {
            List<String> path = new ArrayList<>(currentPath);
            path.addAll(split(name));
            return Collections.unmodifiableList(path);
        }

        private String takeComment() {
            String comment = pendingComment;
            pendingComment = null;
            return comment;
        }

        private static List<String> split(String name) {
            return Arrays.asList(name.split("\\."));
        }
    }

    /** One value of a spec; get() returns the value of the loaded config file. */
    public static class ConfigValue<T> {
        private final List<String> path;
        private final T defaultValue;
        private final Predicate<Object> validator;
        private final String comment;
        private ForgeConfigSpec spec;

        ConfigValue(List<String> path, T defaultValue, Predicate<Object> validator, String comment) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.validator = validator;
            this.comment = comment;
        }

        @SuppressWarnings("unchecked")
        public T get() {
            CommentedConfig loaded = spec == null ? null : spec.config;
            if (loaded == null) {
                throw new IllegalStateException("Cannot get config value " + name() + " before the config is loaded");
            }
            // Forge's get falls back to the default value when the path is missing; this stub
            // returns null then.
            return (T) loaded.get(path);
        }

        boolean isValid(Object value) {
            return value != null && validator.test(value);
        }

        Object defaultCopy() {
            return defaultValue instanceof List ? new ArrayList<Object>((List<?>) defaultValue) : defaultValue;
        }

        String name() {
            return String.join(".", path);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue, String comment) {
            super(path, defaultValue, o -> o instanceof Boolean, comment);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, int defaultValue, int min, int max, String comment) {
            super(path, defaultValue, o -> o instanceof Integer && (Integer) o >= min && (Integer) o <= max, comment);
        }
    }
}
