/*
 * Exercises ContextMbusTelegramContent, EnumCommunicationTelegramContent and RamUtil over an
 * EnumMap that plays the device RAM. A dynamic proxy of IRamData answers only the calls these
 * paths make, and its setters write through store so every value keeps its variable's seeded size.
 * context() seeds the RAM, builds the context and fills its private collaborators by reflection.
 * The map starts empty, so a test must call context() before anything reads RAM.
 */
package com.evnevan.device.module.hydrus.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterValidationException;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.evnevan.device.module.common.hydrus.HydrusDataRecordsList;
import com.evnevan.device.module.common.hydrus.IHydrusVariant;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableDataRecordsList;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;
import com.evnevan.device.module.hydrus.v2.context.ContextMbusTelegramContent;
import com.evnevan.device.module.hydrus.v2.util.EnumCommunicationTelegramContent;
import com.evnevan.device.module.hydrus.v2.util.RamUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;

import tec.uom.se.unit.Units;

/**
 * The wired telegram content of a Hydrus 2 written to RAM and read back through its parameter context,
 * the length rules the telegram parameters rest on, and the joining of RAM segments for the readout.
 */
public class TelegramContentTest {

    /** RAM as the device model keeps it: a shorter value is left-padded with zeros to the variable's size. */
    private final Map<EnumRamVariables, HexString> ram = new EnumMap<>(EnumRamVariables.class);

    /**
     * Methods that are not listed throw, so a new RAM call in the code under test fails with the
     * method's name; the setters that are answered return null.
     */
    private final IRamData ramData = (IRamData) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IRamData.class },
        (proxy, method, args) -> {
            final String name = method.getName();
            if (name.equals("getRamVariableValue")) {
                // The map entry itself is returned, so a variable that was not seeded gives null.
                return ram.get(args[0]);
            } else if (name.equals("isAvailable")) {
                // Every RAM variable reports itself as available.
                return Boolean.TRUE;
            } else if (name.equals("getVolumeDefinitionsMetrologicalAccuSelectionL")) {
                return ram.get(EnumRamVariables.VOLUMEDEFINITIONSMETROLOGICALACCUSELECTION_L);
            } else if (name.equals("setMbusCustomerTelegramDataRecordsNl")) {
                store(EnumRamVariables.MBUSCUSTOMERTELEGRAMDATARECORDS_NL, (HexString) args[0]);
            } else if (name.equals("setMbusCustomerTelegramMbusRecordsLengthNl")) {
                store(EnumRamVariables.MBUSCUSTOMERTELEGRAMMBUSRECORDSLENGTH_NL, (HexString) args[0]);
            } else {
                throw new UnsupportedOperationException(name);
            }
            return null;
        });

    private void store(final EnumRamVariables variable, final HexString value) {
        // The target size comes from the seeded value, so store needs the variable seeded first. A
        // one-byte value stored into the 20-byte record list lands at index 19 and leaves bytes 0
        // to 18 zero, while a value longer than the seed gives a negative offset and the copy
        // throws.
        final byte[] bytes = new byte[ram.get(variable).getByteCount()];
        System.arraycopy(value.getByteArray(), 0, bytes, bytes.length - value.getByteCount(), value.getByteCount());
        ram.put(variable, new HexString(bytes));
    }

    private ContextMbusTelegramContent context() throws Exception {
        // A 20-byte record list and a one-byte length, both zero, fix the sizes that store pads
        // to.
        ram.put(EnumRamVariables.MBUSCUSTOMERTELEGRAMDATARECORDS_NL, new HexString(new byte[20]));
        ram.put(EnumRamVariables.MBUSCUSTOMERTELEGRAMMBUSRECORDSLENGTH_NL, new HexString(new byte[1]));
        // Two one-byte settings with value 1 that the content code can read from RAM.
        ram.put(EnumRamVariables.VOLUMEDEFINITIONSMETROLOGICALACCUSELECTION_L, new HexString(new int[] { 1 }));
        ram.put(EnumRamVariables.TEMPERATUREOUTPUTUNIT_NL, new HexString(new int[] { 1 }));
        // The variant proxy answers false to every call, and the old volume and flow selections
        // return units in cubic metres and cubic metres per hour.
        final ContextMbusTelegramContent context = new ContextMbusTelegramContent();
        set(context, "ramData", ramData);
        set(context, "variant", Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IHydrusVariant.class },
            (proxy, method, args) -> Boolean.FALSE));
        set(context, "volumeUnitOld", selection(new SelectableDimensionUnit(SemanticValueMBus.EnumDescription.VOLUME, Units.CUBIC_METRE, 0, -3)));
        set(context, "flowUnitOld", selection(new SelectableDimensionUnit(SemanticValueMBus.EnumDescription.VOLUME_FLOW,
            Units.CUBIC_METRE.divide(Units.HOUR), 0, -3)));
        return context;
    }

    /**
     * Every method of this proxy returns the given unit, so whichever accessor the context calls,
     * it gets that unit.
     */
    private Object selection(final SelectableDimensionUnit unit) {
        return Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] { com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue.class },
            (proxy, method, args) -> unit);
    }

    /**
     * getDeclaredField sees only fields declared by the target's own class, not inherited ones.
     */
    private static void set(final Object target, final String field, final Object value) throws Exception {
        final Field f = target.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }

    @Test
    public void wiredContentIsStoredAsRecordBytesAndReadBackWithTheMetrologicalVolume() throws Exception {
        final ContextMbusTelegramContent context = context();
        final List<SelectableDataRecord> records = Arrays.asList(HydrusDataRecordsList.RADIO_TELEGRAMCOUNTER,
            HydrusDataRecordsList.VOLUME_FORWARD_METROLOGICAL, SelectableDataRecordsList.FLOWRATE);
        // setRawValue stores through the proxy's two setters: the record bytes into the list and
        // their count into the length byte.
        context.setRawValue(null, records);

        // record bytes 0x2E, 0x28, 0x06 byte-reversed at the end of the 20-byte list, the count beside it
        assertEquals("06282E", HexString.getString(ram.get(EnumRamVariables.MBUSCUSTOMERTELEGRAMDATARECORDS_NL).getSlice(17).getByteArray()));
        // getSlice(17) above takes the last three of the 20 bytes, and the length byte holds the
        // record count, 3.
        assertEquals(3, ram.get(EnumRamVariables.MBUSCUSTOMERTELEGRAMMBUSRECORDSLENGTH_NL).getTypeC(false).intValue());
        // Reading back turns the stored bytes into the same three records in the same order, so
        // the two lists compare equal.
        assertEquals(records, context.getRawValue());
    }

    @Test
    public void aWiredContentOverTwentyRecordsIsRefusedAndRamStaysAsItWas() throws Exception {
        final ContextMbusTelegramContent context = context();
        // Every selectable record except VOLUME_HIGHRES; the expected error code shows that this
        // list is too long for the telegram.
        final List<SelectableDataRecord> records = new ArrayList<>(EnumCommunicationTelegramContent.getAllSelectableDataRecords(ramData, true));
        records.remove(SelectableDataRecordsList.VOLUME_HIGHRES);
        try {
            context.setRawValue(null, records);
            // Reaching fail() would mean the list was accepted.
            fail();
        } catch (final ParameterValidationException e) {
            assertEquals(EnumParameterErrorMessage.VALUE_TELEGRAM_TOO_LONG, e.getErrorCode());
        }
        // The length byte still holds the seeded 0, so the list is refused before anything is
        // written to RAM.
        assertEquals(0, ram.get(EnumRamVariables.MBUSCUSTOMERTELEGRAMMBUSRECORDSLENGTH_NL).getTypeC(false).intValue());
    }

    @Test
    public void theEncryptedPartIsPaddedToSixteenByteBlocks() throws Exception {
        // context() is called here only to seed the RAM that the length calculation reads through
        // ramData.
        context();
        final SelectableDimensionUnit m3 = new SelectableDimensionUnit(SemanticValueMBus.EnumDescription.VOLUME, Units.CUBIC_METRE, 0, -3);
        // 2 check bytes + counter 4 + volume 6 = 12 bytes: one block with 4 fill bytes
        final List<EnumCommunicationTelegramContent> small = Arrays.asList(EnumCommunicationTelegramContent.RADIO_TELEGRAM_COUNTER,
            EnumCommunicationTelegramContent.VOLUME_TOTAL);
        assertEquals(12, EnumCommunicationTelegramContent.calculateContentTelegramLengthEncryptedPart(small, null, m3, Units.CELSIUS, ramData));
        // The padding fills up to the next multiple of 16, so 16 - 12 = 4.
        assertEquals(4, EnumCommunicationTelegramContent.getNumberOfPaddingBytes(12));
        // Twelve bytes fit into one 16-byte block.
        assertEquals(1, EnumCommunicationTelegramContent.getNumberOfBlocks(small, null, m3, Units.CELSIUS, ramData));
        // exactly 16 bytes need no fill byte and no second block; 17 need a second block
        assertEquals(0, EnumCommunicationTelegramContent.getNumberOfPaddingBytes(16));
        // Adding operating hours pushes the encrypted part past 16 bytes, which needs a second
        // block.
        final List<EnumCommunicationTelegramContent> longer = Arrays.asList(EnumCommunicationTelegramContent.RADIO_TELEGRAM_COUNTER,
            EnumCommunicationTelegramContent.VOLUME_TOTAL, EnumCommunicationTelegramContent.OPERATING_HOURS);
        assertEquals(2, EnumCommunicationTelegramContent.getNumberOfBlocks(longer, null, m3, Units.CELSIUS, ramData));
    }

    @Test
    public void ramSegmentsThatTouchOrOverlapAreReadAsOne() {
        // TreeMap keeps the start addresses sorted whatever order they are put in, so compactMap
        // sees 10000, 10004, 10005 and 10010.
        final Map<Integer, Integer> segments = new TreeMap<>();
        segments.put(10004, 2);
        segments.put(10000, 4);
        segments.put(10005, 3);
        segments.put(10010, 1);
        final Map<Integer, Integer> expected = new TreeMap<>();
        // 10000 + 4 reaches 10004, where the next segment starts, and that one runs to 10006;
        // 10005 + 3 overlaps it and runs to 10008, so the first three become start 10000 with
        // length 8. 10010 starts two bytes later and stays on its own.
        expected.put(10000, 8);
        expected.put(10010, 1);
        assertEquals(expected, new RamUtil().compactMap(segments));
    }
}
