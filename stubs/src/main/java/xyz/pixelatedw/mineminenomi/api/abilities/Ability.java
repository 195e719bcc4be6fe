// Stand-in for Mine Mine no Mi's Ability (written from the mod's calls; not the real mod).
package xyz.pixelatedw.mineminenomi.api.abilities;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import xyz.pixelatedw.mineminenomi.api.abilities.components.AbilityComponentKey;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.init.ModAbilityKeys;

/** An ability instance: its core and its components, each under its key. */
public abstract class Ability implements IAbility {
    private final AbilityCore<?> core;
    private final Map<AbilityComponentKey<?>, Object> components = new HashMap<>();

    protected Ability(AbilityCore<?> core) {
        this.core = core;
    }

    @Override
    public AbilityCore<?> getCore() {
        return core;
    }

    protected <C> void addComponent(AbilityComponentKey<C> key, C component) {
        components.put(key, component);
    }

    @SuppressWarnings("unchecked")
    public <C> Optional<C> getComponent(AbilityComponentKey<C> key) {
        return Optional.ofNullable((C) components.get(key));
    }

    /** True while its continuous component runs; false without one. */
    public boolean isContinuous() {
        return getComponent(ModAbilityKeys.CONTINUOUS).map(ContinuousComponent::isContinuous).orElse(false);
    }
}
