// Stand-in for Minecraft 1.16.5's ItemStack: an item, a count, a damage and an NBT tag. Asking it
// for attribute modifiers or a tooltip posts Forge's events, as the game does.
package net.minecraft.item;

import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    private int count;
    private CompoundNBT tag;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    /** isEmpty */
    public boolean func_190926_b() {
        return this == EMPTY || item == null || count <= 0;
    }

    /** getItem */
    public Item func_77973_b() {
        return item;
    }

    public int getCount() {
        return count;
    }

    /** hasTag */
    public boolean func_77942_o() {
        return tag != null;
    }

    /** getTag */
    public CompoundNBT func_77978_p() {
        return tag;
    }

    /** getOrCreateTag */
    public CompoundNBT func_196082_o() {
        if (tag == null) {
            tag = new CompoundNBT();
        }
        return tag;
    }

    public int getDamage() {
        return tag == null ? 0 : tag.func_74762_e("Damage");
    }

    /** damageItem: a damageable stack takes the damage and breaks (calling onBroken) at its maximum. */
    public <T extends LivingEntity> void func_222118_a(int amount, T entity, Consumer<T> onBroken) {
        if (func_190926_b() || item.getMaxDamage() <= 0) {
            return;
        }
        int damage = getDamage() + amount;
        func_196082_o().func_74768_a("Damage", damage);
        if (damage >= item.getMaxDamage()) {
            onBroken.accept(entity);
            count--;
            tag.func_74768_a("Damage", 0);
        }
    }

    /** The stack's attribute modifiers for a slot, as the event's listeners leave them. */
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlotType slot) {
        ItemAttributeModifierEvent event = new ItemAttributeModifierEvent(this, slot, LinkedHashMultimap.create());
        MinecraftForge.EVENT_BUS.post(event);
        return event.getModifiers();
    }

    /** The tooltip lines for a player, as the event's listeners leave them; the first is the name. */
    public List<ITextComponent> getTooltip(PlayerEntity player) {
        List<ITextComponent> lines = new ArrayList<>();
        lines.add(new StringTextComponent(String.valueOf(item.getRegistryName())));
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines));
        return lines;
    }

    @Override
    public String toString() {
        return count + " " + item;
    }
}
