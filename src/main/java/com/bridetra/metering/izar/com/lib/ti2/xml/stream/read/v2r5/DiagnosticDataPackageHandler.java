package com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.v2r5;

import com.bridetra.metering.izar.com.lib.common.DefaultSerializerDeserializer;
import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.Ti2TimeConverter;
import com.bridetra.metering.izar.com.lib.ti2.xml.stream.util.ParsingUtils;
import com.bridetra.metering.izar.com.lib.ti2.xml.stream.util.StreamUtils;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmDeviceStatistic;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmPhyChannelStatistics;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmReceptionListDevice;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmTaggedValue;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmTaggedValues;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmUplinkChannelStatistics;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.EnumTransmissionEncoding;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.IzarDataPackageInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.CallbackResult;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.DeviceDataParser;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.IDataStreamCallback;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataContext;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.device.IzarDeviceReceptionStatistics;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.device.IzarReceptionStatistics;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.device.IzarSystemDiagnostics;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarSemanticMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.semantic.IzarSemanticDate;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.semantic.IzarSemanticEvent;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.semantic.IzarSemanticNumber;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.semantic.IzarSemanticQuantity;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.IDataSchema;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;

import izar.apache.commons.lang3.StringEscapeUtils;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.measure.Unit;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A helper class for parsing diagnostic data packages
 */
public class DiagnosticDataPackageHandler {

	/**
	 * Singleton instance
	 */
	public static final DiagnosticDataPackageHandler INSTANCE = new DiagnosticDataPackageHandler();

	private static final Logger LOG = LoggerFactory.getLogger(DiagnosticDataPackageHandler.class);

	private static final String TAG_DEVICE_INFO = "deviceInfo";

	private static final String TAG_RECEPTION_LIST = "receptionList";

	private static final String TAG_DEVICE_RECEPTION_STATISTICS = "device";


	private static final String TAG_CHANNEL_STATISTICS = "channelStatistics";

	protected static final String STATIC_DEVICE_INFO = "static";

	protected static final String STATUS_DEVICE_INFO = "status";

	protected static final String DEVICE_SETTINGS = "settings";

	protected static final String DEVICE_STATISTICS = "statistics";

	protected static final String DEVICE_STATUS_MSG = "status.msg";

	private static final String SW_VERSION = "sw.version";

	private static final String SW_BUILD_NUMBER = "sw.build";

	private static final String TAG_ANONYMOUS_DEVICES = "anonymousDevices";

	/**
	 * Utility constructor
	 */
	private DiagnosticDataPackageHandler() {
		// nothing to initialize
	}

	/**
	 * Parses a data package from the given {@link XMLStreamReader}
	 * @param <T> The type of the data context
	 * @param context The context for distinguishing different data streams which is passed around to the callbacks
	 * @param reader The reader to read the data package from (the <code>&lt;DataPackage /&gt;</code> element is read from here)
	 * @param callback The callback to report read elements to
	 * @param packageInfo The information about the data package itself (timestamp, source UID etc.)
	 * @throws IOException Thrown if parsing from the reader fails
	 */
	public <T extends IzarDataContext> void parse(final T context, final XMLStreamReader reader,
			final IDataStreamCallback<T> callback, final IzarDataPackageInfo packageInfo) throws IOException {
		// Without a device data parser the package is reported as an unknown payload and marked
		// unparseable. This branch does not move the reader, so the caller has to skip the
		// element.
		final DeviceDataParser<T> deviceDataParser = callback.getDeviceDataParser(context, packageInfo);
		if (deviceDataParser == null) {
			LOG.error("No device data parser available");
			callback.onHytertiaryUnknownPayload(context, packageInfo);
			packageInfo.setParseable(false);
		} else {
			final T deviceDataContext = deviceDataParser.getParserSpecificContext(context, packageInfo);
			try {
				// Captured before anything advances the reader, so the skip below can find the
				// closing tag of the package element itself.
				final String packageType = reader.getLocalName();
				final CallbackResult result = deviceDataParser.before(deviceDataContext, packageInfo);
				LOG.debug("DDP/DSP before: {}", result);
				if (result.isSuccess()) {
					// Attributes can only be read while the reader is on the start tag, so this
					// must happen before nextTag(). The value becomes the timestamp of all data in
					// the package.
					final String recordEnd = reader.getAttributeValue(null, "recordEnd");
					// Moves onto the first child element, which is where streamContent expects to
					// start.
					reader.nextTag();
					streamContent(reader, packageInfo, deviceDataParser, deviceDataContext, recordEnd);
				} else {
					LOG.warn("Could not parse DDP/DSP: {}", result);
					StreamUtils.skipToClosingTag(reader, packageType);
				}
			} catch (XMLStreamException ex) {
				// after() still runs via the finally block before this exception reaches the
				// caller. Runtime exceptions, such as a NumberFormatException from
				// parseDynamicMetaData, pass through unwrapped but also trigger after().
				throw new IOException(ex);
			} finally {
				// the parser is always notified about the end, even if the stream ended abruptly
				final CallbackResult result = deviceDataParser.after(deviceDataContext, packageInfo);
				LOG.debug("Read DDP/DSP outcome: {}", result);
			}
		}
	}

	/**
	 * Parses the outer content from the reader.
	 * This method is intended for processing a single {@link IzarSystemDiagnostics} as well as related {@link IzarReceptionStatistics}.
	 * 
	 * @param <T> The type of the data context
	 * @param reader The reader to read the content from
	 * @param packageInfo The package information to pass to the callback
	 * @param deviceDataParser The device data parser as a callback
	 * @param deviceDataContext The context for the data streams
	 * @param recordEnd The string representing the record end
	 * @throws XMLStreamException Thrown if an XML parsing error occurs
	 */
	private <T extends IzarDataContext> void streamContent(final XMLStreamReader reader,
			final IzarDataPackageInfo packageInfo, final DeviceDataParser<T> deviceDataParser,
			final T deviceDataContext, final String recordEnd)
			throws XMLStreamException {
		// The loop ends on the first child that is not deviceInfo, receptionList or
		// channelStatistics, or at the end of the stream. An unrecognised element is left with the
		// reader on its start tag.
		boolean running = true;
		/*
		 * Cache RecordEnd for Device
		 */
		final long timestamp = Ti2TimeConverter.getMillisecondsFromTi2TimeSeconds(recordEnd);
		final IzarSystemDiagnostics sysDiag = new IzarSystemDiagnostics(timestamp);
		final IDataSchema schema = packageInfo.getDataSchema();
		final IzarSemanticMeterData systemData = new IzarSemanticMeterData(schema);
		systemData.setDeviceId(packageInfo.getSourceUid());
		systemData.setTimestamp(timestamp);
		while (running) {
			if (TAG_DEVICE_INFO.equals(reader.getLocalName())) {
				// The deserializer consumes the whole deviceInfo element. Afterwards the reader
				// may sit on an end tag, which the check after the branches handles.
				final DmTaggedValues dt = DefaultSerializerDeserializer.DESERIALIZER_NOVALID.read(DmTaggedValues.class, reader,
						false);
				if (dt != null) {
					for (final DmTaggedValue metaData : dt.getMetaData()) {
						// The category is checked once for every entry, so an unknown category
						// logs one warning per entry. It must not be null, because a string switch
						// on null throws NullPointerException.
						switch (dt.getName()) {
							case STATIC_DEVICE_INFO :
								parseStaticMetaData(sysDiag, metaData);
								break;
							case STATUS_DEVICE_INFO:
								sysDiag.addAdditionalData(metaData.getKey(), metaData.getValue());
								break;
							case DEVICE_SETTINGS:
								sysDiag.addAdditionalData(metaData.getKey(), metaData.getValue());
								// Besides being stored as additional data, the status message is
								// also recorded as an event on the system data.
								if (DEVICE_STATUS_MSG.equals(metaData.getKey())) {
									final String statusMsg = metaData.getValue();
									systemData.addEvent(new IzarSemanticEvent(statusMsg));
								}
								break;
							case DEVICE_STATISTICS:
								parseDynamicMetaData(systemData, metaData);
								break;
							default :
								LOG.warn("DeviceInfo category received but could not handle '{}'!", dt.getName());
						}
					}
				}
			} else if (TAG_RECEPTION_LIST.equals(reader.getLocalName())) {
				// Steps into the first child. The list then ends at the first child that is not a
				// device element.
				if (reader.hasNext()) {
					reader.nextTag();
				}
				final IzarReceptionStatistics receptionStatistics = new IzarReceptionStatistics();
				boolean subRunning = true;
				while (subRunning && TAG_DEVICE_RECEPTION_STATISTICS.equals(reader.getLocalName())) {
					final DmReceptionListDevice receptionDevice = DefaultSerializerDeserializer.DESERIALIZER_NOVALID
							.read(DmReceptionListDevice.class, reader, false);
					final String deviceId = receptionDevice.getDeviceId();
					final IzarDeviceReceptionStatistics deviceStatistics = new IzarDeviceReceptionStatistics();
					// The device is registered before its statistics are filled in. A device
					// without statistics is therefore still reported, with empty statistics.
					receptionStatistics.addDeviceStatistics(deviceId, deviceStatistics);
					for (final DmDeviceStatistic statistic : receptionDevice.getStatistics()) {
						for (final DmPhyChannelStatistics phyChannel : statistic.getStatistic()) {
							// One meter data record is created for each physical channel of each
							// statistic entry.
							final IDataSchema statisticsSchema = packageInfo.getDataSchema();
							final IzarSemanticMeterData statisticsData = new IzarSemanticMeterData(statisticsSchema);
							statisticsData.setDeviceId(deviceId);
							statisticsData.setTimestamp(timestamp);
							if (statistic.getAID() != null) {
								statisticsData.setModuleId(statistic.getAID());
							}
							// A phy value that does not convert falls back to UNKNOWN rather than
							// failing.
							statisticsData.setTransmissionEncoding(ParsingUtils.convert(phyChannel.getPhy(),
									EnumTransmissionEncoding.class, EnumTransmissionEncoding.UNKNOWN));
							statisticsData.addAdditionalData("channel", phyChannel.getChannel());
							final DmUplinkChannelStatistics uplink = phyChannel.getUplink();
							// Each indicator is added only when present. SNR values are in dB and
							// RSSI values in dBm.
							parseQualityIndicator(
									new SemanticValueMBus(SemanticValueMBus.EnumDescription.SIGNAL_TO_NOISE_RATIO,
											new SemanticValueMBus.EnumDescriptionExt[] {
													SemanticValueMBus.EnumDescriptionExt.AVR }),
									uplink.getSnrAvg(), AdvUnits.DB, statisticsData);
							parseQualityIndicator(
									new SemanticValueMBus(SemanticValueMBus.EnumDescription.SIGNAL_TO_NOISE_RATIO,
											SemanticValueMBus.EnumFunctionField.MIN),
									uplink.getSnrMin(), AdvUnits.DB, statisticsData);
							parseQualityIndicator(
									new SemanticValueMBus(SemanticValueMBus.EnumDescription.SIGNAL_TO_NOISE_RATIO,
											SemanticValueMBus.EnumFunctionField.MAX),
									uplink.getSnrMax(), AdvUnits.DB, statisticsData);
							parseQualityIndicator(
									new SemanticValueMBus(SemanticValueMBus.EnumDescription.RSSI,
											new SemanticValueMBus.EnumDescriptionExt[] {
													SemanticValueMBus.EnumDescriptionExt.AVR }),
									uplink.getRssiAvg(),
									AdvUnits.DBM, statisticsData);
							parseQualityIndicator(new SemanticValueMBus(SemanticValueMBus.EnumDescription.RSSI,
									SemanticValueMBus.EnumFunctionField.MIN),
									uplink.getRssiMin(), AdvUnits.DBM, statisticsData);
							parseQualityIndicator(new SemanticValueMBus(SemanticValueMBus.EnumDescription.RSSI,
									SemanticValueMBus.EnumFunctionField.MAX),
									uplink.getRssiMax(), AdvUnits.DBM, statisticsData);
							if (uplink.getUlCount() != null) {
								final Integer ulCount = uplink.getUlCount();
								statisticsData.addValue(new IzarSemanticNumber("count.uplinks", ulCount));
							}
							final Long lastReception = Ti2TimeConverter
									.getMillisecondsFromTi2TimeSecondsNullSafe(uplink.getLastRecTime());
							// A last reception time of zero or below is treated as absent.
							if ((lastReception != null) && (lastReception.longValue() > 0)) {
								statisticsData.addValue(
										new IzarSemanticDate("time.point.last_reception",
												lastReception.longValue()));
							}
							deviceStatistics.addUplinkStatistics(statisticsData);
						}
					}
					// reader can jump to next element with last XMLEvent.END_ELEMENT 
					if(!reader.isStartElement()) {
						if (reader.hasNext()) {
							reader.nextTag();
						} else {
							subRunning = false;
						}
					}
				}
				// Reported once per receptionList element, even when it holds no devices.
				deviceDataParser.onHytertiaryReceptionStatistics(deviceDataContext, packageInfo, receptionStatistics);
			} else if (TAG_CHANNEL_STATISTICS.equals(reader.getLocalName())) {
				/*
				 * Channel statistics are currently not handled
				 */
				LOG.debug("Skipping element {} in DDP/DSP", reader.getLocalName());
				StreamUtils.skipToClosingTag(reader, reader.getLocalName());
			} else {
				LOG.debug("Found element {} in DDP/DSP. Stopping data package parsing.", reader.getLocalName());
				running = false;
			}
			// reader can jump to next element with last XMLEvent.END_ELEMENT 
			if(!reader.isStartElement()) {
				if (reader.hasNext()) {
					reader.nextTag();
				} else {
					running = false;
				}
			}
		}

		// Reported exactly once, after all children have been processed, even if no deviceInfo
		// element was seen.
		sysDiag.setDynamicSystemData(systemData);
		deviceDataParser.onHytertiarySystemDiagnostics(deviceDataContext, packageInfo, sysDiag);
	}


	/**
	 * @param semanticValue The semantic value to parse
	 * @param value The value to parse
	 * @param unit The unit of the value to parse
	 * @param data the semantic meter data to put the parsed value to
	 */
	private void parseQualityIndicator(final SemanticValueMBus semanticValue, final Integer value, Unit<?> unit,
			final IzarSemanticMeterData data) {
		if (value != null) {
			IzarSemanticQuantity quality = new IzarSemanticQuantity(semanticValue.getUid(), value, 0, unit.getName());
			data.addValue(quality);
		}
	}

	private static final Pattern NUMBER_TYPE_PATTERN = Pattern.compile("number\\/(int|float|long|double)(;unit=([\\\\a-zA-Z0-9]{1,15}))?");


	/**
	 * Parses meta data from a {@link DmTaggedValue} in the context of a {@link IzarSystemDiagnostics} object.
	 * 
	 * @param diag The system diagnostics to add the meta data to
	 * @param metaData The meta data to parse
	 */
	protected static void parseStaticMetaData(final IzarSystemDiagnostics diag, final DmTaggedValue metaData) {
		switch (metaData.getKey()) {
			case SW_VERSION :
				diag.setSoftwareVersion(metaData.getValue());
				break;
			case SW_BUILD_NUMBER :
				diag.setSoftwareBuildNumber(metaData.getValue());
				break;
			default:
				diag.addAdditionalData(metaData.getKey(), metaData.getValue());
				break;
		}
	}

	/**
	 * Parses meta data from a {@link DmTaggedValue} in the context of a {@link IzarSemanticMeterData} object.
	 * 
	 * @param dynamicData The measurement data to add the meta data to
	 * @param metaData The meta data to parse
	 */
	protected static void parseDynamicMetaData(final IzarSemanticMeterData dynamicData, final DmTaggedValue metaData) {
		// Entries whose type does not match the number pattern are dropped without a log message.
		final Matcher numberTypeMatcher = NUMBER_TYPE_PATTERN.matcher(metaData.getType());
		if (numberTypeMatcher.find()) {
			final String dataType = numberTypeMatcher.group(1);
			final Number value;
			switch (dataType) {
				case "float":
				case "double":
					// The value must parse as the declared type. For example, "1.5" typed as int
					// throws NumberFormatException, which propagates out of the whole package
					// parse. int and long values are both stored as Long.
					value = Double.valueOf(metaData.getValue());
					break;
				case "int":
				case "long":
					value = Long.valueOf(metaData.getValue());
					break;
				default :
					LOG.warn("Data type {} is unknown. Skipping", dataType);
					return;
			}
			// Group 3 is null when the type has no ";unit=" suffix. In that case the value becomes
			// a plain number instead of a quantity.
			if ((numberTypeMatcher.groupCount() > 2) && (numberTypeMatcher.group(3) != null)) {
				// Entry has a unit for the value as well
				final String unit = StringEscapeUtils.unescapeJava(numberTypeMatcher.group(3));
				dynamicData.addValue(new IzarSemanticQuantity(metaData.getKey(), value, 0, unit));
			} else {
				dynamicData.addValue(new IzarSemanticNumber(metaData.getKey(), value));
			}
		}
	}

}
