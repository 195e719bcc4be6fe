/*
 * Checks that the mod loads in the host and writes its config. One test starts a separate JVM with
 * the launcher and reads its console output. Another checks the generated file's keys, comments,
 * section order and defaults. A third writes values through set and reads them back through
 * MMWCConfig, including invalid ones that get reset. The last checks that each named mixin is
 * merged into its target class. The config tests rely on HostTest's reset before each test, which
 * leaves a default file to read.
 */
package com.priretra.mmwc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.priretra.mmwc.config.MMWCConfig;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import org.junit.Test;

/** The mod loads and writes its config file, and the mixins apply. */
public class ModLoadingIT extends HostTest {
    /**
     * Pairs of a mixin's simple name and its target class; mergedMixins loads the target and looks
     * for the name.
     */
    private static final String[][] MIXIN_TARGETS = {
        {"ArtOfWeatherHelperMixin", "xyz.pixelatedw.mineminenomi.abilities.artofweather.ArtOfWeatherHelper"},
        {"BlackLegPassiveBonusesAbilityMixin", "xyz.pixelatedw.mineminenomi.abilities.blackleg.BlackLegPassiveBonusesAbility"},
        {"BlackLegPassiveEventsMixin", "xyz.pixelatedw.mineminenomi.events.passives.BlackLegPassiveEvents$Common"},
        {"BrawlerPassiveBonusesAbilityMixin", "xyz.pixelatedw.mineminenomi.abilities.brawler.BrawlerPassiveBonusesAbility"},
        {"CartAbilityLimitsMixin", "net.mrmagicalcart.cartaddon.api.helpers.AbilityLimits"},
        {"CartItemsHelperMixin", "net.mrmagicalcart.cartaddon.api.helpers.CartItemsHelper"},
        {"CuriosHelperMixin", "top.theillusivec4.curios.common.CuriosHelper"},
        {"FightingStylesEventsMixin", "xyz.pixelatedw.mineminenomi.events.FightingStylesEvents"},
        {"ItemsHelperMixin", "xyz.pixelatedw.mineminenomi.api.helpers.ItemsHelper"},
        {"PunchAbility2Mixin", "xyz.pixelatedw.mineminenomi.api.abilities.PunchAbility2"},
        {"ReworkedGenkotsuMeteorAbilityMixin", "net.mrmagicalcart.cartaddon.abilities.brawler2.ReworkedGenkotsuMeteorAbility"},
        {"RyusokenBonusesAbilityMixin", "net.mrmagicalcart.cartaddon.abilities.ryusoken.RyusokenBonusesAbility"},
        {"SharedHitChecksMixin", "xyz.pixelatedw.mineminenomi.quests.objectives.SharedHitChecks"},
        {"SharedKillChecksMixin", "xyz.pixelatedw.mineminenomi.quests.objectives.SharedKillChecks"},
        {"ThunderLanceTempoMixin", "xyz.pixelatedw.mineminenomi.abilities.artofweather.tempos.ThunderLanceTempo"},
        {"WeatherBallAbilityMixin", "xyz.pixelatedw.mineminenomi.abilities.artofweather.WeatherBallAbility"},
    };

    /** The README's start, in its own JVM and folder: the mod's log lines, then the example scene. */
    @Test
    public void startCommandLoadsTheModAndPlaysTheScene() throws Exception {
        // A temporary working directory so the child JVM writes its config there, not into this
        // run's config folder.
        Path folder = Files.createTempDirectory("mmwc-start");
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // The child runs the launcher on the same classpath with the scene class as its argument;
        // merging stderr into stdout puts every log line in one stream.
        Process process = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                "standin.host.Launcher", "standin.example.WeaponsScene")
                .directory(folder.toFile()).redirectErrorStream(true).start();
        // With the "\A" delimiter the whole output is read as one token before waitFor, so the
        // child can't stall on a full pipe.
        String output = new Scanner(process.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        // The output is the assertion message, so a non-zero exit shows the child's log.
        assertEquals(output, 0, process.waitFor());
        for (String line : new String[] {"Weapons Config initialized!", "Weapons Config - Common Setup",
                "Weapons Config - Client Setup", "its tag: {swordsmanBonus=0.1}", "\u00a7aSwordsman Bonus",
                "Brawler passive bonuses: true"}) {
            assertTrue(line + " in:\n" + output, output.contains(line));
        }
        // The config path is resolved against the child's working directory.
        assertTrue(Files.exists(folder.resolve("config/mmwc-common.toml")));
    }

    @Test
    public void configFileHoldsEveryKeyWithItsCommentAndDefault() throws Exception {
        List<String> lines = Files.readAllLines(CONFIG_FILE, StandardCharsets.UTF_8);
        int keys = 0;
        // Starting at 1 lets line i-1 exist; each "key = value" line must follow a comment line.
        for (int i = 1; i < lines.size(); i++) {
            if (lines.get(i).contains(" = ")) {
                keys++;
                assertTrue(lines.get(i - 1), lines.get(i - 1).trim().startsWith("#"));
            }
        }
        assertEquals(40, keys);
        String text = String.join("\n", lines);
        String[] sections = {"allowlists", "swordsman", "santoryu", "nitoryu", "dagger", "bludgeon", "hasshoken",
            "saber", "dual_axe", "twin_barrel", "greatsword", "spear"};
        // Each section header must come after the one before it; indexOf returns -1 for a missing
        // header, which fails next > at.
        int at = text.indexOf("[weapons]");
        for (String section : sections) {
            int next = text.indexOf("[weapons." + section + "]");
            assertTrue(section, next > at);
            at = next;
        }
        assertTrue(text.contains("#Default Art of Weather level for non-Clima Tact allowlisted items (1-3).\n"
                + "\t#Higher levels unlock more abilities. 3 equals Sorcery Clima Tact."));
        assertTrue(text.contains("art_of_weather_default_level = 3"));
        assertTrue(text.contains("enable_bonus_tooltips = true"));
        assertTrue(text.contains("match_registry_name_contains_sword = false"));
        // With limit -1, split keeps trailing empty pieces, so pieces minus one counts every " =
        // []", even one at the end: 37 keys default to empty lists.
        assertEquals(37, text.split(" = \\[\\]", -1).length - 1);
    }

    @Test
    public void editedValuesAreReadBackAndInvalidOnesReset() throws Exception {
        set(UNARMED, "examplemod:knuckles", "examplemod:claws");
        set("weapons.art_of_weather_default_level", 2);
        assertEquals(Arrays.asList("examplemod:knuckles", "examplemod:claws"), MMWCConfig.COMMON.unarmedAllowlist.get());
        assertEquals(2, (int) MMWCConfig.COMMON.artOfWeatherDefaultLevel.get());

        set("weapons.art_of_weather_default_level", 7);
        set("weapons.enable_bonus_tooltips", 5);
        set(UNARMED, Arrays.asList("examplemod:knuckles", 5));
        // Each invalid value is reset to its default: level 3, tooltips on, and an empty list.
        assertEquals(3, (int) MMWCConfig.COMMON.artOfWeatherDefaultLevel.get());
        assertTrue(MMWCConfig.COMMON.enableBonusTooltips.get());
        assertEquals(Collections.emptyList(), MMWCConfig.COMMON.unarmedAllowlist.get());
        // The corrected values are also written back to the file.
        String text = new String(Files.readAllBytes(CONFIG_FILE), StandardCharsets.UTF_8);
        assertTrue(text.contains("art_of_weather_default_level = 3"));
        assertTrue(text.contains("enable_bonus_tooltips = true"));
    }

    @Test
    public void allSixteenMixinsApplyWithCartAddonAndCurios() throws Exception {
        // Each pair's message names the mixin and its target, so a failure shows which one is
        // missing.
        for (String[] target : MIXIN_TARGETS) {
            assertTrue(target[0] + " in " + target[1], mergedMixins(target[1]).contains(target[0]));
        }
    }
}
