// Stand-in for Minecraft 1.16.5's PlayerEntity: an inventory, attacks and ticks, which post Forge's
// AttackEntityEvent and PlayerTickEvent as the game does.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.fml.LogicalSide;

public class PlayerEntity extends LivingEntity {
    /** The main inventory's stacks (the hands are held apart from it in this stand-in). */
    public final List<ItemStack> inventory = new ArrayList<>();

    public PlayerEntity(World world) {
        super(world);
    }

    /** attackTargetEntityWithCurrentItem */
    public void func_71059_n(Entity target) {
        MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target));
    }

    /** One tick of this player on the given side: the START phase, then the END phase. */
    public void tick(LogicalSide side) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this, side));
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this, side));
    }
}
