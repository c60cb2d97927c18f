/*
 * Holds the device lifetime setting that sits alongside the device list, and registers the
 * device-list and lifetime telegrams as features of this entity. The lifetime value and its
 * support flag are filled either from a binary DeviceLifetimeResponseTelegram (setMessageResponse)
 * or from an XML HyTertiary message (setMessageResponse2). Both response paths set
 * deviceLifetimeSupported to true. Profile reads and writes only touch the value when the entity
 * is supported and that flag is set. A local change marks the entity dirty, and getOwnMessageSet
 * then turns it into one DeviceLifetimeSetTelegram carrying the current value.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.devicemanagement.devicelist.DeviceLifetimeGetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.devicemanagement.devicelist.DeviceLifetimeResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.devicemanagement.devicelist.DeviceLifetimeSetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.devicemanagement.devicelist.DeviceListGetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.xml.HyTertiary24Helper;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmCapabilities;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigDeviceLifetime;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigDeviceLifetimeCapabilities;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceConfiguration;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceDataId;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode(callSuper = false)
public class DeviceListEntity extends AbstractArrayEntityImpl<DeviceListEntity, ITertiaryTelegram> {


    /**
     * Suffix appended to the profile key prefix, so the lifetime is stored under prefix +
     * "DeviceLifetime".
     */
    public static final String DEVICE_LIFE_TIME_STRING = "DeviceLifetime";
    /**
     * device life time
     */
    private int deviceLifetime;
    /**
     * Flag whether extension {@link DeviceLifetimeGetTelegram} is supported
     */
    protected boolean deviceLifetimeSupported = false;


    /**
     * Registers three features in a fixed order. The boolean passed to EntityFeature becomes its
     * necessary flag, so only the device-list get telegram is mandatory; the lifetime get and set
     * telegrams are optional.
     */
    protected DeviceListEntity(AbstractEntityImpl<ITertiaryTelegram> parent) {
        super(parent);

        // set default maximum elements value
        setMaxElements(10000);

        DeviceListGetTelegram deviceListGetTelegram = new DeviceListGetTelegram();
        EntityFeature deviceListFeature = new EntityFeature(deviceListGetTelegram, true);
        addFeature(deviceListFeature);

        DeviceLifetimeGetTelegram deviceLifetimeGetTelegram = new DeviceLifetimeGetTelegram();
        EntityFeature deviceLifetimeGetFeature = new EntityFeature(deviceLifetimeGetTelegram, false);
        addFeature(deviceLifetimeGetFeature);

        DeviceLifetimeSetTelegram deviceLifetimeSetTelegram = new DeviceLifetimeSetTelegram();
        EntityFeature deviceLifetimeSetFeature = new EntityFeature(deviceLifetimeSetTelegram, false);
        addFeature(deviceLifetimeSetFeature);
    }

    public boolean isDeviceLifetimeSupported() {
        return deviceLifetimeSupported;
    }

    /**
     * Accepts only a lifetime response. Receiving one proves the device supports the extension, so
     * the flag is set along with the value. Any other telegram type returns false to tell the
     * caller it was not matched here.
     */
    @Override
    public boolean setMessageResponse(ITertiaryTelegram messageResponse) {
        if (messageResponse instanceof DeviceLifetimeResponseTelegram) {
            DeviceLifetimeResponseTelegram tel = (DeviceLifetimeResponseTelegram) messageResponse;
            this.deviceLifetimeSupported = true;
            this.deviceLifetime = tel.getDeviceLifetime();
            return true;
        }
        return false;
    }

    @Override
    protected List<ITertiaryTelegram> getOwnMessageSet() {
        List<ITertiaryTelegram> ret = new ArrayList<>();
        // Only a pending local change produces a set telegram. Otherwise the list is empty rather
        // than null.
        if (isDirty()) {
            DeviceLifetimeSetTelegram settel = new DeviceLifetimeSetTelegram();
            settel.setDeviceLifetime(this.deviceLifetime);
            ret.add(settel);
        }

        return ret;
    }

    @Override
    protected Map<String, String> getProfileOwn() {
        final Map<String, String> ret = new HashMap<>();
        // Both checks must pass for the key to be written. For example, a supported entity whose
        // device never reported lifetime yields an empty map.
        if (isSupported()) {
            if (deviceLifetimeSupported) {
                final String key = getProfileKeyPrefix();
                ret.put(key + DEVICE_LIFE_TIME_STRING, String.valueOf(deviceLifetime));
            }
        }

        return ret;
    }

    @Override
    protected void setProfileOwn(Map<String, String> profile) {
        if (isSupported()) {
            if (deviceLifetimeSupported) {
                // clearData resets the dirty flag, so setDirty(true) has to follow it. Otherwise
                // the value loaded from the profile would never be written to the device.
                clearData();
                setDirty(true);

                final String key = getProfileKeyPrefix();
                // just read DEVICE_LIFE_TIME_STRING
                final String lifetime = profile.get(key + DEVICE_LIFE_TIME_STRING);
                // A missing key keeps the previous lifetime. A non-numeric value makes
                // Integer.parseInt throw NumberFormatException.
                if (lifetime != null) {
                    this.deviceLifetime = Integer.parseInt(lifetime);
                }
            }
        }
    }

    /**
     * Marking the entity dirty makes the next getOwnMessageSet emit a DeviceLifetimeSetTelegram
     * with this value.
     */
    public void setDeviceLifetime(int devicelifetime) {
        this.deviceLifetime = devicelifetime;
        setDirty(true);
    }

    /**
     * Elements cannot be added to this entity; every call throws.
     */
    @Override
    public DeviceListEntity addNewElement() {
        throw new UnsupportedOperationException();
    }

    /**
     * Only the dirty flag is reset; the lifetime value and support flag stay as they were.
     */
    @Override
    public void clearData() {

        setDirty(false);
    }

    /**
     * Reads capabilities first, then configuration. The method returns true only when the
     * configuration actually carries a lifetime.
     */
    @Override
    public boolean setMessageResponse2(HyTertiary telegram) {
        DmCapabilities dmCapabilities = HyTertiary24Helper.INSTANCE.getCapabilitesForTertiary(telegram, DmDeviceDataId.deviceLifetime);
        if (dmCapabilities != null && dmCapabilities.getDeviceLifetime() != null) {
            setFeaturesSupported(true);
            DmConfigDeviceLifetimeCapabilities life = dmCapabilities.getDeviceLifetime();
            // The enclosing check already guarantees life is non-null, so the flag ends up true on
            // this path.
            deviceLifetimeSupported = life != null;
        }

        DmDeviceConfiguration dmDeviceConfiguration = HyTertiary24Helper.INSTANCE.getDeviceConfigurationForTertiary(telegram);
        if (dmDeviceConfiguration != null) {
            DmConfigDeviceLifetime dmDeviceLifetime = dmDeviceConfiguration.getDeviceLifetime();
            if (null != dmDeviceLifetime) {
                // The value is taken even when the capabilities block did not run, so a
                // configuration without matching capabilities still updates deviceLifetime.
                deviceLifetime = dmDeviceLifetime.getTime();
                return true;
            }
        }

        return false;
    }
}
