/*
 * Declares every option of the mod's common config and exposes typed handles to them. The static
 * initializer hands a Forge config builder to the Common constructor, which defines each option in
 * order, then keeps both the built spec and the Common instance holding the handles. The spec is
 * what gets registered with Forge, and the handles read whatever Forge loaded into it, so their
 * values mirror the file only after Forge has loaded it. All options sit under a top-level weapons
 * section: three general settings, an allowlists subsection, then one subsection per style, each
 * holding an item_whitelist and item_blacklist pair.
 */
package com.priretra.mmwc.config;

import java.util.Collections;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;
import net.minecraftforge.common.ForgeConfigSpec.IntValue;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Never instantiated; callers reach the config only through the two static fields below.
 */
public final class MMWCConfig {

    /**
     * Both fields come from the same pair built in the static block, so the handles in COMMON are
     * bound to exactly the options that COMMON_SPEC defines and validates.
     */
    public static final Common COMMON;
    public static final ForgeConfigSpec COMMON_SPEC;

    //  ============================================================================
    //  CONFIG LOADING (STATIC BLOCK)
    //  ============================================================================

    //  Static single specification instance
    static {
        // configure runs the lambda against the builder first and builds the spec afterwards, so
        // every define call in the Common constructor is recorded before the spec exists; the pair
        // carries the Common instance on the left and the spec on the right.
        final Pair<Common, ForgeConfigSpec> pair = new ForgeConfigSpec.Builder().configure(builder -> new Common(builder));

        COMMON = pair.getLeft();
        COMMON_SPEC = pair.getRight();
    }

    /**
     * Private so the class stays a holder for the static spec and its handles.
     */
    private MMWCConfig() {}

    //  ============================================================================
    //  NESTED CONFIG CLASSES
    //  ============================================================================

    public static final class Common {
        //  General settings
        public final ForgeConfigSpec.BooleanValue swordMatchRegistryName;
        public final ForgeConfigSpec.BooleanValue enableBonusTooltips;
        public final IntValue artOfWeatherDefaultLevel;

        //  Allowlist group
        public final ConfigValue<List<? extends String>> unarmedAllowlist;
        /**
         * Each handle in this group maps to a key under weapons.allowlists; for example,
         * dual_axe_items resolves to weapons.allowlists.dual_axe_items.
         */
        public final ConfigValue<List<? extends String>> bowAllowlist;
        public final ConfigValue<List<? extends String>> climaTactAllowlist;
        public final ConfigValue<List<? extends String>> swordAllowlist;
        public final ConfigValue<List<? extends String>> bluntAllowlist;
        public final ConfigValue<List<? extends String>> dualAxeAllowlist;
        public final ConfigValue<List<? extends String>> dualAxeBlacklist;
        public final ConfigValue<List<? extends String>> daggerAllowlist;
        public final ConfigValue<List<? extends String>> daggerBlacklist;
        public final ConfigValue<List<? extends String>> twinBarrelAllowlist;
        public final ConfigValue<List<? extends String>> santoryuThirdSwordAllowlist;
        public final ConfigValue<List<? extends String>> greatswordAllowlist;
        public final ConfigValue<List<? extends String>> greatswordBlacklist;
        public final ConfigValue<List<? extends String>> spearAllowlist;
        public final ConfigValue<List<? extends String>> spearBlacklist;

        //  Item whitelist group
        public final ConfigValue<List<? extends String>> swordsmanWhitelist;
        /**
         * Each whitelist and blacklist pair in this group lives in its own style section, so the
         * repeated keys item_whitelist and item_blacklist stay distinct by path, as in
         * weapons.swordsman.item_blacklist versus weapons.santoryu.item_blacklist.
         */
        public final ConfigValue<List<? extends String>> swordsmanBlacklist;
        public final ConfigValue<List<? extends String>> santoryuWhitelist;
        public final ConfigValue<List<? extends String>> santoryuBlacklist;
        public final ConfigValue<List<? extends String>> nitoryuWhitelist;
        public final ConfigValue<List<? extends String>> nitoryuBlacklist;
        public final ConfigValue<List<? extends String>> daggerBonusWhitelist;
        public final ConfigValue<List<? extends String>> daggerBonusBlacklist;
        public final ConfigValue<List<? extends String>> bludgeonWhitelist;
        public final ConfigValue<List<? extends String>> bludgeonBlacklist;
        public final ConfigValue<List<? extends String>> hasshokenWhitelist;
        public final ConfigValue<List<? extends String>> hasshokenBlacklist;
        public final ConfigValue<List<? extends String>> saberWhitelist;
        public final ConfigValue<List<? extends String>> saberBlacklist;
        public final ConfigValue<List<? extends String>> dualAxeBonusWhitelist;
        public final ConfigValue<List<? extends String>> dualAxeBonusBlacklist;
        public final ConfigValue<List<? extends String>> twinBarrelBonusWhitelist;
        public final ConfigValue<List<? extends String>> twinBarrelBonusBlacklist;

        /**
         * These two pairs map to sections named greatsword and spear, which differ from the
         * display names used in their option text.
         */
        public final ConfigValue<List<? extends String>> greatswordBonusWhitelist;
        public final ConfigValue<List<? extends String>> greatswordBonusBlacklist;
        public final ConfigValue<List<? extends String>> spearBonusWhitelist;
        public final ConfigValue<List<? extends String>> spearBonusBlacklist;

        /**
         * Private so only the static block in the outer class builds it. Order matters: each
         * builder.comment applies to the next push or define, and each push opens a path segment
         * that lasts until its matching pop. The constructor pushes 13 times (weapons, allowlists
         * and 11 style sections) and pops 13 times; dropping a pop would file every later option
         * under the wrong path.
         */
        private Common(final ForgeConfigSpec.Builder builder) {
            //  Top-level category
            builder.push("weapons");

            //  General settings
            swordMatchRegistryName = builder
                    .comment(
                            "If true, treat any item whose registry path contains 'sword' as a sword for sword-based styles (swordsman, santoryu, nitoryu, hasshoken).")
                    .define("match_registry_name_contains_sword", false);

            // Defined while only weapons is pushed, so the full key is
            // weapons.enable_bonus_tooltips; when the key is absent from the file, Forge writes
            // the default true.
            enableBonusTooltips = builder
                    .comment("If true, show bonus tooltips for fighting styles on the client.")
                    .define("enable_bonus_tooltips", true);

            // Bounded to 1 through 3 with default 3; a stored value such as 0 or 4 fails the range
            // check when Forge validates the file, and reading the handle never yields a value
            // outside that range.
            artOfWeatherDefaultLevel = builder
                    .comment(
                            "Default Art of Weather level for non-Clima Tact allowlisted items (1-3).",
                            "Higher levels unlock more abilities. 3 equals Sorcery Clima Tact."
                    )
                    .defineInRange("art_of_weather_default_level", 3, 1, 3);

            //  Allowlist group (individual item grants)
            builder.comment("Items that can USE fighting style abilities (bypasses item type checks)").push("allowlists");

            //  Allowlist group - individual settings
            unarmedAllowlist = builder
                    .comment(
                        "Items that should count as empty-hand for Brawler/Black Leg/Ryusoken.",
                        "Use registry names like 'modid:itemid'.")
                    .defineList("brawler_blackleg_ryusoken_items", Collections.emptyList(), o -> o instanceof String);

                // The validator lambda checks only that each element is a String, so it accepts
                // any text, including malformed ids; a single entry such as 'a:b,c:d' is stored as
                // one element and is not split here.
                bowAllowlist = builder
                    .comment(
                        "Items that should count as bows for Sniper/Twin Shooter.",
                        "Use registry names like 'modid:itemid'.")
                    .defineList("sniper_twin_shooter_items", Collections.emptyList(), o -> o instanceof String);

                // With an empty default, nothing is allowlisted until the file lists ids.
                climaTactAllowlist = builder
                    .comment(
                        "Items that should count as Clima Tact for Art of Weather.",
                        "Use registry names like 'modid:itemid'.")
                    .defineList("art_of_weather_items", Collections.emptyList(), o -> o instanceof String);

                // One list serves three sword styles and the mouth-slot check, so adding an id
                // here affects all of them at once.
                swordAllowlist = builder
                    .comment(
                        "Items that should count as swords for Swordsman/Santoryu/Nitoryu.",
                        "This shared sword allowlist also applies to Cart Addon's Santoryu mouth slot.",
                        "Use registry names like 'modid:itemid'.")
                    .defineList("swordsman_santoryu_nitoryu_items", Collections.emptyList(), o -> o instanceof String);

                bluntAllowlist = builder
                    .comment(
                        "Items that should count as blunt weapons for Hasshoken/Bludgeon.",
                        "Use registry names like 'modid:itemid'.")
                    .defineList("hasshoken_bludgeon_items", Collections.emptyList(), o -> o instanceof String);

                // Stored as dual_axe_items under weapons.allowlists; this is a separate option
                // from weapons.dual_axe.item_whitelist, the bonus list defined further down.
                dualAxeAllowlist = builder
                    .comment(
                        "Items that should count as axes for Cart Addon Double Axe style.",
                        "Use registry names like 'modid:itemid'.")
                    .defineList("dual_axe_items", Collections.emptyList(), o -> o instanceof String);

                // This blacklist and the bonus blacklist under weapons.dual_axe are separate
                // options, so listing an item in one does not place it in the other.
                dualAxeBlacklist = builder
                    .comment(
                        "Items that should NOT count as axes for Cart Addon Double Axe style.",
                        "Use registry names like 'modid:itemid'.")
                    .defineList("dual_axe_blacklist", Collections.emptyList(), o -> o instanceof String);

					// In this section, dual axe, dagger, greatsword and spear each pair an
					// allowlist with a blacklist; the other seven lists here have no blacklist
					// counterpart.
					daggerAllowlist = builder
				        .comment(
				            "Items that should count as daggers for Cart Addon Dagger style.",
				            "Use registry names like 'modid:itemid'.")
				        .defineList("dagger_items", Collections.emptyList(), o -> o instanceof String);

					// Resolves to weapons.allowlists.dagger_blacklist, which is distinct from
					// weapons.dagger.item_blacklist defined in the dagger bonus section.
					daggerBlacklist = builder
				        .comment(
				            "Items that should NOT count as daggers for Cart Addon Dagger style.",
				            "Use registry names like 'modid:itemid'.")
				        .defineList("dagger_blacklist", Collections.emptyList(), o -> o instanceof String);

				// Twin barrel gets only an allowlist in this section; its only blacklist is the
				// bonus one under weapons.twin_barrel.
				twinBarrelAllowlist = builder
				        .comment(
				            "Items that should count as guns for Cart Addon Twin Barrel style.",
				            "Use registry names like 'modid:itemid'.")
				        .defineList("twin_barrel_items", Collections.emptyList(), o -> o instanceof String);

                santoryuThirdSwordAllowlist = builder
                    .comment(
                        "Extra items that should count as the third sword (mouth slot) for Cart Addon Santoryu.",
                        "This is a mouth-slot-specific override on top of normal swords and the shared sword allowlist above.",
                        "Use registry names like 'modid:itemid'.")
                    .defineList("santoryu_third_sword_items", Collections.emptyList(), o -> o instanceof String);

					// Resolves to weapons.allowlists.greatsword_items, while the bonus whitelist
					// for the same style lives at weapons.greatsword.item_whitelist.
					greatswordAllowlist = builder
				        .comment(
				            "Items that should count as greatswords for Cart Addon Great Blade style.",
				            "Use registry names like 'modid:itemid'.")
				        .defineList("greatsword_items", Collections.emptyList(), o -> o instanceof String);

					greatswordBlacklist = builder
				        .comment(
				            "Items that should NOT count as greatswords for Cart Addon Great Blade style.",
				            "Use registry names like 'modid:itemid'.")
				        .defineList("greatsword_blacklist", Collections.emptyList(), o -> o instanceof String);

					spearAllowlist = builder
				        .comment(
				            "Items that should count as spears for Cart Addon Spear style.",
				            "Use registry names like 'modid:itemid'.")
				        .defineList("spear_items", Collections.emptyList(), o -> o instanceof String);

					// Last define in the allowlists section; the pop that follows returns the path
					// to weapons before the style sections are pushed.
					spearBlacklist = builder
				        .comment(
				            "Items that should NOT count as spears for Cart Addon Spear style.",
				            "Use registry names like 'modid:itemid'.")
				        .defineList("spear_blacklist", Collections.emptyList(), o -> o instanceof String);

            //  Close allowlist group
            builder.pop();

            //  Swordsman
            builder.comment("Items that receive bonus tooltips for Swordsman style").push("swordsman");
            // The comment on the push line is written above the weapons.swordsman table and this
            // one above its item_whitelist key; the option text mentions comma-separated values,
            // but the spec itself validates only the element type.
            swordsmanWhitelist = builder.comment("Extra items that should receive the Swordsman bonus. Accepts list entries or comma-separated values (modid:itemid).").defineList("item_whitelist", Collections.emptyList(), o -> o instanceof String);
            swordsmanBlacklist = builder.comment("Items that should NOT receive the Swordsman bonus (modid:itemid).").defineList("item_blacklist", Collections.emptyList(), o -> o instanceof String);
            builder.pop();

            //  Santoryu
            builder.comment("Items that receive bonus tooltips for Santoryu style").push("santoryu");
            // Same key names as the swordsman pair; only the pushed section name, santoryu,
            // separates them in the file.
            santoryuWhitelist = builder.comment("Extra items that should receive the Santoryu bonus. Accepts list entries or comma-separated values (modid:itemid).").defineList("item_whitelist", Collections.emptyList(), o -> o instanceof String);
            santoryuBlacklist = builder.comment("Items that should NOT receive the Santoryu bonus (modid:itemid).").defineList("item_blacklist", Collections.emptyList(), o -> o instanceof String);
            builder.pop();

            //  Nitoryu
            builder.comment("Items that receive bonus tooltips for Nitoryu style").push("nitoryu");
            // With nitoryu pushed, these keys resolve to weapons.nitoryu.item_whitelist and
            // weapons.nitoryu.item_blacklist.
            nitoryuWhitelist = builder.comment("Extra items that should receive the Nitoryu bonuses. Accepts list entries or comma-separated values (modid:itemid).").defineList("item_whitelist", Collections.emptyList(), o -> o instanceof String);
            nitoryuBlacklist = builder.comment("Items that should NOT receive the Nitoryu bonuses (modid:itemid).").defineList("item_blacklist", Collections.emptyList(), o -> o instanceof String);
            builder.pop();

            //  Dagger
            builder.comment("Items that receive bonus tooltips for Dagger style (Cart Addon)").push("dagger");
            // This is the bonus pair under weapons.dagger; dagger_items and dagger_blacklist under
            // weapons.allowlists are separate options.
            daggerBonusWhitelist = builder.comment("Extra items that should receive the Dagger bonuses. Accepts list entries or comma-separated values (modid:itemid).").defineList("item_whitelist", Collections.emptyList(), o -> o instanceof String);
            daggerBonusBlacklist = builder.comment("Items that should NOT receive the Dagger bonuses (modid:itemid).").defineList("item_blacklist", Collections.emptyList(), o -> o instanceof String);
            builder.pop();

            //  Bludgeon
            builder.comment("Items that receive bonus tooltips for Bludgeon style").push("bludgeon");
            // The bludgeon and hasshoken pairs get separate sections, although a single allowlist,
            // hasshoken_bludgeon_items, covers both styles in the allowlists section.
            bludgeonWhitelist = builder.comment("Extra items that should receive the Bludgeon bonus. Accepts list entries or comma-separated values (modid:itemid).").defineList("item_whitelist", Collections.emptyList(), o -> o instanceof String);
            bludgeonBlacklist = builder.comment("Items that should NOT receive the Bludgeon bonus (modid:itemid).").defineList("item_blacklist", Collections.emptyList(), o -> o instanceof String);
            builder.pop();

            //  Hasshoken
            builder.comment("Items that receive bonus tooltips for Hasshoken style").push("hasshoken");
            hasshokenWhitelist = builder.comment("Extra items that should receive the Hasshoken bonus. Accepts list entries or comma-separated values (modid:itemid).").defineList("item_whitelist", Collections.emptyList(), o -> o instanceof String);
            hasshokenBlacklist = builder.comment("Items that should NOT receive the Hasshoken bonus (modid:itemid).").defineList("item_blacklist", Collections.emptyList(), o -> o instanceof String);
            builder.pop();

            //  Saber
            builder.comment("Items that receive bonus tooltips for Saber style (Cart Addon)").push("saber");
            // Saber appears only here, as a bonus pair; the allowlists section defines no saber
            // list.
            saberWhitelist = builder.comment("Extra items that should receive the Saber bonus. Accepts list entries or comma-separated values (modid:itemid).").defineList("item_whitelist", Collections.emptyList(), o -> o instanceof String);
            saberBlacklist = builder.comment("Items that should NOT receive the Saber bonus (modid:itemid).").defineList("item_blacklist", Collections.emptyList(), o -> o instanceof String);
            builder.pop();

            //  Dual Axe
            builder.comment("Items that receive bonus tooltips for Dual Axe style (Cart Addon)").push("dual_axe");
            // The section name dual_axe differs from the allowlist key dual_axe_items, so the full
            // keys here are weapons.dual_axe.item_whitelist and weapons.dual_axe.item_blacklist.
            dualAxeBonusWhitelist = builder.comment("Extra items that should receive the Dual Axe bonus. Accepts list entries or comma-separated values (modid:itemid).").defineList("item_whitelist", Collections.emptyList(), o -> o instanceof String);
            dualAxeBonusBlacklist = builder.comment("Items that should NOT receive the Dual Axe bonus (modid:itemid).").defineList("item_blacklist", Collections.emptyList(), o -> o instanceof String);
            builder.pop();

            //  Twin Barrel
            builder.comment("Items that receive bonus tooltips for Twin Barrel style (Cart Addon)").push("twin_barrel");
            // Resolves to weapons.twin_barrel.item_whitelist; the matching allowlist is
            // weapons.allowlists.twin_barrel_items.
            twinBarrelBonusWhitelist = builder.comment("Extra items that should receive the Twin Barrel bonus. Accepts list entries or comma-separated values (modid:itemid).").defineList("item_whitelist", Collections.emptyList(), o -> o instanceof String);
            twinBarrelBonusBlacklist = builder.comment("Items that should NOT receive the Twin Barrel bonus (modid:itemid).").defineList("item_blacklist", Collections.emptyList(), o -> o instanceof String);
            builder.pop();

            //  Great Blade (Cart Addon)
				builder.comment("Items that receive bonus tooltips for Great Blade style (Cart Addon)").push("greatsword");
				// The section is pushed as greatsword, so these keys resolve to
				// weapons.greatsword.item_whitelist and weapons.greatsword.item_blacklist.
				greatswordBonusWhitelist = builder.comment("Extra items that should receive the Great Blade bonus. Accepts list entries or comma-separated values (modid:itemid).").defineList("item_whitelist", Collections.emptyList(), o -> o instanceof String);
				greatswordBonusBlacklist = builder.comment("Items that should NOT receive the Great Blade bonus (modid:itemid).").defineList("item_blacklist", Collections.emptyList(), o -> o instanceof String);
				builder.pop();

            //  Spear (Cart Addon)
				builder.comment("Items that receive bonus tooltips for Spear style (Cart Addon)").push("spear");
				spearBonusWhitelist = builder.comment("Extra items that should receive the Spear bonus. Accepts list entries or comma-separated values (modid:itemid).").defineList("item_whitelist", Collections.emptyList(), o -> o instanceof String);
				// Last style section; its pop returns the path to weapons, and the final pop below
				// empties the stack before configure builds the spec.
				spearBonusBlacklist = builder.comment("Items that should NOT receive the Spear bonus (modid:itemid).").defineList("item_blacklist", Collections.emptyList(), o -> o instanceof String);
				builder.pop();

            //  Close top-level "weapons" category
            builder.pop();
        }
    }
}
