// Stand-in for Mine Mine no Mi's ModDamageSource (written from the mod's calls; not the real mod).
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.util.DamageSource;

public class ModDamageSource extends DamageSource {
    public ModDamageSource(String damageType) {
        super(damageType);
    }
}
