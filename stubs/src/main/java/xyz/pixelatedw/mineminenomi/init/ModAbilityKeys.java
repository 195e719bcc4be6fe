// Stand-in for Mine Mine no Mi's ModAbilityKeys (written from the mod's calls; not the real mod).
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.util.ResourceLocation;

import xyz.pixelatedw.mineminenomi.api.abilities.components.AbilityComponentKey;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChargeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;

public class ModAbilityKeys {
    public static final AbilityComponentKey<CooldownComponent> COOLDOWN = new AbilityComponentKey<>(new ResourceLocation("mineminenomi", "cooldown"));
    public static final AbilityComponentKey<ContinuousComponent> CONTINUOUS = new AbilityComponentKey<>(new ResourceLocation("mineminenomi", "continuous"));
    public static final AbilityComponentKey<ChargeComponent> CHARGE = new AbilityComponentKey<>(new ResourceLocation("mineminenomi", "charge"));
}
