// Stand-in for Minecraft 1.16.5's Item with Forge's registry name (written from the mod's calls;
// not the real API).
package net.minecraft.item;

import net.minecraft.util.ResourceLocation;

public class Item {
    private ResourceLocation registryName;
    private int maxDamage;

    public Item setRegistryName(String modId, String name) {
        this.registryName = new ResourceLocation(modId, name);
        return this;
    }

    public ResourceLocation getRegistryName() {
        return registryName;
    }

    /** Item.Properties.maxDamage: how much damage a stack of this item takes before it breaks. */
    public Item setMaxDamage(int maxDamage) {
        this.maxDamage = maxDamage;
        return this;
    }

    public int getMaxDamage() {
        return maxDamage;
    }

    @Override
    public String toString() {
        return String.valueOf(registryName);
    }
}
