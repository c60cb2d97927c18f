/*
 * Carries a device lifetime as a plain int and converts it to and from RESP_DEVICE_LIFETIME. In
 * that message the value is nested as UINT32 inside MINUTE inside DEVICE_LIFETIME, under the PDU's
 * device management and device list choices. Decoding unwraps those layers into the field, and
 * encoding rebuilds them from it.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.devicemanagement.devicelist;

import com.bridetra.metering.asn1.ti2.DEVICE_LIFETIME;
import com.bridetra.metering.asn1.ti2.MINUTE;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.RESP_DEVICE_LIFETIME;
import com.bridetra.metering.asn1.ti2.UINT32;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

/**
 * RESP_DEVICE_LIFETIME telegram.
 */
public final class DeviceLifetimeResponseTelegram extends AbstractTertiaryResponseTelegram<RESP_DEVICE_LIFETIME> {

    /**
     * Stays 0 until it is set or decoded.
     */
    private int deviceLifetime;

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
    public Class<RESP_DEVICE_LIFETIME> getMessageType() {
        return RESP_DEVICE_LIFETIME.class;
    }

    @Override
    protected RESP_DEVICE_LIFETIME performExtractFromAsn1(final PDU message) {
        final PDU.MessageChoiceType.Device_managementChoiceType device_managementChoiceType = message.getMessage().getDevice_management();
        // A PDU without a device management branch yields null instead of an exception.
        return device_managementChoiceType != null
                ? device_managementChoiceType.getDevice_list().getResponse_device_lifetime()
                : null;
    }

    @Override
    protected void performMappingFromAsn1(final RESP_DEVICE_LIFETIME msg) {
        // The getValue calls peel off DEVICE_LIFETIME, MINUTE and UINT32 and reach the number, and
        // intValue keeps only its low 32 bits, so 3000000000 becomes -1294967296.
        this.deviceLifetime = msg.getValue().getValue().getValue().getValue().intValue();
    }

    @Override
    protected void performMappingToAsn1(final PDU message) {
        final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();

        final PDU.MessageChoiceType.Device_managementChoiceType devChoice = new PDU.MessageChoiceType.Device_managementChoiceType();
        final PDU.MessageChoiceType.Device_managementChoiceType.Device_listChoiceType devlistChoiceType = new PDU.MessageChoiceType.Device_managementChoiceType.Device_listChoiceType();
        final RESP_DEVICE_LIFETIME msg = new RESP_DEVICE_LIFETIME();

        final DEVICE_LIFETIME val = new DEVICE_LIFETIME();
        final MINUTE minutes = new MINUTE();
        // The int is widened to long before it is wrapped: 1440 becomes UINT32 1440, and a
        // negative int stays negative after widening.
        minutes.setValue(new UINT32((long) this.deviceLifetime));
        val.setValue(minutes);
        msg.setValue(val);
        devlistChoiceType.selectResponse_device_lifetime(msg);
        devChoice.selectDevice_list(devlistChoiceType);
        msgChoiceType.selectDevice_management(devChoice);
        message.setMessage(msgChoiceType);
    }

}
