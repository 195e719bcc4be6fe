/*
 * Checks, in a separate JVM without Cart Addon and Curios, that mmwc still loads and that
 * ItemsHelperMixin is merged into ItemsHelper. It also checks that nothing is merged into any Cart
 * Addon or Curios target.
 */
package com.priretra.mmwc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import net.minecraftforge.fml.ModList;

import org.junit.Test;

/** The mixins in a JVM of its own, where Cart Addon and Curios are absent (see the pom's executions). */
public class WithoutAddonsIT extends HostTest {
    @Test
    public void theModLoadsWithoutTheAddonsMixinsAndTheOthersStillApply() throws Exception {
        assertTrue(ModList.get().isLoaded("mmwc"));
        assertFalse(ModList.get().isLoaded("cartaddon") || ModList.get().isLoaded("curios"));
        assertTrue(mergedMixins("xyz.pixelatedw.mineminenomi.api.helpers.ItemsHelper").contains("ItemsHelperMixin"));
        for (String target : new String[] {"net.mrmagicalcart.cartaddon.api.helpers.AbilityLimits",
                "net.mrmagicalcart.cartaddon.api.helpers.CartItemsHelper",
                "net.mrmagicalcart.cartaddon.abilities.brawler2.ReworkedGenkotsuMeteorAbility",
                "net.mrmagicalcart.cartaddon.abilities.ryusoken.RyusokenBonusesAbility",
                "top.theillusivec4.curios.common.CuriosHelper"}) {
            // The target is the assertion message, so a failure names the class; an empty set
            // means no mixin was merged there.
            assertEquals(target, Collections.emptySet(), mergedMixins(target));
        }
    }
}
