/*
 * Grants fighting-style weapon bonuses in two steps joined by the item's NBT tag. When an entity's
 * equipment changes, onItemChange checks the entity's stats and fighting style against each
 * style's item rules. Those rules are config allow and deny lists laid over a per-style default.
 * It then writes or removes one double per bonus key on the incoming stack, mostly scaled from
 * doriki. When main-hand attribute modifiers are built for a stack, onAttributesChange reads those
 * keys back and adds or removes a modifier with a fixed UUID per bonus. Stored values are
 * rewritten only when an equipment change hands that stack in as the new item.
 */
package com.priretra.mmwc.events;

import com.priretra.mmwc.WeaponsConfig;
import com.priretra.mmwc.config.MMWCConfig;
import com.priretra.mmwc.helpers.AllowlistHooks;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.api.helpers.FightingStyleHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.ItemsHelper;
import xyz.pixelatedw.mineminenomi.data.entity.entitystats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.entitystats.IEntityStats;

@Mod.EventBusSubscriber(modid = WeaponsConfig.MOD_ID)
public final class WeaponBonusEvents {
    /**
     * Tag keys shared by the writer (onItemChange) and the reader (onAttributesChange); renaming
     * one leaves values already stored on stacks under the old key unread.
     */
    private static final String KEY_SWORDSMAN = "swordsmanBonus";
    private static final String KEY_BLUDGEON = "bludgeonBonus";
    private static final String KEY_SANTORYU = "santoryuBonus";
    private static final String KEY_NITORYU_SPEED = "nitoryuSpeedBonus";
    private static final String KEY_NITORYU_ATTACK = "nitoryuAttackBonus";
    private static final String KEY_DAGGER = "daggerBonus";
    private static final String KEY_DAGGER_SPEED = "daggerSpeedBonus";
    private static final String KEY_HASSHOKEN = "hasshokenBonus";
    private static final String KEY_SABER_SPEED = "saberSpeedBonus";
    private static final String KEY_SABER_ATTACK = "saberAttackBonus";
    private static final String KEY_AXE = "axeBonus";
    private static final String KEY_GREAT_BLADE_SPEED = "greatBladeSpeedBonus";
    private static final String KEY_GREAT_BLADE_ATTACK = "greatBladeAttackBonus";
    private static final String KEY_SPEAR = "spearBonus";

    /**
     * Fighting-style ids compared against stats.getFightingStyle() with equals, so namespace and
     * path must both match.
     */
    private static final ResourceLocation STYLE_CART_SWORDSMAN = new ResourceLocation("cartaddon", "swordsman");
    static final ResourceLocation STYLE_BLUDGEON = new ResourceLocation("cartaddon", "bludgeon");
    static final ResourceLocation STYLE_NITORYU = new ResourceLocation("cartaddon", "nitoryu");
    static final ResourceLocation STYLE_SANTORYU = new ResourceLocation("cartaddon", "santoryu");
    static final ResourceLocation STYLE_DAGGER = new ResourceLocation("cartaddon", "dagger");
    static final ResourceLocation STYLE_HASSHOKEN = new ResourceLocation("cartaddon", "hasshoken");
    static final ResourceLocation STYLE_DUAL_AXE = new ResourceLocation("cartaddon", "dual_axe");
    static final ResourceLocation STYLE_TWIN_BARREL = new ResourceLocation("cartaddon", "twin_barrel");
    static final ResourceLocation STYLE_SABER = new ResourceLocation("cartaddon", "saber");
    static final ResourceLocation STYLE_GREAT_BLADE = new ResourceLocation("cartaddon", "great_blade");
    static final ResourceLocation STYLE_SPEAR = new ResourceLocation("cartaddon", "spear");

    /**
     * One fixed UUID per bonus, so the add and remove calls for a bonus always refer to the same
     * modifier identity; the swordsman bonus uses FightingStyleHelper.SWORDSMAN_ATTACK_BONUS_ID
     * instead of an id from this list.
     */
    private static final UUID BLUDGEON_ATTACK_BONUS_ID = UUID.fromString("fb7f8c61-a3a9-44d2-b18b-79497bffab72");
    private static final UUID NITORYU_SPEED_BONUS_ID = UUID.fromString("de86e108-35c1-4f0e-b7bf-26808d6603a6");
    private static final UUID NITORYU_ATTACK_BONUS_ID = UUID.fromString("98a05bd6-8bbe-472f-b9a6-3170f51d441a");
    private static final UUID SANTORYU_ATTACK_BONUS_ID = UUID.fromString("90c32428-04e3-4960-a571-5e6c0fa9954e");
    private static final UUID DAGGER_ATTACK_BONUS_ID = UUID.fromString("ed3f23bb-d4e4-42b7-b43c-12a8abb1a319");
    private static final UUID DAGGER_SPEED_BONUS_ID = UUID.fromString("9f3835da-4427-4bfe-851b-2dc00ca6929a");
    private static final UUID HASSHOKEN_ATTACK_BONUS_ID = UUID.fromString("1f9adb68-f7e0-4f6a-ba40-5de51b5b6fce");
    private static final UUID SABER_SPEED_BONUS_ID = UUID.fromString("8b00adfc-6294-4921-a187-21b26c75dd30");
    private static final UUID SABER_ATTACK_BONUS_ID = UUID.fromString("d83eafe0-d3c9-4e49-a010-eca89da8a009");
    private static final UUID AXE_ATTACK_BONUS_ID = UUID.fromString("826333dc-7924-4aa8-8a51-8f8c70afa686");
    private static final UUID GREAT_BLADE_SPEED_BONUS_ID = UUID.fromString("633cf55b-bc07-4258-b990-c6a4c61c3516");
    private static final UUID GREAT_BLADE_ATTACK_BONUS_ID = UUID.fromString("308982df-9a4d-4351-95b8-2f7a80755ce9");
    private static final UUID SPEAR_ATTACK_BONUS_ID = UUID.fromString("7f2aada7-dbf9-40ec-bcab-94ede763715b");


    private WeaponBonusEvents() {}

    /**
     * Recomputes every bonus key on the stack just equipped; LOWEST priority runs it after
     * handlers registered at higher priorities.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onItemChange(LivingEquipmentChangeEvent event) {
        LivingEntity entity = event.getEntityLiving();
        if (entity == null) {
            return;
        }

        // Only the incoming stack is touched, so the stack being taken off keeps whatever keys it
        // already carries.
        ItemStack stack = event.getTo();
        if (stack == null || stack.func_190926_b()) {
            return;
        }

        IEntityStats stats = EntityStatsCapability.get(entity);
        if (stats == null) {
            return;
        }

        // The tag stays null for a stack without one; applyOrRemove creates it only when a bonus
        // is granted, so stacks that earn nothing do not gain an empty tag.
        CompoundNBT tag = stack.func_77942_o() ? stack.func_77978_p() : null;
        boolean swordBasedMatch = isSwordLike(stack);
        boolean swordsmanAllowed = isSwordsman(stats)
                && isAllowed(stack,
                MMWCConfig.COMMON.swordsmanWhitelist.get(),
                MMWCConfig.COMMON.swordsmanBlacklist.get(),
                swordBasedMatch);
        // Example: doriki 4000 × 0.000025 = 0.1, later applied as MULTIPLY_BASE, adding 10% of
        // base attack. The swordsman check runs before the addon check, so it works without the
        // addon.
        tag = applyOrRemove(tag, stack, KEY_SWORDSMAN, swordsmanAllowed, stats.getDoriki() * 0.000025D);

        // Without the addon only the swordsman key is refreshed; the style-specific keys are
        // neither written nor cleared here.
        if (!isCartAddonLoaded()) {
            return;
        }

        ResourceLocation style = stats.getFightingStyle();
        if (style == null) {
            return;
        }

        // Each style flag is false whenever the style differs, which makes applyOrRemove strip
        // that style's key; changing style therefore clears the old style's bonus on the next
        // equip.
        boolean bludgeonAllowed = style.equals(STYLE_BLUDGEON)
                && isAllowed(stack,
                MMWCConfig.COMMON.bludgeonWhitelist.get(),
                MMWCConfig.COMMON.bludgeonBlacklist.get(),
                ItemsHelper.isBlunt(stack));
        tag = applyOrRemove(tag, stack, KEY_BLUDGEON, bludgeonAllowed, stats.getDoriki() * 0.000035D);

        boolean santoryuAllowed = style.equals(STYLE_SANTORYU)
                && isAllowed(stack,
                MMWCConfig.COMMON.santoryuWhitelist.get(),
                MMWCConfig.COMMON.santoryuBlacklist.get(),
                swordBasedMatch);
        tag = applyOrRemove(tag, stack, KEY_SANTORYU, santoryuAllowed, stats.getDoriki() * 0.00003D);

        boolean nitoryuAllowed = style.equals(STYLE_NITORYU)
                && isAllowed(stack,
                MMWCConfig.COMMON.nitoryuWhitelist.get(),
                MMWCConfig.COMMON.nitoryuBlacklist.get(),
                swordBasedMatch);
        // Both nitoryu keys share one flag. With doriki 10000 this stores 0.5, added straight to
        // attack speed (ADDITION), and 0.1, applied as a MULTIPLY_BASE attack bonus.
        tag = applyOrRemove(tag, stack, KEY_NITORYU_SPEED, nitoryuAllowed, stats.getDoriki() * 0.00005D);
        tag = applyOrRemove(tag, stack, KEY_NITORYU_ATTACK, nitoryuAllowed, stats.getDoriki() * 0.00001D);

        boolean daggerAllowed = style.equals(STYLE_DAGGER)
                && isAllowed(stack,
                MMWCConfig.COMMON.daggerBonusWhitelist.get(),
                MMWCConfig.COMMON.daggerBonusBlacklist.get(),
                isCartDagger(stack));
        tag = applyOrRemove(tag, stack, KEY_DAGGER, daggerAllowed, stats.getDoriki() * 0.000025D);
        tag = applyOrRemove(tag, stack, KEY_DAGGER_SPEED, daggerAllowed, stats.getDoriki() * 0.00002D);

        boolean hasshokenAllowed = style.equals(STYLE_HASSHOKEN)
                && isAllowed(stack,
                MMWCConfig.COMMON.hasshokenWhitelist.get(),
                MMWCConfig.COMMON.hasshokenBlacklist.get(),
                swordBasedMatch);
        tag = applyOrRemove(tag, stack, KEY_HASSHOKEN, hasshokenAllowed, stats.getDoriki() * 0.00001D);

        boolean saberAllowed = style.equals(STYLE_SABER)
                && isAllowed(stack,
                MMWCConfig.COMMON.saberWhitelist.get(),
                MMWCConfig.COMMON.saberBlacklist.get(),
                swordBasedMatch);
        tag = applyOrRemove(tag, stack, KEY_SABER_SPEED, saberAllowed, stats.getDoriki() * 0.000035D);
        tag = applyOrRemove(tag, stack, KEY_SABER_ATTACK, saberAllowed, stats.getDoriki() * 0.00002D);

        // The default for items in neither config list is true if the addon's axe check or the
        // AllowlistHooks allowlist accepts the stack and AllowlistHooks' blacklist does not.
        boolean dualAxeDefault = !AllowlistHooks.isDualAxeBlacklisted(stack)
                && (isCartAxe(stack) || AllowlistHooks.isDualAxeAllowlisted(stack));
        boolean dualAxeAllowed = style.equals(STYLE_DUAL_AXE)
                && isAllowed(stack,
                MMWCConfig.COMMON.dualAxeBonusWhitelist.get(),
                MMWCConfig.COMMON.dualAxeBonusBlacklist.get(),
                dualAxeDefault);
        tag = applyOrRemove(tag, stack, KEY_AXE, dualAxeAllowed, stats.getDoriki() * 0.000025D);

        boolean greatBladeAllowed = isGreatBladeBonusAllowed(stack, style);
        // A fixed -0.35 regardless of doriki; applySpeedModifier adds any nonzero value, so with
        // MULTIPLY_BASE this lowers attack speed by 35% of base while the attack key scales up.
        tag = applyOrRemove(tag, stack, KEY_GREAT_BLADE_SPEED, greatBladeAllowed, -0.35D);
        tag = applyOrRemove(tag, stack, KEY_GREAT_BLADE_ATTACK, greatBladeAllowed, stats.getDoriki() * 0.00004D);

        boolean spearDefault = !AllowlistHooks.isSpearBlacklisted(stack)
                && (isCartSpear(stack) || AllowlistHooks.isSpearAllowlisted(stack));
        boolean spearAllowed = style.equals(STYLE_SPEAR)
                && isAllowed(stack,
                MMWCConfig.COMMON.spearBonusWhitelist.get(),
                MMWCConfig.COMMON.spearBonusBlacklist.get(),
                spearDefault);
        // Last write, so the returned tag is not needed.
        applyOrRemove(tag, stack, KEY_SPEAR, spearAllowed, stats.getDoriki() * 0.00002D);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onAttributesChange(ItemAttributeModifierEvent event) {
        // Bonuses are applied only for the main-hand slot, even though keys are written whatever
        // slot the stack was equipped in.
        if (event.getSlotType() != EquipmentSlotType.MAINHAND) {
            return;
        }

        ItemStack stack = event.getItemStack();
        // A stack with no tag cannot hold any bonus key, so there is nothing to add or remove.
        if (stack == null || stack.func_190926_b() || !stack.func_77942_o()) {
            return;
        }

        CompoundNBT tag = stack.func_77978_p();

        // An absent key reads as 0.0, which sends that bonus down the removal branch of each
        // helper.
        applyAttackModifier(event, tag, KEY_SWORDSMAN, FightingStyleHelper.SWORDSMAN_ATTACK_BONUS_ID,
                "Swordsman Bonus", AttributeModifier.Operation.MULTIPLY_BASE);
        applyAttackModifier(event, tag, KEY_BLUDGEON, BLUDGEON_ATTACK_BONUS_ID,
                "Bludgeon Bonus", AttributeModifier.Operation.MULTIPLY_BASE);
        applyAttackModifier(event, tag, KEY_SANTORYU, SANTORYU_ATTACK_BONUS_ID,
                "Santoryu Bonus", AttributeModifier.Operation.MULTIPLY_BASE);
        applyAttackModifier(event, tag, KEY_NITORYU_ATTACK, NITORYU_ATTACK_BONUS_ID,
                "Nitoryu Attack Bonus", AttributeModifier.Operation.MULTIPLY_BASE);
        applySpeedModifier(event, tag, KEY_NITORYU_SPEED, NITORYU_SPEED_BONUS_ID,
                "Nitoryu Speed Bonus", AttributeModifier.Operation.ADDITION);
        applyAttackModifier(event, tag, KEY_DAGGER, DAGGER_ATTACK_BONUS_ID,
                "Dagger Bonus", AttributeModifier.Operation.MULTIPLY_BASE);
        applyMoveSpeedModifier(event, tag, KEY_DAGGER_SPEED, DAGGER_SPEED_BONUS_ID,
                "Dagger Speed Bonus", AttributeModifier.Operation.MULTIPLY_BASE);
        applyAttackModifier(event, tag, KEY_HASSHOKEN, HASSHOKEN_ATTACK_BONUS_ID,
                "Hasshoken Bonus", AttributeModifier.Operation.MULTIPLY_BASE);
        applySpeedModifier(event, tag, KEY_SABER_SPEED, SABER_SPEED_BONUS_ID,
                "Saber Speed Bonus", AttributeModifier.Operation.ADDITION);
        applyAttackModifier(event, tag, KEY_SABER_ATTACK, SABER_ATTACK_BONUS_ID,
                "Saber Attack Bonus", AttributeModifier.Operation.MULTIPLY_BASE);
        applyAttackModifier(event, tag, KEY_AXE, AXE_ATTACK_BONUS_ID,
                "Axe Bonus", AttributeModifier.Operation.MULTIPLY_BASE);
        applySpeedModifier(event, tag, KEY_GREAT_BLADE_SPEED, GREAT_BLADE_SPEED_BONUS_ID,
                "Great Blade Speed Bonus", AttributeModifier.Operation.MULTIPLY_BASE);
        applyAttackModifier(event, tag, KEY_GREAT_BLADE_ATTACK, GREAT_BLADE_ATTACK_BONUS_ID,
                "Great Blade Attack Bonus", AttributeModifier.Operation.MULTIPLY_BASE);
        applyAttackModifier(event, tag, KEY_SPEAR, SPEAR_ATTACK_BONUS_ID,
                "Spear Bonus", AttributeModifier.Operation.MULTIPLY_BASE);
    }

    /**
     * Writes value under key when allowed, otherwise removes key, and returns the tag so the
     * caller can chain later calls on it. On allow with a null tag, it creates the stack's tag and
     * re-reads it so the write lands on the stack itself. A remove on a null tag does nothing and
     * keeps the null.
     */
    private static CompoundNBT applyOrRemove(CompoundNBT tag, ItemStack stack, String key,
                                             boolean allowed, double value) {
        if (allowed) {
            if (tag == null) {
                stack.func_196082_o();
                tag = stack.func_77978_p();
            }
            tag.func_74780_a(key, value);
            return tag;
        }
        if (tag != null) {
            tag.func_82580_o(key);
        }
        return tag;
    }

    /**
     * Precedence: blacklist first, then whitelist, then defaultMatch. Example: blacklist
     * "minecraft:*" rejects "minecraft:iron_sword" even if the whitelist names it. An item with no
     * registry name is always rejected.
     */
    static boolean isAllowed(ItemStack stack, List<? extends String> whitelist,
                             List<? extends String> blacklist, boolean defaultMatch) {
        ResourceLocation id = stack.func_77973_b().getRegistryName();
        if (id == null) {
            return false;
        }
        // Lowercased here and in normalizeList, so config entries match regardless of case.
        String idStr = id.toString().toLowerCase(Locale.ROOT);
        Set<String> whitelistSet = normalizeList(whitelist);
        Set<String> blacklistSet = normalizeList(blacklist);
        if (matchesWildcard(blacklistSet, idStr) || blacklistSet.contains(idStr)) {
            return false;
        }
        if (matchesWildcard(whitelistSet, idStr) || whitelistSet.contains(idStr)) {
            return true;
        }
        return defaultMatch;
    }

    /**
     * Flattens config entries into a lowercased set, splitting each on commas and dropping null
     * and blank parts. Example: [" A:b , c:d", ""] becomes {"a:b", "c:d"}.
     */
    static Set<String> normalizeList(List<? extends String> raw) {
        Set<String> result = new HashSet<>();
        for (String entry : raw) {
            if (entry == null) {
                continue;
            }
            for (String part : entry.split(",")) {
                String trimmed = part.trim();
                if (!trimmed.isEmpty()) {
                    result.add(trimmed.toLowerCase(Locale.ROOT));
                }
            }
        }
        return result;
    }

    /**
     * Reports whether entries accept id through a wildcard. "*", "all" or "any" match every id,
     * and "modid:*" matches ids in that namespace.
     */
    private static boolean matchesWildcard(Set<String> entries, String id) {
        if (entries.isEmpty()) {
            return false;
        }
        if (entries.contains("*") || entries.contains("all") || entries.contains("any")) {
            return true;
        }
        for (String entry : entries) {
            if (entry.endsWith(":*")) {
                String modid = entry.substring(0, entry.length() - 2);
                // The trailing colon keeps "mod:*" from matching "modx:item", and an empty prefix
                // (entry ":*") is never treated as a match.
                if (!modid.isEmpty() && id.startsWith(modid + ":")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True for anything ItemsHelper.isSword accepts. Otherwise, only when swordMatchRegistryName
     * is enabled, it is true if the registry path contains "sword".
     */
    static boolean isSwordLike(ItemStack stack) {
        if (ItemsHelper.isSword(stack)) {
            return true;
        }
        if (!MMWCConfig.COMMON.swordMatchRegistryName.get()) {
            return false;
        }
        ResourceLocation id = stack.func_77973_b().getRegistryName();
        if (id == null) {
            return false;
        }
        // Only the path is checked, not the namespace; e.g. "examplemod:great_longsword" matches.
        return id.func_110623_a().toLowerCase(Locale.ROOT).contains("sword");
    }


    static boolean isCartAddonLoaded() {
        return ModList.get().isLoaded("cartaddon");
    }

    /**
     * Either the base stats flag or, with the addon loaded, the addon's swordsman fighting style
     * counts.
     */
    static boolean isSwordsman(IEntityStats stats) {
        return stats.isSwordsman()
                || (isCartAddonLoaded() && STYLE_CART_SWORDSMAN.equals(stats.getFightingStyle()));
    }

    static boolean isCartAxe(ItemStack stack) {
        return invokeCartItemsHelper(stack, "isAxe", "IsAxe");
    }

    static boolean isCartDagger(ItemStack stack) {
        return invokeCartItemsHelper(stack, "isDagger", "IsDagger");
    }

    /**
     * Requires the great blade style. AllowlistHooks' blacklist vetoes only the default; an entry
     * in the config whitelist still allows the item, because isAllowed checks its lists before the
     * default.
     */
    static boolean isGreatBladeBonusAllowed(ItemStack stack, ResourceLocation style) {
        if (!STYLE_GREAT_BLADE.equals(style)) {
            return false;
        }
        boolean greatBladeDefault = !AllowlistHooks.isGreatSwordBlacklisted(stack)
                && (AllowlistHooks.isGreatSwordAllowlisted(stack)
                || invokeCartItemsHelper(stack, "isGreatSword", "IsGreatSword"));
        return isAllowed(stack,
                MMWCConfig.COMMON.greatswordBonusWhitelist.get(),
                MMWCConfig.COMMON.greatswordBonusBlacklist.get(),
                greatBladeDefault);
    }

    static boolean isCartSpear(ItemStack stack) {
        return invokeCartItemsHelper(stack, "isSpear", "IsSpear");
    }

    /**
     * Calls a static boolean helper of the addon by reflection, trying each class name and then
     * each method name until one resolves. The first method found decides the result, and a
     * non-Boolean result counts as false. A missing class or method moves on to the next
     * candidate. Any other failure, such as the invoke itself throwing, returns false at once
     * without trying the remaining classes.
     */
    private static boolean invokeCartItemsHelper(ItemStack stack, String... methodNames) {
        if (!isCartAddonLoaded()) {
            return false;
        }
        String[] classNames = new String[] {
                "net.mrmagicalcart.cartaddon.api.helpers.CartItemsHelper",
                "net.mrmagicalcart.cartaddon.api.helpers.CartItemHelper",
                "net.MrMagicalCart.cartaddon.api.helpers.CartItemsHelper",
                "net.MrMagicalCart.cartaddon.api.helpers.CartItemHelper"
        };
        for (String className : classNames) {
            try {
                Class<?> helper = Class.forName(className);
                for (String methodName : methodNames) {
                    try {
                        Method method = helper.getDeclaredMethod(methodName, ItemStack.class);
                        Object result = method.invoke(null, stack);
                        // A null receiver means only a static method can succeed; an instance
                        // method makes invoke throw, which the outer catch turns into false.
                        return result instanceof Boolean && (Boolean) result;
                    } catch (NoSuchMethodException ignored) {
                    }
                }
            } catch (ClassNotFoundException ignored) {
            } catch (Exception ignored) {
                return false;
            }
        }
        return false;
    }

    /**
     * Reads the stored bonus and updates the attribute used for attack bonuses. A positive value
     * adds the modifier and zero removes it by its UUID. A negative value leaves the event's
     * modifiers unchanged.
     */
    private static void applyAttackModifier(ItemAttributeModifierEvent event, CompoundNBT tag, String key,
                                            UUID id, String name, AttributeModifier.Operation operation) {
        double bonus = tag.func_74769_h(key);
        AttributeModifier mod = new AttributeModifier(id, name, bonus, operation);
        if (bonus > 0.0D) {
            event.addModifier(Attributes.field_233823_f_, mod);
        } else if (bonus == 0.0D) {
            event.removeModifier(Attributes.field_233823_f_, mod);
        }
    }

    /**
     * Unlike the attack and move-speed helpers, any nonzero value is added, which is what lets the
     * negative great blade value take effect; only exactly zero removes.
     */
    private static void applySpeedModifier(ItemAttributeModifierEvent event, CompoundNBT tag, String key,
                                           UUID id, String name, AttributeModifier.Operation operation) {
        double bonus = tag.func_74769_h(key);
        AttributeModifier mod = new AttributeModifier(id, name, bonus, operation);
        if (bonus != 0.0D) {
            event.addModifier(Attributes.field_233825_h_, mod);
        } else {
            event.removeModifier(Attributes.field_233825_h_, mod);
        }
    }

    /**
     * Same rule as applyAttackModifier (positive adds, zero removes, negative leaves as is),
     * applied to the attribute used for the dagger's MULTIPLY_BASE movement bonus.
     */
    private static void applyMoveSpeedModifier(ItemAttributeModifierEvent event, CompoundNBT tag, String key,
                                               UUID id, String name, AttributeModifier.Operation operation) {
        double bonus = tag.func_74769_h(key);
        AttributeModifier mod = new AttributeModifier(id, name, bonus, operation);
        if (bonus > 0.0D) {
            event.addModifier(Attributes.field_233821_d_, mod);
        } else if (bonus == 0.0D) {
            event.removeModifier(Attributes.field_233821_d_, mod);
        }
    }
}
