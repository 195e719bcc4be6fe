// Stand-in for Mine Mine no Mi's ThunderLanceTempo (written from the mod's calls; not the real mod).
package xyz.pixelatedw.mineminenomi.abilities.artofweather.tempos;

import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChargeComponent;
import xyz.pixelatedw.mineminenomi.init.ModAbilityKeys;
import xyz.pixelatedw.mineminenomi.items.weapons.ClimaTactItem;

/** Thunder Lance: charged with a Clima-Tact, the longer the lower its level. */
public class ThunderLanceTempo extends Ability {
    public static final AbilityCore<ThunderLanceTempo> INSTANCE = new AbilityCore<>(
            new ResourceLocation("mineminenomi", "thunder_lance_tempo"), ThunderLanceTempo::new);

    private ChargeComponent chargeComponent;

    public ThunderLanceTempo(AbilityCore<ThunderLanceTempo> core) {
        super(core);
        chargeComponent = new ChargeComponent();
        addComponent(ModAbilityKeys.CHARGE, chargeComponent);
    }

    /** With a Clima-Tact in the main hand and no charge running: charges for (4 - level) * 80 ticks. */
    public void useTempo(LivingEntity entity) {
        ItemStack stack = entity.func_184614_ca();
        if (!stack.func_190926_b() && stack.func_77973_b() instanceof ClimaTactItem && !chargeComponent.isCharging()) {
            int level = ((ClimaTactItem) stack.func_77973_b()).getLevel();
            chargeComponent.startCharging(entity, (4 - level) * 4 * 20);
        }
    }
}
