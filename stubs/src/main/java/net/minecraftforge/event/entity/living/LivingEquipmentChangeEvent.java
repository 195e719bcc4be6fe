// Stand-in for Forge's LivingEquipmentChangeEvent (written from the mod's calls; not the real API).
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.LivingEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class LivingEquipmentChangeEvent extends Event {
    private final LivingEntity entity;
    private final ItemStack to;

    /**
     * Slot and from are dropped; Forge keeps them for getSlot and getFrom.
     */
    public LivingEquipmentChangeEvent(LivingEntity entity, EquipmentSlotType slot, ItemStack from, ItemStack to) {
        this.entity = entity;
        this.to = to;
    }

    public LivingEntity getEntityLiving() {
        return entity;
    }

    public ItemStack getTo() {
        return to;
    }
}
