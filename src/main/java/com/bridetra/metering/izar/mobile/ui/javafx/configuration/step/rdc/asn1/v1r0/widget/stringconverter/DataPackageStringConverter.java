/*
 * Labels an FTP package type for JavaFX controls as its id, a colon and its localized name. The
 * name is looked up in the asn1 message bundle, keyed by the enum value itself.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.stringconverter;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumFtpPackageType;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import javafx.util.StringConverter;

public class DataPackageStringConverter extends StringConverter<EnumFtpPackageType> {

    private static String SEPARATOR = ":";

    @Override
    public String toString(EnumFtpPackageType ftpPackageType) {
        String result = null;
        // A null type maps to null text.
        if (ftpPackageType == null) {
            result = null;
        } else {
            StringBuilder sb = new StringBuilder();
            // Example: a type with id 3 whose message is "Daily" renders as "3:Daily".
            sb.append(ftpPackageType.getId()).append(SEPARATOR);
            sb.append(I18nManager.INSTANCE.getMessage("/i18n/asn1/asn1", ftpPackageType));
            result = sb.toString();
        }
        return result;
    }

    @Override
    public EnumFtpPackageType fromString(String s) {
        return null;
    }
}
