// Stand-in for Mine Mine no Mi's WeatherBallAbility (written from the mod's calls; not the real mod).
package xyz.pixelatedw.mineminenomi.abilities.artofweather;

import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.EntityRayTraceResult;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.WeatherBallKind;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.entities.projectiles.artofweather.WeatherBallProjectile;
import xyz.pixelatedw.mineminenomi.init.ModAbilityKeys;
import xyz.pixelatedw.mineminenomi.items.weapons.ClimaTactItem;
import xyz.pixelatedw.mineminenomi.wypi.WyHelper;

/**
 * Heat, Cool or Thunder Ball: thrown from a Clima-Tact, or, while sneaking, charged into it
 * (the third charge empties it again).
 */
public class WeatherBallAbility extends Ability {
    public static final AbilityCore<WeatherBallAbility> HEAT_BALL = new AbilityCore<>(
            new ResourceLocation("mineminenomi", "heat_ball"), core -> new WeatherBallAbility(core, WeatherBallKind.HEAT));
    public static final AbilityCore<WeatherBallAbility> COOL_BALL = new AbilityCore<>(
            new ResourceLocation("mineminenomi", "cool_ball"), core -> new WeatherBallAbility(core, WeatherBallKind.COOL));
    public static final AbilityCore<WeatherBallAbility> THUNDER_BALL = new AbilityCore<>(
            new ResourceLocation("mineminenomi", "thunder_ball"), core -> new WeatherBallAbility(core, WeatherBallKind.THUNDER));

    private static final float COOLDOWN = 10.0F;

    private final WeatherBallKind kind;

    public WeatherBallAbility(AbilityCore<WeatherBallAbility> core, WeatherBallKind kind) {
        super(core);
        this.kind = kind;
        addComponent(ModAbilityKeys.COOLDOWN, new CooldownComponent());
    }

    public WeatherBallKind getKind() {
        return kind;
    }

    public WeatherBallProjectile getWeatherBallEntity(LivingEntity entity, EntityRayTraceResult trace) {
        return new WeatherBallProjectile(entity, getKind(), trace.func_216348_a());
    }

    /** Only a Clima-Tact in the main hand is used; anything else does nothing. */
    public void onUseEvent(LivingEntity entity, IAbility ability) {
        ItemStack stack = entity.func_184614_ca();
        if (!stack.func_190926_b() && stack.func_77973_b() instanceof ClimaTactItem) {
            ClimaTactItem climaTact = (ClimaTactItem) stack.func_77973_b();
            if (entity.func_225608_bj_()) {
                climaTact.chargeWeatherBall(stack, getKind());
                if (climaTact.checkCharge(stack).length >= 3) {
                    climaTact.emptyCharge(stack);
                }
            } else {
                EntityRayTraceResult trace = WyHelper.rayTraceEntities(entity, 1.5);
                entity.field_70170_p.func_217376_c(getWeatherBallEntity(entity, trace));
            }
            getComponent(ModAbilityKeys.COOLDOWN).ifPresent(cooldown -> cooldown.startCooldown(entity, COOLDOWN));
        }
    }
}
