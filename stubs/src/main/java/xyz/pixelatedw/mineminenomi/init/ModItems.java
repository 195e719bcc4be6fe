// Stand-in for Mine Mine no Mi's ModItems (written from the mod's calls; not the real mod).
package xyz.pixelatedw.mineminenomi.init;

import java.util.function.Supplier;

import net.minecraft.item.Item;

public class ModItems {
    private static final Item CANNON_BALL_ITEM = new Item().setRegistryName("mineminenomi", "cannon_ball");

    /** The registered cannon ball item, "mineminenomi:cannon_ball". */
    public static final Supplier<Item> CANNON_BALL = () -> CANNON_BALL_ITEM;
}
