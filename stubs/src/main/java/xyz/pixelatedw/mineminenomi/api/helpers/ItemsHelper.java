// Stand-in for Mine Mine no Mi's ItemsHelper (written from the mod's calls; not the real mod).
package xyz.pixelatedw.mineminenomi.api.helpers;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BowItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.SwordItem;
import net.minecraft.util.ResourceLocation;

import xyz.pixelatedw.mineminenomi.items.weapons.ClimaTactItem;

public class ItemsHelper {
    /** The blunt weapons of this stand-in, by registry name. */
    private static final Set<ResourceLocation> BLUNT_WEAPONS = new HashSet<>(Arrays.asList(
            new ResourceLocation("mineminenomi", "kanabo"),
            new ResourceLocation("mineminenomi", "mace"),
            new ResourceLocation("mineminenomi", "hammer")));

    public static boolean isBow(ItemStack stack) {
        return !stack.func_190926_b() && stack.func_77973_b() instanceof BowItem;
    }

    public static boolean isClimaTact(ItemStack stack) {
        return !stack.func_190926_b() && stack.func_77973_b() instanceof ClimaTactItem;
    }

    public static boolean isSword(ItemStack stack) {
        return !stack.func_190926_b() && stack.func_77973_b() instanceof SwordItem;
    }

    public static boolean isBlunt(ItemStack stack) {
        return !stack.func_190926_b() && BLUNT_WEAPONS.contains(stack.func_77973_b().getRegistryName());
    }

    /** The number of the item in a player's inventory; other entities have none. */
    public static int countItemInInventory(LivingEntity entity, Item item) {
        int count = 0;
        if (entity instanceof PlayerEntity) {
            for (ItemStack stack : ((PlayerEntity) entity).inventory) {
                if (!stack.func_190926_b() && stack.func_77973_b() == item) {
                    count += stack.getCount();
                }
            }
        }
        return count;
    }
}
