/*
 * Runs two resource checks, and each one gathers every miss into a sorted set. The first check
 * loads the UK properties for each language enum from the bundle paired with it. It records
 * constants whose text is absent or blank, plus dictionary keys missing from their bundle. The
 * second check scans the UI Java sources for image paths, whether written literally or built from
 * an enum constant's name, and records those not on the classpath. Comparing the set's text with
 * "[]" makes a single failure list every gap at once.
 */
package com.bridetra.metering.izar.mobile.ui.javafx;

import static org.junit.Assert.assertEquals;

import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Locale;
import java.util.Properties;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.Test;

/**
 * Every constant of the language enums has an English text in the bundle its screens name, and every image path
 * that the UI sources name is a resource.
 */
public class UiResourcesTest {

    private static final String COMMON = "/i18n/mobile/common/common";
    private static final String CONFIGURATION = "/i18n/mobile/configuration/configuration";
    private static final String LIGHT = "/i18n/mobile/light/light";

    /**
     * Each row pairs an enum class (element 0) with the bundle base path its texts are read from
     * (element 1), and the test casts both on that basis. A new language enum needs a row here.
     */
    private static final Object[][] LANGUAGE_ENUMS = {
        { com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData.class, COMMON },
        { com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumBootErrorMessage.class, COMMON },
        { com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData.class, COMMON },
        { com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData.class, COMMON },
        { com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumDialogMessages.class, COMMON },
        { com.bridetra.metering.izar.mobile.ui.javafx.main.gui.home.includes.EnumLangData.class, COMMON },
        { com.bridetra.metering.izar.mobile.ui.javafx.main.gui.home.includes.EnumLangMainGui.class, COMMON },
        { com.bridetra.metering.izar.mobile.ui.javafx.main.gui.loginscreen.EnumLoginScreenMessage.class, COMMON },
        { com.bridetra.metering.izar.mobile.ui.javafx.main.home.EnumI18nHome.class, COMMON },
        { com.bridetra.metering.izar.mobile.core.services.impl.dc.iface.lang.EnumLangData.class, COMMON },
        { com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData.class, CONFIGURATION },
        { com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.EnumRdcLangData.class,
            CONFIGURATION },
        { com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.EnumConfigUiLangData.class,
            CONFIGURATION },
        { com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.EnumI18nSettings.class, LIGHT },
        { com.bridetra.metering.izar.mobile.ui.javafx.main.light.tour.EnumI18nTour.class, LIGHT },
        { com.bridetra.metering.izar.mobile.ui.javafx.maps.includes.EnumLangData.class, "/i18n/mobile/maps/maps" },
        { org.sellelin.jhsheets.filtered.tablecolumn.editor.EnumLang.class, "/i18n/mobile/filtertable/filtertable" },
        { com.bridetra.metering.izar.system.data.dictionary.entity.EnumDictionaryContext.class,
            "/i18n/dictionaryContext/dictionaryContext" },
    };

    @Test
    public void everyLanguageEnumConstantHasAnEnglishText() {
        // A TreeSet keeps the failure message in a stable order and collapses duplicates.
        final TreeSet<String> missing = new TreeSet<>();
        for (final Object[] row : LANGUAGE_ENUMS) {
            final Properties texts =
                    I18nManager.INSTANCE.getProperties(Locale.UK, (String) row[1], StandardCharsets.UTF_8);
            for (final Object constant : ((Class<?>) row[0]).getEnumConstants()) {
                // The "" default means that an absent key and a blank value both count as missing.
                if (texts.getProperty(((Enum<?>) constant).name(), "").trim().isEmpty()) {
                    // Each entry reads as the bundle path, a space, and the constant's name.
                    missing.add(row[1] + " " + constant);
                }
            }
        }
        final Properties keys = I18nManager.INSTANCE.getProperties(Locale.UK,
                "/i18n/dictionaryDefinitions/dictionaryKeys", StandardCharsets.UTF_8);
        for (final com.bridetra.metering.izar.system.data.dictionary.entity.EnumDictionaryKey key
                : com.bridetra.metering.izar.system.data.dictionary.entity.EnumDictionaryKey.values()) {
            // Dictionary keys are checked only for presence under getI18NKey(), so a key with a
            // blank value passes.
            if (!keys.containsKey(key.getI18NKey())) {
                missing.add("dictionaryKeys " + key.getI18NKey());
            }
        }
        assertEquals("language keys without an English text", "[]", missing.toString());
    }

    /**
     * "/images/x" names an SVG (ImageLoader adds ".svg"); getImage("x.png") names "/images/x.png";
     * "/images/dir/" + v.name().toLowerCase(Locale.ROOT) names an SVG for each constant of v's enum (with '-' for '_'
     * where the code replaces it).
     */
    @Test
    public void everyImageTheUiNamesIsAResource() throws Exception {
        // Group 1 captures a quoted string starting with "/images/" that contains no asterisk.
        // Group 2 captures a getImage or getImageView argument that does not start with '/'. For
        // example, getImage("logo.png") yields group 2 "logo.png", which is checked as
        // "/images/logo.png".
        final Pattern literal = Pattern.compile("\"(/images/[^\"*]+?)\"|getImage(?:View)?\\(\\s*\"([^\"/][^\"]*)\"");
        // Group 1 is a directory prefix ending in '/', group 2 is the variable whose constant name
        // is appended, and group 3 is present only when .replace('_', '-') follows.
        final Pattern byConstant = Pattern.compile(
                "\"(/images/[^\"]*/)\"\\s*\\+\\s*(\\w+)\\.name\\(\\)\\.toLowerCase\\(Locale\\.ROOT\\)(\\.replace\\('_', '-'\\))?");
        final TreeSet<String> missing = new TreeSet<>();
        // The path is relative, so the test must run with the module root as its working
        // directory.
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java/com/bridetra/metering/izar/mobile/ui"))) {
            // Casting to Iterable lets a plain for-each loop walk the stream, so checked
            // exceptions from readAllBytes and forName propagate without lambdas.
            for (final Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".java"))::iterator) {
                final String source = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
                // The whole source is matched, so the variable's declaration can be looked up
                // anywhere in the file.
                final Matcher c = byConstant.matcher(source);
                while (c.find()) {
                    // the variable's type: an enum of this file's class
                    final Matcher type = Pattern.compile("([A-Z]\\w*)\\s+" + c.group(2) + "\\s*[,)=;]").matcher(source);
                    type.find();
                    // Turns the file path into its top-level class name, for example
                    // ".../src/main/java/com/x/ui/Foo.java" into "com.x.ui.Foo".
                    final String clazz = file.toString().replaceFirst(".*src/main/java/", "").replace(".java", "").replace('/', '.');
                    // The enum is loaded as a nested type of that class through its '$' binary
                    // name.
                    for (final Object constant : Class.forName(clazz + '$' + type.group(1)).getEnumConstants()) {
                        final String name = ((Enum<?>) constant).name().toLowerCase(Locale.ROOT);
                        // For example, prefix "/images/state/" and constant IN_PROGRESS give
                        // "/images/state/in-progress.svg" with the replace, or
                        // ".../in_progress.svg" without it.
                        final String path = c.group(1) + (c.group(3) == null ? name : name.replace('_', '-')) + ".svg";
                        if (getClass().getResource(path) == null) {
                            missing.add(path);
                        }
                    }
                }
                for (final String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
                    final Matcher m = literal.matcher(line.trim().matches("(\\*|/\\*|//).*") ? "" : line);
                    while (m.find()) {
                        String path = m.group(1) != null ? m.group(1) : "/images/" + m.group(2);
                        // A path ending in '/', '_' or '-' is the start of a name finished at
                        // runtime, such as "/images/flag_" + code.
                        if (path.matches(".*[/_-]")) {
                            continue; // a prefix the code completes
                        }
                        // For example, "/images/home" is checked as "/images/home.svg", while
                        // "/images/home.png" is checked as written.
                        if (!path.matches(".*\\.(png|svg|gif|jpe?g)")) {
                            path += ".svg";
                        }
                        if (getClass().getResource(path) == null) {
                            missing.add(path);
                        }
                    }
                }
            }
        }
        assertEquals("images the UI names that are missing", "[]", missing.toString());
    }
}
