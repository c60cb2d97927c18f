/*
 * Encodes and decodes the empty GET_DEVICES request for the device list. The request sits under
 * the PDU's device management and device list choices and names a new DeviceListResponseTelegram
 * as its expected reply; each such reply carries a single device identifier along with streaming
 * information.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.devicemanagement.devicelist;

import com.bridetra.metering.asn1.ti2.GET_DEVICES;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

import org.bn.coders.IASN1PreparedElement;

/**
 * GET_DEVICES telegram (request)
 */
public final class DeviceListGetTelegram extends AbstractTertiaryRequestTelegram<GET_DEVICES> {
    @Override
    public int getType() {
        // Type code 0, shared with DeviceLifetimeGetTelegram.
        return 0;
    }

    @Override
    public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
        // Expected response for GET_DEVICES telegram is RESP_DEVICES
        return new DeviceListResponseTelegram();
    }

    @Override
    public Class<GET_DEVICES> getMessageType() {
        return GET_DEVICES.class;
    }

    @Override
    protected GET_DEVICES performExtractFromAsn1(final PDU message) {
        // Reads the GET_DEVICES along the path that performMappingToAsn1 fills.
        return message.getMessage().getDevice_management().getDevice_list().getGet_devices();
    }

    @Override
    protected void performMappingFromAsn1(final GET_DEVICES message) {
        // Nothing to map since GET_DEVICES is empty.
    }

    @Override
    protected void performMappingToAsn1(final PDU message) {
        // Only the empty request is placed, so the encoded message consists of the choice path
        // alone: message, device management, device list, GET_DEVICES.
        final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();

        final PDU.MessageChoiceType.Device_managementChoiceType devChoice = new PDU.MessageChoiceType.Device_managementChoiceType();
        final PDU.MessageChoiceType.Device_managementChoiceType.Device_listChoiceType devlistChoiceType = new PDU.MessageChoiceType.Device_managementChoiceType.Device_listChoiceType();
        final GET_DEVICES msg = new GET_DEVICES();
        devlistChoiceType.selectGet_devices(msg);
        devChoice.selectDevice_list(devlistChoiceType);
        msgChoiceType.selectDevice_management(devChoice);
        message.setMessage(msgChoiceType);
    }
}
