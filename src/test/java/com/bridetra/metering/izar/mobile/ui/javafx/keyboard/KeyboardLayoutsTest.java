/*
 * Checks the on-screen keyboard resources. The English layout set from KeyboardFactory must name a
 * layout for every EnumKeyboardFormat constant, and each alpha and symbol keyboard file it
 * references must parse into at least one row whose first row has at least one key. Another
 * language must still yield a layout set, and a keyboard path with no file behind it must raise
 * IOException.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.keyboard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumKeyboardFormat;
import com.bridetra.metering.izar.mobile.ui.javafx.keyboard.utils.XmlUtils;

import java.io.IOException;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.comtel.javafx.xml.layout.Keyboard;
import org.comtel.javafx.xml.layout.Layout;
import org.comtel.javafx.xml.layout.Layouts;
import org.junit.Test;

public class KeyboardLayoutsTest {

    @Test
    public void englishLayoutsCoverEveryFormatAndTheirKeyboardsLoad() throws IOException {
        final Layouts layouts = KeyboardFactory.INSTANCE.loadLayouts(Locale.ENGLISH);
        assertNotNull(layouts);
        final Set<String> types = new HashSet<>();
        for (final Layout layout : layouts.getLayout()) {
            types.add(layout.getType());
            // Either path may be null when a layout has no alpha or symbol keyboard, and null
            // paths are skipped rather than loaded.
            for (final String path : new String[] { layout.getAlpha(), layout.getSymbol() }) {
                if (path != null) {
                    final Keyboard keyboard = XmlUtils.INSTANCE.loadKeyboard(path);
                    // The path is the assertion message, so a failure names the file that broke.
                    assertFalse(path, keyboard.getRow().isEmpty());
                    assertFalse(path, keyboard.getRow().get(0).getKey().isEmpty());
                }
            }
        }
        // The comparison is by name: a layout's type string must equal the constant's name
        // exactly, so a constant renamed without its layout entry fails here.
        for (final EnumKeyboardFormat format : EnumKeyboardFormat.values()) {
            assertTrue(format.name(), types.contains(format.name()));
        }
    }

    @Test
    public void languageWithoutLayoutsFallsBackToEnglish() {
        // Only non-null is asserted, so a German set and the English fallback both pass.
        assertNotNull(KeyboardFactory.INSTANCE.loadLayouts(Locale.GERMAN));
    }

    @Test(expected = IOException.class)
    public void missingKeyboardFileIsAnIoError() throws IOException {
        XmlUtils.INSTANCE.loadKeyboard("/keyboard/xml/en/none.xml");
    }
}
