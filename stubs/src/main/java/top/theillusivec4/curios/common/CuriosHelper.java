// Stand-in for Curios' CuriosHelper (written from the mod's calls; not the real Curios).
package top.theillusivec4.curios.common;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.entity.LivingEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import top.theillusivec4.curios.api.ICuriosHelper;
import top.theillusivec4.curios.api.SlotResult;

/** Keeps one stack per entity, slot name and index. */
public class CuriosHelper implements ICuriosHelper {
    /**
     * Tags come only from addCurioTag calls; real Curios reads them from the item's curios item
     * tags.
     */
    private final Map<Item, Set<String>> curioTags = new HashMap<>();
    private final Map<LivingEntity, Map<String, ItemStack>> curios = new WeakHashMap<>();

    @Override
    public Set<String> getCurioTags(Item item) {
        Set<String> tags = curioTags.get(item);
        if (tags == null) {
            return new HashSet<>();
        }
        return new HashSet<>(tags);
    }

    @Override
    public void addCurioTag(Item item, String slot) {
        curioTags.computeIfAbsent(item, key -> new HashSet<>()).add(slot);
    }

    @Override
    public boolean setCurio(LivingEntity entity, String slot, int index, ItemStack stack) {
        // Any non-negative index works here; real Curios gives each entity a set number of slots.
        if (index < 0) {
            return false;
        }
        Map<String, ItemStack> slots = curios.computeIfAbsent(entity, key -> new HashMap<>());
        if (stack == null || stack.func_190926_b()) {
            slots.remove(key(slot, index));
            return true;
        }
        if (!getCurioTags(stack.func_77973_b()).contains(slot)) {
            return false;
        }
        slots.put(key(slot, index), stack);
        return true;
    }

    @Override
    public Optional<SlotResult> findCurio(LivingEntity entity, String slot, int index) {
        Map<String, ItemStack> slots = curios.get(entity);
        if (slots == null) {
            return Optional.empty();
        }
        ItemStack stack = slots.get(key(slot, index));
        if (stack == null || stack.func_190926_b()) {
            return Optional.empty();
        }
        return Optional.of(new SlotResult(stack));
    }

    private static String key(String slot, int index) {
        return slot + "#" + index;
    }
}
