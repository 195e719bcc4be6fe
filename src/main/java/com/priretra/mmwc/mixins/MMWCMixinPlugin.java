/*
 * Decides at load time whether each mixin applies, based on the package of its target class.
 * Targets under either cartaddon package spelling apply only when the cartaddon mod is found.
 * Targets under the Curios package apply only when curios is found. Every other target always
 * applies. The remaining IMixinConfigPlugin callbacks do nothing or return null.
 */
package com.priretra.mmwc.mixins;

import java.util.List;
import java.util.Set;

import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.loading.FMLLoader;
import net.minecraftforge.fml.loading.LoadingModList;

import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

public class MMWCMixinPlugin implements IMixinConfigPlugin {
   private static final String CARTADDON_PACKAGE = "net.mrmagicalcart.cartaddon.";
   private static final String LEGACY_CARTADDON_PACKAGE = "net.MrMagicalCart.cartaddon.";
   private static final String CURIOS_PACKAGE = "top.theillusivec4.curios.";

   public void onLoad(String mixinPackage) {
   }

   public String getRefMapperConfig() {
      return null;
   }

   public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
      // A null target name fails both prefix tests and reaches the final branch, so it is allowed.
      if(targetClassName != null && (targetClassName.startsWith(CARTADDON_PACKAGE) || targetClassName.startsWith(LEGACY_CARTADDON_PACKAGE))) {
         return isCartAddonPresent();
      } else if(targetClassName != null && targetClassName.startsWith(CURIOS_PACKAGE)) {
         return isCuriosPresent();
      } else {
         return true;
      }
   }

   public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {
   }

   public List<String> getMixins() {
      return null;
   }

   public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
   }

   public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
   }

   /**
    * Asks ModList first. If that throws anything, including an Error, it falls back to the loading
    * mod list and looks up the file by id. If that also throws or finds nothing, the mod is
    * reported absent.
    */
   private static boolean isCartAddonPresent() {
      try {
         return ModList.get().isLoaded("cartaddon");
      } catch (Throwable e) {
         try {
            LoadingModList loadingList = FMLLoader.getLoadingModList();
            return loadingList != null && loadingList.getModFileById("cartaddon") != null;
         } catch (Throwable ignored) {
            return false;
         }
      }
   }

   /**
    * Same two-step lookup as isCartAddonPresent, for the curios id.
    */
   private static boolean isCuriosPresent() {
      try {
         return ModList.get().isLoaded("curios");
      } catch (Throwable e) {
         try {
            LoadingModList loadingList = FMLLoader.getLoadingModList();
            return loadingList != null && loadingList.getModFileById("curios") != null;
         } catch (Throwable ignored) {
            return false;
         }
      }
   }
}
