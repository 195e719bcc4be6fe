/*
 * Runs in its own JVM with Curios present and Cart Addon absent. It checks that only the base
 * swordsman bonus and its tooltip line are given, and that a stack cannot be placed in Curios's
 * mouth slot.
 */
package com.priretra.mmwc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.ModList;

import org.junit.Test;

import top.theillusivec4.curios.api.CuriosApi;

import xyz.pixelatedw.mineminenomi.data.entity.entitystats.EntityStatsBase;

/** Bonuses, tooltips and the mouth slot in a JVM of its own, where Curios is present and Cart Addon absent. */
public class WithoutCartAddonIT extends HostTest {
    @Test
    public void onlyTheSwordsmanBonusAndLineAreGiven() {
        assertFalse(ModList.get().isLoaded("cartaddon"));
        ItemStack sword = sword("iron_sword");
        PlayerEntity swordsman = holding(player(EntityStatsBase.SWORDSMAN, 4000), sword);
        // iron_sword is on no list here, yet it earns 0.1, the default for swords.
        assertEquals(0.1D, sword.func_77978_p().func_74769_h("swordsmanBonus"), 1e-9);
        assertEquals(Arrays.asList("minecraft:iron_sword", "", "\u00a7aSwordsman Bonus"), tooltip(sword, swordsman));

        ItemStack other = sword("iron_sword");
        // Cart Addon's nitoryu style is named although the addon is absent, so the stack gets no
        // tag and its tooltip keeps only the name.
        PlayerEntity nitoryu = holding(player(new ResourceLocation("cartaddon", "nitoryu"), 4000), other);
        assertFalse(other.func_77942_o());
        assertEquals(Arrays.asList("minecraft:iron_sword"), tooltip(other, nitoryu));
    }

    @Test
    public void noMouthTagIsGivenWithoutCartAddon() {
        assertTrue(ModList.get().isLoaded("curios"));
        // False means the sword was not placed in mouth slot 0, for a player with no style and
        // zero doriki.
        assertFalse(CuriosApi.getCuriosHelper().setCurio(player(null, 0), "mouth", 0, sword("iron_sword")));
    }
}
