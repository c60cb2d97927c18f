package com.bridetra.metering.izar.mobile.ui.javafx.ui.widget;

import com.bridetra.metering.izar.obfuscation.Keep;

import javafx.beans.NamedArg;

/**
 * Widget which accepts a six byte mac adress. The length of the mac text field is fixed to six bytes. (see {@link #MAC_ADDR_LEN})
 * 
 */
@Keep
public final class MacAdressTextField extends FormattedHexTextField {

    /** Length of the mac adress: six bytes */
    public static final int MAC_ADDR_LEN = 6;

    /**
     * Creates an non-mandatory {@link MacAdressTextField}.
     * 
     * @deprecated prefer {@link #MacAdressTextField(boolean)} with an explicit mandatory flag.
     */
    @Deprecated
    public MacAdressTextField() {
        // Non-mandatory; per the constructor doc this only affects the colour coding of empty and
        // invalid input.
        this(false);
    }

    /**
     * Creates a formatted hex text field for a mac adress. The <code>mandatory</code> flag is set according to the
     * given value. The maximum length is {@link #MAC_ADDR_LEN}.
     *
     * @param mandatory
     *            is the mandatory flag for this field. This has an impact on the color coding of
     *            non-defined valid and invalid fields.
     */
    public MacAdressTextField(@NamedArg(value = "mandatory") final boolean mandatory) {
        // @NamedArg lets FXML pass the mandatory attribute to this constructor; the length is
        // always six bytes.
        super(MAC_ADDR_LEN, mandatory);
    }
}
