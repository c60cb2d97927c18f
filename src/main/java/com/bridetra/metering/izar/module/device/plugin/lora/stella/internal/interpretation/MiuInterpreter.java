package com.bridetra.metering.izar.module.device.plugin.lora.stella.internal.interpretation;

import com.bridetra.metering.izar.module.common.api.v1r0.EnumTelegramType;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.Checksum;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.device.plugin.lora.stella.MiuMetaDataProvider;
import com.bridetra.metering.izar.module.device.plugin.lora.stella.internal.status.MiuStatusInterpreter;
import com.bridetra.metering.izar.module.device.plugin.lora.stella.internal.status.MiuStatusMappingsProvider;
import com.bridetra.metering.izar.module.internal.utils.LoraAppLayerUtils;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EUI64;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumEncryptionStatus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumParsingLevel;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.IzarEui64;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.IzarKeyType;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.AbstractMeasurementData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementNumber;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementSource;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementString;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescLora;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMioty;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.callable.ILoraMetaDataProvider;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.callable.ILoraMetaDataProvider.Dimension;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.callable.ILoraMetaDataProvider.MeasurementValueDefinition;

import java.util.Calendar;
import java.util.TimeZone;

import javax.measure.Unit;
import javax.measure.quantity.Time;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tec.uom.se.unit.Units;

import thirdparty.org.apache.commons.lang3.math.NumberUtils;

/**
 * Interpreter for MIU data.
 * 
 */
public final class MiuInterpreter {

	/**
	 * Attached meter ports. They select the meter's time points, its identifier and its wire cut
	 * and encoder error states.
	 */
	private static final int METER_PORT_1 = 1;
	private static final int METER_PORT_2 = 2;
	/** Value for temperature exponent. */
	public static final int TEMPERATURE_EXPONENT_IS_ZERO = 0; 

	private static final Logger LOG = LoggerFactory.getLogger(MiuInterpreter.class);

	/** Suppress default constructor for noninstantiability. */
	private MiuInterpreter() {
	}
	
	/**
	 * Create the time point for further measurements.
	 * <p>
	 * Month, day, hour and minute are taken from the time stamp bytes, the year
	 * is taken from the reception instant of the raw message.
	 * 
	 * @param data
	 *            Data object providing the reception instant.
	 * @param timestampValues
	 *            An array of integer values representing the bytes of the
	 *            data/time point. The least significant byte is at index 0.
	 * @param idx
	 *            Index of the data being added
	 * @param offset
	 *            Offset in minutes between a set of data between two times
	 * @return The time point
	 */
	public static DateTimePoint createTimePoint(final AbstractReadingData<? extends AbstractFrameDescLora, ISemanticValue> data, final int[] timestampValues,
			final int idx, final int offset) {
		// The fields are read from barr, the reverted form of timestampValues. Minute is bits 2..7
		// of barr[0]. Hour takes bits 0..3 from the high nibble of barr[1] and bits 4..5 from bits
		// 0..1 of barr[0]. Day takes bits 1..4 from the low nibble of barr[1] and bit 0 from bit 7
		// of barr[2]. Month is bits 3..6 of barr[2]. For example, barr {0x21, 0x35, 0xB0} gives
		// month 6, day 11, hour 19, minute 8.
		HexString hs = HexString.getReverted(new HexString(timestampValues));
		byte[] barr = hs.getByteArray();

		Calendar currentCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		currentCal.setTimeInMillis(data.getRawMessage().getReceptionInstant());
		int yearCur = currentCal.get(Calendar.YEAR);
		int month = (byte) ((barr[2] & 0b1111000) >> 3);
		byte dayOfMonthLow = (byte) ((barr[2] & 0b10000000) >> 7);
		byte dayOfMonthHigh = (byte) ((barr[1] & 0b00001111) << 1);
		int dayOfMonth = (dayOfMonthHigh | (dayOfMonthLow & 0b00000001));
		byte hourLow = (byte) ((barr[0] & 0b00000011) << 4);
		byte hourHigh = (byte) ((barr[1] & 0b11110000) >> 4);
		int hour = (hourHigh & 0b00001111) | hourLow;
		int min = (byte) ((barr[0] & 0b11111100) >> 2) & 0b00111111;

		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		// Calendar.set(year, month, day, hour, minute) leaves seconds and milliseconds untouched.
		// Clearing to zero first keeps the current wall-clock seconds out of the result.
		cal.setTimeInMillis(0);
		// Calendar months are zero-based, so month is reduced by one. A month or day field of 0 is
		// rolled back by the default lenient calendar, for example month 0 becomes December of the
		// previous year.
		cal.set(yearCur, month - 1, dayOfMonth, hour, min);
		// Each logged row lies idx intervals before the stamp. With idx 3 and offset 60, the point
		// is 180 minutes earlier. The one-year rollback below is judged after this shift.
		cal.add(Calendar.MINUTE, -1 * idx * offset);
		// This allows up to one hour of clock difference. Only a point more than an hour after
		// reception is moved back a year, which covers a stamp from late in one year decoded from
		// a frame received early in the next. currentCal is only used for this comparison after
		// being shifted.
		currentCal.add(Calendar.HOUR, 1);
		if (currentCal.before(cal)) {
			// the reception time point is before the calculated time point. Assuming that
			// the calculated time point is in the last year.
			cal.add(Calendar.YEAR, -1);
		}

		return new DateTimePoint(cal.getTimeInMillis(), TimeZone.getTimeZone("UTC"));
	}

	/**
	 * Add a value to the measurement.
	 * 
	 * @param sizeInBytes
	 *            Number of bytes in an integer value. This parameter is used to
	 *            check validity.
	 * @param value
	 *            Value to be added
	 * @param mvDef
	 *            The unit, exponent and semantic of the data
	 * @return Object containing measurement data according to unit and semantic.
	 */
	private static AbstractMeasurementData<ISemanticValue> getIndex(final int sizeInBytes, final int value,
			ILoraMetaDataProvider.MeasurementValueDefinition mvDef) {

		// mvDef is dereferenced here and must not be null; addValue handles null before calling
		// this method.
		AbstractMeasurementData<ISemanticValue> mesValue = new MeasurementQuantity<>(value, mvDef.getExponent(),
				mvDef.getUnit());
		mesValue.setSemantic(mvDef.getValueSemantic());
		mesValue.setValidValue(validate(sizeInBytes, value));

		return mesValue;
	}

	/**
	 * Validates a value.
	 * <p>
	 * The three highest positive values of a signed 4 or 3 byte integer are
	 * treated as invalid.
	 * 
	 * @param sizeInBytes
	 *            Number of bytes in an integer value.
	 * @param value
	 *            The value
	 * @return {@code true} if the value is valid
	 */
	public static boolean validate(final int sizeInBytes, final long value) {
		boolean valid;
		// Invalid markers are 2147483647, 2147483646 and 2147483645 for 4 bytes, and 8388607
		// (0x7FFFFF), 8388606 and 8388605 for 3 bytes. Any other size is always valid. Negative
		// sign-extended values never match.
		if ((value == Integer.MAX_VALUE && sizeInBytes == 4) || (value == 8388607 && sizeInBytes == 3)) {
			valid = false;
		} else if ((value == Integer.MAX_VALUE - 1 && sizeInBytes == 4) || (value == 8388606 && sizeInBytes == 3)) {
			valid = false;
		} else if ((value == Integer.MAX_VALUE - 2 && sizeInBytes == 4) || (value == 8388605 && sizeInBytes == 3)) {
			valid = false;
		}

		else {
			valid = true;
		}

		return valid;
	}

	/**
	 * Check if a given value is valid or not.
	 * 
	 * @param value
	 *            Value to be tested.
	 * @param byNo
	 *            Number of bytes of the given value.
	 * @return {@code true} in case of a valid value
	 */
	public static boolean isValid(final int value, final int byNo, final boolean isSigned) {
		boolean valid = true;
		// Signed widths mark their largest positive value (0x7F, 0x7FFF); unsigned widths mark all
		// ones (0xFF, 0xFFFF). Other widths are always valid. The value must be passed in the form
		// it was read, signed or unsigned.
		if (isSigned && 1 == byNo) {
			valid = 0x7F != value;
		} else if (isSigned && 2 == byNo) {
			valid = 0x7FFF != value;
		} else if (1 == byNo) {
			valid = 0xFF != value;
		} else if (2 == byNo) {
			valid = 0xFFFF != value;
		}

		return valid;
	}

	/**
	 * Convert an integer value into a two's complement representation.
	 * 
	 * @param value
	 *            Unsigned integer value to be converted
	 * @param byNo
	 *            Number of bytes.
	 * @return The signed value
	 */
	public static int convert2Signed(int value, int byNo) {
		// Sign-extends from bit 7, 15 or 23. For example, 0xFFFFFE with 3 bytes gives -2, and 0x80
		// with 1 byte gives -128. Other byte counts are returned unchanged, so 4-byte values pass
		// through.
		if (1 == byNo) {
			if ((value & 0x80) != 0) {
				value |= 0xFFFFFF00;
			}
		} else if (2 == byNo) {
			if ((value & 0x8000) != 0) {
				value |= 0xFFFF0000;
			}
		} else if (3 == byNo) {
			if ((value & 0x800000) != 0) {
				value |= 0xFF000000;
			}
		}
		return value;
	}

	/**
	 * Add a value to the given measurement.
	 * 
	 * @param sizeInBytes
	 *            Size of the value in bytes
	 * @param values
	 *            The values to be added.
	 * @param i
	 *            The index i
	 * @param mesCur
	 *            The measurement to which the value has to be added.
	 */
	private static void addValue(final int sizeInBytes, final int[] values,
			ILoraMetaDataProvider.MeasurementValueDefinition mvDef, final int i,
		 Measurement<ISemanticValue> mesCur) {
		// Positions past the end of values are skipped, so shorter arrays leave later rows without
		// that value. Without a definition, the raw number is added as USER_DEFINED and is not
		// checked against the invalid markers.
		if (i < values.length) {
			if (null == mvDef) {
				AbstractMeasurementData<SemanticValueMBus> v = new MeasurementNumber<SemanticValueMBus>(values[i]);
				v.setSemantic(new SemanticValueMBus(SemanticValueMBus.EnumDescription.USER_DEFINED));
				mesCur.addMeasurement(v);
			} else {
				AbstractMeasurementData<ISemanticValue> v = getIndex(sizeInBytes, values[i], mvDef);
				mesCur.addMeasurement(v);
			}
		}

	}

	/**
	 * Returns the frame port which determines the interpretation of the frame.
	 * 
	 * @param rawMessage
	 *            The raw message from which the frame port is to be extracted.
	 * @return The frame port value. If no valid frame port can be determined a
	 *         {@code null} is returned.
	 */
	public static Integer extractFramePort(final RawMessage rawMessage) {
		Integer framePort = null;
		try {
			// Integer.valueOf(null) also throws NumberFormatException, so a missing and a
			// non-numeric frame port both yield null.
			framePort = Integer.valueOf(rawMessage.getMetaData("framePort"));
		} catch (NumberFormatException nfe) {
			if (LOG.isDebugEnabled()) {
				LOG.debug("Cannot determine frame port.", nfe);
			}
		}
		return framePort;
	}

	/**
	 * Interpret fport 1.
	 * 
	 * @param rawData
	 *            Raw data to be interpreted.
	 * @param data
	 *            The data object, held by the reader
	 */
	private static void fport1(final byte[] rawData,
			final AbstractReadingData<? extends AbstractFrameDescLora, ISemanticValue> data,
			final MiuMetaDataProvider provider) {
		// A result of 0 covers a missing, unparsable or zero token. Such a frame is rejected
		// before any byte is read.
		int originSessionToken = extractIntegerNumberValueFromMetaData(data, "mdcToken");
		if (0 == originSessionToken) {
			throw new IllegalStateException(
					"Origin Session Token for end point " + data.getFrameDescription().getDevEui() + " not available.");
		}
		// Accepted lengths: 32 is the base block; 36 adds the first meter's address; 48 adds four
		// skipped bytes and a 12-byte second meter block; 52 also adds the second meter's address.
		// Any other length is only logged, and no data is added and nothing is thrown.
		if ((32 != rawData.length && 36 != rawData.length && 48 != rawData.length && 52 != rawData.length)) {
			LOG.warn("Wrong telegram length for fport1 detected.");
		} else {
			int i = 0;
			// Base block offsets, all little-endian: 0..3 MIU timestamp, 4..6 session token, 7..8
			// up counter, 9..10 down counter, 11 firmware minor, 12 firmware major, 13 hardware
			// type, 14..16 due date, 17..19 MIU status, 20..23 meter 1 status, 24..27 current
			// index, 28..31 due date index. Masking the top byte with 0xFFL keeps the timestamp
			// positive above 2^31.
			long miuTs = ((rawData[i++] & 0xFF))  | ((rawData[i++] & 0xFF) << 8) | ((rawData[i++] & 0xFF) << 16)
					| ((rawData[i++] & 0xFFL) << 24);
			// This is stored before the token and counter checks, so it stays in the meta data
			// even when they throw.
			data.getRawMessage().setMetaData("timestampMIU", Long.toString(miuTs));
			int sessionToken = (rawData[i++] & 0xFF) | ((rawData[i++] & 0xFF) << 8) | ((rawData[i++] & 0xFF) << 16);

			if (sessionToken != originSessionToken) {
				LOG.error("Invalid session token detected.");
				LOG.error("Telegram contains session token {} which is not matching session token {}",
						Integer.valueOf(sessionToken), Integer.valueOf(originSessionToken));
				throw new IllegalStateException("Invalid session token detected.");
			}

			int upFcnt = (rawData[i++] & 0xFF) | ((rawData[i++] & 0xFF)) << 8;
			int dnFcnt = (rawData[i++] & 0xFF) | ((rawData[i++] & 0xFF) << 8);
			// A missing frameCounter yields 0, so only a frame whose up counter is 0 then passes.
			int originFrameCounter = extractIntegerNumberValueFromMetaData(data, "frameCounter");

			// This is stored before the frame counter comparison, so it survives a rejected frame.
			data.getRawMessage().setMetaData("downLinkCounter", Integer.toString(dnFcnt));

			if (originFrameCounter != upFcnt) {
				LOG.error("Invalid frame counter detected. {}", Integer.valueOf(upFcnt));
				LOG.info("Down frame counter is {}", Integer.valueOf(dnFcnt));
				throw new IllegalStateException("Invalid frame counter detected.");
			}

			int fwVersionMinor = rawData[i++] & 0xFF;
			int fwVersionMajor = rawData[i++] & 0xFF;
			// Formatted as major.minor; major 1 and minor 20 give "1.20". isLessThan120 parses
			// this string.
			String fwVersion = new StringBuilder().append(fwVersionMajor).append(".").append(fwVersionMinor)
					.toString();
			int hwType = rawData[i++] & 0xFF;

			int[] dueDate = new int[3];
			dueDate[0] = rawData[i++] & 0xFF;
			dueDate[1] = rawData[i++] & 0xFF;
			dueDate[2] = rawData[i++] & 0xFF;

			long statusMiu = ((rawData[i++] & 0xFF)) | ((rawData[i++] & 0xFF) << 8)
					| ((rawData[i++] & 0xFF) << 16);
			int statusMeter1 = (rawData[i++] & 0xFF) | ((rawData[i++] & 0xFF) << 8) | ((rawData[i++] & 0xFF) << 16)
					| ((rawData[i++] & 0xFF) << 24);
			int currentIndexMeter1 = (rawData[i++] & 0xFF) | ((rawData[i++] & 0xFF) << 8) | ((rawData[i++] & 0xFF) << 16)
					| ((rawData[i++] & 0xFF) << 24);
			int dueDateIdxMeter1 = (rawData[i++] & 0xFF) | ((rawData[i++] & 0xFF) << 8)
					| ((rawData[i++] & 0xFF) << 16) | ((rawData[i++] & 0xFF) << 24);

			long receptionInstant = data.getRawMessage().getReceptionInstant();
			DateTimePoint currentDateTimePoint = new DateTimePoint(receptionInstant, TimeZone.getTimeZone("UTC"));
			DateTimePoint dueDateDateTimePoint = createTimePoint(data, dueDate, 0, 0);


			Measurement<ISemanticValue> measurementsOfMiu = data.getOrCreateTimePoint(0, 0, false);

			measurementsOfMiu.setTimePoint(currentDateTimePoint);
			measurementsOfMiu.addMeasurement(new MeasurementString<>(fwVersion,
					new SemanticValueMBus(SemanticValueMBus.EnumDescription.FIRMWARE_VERSION)));
			measurementsOfMiu.addMeasurement(new MeasurementNumber<>(hwType,
					new SemanticValueMBus(SemanticValueMBus.EnumDescription.HARDWARE_VERSION)));
			measurementsOfMiu.addMeasurement(new MeasurementNumber<>(statusMiu,
					new SemanticValueMBus(SemanticValueMBus.EnumDescription.ERRORFLAGS)));

			// add to measurement set of first meter
			Integer statusOne = Integer.valueOf(statusMeter1);

			addCurrentIndexAndStatus(METER_PORT_1, data, currentDateTimePoint, currentIndexMeter1, statusOne, provider);
			addDueDateIndex(METER_PORT_1, data, dueDateDateTimePoint, dueDateIdxMeter1, fwVersion, provider);

			// Wire cut and encoder error states derived from a meter's current index go into the
			// MIU measurement set, not the meter's.
			addWireCutIfPresent(data.getFrameDescription(), measurementsOfMiu, METER_PORT_1, currentIndexMeter1);
			addEncoderErrorIfPresent(data.getFrameDescription(), measurementsOfMiu, METER_PORT_1, currentIndexMeter1);

			// process meter identifiers
			if (36 == rawData.length) {
				// first meter address
				HexString hsMeter1 = new HexString(
						new byte[] { rawData[i++], rawData[i++], rawData[i++], rawData[i++] });
				data.getOrCreateTimePoint(0, METER_PORT_1, false)
						.addMeasurement(addIdentificationOfConnectedDeviceSemantic(hsMeter1));
			}

			// For 48 and 52 bytes, i is 32 here. Offsets 32..35 are skipped and the second meter
			// block at 36..47 holds status, current index and due date index.
			if (48 <= rawData.length) {
				// skip the four bytes following the first meter block
				i += 4;

				int statusHeightMeter2 = (rawData[i++] & 0xFF) | ((rawData[i++] & 0xFF) << 8) | ((rawData[i++] & 0xFF) << 16)
						| ((rawData[i++] & 0xFF) << 24);
				int currentIndexMeter2 = (rawData[i++] & 0xFF) | ((rawData[i++] & 0xFF) << 8) | ((rawData[i++] & 0xFF) << 16)
						| ((rawData[i++] & 0xFF) << 24);
				int dueDateIdxMeter2 = (rawData[i++] & 0xFF) | ((rawData[i++] & 0xFF) << 8) | ((rawData[i++] & 0xFF) << 16)
						| ((rawData[i++] & 0xFF) << 24);

				addWireCutIfPresent(data.getFrameDescription(), measurementsOfMiu, METER_PORT_2, currentIndexMeter2);
				addEncoderErrorIfPresent(data.getFrameDescription(), measurementsOfMiu, METER_PORT_2, currentIndexMeter2);

				// save second counter
				Integer statusTwo = Integer.valueOf(statusHeightMeter2);

				addCurrentIndexAndStatus(METER_PORT_2, data, currentDateTimePoint, currentIndexMeter2, statusTwo, provider);
				addDueDateIndex(METER_PORT_2, data, dueDateDateTimePoint, dueDateIdxMeter2, fwVersion, provider);

				// The second meter's address is at offsets 48..51.
				if (52 == rawData.length) {
					// second meter address
					HexString hsMeter2 = new HexString(
							new byte[] { rawData[i++], rawData[i++], rawData[i++], rawData[i] });
					data.getOrCreateTimePoint(0, METER_PORT_2, false)
							.addMeasurement(addIdentificationOfConnectedDeviceSemantic(hsMeter2));
				}
			}

		}
	}

	private static AbstractMeasurementData<? extends ISemanticValue> addIdentificationOfConnectedDeviceSemantic(final HexString hsMeter1) {
		AbstractMeasurementData<? extends ISemanticValue> identificationOfConnectedDevice = new MeasurementString<>(
				hsMeter1.getTypeC().toString(),
				new SemanticValue(SemanticValue.EnumDescription.IDENTIFICATION_OF_CONNECTED_DEVICE));
		// An identifier whose hex form is FFFFFFFF is still added but marked invalid.
		if ("FFFFFFFF".equals(hsMeter1.toString())) {
			identificationOfConnectedDevice.setValidValue(false);
		}
		return identificationOfConnectedDevice;
	}

	/**
	 * Interpret fport 2.
	 * 
	 * @param telegram
	 *            Telegram to be interpreted.
	 * @param data
	 *            The data object, held by the reader
	 * @param provider
	 *            Access to unit/semantic mapping
	 */
	public static void fport2(final byte[] telegram,
			final AbstractReadingData<? extends AbstractFrameDescLora, ISemanticValue> data,
			final MiuMetaDataProvider provider) {
		int i = 0;

		// first byte is transaction id
		int transactionId = telegram[i++] & 0x00FF;
		data.getRawMessage().setMetaData("transactionId", Integer.toString(transactionId));
		data.getFrameDescription().setStatusInfoCapable(false);

		// second byte is command id
		switch (telegram[i++]) {
		case (byte) 0xFE: // NACK
			data.getFrameDescription().setFrameType(EnumTelegramType.LORA_NACK);
			break;

		case (byte) 0x00: { // version
			long receptionInstant = data.getRawMessage().getReceptionInstant();
			DateTimePoint currentDateTimePoint = new DateTimePoint(receptionInstant, TimeZone.getTimeZone("UTC"));

			Measurement<ISemanticValue> measurementsOfMiu = data.getOrCreateTimePoint(0, 0, false);
			measurementsOfMiu.setTimePoint(currentDateTimePoint);

			HexString firmwareVersionHS = new HexString(telegram).getSlice(2, 4);

			measurementsOfMiu.addMeasurement(new MeasurementString<>(firmwareVersionHS.toString(),
					new SemanticValueMBus(SemanticValueMBus.EnumDescription.MANUFACTURER_SPECIFIC)));
		}
			break;

		case (byte) 0x05: // log data
		{

			// The byte is signed, and only the results 0 and 1 are kept. A raw 0 gives meter port
			// 1, a raw 0xFF gives 0, and every other value ends up as meter port 1.
			int meterPort = telegram[i++] + 1;
			if (meterPort != METER_PORT_1 && meterPort != 0) {
				meterPort = METER_PORT_1;
			}

			int parameterType = telegram[i++];

			// Log header: meter port at offset 2, parameter type at 3, interval in minutes at
			// 4..5, count at 6..7, basis time in seconds at 8..11. Records start at offset 12.
			int intervalMin = (telegram[i++] & 0xFF) | ((telegram[i++] & 0xFF) << 8);
			int count = (telegram[i++] & 0xFF) | ((telegram[i++] & 0xFF) << 8);

			long basisTimeStamp = ((telegram[i++] & 0xFF)) | ((telegram[i++] & 0xFF) << 8)
					| ((telegram[i++] & 0xFF) << 16) | ((telegram[i++] & 0xFF) << 24);

			// Parameter type 0 carries 4-byte index records; every other type carries 3-byte
			// records.
			int blockLength = 3;
			if (parameterType == 0) {
				blockLength = 4;
			}

			for (int x = 0; i < telegram.length - blockLength; x++) {

				int loggingRecord;
				if (blockLength == 4) {
					loggingRecord = (telegram[i++] & 0xFF) | ((telegram[i++] & 0xFF) << 8)
							| ((telegram[i++] & 0xFF) << 16) | ((telegram[i++] & 0xFF) << 24);
				} else {
					loggingRecord = (telegram[i++] & 0xFF) | ((telegram[i++] & 0xFF) << 8)
							| ((telegram[i++] & 0xFF) << 16);
				}
				// The basis is in seconds, and each record lies one interval before the previous
				// one. With interval 15 and x = 2, the record is 1,800,000 ms before the basis.
				long recordTimeMillis = (basisTimeStamp * 1000) - x * 1000L * 60L * intervalMin;
				// Log records fill time point indexes from 1 upward; index 0 is not written here.
				addLoggingIndex(meterPort, data, new DateTimePoint(recordTimeMillis, TimeZone.getDefault()),
						loggingRecord, provider, x + 1, parameterType);
			}

		}
			break;
		case (byte) 0x12: // meter index answer
		{
			int meterPort = METER_PORT_1;

			// 8 bytes are two header bytes, a 4-byte index and the 2-byte CRC. Only a longer frame
			// carries the meter port byte (raw value plus one) at offset 2.
			if (telegram.length > 8) {
				meterPort = telegram[i++] + 1;
			}

			int currentIdx = (telegram[i++] & 0xFF) | ((telegram[i++] & 0xFF) << 8)
					| ((telegram[i++] & 0xFF) << 16) | ((telegram[i++] & 0xFF) << 24);

			long receptionInstant = data.getRawMessage().getReceptionInstant();
			DateTimePoint currentDateTimePoint = new DateTimePoint(receptionInstant, TimeZone.getTimeZone("UTC"));

			// Without a status, no error flags are added.
			addCurrentIndexAndStatus(meterPort, data, currentDateTimePoint, currentIdx, null, provider);

		} break;

		case (byte) 0x15: //  miu time
		{
			Measurement<ISemanticValue> miuTimeMeasurement = data.getOrCreateTimePoint(0, false);
			long receptionInstant = data.getRawMessage().getReceptionInstant();
			miuTimeMeasurement.setTimePoint(new DateTimePoint(receptionInstant, TimeZone.getTimeZone("UTC")));
			// Two 4-byte second counts follow each other: the MIU time first, then the MDC time.
			// Both are added with the DATE_TIME semantic.
			long miuTime = ((telegram[i++] & 0xFF)) | ((telegram[i++] & 0xFF) << 8) | ((telegram[i++] & 0xFF) << 16)
					| ((telegram[i++] & 0xFF) << 24);

			MeasurementQuantity<Time, ISemanticValue> mesMiuTime = new MeasurementQuantity<>(miuTime, 0,
					Units.SECOND);
			mesMiuTime.setSemantic(new SemanticValueMBus(SemanticValueMBus.EnumDescription.DATE_TIME));
			miuTimeMeasurement.addMeasurement(mesMiuTime);

			long mdcTime = (telegram[i++] & 0xFF) | ((telegram[i++] & 0xFF) << 8) | ((telegram[i++] & 0xFF) << 16)
					| ((telegram[i++] & 0xFF) << 24);
			MeasurementQuantity<Time, ISemanticValue> mesMdcTime = new MeasurementQuantity<>(mdcTime, 0,
					Units.SECOND);
			mesMdcTime.setSemantic(new SemanticValueMBus(SemanticValueMBus.EnumDescription.DATE_TIME));
			miuTimeMeasurement.addMeasurement(mesMdcTime);

		} break;

		default:
		}

		// check CRC
		byte[] crc = Checksum.getCrc1021(telegram, 0, telegram.length - 2);

		if (crc[0] != telegram[telegram.length - 2] || crc[1] != telegram[telegram.length - 1]) {
			LOG.error("CRC check failed");
			LOG.info(new HexString(telegram).toString());
			data.setFrameFormatError(true);
			throw new IllegalStateException("CRC check failed");
		}

	}

	
	/**
	 * Interpret fport 3.
	 * 
	 * @param telegram
	 *            Telegram to be interpreted.
	 * @param data
	 *            The data object, held by the reader
	 * @param provider
	 *            Access to unit/semantic mapping
	 */
	private static void fport3(final byte[] telegram,
			final AbstractReadingData<? extends AbstractFrameDescLora, ISemanticValue> data,
			final MiuMetaDataProvider provider) {
		int i = 0;

		// first byte is transaction id
		int transactionId = telegram[i++] & 0x00FF;
		data.getRawMessage().setMetaData("transactionId", Integer.toString(transactionId));
		data.getFrameDescription().setStatusInfoCapable(false);

		// second byte is command id
		switch (telegram[i++]) {
		case (byte) 0xFE: // NACK
			data.getFrameDescription().setFrameType(EnumTelegramType.LORA_NACK);
			break;

		case (byte) 0x01: { // version
			long receptionInstant = data.getRawMessage().getReceptionInstant();
			DateTimePoint currentDateTimePoint = new DateTimePoint(receptionInstant, TimeZone.getTimeZone("UTC"));

			Measurement<ISemanticValue> measurementsOfMiu = data.getOrCreateTimePoint(0, 0, false);
			measurementsOfMiu.setTimePoint(currentDateTimePoint);

			HexString firmwareVersionHS = new HexString(telegram).getSlice(2, 4);
			
			measurementsOfMiu.addMeasurement(new MeasurementString<>(firmwareVersionHS.toString(),
					new SemanticValueMBus(SemanticValueMBus.EnumDescription.MANUFACTURER_SPECIFIC)));
		}
			break;

		// Join and reset both carry a single-byte delay in seconds and share the
		// RESPONSE_DELAY_TIME semantic.
		case (byte) 0x13: { // join
			Measurement<ISemanticValue> joinRequestDelayInSecondsMeasurement = data.getOrCreateTimePoint(0, false);
			long receptionInstant = data.getRawMessage().getReceptionInstant();
			joinRequestDelayInSecondsMeasurement.setTimePoint(new DateTimePoint(receptionInstant, TimeZone.getTimeZone("UTC")));
			long telegramPartAsLong = telegram[i++] & 0xFF;
			MeasurementQuantity<Time, ISemanticValue> joinRequestDelayInSeconds = new MeasurementQuantity<>(telegramPartAsLong, 0, Units.SECOND);
			joinRequestDelayInSeconds.setSemantic(new SemanticValueMBus(SemanticValueMBus.EnumDescription.RESPONSE_DELAY_TIME));
			joinRequestDelayInSecondsMeasurement.addMeasurement(joinRequestDelayInSeconds);
			break;
		}
		case (byte) 0x14: { // reset
			Measurement<ISemanticValue> resetDelayInSecondsMeasurement = data.getOrCreateTimePoint(0, false);
			long receptionInstant = data.getRawMessage().getReceptionInstant();
			resetDelayInSecondsMeasurement.setTimePoint(new DateTimePoint(receptionInstant, TimeZone.getTimeZone("UTC")));
			long telegramPartAsLong = telegram[i++] & 0xFF;
			MeasurementQuantity<Time, ISemanticValue> resetDelayInSeconds = new MeasurementQuantity<>(telegramPartAsLong, 0, Units.SECOND);
			resetDelayInSeconds.setSemantic(new SemanticValueMBus(SemanticValueMBus.EnumDescription.RESPONSE_DELAY_TIME));
			resetDelayInSecondsMeasurement.addMeasurement(resetDelayInSeconds);
			break;
		}
		default:
		}

		// check CRC
		byte[] crc = Checksum.getCrc1021(telegram, 0, telegram.length - 2);

		if (crc[0] != telegram[telegram.length - 2] || crc[1] != telegram[telegram.length - 1]) {
			LOG.error("CRC check failed");
			LOG.info(new HexString(telegram).toString());
			data.setFrameFormatError(true);
			throw new IllegalStateException("CRC check failed");
		}

	}

	/**
	 * Save a meter's current index and status to the specified data object
	 * 
	 * @param meterPort
	 *            The meter port
	 * @param data
	 *            The data object where the values should be saved
	 * @param timePoint
	 *            The time point of the data
	 * @param currentIndex
	 *            The index of the meter
	 * @param status
	 *            The status of the meter
	 */
	private static void addCurrentIndexAndStatus(final int meterPort,
			final AbstractReadingData<? extends AbstractFrameDescLora, ISemanticValue> data,
			final DateTimePoint timePoint, final int currentIndex, final Integer status,
			final MiuMetaDataProvider provider) {
		Measurement<ISemanticValue> mesCur = data.getOrCreateTimePoint(0, meterPort, false);
		MeasurementValueDefinition mvDef = provider.getUnit(extractMeterIdentifier(data, meterPort), Dimension.INDEX);
		mesCur.setTimePoint(timePoint);
		mesCur.addMeasurement(getIndex(4, currentIndex, mvDef));
		if (status != null) {
			mesCur.addMeasurement(
					new MeasurementNumber<>(status, new SemanticValueMBus(SemanticValueMBus.EnumDescription.ERRORFLAGS)));
		}
	}

	/**
	 * Save a meter's due date index to the specified data object
	 * 
	 * @param meterPort
	 *            The meter port
	 * @param data
	 *            The data object where the values should be saved
	 * @param timePoint
	 *            The time point of the data
	 * @param currentIndex
	 *            The index of the meter
	 */
	private static void addDueDateIndex(final int meterPort,
			final AbstractReadingData<? extends AbstractFrameDescLora, ISemanticValue> data, final DateTimePoint timePoint, final int currentIndex,
			final String firmwareVersion, final ILoraMetaDataProvider provider) {
		// Due date indexes always go to time point 1 of the meter port.
		Measurement<ISemanticValue> mesCurMeterOne = data.getOrCreateTimePoint(1, meterPort, true);
		MeasurementValueDefinition mvDef = provider.getUnit(extractMeterIdentifier(data, meterPort),
				Dimension.INDEX);
		AbstractMeasurementData<ISemanticValue> index = getIndex(4, currentIndex, mvDef);

		mesCurMeterOne.setTimePoint(timePoint);
		// Below firmware 1.20, both the due date time point and the index are marked invalid. In
		// fport1 both meters receive the same time point object.
		if (isLessThan120(firmwareVersion)) {
			timePoint.setAllInvalid(true);
			index.setValidValue(false);
		}
		mesCurMeterOne.addMeasurement(index);
	}

	/**
	 * Save a meter's logged value to the specified data object
	 * 
	 * @param meterPort
	 *            The meter port
	 * @param data
	 *            The data object where the values should be saved
	 * @param timePoint
	 *            The time point of the data
	 * @param currentIndex
	 *            The logged value of the meter
	 */
	private static void addLoggingIndex(final int meterPort,
			final AbstractReadingData<? extends AbstractFrameDescLora, ISemanticValue> data, final DateTimePoint timePoint, final int currentIndex,
			final ILoraMetaDataProvider provider, int index, int parameterType) {
		Measurement<ISemanticValue> mesCurMeterOne = data.getOrCreateTimePoint(index, meterPort, false);
		Dimension d;
		// Parameter types 4 to 7 select temperature and flow dimensions. Type 0 and any unknown
		// type fall back to INDEX.
		switch (parameterType) {
		case 4:
			d = Dimension.MAX_MEDIUM_TEMPERATURE;
			break;
		case 5:
			d = Dimension.AVG_MEDIUM_TEMPERATURE;
			break;
		case 6:
			d = Dimension.MAX_FLOW_RATE;
			break;
		case 7:
			d = Dimension.MIN_FLOW_RATE;
			break;
		case 0:
		default:
			d = Dimension.INDEX;
			break;
		}

		MeasurementValueDefinition mvDef = provider.getUnit(extractMeterIdentifier(data, meterPort), d);
		int nBytes;
		// The width chooses the invalid markers in validate. Only INDEX is checked as a 4-byte
		// value.
		switch (d) {
		case AVG_MEDIUM_TEMPERATURE:
			nBytes = 3;
			break;
		case INDEX:
			nBytes = 4;
			break;
		case MIN_FLOW_RATE:
		case MAX_FLOW_RATE:
			nBytes = 3;
			break;
		case MAX_MEDIUM_TEMPERATURE:
		default:
			nBytes = 3;
			break;
		}
		AbstractMeasurementData<ISemanticValue> mesIndex = getIndex(nBytes, currentIndex, mvDef);

		mesCurMeterOne.setTimePoint(timePoint);
		mesCurMeterOne.addMeasurement(mesIndex);
	}

	/**
	 * Extracts a number value for the given meta data key name.
	 * <p>
	 * If the number value cannot be extracted or is not available 0 (zero in int)
	 * is returned.
	 * 
	 * @param data
	 *            The data object from LoRa frame.
	 * @param metaDataKeyName
	 *            The name of the meta data key.
	 * @return Meta data value for the given key in type integer
	 */
	private static int extractIntegerNumberValueFromMetaData(
			final AbstractReadingData<? extends AbstractFrameDescLora, ISemanticValue> data,
			final String metaDataKeyName) {
		// Integer.parseInt(null) throws NumberFormatException, so a missing key is logged and
		// gives 0 like an unparsable one.
		String metaDataValue = data.getRawMessage().getMetaData(metaDataKeyName);
		try {
			return Integer.parseInt(metaDataValue);
		} catch (NumberFormatException nfe) {
			LOG.error("Meta data value for meta data key {} not available for end point {}.", metaDataKeyName,
					data.getFrameDescription().getDevEui(), nfe);
		}
		return 0;
	}

	/**
	 * Interpret fport 11.
	 * 
	 * @param telegram
	 *            The telegram which is transmitted by the LoRa port 11. Hence, all
	 *            bytes will be accepted as is.
	 * @param data
	 *            The data object, held by the reader
	 */
	private static void fport11(final byte[] telegram,
			final AbstractReadingData<? extends AbstractFrameDescLora, ISemanticValue> data) {

		// Exactly 11 bytes are required; any other length is ignored without error or frame format
		// flag.
		if (11 != telegram.length) {
			return;
		}

		// first four bytes represent the meter alarm data received from s400
		HexString alarmData = new HexString(
				new byte[] { telegram[0], telegram[1], telegram[2], telegram[3] });

		// bytes four to seven represent the meter status data received from s400
		int meterStatusAlarmFlag = (telegram[4] & 0xFF) | ((telegram[5] & 0xFF) << 8)
				| ((telegram[6] & 0xFF) << 16) | ((telegram[7] & 0xFF) << 24);

		// bytes eight to ten represent the meter alarm timestamp received from s400
		int[] timestampBytes = new int[3];
		timestampBytes[0] = telegram[8];
		timestampBytes[1] = telegram[9];
		timestampBytes[2] = telegram[10];
		// The meter port comes from bit 0 of the first timestamp byte.
		int meterPort = determineMeterPort((byte) timestampBytes[0]);

		// The semantic of the timestamp byte 1 and byte 2 is the same as used in s400
		Measurement<ISemanticValue> mesCur = data.getOrCreateTimePoint(0, meterPort, false);
		mesCur.setTimePoint(createTimePoint(data, timestampBytes, 0, 0));
		AbstractMeasurementData<SemanticValueMBus> valueMeasurement = new MeasurementNumber<>(meterStatusAlarmFlag,
				new SemanticValueMBus(SemanticValueMBus.EnumDescription.ERRORFLAGS));
		mesCur.addMeasurement(valueMeasurement);

		// An all-FF alarm block means no alarm and is not recorded.
		HexString noAlarmData = new HexString("FFFFFFFF");
		if (!noAlarmData.equals(alarmData)) {
			valueMeasurement =
					new MeasurementString<>(alarmData.toString(),
							new SemanticValueMBus(SemanticValueMBus.EnumDescription.MANUFACTURER_SPECIFIC));
			mesCur.addMeasurement(valueMeasurement);
		}
	}

	/**
	 * Interpret fport 12.
	 * 
	 * @param telegram
	 *            The telegram which is transmitted by the LoRa port 12. Hence, all
	 *            bytes will be accepted as is.
	 * @param data
	 *            The data object, held by the reader
	 */
	private static void fport12(final byte[] telegram,
			final AbstractReadingData<? extends AbstractFrameDescLora, ISemanticValue> data) {
		// Same length rule as fport11. Values go to the MIU time point instead of a meter port.
		if (11 != telegram.length) {
			return;
		}

		// first four bytes represent the meter alarm data received from s400
		HexString alarmData = new HexString(
				new byte[] { telegram[0], telegram[1], telegram[2], telegram[3] });

		// bytes five to seven represent the miu status data received from s400
		int miuStatus = (telegram[5] & 0xFF) | ((telegram[6] & 0xFF) << 8) | ((telegram[7] & 0xFF) << 16);

		// bytes eight to ten represent the alarm timestamp received from s400
		int[] timestampBytes = new int[3];
		timestampBytes[0] = telegram[8];
		timestampBytes[1] = telegram[9];
		timestampBytes[2] = telegram[10];

		// The semantic of the timestamp byte 1 and byte 2 is the same as used in s400
		Measurement<ISemanticValue> measurement4Miu = data.getOrCreateTimePoint(0, false);
		measurement4Miu.setTimePoint(createTimePoint(data, timestampBytes, 0, 0));
		AbstractMeasurementData<SemanticValueMBus> valueMeasurement = new MeasurementNumber<>(miuStatus,
				new SemanticValueMBus(SemanticValueMBus.EnumDescription.ERRORFLAGS));
		measurement4Miu.addMeasurement(valueMeasurement);
		HexString noAlarmData = new HexString("FFFFFFFF");
		if (!noAlarmData.equals(alarmData)) {
			valueMeasurement = new MeasurementString<>(alarmData.toString(),
					new SemanticValueMBus(SemanticValueMBus.EnumDescription.MANUFACTURER_SPECIFIC));
			measurement4Miu.addMeasurement(valueMeasurement);
		}

	}

	/**
	 * Interpret fport 13
	 * 
	 * @param telegram
	 *            The telegram which is transmitted by the LoRa port 13. 
	 * @param data
	 *            The data object, held by the reader
	 */
	private static void fport13(final byte[] telegram,
			final AbstractReadingData<? extends AbstractFrameDescLora, ISemanticValue> data) {

		// Exactly 11 bytes are required, although only bytes 0..5 are read.
		if (11 != telegram.length) {
			return;
		}

		data.getFrameDescription().setStatusInfoCapable(false);

		int i = 0;

		// first four bytes represent the meter serial number received from s400
		HexString meterSerialNumber = new HexString(
				new byte[] { telegram[i++], telegram[i++], telegram[i++], telegram[i++] });

		// byte four represents the meter Id, which this information comes from
		int meterPort = determineMeterPort(telegram[i++]);

		// Remaining battery lifetime
		int meterBatteryLifetime = (telegram[i] & 0xFF);

		Measurement<ISemanticValue> mesCur = data.getOrCreateTimePoint(0, meterPort, false);
		long receptionInstant = data.getRawMessage().getReceptionInstant();
		mesCur.setTimePoint(new DateTimePoint(receptionInstant, TimeZone.getTimeZone("UTC")));
		mesCur.addMeasurement(addIdentificationOfConnectedDeviceSemantic(meterSerialNumber));
		// The percentage is mapped to days; a raw 0xFF is kept but marked invalid.
		mesCur.addMeasurement(getRemainingBatteryLifetimeInDays(meterBatteryLifetime));

	}

	/**
	 * Interpret fport 14
	 * 
	 * @param telegram
	 *            The telegram which is transmitted by the LoRa port 14. 
	 * @param data
	 *            The data object, held by the reader
	 */
	private static void fport14(final byte[] telegram,
			final AbstractReadingData<? extends AbstractFrameDescLora, ISemanticValue> data) {

		// Exactly 11 bytes are required, although only bytes 0..6 are read: battery percent,
		// signed SNR, RSSI, TX power, reset count, firmware minor, firmware major.
		if (11 != telegram.length) {
			return;
		}
		data.getFrameDescription().setStatusInfoCapable(false);

		int i = 0;

		int miuBatteryCapacity =  (telegram[i++] & 0xFF); 
		int avrSnr = convert2Signed(telegram[i++] & 0xFF, 1);  
		int avrRssi = (telegram[i++] & 0xFF); 
		int avrTxPower = (telegram[i++] & 0xFF); 
		int numberResets = (telegram[i++] & 0xFF); 
		int fwVersionMinor = telegram[i++] & 0xFF;
		int fwVersionMajor = telegram[i] & 0xFF;
		String fwVersion = new StringBuilder().append(fwVersionMajor).append(".").append(fwVersionMinor).toString();
		
		Measurement<ISemanticValue> mesCur = data.getOrCreateTimePoint(0, false);
		long receptionInstant = data.getRawMessage().getReceptionInstant();
		mesCur.setTimePoint(new DateTimePoint(receptionInstant, TimeZone.getTimeZone("UTC")));
		
		AbstractMeasurementData<SemanticValueMBus> valueMeasurement = new MeasurementString<>(fwVersion,
				new SemanticValueMBus(SemanticValueMBus.EnumDescription.FIRMWARE_VERSION));
		mesCur.addMeasurement(valueMeasurement);
		valueMeasurement = new MeasurementNumber<>(avrSnr,
				new SemanticValueMBus(SemanticValueMBus.EnumDescription.SIGNAL_TO_NOISE_RATIO, SemanticValueMBus.EnumDescriptionExt.AVR ));
		// Below firmware 1.20 these values are always invalid. Otherwise 0x7F marks an invalid
		// value.
		valueMeasurement.setValidValue(validateFramePort14ByFirmwareVersion(fwVersion, avrSnr)); 
		mesCur.addMeasurement(valueMeasurement);
		// RSSI is stored negated, so a raw 95 becomes -95, while validity is checked on the raw
		// byte.
		valueMeasurement = new MeasurementNumber<>(-1 * avrRssi,
				new SemanticValueMBus(SemanticValueMBus.EnumDescription.RSSI, SemanticValueMBus.EnumDescriptionExt.AVR ));
		valueMeasurement. setValidValue(validateFramePort14ByFirmwareVersion(fwVersion, avrRssi)); 
		mesCur.addMeasurement(valueMeasurement);
		valueMeasurement = new MeasurementNumber<>(avrTxPower,
				new SemanticValueMBus(SemanticValueMBus.EnumDescription.RADIO_FREQUENCY_OUTPUT_POWER, SemanticValueMBus.EnumDescriptionExt.AVR ));
		valueMeasurement. setValidValue(validateFramePort14ByFirmwareVersion(fwVersion, avrTxPower)); 
		mesCur.addMeasurement(valueMeasurement);
		valueMeasurement = new MeasurementNumber<>(numberResets,
				new SemanticValueMBus(SemanticValueMBus.EnumDescription.RESET_COUNTER));
		valueMeasurement. setValidValue(validateFramePort14ByFirmwareVersion(fwVersion, numberResets)); 
		mesCur.addMeasurement(valueMeasurement);
		
		AbstractMeasurementData<? extends ISemanticValue> remainingBatteryCapacityInPercent = getRemainingBatteryCapacityInPercent(miuBatteryCapacity);
		// Below firmware 1.20 the battery capacity is invalid whatever its raw value.
		if (isLessThan120(fwVersion)) {
			remainingBatteryCapacityInPercent.setValidValue(false);
		}
		mesCur.addMeasurement(remainingBatteryCapacityInPercent);
		
	}
	
	/**
	 * Applies the firmware gate to the averaged radio values and the reset counter, checking them
	 * as signed single bytes.
	 */
	private static boolean validateFramePort14ByFirmwareVersion(
			String fwVersion, int value) {
		// SnrAvr, RssiAvr etc. are valid only for 1.20 and above.
		
		return (isLessThan120(fwVersion))?
				false:isValid(value,1,true);
	}

	/**
	 * Interprets the given bytes into given reading data object with given keys
	 * 
	 * @param data
	 *            The data object, held by the reader
	 * @param bytes
	 *            The telegram, to deserialize.
	 * @param keyProvider
	 *            Used to decrypt the telegram.
	 * @param provider
	 *            Access to unit/semantic mapping
	 * @return The result object
	 */
	public static <F extends AbstractFrameDescLora> AbstractReadingData<F, ISemanticValue> interpretData(
			AbstractReadingData<F, ISemanticValue> data,
			final byte[] bytes, final IReadoutDecryptSPI keyProvider, final MiuMetaDataProvider provider) {
		RawMessage rawMessage = data.getRawMessage();
		// A null byte array returns data unchanged.
		if (bytes != null) {
			byte[] decryptedPayload = null;
			final Integer framePort = extractFramePort(rawMessage);
			Integer remappedFramePort = framePort;
			// A missing or non-numeric frame port is interpreted with the port 20 one-way layout.
			if (remappedFramePort == null) {
				LOG.warn("Cannot determine frame port. Defaulting to frame port 20.");
				remappedFramePort = Integer.valueOf(20);
			}

			byte[] initVector = null;
			EUI64 devEui = null;
			// Only frame ports 1 to 3 are decrypted. This needs a numeric frameCounter meta data
			// value, otherwise IllegalArgumentException is thrown. The init vector is built from
			// that counter and the DevEUI.
			if (rawMessage.isEncrypted() && (remappedFramePort == 1 || remappedFramePort == 2 || remappedFramePort == 3)) {
				devEui = data.getFrameDescription().getDevEui();
				String frameCounterString = rawMessage.getMetaData("frameCounter");

				if (!NumberUtils.isCreatable(frameCounterString)) {
					throw new IllegalArgumentException("No valid frame counter available.");
				}
				initVector = LoraAppLayerUtils.getInitVector(Long.parseLong(frameCounterString), devEui);

				// decrypt the telegram
				decryptedPayload = keyProvider.decryptAes128CTR(bytes,
						new IzarEui64(devEui), initVector);

				// Without a key, the frame is marked HEAD_NOKEY and NOT_ENCRYPTED and returned
				// without interpretation.
				if (decryptedPayload == null) {
					data.setFrameParsingLevel(EnumParsingLevel.HEAD_NOKEY);
					data.getFrameDescription().setEncryptionStatus(EnumEncryptionStatus.NOT_ENCRYPTED);
					return data;
				}
				data.setFrameParsingLevel(EnumParsingLevel.FULL_CIPHERED);
				
			} else {
				// Cleartext frames are taken from the raw message, not from the bytes argument.
				decryptedPayload = rawMessage.getRawFrame();
				data.setFrameParsingLevel(EnumParsingLevel.FULL_CLEARTEXT);
			}

			switch (remappedFramePort) {
			case 1:
				fport1(decryptedPayload, data, provider);
				break;
			case 2:
				fport2(decryptedPayload, data, provider);
				break;
			case 3:
				// Port 3 payloads are decrypted a second time with APP_SESSION_KEY2 and the same
				// init vector. initVector is only set when the first decryption ran, so an
				// unencrypted port 3 frame is not interpreted.
				if (initVector != null && devEui != null) {
					decryptedPayload = keyProvider.decryptAes128CTR(
							decryptedPayload, new IzarEui64(devEui), initVector,
							IzarKeyType.APP_SESSION_KEY2);
					if (decryptedPayload == null) {
						LOG.error("Could not read fport 3 data.");
					} else {
						fport3(decryptedPayload, data, provider);							
					}
				} 
				
				break;

			// frame ports 11 to 14 are interpreted from the received bytes
			case 11:
				fport11(bytes, data);
				break;
			case 12:
				fport12(bytes, data);
				break;
			case 13:
				fport13(bytes, data);
				break;
			case 14:
				fport14(bytes, data);
				break;

			default:
				// One-way ports, like ports 11 to 14, are read from the bytes argument, never from
				// the decrypted payload.
				interpretOneWay(data, remappedFramePort, bytes, provider);
				break;
			}
		}
		return data;
	}

	/**
	 * Interprets all one way telegrams.
	 * <p>
	 * The frame port determines the expected telegram length and the number of
	 * index, flow rate, status, temperature, interval and time stamp fields. If
	 * the telegram length does not match, a frame format error is set.
	 * <p>
	 * The meter port is taken from the first byte of the time stamp.
	 * 
	 * @param data
	 *            The data object, held by the reader
	 * @param fPort
	 *            The data port of the telegram to be interpreted.
	 * @param telegram
	 *            The actual telegram without length field and encryption. The
	 *            length depends on the frame port.
	 * @param provider
	 *            Access to unit/semantic mapping
	 */
	private static void interpretOneWay(final AbstractReadingData<? extends AbstractFrameDescLora, ISemanticValue> data, final int fPort, final byte[] telegram,
			final ILoraMetaDataProvider provider) {
		// Layout of numFields: [0] expected telegram length; [1] count of 4-byte indexes; [2] and
		// [3] counts of 3-byte signed max and min flow rates per day; [4] and [5] counts of 3-byte
		// signed max and min flow rates; [6] 4-byte meter status; [7] 3-byte MIU status; [8]
		// 2-byte lowest medium temperature; [9] 4-byte temperature block; [10] 1-byte interval in
		// minutes; [11] 3-byte timestamp. Fields are read in this order, so the lengths must add
		// up. For port 32 that is 12×3 + 4 + 1 + 3 = 44.
		int[] numFields = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
		boolean statusInfoCapable = false;
		switch (fPort) {
		case 20:
			numFields = new int[] { 11, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1 };
			break;
		case 21:
			numFields = new int[] { 10, 0, 0, 0, 0, 0, 1, 1, 0, 0, 0, 1 };
			statusInfoCapable = true;
			break;
		case 22:
			numFields = new int[] { 11, 0, 1, 1, 0, 0, 0, 0, 1, 0, 0, 1 };
			break;
		case 32:
			numFields = new int[] { 44, 0, 0, 0, 0, 12, 0, 0, 0, 1, 1, 1 };
			break;
		case 33:
			numFields = new int[] { 44, 0, 0, 0, 12, 0, 0, 0, 0, 1, 1, 1 };
			break;
		case 42:
			numFields = new int[] { 80, 0, 0, 0, 0, 24, 0, 0, 0, 1, 1, 1 };
			break;
		case 43:
			numFields = new int[] { 80, 0, 0, 0, 24, 0, 0, 0, 0, 1, 1, 1 };
			break;
		case 52:
			numFields = new int[] { 152, 0, 0, 0, 24, 24, 0, 0, 0, 1, 1, 1 };
			break;
		case 62:
		{
			numFields = new int[] { 152, 0, 0, 0, 24, 24, 0, 0, 0, 1, 1, 1 };

		}
			break;
		case 70:
			numFields = new int[] { 7, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1 };
			break;
		// Unknown ports keep all zeros. Only an empty telegram then passes the length check, and
		// it adds nothing because there is no timestamp.
		default:
		}

		data.getFrameDescription().setStatusInfoCapable(statusInfoCapable);
		// A length mismatch only sets the frame format error. Nothing is thrown and nothing is
		// added.
		if (telegram.length != numFields[0]) {
			data.setFrameFormatError(true);
		} else {
			int index = 0;

			int[] idx = new int[numFields[1]];
			for (int i = 0; i < idx.length; i++) {
				idx[i] = (telegram[index++] & 0xFF) | ((telegram[index++] & 0xFF) << 8)
						| ((telegram[index++] & 0xFF) << 16) | ((telegram[index++] & 0xFF) << 24);
			}

			int[] maxFlowRatePerDay = new int[numFields[2]];
			for (int i = 0; i < maxFlowRatePerDay.length; i++) {
				maxFlowRatePerDay[i] = convert2Signed(
						(telegram[index++] & 0xFF) | ((telegram[index++] & 0xFF) << 8) | ((telegram[index++] & 0xFF) << 16),
						3);
			}

			int[] minFlowRatePerDay = new int[numFields[3]];
			for (int i = 0; i < minFlowRatePerDay.length; i++) {
				minFlowRatePerDay[i] = convert2Signed(
						(telegram[index++] & 0xFF) | ((telegram[index++] & 0xFF) << 8) | ((telegram[index++] & 0xFF) << 16),
						3);
			}
			int[] maxFlowRate = new int[numFields[4]];

			for (int i = 0; i < maxFlowRate.length; i++) {
				maxFlowRate[i] = convert2Signed(
						(telegram[index++] & 0xFF) | ((telegram[index++] & 0xFF) << 8) | ((telegram[index++] & 0xFF) << 16),
						3);
			}

			int[] minFlowRate = new int[numFields[5]];
			for (int i = 0; i < minFlowRate.length; i++) {
				minFlowRate[i] = convert2Signed(
						(telegram[index++] & 0xFF) | ((telegram[index++] & 0xFF) << 8) | ((telegram[index++] & 0xFF) << 16),
						3);
			}

			// Status
			Integer meterStatus = null;
			if (0 < numFields[6]) {
				meterStatus = Integer.valueOf((telegram[index++] & 0xFF) | ((telegram[index++] & 0xFF) << 8)
						| ((telegram[index++] & 0xFF) << 16) | ((telegram[index++] & 0xFF) << 24));
			}

			Integer muiStatus = null;
			if (0 < numFields[7]) {
				muiStatus = Integer.valueOf((telegram[index++] & 0xFF) | ((telegram[index++] & 0xFF) << 8)
						| ((telegram[index++] & 0xFF) << 16));
			}

			Integer lowMedTemp = null;
			if (0 < numFields[8]) {
				lowMedTemp = Integer.valueOf((telegram[index++] & 0xFF) | ((telegram[index++] & 0xFF) << 8));
			}

			int[] temperatures = null;
			if (0 < numFields[9]) {
				temperatures = new int[3];
				temperatures[0] = telegram[index++] & 0xFF;
				temperatures[1] = telegram[index++] & 0xFF;
				// Temperature block: max and average are one unsigned byte each, and the lowest
				// temperature is two bytes in tenths.
				temperatures[2] = (telegram[index++] & 0xFF) | ((telegram[index++] & 0xFF) << 8);
			}

			// Without an interval byte, logged rows are taken to be 60 minutes apart.
			int dt_in_min = 60;
			if (0 < numFields[10]) {
				dt_in_min = telegram[index++] & 0xFF;
			}

			int[] timestamp = null;
			int meterPort = METER_PORT_1;
			if (0 < numFields[11]) {
				timestamp = new int[3];
				timestamp[0] = telegram[index++];
				timestamp[1] = telegram[index++];
				timestamp[2] = telegram[index++];
				meterPort = determineMeterPort((byte) timestamp[0]);
			}

			// Without a timestamp, no measurement is produced at all. Every port listed above
			// carries one.
			if (timestamp != null) {
				Measurement<ISemanticValue> measurementsOfAttachedMeter = data.getOrCreateTimePoint(0, meterPort, false);
				measurementsOfAttachedMeter.setTimePoint(createTimePoint(data, timestamp, 0, 0));
				
				Identifiable attachedDevice = extractMeterIdentifier(data, meterPort);

				// The number of logged rows is the longest field array, for example 24 rows for
				// ports 52 and 62. Shorter arrays simply stop contributing; see addValue.
				int maxI = idx.length;
				maxI = Math.max(maxI, maxFlowRate.length);
				maxI = Math.max(maxI, minFlowRate.length);
				maxI = Math.max(maxI, maxFlowRatePerDay.length);
				maxI = Math.max(maxI, minFlowRatePerDay.length);

				if (null != temperatures) {
					MeasurementValueDefinition mvDef = provider.getUnit(attachedDevice,
							Dimension.MAX_MEDIUM_TEMPERATURE);
					measurementsOfAttachedMeter.addMeasurement(
							addTemperature(temperatures[0], isValid(temperatures[0], 1, false), mvDef.getUnit(), mvDef.getValueSemantic()));
					mvDef = provider.getUnit(attachedDevice, Dimension.AVG_MEDIUM_TEMPERATURE);
					measurementsOfAttachedMeter.addMeasurement(
							addTemperature(temperatures[1], isValid(temperatures[1], 1, false), mvDef.getUnit(), mvDef.getValueSemantic()));
					mvDef = provider.getUnit(attachedDevice, Dimension.MIN_MEDIUM_TEMPERATURE);
					measurementsOfAttachedMeter
							.addMeasurement(getLowestMediumTemperature(temperatures[2], mvDef.getUnit(), mvDef.getValueSemantic()));
				}
				if (null != lowMedTemp) {
					MeasurementValueDefinition mvDef = provider.getUnit(attachedDevice, Dimension.MIN_MEDIUM_TEMPERATURE);
					measurementsOfAttachedMeter
							.addMeasurement(getLowestMediumTemperature(lowMedTemp, mvDef.getUnit(), mvDef.getValueSemantic()));
				}
				if (null != muiStatus) {
					Measurement<ISemanticValue> measurementsOfMiu = data.getOrCreateTimePoint(0, false);
					// The MIU status uses the same stamp as the attached meter's values.
					measurementsOfMiu.setTimePoint(createTimePoint(data, timestamp, 0, 0));
					AbstractMeasurementData<SemanticValueMBus> valueMeasurement = new MeasurementNumber<>(muiStatus,
							new SemanticValueMBus(SemanticValueMBus.EnumDescription.ERRORFLAGS));
					measurementsOfMiu.addMeasurement(valueMeasurement);
				}

				// check if a wire cut occurred
				if (MiuStatusInterpreter.determineWireCut(idx)) {
					// A wire cut or encoder error turns status information on, even for ports not
					// marked status capable in the table.
					data.getFrameDescription().setStatusInfoCapable(true);
					DeviceErrorDesc wireCut = getWireCutForMeterPort(meterPort);
					if (null != wireCut) {
						Measurement<ISemanticValue> measurementsOfMiu = data.getOrCreateTimePoint(0, false);
						measurementsOfMiu.setTimePoint(createTimePoint(data, timestamp, 0, 0));						
						measurementsOfMiu.addDeviceState(wireCut);
					}
				}

				// check if there is an encoder error
				if (MiuStatusInterpreter.determineEncoderError(idx)) {
					data.getFrameDescription().setStatusInfoCapable(true);
					DeviceErrorDesc encoderError = getEncoderErrorForMeterPort(meterPort);
					if (null != encoderError) {
						Measurement<ISemanticValue> measurementsOfMiu = data.getOrCreateTimePoint(0, false);
						measurementsOfMiu.setTimePoint(createTimePoint(data, timestamp, 0, 0));
						measurementsOfMiu.addDeviceState(encoderError);
					}
				}

				if (null != meterStatus) {
					AbstractMeasurementData<SemanticValueMBus> valueMeasurement = new MeasurementNumber<>(meterStatus,
							new SemanticValueMBus(SemanticValueMBus.EnumDescription.ERRORFLAGS));
					measurementsOfAttachedMeter.addMeasurement(valueMeasurement);
				}

				MeasurementValueDefinition indexDef = provider.getUnit(attachedDevice,
						Dimension.INDEX);
				MeasurementValueDefinition flowRateMaxDef = provider.getUnit(attachedDevice,
						Dimension.MAX_FLOW_RATE);
				MeasurementValueDefinition flowRateMinDef = provider.getUnit(attachedDevice,
						Dimension.MIN_FLOW_RATE);

				MeasurementValueDefinition flowRateMaxPerDayDef = provider.getUnit(attachedDevice,
						Dimension.MAX_FLOW_RATE_PER_DAY);
				MeasurementValueDefinition flowRateMinPerDayDef = provider.getUnit(attachedDevice,
						Dimension.MIN_FLOW_RATE_PER_DAY);

				for (int i = 0; i < maxI; i++) {
					Measurement<ISemanticValue> logMeasurementsOfAttachedMeter = data.getOrCreateTimePoint(i,
							meterPort, false);
					// Row i lies i × dt_in_min minutes before the stamp. With dt 15, row 4 is 60
					// minutes earlier. Row 0 is the same time point that was created above.
					logMeasurementsOfAttachedMeter.setTimePoint(createTimePoint(data, timestamp, i, dt_in_min));
					addValue(4, idx, indexDef, i, logMeasurementsOfAttachedMeter);
					addValue(3, maxFlowRate, flowRateMaxDef, i, logMeasurementsOfAttachedMeter);
					addValue(3, minFlowRate, flowRateMinDef, i, logMeasurementsOfAttachedMeter);
					addValue(3, maxFlowRatePerDay, flowRateMaxPerDayDef, i, logMeasurementsOfAttachedMeter);
					addValue(3, minFlowRatePerDay, flowRateMinPerDayDef, i, logMeasurementsOfAttachedMeter);
				}
			}
		}
	}

	private static void addWireCutIfPresent(final AbstractFrameDesc frameDesc, final Measurement<ISemanticValue> measurementsOfMiu, int meterPort, int indexValue) {
		if (MiuStatusInterpreter.determineWireCut(new int[] {indexValue})) {
			frameDesc.setStatusInfoCapable(true);
			DeviceErrorDesc wireCut = getWireCutForMeterPort(meterPort);
			if (null != wireCut) {
				measurementsOfMiu.addDeviceState(wireCut);
			}
		}
	}

	private static void addEncoderErrorIfPresent(final AbstractFrameDesc frameDesc, final Measurement<ISemanticValue> measurementsOfMiu, int meterPort, int indexValue) {
		if (MiuStatusInterpreter.determineEncoderError(new int[] {indexValue})) {
			frameDesc.setStatusInfoCapable(true);
			DeviceErrorDesc encoderError = getEncoderErrorForMeterPort(meterPort);
			if (null != encoderError) {
				measurementsOfMiu.addDeviceState(encoderError);
			}
		}
	}

	/**
	 * Ports other than 1 and 2 get null, and callers then add no device state.
	 */
	private static DeviceErrorDesc getWireCutForMeterPort(int meterPort) {
		return (meterPort == METER_PORT_1 ? MiuStatusMappingsProvider.MIU_WIRE_CUT_METER_PORT_1 :
				(meterPort == METER_PORT_2 ? MiuStatusMappingsProvider.MIU_WIRE_CUT_METER_PORT_2 : null));
	}

	private static DeviceErrorDesc getEncoderErrorForMeterPort(int meterPort) {
		return (meterPort == METER_PORT_1 ? MiuStatusMappingsProvider.MIU_ENCODER_ERROR_METER_PORT_1 :
				(meterPort == METER_PORT_2 ? MiuStatusMappingsProvider.MIU_ENCODER_ERROR_METER_PORT_2 : null));
	}


	/**
	 * Add a temperature.
	 * 
	 * @param tempRaw
	 *            Temperature value raw data
	 * @param valid
	 *            {@code true} in case of temperature is valid.
	 * @param unit
	 *            The unit
	 * @param semantic
	 *            The semantic
	 * @return The temperature
	 */
	private static AbstractMeasurementData<? extends ISemanticValue> addTemperature(final int tempRaw, final boolean valid,
			final Unit<?> unit, ISemanticValue semantic) {
		// With exponent 0, the raw number is the value in the given unit.
		AbstractMeasurementData<ISemanticValue> tempMeasurement = new MeasurementQuantity<>(tempRaw,
				TEMPERATURE_EXPONENT_IS_ZERO, unit);
		tempMeasurement.setSemantic(semantic);
		tempMeasurement.setValidValue(valid);
		return tempMeasurement;
	}

	/**
	 * Get the lowest medium temperature; the raw value is given in tenths.
	 * 
	 * @param rawLowMedTemp
	 *            Raw data value of low medium temperature.
	 * @return The lowest medium temperature.
	 */
	private static AbstractMeasurementData<? extends ISemanticValue> getLowestMediumTemperature(final int rawLowMedTemp,
			final Unit<?> unit, ISemanticValue semantic) {
		boolean validity = isValid(rawLowMedTemp, 2, false);
		// The raw value is in tenths, so 215 gives 21.5. The 0xFFFF marker is checked on the raw
		// value.
		double valueAsDouble = rawLowMedTemp / 10.0;
		AbstractMeasurementData<ISemanticValue> measurementQuantity = new MeasurementQuantity<>(valueAsDouble, TEMPERATURE_EXPONENT_IS_ZERO,
				unit);
		measurementQuantity.setSemantic(semantic);
		measurementQuantity.setValidValue(validity);
		return measurementQuantity;
	}

	/**
	 * Determines and returns the meter port taken from the first byte of the
	 * 3-bytes long timestamp.
	 * <p>
	 * To determine meter port the 0th bit (first one starting from the least
	 * significant bit) of the first byte will be checked. If it is set to 0 meter
	 * port 1 will be returned, otherwise meter port 2 will be the result.
	 * 
	 * @param timestampByteOne
	 *            The first byte of the 3-bytes long timestamp
	 * @return The meter port, can be either 1 or 2
	 */
	public static int determineMeterPort(byte timestampByteOne) {
		// Only bit 0 counts: 0x41 gives meter port 2 and 0x40 gives meter port 1.
		timestampByteOne = (timestampByteOne & 0b00000001) == 0 ? (byte) METER_PORT_1 : (byte) METER_PORT_2;
		return timestampByteOne;
	}

	/**
	 * Returns the device identifier of the device on the given meter port.
	 * <p>
	 * If there is no such a device identifier available the result is
	 * {@code null}.
	 * 
	 * @param data
	 *            The data object from the concrete parsing
	 * @param meterPort
	 *            The meter port, can be either 1 or 2
	 * @return The device identifier object of the device on the given meter port
	 *         or {@code null}
	 */
	private static Identifiable extractMeterIdentifier(final AbstractReadingData<? extends AbstractFrameDescLora, ISemanticValue> data, int meterPort) {
		for (MeasurementSource measurementSource : data.getMeasurementSources()) {
			// The first source whose uid ends with the port digit wins. If none matches, null is
			// returned and passed on to provider.getUnit.
			if (measurementSource.getUid().getUid().endsWith("" + meterPort)) {
				return measurementSource.getUid();
			}
		}
		LOG.warn("Cannot determine device identifier of device on meter port {}", Integer.valueOf(meterPort));
		return null;
	}

	/**
	 * Returns {@code true} when the major version is at most 1 and the minor
	 * version is below 20, otherwise {@code false}.
	 * @param fwVersion
	 * 				 given firmware-version
	 * @return boolean
	 */
	private static boolean isLessThan120(String fwVersion) {
		if (fwVersion != null && fwVersion.contains(".")) {
			String[] version = fwVersion.split("\\.");
			if (version.length == 2 && NumberUtils.isCreatable(version[0]) && NumberUtils.isCreatable(version[1])) {
				int major = NumberUtils.toInt(version[0]);
				int minor = NumberUtils.toInt(version[1]);
				// "1.19" and "0.5" give true; "1.20", "0.25" and "2.5" give false. A null or
				// unparsable version gives false, so it is treated as 1.20 or later.
				return (major <= 1 && minor < 20);
			}
		}
		return false;
	}
	
	/**
	 * Gives back a measurement with the remaining battery capacity in percent.
	 * 
	 * @param remainingBatteryCapacity
	 *            Battery capacity in percent
	 * @return The remaining battery capacity measurement
	 */
	private static AbstractMeasurementData<? extends ISemanticValue> getRemainingBatteryCapacityInPercent(
			final int remainingBatteryCapacity) {
		// The exponent-zero constant is reused here, so the raw byte is the percentage.
		AbstractMeasurementData<SemanticValueMioty> remainingBatteryValue = new MeasurementQuantity<>(remainingBatteryCapacity,
				TEMPERATURE_EXPONENT_IS_ZERO, Units.PERCENT);
		remainingBatteryValue.setSemantic(new SemanticValueMioty(SemanticValueMioty.EnumDescription.REMAINING_BATTERY));
		remainingBatteryValue.setValidValue(isValid(remainingBatteryCapacity, 1, false));
		return remainingBatteryValue;
	}
	
	/**
	 * Gives back a measurement with the remaining battery life time in days.
	 * 
	 * @param batteryLifetimeValue
	 *            Remaining battery lifetime as raw value
	 * @return The remaining battery lifetime measurement
	 */
	private static AbstractMeasurementData<? extends ISemanticValue> getRemainingBatteryLifetimeInDays(
			final int batteryLifetimeValue) {

		
		AbstractMeasurementData<SemanticValueMBus> batteryLifetime = new MeasurementQuantity<>(calculateRemainingBatteryLifetime(batteryLifetimeValue),
				TEMPERATURE_EXPONENT_IS_ZERO, Units.DAY); 
		batteryLifetime.setSemantic(new SemanticValueMBus(SemanticValueMBus.EnumDescription.REMAINING_BATTERY_LIFE_TIME));
		batteryLifetime.setValidValue(isValid(batteryLifetimeValue,1, false));
		return batteryLifetime;
	}

	/**
	 * Maps a percentage to the remaining battery lifetime in days, 9999 being the max remaining battery lifetime in days
	 * 
	 * @param batteryLifetimeValue
	 * @return value in days
	 */
	public static int calculateRemainingBatteryLifetime(final int batteryLifetimeValue) {
		int result;
		if (batteryLifetimeValue < 0) {
			result = 0;
		} else if (batteryLifetimeValue > 100){
			result = 9999;
		} else {
			// Linear and truncating: 50 gives 4999 and 100 gives 9999. Values below 0 clamp to 0
			// and values above 100 clamp to 9999.
			result = (int) ((batteryLifetimeValue / 100.0) * 9999);
		}
		return result;
	}


}
