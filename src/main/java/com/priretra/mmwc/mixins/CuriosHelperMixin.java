/*
 * Adds the "mouth" tag to the result of Curios' getCurioTags for items that AllowlistHooks allows,
 * but only while the cartaddon mod is loaded. When the tag is missing, it returns a new set and
 * leaves the one getCurioTags built unchanged.
 */
package com.priretra.mmwc.mixins;

import com.priretra.mmwc.helpers.AllowlistHooks;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.item.Item;
import net.minecraftforge.fml.ModList;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "top.theillusivec4.curios.common.CuriosHelper", remap = false)
public abstract class CuriosHelperMixin {

    @Inject(method = "getCurioTags", at = @At("RETURN"), cancellable = true, remap = false)
    private void mmwc$allowlistedMouthSwordTags(Item item, CallbackInfoReturnable<Set<String>> cir) {
        if (item == null || !ModList.get().isLoaded("cartaddon")) {
            return;
        }
        if (!AllowlistHooks.isSantoryuMouthSwordAllowed(item)) {
            return;
        }
        Set<String> tags = cir.getReturnValue();
        if (tags != null && tags.contains("mouth")) {
            return;
        }
        // Copying handles both cases: a null result becomes just {"mouth"}, and {"ring"} becomes
        // {"ring", "mouth"}.
        Set<String> updatedTags = new HashSet<>();
        if (tags != null) {
            updatedTags.addAll(tags);
        }
        updatedTags.add("mouth");
        cir.setReturnValue(updatedTags);
    }
}
