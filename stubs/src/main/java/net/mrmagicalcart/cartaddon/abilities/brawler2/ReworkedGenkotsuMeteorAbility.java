// Stand-in for Cart Addon's ReworkedGenkotsuMeteorAbility (written from the mod's calls; not the real addon).
package net.mrmagicalcart.cartaddon.abilities.brawler2;

import net.minecraft.entity.LivingEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TranslationTextComponent;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityUseResult;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.init.ModI18n;
import xyz.pixelatedw.mineminenomi.init.ModItems;

public class ReworkedGenkotsuMeteorAbility {
    /** Usable with an empty fist or with cannon balls in the main hand. */
    public AbilityUseResult canUseAbility(LivingEntity entity, IAbility ability) {
        ItemStack main = entity.func_184614_ca();
        Item cannonBall = ModItems.CANNON_BALL.get();
        if (main.func_190926_b() || main.func_77973_b() == cannonBall) {
            return AbilityUseResult.success();
        }
        return AbilityUseResult.fail(new TranslationTextComponent(ModI18n.ABILITY_MESSAGE_NEED_FIST_OR_CANNONBALLS));
    }
}
