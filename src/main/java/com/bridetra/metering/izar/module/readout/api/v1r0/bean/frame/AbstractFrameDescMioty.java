package com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame;

import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EUI64;
import com.bridetra.metering.izar.obfuscation.Keep;

@Keep
public abstract class AbstractFrameDescMioty extends AbstractFrameDesc {
    /**
     * Key strings for frame metadata entries. Changing a string value changes the key itself. The
     * constant names matter only to Java code.
     */
    public static final String METADATA_RSSI = "rssi";
    public static final String METADATA_SNR = "snr";
    public static final String METADATA_BIDI = "bidi";
    public static final String METADATA_RXTIME = "rxTime";
    public static final String METADATA_RXDURATION = "rxDuration";
    public static final String METADATA_MPF = "format";
    public static final String METADATA_DLACK = "dlAck";
    public static final String METADATA_PACKET_CNT_RX = "packetCntRx";
    public static final String METADATA_PACKET_CNT_TX = "packetCntTx";
    public static final String METADATA_BS_EUI = "bsEui";
    public static final String METADATA_RSPEXP = "respExp";

    /**
     * get ysnc uplink MPF (mioty payload format)
     */
    public abstract Integer getMpfByte();

    /**
     * @return True if frame is from a bi-directional mioty device
     */
    public abstract boolean isBiDi();

    /**
     * @return Get end-point (=mioty device) EUI
     */
    public abstract EUI64  getEpEui();

    /**
     * @return Get base-station EUI which received this frame
     */
    public abstract EUI64  getBsEui();

    /**
     * @return Get the packet counter of frames received from the mioty device
     */
    public abstract int getPacketCntRx();

    /**
     * @return Get the packet counter of frames transmitted to the mioty device
     */
    public abstract int getPacketCntTx();

    /**
     * @return True if the frame has an embedded m-bus frame
     */
    public abstract boolean hasEmbeddedMBusFrame();

    /**
     * Set or update embedded MBus frame
     */
    public abstract void setEmbeddedMBusFrame(EmbeddedFrame embeddedFrame);

    /**
     * @return Get reference of embedded m-bus frame if present
     */
    public abstract EmbeddedFrame getEmbeddedMBusFrame();

    /**
     * @return Get the embedded manufacturer code or null
     */
    public abstract String getManufacturerCode();

    // types

    @Keep
    public static final class EmbeddedFrame {
        /**
         * Start and length locate the embedded M-Bus frame. Both are -1 when the frame is held as
         * regeneratedRawFrame instead.
         */
        private int embeddedFrameStart;
        private int embeddedFrameLength;
        private byte[] regeneratedRawFrame;

        /**
         * Leaves start and length at 0 and no raw frame until the setters are used.
         */
        public EmbeddedFrame() {
        }

        public EmbeddedFrame(final int embeddedFrameStart,
                             final int embeddedFrameLength) {
            this.embeddedFrameStart = embeddedFrameStart;
            this.embeddedFrameLength = embeddedFrameLength;
            this.regeneratedRawFrame = null;
        }

        /**
         * Start and length of -1 mark that no position within the outer frame is given. The array
         * is kept as passed, not copied.
         */
        public EmbeddedFrame(final byte[] rawFrame) {
            this.embeddedFrameStart = -1;
            this.embeddedFrameLength = -1;
            this.regeneratedRawFrame = rawFrame;
        }

        public int getEmbeddedFrameStart() {
            return embeddedFrameStart;
        }

        public int getEmbeddedFrameLength() {
            return embeddedFrameLength;
        }

        public void setEmbeddedFrameStart(final int embeddedFrameStart) {
            this.embeddedFrameStart = embeddedFrameStart;
        }

        public void setEmbeddedFrameLength(final int embeddedFrameLength) {
            this.embeddedFrameLength = embeddedFrameLength;
        }

        public byte[] getRegeneratedRawFrame() {
            return regeneratedRawFrame;
        }

        /**
         * Stores the array reference as is and leaves start and length unchanged.
         */
        public void setRegeneratedRawFrame(final byte[] rawFrame) {
            this.regeneratedRawFrame = rawFrame;
        }
    }

    // implementation

    @Override
    public String toString() {
        // A missing EUI prints as null instead of failing on getUid.
        final EUI64 epEui = this.getEpEui();
        final EUI64 bsEui = this.getBsEui();
        return "{ type=FrameDescMioty, epEui= "
                + (epEui == null ? null : epEui.getUid())
                + ", bsEui= "
                + (bsEui == null ? null : bsEui.getUid())
                + ", "
                + super.toString()
                + " }";
    }
}
