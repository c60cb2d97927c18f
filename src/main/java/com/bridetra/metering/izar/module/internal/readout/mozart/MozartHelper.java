package com.bridetra.metering.izar.module.internal.readout.mozart;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.CustomTimeZone;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.internal.readout.mbus.MBusDataBlock;
import com.bridetra.metering.izar.module.internal.readout.mbus.specific.IMBusManuSpecificParser;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.ArrayUtils;

/**
 * This MozartHelper can analyze mozart data and can build up adequate MBusDataBlocks.
 *
 */
public final class MozartHelper implements IMBusManuSpecificParser {
    /** Reference time for Mozart frame, Jan 1, 2020 */
    private static final long MOZART_REF_TIME = 1577836800000L;
    /** class logger */
    private static final Logger LOG = LoggerFactory.getLogger(MozartHelper.class);

    /**
     * Instance.
     */
    public static final MozartHelper INSTANCE = new MozartHelper();

    /**
     * Hidden constructor.
     */
    private MozartHelper() {
    }

    /** {@inheritDoc} */
    @Override
    public List<MBusDataBlock> interpret(final String manu, final byte[] dataBlocks, final int dataOffset,
            final List<MBusDataBlock> previousParsedElements) {
        // Convert to HexString to ease the extraction of mozart structure
        final HexString hexString = new HexString(HexString.getSlice(dataBlocks, dataOffset, dataBlocks.length));
        // The returned list only ever holds the raw frame; decoded values are appended to
        // previousParsedElements instead.
        final List<MBusDataBlock> dmfbBlocks = new ArrayList<>();
        // Add mozart frame raw dmfb to the list
        dmfbBlocks.add(new MBusDataBlock(SemanticValueMBus.EnumDescription.MOZART_DELTA, hexString.toString()));

        // Decoded values go to the previously parsed elements
        interpretMozDatablock(hexString.getByteArray(), previousParsedElements);
        return dmfbBlocks;
    }

    /**
     * Extract data from Mozart frame. May modify dmfbBlocks consequently
     *
     * @param mozData mozart raw data frame
     * @param dmfbBlocks list of DMFB data blocks parsed
     */
    public static void interpretMozDatablock(final byte[] mozData, final List<MBusDataBlock> dmfbBlocks) {
        MutableInt index = new MutableInt();

        // An empty frame yields -1 here, so it falls through to the unknown-structure branch
        // without throwing.
        int structIdentifier = extractInteger8bits(mozData, index);
        if (structIdentifier == 1) {
            LOG.debug("MOZ structure v1 found...");
            // Length of data to follow.
            int nLen = extractInteger8bits(mozData, index);
            dmfbBlocks.add(new MBusDataBlock(SemanticValueMBus.EnumDescription.MOZART_STRUCT_LEN, nLen));
            // Description pointer
            int nDesPtr = (int) extractIntegerVLQ(mozData, index);
            dmfbBlocks.add(new MBusDataBlock(SemanticValueMBus.EnumDescription.MOZART_STRUCT_ID, nDesPtr));

            EnumMozartDescriptionPointer desc = EnumMozartDescriptionPointer.getFromPointer(nDesPtr);
            if (null != desc) {
                // We do know the pointer
                long nStartVal = extractIntegerVLQ(mozData, index);
                // Create DMFB data block with unit and exponent
                MBusDataBlock startVal = new MBusDataBlock();
                // Unit and exponent come from the description pointer, so an unknown pointer stops
                // decoding, as the later fields cannot be interpreted.
                startVal.setDescription(desc.getVariationDesc());
                startVal.setUnit(desc.getVariationUnit());
                startVal.setMultiplierExponent(desc.getVariationExponent());
                startVal.setValue(nStartVal);
                dmfbBlocks.add(startVal);
                // The RefTime pointer.
                long nRefTime = extractIntegerVLQ(mozData, index);
                Calendar refTime = Calendar.getInstance(CustomTimeZone.GMT);
                refTime.setTimeInMillis(MOZART_REF_TIME);
                // Offset in seconds from the reference time in GMT, e.g. 86400 gives Jan 2, 2020
                // 00:00 GMT. The int cast wraps offsets above Integer.MAX_VALUE.
                refTime.add(Calendar.SECOND, (int) nRefTime);
                DateTimePoint dtRef = new DateTimePoint(refTime);
                dmfbBlocks.add(new MBusDataBlock(SemanticValueMBus.EnumDescription.MOZART_REFTIME, dtRef));

            } else {
                LOG.debug("Unknown point {}", nDesPtr);
            }
        } else {
            LOG.debug("Unknown MOZ structure v{} found... :-(", structIdentifier);
        }
    }

    /**
     * @param data mozart raw frame
     * @param index current position in frame
     * @return the unsigned byte at the current position, or -1 past the end
     */
    public static int extractInteger8bits(final byte[] data, MutableInt index) {
        // getLength gives 0 for a null array, so a null frame behaves like an empty one.
        int len = ArrayUtils.getLength(data);
        int res = -1;
        if (index.value < len) {
            // Masked to 0..255 so a byte 0xFF is not confused with the -1 end marker.
            res = data[index.getAndIncrement()] & 0x0FF;
        }
        return res;
    }

    /**
     * Extract Integer from Variable-length Quantity
     *
     * @param data mozart raw frame
     * @param index current position in frame
     * @return the decoded value
     */
    public static long extractIntegerVLQ(final byte[] data, MutableInt index) {
        boolean loop = true;
        int len = ArrayUtils.getLength(data);
        long res = 0;
        // Big-endian, 7 bits per byte, high bit set means more bytes follow; e.g. 0x81 0x00 gives
        // 128. A frame ending mid-value returns the bits read so far.
        while (loop && index.value < len) {
            int elt = data[index.getAndIncrement()] & 0x0FF;
            loop = (elt & 0x80) != 0;
            // After nine continuation bytes the earliest bits are shifted out of the long.
            res = (res << 7) + (elt & 0x7F);
        }
        return res;
    }

    /**
     * Mutable int, to be used to iterate over array
     */
    public static final class MutableInt {
        /**
         * Shared cursor so successive extract calls advance through the same frame.
         */
        private int value;

        /** increment current index */
        public void increment() {
            value++;
        }

        /**
         * @return current index and increment it
         */
        public int getAndIncrement() {
            int last = value;
            value++;
            return last;
        }
    }
}
