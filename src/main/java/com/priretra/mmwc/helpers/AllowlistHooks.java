/*
 * Decides whether an item stack or item may stand in for a weapon class by matching its registry
 * id against string lists read from MMWCConfig.COMMON. Each public per-ability method picks one
 * config list and passes it to isAllowlisted(ItemStack, ...). That method unwraps the stack to its
 * Item and hands the registry name to matchesAllowlistedId for token matching. The blacklist
 * methods use the same matching, so a true result there means the item is listed on that
 * blacklist. The class holds no state, and every call reads the current config value.
 */
package com.priretra.mmwc.helpers;

import com.priretra.mmwc.config.MMWCConfig;

import java.util.List;
import java.util.Locale;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.SwordItem;
import net.minecraft.util.ResourceLocation;

/**
 * Centralized allowlist checks used by mixins.
 * This keeps registry-name resolution and tolerant matching
 * out of the individual injection callbacks.
 */
public final class AllowlistHooks {
    /**
     * Private constructor, since the class only holds static checks.
     */
    private AllowlistHooks() {
    }

    public static boolean isBrawlerBlackLegRyusokenAllowed(ItemStack stack) {
        // An empty hand always counts as unarmed.
        if (stack == null || stack.func_190926_b()) {
            return true;
        }

        // A held item is accepted only when its id matches an entry of unarmedAllowlist, so an
        // empty list rejects every held item while bare hands still pass.
        return isAllowlisted(stack, MMWCConfig.COMMON.unarmedAllowlist.get());
    }

    public static boolean isSniperTwinShooterAllowed(ItemStack stack) {
        return isAllowlisted(stack, MMWCConfig.COMMON.bowAllowlist.get());
    }

    public static boolean isArtOfWeatherAllowed(ItemStack stack) {
        // Returns false for null or empty stacks, so with nothing held the allowlist branch of
        // ArtOfWeatherHelperMixin is never reached.
        if (stack == null || stack.func_190926_b()) {
            return false;
        }

        return isAllowlisted(stack, MMWCConfig.COMMON.climaTactAllowlist.get());
    }

    public static boolean isSwordsmanSantoryuNitoryuAllowed(ItemStack stack) {
        return isAllowlisted(stack, MMWCConfig.COMMON.swordAllowlist.get());
    }

    public static boolean isHasshokenBludgeonAllowed(ItemStack stack) {
        return isAllowlisted(stack, MMWCConfig.COMMON.bluntAllowlist.get());
    }

    public static boolean isDualAxeAllowlisted(ItemStack stack) {
        return isAllowlisted(stack, MMWCConfig.COMMON.dualAxeAllowlist.get());
    }

    /**
     * Uses the same matcher as the allowlist checks, so true means the item's id appears in
     * dualAxeBlacklist; an empty blacklist yields false and excludes nothing.
     */
    public static boolean isDualAxeBlacklisted(ItemStack stack) {
        return isAllowlisted(stack, MMWCConfig.COMMON.dualAxeBlacklist.get());
    }

    public static boolean isDaggerAllowlisted(ItemStack stack) {
        return isAllowlisted(stack, MMWCConfig.COMMON.daggerAllowlist.get());
    }

    public static boolean isDaggerBlacklisted(ItemStack stack) {
        return isAllowlisted(stack, MMWCConfig.COMMON.daggerBlacklist.get());
    }

    public static boolean isTwinBarrelAllowlisted(ItemStack stack) {
        return isAllowlisted(stack, MMWCConfig.COMMON.twinBarrelAllowlist.get());
    }

    public static boolean isSantoryuThirdSwordAllowlisted(ItemStack stack) {
        return isAllowlisted(stack, MMWCConfig.COMMON.santoryuThirdSwordAllowlist.get());
    }

    public static boolean isSantoryuMouthSwordAllowed(Item item) {
        if (item == null) {
            return false;
        }

        // Any SwordItem qualifies; otherwise the sword or third-sword allowlists decide.
        if (item instanceof SwordItem) {
            return true;
        }

        // Either list is enough, and both go through the same tolerant matcher, so a wildcard
        // token in either list accepts every item.
        return isAllowlisted(item, MMWCConfig.COMMON.swordAllowlist.get())
            || isAllowlisted(item, MMWCConfig.COMMON.santoryuThirdSwordAllowlist.get());
    }

    /**
     * Stack overload: a null or empty stack gives false before the call is handed to the Item
     * overload.
     */
    public static boolean isSantoryuMouthSwordAllowed(ItemStack stack) {
        if (stack == null || stack.func_190926_b()) {
            return false;
        }

        return isSantoryuMouthSwordAllowed(stack.func_77973_b());
    }

    public static boolean isGreatSwordAllowlisted(ItemStack stack) {
        return isAllowlisted(stack, MMWCConfig.COMMON.greatswordAllowlist.get());
    }

    public static boolean isGreatSwordBlacklisted(ItemStack stack) {
        return isAllowlisted(stack, MMWCConfig.COMMON.greatswordBlacklist.get());
    }

    public static boolean isSpearAllowlisted(ItemStack stack) {
        return isAllowlisted(stack, MMWCConfig.COMMON.spearAllowlist.get());
    }

    public static boolean isSpearBlacklisted(ItemStack stack) {
        return isAllowlisted(stack, MMWCConfig.COMMON.spearBlacklist.get());
    }

    /**
     * A null or empty stack, or a null or empty list, returns false, so an unconfigured list never
     * accepts anything.
     */
    public static boolean isAllowlisted(ItemStack stack, List<? extends String> entries) {
        if (stack == null || stack.func_190926_b()) {
            return false;
        }

        if (entries == null || entries.isEmpty()) {
            return false;
        }

        return isAllowlisted(stack.func_77973_b(), entries);
    }

    public static boolean isAllowlisted(Item item, List<? extends String> entries) {
        if (item == null || entries == null || entries.isEmpty()) {
            return false;
        }

        // Items without a registry name cannot be matched by id and are rejected.
        ResourceLocation key = item.getRegistryName();
        if (key == null) {
            return false;
        }

        return matchesAllowlistedId(key, entries);
    }

    // Matches exact ids, wildcard tokens and namespace wildcards ("modid:*"), case-insensitively;
    // each entry may hold several comma-separated tokens.
    private static boolean matchesAllowlistedId(ResourceLocation key, List<? extends String> entries) {
        // The full namespace:path id is lowercased once so that every token comparison below is
        // case-insensitive.
        String idLower = key.toString().toLowerCase(Locale.ROOT);

        for (String entry : entries) {
            if (entry == null || entry.isEmpty()) {
                continue;
            }

            // Example: the entry "Minecraft:*, foo:bar" splits into two tokens. For the id
            // minecraft:iron_sword, the first token trims and lowercases to minecraft:*, its
            // namespace minecraft matches the id prefix minecraft:, and the method returns true.
            String[] tokens = entry.split(",");
            for (String token : tokens) {
                String candidate = token.trim();
                if (candidate.isEmpty()) {
                    continue;
                }

                // A wildcard token accepts any item and ends the scan at once.
                if (isWildcard(candidate)) {
                    return true;
                }

                String candidateLower = candidate.toLowerCase(Locale.ROOT);
                if (candidateLower.endsWith(":*")) {
                    // Strips the trailing ":*". A bare ":*" leaves an empty namespace, which is
                    // skipped so that it cannot match every id.
                    String modid = candidateLower.substring(0, candidateLower.length() - 2);
                    if (!modid.isEmpty() && idLower.startsWith(modid + ":")) {
                        return true;
                    }
                }

                // Otherwise only an exact match on the full id counts, so a path without a
                // namespace, such as iron_sword, never matches.
                if (candidateLower.equals(idLower)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Treats "*", "all" and "any" as match-everything tokens, in any case and with surrounding
     * spaces ignored.
     */
    private static boolean isWildcard(String value) {
        if (value == null) {
            return false;
        }

        String candidate = value.trim();
        return "*".equals(candidate)
            || "all".equalsIgnoreCase(candidate)
            || "any".equalsIgnoreCase(candidate);
    }
}
