/*
 * Builds and parses the request that turns a device's data-export encryption and compression on or
 * off. Before sending, fill the two boolean fields through the setters; performMappingToAsn1 then
 * nests them in a SET_DATA_EXPORT_OPTIONS under scheduling and data_export. When parsing,
 * performExtractFromAsn1 walks the same path and performMappingFromAsn1 copies the flags back into
 * the fields. The reply this request pairs with is an acknowledgement, not a typed options
 * response.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.scheduling.ftpdataexport;

import com.bridetra.metering.asn1.ti2.DATA_EXPORT_OPTIONS;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.SET_DATA_EXPORT_OPTIONS;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.confirmation.AckTelegram;

import org.bn.coders.IASN1PreparedElement;

public final class FtpPackageExportOptionsSetTelegram extends AbstractTertiaryRequestTelegram<SET_DATA_EXPORT_OPTIONS> {

    /**
     * Primitive, so a request whose encryption was never set sends false, and the same holds for
     * compression.
     */
    public boolean encryption;

    public boolean isEncryption() {
        return encryption;
    }

    public void setEncryption(boolean encryption) {
        this.encryption = encryption;
    }

    public boolean compression;

    public boolean isCompression() {
        return compression;
    }

    public void setCompression(boolean compression) {
        this.compression = compression;
    }

    @Override
    public int getType() {
        // This differs from the 0 that the get requests in this package return.
        return 1;
    }

    /**
     * Base Asn1 type of this Message type
     *
     * @return the asn1 message type class
     */
    @Override
    public Class<SET_DATA_EXPORT_OPTIONS> getMessageType() {
        return SET_DATA_EXPORT_OPTIONS.class;
    }

    /**
     * extracts the specific asn1 type from its parent structure for usage in performMappingFromAsn1 step
     * @param pdu asn1 parent structure found in mapFromAsn1
     * @return the asn1 structure for this Message
     */
    @Override
    protected SET_DATA_EXPORT_OPTIONS performExtractFromAsn1(PDU pdu) {
        return pdu.getMessage()
                .getScheduling()
                .getData_export()
                .getSet_data_export_options();
    }

    @Override
    protected void performMappingFromAsn1(SET_DATA_EXPORT_OPTIONS msg) {
        // Overwrites any values set earlier through the setters.
        this.encryption = msg.getValue().getEncryption();
        this.compression = msg.getValue().getCompression();
    }

    @Override
    protected void performMappingToAsn1(PDU message) {
        final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
        final PDU.MessageChoiceType.SchedulingChoiceType schedulingChoice =
                new PDU.MessageChoiceType.SchedulingChoiceType();
        final PDU.MessageChoiceType.SchedulingChoiceType
                .Data_exportChoiceType ftpChoiceType =
                new PDU.MessageChoiceType.SchedulingChoiceType
                        .Data_exportChoiceType();
        // Uses the same inner DATA_EXPORT_OPTIONS type that
        // FtpPackageExportOptionsResponseTelegram decodes, so both carry the same two settings.
        final SET_DATA_EXPORT_OPTIONS setFtpPackageExportOptions = new SET_DATA_EXPORT_OPTIONS();
        DATA_EXPORT_OPTIONS value = new DATA_EXPORT_OPTIONS();
        value.setCompression(this.compression);
        value.setEncryption(this.encryption);
        setFtpPackageExportOptions.setValue(value);
        // performExtractFromAsn1 relies on this set branch being selected when it calls
        // getSet_data_export_options.
        ftpChoiceType.selectSet_data_export_options(setFtpPackageExportOptions);
        schedulingChoice.selectData_export(ftpChoiceType);
        msgChoiceType.selectScheduling(schedulingChoice);
        message.setMessage(msgChoiceType);
    }

    @Override
    public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
        // Returns a new AckTelegram on each call, while the get requests here each pair with their
        // own typed response telegram.
        return new AckTelegram();
    }
}
