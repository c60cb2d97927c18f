package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter.util;

import javafx.event.EventHandler;
import javafx.scene.control.Control;
import javafx.scene.control.IndexRange;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Class focuses on the input of {@link TextField}s to only allow long numeric values. It also
 * supports textfields to accept negative numbers.
 */
public final class LongNumberKeyFilter implements EventHandler<KeyEvent> {

    private static final String MINUS = "-";

    private static final Logger LOG = LoggerFactory.getLogger(LongNumberKeyFilter.class);

    /**
     * Control to which this class is applied on.
     */
    private final Control control;

    /**
     * Constructor.
     *
     * @param control
     *            Control to which this class is applied on. It is expected to be a
     *            {@link TextField}.
     */
    public LongNumberKeyFilter(final Control control) {
        this.control = control;
    }

    /**
     * Handle key events. Key relevant events are only numbers (0-9) and the minus sign.
     *
     * @see javafx.event.EventHandler#handle(javafx.event.Event)
     */
    @Override
    public void handle(final KeyEvent event) {
        if (LongNumberKeyFilter.LOG.isTraceEnabled()) {
            LongNumberKeyFilter.LOG.trace("Get key event {}", event.getCharacter()); //$NON-NLS-1$
        }

        // getCharacter carries the typed text only for KEY_TYPED events, so this filter is meant
        // for that event type.
        final String newChar = event.getCharacter();

        // Consuming does not stop the method. The candidate text is still built and checked, and a
        // second consume is harmless.
        if (!StringUtils.isNumeric(newChar) && !StringUtils.equals(LongNumberKeyFilter.MINUS, newChar)) {
            // if we're dealing with non numeric tokens then discard them.
            event.consume();
        }

        // The control must be a TextField; every access casts it.
        final String oldText = ((TextField) this.control).getText();

        String result = null;

        // fetch selection
        final IndexRange selectionRange = ((TextField) this.control).getSelection();
        // The typed character replaces the selection. IndexRange end is exclusive. Example: text
        // "12345" with selection [1,3) and "9" typed gives "1" + "9" + "45" = "1945".
        if (selectionRange.getLength() > 0) {
            // there is a selection, handle this case

            // construct result from left selection right parts and the new
            // character.
            // the left part is everything before the selection.
            // the right part is everything from end of selection + 1 (don't
            // forget the selection end here).
            final StringBuilder builder = new StringBuilder();
            builder.append(StringUtils.substring(oldText, 0, selectionRange.getStart()));
            builder.append(newChar);
            builder.append(StringUtils.substring(oldText, selectionRange.getEnd()));
            result = builder.toString();
        } else {
            // handle the case without selection.
            // just insert the new character after the old caret position.
            // in a word this helps to make a correction in a string value.
            final int cursorPos = ((TextField) this.control).getCaretPosition();
            final StringBuilder sBuilder = new StringBuilder();
            sBuilder.append(StringUtils.substring(oldText, 0, cursorPos));
            sBuilder.append(newChar);
            sBuilder.append(StringUtils.substring(oldText, cursorPos));
            result = sBuilder.toString();
        }

        // A lone "-" is accepted so that a negative number can be started. Any other result must
        // parse as a Long, so "--", "1-2" or "9223372036854775808" (one past Long.MAX_VALUE) are
        // consumed.
        if (!StringUtils.equals(result, LongNumberKeyFilter.MINUS)) {
            try {
                // error may only be raised when an EXCEPTION occurs.
                Long.valueOf(result);
            } catch (final NumberFormatException e) {
                if (LongNumberKeyFilter.LOG.isTraceEnabled()) {
                    LongNumberKeyFilter.LOG.trace("Value {} could not be converted into Long", result, e);
                }
                // handle the error. (ignore and consume the event)
                event.consume();
            }
        }
    }
}
