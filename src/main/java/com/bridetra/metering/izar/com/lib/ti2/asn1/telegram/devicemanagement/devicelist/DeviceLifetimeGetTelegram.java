/*
 * Encodes and decodes the GET_DEVICE_LIFETIME request, an empty message that sits three choices
 * deep in the PDU: message, device management, device list. The request holds no state of its own
 * and names DeviceLifetimeResponseTelegram as its expected reply, which carries the lifetime
 * value.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.devicemanagement.devicelist;

import com.bridetra.metering.asn1.ti2.GET_DEVICE_LIFETIME;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

import org.bn.coders.IASN1PreparedElement;

/**
 * GET_DEVICE_LIFETIME telegram (request)
 */
public final class DeviceLifetimeGetTelegram extends AbstractTertiaryRequestTelegram<GET_DEVICE_LIFETIME> {
    @Override
    public int getType() {
        // Type code 0, the same value DeviceListGetTelegram returns, while
        // DeviceLifetimeSetTelegram returns 1.
        return 0;
    }

    @Override
    public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
        // Expected response for GET_DEVICE_LIFETIME telegram is RESP_DEVICE_LIFETIME
        return new DeviceLifetimeResponseTelegram();
    }

    @Override
    public Class<GET_DEVICE_LIFETIME> getMessageType() {
        return GET_DEVICE_LIFETIME.class;
    }

    @Override
    protected GET_DEVICE_LIFETIME performExtractFromAsn1(final PDU message) {
        // Reads back along the same three choices that performMappingToAsn1 fills.
        return message.getMessage().getDevice_management().getDevice_list().getGet_device_lifetime();
    }

    @Override
    protected void performMappingFromAsn1(final GET_DEVICE_LIFETIME message) {
        // Nothing to map since GET_DEVICE_LIFETIME is empty.
    }

    @Override
    protected void performMappingToAsn1(final PDU message) {
        // The choices are filled inside out: the empty request goes into the device list choice,
        // that into device management, that into the message, and only then is the message set on
        // the PDU.
        final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();

        final PDU.MessageChoiceType.Device_managementChoiceType devChoice = new PDU.MessageChoiceType.Device_managementChoiceType();
        final PDU.MessageChoiceType.Device_managementChoiceType.Device_listChoiceType devlistChoiceType = new PDU.MessageChoiceType.Device_managementChoiceType.Device_listChoiceType();
        final GET_DEVICE_LIFETIME msg = new GET_DEVICE_LIFETIME();
        devlistChoiceType.selectGet_device_lifetime(msg);
        devChoice.selectDevice_list(devlistChoiceType);
        msgChoiceType.selectDevice_management(devChoice);
        message.setMessage(msgChoiceType);
    }
}
