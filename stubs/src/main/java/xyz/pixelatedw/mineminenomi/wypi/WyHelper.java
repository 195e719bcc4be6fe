// Stand-in for Mine Mine no Mi's WyHelper (written from the mod's calls; not the real mod).
package xyz.pixelatedw.mineminenomi.wypi;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.EntityRayTraceResult;

public class WyHelper {
    /**
     * The entity the given entity looks at within the distance. The stand-in world has no
     * positions or geometry, so this is always a miss (a result without an entity).
     */
    public static EntityRayTraceResult rayTraceEntities(Entity entity, double distance) {
        return new EntityRayTraceResult(null);
    }
}
