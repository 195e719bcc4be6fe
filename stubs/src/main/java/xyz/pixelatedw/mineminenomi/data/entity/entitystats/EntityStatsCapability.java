// Stand-in for Mine Mine no Mi's EntityStatsCapability (written from the mod's calls; not the real mod).
package xyz.pixelatedw.mineminenomi.data.entity.entitystats;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.entity.LivingEntity;

public class EntityStatsCapability {
    private static final Map<LivingEntity, IEntityStats> STATS = Collections.synchronizedMap(new WeakHashMap<>());

    /** The entity's stats, created empty on first use. */
    public static IEntityStats get(LivingEntity entity) {
        return STATS.computeIfAbsent(entity, e -> new EntityStatsBase());
    }
}
