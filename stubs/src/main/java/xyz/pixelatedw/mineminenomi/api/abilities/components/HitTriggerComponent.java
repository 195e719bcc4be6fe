// Stand-in for Mine Mine no Mi's HitTriggerComponent (written from the mod's calls; not the real mod).
package xyz.pixelatedw.mineminenomi.api.abilities.components;

/** Only its hit results are used here. */
public class HitTriggerComponent {
    public enum HitResult {
        HIT, FAIL, PASS
    }
}
