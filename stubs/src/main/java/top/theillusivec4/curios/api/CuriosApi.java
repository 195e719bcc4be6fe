// Stand-in for Curios' CuriosApi (written from the mod's calls; not the real API).
package top.theillusivec4.curios.api;

import top.theillusivec4.curios.common.CuriosHelper;

public final class CuriosApi {
    private static final ICuriosHelper HELPER = new CuriosHelper();

    private CuriosApi() {
    }

    public static ICuriosHelper getCuriosHelper() {
        return HELPER;
    }
}
