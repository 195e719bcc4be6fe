// Stand-in for Mine Mine no Mi's AbilityCore (written from the mod's calls; not the real mod).
package xyz.pixelatedw.mineminenomi.api.abilities;

import java.util.function.Function;

import net.minecraft.util.ResourceLocation;

/** What an ability is: its id and how to make an instance of it. */
public class AbilityCore<A extends IAbility> {
    private final ResourceLocation id;
    private final Function<AbilityCore<A>, A> factory;

    public AbilityCore(ResourceLocation id, Function<AbilityCore<A>, A> factory) {
        this.id = id;
        this.factory = factory;
    }

    public A createAbility() {
        return factory.apply(this);
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
