/*
 * Stacks a masked field and a plain field for the same secret and shows exactly one of them,
 * depending on editMode. Text typed into either field is copied to the other by the two text
 * listeners through copyText, whose syncing flag stops the copy from bouncing back. A click on the
 * masked field turns edit mode on and focuses the plain field, unless the field is disabled;
 * nothing here turns it off again, so callers use editModeProperty. The plain field is the
 * reference: getText reads it, and setText writes it after filtering to the type's characters.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput;

import java.util.regex.Pattern;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.control.TextFormatter;
import javafx.scene.layout.StackPane;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * A secret (key or password) shown masked; a press on the masked field switches to edit mode, in
 * which the secret is entered in plain text. Both fields always hold the same text.
 */
public final class IzarPasswordField extends StackPane {

    /**
     * The kinds of secrets the field takes.
     */
    public enum EnumPasswordType {
        /** Hexadecimal digits, shown in upper case. */
        HEXSTRING(Pattern.compile("[0-9A-F]*"));

        /**
         * Matches a whole string; extract tests it against each character on its own.
         */
        private final Pattern pattern;

        EnumPasswordType(final Pattern pattern) {
            this.pattern = pattern;
        }

        /**
         * @param text a text
         * @return the text cut to the characters of this type (upper case)
         */
        String extract(final String text) {
            // The text is upper-cased first and then each character is kept only if the pattern
            // accepts it alone. For example, "a1-fz" gives "A1F", and null gives an empty string.
            final StringBuilder result = new StringBuilder();
            for (final char c : StringUtils.defaultString(text).toUpperCase(java.util.Locale.ROOT).toCharArray()) {
                if (pattern.matcher(String.valueOf(c)).matches()) {
                    result.append(c);
                }
            }
            return result.toString();
        }
    }

    /**
     * Used both by the plain field's filter and by setText and isValid.
     */
    private final EnumPasswordType type;

    /**
     * Checked by isValid and passed to both fields; 0 lets an empty secret be valid.
     */
    private final int minLength;

    /**
     * Enforced while typing by the plain field's formatter and again in isValid.
     */
    private final int maxLength;

    private final TouchHexStringPasswordField maskedField;

    private final TouchTextFieldMinMaxLength unmaskedField;

    /**
     * Starts false, so the masked field is shown first.
     */
    private final BooleanProperty editMode = new SimpleBooleanProperty(false);

    /** Set while one field copies its text to the other. */
    private boolean syncing;

    /**
     * @param type the kind of secret
     * @param minLength the least length of a valid secret (0: the field may stay empty)
     * @param maxLength the greatest length of a valid secret
     */
    public IzarPasswordField(final EnumPasswordType type, final int minLength, final int maxLength) {
        super();
        this.type = type;
        this.minLength = minLength;
        this.maxLength = maxLength;
        // Both fields get the same length bounds as this field.
        this.maskedField = new TouchHexStringPasswordField(minLength, maxLength, minLength > 0);
        this.unmaskedField = new TouchTextFieldMinMaxLength(minLength, maxLength, minLength > 0);
        // The plain field takes only the characters of the type, up to the greatest length.
        unmaskedField.setTextFormatter(new TextFormatter<String>(change -> {
            // Inserted text is cut to the type's characters, so pasting "ab:cd" inserts "ABCD".
            // The whole change is rejected (null) if the result would exceed maxLength, so text
            // that is too long is dropped entirely rather than cut off.
            final String typed = type.extract(change.getText());
            change.setText(typed);
            final int length = change.getControlNewText().length();
            return length <= maxLength ? change : null;
        }));

        // Visibility follows editMode, and managed follows visibility, so the hidden field takes
        // no layout space in the stack pane.
        maskedField.visibleProperty().bind(editMode.not());
        maskedField.managedProperty().bind(maskedField.visibleProperty());
        unmaskedField.visibleProperty().bind(editMode);
        unmaskedField.managedProperty().bind(unmaskedField.visibleProperty());

        // Each field's change is copied to the other one; copyText keeps the copy from triggering
        // a copy back.
        maskedField.textProperty().addListener((value, oldText, newText) -> copyText(newText, false));
        unmaskedField.textProperty().addListener((value, oldText, newText) -> copyText(newText, true));

        // Entering edit mode moves the focus to the plain field, which becomes visible through the
        // binding.
        maskedField.setOnMouseClicked(event -> {
            if (!isDisabled()) {
                editMode.set(true);
                unmaskedField.requestFocus();
            }
        });

        getChildren().addAll(maskedField, unmaskedField);
    }

    /**
     * A change in one field sets the other, whose listener calls copyText again; the flag makes
     * that inner call do nothing. The finally block resets the flag even if setText throws.
     */
    private void copyText(final String text, final boolean toMasked) {
        if (!syncing) {
            syncing = true;
            try {
                if (toMasked) {
                    maskedField.setText(text);
                } else {
                    unmaskedField.setText(text);
                }
            } finally {
                syncing = false;
            }
        }
    }

    /** @return true while the secret is entered in plain text */
    public BooleanProperty editModeProperty() {
        return editMode;
    }

    /** @return the secret */
    public String getText() {
        return unmaskedField.getText();
    }

    /**
     * @param text the secret to show; characters outside the type are dropped
     */
    public void setText(final String text) {
        // The filtered text goes into the plain field, and its listener copies it on to the masked
        // field.
        unmaskedField.setText(type.extract(text));
    }

    /** @return the field showing the secret masked */
    public TouchHexStringPasswordField getMaskedField() {
        return maskedField;
    }

    /** @return the field taking the secret in plain text */
    public TouchTextFieldMinMaxLength getUnmaskedField() {
        return unmaskedField;
    }

    /**
     * Sets the ids of the field and its two parts ("Masked" and "Unmasked" appended).
     * @param id the id
     */
    public void setAllIDs(final String id) {
        setId(id);
        maskedField.setId(id + "Masked");
        unmaskedField.setId(id + "Unmasked");
    }

    /**
     * @return true if the secret has a valid length and only characters of the type
     */
    public boolean isValid() {
        // A null text counts as empty. With minLength 4 and maxLength 8, "ABC" is too short,
        // "ABCD" is valid, and "ABCG" fails because extract drops the G.
        final String text = StringUtils.defaultString(getText());
        return text.length() >= minLength && text.length() <= maxLength && type.extract(text).equals(text);
    }
}
