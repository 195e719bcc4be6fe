// Stand-in for Curios' SlotResult (written from the mod's calls; not the real API).
package top.theillusivec4.curios.api;

import net.minecraft.item.ItemStack;

/** The stack found in one curio slot. */
public final class SlotResult {
    private final ItemStack stack;

    public SlotResult(ItemStack stack) {
        this.stack = stack;
    }

    public ItemStack getStack() {
        return stack;
    }
}
