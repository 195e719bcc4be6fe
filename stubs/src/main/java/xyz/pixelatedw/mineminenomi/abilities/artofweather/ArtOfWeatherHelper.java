// Stand-in for Mine Mine no Mi's ArtOfWeatherHelper (written from the mod's calls; not the real mod).
package xyz.pixelatedw.mineminenomi.abilities.artofweather;

import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityUseResult;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.init.ModI18n;
import xyz.pixelatedw.mineminenomi.items.weapons.ClimaTactItem;

public class ArtOfWeatherHelper {
    /** Succeeds with a level 3 Clima-Tact in the main hand. */
    public static AbilityUseResult needsSorceryClimaTact(LivingEntity entity, IAbility ability) {
        ItemStack held = entity.func_184614_ca();
        AbilityUseResult result = AbilityUseResult.fail(ModI18n.ABILITY_MESSAGE_NEED_CLIMA_TACT);
        if (!held.func_190926_b() && held.func_77973_b() instanceof ClimaTactItem) {
            if (((ClimaTactItem) held.func_77973_b()).getLevel() >= 3) {
                result = AbilityUseResult.success();
            } else {
                result = AbilityUseResult.fail(ModI18n.ABILITY_MESSAGE_NEED_SORCERY_CLIMA_TACT);
            }
        }
        return result;
    }
}
