// Stand-in for Minecraft 1.16.5's EntityRayTraceResult (written from the mod's calls; not the real API).
package net.minecraft.util.math;

import net.minecraft.entity.Entity;

public class EntityRayTraceResult {
    private final Entity entity;

    public EntityRayTraceResult(Entity entity) {
        this.entity = entity;
    }

    /** getEntity: the entity hit, or null for a miss */
    public Entity func_216348_a() {
        return entity;
    }
}
