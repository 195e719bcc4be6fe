// Stand-in for Minecraft 1.16.5's DamageSource (written from the mod's calls; not the real API).
package net.minecraft.util;

public class DamageSource {
    private final String damageType;

    public DamageSource(String damageType) {
        this.damageType = damageType;
    }
}
