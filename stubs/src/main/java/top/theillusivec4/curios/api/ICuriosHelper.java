// Stand-in for Curios' ICuriosHelper (written from the mod's calls; not the real API).
package top.theillusivec4.curios.api;

import java.util.Optional;
import java.util.Set;

import net.minecraft.entity.LivingEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public interface ICuriosHelper {
    /** The slot names the item may go into (its curio tags, e.g. "mouth"). */
    Set<String> getCurioTags(Item item);

    /** Gives the item the curio tag of a slot, as a curios:<slot> item tag does. */
    void addCurioTag(Item item, String slot);

    /**
     * Puts the stack into the entity's slot (name, index). It is taken only when getCurioTags of
     * its item holds the slot's name; an empty stack clears the slot. Returns whether it was taken.
     */
    boolean setCurio(LivingEntity entity, String slot, int index, ItemStack stack);

    /** The non-empty stack in the entity's slot (name, index), if any. */
    Optional<SlotResult> findCurio(LivingEntity entity, String slot, int index);
}
