// Stand-in for Minecraft 1.16.5's BowItem (written from Mine Mine no Mi's ItemsHelper.isBow rule; not the real API).
package net.minecraft.item;

public class BowItem extends Item {
}
