// Stand-in for Minecraft 1.16.5's SwordItem (written from the mod's calls; not the real API).
package net.minecraft.item;

public class SwordItem extends Item {
}
