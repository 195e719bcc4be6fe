// Stand-in for Mine Mine no Mi's ability component keys (written from the mod's calls; not the real mod).
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import net.minecraft.util.ResourceLocation;

/** Names one kind of component of an ability; C is the component's type. */
public class AbilityComponentKey<C> {
    private final ResourceLocation id;

    public AbilityComponentKey(ResourceLocation id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
