// Stand-in for Mine Mine no Mi's WeatherBallProjectile (written from the mod's calls; not the real mod).
package xyz.pixelatedw.mineminenomi.entities.projectiles.artofweather;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.WeatherBallKind;

/** A thrown weather ball: who threw it, its kind and the entity it was aimed at (or null). */
public class WeatherBallProjectile extends Entity {
    private final LivingEntity thrower;
    private final WeatherBallKind kind;
    private final Entity target;

    public WeatherBallProjectile(LivingEntity thrower, WeatherBallKind kind, Entity target) {
        super(thrower.field_70170_p);
        this.thrower = thrower;
        this.kind = kind;
        this.target = target;
    }

    public LivingEntity getThrower() {
        return thrower;
    }

    public WeatherBallKind getKind() {
        return kind;
    }

    public Entity getTarget() {
        return target;
    }
}
