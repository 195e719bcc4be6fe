// Stand-in for Minecraft 1.16.5's TextFormatting colours; toString() is the section sign and code.
package net.minecraft.util.text;

public enum TextFormatting {
    DARK_GREEN('2'), DARK_PURPLE('5'), GOLD('6'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), YELLOW('e');

    private final char code;

    TextFormatting(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
