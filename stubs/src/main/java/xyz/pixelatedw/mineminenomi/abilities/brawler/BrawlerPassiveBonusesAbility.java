// Stand-in for Mine Mine no Mi's BrawlerPassiveBonusesAbility (written from the mod's calls; not the real mod).
package xyz.pixelatedw.mineminenomi.abilities.brawler;

import java.util.function.Predicate;

import net.minecraft.entity.LivingEntity;
import net.minecraft.util.ResourceLocation;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

/** Brawler's passive bonuses, which apply while getCheck() accepts the entity. */
public class BrawlerPassiveBonusesAbility extends Ability {
    public static final AbilityCore<BrawlerPassiveBonusesAbility> INSTANCE = new AbilityCore<>(
            new ResourceLocation("mineminenomi", "brawler_passive_bonuses"), BrawlerPassiveBonusesAbility::new);

    public BrawlerPassiveBonusesAbility(AbilityCore<BrawlerPassiveBonusesAbility> core) {
        super(core);
    }

    /** An empty main hand. */
    public Predicate<LivingEntity> getCheck() {
        return entity -> entity.func_184614_ca().func_190926_b();
    }
}
