// Stand-in for Mine Mine no Mi's entity stats data (written from the mod's calls; not the real mod).
package xyz.pixelatedw.mineminenomi.data.entity.entitystats;

import net.minecraft.util.ResourceLocation;

public class EntityStatsBase implements IEntityStats {
    public static final ResourceLocation SWORDSMAN = new ResourceLocation("mineminenomi", "swordsman");
    public static final ResourceLocation BLACK_LEG = new ResourceLocation("mineminenomi", "black_leg");
    public static final ResourceLocation BRAWLER = new ResourceLocation("mineminenomi", "brawler");

    private double doriki;
    private ResourceLocation fightingStyle;

    @Override
    public double getDoriki() {
        return doriki;
    }

    @Override
    public void setDoriki(double doriki) {
        this.doriki = doriki;
    }

    @Override
    public ResourceLocation getFightingStyle() {
        return fightingStyle;
    }

    @Override
    public void setFightingStyle(ResourceLocation style) {
        this.fightingStyle = style;
    }

    @Override
    public boolean isSwordsman() {
        return SWORDSMAN.equals(fightingStyle);
    }

    @Override
    public boolean isBlackLeg() {
        return BLACK_LEG.equals(fightingStyle);
    }

    @Override
    public boolean isBrawler() {
        return BRAWLER.equals(fightingStyle);
    }
}
