package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.widget;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.validator.ValidatorRDC;
import com.bridetra.metering.izar.obfuscation.Keep;
import com.bridetra.metering.izar.obfuscation.KeepName;
import com.bridetra.metering.izar.obfuscation.KeepPublicGettersSetters;

import javafx.beans.NamedArg;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * IPv4 address text field
 */

@Keep
@KeepName
@KeepPublicGettersSetters
public class IpV4AddressRequiredTextField extends IpV4AddressTextField {

    /**
     * Instantiates a new ipV4 address text field.
     */
    @Deprecated
    public IpV4AddressRequiredTextField() {
        this(false);
    }

    /**
     * Instantiates a new ip v4 address text field.
     * 
     * @param mandatory is mandatory
     */
    public IpV4AddressRequiredTextField(@NamedArg("mandatory") final boolean mandatory) {
        super(mandatory);
    }

    @Override
    public boolean isValid() {
        // The text is valid if it is an IPv4 address, or if the field is not mandatory and the
        // text is empty. This checks isMandatory rather than the minimum length, and && binds
        // before ||.
        return ValidatorRDC.isValidIPv4(getText()) || !isMandatory() && StringUtils.isEmpty(getText());
    }

}
