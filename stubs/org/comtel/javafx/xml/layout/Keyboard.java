/*
 * Stand-in for org.comtel.javafx.xml.layout.Keyboard of the comtel on-screen keyboard (keyboard layout
 * XML binding), which no repository serves. One layer of a keyboard: its rows of keys.
 */
package org.comtel.javafx.xml.layout;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "keyboard", strict = false)
public class Keyboard {

    @ElementList(inline = true, entry = "row", required = false)
    private List<Row> row = new ArrayList<>();

    /** @return the rows, top first */
    public List<Row> getRow() {
        return row;
    }

    /**
     * One row of keys.
     */
    @Root(name = "row", strict = false)
    public static class Row {

        @ElementList(inline = true, entry = "key", required = false)
        private List<Key> key = new ArrayList<>();

        /** @return the keys, left first */
        public List<Key> getKey() {
            return key;
        }
    }

    /**
     * One key: the code it sends (a character, or one of the negative control codes of the
     * keyboard), its label or icon, and its width in key units.
     */
    @Root(name = "key", strict = false)
    public static class Key {

        @Attribute(name = "codes")
        private int codes;

        @Attribute(name = "keyLabel", required = false)
        private String keyLabel;

        @Attribute(name = "keyIcon", required = false)
        private String keyIcon;

        @Attribute(name = "keyWidth", required = false)
        private double keyWidth = 1.0;

        @Attribute(name = "popupCharacters", required = false)
        private String popupCharacters;

        /** @return the code the key sends */
        public int getCodes() {
            return codes;
        }

        /** @return the label, null for a key with an icon */
        public String getKeyLabel() {
            return keyLabel;
        }

        /** @return the name of the icon, null for a key with a label */
        public String getKeyIcon() {
            return keyIcon;
        }

        /** @return the width in key units */
        public double getKeyWidth() {
            return keyWidth;
        }

        /** @return the characters a long press offers, null if none */
        public String getPopupCharacters() {
            return popupCharacters;
        }
    }
}
