// Stand-in for Mine Mine no Mi's IAbility (written from the mod's calls; not the real mod).
package xyz.pixelatedw.mineminenomi.api.abilities;

public interface IAbility {
    AbilityCore<?> getCore();
}
