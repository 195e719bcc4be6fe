/*
 * Builds client-side item tooltips that add a colored bonus line for each weapon bonus the viewing
 * player currently qualifies for, and strip that line when they do not. onTooltipRender reads the
 * player's stats capability and checks the swordsman bonus first. Only when the addon is loaded
 * and a fighting style is set does it go on to each style bonus in turn. Each check pairs the
 * player's style with the config whitelist and blacklist through WeaponBonusEvents.isAllowed, plus
 * a default weapon-type test, and passes the outcome to handleTooltip.
 */
package com.priretra.mmwc.events;

import com.priretra.mmwc.WeaponsConfig;
import com.priretra.mmwc.config.MMWCConfig;
import com.priretra.mmwc.helpers.AllowlistHooks;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.api.helpers.ItemsHelper;
import xyz.pixelatedw.mineminenomi.data.entity.entitystats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.entitystats.IEntityStats;

/**
 * Dist.CLIENT limits registration to the client, where the static handler below is subscribed to
 * the Forge event bus.
 */
@Mod.EventBusSubscriber(modid = WeaponsConfig.MOD_ID, value = Dist.CLIENT)
public final class WeaponBonusClientEvents {
    private WeaponBonusClientEvents() {}

    /**
     * LOWEST priority makes this run after other tooltip listeners, so its lines come last and its
     * removals also see lines those listeners added.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onTooltipRender(ItemTooltipEvent event) {
        // With the config toggle off, the handler returns before touching the tooltip, so it
        // neither adds nor removes any line.
        if (!MMWCConfig.COMMON.enableBonusTooltips.get()) return;
        final PlayerEntity player = event.getPlayer();
        // Without a player there are no stats to judge the bonuses by.
        if (player == null) return;
        final ItemStack stack = event.getItemStack();
        if (stack == null || stack.func_190926_b()) return;

        // A player lacking the stats capability gets no bonus lines.
        final IEntityStats stats = EntityStatsCapability.get(player);
        if (stats == null) return;

        // Swordsman
        final boolean swordBasedMatch = WeaponBonusEvents.isSwordLike(stack);
        // Uses the swordsman flag or, with the addon, its swordsman style, as the bonus does, so
        // this line can appear alongside a style bonus.
        final boolean matchesSwordsman = WeaponBonusEvents.isSwordsman(stats) && WeaponBonusEvents.isAllowed(stack,
                MMWCConfig.COMMON.swordsmanWhitelist.get(), MMWCConfig.COMMON.swordsmanBlacklist.get(), swordBasedMatch);
        // The swordsman line is handled before the addon check, so it works even without the
        // addon.
        handleTooltip(event, matchesSwordsman, "item.swordsman_bonus", TextFormatting.GREEN);

        // Without the addon, no style line is added or removed.
        if (!WeaponBonusEvents.isCartAddonLoaded()) return;

        // No style set means none of the style checks below can match.
        final ResourceLocation style = stats.getFightingStyle();
        if (style == null) return;

        // Bludgeon
        final boolean matchesBludgeon = style.equals(WeaponBonusEvents.STYLE_BLUDGEON)
                && WeaponBonusEvents.isAllowed(stack, MMWCConfig.COMMON.bludgeonWhitelist.get(),
                MMWCConfig.COMMON.bludgeonBlacklist.get(), ItemsHelper.isBlunt(stack));
        // The default for bludgeon is ItemsHelper.isBlunt, not the sword test.
        handleTooltip(event, matchesBludgeon, "item.bludgeon_bonus", TextFormatting.BLUE);

        // Nitoryu
        final boolean matchesNitoryu = style.equals(WeaponBonusEvents.STYLE_NITORYU)
                && WeaponBonusEvents.isAllowed(stack, MMWCConfig.COMMON.nitoryuWhitelist.get(),
                MMWCConfig.COMMON.nitoryuBlacklist.get(), swordBasedMatch);
        // Nitoryu, santoryu, hasshoken and saber all reuse the swordBasedMatch value computed once
        // above.
        handleTooltip(event, matchesNitoryu, "item.nitoryu_bonus", TextFormatting.DARK_PURPLE);

        // Santoryu
        final boolean matchesSantoryu = style.equals(WeaponBonusEvents.STYLE_SANTORYU)
                && WeaponBonusEvents.isAllowed(stack, MMWCConfig.COMMON.santoryuWhitelist.get(),
                MMWCConfig.COMMON.santoryuBlacklist.get(), swordBasedMatch);
        handleTooltip(event, matchesSantoryu, "item.santoryu_bonus", TextFormatting.DARK_GREEN);

        // Dagger
        final boolean matchesDagger = style.equals(WeaponBonusEvents.STYLE_DAGGER)
                && WeaponBonusEvents.isAllowed(stack, MMWCConfig.COMMON.daggerBonusWhitelist.get(), MMWCConfig.COMMON.daggerBonusBlacklist.get(),
                WeaponBonusEvents.isCartDagger(stack));
        // Daggers use the addon's own dagger test as the default.
        handleTooltip(event, matchesDagger, "item.dagger_bonus", TextFormatting.GOLD);

        // Hasshoken
        final boolean matchesHasshoken = style.equals(WeaponBonusEvents.STYLE_HASSHOKEN)
                && WeaponBonusEvents.isAllowed(stack, MMWCConfig.COMMON.hasshokenWhitelist.get(),
                MMWCConfig.COMMON.hasshokenBlacklist.get(), swordBasedMatch);
        handleTooltip(event, matchesHasshoken, "item.hasshoken_bonus", TextFormatting.AQUA);

        // Saber
        final boolean matchesSaber = style.equals(WeaponBonusEvents.STYLE_SABER)
                && WeaponBonusEvents.isAllowed(stack, MMWCConfig.COMMON.saberWhitelist.get(),
                MMWCConfig.COMMON.saberBlacklist.get(), swordBasedMatch);
        handleTooltip(event, matchesSaber, "item.saber_bonus", TextFormatting.YELLOW);

        // Dual Axe
        final boolean matchesDualAxe = style.equals(WeaponBonusEvents.STYLE_DUAL_AXE)
                && WeaponBonusEvents.isAllowed(stack, MMWCConfig.COMMON.dualAxeBonusWhitelist.get(),
                MMWCConfig.COMMON.dualAxeBonusBlacklist.get(),
                !AllowlistHooks.isDualAxeBlacklisted(stack)
                && (WeaponBonusEvents.isCartAxe(stack) || AllowlistHooks.isDualAxeAllowlisted(stack)));
        // The whole hook expression is the default passed to isAllowed. An axe on the hook
        // blacklist therefore defaults to false even if isCartAxe is true, and a non-axe on the
        // hook allowlist defaults to true.
        handleTooltip(event, matchesDualAxe, "item.axe_bonus", TextFormatting.DARK_PURPLE);

        // Twin Barrel
        final boolean matchesTwinBarrel = style.equals(WeaponBonusEvents.STYLE_TWIN_BARREL)
                && WeaponBonusEvents.isAllowed(stack, MMWCConfig.COMMON.twinBarrelBonusWhitelist.get(),
                MMWCConfig.COMMON.twinBarrelBonusBlacklist.get(),
                ItemsHelper.isBow(stack) || AllowlistHooks.isTwinBarrelAllowlisted(stack));
        // Bows count by default, and the hook allowlist extends this to other items.
        handleTooltip(event, matchesTwinBarrel, "item.twin_barrel_bonus", TextFormatting.RED);

        // Great Blade
        final boolean matchesGreatBlade = WeaponBonusEvents.isGreatBladeBonusAllowed(stack, style);
        // Great blade delegates everything, including the style comparison, to a single helper, so
        // there is no style.equals here.
        handleTooltip(event, matchesGreatBlade, "item.great_blade_bonus", TextFormatting.GOLD);

        // Spear
        final boolean matchesSpear = style.equals(WeaponBonusEvents.STYLE_SPEAR)
                && WeaponBonusEvents.isAllowed(stack, MMWCConfig.COMMON.spearBonusWhitelist.get(),
                MMWCConfig.COMMON.spearBonusBlacklist.get(),
                !AllowlistHooks.isSpearBlacklisted(stack)
                && (WeaponBonusEvents.isCartSpear(stack) || AllowlistHooks.isSpearAllowlisted(stack)));
        // The spear default mirrors the dual axe default: the hook blacklist first, then the
        // addon's spear test or the hook allowlist.
        handleTooltip(event, matchesSpear, "item.spear_bonus", TextFormatting.DARK_PURPLE);
    }

    /**
     * Adds one colored bonus line, with a blank line before it, when matches is true.
     * Otherwise it removes lines that match that text.
     */
    private static void handleTooltip(ItemTooltipEvent event, boolean matches, String langKey, TextFormatting color) {
        // The color code is prefixed to the translated text, and both the duplicate check and the
        // removal compare against this exact colored string.
        final StringTextComponent bonusText = new StringTextComponent(color + "" + new TranslationTextComponent(langKey).getString());
        if (matches) {
            // The equality check keeps the line and its spacer from being added twice when an
            // equal component is already present.
            if (!event.getToolTip().contains(bonusText)) {
                event.getToolTip().add(new StringTextComponent("")); // Empty line for spacing
                event.getToolTip().add(bonusText);
            }
        } else {
            // Removal matches on the plain string, so a copy of the colored text added by any
            // listener is dropped.
            event.getToolTip().removeIf(line -> line.getString().equals(bonusText.getString()));
        }
    }
}
