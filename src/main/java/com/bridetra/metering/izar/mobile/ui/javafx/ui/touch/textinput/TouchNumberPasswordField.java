package com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.Locale;

import javafx.beans.NamedArg;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * This class provides an number only field.
 *
 *
 */
@Keep
public class TouchNumberPasswordField extends TouchPasswordFieldMinMaxLength {

    /**
     * Constructor.
     * @deprecated Use {@link #TouchNumberPasswordField(boolean)} instead.
     */
    @Deprecated
    public TouchNumberPasswordField() {
        this(false);
    }
    
    /**
     * Constructor with parameter.
     */
    public TouchNumberPasswordField(@NamedArg("mandatory") final boolean mandatory) {
        // At least one character, with no practical upper limit.
        super(1, Integer.MAX_VALUE, mandatory);
    }

    /**
     * Replaces the text with include operation.
     *
     * @param s The start
     * @param e The end
     * @param value The value
     * 
     * @see javafx.scene.control.TextInputControl#replaceText(int, int, java.lang.String)
     */
    @Override
    public final void replaceText(final int s, final int e, final String value) {
        // Every edit is applied first, then the whole text is filtered again. The caret goes to
        // the end because filtering can shorten the text and leave the old position past its end.
        super.replaceText(s, e, value);
        setTextAndFormat(getText());
        super.end();
    }

    /**
     * Replaces selected text.
     *
     * @param value String to replace.
     * 
     * @see javafx.scene.control.TextInputControl#replaceSelection(java.lang.String)
     */
    @Override
    public final void replaceSelection(final String value) {
        super.replaceSelection(value);
        setTextAndFormat(getText());
        super.end();
    }

    /**
     * Sets the text and format.
     *
     * @param value To set.
     */
    public final void setTextAndFormat(final String value) {
        super.setText(extract(value));
    }

    /**
     * Extract numbers from string.
     *
     * @param value String to extract.
     * @return The numbers only.
     */
    private String extract(final String value) {
        // Keeps digits only, e.g. "12-ab3" becomes "123".
        return StringUtils.replacePattern(value, "[^0-9]", "").toUpperCase(Locale.US);
    }
}
