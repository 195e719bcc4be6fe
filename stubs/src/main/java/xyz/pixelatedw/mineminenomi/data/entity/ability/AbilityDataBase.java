// Stand-in for Mine Mine no Mi's entity ability data (written from the mod's calls; not the real mod).
package xyz.pixelatedw.mineminenomi.data.entity.ability;

import java.util.HashMap;
import java.util.Map;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;

public class AbilityDataBase implements IAbilityData {
    private final Map<AbilityCore<?>, IAbility> equipped = new HashMap<>();

    @Override
    public void addEquippedAbility(IAbility ability) {
        equipped.put(ability.getCore(), ability);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <A extends IAbility> A getEquippedAbility(AbilityCore<A> core) {
        return (A) equipped.get(core);
    }
}
