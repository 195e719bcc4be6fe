// Stand-in for Mine Mine no Mi's CooldownComponent (written from the mod's calls; not the real mod).
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import net.minecraft.entity.LivingEntity;

/** How long the ability's last cooldown was set for. */
public class CooldownComponent {
    private float cooldown;

    public void startCooldown(LivingEntity entity, float cooldown) {
        this.cooldown = cooldown;
    }

    /** The length of the last cooldown started (0 before any). */
    public float getCooldown() {
        return cooldown;
    }
}
