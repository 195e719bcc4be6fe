// Stand-in for Mine Mine no Mi's AbilityDataCapability (written from the mod's calls; not the real mod).
package xyz.pixelatedw.mineminenomi.data.entity.ability;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.entity.LivingEntity;

public class AbilityDataCapability {
    private static final Map<LivingEntity, IAbilityData> DATA = Collections.synchronizedMap(new WeakHashMap<>());

    /** The entity's ability data, created empty on first use. */
    public static IAbilityData get(LivingEntity entity) {
        return DATA.computeIfAbsent(entity, e -> new AbilityDataBase());
    }
}
