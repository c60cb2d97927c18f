/*
 * Holds the device's current data-export settings, encryption and compression on or off, as sent
 * in reply to an options get request. performMappingFromAsn1 fills the two Boolean fields from the
 * element that performExtractFromAsn1 takes out of a received PDU. performMappingToAsn1 encodes
 * the same fields into a new choice chain under scheduling and data_export. Both directions share
 * the fields, so whatever was last mapped or set is what gets encoded.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.scheduling.ftpdataexport;

import com.bridetra.metering.asn1.ti2.DATA_EXPORT_OPTIONS;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.RESP_DATA_EXPORT_OPTIONS;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

public final class FtpPackageExportOptionsResponseTelegram extends AbstractTertiaryResponseTelegram<RESP_DATA_EXPORT_OPTIONS> {

    /**
     * Boxed, so it starts as null rather than false, and until it is mapped or set, null is what
     * performMappingToAsn1 passes to setEncryption.
     */
    public Boolean encryptionEnabled;

    public Boolean getEncryptionEnabled() {
        return encryptionEnabled;
    }

    public void setEncryptionEnabled(Boolean encryptionEnabled) {
        this.encryptionEnabled = encryptionEnabled;
    }

    /**
     * Like encryptionEnabled, this is null until a value is mapped or set.
     */
    public Boolean compressionEnabled;

    public Boolean getCompressionEnabled() {
        return compressionEnabled;
    }

    public void setCompressionEnabled(Boolean compressionEnabled) {
        this.compressionEnabled = compressionEnabled;
    }

    /**
     * Base Asn1 type of this Message type
     *
     * @return the asn1 message type class
     */
    @Override
    public Class<RESP_DATA_EXPORT_OPTIONS> getMessageType() {
        return RESP_DATA_EXPORT_OPTIONS.class;
    }

    /**
     * extracts the specific asn1 type from its parent structure for usage in performMappingFromAsn1 step
     * @param pdu asn1 parent structure found in mapFromAsn1
     * @return the asn1 structure for this Message
     */
    @Override
    protected RESP_DATA_EXPORT_OPTIONS performExtractFromAsn1(PDU pdu) {
        return pdu.getMessage()
                .getScheduling()
                .getData_export()
                .getResponse_data_export_options();
    }

    @Override
    protected void performMappingFromAsn1(RESP_DATA_EXPORT_OPTIONS msg) {
        // The values come from the inner DATA_EXPORT_OPTIONS, the same inner type that the set
        // request sends.
        encryptionEnabled = msg.getValue().getEncryption();
        compressionEnabled = msg.getValue().getCompression();
    }

    @Override
    protected void performMappingToAsn1(PDU message) {
        final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
        final PDU.MessageChoiceType.SchedulingChoiceType schedulingChoice =
                new PDU.MessageChoiceType.SchedulingChoiceType();
        final PDU.MessageChoiceType.SchedulingChoiceType
                .Data_exportChoiceType ftpChoiceType =
                new PDU.MessageChoiceType.SchedulingChoiceType.Data_exportChoiceType();

        // The wrapper and the inner options are created anew on each call, so encoding twice gives
        // two separate PDU trees, each holding the field values at its own call.
        final RESP_DATA_EXPORT_OPTIONS value = new RESP_DATA_EXPORT_OPTIONS();
        final DATA_EXPORT_OPTIONS ftp_PACKAGE_EXPORT_OPTIONS = new DATA_EXPORT_OPTIONS();
        ftp_PACKAGE_EXPORT_OPTIONS.setEncryption(encryptionEnabled);
        ftp_PACKAGE_EXPORT_OPTIONS.setCompression(compressionEnabled);
        value.setValue(ftp_PACKAGE_EXPORT_OPTIONS);
        // performExtractFromAsn1 finds the value through getResponse_data_export_options only
        // because this response branch is selected here.
        ftpChoiceType.selectResponse_data_export_options(value);
        schedulingChoice.selectData_export(ftpChoiceType);
        msgChoiceType.selectScheduling(schedulingChoice);
        message.setMessage(msgChoiceType);
    }
}
