// Stand-in host example: one short scene played inside the host, as the game would play it, printing
// what the mod did. It adds its two example items to config/mmwc-common.toml when they are missing.
package standin.example;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;

import xyz.pixelatedw.mineminenomi.abilities.brawler.BrawlerPassiveBonusesAbility;
import xyz.pixelatedw.mineminenomi.data.entity.entitystats.EntityStatsBase;
import xyz.pixelatedw.mineminenomi.data.entity.entitystats.EntityStatsCapability;

public final class WeaponsScene {
    private WeaponsScene() {
    }

    public static void main(String[] args) {
        Path configDir = Paths.get("config");
        try (CommentedFileConfig config = CommentedFileConfig.builder(configDir.resolve("mmwc-common.toml")).preserveInsertionOrder().build()) {
            config.load();
            addEntry(config, "weapons.swordsman.item_whitelist", "examplemod:katana");
            addEntry(config, "weapons.allowlists.brawler_blackleg_ryusoken_items", "examplemod:iron_knuckles");
            config.save();
        }
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, configDir);

        World world = new World();
        PlayerEntity swordsman = player(world, EntityStatsBase.SWORDSMAN, 4000);
        ItemStack katana = new ItemStack(new Item().setRegistryName("examplemod", "katana"));
        swordsman.setItemStackToSlot(EquipmentSlotType.MAINHAND, katana);
        System.out.println("A swordsman with 4000 doriki equips examplemod:katana; its tag: " + katana.func_77978_p());
        System.out.println("Main-hand modifiers: " + katana.getAttributeModifiers(EquipmentSlotType.MAINHAND));
        System.out.println("Tooltip: " + katana.getTooltip(swordsman));

        PlayerEntity brawler = player(world, EntityStatsBase.BRAWLER, 2000);
        brawler.setItemStackToSlot(EquipmentSlotType.MAINHAND,
                new ItemStack(new Item().setRegistryName("examplemod", "iron_knuckles")));
        boolean passive = BrawlerPassiveBonusesAbility.INSTANCE.createAbility().getCheck().test(brawler);
        System.out.println("A brawler holding examplemod:iron_knuckles keeps the Brawler passive bonuses: " + passive);
    }

    private static PlayerEntity player(World world, ResourceLocation style, double doriki) {
        PlayerEntity player = new PlayerEntity(world);
        EntityStatsCapability.get(player).setFightingStyle(style);
        EntityStatsCapability.get(player).setDoriki(doriki);
        return player;
    }

    private static void addEntry(CommentedFileConfig config, String path, String id) {
        List<Object> entries = new ArrayList<>(config.<List<Object>>getOrElse(path, new ArrayList<>()));
        if (!entries.contains(id)) {
            entries.add(id);
            config.set(path, entries);
        }
    }
}
