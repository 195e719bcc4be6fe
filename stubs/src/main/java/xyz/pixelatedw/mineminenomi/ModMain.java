// Stand-in for Mine Mine no Mi's main mod class (written from the mod's calls; not the real mod).
package xyz.pixelatedw.mineminenomi;

import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

@Mod("mineminenomi")
public class ModMain {
    public static boolean hasCuriosInstalled() {
        return ModList.get().isLoaded("curios");
    }
}
