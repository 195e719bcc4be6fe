// Stand-in for Mine Mine no Mi's ChargeComponent (written from the mod's calls; not the real mod).
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import net.minecraft.entity.LivingEntity;

/** Whether an ability is charging, and for how many ticks the current charge lasts. */
public class ChargeComponent {
    private boolean charging;
    private float maxChargeTime;

    public boolean isCharging() {
        return charging;
    }

    public void startCharging(LivingEntity entity, float chargeTime) {
        charging = true;
        maxChargeTime = chargeTime;
    }

    /** The length in ticks of the last charge started (0 before any). */
    public float getMaxChargeTime() {
        return maxChargeTime;
    }
}
