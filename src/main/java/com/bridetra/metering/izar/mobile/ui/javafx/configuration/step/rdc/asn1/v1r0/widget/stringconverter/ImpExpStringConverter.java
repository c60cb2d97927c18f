/*
 * Static helpers that label import and export entities as a localized title, a space and the
 * index, for example "<import title> 4". The compiler picks the overload from the argument's
 * declared type.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.stringconverter;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.FtpControlImportEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.FtpPackageExportEntity;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.EnumRdcLangData;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

public final class ImpExpStringConverter {

    public static String convert(final FtpControlImportEntity entity) {
        final StringBuilder sb;
        sb = new StringBuilder();
        sb.append(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.IMPEXP_IMPORT_TITLE));
        // The entity must be non-null; getIndex is called unchecked, so null throws
        // NullPointerException.
        sb.append(' ').append(entity.getIndex());
        return sb.toString();
    }

    public static String convert(final FtpPackageExportEntity entity) {
        final StringBuilder sb;
        sb = new StringBuilder();
        sb.append(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.IMPEXP_EXPORT_TITLE));
        sb.append(' ').append(entity.getIndex());
        return sb.toString();
    }

    /**
     * The private constructor stops instantiation, since only the static methods are meant for
     * use.
     */
    private ImpExpStringConverter() {
    }
}
