/*
 * Writes a tour's metering points as tab-separated text, one CRLF-terminated line of 71 fields per
 * point, encoded as ISO-8859-1. For each point, exportMeterData fills customer, address and meter
 * identity fields from the point's contacts, location and additional fields. It then scans the
 * first entry of the point's last readings for reading time, volume, transmit period, battery life
 * and error flags. getTelegramTypeFromId turns that reading's numeric telegram type into the enum
 * that error extraction needs. The shared INSTANCE has no instance state, and the date formatters
 * are created per call.
 */
package com.bridetra.metering.izar.mobile.core.utils.common.exportimport.ftb22;

import com.bridetra.metering.izar.mobile.core.bean.common.importexport.EnumExpProviderFormat;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.EnumContactType;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.AdditionalFields;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.ContactElt;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.Contacts;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterMeasures;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterValueElt;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.PoiInfo;
import com.bridetra.metering.izar.mobile.core.bean.utils.ErrorDescriptionExtractor;
import com.bridetra.metering.izar.mobile.core.utils.common.exportimport.ExportProvider;
import com.bridetra.metering.izar.module.common.api.v1r0.EnumTelegramType;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumErrorFlag;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.AbstractMeasurementData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticStrImpl;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;

import izar.apache.commons.lang3.StringUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.measure.Quantity;
import javax.measure.quantity.Volume;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tec.uom.se.unit.Units;

public class FTB22ExportProvider extends ExportProvider
{
	/**
	 * This additional-field key supplies the initial text of field 26 and also names the target
	 * unit for the volume conversion.
	 */
	private static final String UNIT_OF_READING = "UNIT_OF_READING";
	/**
	 * Accepted spellings of cubic metre, followed below by those of cubic feet. After a volume is
	 * exported, field 26 is set to the first spelling of each, m3 or ft3, whenever the volume's
	 * unit is that unit.
	 */
	public static final String CUBICMETREV1 = "m3";
	public static final String CUBICMETREV2 = "m\u00b3";
	public static final String CUBICMETREV3 = "\u33a5";
	public static final String CUBICFEETSV1 = "ft3";
	public static final String CUBICFEETSV2 = "ft\u00b3";
	/**
	 * Every separator, value and line end is encoded with this charset, so getBytes replaces
	 * characters outside Latin-1 with its replacement byte.
	 */
	private static final Charset FTB22Charset = StandardCharsets.ISO_8859_1;

	private static final Logger LOG = LoggerFactory.getLogger(FTB22ExportProvider.class.getName());
	public static final FTB22ExportProvider INSTANCE = new FTB22ExportProvider();

	/**
	 * maps the telegram type id to the enumeration
	 *
	 * @param telegramIdType numeric telegram type id
	 * @return the matching telegram type, UNKNOWN if the id is not known
	 */
	public static EnumTelegramType getTelegramTypeFromId(final int telegramIdType)
	{
		final EnumTelegramType t;

		// Ids that match no case fall through to UNKNOWN. For example, 0x90 gives LORA while 0x91
		// gives UNKNOWN.
		switch(telegramIdType)
		{
			case 0x10:t = EnumTelegramType.PRIOS_SHORT;//0x10
				break;
			case 0x11:t = EnumTelegramType.PRIOS_STANDARD;//0x11
				break;
			case 0x12:t = EnumTelegramType.PRIOS_LONG;//0x12
				break;
			case 0x13:t = EnumTelegramType.PRIOS_SCR;//0x13
					break;

			case 0x20:t = EnumTelegramType.REAL_DATA;//0x20
				break;
			case 0x21:t = EnumTelegramType.REAL_DATA_ALARM;//0x21
				break;

			case 0x30:t = EnumTelegramType.OPEN_METERING_SHORT;//0x30
				break;
			case 0x31:t = EnumTelegramType.OPEN_METERING_LONG;//0x31
				break;
			case 0x32:t = EnumTelegramType.OPEN_METERING_ERROR;//0x32
				break;
			case 0x33:t = EnumTelegramType.OPEN_METERING_ALARM;//0x33
				break;
			case 0xFE:t = EnumTelegramType.OPEN_METERING_TO_METER;//0xFE
				break;
			case 0xFF:t = EnumTelegramType.OPEN_METERING_OTHER;//0xFF
				break;
			case 0x36:t = EnumTelegramType.MBUS_NO_TPL;//0x36
				break;
			case 0x3E:t = EnumTelegramType.MAN_SPECIAL;//0x3E
					break;
			case 0x3F:t = EnumTelegramType.SECURITY_INFORMATION_TRANSFER;//0x3F
				break;

			case 0x40:t = EnumTelegramType.HYGROUP_IRDA;//0x40
				break;
			case 0x41:t = EnumTelegramType.HYGROUP_IRDA_SETUP;//0x41
					break;
			case 0x70:t = EnumTelegramType.BTREC;//0x70
				break;
			case 0x80:t = EnumTelegramType.MANUAL;//0x80
				break;
			case 0x90:t = EnumTelegramType.LORA;//0x90
				break;
			case 0x50:t = EnumTelegramType.PRIOS_IRDA;//0x50
				break;
			case 0x51:t = EnumTelegramType.PRIOS_IRDA_DATA;//0x51
				break;
			case 0x52:t = EnumTelegramType.PRIOS_IRDA_ACK;//0x52
				break;
			case 0x53:t = EnumTelegramType.PRIOS_IRDA_ERROR0;//0x53
				break;
			case 0x54:t = EnumTelegramType.PRIOS_IRDA_ERROR1;//0x54
				break;
			case 0x55:t = EnumTelegramType.PRIOS_IRDA_ERROR2;//0x55
				break;
			case 0x56:t = EnumTelegramType.PRIOS_IRDA_SETUP;//0x56
					break;

			case 0x60:t = EnumTelegramType.MBUS;//0x60
				break;
			case 0x61:t = EnumTelegramType.MBUS_ACK;//0x61
				break;
			case 0x62:t = EnumTelegramType.MBUS_SHORT_FRAME;//0x62
				break;
			case 0x63:t = EnumTelegramType.MBUS_LONG_FRAME;//0x63
				break;
			case 0x64:t = EnumTelegramType.MBUS_LONG_LONG_FRAME;//0x64
				break;
			case 0x37:t = EnumTelegramType.MBUS_COMPACT_FRAME;//0x37
				break;
			case 0x38:t = EnumTelegramType.MBUS_RADIO_UNKNOWN_TPL;//0x38
					break;

			default:t = EnumTelegramType.UNKNOWN;
		}

		return t;
	}

	@Override
	public int exportMeterData(final OutputStream out, final Tour t, final Map<Long, List<MeteringPointAction>> actions,
			final String tourname_not_used, final String cipherAlgo_not_set, final boolean compressed, final byte[] password_not_set,
			final long exportTimestamp, final Map<String, Object> propExportOptions,
			final EnumTi2Schema schema) throws IOException
	{

		LOG.debug("export tour to FTB22 file format");

		// Incremented once per metering point, and each point produces exactly one line.
		int counter = 0;
		// New formatters on each call mean concurrent exports never share a SimpleDateFormat,
		// which is not thread-safe. Both format in the JVM's default time zone.
		final SimpleDateFormat sdfDate = new SimpleDateFormat("dd/MM/yyyy");
		final SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm:ss");
		ContactElt contactElt;

		for(MeteringPoint mp : t.getMeteringPoint())
		{
			counter++;

			final PoiInfo loc = mp.getLocation();

			Contacts contacts = mp.getContacts();
			List<ContactElt> contactElts = contacts.getElements();
			// Starts from getFirstOrNull's result and switches to the first LOCATION contact if
			// one exists. When this stays null, fields 0 to 2 are never assigned and are written
			// blank.
			contactElt = contacts.getFirstOrNull();
			for(ContactElt ce : contactElts)
			{
				if(ce.getType() == EnumContactType.LOCATION)
				{
					contactElt = ce;
					break;
				}
			}

			AdditionalFields additionalFields = mp.getAdditionalFields();
			// 71 fields
			String[] values = new String[71];

			// Slots that no branch assigns stay null, and the write loop turns null into an empty
			// field.
			if(null != contactElt)
			{
				values[0] = contactElt.get(ContactElt.FieldEltValue.CUSTOMER_NUMBER);
				values[1] = contactElt.get(ContactElt.FieldEltValue.FIRSTNAME);
				values[2] = contactElt.get(ContactElt.FieldEltValue.LASTNAME);
			}

			if(null != loc)
			{
				values[3] = loc.get(PoiInfo.Field.STREET_NUMBER);
				values[4] = loc.get(PoiInfo.Field.STREET);
				values[5] = loc.get(PoiInfo.Field.ZIPCODE);
				values[6] = loc.get(PoiInfo.Field.CITY);
			}

			values[7] = additionalFields.getStringValue("ENTRY CODE");
			values[8] = mp.getMeterDeviceManu();

			// Field 9 prefers the SPDE number, then the meter number, and is an empty string when
			// both are null.
			if(null == mp.getSpdeNumber())
			{
				values[9] = null == mp.getMeterNumber() ? "" : mp.getMeterNumber();
			}
			else
			{
				values[9] = mp.getSpdeNumber();
			}

			// don't fill because we don't have it
			values[10] = "";

			// don't fill because we don't have it
			values[11] = "";

			// don't fill because we don't have it
			values[12] = "";

			// don't fill because we don't have it
			values[13] = "";

			// don't fill because we don't have it
			values[14] = "";

			values[15] = additionalFields.getStringValue("LOCATION");
			values[16] = mp.getMeterDeviceType();

			// don't fill because we don't have it
			values[17] = "";

			values[18] = additionalFields.getStringValue("NAME_OF_THE_ROUND");
			values[19] = additionalFields.getStringValue("READING_TYPE");
			values[20] = additionalFields.getStringValue("READING_MODE");

			// reading date, filled from the last reading below
			values[21] = "";

			// reading time, filled from the last reading below
			values[22] = "";

			// volume, filled from the last reading below
			values[23] = "";

			// don't fill because we don't have it
			values[24] = "";
			values[25] = "";
			// Starts as the configured UNIT_OF_READING text and is overwritten below once a volume
			// is exported.
			values[26] = additionalFields.getStringValue(UNIT_OF_READING);
			values[27] = additionalFields.getStringValue("%_CONSUMPTION_HIGH");
			values[28] = additionalFields.getStringValue("%_CONSUMPTION_LOW");

			values[29] = "";
			values[30] = "";
			values[31] = "";
			values[32] = "";
			values[33] = "";
			values[34] = "";
			values[35] = "";
			values[36] = "";
			values[37] = "";

			// battery life time, filled from the last reading below
			values[57] = "";

			// error flags, set from the last reading below
			values[58] = "0";
			values[59] = "0";
			values[60] = "0";
			values[61] = "0";
			values[62] = "0";
			values[63] = "0";
			values[64] = "0";
			values[65] = "0";
			values[66] = "0";
			values[67] = "0";

			// Only the first element of the last-readings list is used. With a null or empty list,
			// fields 21 to 23 and 57 stay empty and all ten error flags stay 0.
			final List<MeterValueElt> listLast = mp.getValues().getListLast();
			if(listLast != null && !listLast.isEmpty())
			{
				final MeterValueElt lastVe = listLast.get(0);
				for(String key : lastVe.getValues().keySet())
				{
					// Keeps keys that end in 000 or start with X, so 1000 and X7 are processed and
					// 0100 is skipped. Each kept key overwrites the date, time, volume, unit,
					// period and battery fields set by the previous one, in the map's iteration
					// order. Error flags only accumulate.
					if(!key.endsWith("000") && !key.startsWith("X"))
					{
						continue;
					}
					final MeterMeasures meterMeasures = lastVe.getValues().get(key);
                   final Measurement<SemanticStrImpl> measurementsCurrent = meterMeasures
							.getMeasurementsCurrent();
					if(null != measurementsCurrent)
					{
                        // The reading's own timestamp is the fallback when the measurement has no
                        // time point. Either value is epoch milliseconds, formatted as dd/MM/yyyy
                        // into field 21 and HH:mm:ss into field 22.
                        long timePoint = lastVe.getReadingTs();
						if(null != measurementsCurrent.getTimePoint())
						{
							timePoint = measurementsCurrent.getTimePoint().getTimeInMillis();
						}
						// reading date
						values[21] = sdfDate.format(new Date(timePoint));
						// reading time
						values[22] = sdfTime.format(new Date(timePoint));

						final AbstractMeasurementData<SemanticStrImpl> measuredQuantityVolume = measurementsCurrent
								.getMeasurement("volume");
						// A missing volume, or one that is not a MeasurementQuantity, leaves
						// fields 23 and 26 unchanged. Otherwise field 23 gets the float value
						// formatted with %f in the default locale: 12.5 becomes 12.500000, or
						// 12,500000 where the comma is the decimal separator. Field 26 becomes m3,
						// ft3 or the unit's own text.
						if (measuredQuantityVolume instanceof MeasurementQuantity)
						{
							Quantity<Volume> volume = (Quantity<Volume>) ((MeasurementQuantity)  measuredQuantityVolume).getValue();
							Quantity<Volume> convertedVolume = volume;
							// convert volume to selected target system
                            if(!StringUtils.isBlank(additionalFields.getStringValue(UNIT_OF_READING)))
                            {
                                // Conversion runs only for a non-blank UNIT_OF_READING. A target
                                // matching none of the three spelling groups leaves the volume in
                                // its measured unit, so a litre reading with target gal stays in
                                // litres.
                                try
                                {
                                    final String selectedVolumeUnit = additionalFields.getStringValue(UNIT_OF_READING);
                                    // The library unit's own text is compared first, so a target
                                    // written exactly as that text converts as well as the listed
                                    // spellings.
                                    if (Units.CUBIC_METRE.toString().equals(selectedVolumeUnit)
											|| CUBICMETREV1.equals(selectedVolumeUnit) || CUBICMETREV2.equals(selectedVolumeUnit) || CUBICMETREV3.equals(selectedVolumeUnit))
                                    {
                                        convertedVolume = volume.to(Units.CUBIC_METRE);
                                    }
                                    else if (Units.LITRE.toString().equals(selectedVolumeUnit))
                                    {
                                        convertedVolume = volume.to(Units.LITRE);
                                    }
                                    else  if (AdvUnits.CUBIC_FEET.toString().equals(selectedVolumeUnit)
											 || CUBICFEETSV1.equals(selectedVolumeUnit) || CUBICFEETSV2.equals(selectedVolumeUnit))
                                    {
                                        convertedVolume = volume.to(AdvUnits.CUBIC_FEET);
                                    }

                                }
                                catch (Exception e)
                                {
                                    // If conversion throws, the error is logged and the original
                                    // volume is exported, because the assignment to
                                    // convertedVolume never happened.
                                    LOG.error(String.format("cannot convert unit to %s", additionalFields.getStringValue(UNIT_OF_READING)), e);
                                }
                            }

                            // value
                            values[23] = String.format("%f", convertedVolume.getValue().floatValue());
                            // unit converted or not
                            if(Units.CUBIC_METRE.equals(convertedVolume.getUnit()))
                            	values[26] = CUBICMETREV1;
                            else if(AdvUnits.CUBIC_FEET.equals(convertedVolume.getUnit()))
                            	values[26] = CUBICFEETSV1;
                            else
                            	values[26] = convertedVolume.getUnit().toString();
						}

						// time interval of data upload
                        final AbstractMeasurementData<SemanticStrImpl> transmitPeriod = measurementsCurrent.getMeasurement("transmit.period");
                        // Field 49 is assigned only here. Without a transmit period quantity it
                        // stays null and is written blank. The number is written as-is, with no
                        // unit.
                        if(transmitPeriod instanceof MeasurementQuantity)
                        {
                            final Quantity<?> transmitPeriodQ =  ((MeasurementQuantity) transmitPeriod).getValue();
                            values[49] = transmitPeriodQ.getValue().toString();
                        }
						// remaining battery life time
                        final AbstractMeasurementData<SemanticStrImpl> batteryLifeTime = measurementsCurrent.getMeasurement("remaining.battery.life.time");
                        // Replaces field 57's empty default with the quantity's raw number,
                        // without its unit.
                        if(batteryLifeTime instanceof MeasurementQuantity)
                        {
                            final Quantity<?> batteryLifeTimeQ =  ((MeasurementQuantity) batteryLifeTime).getValue();
                            values[57] = batteryLifeTimeQ.getValue().toString();
                        }
					}

					// Runs for every kept key, even one without current measurements. The device
					// version is passed as a decimal string, and the telegram id is mapped through
					// getTelegramTypeFromId.
					final List<DeviceErrorDesc> list = ErrorDescriptionExtractor.extractErrorDesc(
                            mp.getMeterDeviceManu()
							, String.format("%d", mp.getMeterDeviceVersion())
							, getTelegramTypeFromId(lastVe.getTelegramType())
							, lastVe.getAlarmByte()
							,meterMeasures);

                    for(DeviceErrorDesc ded : list)
                    {
                        Set<EnumErrorFlag>errorsFlag = ded.getErrorFlags();
                        for(EnumErrorFlag ef: errorsFlag) {
                        	// Each listed flag sets its own field, 58 to 67, to 1. Other flags
                        	// leave the fields untouched, and nothing resets a field to 0 once it
                        	// is set, so flags from all kept keys and descriptions are combined.
                        	switch(ef) {
                        	case UNCLIPPED: ; values[58] = "1"; break;
                        	case UNCLIPPED_HIST: ;values[59] = "1"; break;
                        	case LEAKAGE: ; values[60] = "1"; break;
                        	case LEAKAGE_HIST: ;values[61] = "1"; break;
                        	case MANIPULATION: ;values[62] = "1"; break;
                        	case MANIPULATION_HIST: ;values[63] = "1"; break;
                        	case BLOCKED: ; values[64] = "1"; break;
                        	case OVERFLOW: ; values[65] = "1"; break;
                        	case UNDERFLOW: ; values[66] = "1"; break;
                        	case BACKFLOW: ; values[67] = "1"; break;
                        	}
                        }
                    }
				}
			}

			// The readings loop above never writes these fixed slots, so assigning them after the
			// loop gives the same result as assigning them before it.
			values[38] = "";

			// don't fill because we don't have it
			values[39] = "";

			values[40] = additionalFields.getStringValue("READER_INFO");

			// don't fill because we don't have it
			values[41] = "";
			// don't fill because we don't have it
			values[42] = "";

			values[43] = mp.getMeterAdditionalInfo();

			// fill security or encryption key
			values[44] = additionalFields.getStringValue("REF_TABLE_CRYPT_KEY");

			values[45] = "";

			values[46] = "";

			values[47] = "";

			values[48] = "";

			values[50] = "";

			values[51] = "";

			// don't fill because we don't have it
			values[52] = "";

			// don't fill because we don't have it
			values[53] = "";

			// don't fill because we don't have it
			values[54] = "";

			// don't fill because we don't have it
			values[55] = "";

			// don't fill because we don't have it
			values[56] = "";

			// unused fields
			values[68] = "";
			values[69] = "";
			values[70] = "";

			// write all values
			for(int n = 0; n < values.length; n++)
			{
				// A tab precedes every field except the first, so each line has 70 tabs even when
				// every value is blank.
				if(n != 0)
				{
					out.write("\t".getBytes(FTB22Charset));
				}

				// isBlank is true for null, empty and whitespace-only values, and all of them
				// produce an empty field. Other values are written unchanged.
				if(StringUtils.isBlank(values[n]))
				{
					out.write("".getBytes(FTB22Charset));
				}
				else
				{
					out.write(values[n].getBytes(FTB22Charset));
				}
			}

			// Write a newline
			out.write("\r\n".getBytes(FTB22Charset));

		}

		LOG.debug("export tour to FTB22 file format finished");

		// Equals the number of lines written, one per metering point, including points with no
		// readings.
		return counter;
	}

	@Override
	public String getPreferedFileExtension(boolean compressed, boolean split)
	{
		// Returns the same extension regardless of the compressed and split flags.
		return ".txt";
	}

	@Override
	public EnumExpProviderFormat getExpProviderFormat() {
		return EnumExpProviderFormat.FTB22;
	}

}
