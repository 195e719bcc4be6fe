/*
 * Gives callers one set of Clima-Tact operations that work both for ClimaTactItem stacks and for
 * other items. Each method returns early when func_190926_b reports true. Most methods then
 * delegate to ClimaTactItem when the stack holds one. Otherwise they keep their own state in the
 * tag from func_196082_o, under NBT_LEVEL, NBT_CHARGE and an isCharged flag. Charges are a byte
 * array in which 0 marks an unfilled slot: chargeWeatherBall fills slots from left to right,
 * emptyCharge resets them, and checkCharge reads them back.
 */
package com.priretra.mmwc.helpers;

import com.priretra.mmwc.config.MMWCConfig;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;

import xyz.pixelatedw.mineminenomi.api.abilities.WeatherBallKind;
import xyz.pixelatedw.mineminenomi.items.weapons.ClimaTactItem;

public class ClimaTactProxy {
    /**
     * Tag keys used only on the fallback path for items that are not ClimaTactItem.
     */
    private static final String NBT_CHARGE = "mmwc_aow_charge";
    private static final String NBT_LEVEL = "mmwc_aow_level";

    public static int getLevel(ItemStack stack) {
        if (stack.func_190926_b()) {
            return 0;
        }

        Item item = stack.func_77973_b();
        if (item instanceof ClimaTactItem) {
            return ((ClimaTactItem) item).getLevel();
        }

        CompoundNBT nbt = stack.func_196082_o();
        if (nbt.func_74764_b(NBT_LEVEL)) {
            // A stored NBT_LEVEL is returned as is, with no clamping.
            return nbt.func_74762_e(NBT_LEVEL);
        }

        // Fallback when neither the item nor the tag gives a level: the configured default is
        // clamped to 1..3, so 0 becomes 1 and 5 becomes 3.
        int configured = MMWCConfig.COMMON.artOfWeatherDefaultLevel.get();
        if (configured < 1) {
            return 1;
        }
        if (configured > 3) {
            return 3;
        }
        return configured;
    }

    public static void setLevel(ItemStack stack, int level) {
        if (stack.func_190926_b()) {
            return;
        }

        Item item = stack.func_77973_b();
        // A ClimaTactItem's level comes from the item, so writing a tag here would not change
        // getLevel, and the call is ignored.
        if (item instanceof ClimaTactItem) {
            return;
        }

        stack.func_196082_o().func_74768_a(NBT_LEVEL, level);
    }

    public static WeatherBallKind[] checkCharge(ItemStack stack) {
        if (stack.func_190926_b()) {
            return new WeatherBallKind[0];
        }

        Item item = stack.func_77973_b();
        if (item instanceof ClimaTactItem) {
            return ((ClimaTactItem) item).checkCharge(stack);
        }

        CompoundNBT nbt = stack.func_196082_o();
        if (!nbt.func_74764_b(NBT_CHARGE)) {
            return new WeatherBallKind[0];
        }

        byte[] charge = nbt.func_74770_j(NBT_CHARGE);
        WeatherBallKind[] tempo = new WeatherBallKind[charge.length];
        for (int i = 0; i < charge.length; i++) {
            byte b = charge[i];
            // A 0 byte marks an unfilled slot, and any unfilled slot makes the whole read return
            // no charges. A partial charge such as [a, b, 0] therefore reads as empty, and only a
            // fully filled array yields balls.
            if (b == 0) {
                return new WeatherBallKind[0];
            }
            tempo[i] = WeatherBallKind.from(b);
        }

        return tempo;
    }

    public static void chargeWeatherBall(ItemStack stack, WeatherBallKind ball) {
        if (stack.func_190926_b()) {
            return;
        }

        Item item = stack.func_77973_b();
        if (item instanceof ClimaTactItem) {
            ((ClimaTactItem) item).chargeWeatherBall(stack, ball);
            return;
        }

        CompoundNBT nbt = stack.func_196082_o();
        byte[] charge;
        if (!nbt.func_74764_b(NBT_CHARGE)) {
            charge = new byte[3];
        } else {
            charge = nbt.func_74770_j(NBT_CHARGE);
            // A stored array whose length is not 3 is replaced with a fresh empty one, so the loop
            // below can index slots 0..2.
            if (charge.length != 3) {
                charge = new byte[3];
            }
        }

        // Fills only the first empty slot. When all three slots are filled the ball is dropped and
        // the array is written back unchanged.
        for (int i = 0; i < 3; i++) {
            if (charge[i] == 0) {
                charge[i] = ball.getKind();
                break;
            }
        }

        nbt.func_74773_a(NBT_CHARGE, charge);
    }

    public static void emptyCharge(ItemStack stack) {
        if (stack.func_190926_b()) {
            return;
        }

        Item item = stack.func_77973_b();
        if (item instanceof ClimaTactItem) {
            ((ClimaTactItem) item).emptyCharge(stack);
            return;
        }

        CompoundNBT nbt = stack.func_196082_o();
        nbt.func_74773_a(NBT_CHARGE, new byte[3]);
        nbt.func_74778_a("firstSlot", "");
        nbt.func_74778_a("secondSlot", "");
        nbt.func_74778_a("thirdSlot", "");
    }

    public static void setCharged(ItemStack stack, boolean flag) {
        if (stack.func_190926_b()) {
            return;
        }

        Item item = stack.func_77973_b();
        if (item instanceof ClimaTactItem) {
            ((ClimaTactItem) item).setCharged(stack, flag);
            return;
        }

        stack.func_196082_o().func_74757_a("isCharged", flag);
    }

    public static boolean isCharged(ItemStack stack) {
        if (stack.func_190926_b()) {
            return false;
        }

        Item item = stack.func_77973_b();
        if (item instanceof ClimaTactItem) {
            return ((ClimaTactItem) item).isCharged(stack);
        }

        return stack.func_196082_o().func_74767_n("isCharged");
    }

    public static void setDamageModifier(ItemStack stack, double multiplier) {
        if (stack.func_190926_b()) {
            return;
        }

        // Applied through ClimaTactItem's static method for any non-empty stack, whatever its item
        // type.
        ClimaTactItem.setDamageModifier(stack, multiplier);
    }
}
