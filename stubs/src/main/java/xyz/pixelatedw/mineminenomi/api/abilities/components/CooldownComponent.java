// Stand-in for Mine Mine no Mi's CooldownComponent (written from the mod's calls; not the real mod).
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import net.minecraft.entity.LivingEntity;

/** Whether an ability is cooling down, and for how long the last cooldown was set. */
public class CooldownComponent {
    private boolean onCooldown;
    private float cooldown;

    public void startCooldown(LivingEntity entity, float cooldown) {
        this.onCooldown = true;
        this.cooldown = cooldown;
    }

    public boolean isOnCooldown() {
        return onCooldown;
    }

    /** The length of the last cooldown started (0 before any). */
    public float getCooldown() {
        return cooldown;
    }
}
