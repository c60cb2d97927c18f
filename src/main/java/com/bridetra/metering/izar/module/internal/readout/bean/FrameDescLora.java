/*
 * Carries the decoded description of one LoRa frame: the device EUI, the device address, the
 * manufacturer code and the device errors reported for it. Setting the EUI also fills the
 * inherited meter id and meter device number. Setting the error list rebuilds the flag set and the
 * inherited alarm and error markers in one pass, so the three stay consistent only when errors go
 * through setErrorDescs.
 */
package com.bridetra.metering.izar.module.internal.readout.bean;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EUI64;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumErrorFlag;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumSeverity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.IzarEui64;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescLora;

import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class FrameDescLora extends AbstractFrameDescLora {

    private EUI64 devEui;
    private HexString deviceAddr;
    private String manufacturerCode;
    /**
     * Both collections belong to this object and are exposed only through unmodifiable views.
     * Those views still show the changes made by later calls to setErrorDescs.
     */
    private final Set<EnumErrorFlag> errorFlags = EnumSet.noneOf(EnumErrorFlag.class);
    private final List<DeviceErrorDesc> errorDesc = new LinkedList<>();

    public FrameDescLora() {
        super();
    }

    /**
     * This constructor assigns devEui directly, so unlike setDevEui it leaves the meter id and
     * meter device number untouched.
     */
    public FrameDescLora(final EUI64 devEui, final HexString deviceAddr, final String manufacturerCode) {
        super();

        this.devEui = devEui;
        this.deviceAddr = deviceAddr;
        this.manufacturerCode = manufacturerCode;
    }

    @Override
    public EUI64 getDevEui() {
        return devEui;
    }

    @Override
    public HexString getDeviceAddr() {
        return deviceAddr;
    }

    public void setDeviceAddr(final HexString deviceAddr) {
        this.deviceAddr = deviceAddr;
    }

    @Override
    public String getManufacturerCode() {
        return manufacturerCode;
    }

    public void setManufacturerCode(final String manufacturerCode) {
        this.manufacturerCode = manufacturerCode;
    }

    @Override
    public final Set<EnumErrorFlag> getErrorFlags() {
        return Collections.unmodifiableSet(errorFlags);
    }

    @Override
    public List<DeviceErrorDesc> getErrorDesc() {
        return Collections.unmodifiableList(errorDesc);
    }

    /**
     * Replaces any earlier errors, and null clears them. The flags of every entry are added to
     * errorFlags, and an ALARM is kept as the result once seen.
     */
    @Override
    public void setErrorDescs(final List<DeviceErrorDesc> errors) {
        errorDesc.clear();
        errorFlags.clear();
        // Example: severities ERROR, ALARM, INFO end as ALARM, so withAlarm and withError both
        // become true. A single ERROR sets only withError, and an empty or null list leaves both
        // false.
        EnumSeverity result = EnumSeverity.INFO;

        if (errors != null) {
            errorDesc.addAll(errors);
            for (final DeviceErrorDesc elt : errors) {
                errorFlags.addAll(elt.getErrorFlags());
                final EnumSeverity sev = elt.getSeverity();

                // ALARM is the most prioritar status, so keep ALARM as the result.
                if (sev == EnumSeverity.ALARM) {
                    result = EnumSeverity.ALARM;

                    // Skipping the ERROR check loses nothing, because an ALARM result can never be
                    // lowered to ERROR.
                    continue;
                }

                // ERROR is more prioritar than INFO.
                if (sev == EnumSeverity.ERROR && result != EnumSeverity.ALARM) {
                    result = EnumSeverity.ERROR;
                }
            }
        }

        setWithAlarm(result == EnumSeverity.ALARM);
        setWithError(result != EnumSeverity.INFO);
    }

    /**
     * @param devEui the devEui to set
     */
    public void setDevEui(final EUI64 devEui) {
        this.devEui = devEui;
        // A null EUI clears the field but keeps the meter id and device number that were already
        // set.
        if (this.devEui != null) {

            // Update MeterId and MeterDeviceNumber based on dev eui
            super.setMeterId(new IzarEui64(devEui));
            // Takes characters 8 to 15 of the device id, so the id must be at least 16 characters
            // long. For a 16-digit hex EUI these are its last eight digits.
            super.setMeterDeviceNumber(devEui.getDeviceId().substring(8, 16));
        }
    }
}
