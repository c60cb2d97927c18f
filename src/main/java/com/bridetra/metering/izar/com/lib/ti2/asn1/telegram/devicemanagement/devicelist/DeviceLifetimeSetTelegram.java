/*
 * Request that sets a device's lifetime. The int field is wrapped as UINT32 inside MINUTE inside
 * DEVICE_LIFETIME and placed in SET_DEVICE_LIFETIME under the PDU's device management and device
 * list choices, and decoding unwraps the same layers back into the field. Its expected reply is an
 * AckTelegram, so the reply carries no value back.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.devicemanagement.devicelist;

import com.bridetra.metering.asn1.ti2.DEVICE_LIFETIME;
import com.bridetra.metering.asn1.ti2.MINUTE;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.SET_DEVICE_LIFETIME;
import com.bridetra.metering.asn1.ti2.UINT32;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.confirmation.AckTelegram;

import org.bn.coders.IASN1PreparedElement;

/**
 * SET_DEVICE_LIFETIME telegram (request)
 */
public final class DeviceLifetimeSetTelegram extends AbstractTertiaryRequestTelegram<SET_DEVICE_LIFETIME> {

    /**
     * Lifetime as carried in the MINUTE wrapper; 0 until it is set or decoded.
     */
    private int deviceLifetime;

    @Override
    public int getType() {
        // Type code 1, unlike the 0 returned by the GET requests in this package.
        return 1;
    }

    @Override
    public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
        // Expected response for SET_DEVICE_LIFETIME telegram is ACK
        return new AckTelegram();
    }

    /**
     * Returns the device lifetime value.
     *
     * @return the deviceLifetime
     */
    public int getDeviceLifetime() {
        return this.deviceLifetime;
    }

    /**
     * Sets the device lifetime value.
     *
     * @param deviceLifetime the deviceLifetime to set
     */
    public void setDeviceLifetime(final int deviceLifetime) {
        this.deviceLifetime = deviceLifetime;
    }

    @Override
    public Class<SET_DEVICE_LIFETIME> getMessageType() {
        return SET_DEVICE_LIFETIME.class;
    }

    @Override
    protected SET_DEVICE_LIFETIME performExtractFromAsn1(final PDU message) {
        // Reads along the same three choices that performMappingToAsn1 fills.
        return message.getMessage().getDevice_management().getDevice_list().getSet_device_lifetime();
    }

    @Override
    protected void performMappingFromAsn1(final SET_DEVICE_LIFETIME msg) {
        // Unwraps DEVICE_LIFETIME, MINUTE and UINT32 to the number, and intValue then keeps its
        // low 32 bits, so 4294967295 read from a message becomes -1.
        this.deviceLifetime = msg.getValue().getValue().getValue().getValue().intValue();
    }

    @Override
    protected void performMappingToAsn1(final PDU message) {
        final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();

        final PDU.MessageChoiceType.Device_managementChoiceType devChoice = new PDU.MessageChoiceType.Device_managementChoiceType();
        final PDU.MessageChoiceType.Device_managementChoiceType.Device_listChoiceType devlistChoiceType = new PDU.MessageChoiceType.Device_managementChoiceType.Device_listChoiceType();
        final SET_DEVICE_LIFETIME msg = new SET_DEVICE_LIFETIME();

        final DEVICE_LIFETIME value = new DEVICE_LIFETIME();

        final MINUTE minutes = new MINUTE();
        // Widening to long keeps the sign, so 60 is sent as UINT32 60 and -1 as a UINT32 built
        // from -1L.
        minutes.setValue(new UINT32((long) this.deviceLifetime));
        value.setValue(minutes);
        msg.setValue(value);
        // Each choice is selected into its parent before the parent is used, and the step ends
        // with the whole message set on the PDU.
        devlistChoiceType.selectSet_device_lifetime(msg);
        devChoice.selectDevice_list(devlistChoiceType);
        msgChoiceType.selectDevice_management(devChoice);
        message.setMessage(msgChoiceType);
    }

}
