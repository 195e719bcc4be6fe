// Stand-in for Minecraft 1.16.5's EquipmentSlotType (written from the mod's calls; not the real API).
package net.minecraft.inventory;

public enum EquipmentSlotType {
    MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD
}
