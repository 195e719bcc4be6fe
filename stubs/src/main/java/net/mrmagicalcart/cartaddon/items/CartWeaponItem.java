// Stand-in for Cart Addon's own weapon items (written from the mod's calls; not the real addon).
package net.mrmagicalcart.cartaddon.items;

import net.minecraft.item.Item;

/** A Cart Addon weapon of one kind, e.g. new CartWeaponItem(Kind.AXE).setRegistryName("cartaddon", "axe"). */
public class CartWeaponItem extends Item {
    public enum Kind {
        AXE, DAGGER, GREAT_SWORD, SPEAR
    }

    private final Kind kind;

    public CartWeaponItem(Kind kind) {
        this.kind = kind;
    }

    public Kind getKind() {
        return kind;
    }
}
