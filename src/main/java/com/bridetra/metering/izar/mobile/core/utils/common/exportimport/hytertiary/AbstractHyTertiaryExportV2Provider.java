package com.bridetra.metering.izar.mobile.core.utils.common.exportimport.hytertiary;

import com.bridetra.metering.izar.mobile.core.bean.common.enums.EnumExportType;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataExportProvider;

/**
 * Base for the HyTertiary V2 providers: XML signature is always supported and a cipher key is
 * always required.
 */
public abstract class AbstractHyTertiaryExportV2Provider implements IDataExportProvider {

    protected AbstractHyTertiaryExportV2Provider() {
        super();
    }

    @Override
    public final boolean isXmlDSigSupported() {
        return true;
    }

    @Override
    public final String getPreferedFileExtension(boolean withEncryption, boolean withInternalDataCompression) {
        // Suffixes are appended in a fixed order, e.g. both flags set gives ".xml.gz.aes".
        final StringBuilder sb = new StringBuilder(".xml");
        if (withInternalDataCompression) {
            sb.append(".gz");
        }
        if (withEncryption) {
            sb.append(".aes");
        }
        return sb.toString();
    }

    @Override
    public final String getMeterDataFileName(String meterDeviceId, String meterType, long expUid, String fileExtension, EnumExportType enumExportType) {
        final String prefix = getMeterDataFileTypePrefix(enumExportType);
        // Example: device "D1", uid 42, XPP, extension ".xml" gives "D1_42_XPP.xml". The extension
        // is passed with its own dot.
        return  meterDeviceId + '_' +
                Long.toString(expUid) + '_' +
                prefix +
                fileExtension;
    }

    /**
     * export file extension need to be encrypted
     */
    @Override
    public final boolean isCipherKeyMandatory() {
        return true;
    }

    /**
     * get meter data file type prefix by export type. For TPP file type returns <b>"TPP"</b> prefix.
     * For XPP file type returns "XPP" prefix. Default is TPP file type
     *
     * @param type a file type
     * @return a prefix for exported file type
     */
    @Override
    public String getMeterDataFileTypePrefix(final EnumExportType type) {
        // Any type other than XPP, including null, yields "TPP".
        return (type == EnumExportType.XPP ? "XPP" : "TPP");
    }
}
