package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.widget;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.validator.SubNetValidator;
import com.bridetra.metering.izar.obfuscation.Keep;
import com.bridetra.metering.izar.obfuscation.KeepName;
import com.bridetra.metering.izar.obfuscation.KeepPublicClassMemberNames;

import javafx.beans.NamedArg;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * IpV4 subnetmask address text field
 */

@Keep
@KeepName
@KeepPublicClassMemberNames
public class IpV4SubNetMaskTextField extends IpV4AddressTextField {

    /**
     * Instantiates a new ip v4 address text field.
     */
    @Deprecated
    public IpV4SubNetMaskTextField() {
        this(false);
    }

    /**
     * Instantiates a new ip v4 address text field.
     * 
     * @param mandatory is mandatory
     */
    public IpV4SubNetMaskTextField(@NamedArg("mandatory") final boolean mandatory) {
        super(mandatory);
    }

    @Override
    public boolean isValid() {
        // The text is valid if it passes the subnet mask check, or if the minimum length is 0 and
        // the text is empty. && binds before ||.
        return SubNetValidator.isValidSubNetMask(getText()) || getMinLength() == 0 && StringUtils.isEmpty(getText());
    }

}
