package com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput;

import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Text field that accepts digits only and validates the value against a range.
 */
public class TouchNumberRangeTextField extends TouchTextField {

    /**
     * logger.
     */
    private static final Logger LOG = LoggerFactory.getLogger(TouchNumberRangeTextField.class);

    private final int startRange;

    private final int endRange;
    
    /**
     * Custom text field which limit the input to a range.
     * 
     * @param start the start of the range.
     * @param end the end of the range.
     */
    @Deprecated
    public TouchNumberRangeTextField(final int start, final int end) {
        this(start, end, false);
    }
    
    /**
     * Custom text field which limit the input to a range.
     * 
     * @param start the start of the range.
     * @param end the end of the range.
     * @param mandatory true if field mandatory
     */
    public TouchNumberRangeTextField(final int start, final int end, boolean mandatory) {
        super(mandatory);
        this.startRange = start;
        this.endRange = end;
        
        // This runs on every text change, including the re-set of filtered text from
        // setTextAndFormat.
        this.textProperty().addListener((value, oldValue, newValue) -> {
            checkValidation(newValue);
        });
    }

    /**
     * Empty text counts as valid only when the range starts at 0. Text that does not fit in an
     * int, such as "3000000000", fails to parse and is only logged, so the validity keeps its
     * previous state.
     */
    private void checkValidation(String newValue) {
        if (StringUtils.isNotEmpty(newValue)) {
            try {
                int parseInt = Integer.parseInt(newValue);
                // Both bounds are inclusive, so with range 1..12 both "1" and "12" are valid.
                this.validProperty().set((parseInt >= this.startRange) && (parseInt <= this.endRange));
            } catch (NumberFormatException ex) {
                LOG.info("Cannot parse to Integer", ex);
            }
        } else {
            this.validProperty().set(this.startRange == 0);
        }
    }

    @Override
    public final void replaceText(final int start, final int end, final String newText) {
        // The edit is applied first and then the whole text is filtered again. Filtering can shift
        // positions, so the caret is moved to the end.
        super.replaceText(start, end, newText);
        setTextAndFormat(getText());
        super.end();
    }

    @Override
    public final void replaceSelection(final String newText) {
        // Same sequence as replaceText, so pasted or typed selections are filtered too.
        super.replaceSelection(newText);
        setTextAndFormat(getText());
        super.end();
    }

    /**
     * Sets the text with all non-digit characters removed.
     *
     * @param newText the new text.
     */
    public final void setTextAndFormat(final String newText) {
        super.setText(extract(newText));
    }

    /**
     * Extracts the text.
     *
     * @param newText the new text.
     * @return the extracted text.
     */
    @SuppressWarnings("boxing")
    private String extract(final String newText) {
        // Removes every character outside ASCII 0-9, so "12-3a4" becomes "1234". A minus sign is
        // removed too, so negative values cannot be typed.
        return StringUtils.replacePattern(newText, "[^0-9]", "").toUpperCase(Locale.US);
    }


}
