// Stand-in for Minecraft 1.16.5's Entity: its world, its fire timer and whether it crouches.
package net.minecraft.entity;

import net.minecraft.world.World;

public class Entity {
    /** world */
    public World field_70170_p;
    private int fireTicks;
    private boolean crouching;

    public Entity(World world) {
        this.field_70170_p = world;
    }

    /** setFire: burns for the given seconds, unless it already burns longer. */
    public void func_70015_d(int seconds) {
        fireTicks = Math.max(fireTicks, seconds * 20);
    }

    public int getFireTimer() {
        return fireTicks;
    }

    /** isCrouching */
    public boolean func_225608_bj_() {
        return crouching;
    }

    public void setSneaking(boolean crouching) {
        this.crouching = crouching;
    }
}
