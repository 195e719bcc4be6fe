// Stand-in for Cart Addon's CartItemsHelper (written from the mod's calls; not the real addon).
package net.mrmagicalcart.cartaddon.api.helpers;

import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.mrmagicalcart.cartaddon.items.CartWeaponItem;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;

import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.api.helpers.ItemsHelper;

public final class CartItemsHelper {
    private CartItemsHelper() {
    }

    public static boolean isAxe(ItemStack stack) {
        return isKind(stack, CartWeaponItem.Kind.AXE);
    }

    public static boolean isDagger(ItemStack stack) {
        return isKind(stack, CartWeaponItem.Kind.DAGGER);
    }

    public static boolean isGreatSword(ItemStack stack) {
        return isKind(stack, CartWeaponItem.Kind.GREAT_SWORD);
    }

    public static boolean isSpear(ItemStack stack) {
        return isKind(stack, CartWeaponItem.Kind.SPEAR);
    }

    /** True when the entity's Curios slot holds a sword (ItemsHelper.isSword). */
    public static boolean hasSwordInSlot(LivingEntity entity, String slot, int index) {
        return !swordInSlot(entity, slot, index).func_190926_b();
    }

    /** The sword in the entity's Curios slot, or ItemStack.EMPTY. */
    public static ItemStack getSwordInSlot(LivingEntity entity, String slot, int index) {
        return swordInSlot(entity, slot, index);
    }

    private static ItemStack swordInSlot(LivingEntity entity, String slot, int index) {
        if (!ModMain.hasCuriosInstalled()) {
            return ItemStack.EMPTY;
        }
        return CuriosApi.getCuriosHelper().findCurio(entity, slot, index)
                .map(SlotResult::getStack)
                .filter(ItemsHelper::isSword)
                .orElse(ItemStack.EMPTY);
    }

    private static boolean isKind(ItemStack stack, CartWeaponItem.Kind kind) {
        if (stack == null || stack.func_190926_b()) {
            return false;
        }
        return stack.func_77973_b() instanceof CartWeaponItem
                && ((CartWeaponItem) stack.func_77973_b()).getKind() == kind;
    }
}
