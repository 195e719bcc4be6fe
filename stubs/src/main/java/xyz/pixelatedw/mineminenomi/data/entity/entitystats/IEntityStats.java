// Stand-in for Mine Mine no Mi's IEntityStats (written from the mod's calls; not the real mod).
package xyz.pixelatedw.mineminenomi.data.entity.entitystats;

import net.minecraft.util.ResourceLocation;

public interface IEntityStats {
    double getDoriki();

    void setDoriki(double doriki);

    /** The fighting style's id, or null for none. */
    ResourceLocation getFightingStyle();

    void setFightingStyle(ResourceLocation style);

    boolean isSwordsman();

    boolean isBlackLeg();

    boolean isBrawler();
}
