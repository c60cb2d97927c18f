/*
 * Key handler that reads the typed character and consumes any character a number field should not
 * receive. Control characters always pass. On sources that are not text fields, only digits pass.
 * On a text field, a digit passes unless the caret is after the separator and the fraction is
 * already full, and a separator passes only if fractions are allowed and none is present yet. A
 * separator typed at the start is consumed, and the text is rewritten with a leading zero once the
 * event is over.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.handler;

import javafx.application.Platform;
import javafx.event.EventHandler;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyEvent;

/**
 * Key filter of a number field: lets through digits and one decimal separator ("," or "."), and
 * at most the given number of digits after the separator. A separator typed at the start gets a
 * leading zero ("," becomes "0,").
 */
public class DigitFilter implements EventHandler<KeyEvent> {

    /** No limit of the digits after the separator. */
    private static final int UNLIMITED = -1;

    /**
     * -1 (UNLIMITED) sets no limit, and 0 forbids the separator altogether.
     */
    private final int fractionDigits;

    /**
     * Any number of digits after the separator.
     */
    public DigitFilter() {
        this(UNLIMITED);
    }

    /**
     * @param fractionDigits the most digits after the separator; 0 allows no separator
     */
    public DigitFilter(final int fractionDigits) {
        this.fractionDigits = fractionDigits;
    }

    @Override
    public void handle(final KeyEvent event) {
        final String character = event.getCharacter();
        // Characters such as backspace pass unconsumed, so editing keys keep working.
        if (character == null || character.isEmpty() || Character.isISOControl(character.charAt(0))) {
            // Backspace, enter and the like are no input.
            return;
        }
        final char typed = character.charAt(0);
        if (!(event.getSource() instanceof TextField)) {
            if (!Character.isDigit(typed)) {
                event.consume();
            }
            return;
        }
        final TextField field = (TextField) event.getSource();
        final String text = field.getText() == null ? "" : field.getText();
        // The first comma, or else the first dot; -1 when the text has neither.
        final int separator = separatorIndex(text);
        if (Character.isDigit(typed)) {
            // With fractionDigits 2, text "3,14" and the caret at 4, the check is 4-1-1-0 = 2 >=
            // 2, so the digit is consumed. If "4" is selected, the check is 1 < 2 and the digit
            // passes, because it replaces the selection. Digits typed before the separator are not
            // limited.
            if (fractionDigits >= 0 && separator >= 0 && field.getCaretPosition() > separator
                    && text.length() - separator - 1 - field.getSelection().getLength() >= fractionDigits) {
                event.consume();
            }
        } else if (typed == ',' || typed == '.') {
            // A second separator, or any separator when fractions are forbidden, is dropped.
            if (fractionDigits == 0 || separator >= 0) {
                event.consume();
            } else if (field.getCaretPosition() == 0) {
                event.consume();
                setTextFieldTextWithStartingZero("0" + typed + text.substring(field.getSelection().getEnd()), field);
            }
        } else {
            event.consume();
        }
    }

    private static int separatorIndex(final String text) {
        final int comma = text.indexOf(',');
        return comma >= 0 ? comma : text.indexOf('.');
    }

    /**
     * Sets the text after the key event is done, with the caret after the separator.
     */
    private static void setTextFieldTextWithStartingZero(final String newText, final TextField field) {
        // The text is set after the current key event finishes; positionCaret(2) puts the caret
        // right after the "0," prefix.
        Platform.runLater(() -> {
            field.setText(newText);
            field.positionCaret(2);
        });
    }
}
