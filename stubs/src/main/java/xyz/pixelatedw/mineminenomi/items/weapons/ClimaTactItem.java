// Stand-in for Mine Mine no Mi's ClimaTactItem (written from the mod's calls; not the real mod).
package xyz.pixelatedw.mineminenomi.items.weapons;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;

import xyz.pixelatedw.mineminenomi.api.abilities.WeatherBallKind;

/**
 * A Clima-Tact of a level (3 is the Sorcery Clima-Tact). A stack's charged weather balls, its
 * charged flag and its damage modifier are kept in the stack's NBT.
 */
public class ClimaTactItem extends Item {
    private static final String CHARGE = "weatherBalls";
    private static final String CHARGED = "isCharged";
    private static final String DAMAGE_MODIFIER = "damageModifier";

    private final int level;

    public ClimaTactItem(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    /** The weather balls charged so far, in charge order (at most three). */
    public WeatherBallKind[] checkCharge(ItemStack stack) {
        List<WeatherBallKind> kinds = new ArrayList<>();
        byte[] charge = stack.func_77942_o() ? stack.func_77978_p().func_74770_j(CHARGE) : new byte[0];
        for (byte b : charge) {
            if (b != 0) {
                kinds.add(WeatherBallKind.from(b));
            }
        }
        return kinds.toArray(new WeatherBallKind[0]);
    }

    /** Puts the ball in the first empty of the three slots; with all three full it is not kept. */
    public void chargeWeatherBall(ItemStack stack, WeatherBallKind ball) {
        CompoundNBT nbt = stack.func_196082_o();
        byte[] charge = nbt.func_74770_j(CHARGE);
        if (charge.length != 3) {
            charge = new byte[3];
        }
        int slot = 0;
        while (slot < 3 && charge[slot] != 0) {
            slot++;
        }
        if (slot < 3) {
            charge[slot] = ball.getKind();
        }
        nbt.func_74773_a(CHARGE, charge);
    }

    public void emptyCharge(ItemStack stack) {
        stack.func_196082_o().func_74773_a(CHARGE, new byte[3]);
    }

    public void setCharged(ItemStack stack, boolean charged) {
        stack.func_196082_o().func_74757_a(CHARGED, charged);
    }

    public boolean isCharged(ItemStack stack) {
        return stack.func_77942_o() && stack.func_77978_p().func_74767_n(CHARGED);
    }

    public static void setDamageModifier(ItemStack stack, double modifier) {
        stack.func_196082_o().func_74780_a(DAMAGE_MODIFIER, modifier);
    }
}
