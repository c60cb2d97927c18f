package com.bridetra.metering.izar.module.internal.readout.mbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumDescription;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumDescriptionExt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;

public class CompactProfileHelperTest {

    /** Increments, unit days, 16 bit integer elements. */
    private static final byte SPACING_CONTROL = (byte) 0x72;
    private static final byte MONTHLY = (byte) 0xFE;

    private static LocalInterpretationOptions options() {
        return new LocalInterpretationOptions(new CommonInterpretationOptions(), null);
    }

    private static MBusDataBlock profile(final EnumDescriptionExt ext) {
        final MBusDataBlock block = new MBusDataBlock(EnumDescription.VOLUME, null);
        block.addDescriptionExtensions(ext);
        block.setExtType(MBusDataBlockExtType.COMPACT_PROFILE);
        block.setMultiplierExponent(-3);
        return block;
    }

    private static MBusDataBlock date(final int year, final int month, final int day) {
        return new MBusDataBlock(EnumDescription.DATE, new DatePoint(year, month, day));
    }

    private static List<MBusDataBlock> added(final List<MBusDataBlock> blocks, final int before) {
        return blocks.subList(before, blocks.size());
    }

    @Test
    public void withoutRegistersFirstElementIsBaseAndIncrementsGoBackInTime() {
        final List<MBusDataBlock> blocks = new ArrayList<>();
        blocks.add(date(2024, 3, 1));
        final byte[] data = { SPACING_CONTROL, MONTHLY, (byte) 0xE8, 0x03, 0x0A, 0x00, 0x14, 0x00 };

        CompactProfileHelper.INSTANCE.interpretCP(options(), blocks,
                profile(EnumDescriptionExt.COMPACT_PROFILE_WITHOUT_REGISTERS), data);

        final List<MBusDataBlock> result = added(blocks, 1);
        assertEquals(6, result.size());
        assertEquals(1000L, result.get(0).getValue());
        assertEquals(new DatePoint(2024, 3, 1), result.get(1).getValue());
        assertEquals(990L, result.get(2).getValue());
        assertEquals(new DatePoint(2024, 2, 1), result.get(3).getValue());
        assertEquals(970L, result.get(4).getValue());
        assertEquals(new DatePoint(2024, 1, 1), result.get(5).getValue());
        // value and date share a storage id, apart from the other elements
        assertEquals(result.get(0).getStorageNumber(), result.get(1).getStorageNumber());
        assertTrue(result.get(0).getStorageNumber() != result.get(2).getStorageNumber());
        assertEquals(EnumDescription.VOLUME, result.get(2).getDescription());
        assertEquals(-3, result.get(2).getMultiplierExponent());
        assertFalse(result.get(2).getDescriptionExts().contains(EnumDescriptionExt.COMPACT_PROFILE_WITHOUT_REGISTERS));
    }

    @Test
    public void withRegistersBaseComesFromTheRegister() {
        final List<MBusDataBlock> blocks = new ArrayList<>();
        final MBusDataBlock register = new MBusDataBlock(EnumDescription.VOLUME, 1000L);
        register.setMultiplierExponent(-3);
        blocks.add(register);
        blocks.add(date(2024, 3, 1));
        final byte[] data = { SPACING_CONTROL, MONTHLY, 0x0A, 0x00, 0x14, 0x00 };

        CompactProfileHelper.INSTANCE.interpretCP(options(), blocks,
                profile(EnumDescriptionExt.COMPACT_PROFILE_WITH_REGISTERS), data);

        final List<MBusDataBlock> result = added(blocks, 2);
        assertEquals(4, result.size());
        assertEquals(990L, result.get(0).getValue());
        assertEquals(new DatePoint(2024, 2, 1), result.get(1).getValue());
        assertEquals(970L, result.get(2).getValue());
        assertEquals(new DatePoint(2024, 1, 1), result.get(3).getValue());
    }

    @Test
    public void invalidElementMakesTheFollowingValuesInvalid() {
        final List<MBusDataBlock> blocks = new ArrayList<>();
        blocks.add(date(2024, 3, 1));
        final byte[] data = { SPACING_CONTROL, MONTHLY, (byte) 0xE8, 0x03, (byte) 0xFF, (byte) 0xFF, 0x14, 0x00 };

        CompactProfileHelper.INSTANCE.interpretCP(options(), blocks,
                profile(EnumDescriptionExt.COMPACT_PROFILE_WITHOUT_REGISTERS), data);

        final List<MBusDataBlock> result = added(blocks, 1);
        assertTrue(result.get(0).isValidValue());
        assertFalse(result.get(2).isValidValue());
        assertFalse(result.get(4).isValidValue());
    }

    @Test
    public void withoutBaseTimeNothingIsAdded() {
        final List<MBusDataBlock> blocks = new ArrayList<>();
        final byte[] data = { SPACING_CONTROL, MONTHLY, (byte) 0xE8, 0x03 };

        CompactProfileHelper.INSTANCE.interpretCP(options(), blocks,
                profile(EnumDescriptionExt.COMPACT_PROFILE_WITHOUT_REGISTERS), data);

        assertTrue(blocks.isEmpty());
    }

    @Test
    public void unsupportedDataFieldOrShortDataAddsNothing() {
        final List<MBusDataBlock> blocks = new ArrayList<>();
        blocks.add(date(2024, 3, 1));

        CompactProfileHelper.INSTANCE.interpretCP(options(), blocks,
                profile(EnumDescriptionExt.COMPACT_PROFILE_WITHOUT_REGISTERS), new byte[] { 0x75, MONTHLY, 1, 2, 3, 4 });
        CompactProfileHelper.INSTANCE.interpretCP(options(), blocks,
                profile(EnumDescriptionExt.COMPACT_PROFILE_WITHOUT_REGISTERS), new byte[] { SPACING_CONTROL });

        assertEquals(1, blocks.size());
    }

    @Test
    public void shiftByHalfMonthsAndHours() {
        final Calendar base = new DatePoint(2024, 3, 1).toCalendar();
        assertEquals(new DatePoint(2024, 2, 16), new DatePoint(CompactProfileHelper.shift(base, 1, 3, 0xFD, false)));
        assertEquals(new DatePoint(2024, 2, 1), new DatePoint(CompactProfileHelper.shift(base, 2, 3, 0xFD, false)));
        assertEquals(new DatePoint(2024, 3, 16), new DatePoint(CompactProfileHelper.shift(base, 1, 3, 0xFD, true)));
        final Calendar hours = CompactProfileHelper.shift(base, 3, 2, 15, false);
        assertEquals(new DatePoint(2024, 2, 28), new DatePoint(hours));
        assertEquals(3, hours.get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void elementSizeFollowsTheDifDataField() {
        assertEquals(2, CompactProfileHelper.elementSize(0x2));
        assertEquals(4, CompactProfileHelper.elementSize(0xC));
        assertEquals(8, CompactProfileHelper.elementSize(0x7));
        assertEquals(0, CompactProfileHelper.elementSize(0x5));
        assertEquals(0, CompactProfileHelper.elementSize(0xD));
    }
}
