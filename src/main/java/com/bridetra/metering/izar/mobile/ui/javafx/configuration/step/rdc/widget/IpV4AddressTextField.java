/*
 * Text field for an IPv4 address that cuts every edit down to digits and dots and keeps a validity
 * flag in step with the text. An edit made through replaceText or replaceSelection is applied
 * first, then the whole text is rewritten through extract and the caret is moved to the end. A
 * listener installed by setTextPropertyListener recomputes isValid on each text change and stores
 * the result in validProperty. Subclasses change only the validation rule by overriding isValid.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.widget;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.validator.ValidatorRDC;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextFieldMinMaxLength;
import com.bridetra.metering.izar.obfuscation.Keep;
import com.bridetra.metering.izar.obfuscation.KeepName;
import com.bridetra.metering.izar.obfuscation.KeepPublicGettersSetters;

import java.util.Locale;

import javafx.beans.NamedArg;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * IPv4 address text field
 */

@Keep
@KeepName
@KeepPublicGettersSetters
public class IpV4AddressTextField extends TouchTextFieldMinMaxLength {

    /**
     * Instantiates a new ipV4 address text field.
     */
    @Deprecated
    public IpV4AddressTextField() {
        this(false);
    }

    /**
     * Instantiates a new ip V4 address text field.
     * 
     * @param mandatory is mandatory
     */
    public IpV4AddressTextField(@NamedArg("mandatory") final boolean mandatory) {
        super(mandatory);
    }

    /**
     * Keeps only digits and dots from input
     * 
     * @param previous string
     * @return digits and dots
     */
    private String extract(final String previous) {
        final String extracted = StringUtils.replacePattern(previous, "[^0-9\\.]", "");
        return extracted.toUpperCase(Locale.US);
    }

    /**
     * Valid when the text is a well-formed IPv4 address, or when it is empty and the minimum
     * length is zero.
     */
    public boolean isValid() {
        return ValidatorRDC.isValidIPv4(getText()) || getMinLength() == 0 && StringUtils.isEmpty(getText());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void replaceSelection(final String replacement) {
        super.replaceSelection(replacement);
        // Reformatting replaces the whole text, so the caret is moved to the end afterwards
        // instead of staying at the edit point.
        setTextAndFormat(getText());
        super.end();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void replaceText(final int start, final int end, final String text) {

        super.replaceText(start, end, text);
        // Same filtering as replaceSelection, so typed or pasted characters pass through extract
        // before they stay in the field.
        setTextAndFormat(getText());
        super.end();

    }

    /**
     * Sets the text and format.
     * 
     * @param text input
     */
    public final void setTextAndFormat(final String text) {
        super.setText(extract(text));
    }

    @Override
    protected void setTextPropertyListener() {

        this.textProperty().addListener(new ChangeListener<String>() {
            /**
             * {@inheritDoc}
             */
            @Override
            public void changed(
                final ObservableValue<? extends String> observableValue,
                final String oldValue,
                final String newValue) {

                // Runs on every text change, including the setText done by reformatting, so the
                // flag follows the filtered text.
                validProperty().set(isValid());
            }
        });
    }

}
