/*
 * Covers MeterValue, a list of MeterValueElt readings grouped by EnumTelegramGrpType, and its text
 * round trip. Elements made with create are written by save, read by load from a Reader, and found
 * again with getAllByType. Each element holds telegram data and, keyed by meter uid, MeterMeasures
 * whose Measurement carries measurements and device states. The tests check that values, missing
 * values, invalid flags and device states survive the round trip. They also check how the main
 * meter is chosen among the keys, how setAsLast reorders groups and that clear empties an element.
 */
package com.bridetra.metering.izar.mobile.core.bean.tour.mp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumErrorFlag;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumSeverity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.AbstractMeasurementData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementNumber;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementString;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticStrImpl;

import java.io.StringReader;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class MeterValueEltTest {

	@Test
	public void readingIsSavedAndReadBack() throws Exception {
		final MeterValue values = new MeterValue();
		// create both builds the element and registers it under the STD group, so the save below
		// writes it.
		final MeterValueElt elt = values.create(EnumTelegramGrpType.STD);
		elt.setReadingTs(1700000000000L);
		elt.setTelegramType(7);
		// The raw bytes are compared byte for byte after loading, so the text form must carry
		// binary data without loss.
		elt.setRawTelegram(new byte[] { 0x2E, 0x44, (byte) 0xA5 });
		elt.setModuleId(3);
		elt.setModuleType("RADIO");
		// Only RSSI is set, so after loading hasRssi is true, hasSnr is false, and the SNR string
		// form is empty rather than null.
		elt.setRssi(-87);
		elt.setAlarmByte("0x10");
		elt.setHasAlarm(true);
		// Free meta data entries travel with the element as string pairs.
		elt.getMetaData().put("frameVersion", "4");

		final MeterValue loaded = new MeterValue();
		loaded.load(new StringReader(values.save()));

		final List<MeterValueElt> std = loaded.getAllByType(EnumTelegramGrpType.STD);
		assertEquals(1, std.size());
		final MeterValueElt read = std.get(0);
		assertEquals(1700000000000L, read.getReadingTs());
		assertEquals(7, read.getTelegramType());
		assertArrayEquals(new byte[] { 0x2E, 0x44, (byte) 0xA5 }, read.getRawTelegram());
		assertEquals(3, read.getModuleId());
		assertEquals("RADIO", read.getModuleType());
		// getRssi returns an Integer, so the expected value is boxed too.
		assertEquals(Integer.valueOf(-87), read.getRssi());
		assertTrue(read.hasRssi());
		assertFalse(read.hasSnr());
		assertEquals("", read.getSnrAsString());
		assertEquals("0x10", read.getAlarmByte());
		assertTrue(read.isHasAlarm());
		assertEquals("4", read.getMetaData().get("frameVersion"));
	}

	@Test
	public void quantityWithoutValueIsReadBack() throws Exception {
		final Measurement<SemanticStrImpl> current = new Measurement<>();
		// The quantity gets a semantic but no value, which is the case under test.
		final MeasurementQuantity<?, SemanticStrImpl> volume = new MeasurementQuantity<>();
		volume.setSemantic(new SemanticStrImpl("VOLUME", "1"));
		current.addMeasurement(volume);
		final MeterMeasures measures = new MeterMeasures();
		measures.setMeasurementsCurrent(current);
		final MeterValue values = new MeterValue();
		// The key ends in 000, so these measures become the main meter that getMainMeter returns
		// after loading.
		values.create(EnumTelegramGrpType.STD).addMeasurements("12345000", measures);

		final MeterValue loaded = new MeterValue();
		loaded.load(new StringReader(values.save()));

		final MeterMeasures read = loaded.getAllByType(EnumTelegramGrpType.STD).get(0).getMainMeter();
		assertNotNull(read);
		final AbstractMeasurementData<SemanticStrImpl> readVolume = read.getMeasurementsCurrent().getMeasurement("VOLUME");
		assertNotNull(readVolume);
		// A missing value comes back as null while the measurement still counts as valid, so an
		// absent value is not turned into an invalid one.
		assertNull(((MeasurementQuantity<?, ?>) readVolume).getValue());
		assertTrue(readVolume.isValidValue());
	}

	@Test
	public void invalidEmptyTextIsReadBackInvalid() throws Exception {
		final Measurement<SemanticStrImpl> current = new Measurement<>();
		final MeasurementString<SemanticStrImpl> owner = new MeasurementString<>();
		owner.setSemantic(new SemanticStrImpl("OWNER", "1"));
		// An invalid string measurement without a value must come back invalid, not as valid empty
		// text.
		owner.setValidValue(false);
		current.addMeasurement(owner);
		final MeterMeasures measures = new MeterMeasures();
		measures.setMeasurementsCurrent(current);
		final MeterValue values = new MeterValue();
		values.create(EnumTelegramGrpType.STD).addMeasurements("12345000", measures);

		final MeterValue loaded = new MeterValue();
		loaded.load(new StringReader(values.save()));

		final MeterMeasures read = loaded.getAllByType(EnumTelegramGrpType.STD).get(0).getMainMeter();
		assertNotNull(read);
		final AbstractMeasurementData<SemanticStrImpl> readOwner = read.getMeasurementsCurrent().getMeasurement("OWNER");
		assertNotNull(readOwner);
		assertFalse(readOwner.isValidValue());
		assertNull(((MeasurementString<?>) readOwner).getValue());
	}

	@Test
	public void deviceStatesAndValueAreReadBack() throws Exception {
		final Measurement<SemanticStrImpl> current = new Measurement<>();
		// E1 has an empty flag set and E2 has one flag, so both an empty and a non-empty EnumSet
		// go through the text form.
		current.addDeviceState(new DeviceErrorDesc("E1", EnumSet.noneOf(EnumErrorFlag.class), EnumSeverity.INFO, "status"));
		current.addDeviceState(new DeviceErrorDesc("E2", EnumSet.of(EnumErrorFlag.BATTERY), EnumSeverity.ALARM, "status"));
		current.addMeasurement(new MeasurementNumber<>(12L, new SemanticStrImpl("VOLUME", "1")));
		final MeterMeasures measures = new MeterMeasures();
		measures.setMeasurementsCurrent(current);
		final MeterValue values = new MeterValue();
		values.create(EnumTelegramGrpType.STD).addMeasurements("12345000", measures);

		final MeterValue loaded = new MeterValue();
		loaded.load(new StringReader(values.save()));

		final MeterMeasures read = loaded.getAllByType(EnumTelegramGrpType.STD).get(0).getMainMeter();
		assertNotNull(read);
		// States are keyed by error code so the test does not depend on the order in which load
		// returns them.
		final Map<String, DeviceErrorDesc> states = new HashMap<>();
		for (final DeviceErrorDesc state : read.getMeasurementsCurrent().getDeviceStates()) {
			states.put(state.getErrorCode(), state);
		}
		assertEquals(2, states.size());
		assertTrue(states.get("E1").getErrorFlags().isEmpty());
		assertEquals(EnumSeverity.INFO, states.get("E1").getSeverity());
		assertEquals(EnumSet.of(EnumErrorFlag.BATTERY), states.get("E2").getErrorFlags());
		assertEquals(EnumSeverity.ALARM, states.get("E2").getSeverity());
		assertEquals(12L, ((MeasurementNumber<?>) read.getMeasurementsCurrent().getMeasurement("VOLUME")).getValue());
	}

	@Test
	public void mainMeterIsTheKeyEndingWith000() {
		// An element built directly on a MeterValue, with no measures, reports 000 as its main
		// meter uid and null as its main meter.
		final MeterValueElt elt = new MeterValueElt(new MeterValue());
		assertEquals("000", elt.getMainMeterUid());
		assertNull(elt.getMainMeter());

		final MeterMeasures sub = new MeterMeasures();
		final MeterMeasures main = new MeterMeasures();
		// The sub-meter is added first, so the main meter is picked by its key ending in 000, not
		// by insertion order: 12345001 is a sub-meter and 12345000 the main one.
		elt.addMeasurements("12345001", sub);
		elt.addMeasurements("12345000", main);
		assertEquals("12345000", elt.getMainMeterUid());
		assertSame(main, elt.getMainMeter());
		assertSame(sub, elt.getSubMeter("12345001"));
		// getSubMeterKeys holds every key, the main meter's included, which gives 2 here.
		assertEquals(2, elt.getSubMeterKeys().size());
	}

	@Test
	public void setAsLastMakesItsGroupTheLastOne() {
		final MeterValue values = new MeterValue();
		values.create(EnumTelegramGrpType.STD);
		final MeterValueElt manual = values.create(EnumTelegramGrpType.MANUAL);
		// MANUAL was created after STD; setAsLast makes its group the one getListLast lists, so
		// this element comes first there.
		manual.setAsLast();
		assertSame(manual, values.getListLast().get(0));
	}

	@Test
	public void clearRemovesAllData() {
		final MeterValueElt elt = new MeterValueElt(new MeterValue());
		elt.setType(EnumTelegramGrpType.OPTICAL);
		elt.setDqr(5);
		elt.getMetaData().put("a", "b");
		// clear resets the type, DQR and meta data together, leaving the element as if just built.
		elt.clear();
		assertNull(elt.getType());
		assertFalse(elt.hasDqr());
		assertTrue(elt.getMetaData().isEmpty());
	}
}
