// Stand-in for Mine Mine no Mi's AbilityUseResult (written from the mod's calls; not the real mod).
package xyz.pixelatedw.mineminenomi.api.abilities;

import net.minecraft.util.text.ITextComponent;

public class AbilityUseResult {
    private final boolean success;
    private final ITextComponent message;

    private AbilityUseResult(boolean success, ITextComponent message) {
        this.success = success;
        this.message = message;
    }

    public static AbilityUseResult success() {
        return new AbilityUseResult(true, null);
    }

    public static AbilityUseResult fail(ITextComponent message) {
        return new AbilityUseResult(false, message);
    }

    public boolean isSuccess() {
        return success;
    }

    /** The failure message, or null for a success. */
    public ITextComponent getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return success ? "success" : "fail: " + (message == null ? null : message.getString());
    }
}
