package com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.Locale;

import javafx.beans.NamedArg;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * A TextField variant that only allows for numbers (0-9).
 */
@Keep
public class TouchNumberTextField extends TouchTextFieldMinMaxLength {

    @Deprecated
    public TouchNumberTextField() {
        this(false);
    }
    
    /**
     * Constructor.
     * @param mandatory true if field mandatory
     */
    public TouchNumberTextField(@NamedArg("mandatory") boolean mandatory) {
        // Minimum length 1 and no practical maximum.
        super(1, Integer.MAX_VALUE, mandatory);
    }
    
    public TouchNumberTextField(int minLength, boolean mandatory) {
        super(minLength, Integer.MAX_VALUE, mandatory);
    }
    
    public TouchNumberTextField(int minLength, int maxLength, boolean mandatory) {
        super(minLength, maxLength, mandatory);
    }


    @Override
    public final void replaceText(final int start, final int end, final String newText) {
        // The edit is applied first and then the whole text is re-filtered. Filtering can shift
        // positions, so the caret is moved to the end.
        super.replaceText(start, end, newText);
        setTextAndFormat(getText());
        super.end();
    }

    @Override
    public final void replaceSelection(final String newText) {
        // Same sequence as replaceText, so replaced selections are filtered too.
        super.replaceSelection(newText);
        setTextAndFormat(getText());
        super.end();
    }

    /**
     * Sets the text with all non-digit characters removed.
     *
     * @param newText
     *            the new text.
     */
    public void setTextAndFormat(final String newText) {
        super.setText(extract(newText));
    }

    /**
     * Extracts the text.
     * 
     * @param newText
     *            the new text.
     * @return the extracted text.
     */
    @SuppressWarnings("boxing")
    protected String extract(final String newText) {
        // Removes every character outside ASCII 0-9, so "4a-2" becomes "42". Subclasses can
        // override this to change what setTextAndFormat keeps.
        return StringUtils.replacePattern(newText, "[^0-9]", "").toUpperCase(Locale.US);
    }
}
