// Stand-in for Minecraft 1.16.5's TranslationTextComponent: the key translated with the
// assets/<mod id>/lang/en_us.json files of the present mods, or the key itself when none has it.
package net.minecraft.util.text;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.fml.ModList;

public class TranslationTextComponent implements ITextComponent {
    private static Map<String, String> language;

    private final String key;

    public TranslationTextComponent(String key) {
        this.key = key;
    }

    @Override
    public String getString() {
        String text = language().get(key);
        return text != null ? text : key;
    }

    public String getKey() {
        return key;
    }

    /**
     * Minecraft looks keys up in the current language map, vanilla strings included; this stub
     * reads only the en_us.json files of ModList's mods, once, and a later file overwrites an
     * earlier key.
     */
    private static synchronized Map<String, String> language() {
        if (language == null) {
            Map<String, String> entries = new HashMap<>();
            ClassLoader loader = TranslationTextComponent.class.getClassLoader();
            for (String modId : ModList.get().getModIds()) {
                try {
                    Enumeration<URL> files = loader.getResources("assets/" + modId + "/lang/en_us.json");
                    while (files.hasMoreElements()) {
                        try (Reader reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                            Map<?, ?> file = new Gson().fromJson(reader, Map.class);
                            file.forEach((k, v) -> entries.put(String.valueOf(k), String.valueOf(v)));
                        }
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
            language = entries;
        }
        return language;
    }

    @Override
    public String toString() {
        return getString();
    }
}
