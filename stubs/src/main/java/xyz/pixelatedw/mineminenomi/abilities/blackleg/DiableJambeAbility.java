// Stand-in for Mine Mine no Mi's DiableJambeAbility (written from the mod's calls; not the real mod).
package xyz.pixelatedw.mineminenomi.abilities.blackleg;

import net.minecraft.util.ResourceLocation;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.init.ModAbilityKeys;

/** Diable Jambe: a continuous ability; while it runs, the user's kicks set targets on fire. */
public class DiableJambeAbility extends Ability {
    public static final AbilityCore<DiableJambeAbility> INSTANCE = new AbilityCore<>(
            new ResourceLocation("mineminenomi", "diable_jambe"), DiableJambeAbility::new);

    public DiableJambeAbility(AbilityCore<DiableJambeAbility> core) {
        super(core);
        addComponent(ModAbilityKeys.CONTINUOUS, new ContinuousComponent());
    }
}
