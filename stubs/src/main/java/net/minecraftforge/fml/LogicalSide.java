// Stand-in for Forge's LogicalSide (written from the mod's calls; not the real API).
package net.minecraftforge.fml;

public enum LogicalSide {
    CLIENT, SERVER
}
