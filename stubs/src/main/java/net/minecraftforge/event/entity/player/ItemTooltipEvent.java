// Stand-in for Forge's ItemTooltipEvent: the tooltip lines being built, which listeners may change.
package net.minecraftforge.event.entity.player;

import java.util.List;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.eventbus.api.Event;

public class ItemTooltipEvent extends Event {
    private final ItemStack stack;
    private final PlayerEntity player;
    private final List<ITextComponent> toolTip;

    /**
     * Forge's constructor also takes an ITooltipFlag, read by getFlags; this stub has neither.
     */
    public ItemTooltipEvent(ItemStack stack, PlayerEntity player, List<ITextComponent> toolTip) {
        this.stack = stack;
        this.player = player;
        this.toolTip = toolTip;
    }

    public ItemStack getItemStack() {
        return stack;
    }

    public PlayerEntity getPlayer() {
        return player;
    }

    public List<ITextComponent> getToolTip() {
        return toolTip;
    }
}
