// Stand-in for Minecraft 1.16.5's LivingEntity: its equipment. Putting a different stack in a slot
// posts Forge's LivingEquipmentChangeEvent, as the game does on the next tick.
package net.minecraft.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;

public class LivingEntity extends Entity {
    private final Map<EquipmentSlotType, ItemStack> equipment = new EnumMap<>(EquipmentSlotType.class);

    public LivingEntity(World world) {
        super(world);
    }

    public ItemStack getItemStackFromSlot(EquipmentSlotType slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemStackToSlot(EquipmentSlotType slot, ItemStack stack) {
        ItemStack from = getItemStackFromSlot(slot);
        equipment.put(slot, stack);
        if (from != stack) {
            MinecraftForge.EVENT_BUS.post(new LivingEquipmentChangeEvent(this, slot, from, stack));
        }
    }

    /** getHeldItemMainhand */
    public ItemStack func_184614_ca() {
        return getItemStackFromSlot(EquipmentSlotType.MAINHAND);
    }

    /** getHeldItemOffhand */
    public ItemStack func_184592_cb() {
        return getItemStackFromSlot(EquipmentSlotType.OFFHAND);
    }

    /** sendBreakAnimation: only the client's particles and sound, which this stand-in has none of. */
    public void func_213361_c(EquipmentSlotType slot) {
    }
}
