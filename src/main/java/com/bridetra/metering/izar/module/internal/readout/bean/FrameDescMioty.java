/*
 * Carries the metadata decoded from one mioty frame: endpoint and base-station EUI64 identifiers,
 * the bidirectional flag, the receive and transmit packet counters, a manufacturer code, an
 * optional MPF byte and an optional embedded M-Bus frame. Values arrive through the full
 * constructor or through the setters. setErrorDescs replaces the error descriptions as a whole,
 * rebuilds the union of their error flags and pushes the alarm and error status to the superclass.
 * Callers should therefore pass the complete list each time rather than one error per call.
 */
package com.bridetra.metering.izar.module.internal.readout.bean;

import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EUI64;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumErrorFlag;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumSeverity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.IzarEui64;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMioty;

import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Base frame description of mioty frame.
 */
public class FrameDescMioty extends AbstractFrameDescMioty {

    /**
     * Both collections are created once and are only cleared and refilled afterwards, so the
     * read-only views returned by the getters keep reflecting the latest call to setErrorDescs.
     */
    private final Set<EnumErrorFlag> errorFlags;
    private final List<DeviceErrorDesc> errorDesc;

    private EUI64 epEid;
    private EUI64 bsEid;
    private boolean bidi;
    private int packetCntRx;
    private int packetCntTx;
    private String manufacturerCode;
    private Integer mpfByte;
    private EmbeddedFrame embeddedMBusFrame;


    /**
     * Construct a FrameDescMioty object.
     */
    public FrameDescMioty() {
        this.errorFlags = EnumSet.noneOf(EnumErrorFlag.class);
        this.errorDesc = new LinkedList<DeviceErrorDesc>();
    }

    /**
     * Construct a FrameDescMioty object.
     *
     * @param epEui                   The EUI for the end point.
     * @param bsEui                   The EUI for the base station.
     * @param bidi                    The bidirectional flag.
     * @param packetCntRx             The package counter for RX.
     * @param packetCntTx             The packet counter for TX.
     * @param manufacturerCodeStr     The manufacturer code.
     * @param mpfByte                 The MPF byte part.
     * @param encapsulatedMBusFrame0F The encapsulated MBus frame.
     */
    public FrameDescMioty(final EUI64 epEui, final EUI64 bsEui, final boolean bidi, final int packetCntRx, final int packetCntTx,
                          final String manufacturerCodeStr, final Integer mpfByte,
                          final EmbeddedFrame encapsulatedMBusFrame0F) {
        // Chaining to the no-argument constructor creates the error collections before any field
        // is set. epEid is assigned directly here, so unlike setEpEid this path does not derive a
        // meter id in the superclass.
        this();
        this.epEid = epEui;
        this.bsEid = bsEui;
        this.bidi = bidi;
        this.packetCntRx = packetCntRx;
        this.packetCntTx = packetCntTx;
        this.manufacturerCode = manufacturerCodeStr;
        this.mpfByte = mpfByte;
        this.embeddedMBusFrame = encapsulatedMBusFrame0F;
    }

    public void setBsEid(final EUI64 bsEui) {
        this.bsEid = bsEui;
    }

    public void setBidi(final boolean bidi) {
        this.bidi = bidi;
    }

    public void setPacketCntRx(final int packetCntRx) {
        this.packetCntRx = packetCntRx;
    }

    public void setPacketCntTx(final int packetCntTx) {
        this.packetCntTx = packetCntTx;
    }

    @Override
    public String getManufacturerCode() {
        return manufacturerCode;
    }

    public void setManufacturerCode(final String manufacturerCodeStr) {
        this.manufacturerCode = manufacturerCodeStr;
    }

    @Override
    public Integer getMpfByte() {
        return this.mpfByte;
    }

    public void setMpfByte(final Integer mpfByte) {
        this.mpfByte = mpfByte;
    }

    @Override
    public EmbeddedFrame getEmbeddedMBusFrame() {
        return embeddedMBusFrame;
    }

    @Override
    public void setEmbeddedMBusFrame(final EmbeddedFrame embeddedMBusFrame) {
        this.embeddedMBusFrame = embeddedMBusFrame;
    }

    @Override
    public EUI64 getEpEui() {
        return epEid;
    }

    @Override
    public EUI64 getBsEui() {
        return bsEid;
    }

    @Override
    public boolean isBiDi() {
        return bidi;
    }

    @Override
    public int getPacketCntRx() {
        return packetCntRx;
    }

    @Override
    public int getPacketCntTx() {
        return packetCntTx;
    }

    @Override
    public final Set<EnumErrorFlag> getErrorFlags() {
        // Callers get a read-only view backed by the internal set, not a snapshot.
        return Collections.unmodifiableSet(errorFlags);
    }

    @Override
    public List<DeviceErrorDesc> getErrorDesc() {
        return Collections.unmodifiableList(errorDesc);
    }

    @Override
    public void setErrorDescs(final List<DeviceErrorDesc> errors) {
        // The stored list is replaced, not merged, and errors must be non-null because the loop
        // below iterates over it.
        errorDesc.clear();
        errorFlags.clear();
        errorDesc.addAll(errors);
        // Severity is folded as INFO < ERROR < ALARM, and once ALARM is seen a later ERROR cannot
        // lower it. Example: [ERROR, ALARM, ERROR] ends as ALARM, [INFO, ERROR] ends as ERROR, and
        // an empty list stays INFO.
        EnumSeverity result = EnumSeverity.INFO;
        for (final DeviceErrorDesc elt : errors) {
            errorFlags.addAll(elt.getErrorFlags());
            final EnumSeverity sev = elt.getSeverity();
            if (sev == EnumSeverity.ALARM) {
                result = EnumSeverity.ALARM;
            } else if (result != EnumSeverity.ALARM && sev == EnumSeverity.ERROR) {
                result = EnumSeverity.ERROR;
            }
        }
        // An alarm also counts as an error, so ALARM sets both flags, ERROR sets only withError,
        // and INFO clears both.
        setWithAlarm(result == EnumSeverity.ALARM);
        setWithError(result != EnumSeverity.INFO);
    }

    public void setEpEid(final EUI64 epUid) {
        this.epEid = epUid;
        // A null EUI only clears the local field and leaves the superclass meter id untouched.
        // Otherwise the meter id is rebuilt from the EUI wrapped as an IzarEui64.
        if (epUid != null) {
            super.setMeterId(new IzarEui64(epUid));
        }
    }

    @Override
    public boolean hasEmbeddedMBusFrame() {
        // An embedded M-Bus frame is present exactly when the field is non-null, whether it was
        // set by the constructor or by setEmbeddedMBusFrame.
        return embeddedMBusFrame != null;
    }

}
