// Stand-in for Mine Mine no Mi's IAbilityData (written from the mod's calls; not the real mod).
package xyz.pixelatedw.mineminenomi.data.entity.ability;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;

public interface IAbilityData {
    /** Equips the ability, replacing any equipped ability of the same core. */
    void addEquippedAbility(IAbility ability);

    /** The equipped ability of this core, or null. */
    <A extends IAbility> A getEquippedAbility(AbilityCore<A> core);
}
