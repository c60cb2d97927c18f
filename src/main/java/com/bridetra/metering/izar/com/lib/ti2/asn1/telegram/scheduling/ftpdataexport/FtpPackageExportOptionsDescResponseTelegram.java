/*
 * Carries a reply that says which data-export options the device supports, as two capability flags
 * read from or written into a TI2 PDU. When decoding, performExtractFromAsn1 takes the response
 * element out of a received PDU and performMappingFromAsn1 copies its flags into the fields. When
 * encoding, performMappingToAsn1 wraps the current field values in a newly built choice chain.
 * Both directions share the two fields, so set them before mapping to ASN.1 and read them after
 * mapping from it.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.scheduling.ftpdataexport;

import com.bridetra.metering.asn1.ti2.DATA_EXPORT_OPTIONS_DESC;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.RESP_DATA_EXPORT_OPTIONS_DESC;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

public final class FtpPackageExportOptionsDescResponseTelegram extends AbstractTertiaryResponseTelegram<RESP_DATA_EXPORT_OPTIONS_DESC> {

    /**
     * Primitive, so it reads false until it is set or mapped, and a fresh instance encodes as no
     * support.
     */
    private boolean encryptionSupported;

    public boolean isEncryptionSupported() {
        return encryptionSupported;
    }

    public void setEncryptionSupported(boolean encryptionSupported) {
        this.encryptionSupported = encryptionSupported;
    }

    private boolean compressionSupported;

    public boolean isCompressionSupported() {
        return compressionSupported;
    }

    public void setCompressionSupported(boolean compressionSupported) {
        this.compressionSupported = compressionSupported;
    }

    /**
     * Base Asn1 type of this Message type
     *
     * @return the asn1 message type class
     */
    @Override
    public Class<RESP_DATA_EXPORT_OPTIONS_DESC> getMessageType() {
        return RESP_DATA_EXPORT_OPTIONS_DESC.class;
    }

    /**
     * extracts the specific asn1 type from its parent structure for usage in performMappingFromAsn1 step
     * @param pdu asn1 parent structure found in mapFromAsn1
     * @return the asn1 structure for this Message
     */
    @Override
    protected RESP_DATA_EXPORT_OPTIONS_DESC performExtractFromAsn1(PDU pdu) {
        // Walks the same path that performMappingToAsn1 builds, so this class can read back a PDU
        // it encoded.
        return pdu.getMessage()
                .getScheduling()
                .getData_export()
                .getResponse_data_export_options_desc();
    }

    @Override
    protected void performMappingFromAsn1(RESP_DATA_EXPORT_OPTIONS_DESC msg) {
        // Both flags are read from the inner DATA_EXPORT_OPTIONS_DESC value, not from the response
        // wrapper itself.
        encryptionSupported = msg.getValue().getSupports_encryption();
        compressionSupported = msg.getValue().getSupports_compression();
    }

    @Override
    protected void performMappingToAsn1(PDU message) {
        final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
        final PDU.MessageChoiceType.SchedulingChoiceType schedulingChoice =
                new PDU.MessageChoiceType.SchedulingChoiceType();
        final PDU.MessageChoiceType.SchedulingChoiceType
                .Data_exportChoiceType ftpChoiceType =
                new PDU.MessageChoiceType.SchedulingChoiceType.Data_exportChoiceType();

        // The outer RESP_ type only wraps the inner descriptor, and the flags are set on the inner
        // object from the fields as they stand at call time.
        final RESP_DATA_EXPORT_OPTIONS_DESC value = new RESP_DATA_EXPORT_OPTIONS_DESC();
        final DATA_EXPORT_OPTIONS_DESC ftp_PACKAGE_EXPORT_OPTIONS_DESC = new DATA_EXPORT_OPTIONS_DESC();
        ftp_PACKAGE_EXPORT_OPTIONS_DESC.setSupports_compression(compressionSupported);
        ftp_PACKAGE_EXPORT_OPTIONS_DESC.setSupports_encryption(encryptionSupported);
        value.setValue(ftp_PACKAGE_EXPORT_OPTIONS_DESC);
        // Each level selects one branch of its choice: message, then scheduling, then data_export,
        // then response_data_export_options_desc, which is the chain performExtractFromAsn1 walks.
        ftpChoiceType.selectResponse_data_export_options_desc(value);
        schedulingChoice.selectData_export(ftpChoiceType);
        msgChoiceType.selectScheduling(schedulingChoice);
        message.setMessage(msgChoiceType);
    }
}
