// Stand-in for Mine Mine no Mi's ContinuousComponent (written from the mod's calls; not the real mod).
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import net.minecraft.entity.LivingEntity;

/** Whether an ability is running (switched on) right now. */
public class ContinuousComponent {
    private boolean continuous;

    public boolean isContinuous() {
        return continuous;
    }

    public void startContinuity(LivingEntity entity) {
        continuous = true;
    }
}
