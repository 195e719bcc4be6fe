// Stand-in for Minecraft 1.16.5's Attributes registry (written from the mod's calls; not the real API).
package net.minecraft.entity.ai.attributes;

public class Attributes {
    /** MOVEMENT_SPEED */
    public static final Attribute field_233821_d_ = new Attribute("generic.movement_speed");
    /** ATTACK_DAMAGE */
    public static final Attribute field_233823_f_ = new Attribute("generic.attack_damage");
    /** ATTACK_SPEED */
    public static final Attribute field_233825_h_ = new Attribute("generic.attack_speed");
}
