// Stand-in for Cart Addon's AbilityLimits (written from the mod's calls; not the real addon).
package net.mrmagicalcart.cartaddon.api.helpers;

import java.util.function.Predicate;

import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TranslationTextComponent;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityUseResult;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.helpers.ItemsHelper;

/** Weapon requirements of Cart Addon's abilities: a requires… result and a canUse… boolean. */
public final class AbilityLimits {
    private AbilityLimits() {
    }

    /** A gun (ItemsHelper.isBow) in each hand. */
    public static AbilityUseResult requiresTwinBarrel(LivingEntity entity, IAbility ability) {
        return result(canUseTwinBarrelCheck(entity), "need_twin_barrel");
    }

    public static boolean canUseTwinBarrel(LivingEntity entity) {
        return canUseTwinBarrelCheck(entity);
    }

    /** A gun (ItemsHelper.isBow) in the main hand. */
    public static AbilityUseResult requiresGun(LivingEntity entity, IAbility ability) {
        return result(ItemsHelper.isBow(entity.func_184614_ca()), "need_gun");
    }

    public static AbilityUseResult requiresDagger(LivingEntity entity, IAbility ability) {
        return result(CartItemsHelper.isDagger(entity.func_184614_ca()), "need_dagger");
    }

    public static AbilityUseResult requiresAxe(LivingEntity entity, IAbility ability) {
        return result(CartItemsHelper.isAxe(entity.func_184614_ca()), "need_axe");
    }

    /** An axe in each hand. */
    public static AbilityUseResult requiresTwoAxe(LivingEntity entity, IAbility ability) {
        return result(bothHands(entity, CartItemsHelper::isAxe), "need_two_axes");
    }

    public static AbilityUseResult requiresBluntWeapon(LivingEntity entity, IAbility ability) {
        return result(ItemsHelper.isBlunt(entity.func_184614_ca()), "need_blunt_weapon");
    }

    public static boolean canUseBlunt(LivingEntity entity) {
        return ItemsHelper.isBlunt(entity.func_184614_ca());
    }

    public static AbilityUseResult requiresGreatBlade(LivingEntity entity, IAbility ability) {
        return result(CartItemsHelper.isGreatSword(entity.func_184614_ca()), "need_great_blade");
    }

    public static boolean canUseGreatBlade(LivingEntity entity) {
        return CartItemsHelper.isGreatSword(entity.func_184614_ca());
    }

    public static AbilityUseResult requiresSpear(LivingEntity entity, IAbility ability) {
        return result(CartItemsHelper.isSpear(entity.func_184614_ca()), "need_spear");
    }

    public static boolean canUseSpear(LivingEntity entity) {
        return CartItemsHelper.isSpear(entity.func_184614_ca());
    }

    private static boolean canUseTwinBarrelCheck(LivingEntity entity) {
        return bothHands(entity, ItemsHelper::isBow);
    }

    private static boolean bothHands(LivingEntity entity, Predicate<ItemStack> check) {
        return check.test(entity.func_184614_ca()) && check.test(entity.func_184592_cb());
    }

    /** Success, or a failure with the message "cartaddon.message.<name>". */
    private static AbilityUseResult result(boolean ok, String message) {
        if (ok) {
            return AbilityUseResult.success();
        }
        return AbilityUseResult.fail(new TranslationTextComponent("cartaddon.message." + message));
    }
}
