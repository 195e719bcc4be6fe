// Stand-in for Minecraft 1.16.5's World: it only keeps the entities added to it.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;

public class World {
    private final List<Entity> entities = new ArrayList<>();

    /** addEntity */
    public boolean func_217376_c(Entity entity) {
        entities.add(entity);
        return true;
    }

    public List<Entity> getEntities() {
        return entities;
    }
}
