/*
 * Holds the parts of one received OMS/LPWAN frame: the raw and OMS-emulated frame bytes, the MAC
 * header, body, LC field and CRC, a payload offset, the meter's secondary address and a C-field
 * byte. It does no parsing or checking of its own. Callers fill it through the full constructor or
 * the setters and read it back through the getters.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.mbus;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

/**
 * class to hold all parts of a received OMS/LPWAN frame
 *
 */
public final class OmsLpwanFrame {

    /**
     * Setters copy each array, but getters return the stored reference, so writing into a returned
     * array changes this frame.
     */
    private byte[] rawFrame;
    private byte[] omsEmulatedFrame;

    private byte[] macHeader;
    private byte[] macBody;
    private byte[] lcField;
    private byte[] macCrc;
    /**
     * Stored as given, with no check against the length of any array.
     */
    private int payloadOffset;
    private MbusSecondaryAddress addrMeter;
    /**
     * The full constructor does not take this byte, so it stays 0 until setCField is called.
     */
    private byte cField;

    /**
     * Leaves every field null or zero, to be filled through the setters.
     */
    public OmsLpwanFrame() {
    }

    /**
     * Creates a frame from its parts; the given arrays are stored without copying.
     */
    public OmsLpwanFrame(byte[] rawFrame, byte[] omsEmulatedFrame, byte[] macHeader, byte[] macBody, byte[] lcField, byte[] macCrc, int payloadOffset,
        MbusSecondaryAddress addrMeter) {
        super();
        this.rawFrame = rawFrame;
        this.omsEmulatedFrame = omsEmulatedFrame;
        this.macHeader = macHeader;
        this.macBody = macBody;
        this.lcField = lcField;
        this.macCrc = macCrc;
        this.payloadOffset = payloadOffset;
        this.addrMeter = addrMeter;
    }

    public byte[] getRawFrame() {
        return rawFrame;
    }

    public void setRawFrame(final byte[] rawFrame) {
        // Cloning keeps later changes to the caller's array out of this frame; null is stored as
        // null.
        this.rawFrame = rawFrame == null ? null : rawFrame.clone();
    }

    public byte[] getOmsEmulatedFrame() {
        return omsEmulatedFrame;
    }

    public void setOmsEmulatedFrame(final byte[] omsEmulatedFrame) {
        this.omsEmulatedFrame = omsEmulatedFrame == null ? null : omsEmulatedFrame.clone();
    }

    public byte[] getMacHeader() {
        return macHeader;
    }

    public void setMacHeader(final byte[] macHeader) {
        this.macHeader = macHeader == null ? null : macHeader.clone();
    }

    public byte[] getMacBody() {
        return macBody;
    }

    public void setMacBody(final byte[] macBody) {
        this.macBody = macBody == null ? null : macBody.clone();
    }

    public byte[] getLcField() {
        return lcField;
    }

    public void setLcField(final byte[] lcField) {
        this.lcField = lcField == null ? null : lcField.clone();
    }

    public byte[] getMacCrc() {
        return macCrc;
    }

    public void setMacCrc(final byte[] macCrc) {
        this.macCrc = macCrc == null ? null : macCrc.clone();
    }

    public int getPayloadOffset() {
        return payloadOffset;
    }

    public void setPayloadOffset(final int payloadOffset) {
        this.payloadOffset = payloadOffset;
    }

    public MbusSecondaryAddress getAddrMeter() {
        return addrMeter;
    }

    /**
     * The address object is stored by reference, not copied.
     */
    public void setAddrMeter(final MbusSecondaryAddress addrMeter) {
        this.addrMeter = addrMeter;
    }

    public byte getCField() {
        return cField;
    }

    public void setCField(final byte cField) {
        this.cField = cField;
    }

    @Override
    public String toString() {
        // Prints only the header, body, LC field, CRC and address, with bytes joined by '-'. The
        // raw and emulated frames, the payload offset and the C-field are left out.
        return "{ macHeader=" + (macHeader == null ? "null" : HexString.getHumanReadableString('-', macHeader)) + ", macBody="
            + (macBody == null ? "null" : HexString.getHumanReadableString('-', macBody)) + ", lcField="
            + (lcField == null ? "null" : HexString.getHumanReadableString('-', lcField)) + ", macCrc="
            + (macCrc == null ? "null" : HexString.getHumanReadableString('-', macCrc)) + ", addrMeter="
            + (addrMeter == null ? "null" : addrMeter.toString()) + " }";
    }

}
