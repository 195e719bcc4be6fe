// Stand-in for Forge's ItemAttributeModifierEvent: the modifiers a stack gives in a slot, which
// listeners may change; the caller gets them back.
package net.minecraftforge.event;

import com.google.common.collect.Multimap;

import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class ItemAttributeModifierEvent extends Event {
    private final ItemStack stack;
    private final EquipmentSlotType slotType;
    private final Multimap<Attribute, AttributeModifier> modifiers;

    public ItemAttributeModifierEvent(ItemStack stack, EquipmentSlotType slotType,
                                      Multimap<Attribute, AttributeModifier> modifiers) {
        this.stack = stack;
        this.slotType = slotType;
        this.modifiers = modifiers;
    }

    public ItemStack getItemStack() {
        return stack;
    }

    public EquipmentSlotType getSlotType() {
        return slotType;
    }

    /**
     * Forge returns an unmodifiable view and copies the map on the first change; this stub exposes
     * and edits the caller's multimap directly.
     */
    public Multimap<Attribute, AttributeModifier> getModifiers() {
        return modifiers;
    }

    public boolean addModifier(Attribute attribute, AttributeModifier modifier) {
        return modifiers.put(attribute, modifier);
    }

    public boolean removeModifier(Attribute attribute, AttributeModifier modifier) {
        return modifiers.remove(attribute, modifier);
    }
}
