// Stand-in for Minecraft 1.16.5's ITextComponent (written from the mod's calls; not the real API).
package net.minecraft.util.text;

public interface ITextComponent {
    String getString();
}
