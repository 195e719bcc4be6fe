// Stand-in for Mine Mine no Mi's ModI18n (written from the mod's calls; not the real mod).
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;

/** Ability messages; their English text is in assets/mineminenomi/lang/en_us.json. */
public class ModI18n {
    public static final String ABILITY_MESSAGE_NEED_FIST_OR_CANNONBALLS = "ability.mineminenomi.message.need_fist_or_cannonballs";
    public static final ITextComponent ABILITY_MESSAGE_NEED_CLIMA_TACT = new TranslationTextComponent("ability.mineminenomi.message.need_clima_tact");
    public static final ITextComponent ABILITY_MESSAGE_NEED_SORCERY_CLIMA_TACT = new TranslationTextComponent("ability.mineminenomi.message.need_sorcery_clima_tact");
}
