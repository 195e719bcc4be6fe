/*
 * Provides the base class for the integration tests, run through HostRunner. Before each test it
 * deletes the common config file and has Forge's ConfigTracker load the common configs from the
 * config folder. set edits one key of that file with night-config, saves it and reloads it the
 * same way. The remaining helpers build stacks, items and players, and every player is created in
 * this instance's world.
 */
package com.priretra.mmwc;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.SwordItem;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;
import net.mrmagicalcart.cartaddon.items.CartWeaponItem;

import org.junit.Before;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;
import org.junit.runner.RunWith;

import xyz.pixelatedw.mineminenomi.data.entity.entitystats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.entitystats.IEntityStats;

/**
 * Base of the tests: they run inside the host, and each starts from a fresh default
 * config/mmwc-common.toml, which a test edits as a server owner would, the game reloading it.
 */
@RunWith(HostRunner.class)
public abstract class HostTest {
    /**
     * Relative to the working directory; the start test in ModLoadingIT runs in a temporary folder
     * and finds config/mmwc-common.toml there.
     */
    protected static final Path CONFIG_DIR = Paths.get("config");
    protected static final Path CONFIG_FILE = CONFIG_DIR.resolve("mmwc-common.toml");
    /**
     * Prefix for the allowlist keys: ALLOW + "dagger_items" gives weapons.allowlists.dagger_items.
     */
    protected static final String ALLOW = "weapons.allowlists.";
    protected static final String UNARMED = ALLOW + "brawler_blackleg_ryusoken_items";

    /**
     * JUnit 4 makes a new test instance for each test method, so each test's entities go into a
     * fresh world; MineMineNoMiIT counts world.getEntities() relying on this.
     */
    protected final World world = new World();

    @Before
    public void defaultConfig() throws IOException {
        // Deleting first matters because set loads whatever file exists and adds to it;
        // deleteIfExists also covers a first run with no file.
        Files.deleteIfExists(CONFIG_FILE);
        reload();
    }

    protected static void reload() {
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, CONFIG_DIR);
    }

    /** Writes a value into the config file (a list when several or no String ids are given) and reloads it. */
    protected static void set(String path, Object... values) {
        // A single non-String is stored as is: set(path, 2) stores 2, and set(path, someList)
        // stores that list. Anything else becomes a list: set(path, "a") gives ["a"], and
        // set(path) gives [].
        Object value = values.length == 1 && !(values[0] instanceof String) ? values[0] : Arrays.asList(values);
        // try-with-resources closes the file config before reload. preserveInsertionOrder keeps
        // the keys in the order read, with new ones after them.
        try (CommentedFileConfig file = CommentedFileConfig.builder(CONFIG_FILE).preserveInsertionOrder().build()) {
            file.load();
            file.set(path, value);
            file.save();
        }
        // Reloads only after the file is saved and closed, so the mod reads the new value.
        reload();
    }

    /** The simple names of the mixins merged into a class, read from Mixin's marks on its methods. */
    protected static Set<String> mergedMixins(String className) throws ClassNotFoundException {
        // A TreeSet sorts the names and drops repeats when several methods come from the same
        // mixin.
        Set<String> mixins = new TreeSet<>();
        for (Method method : Class.forName(className).getDeclaredMethods()) {
            MixinMerged merged = method.getAnnotation(MixinMerged.class);
            if (merged != null) {
                // MixinMerged.mixin() holds the full class name; the text after the last dot is
                // kept, so a.b.ItemsHelperMixin becomes ItemsHelperMixin.
                mixins.add(merged.mixin().substring(merged.mixin().lastIndexOf('.') + 1));
            }
        }
        return mixins;
    }

    /** The text of the tooltip the game builds for the stack and player. */
    protected static List<String> tooltip(ItemStack stack, PlayerEntity player) {
        List<String> lines = new ArrayList<>();
        for (ITextComponent line : stack.getTooltip(player)) {
            lines.add(line.getString());
        }
        return lines;
    }

    /**
     * Each call builds a new Item, so two stacks from the same id share the registry name but not
     * the Item object.
     */
    protected static ItemStack stack(String id) {
        return new ItemStack(item(id));
    }

    protected static ItemStack sword(String path) {
        return new ItemStack(new SwordItem().setRegistryName("minecraft", path));
    }

    protected static ItemStack cart(CartWeaponItem.Kind kind, String path) {
        return new ItemStack(new CartWeaponItem(kind).setRegistryName("cartaddon", path));
    }

    protected static Item item(String id) {
        // The id must contain a colon: "mymod:toy" splits into mymod and toy, while an id without
        // one leaves parts[1] missing and throws.
        String[] parts = id.split(":");
        return new Item().setRegistryName(parts[0], parts[1]);
    }

    /**
     * style may be null, as the tests pass for a player with no fighting style; doriki is stored
     * as given.
     */
    protected PlayerEntity player(ResourceLocation style, double doriki) {
        PlayerEntity player = new PlayerEntity(world);
        IEntityStats stats = EntityStatsCapability.get(player);
        stats.setFightingStyle(style);
        stats.setDoriki(doriki);
        return player;
    }

    /**
     * Changes and returns the same player, so calls can be chained, and reusing a player changes
     * what earlier references hold.
     */
    protected static PlayerEntity holding(PlayerEntity player, ItemStack main) {
        player.setItemStackToSlot(EquipmentSlotType.MAINHAND, main);
        return player;
    }
}
