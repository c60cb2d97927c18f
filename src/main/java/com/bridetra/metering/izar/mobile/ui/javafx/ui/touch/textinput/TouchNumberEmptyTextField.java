package com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput;

import com.bridetra.metering.izar.obfuscation.Keep;
import com.bridetra.metering.izar.obfuscation.KeepName;
import com.bridetra.metering.izar.obfuscation.KeepPublicClassMemberNames;

import javafx.beans.NamedArg;

/**
 * An TouchTextField only allows to put in number but can be empty
 *
 */
@Keep
@KeepName
@KeepPublicClassMemberNames
public class TouchNumberEmptyTextField extends TouchNumberTextField {

    /**
     * Constructor.
     * @deprecated Use {@link #TouchNumberEmptyTextField(boolean)} instead.
     */
    @Deprecated
    public TouchNumberEmptyTextField() {
        // The deprecated form makes a field that is not mandatory.
        this(false);
    }

    /**
     * Constructor.
     *
     * @param mandatory Boolean flag if field is mandatory.
     */
    public TouchNumberEmptyTextField(@NamedArg("mandatory") final boolean mandatory) {
        // The 0 passed here is this class's only difference from its parent.
        super(0, mandatory);
    }
}
