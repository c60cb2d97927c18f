/*
 * Reads one v2r5 data package from a StAX reader without closing it. extractDataPackageInfo turns
 * the optional leading "info" element into an IzarDataPackageInfo and takes the content type from
 * the name of the element that follows. read stores that type on the context, lets the callback
 * accept or decline the package, then dispatches on the type to handler singletons or to the
 * private readers for EDN, AAP, ELP and RDP. Each private reader deserializes the package element
 * into entity beans, converts them to API beans and passes them to the matching parser or
 * callback. The info's parseable flag is set true before dispatch and false on the decline and
 * unknown-type paths.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.v2r5;

import com.bridetra.metering.izar.com.lib.common.DefaultSerializerDeserializer;
import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.Ti2TimeConverter;
import com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.v2r5.twoway.TwoWayPackagesHandler;
import com.bridetra.metering.izar.com.lib.ti2.xml.stream.util.ParsingUtils;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmAAP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmDevices;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmEDN;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmELP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmEvent;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmEventList;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmInfo;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmKey;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmRDP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmTaggedValue;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.IzarDataPackageInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.action.EnumIzarAction;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.action.IzarActionAcknowledge;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.DeviceDataParser;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.FullPackageParser;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.IDataStreamCallback;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.EnumDataSecurityLevel;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.EnumIzarStatus;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataContext;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.device.IzarEventListPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.edn.IzarDefaultKeys;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.edn.IzarDeviceKey;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarOnDemandReadingRequest;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumHyTertiaryType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Specific reader for data package versions v2r5.
 * <p>
 * Singleton
 *</p>
 */
public final class StreamReadV2R5
{
	private static final Logger LOG = LoggerFactory.getLogger(StreamReadV2R5.class.getSimpleName());
	/**
	 * Shared instance; no instance state is kept between reads.
	 */
	public static final StreamReadV2R5 INSTANCE = new StreamReadV2R5();
	
	private StreamReadV2R5()
	{
		// singleton class no instance of this class needed
	}

	/**
	 * Reads a Ti2 tertiary interface v2r5 incoming stream, does not close the stream
	 * 
	 * @param <T> 
	 * @param context
	 * @param reader
	 * @param callback
	 * @param securityLevel
	 * @return the info of the read data package
	 * @throws IOException
	 */
	public <T extends IzarDataContext> IzarDataPackageInfo read(final T context, final XMLStreamReader reader, final IDataStreamCallback<T> callback, final EnumDataSecurityLevel securityLevel) throws IOException
	{
		IzarDataPackageInfo info;
		try
		{
			// Consumes the info element and leaves the cursor on the package element, where every
			// handler below starts reading.
			info = extractDataPackageInfo(reader);
			final EnumHyTertiaryType dataPackage = info.getContentType();
			context.setContentType(dataPackage);
			// The callback may hand back a different callback for this package. Null means the
			// package is declined.
			IDataStreamCallback<T> callbackToUse = callback.onHytertiaryData(context, info, securityLevel);
			if (callbackToUse != null)
			{
				// Set before dispatch so that handlers can reset it to false, as the meter-data
				// handler does when no parser is available.
				info.setParseable(true);
				
				// delegate processing to specific handlers
				switch (dataPackage)
				{
				case MDP:
				case RPP:
				case ADP:
					MeterDataPackagesHandler.INSTANCE.readMeterData(context, reader, callbackToUse, info);
					break;
				case DSP:
					DeviceStatusPackageHandler.INSTANCE.readDsp(context, reader, callbackToUse, info);
					break;
				case EDN:
					readEdn(context, reader, callbackToUse, info);
					break;
				case AAP:
					readAap(context, reader, callbackToUse, info);
					break;
				case ELP:
					readElp(context, reader, callbackToUse, info);
					break;
				case TPP:
				case TDP:
					TourPackageHandler.INSTANCE.readTourPackage(context, reader, callbackToUse, info);
					break;
				case XPP:
					ExtraDataHandler.INSTANCE.parseXpp(context, reader, callbackToUse, info);
					break;
				case RDP:
					readRdp(context, reader, callbackToUse, info);
					break;
				case DDP:
					DiagnosticDataPackageHandler.INSTANCE.parse(context, reader, callbackToUse, info);
					break;
				case DCP:
				case DPP:
					TwoWayPackagesHandler.INSTANCE.parseDcpDpp(context, reader, callbackToUse, info);
					break;
				// Content types without a case above land here and are reported as unknown
				// payload.
				default:
					LOG.info("Unsupported HyTertiary content : {}", dataPackage);
                    callbackToUse.onHytertiaryUnknownPayload(context, info);
                    info.setParseable(false);
					break;
				}
			}
			else
			{
				LOG.error("Cannot process HyTertiaryData. Got no suitable callback for version {}", info.getDataSchema());
				info.setParseable(false);
			}
			// Returned on every path, including unparseable packages, so callers must check the
			// parseable flag.
			return info;
		}
		catch (XMLStreamException ex)
		{
			// Only XMLStreamException raised here is wrapped. Private readers that catch Exception
			// wrap their own failures, including runtime ones.
			throw new IOException(ex);
		}
	}
	
    /**
     * Deserializes the whole ELP element in one step. If the deserializer returns null, nothing is
     * delivered.
     */
    private <T extends IzarDataContext> void readElp(final T context, XMLStreamReader reader, final IDataStreamCallback<T> callback, final IzarDataPackageInfo info) throws IOException
    {
        try
        {

            DmELP elp = DefaultSerializerDeserializer.DESERIALIZER_NOVALID.read(DmELP.class, reader, false);
            if (elp != null)
            {
                IzarEventListPackage eventListPackage = new IzarEventListPackage(info);
                List<DmEventList> eventLists = elp.getEventLists();
                for (DmEventList eventList : eventLists)
                {
                    // Ti2 times are converted from seconds to milliseconds, so each list's from
                    // and to values become epoch-style millisecond bounds.
                    IzarEventListPackage.IzarEventList list = new IzarEventListPackage.IzarEventList(Ti2TimeConverter.getMillisecondsFromTi2TimeSeconds(eventList.getFrom()), Ti2TimeConverter.getMillisecondsFromTi2TimeSeconds(eventList.getTo()));
                    for (DmEvent dmEvent : eventList.getEvent())
                    {
                        IzarEventListPackage.IzarEventListEntry entry = new IzarEventListPackage.IzarEventListEntry(Ti2TimeConverter.getMillisecondsFromTi2TimeSeconds(dmEvent.getEvTime()), dmEvent.getEvText());
                        list.addEvent(entry);
                    }
                    eventListPackage.addList(list);
                }
                // The parser is requested only after the whole package has been built, and it
                // receives all event lists in a single call.
                DeviceDataParser<T> deviceDataParser = callback.getDeviceDataParser(context, info);
                final T nextContext = deviceDataParser.getParserSpecificContext(context, info);
                deviceDataParser.onHytertiaryEventList(nextContext, info, eventListPackage);
            }
        }
        catch (Exception ex)
        {
            // Catching Exception means runtime failures, for example from the callbacks, also
            // reach the caller as IOException.
            throw new IOException(ex);
        }
    }
    
    private <T extends IzarDataContext> void readRdp(final T context, XMLStreamReader reader, final IDataStreamCallback<T> callback, final IzarDataPackageInfo info) throws IOException
    {
        try
        {
            DmRDP rdp = DefaultSerializerDeserializer.DESERIALIZER_NOVALID.read(DmRDP.class, reader, false);
            if (rdp != null)
            {
                FullPackageParser<T> fullPackageParser = callback.getFullPackageParser(context, info);
                final T nextContext = fullPackageParser.getParserSpecificContext(context, info);
            	IzarOnDemandReadingRequest izarOnDemandReadingRequest = new IzarOnDemandReadingRequest(info);
                IzarOnDemandReadingRequest.ContentType contentType = ParsingUtils.convert(rdp.getContentType(), IzarOnDemandReadingRequest.ContentType.class);
                izarOnDemandReadingRequest.setContentType(contentType);
                
                String actualityTi2Time = rdp.getDataActuality();
                // Stays 0 when the package has no data actuality, so no minimum timestamp applies.
                long minimumTimestamp = 0L;
                if (actualityTi2Time != null)
                {
                	minimumTimestamp = Ti2TimeConverter.getMillisecondsFromTi2TimeSeconds(actualityTi2Time);
                }
                izarOnDemandReadingRequest.setMinimumTimestamp(minimumTimestamp);
                List<String> deviceIdsHex = rdp.getDeviceIds();
                // Without device IDs the request carries no identifiers.
                if (deviceIdsHex != null)
                {
                	izarOnDemandReadingRequest.addRequestIdentifiers(deviceIdsHex);
                }
                
            	fullPackageParser.onOnDemandReadingRequest(nextContext, info, izarOnDemandReadingRequest);
            }
        }
        catch (Exception ex)
        {
            throw new IOException(ex);
        }
    
    }
        
    
	private <T extends IzarDataContext> void readAap(final T context, XMLStreamReader reader, final IDataStreamCallback<T> callback, final IzarDataPackageInfo info) throws IOException
	{
		try
		{
			DmAAP aap = DefaultSerializerDeserializer.DESERIALIZER_NOVALID.read(DmAAP.class, reader, false);
			if (aap != null)
			{
				IzarActionAcknowledge ack = new IzarActionAcknowledge(info);
				// Action and status are both looked up from codes; the status code is the entity
				// enum's constant name.
				ack.setAction(EnumIzarAction.getFromCode(aap.getAction()));
				ack.setStatus(EnumIzarStatus.getFromCode(aap.getStatus().name()));
				ack.addLogs(aap.getLogs());
				ack.addInfos(aap.getInfos());
				for (DmTaggedValue opt : aap.getOptions())
				{
					// trimToEmpty maps a null key or value to an empty string and strips
					// surrounding whitespace.
					ack.getOptions().put(StringUtils.trimToEmpty(opt.getKey()), StringUtils.trimToEmpty(opt.getValue()));
				}
				callback.onHytertiaryAcknowledge(context, info, ack);
			}
		}
		catch (Exception ex)
		{
			throw new IOException(ex);
		}
	}

	
	/**
	 * EDN carries either a list of device and data-concentrator keys or one block of default keys.
	 * Only XMLStreamException is wrapped here, so runtime exceptions propagate unchanged.
	 */
	private <T extends IzarDataContext> void readEdn(final T context, XMLStreamReader reader, final IDataStreamCallback<T> callback, final IzarDataPackageInfo info) throws IOException
	{
		try
		{
			// Steps from the EDN start tag to its first child, which decides the branch below.
			reader.nextTag();
			// Requested before the branch is chosen, so the parser is fetched even when neither
			// "devices" nor "default" follows.
			DeviceDataParser<T> deviceDataParser = callback.getDeviceDataParser(context, info);
			final T nextContext = deviceDataParser.getParserSpecificContext(context, info);
			if ("devices".equals(reader.getLocalName()))
			{
				reader.nextTag();
				boolean doLoop = true;
				do
				{

					// Each recognized element yields one device key callback; any other element
					// name ends the loop through the break.
					if ("device".equals(reader.getLocalName()))
					{
						DmDevices.Device device = DefaultSerializerDeserializer.DESERIALIZER_NOVALID.read(DmDevices.Device.class, reader, false);
						IzarDeviceKey deviceKey = new IzarDeviceKey();
						// Upper-casing with Locale.US keeps the result independent of the default
						// locale, which could otherwise change letters such as 'i'.
						deviceKey.setDeviceId(device.getDeviceId().toUpperCase(Locale.US));
						deviceKey.setPairedDevice(device.getPairedNumber());
						List<String> keys = new ArrayList<String>();
						for (DmKey key : device.getKeys())
						{
							keys.add(key.getCode());
						}
						deviceKey.setKeys(keys);
						deviceDataParser.onHytertiaryDeviceKey(nextContext, info, deviceKey);
					}
					else if ("dataConcentrator".equals(reader.getLocalName()))
					{
						DmDevices.DataConcentrator device = DefaultSerializerDeserializer.DESERIALIZER_NOVALID.read(DmDevices.DataConcentrator.class, reader, false);
						IzarDeviceKey deviceKey = new IzarDeviceKey();
						// Data concentrators have no paired device, unlike devices above.
						deviceKey.setDeviceId(device.getDataConcentratorId().toUpperCase(Locale.US));
						List<String> keys = new ArrayList<String>();
						for (DmKey key : device.getKeys())
						{
							keys.add(key.getCode());
						}
						deviceKey.setKeys(keys);
						deviceDataParser.onHytertiaryDeviceKey(nextContext, info, deviceKey);
					}
					else
					{
						break;
					}
					// As in the meter-data loop, the cursor is moved to the next tag when
					// deserialization left it on a non-start event. The loop ends once no events
					// remain.
					if (!reader.isStartElement())
					{
						if (reader.hasNext())
						{
							reader.nextTag();
						}
						else
						{
							doLoop = false;
						}
					}
				}
				while (doLoop);
			}
			else if ("default".equals(reader.getLocalName()))
			{
			    // A single default element is read, and all its key codes go to the parser in one
			    // call.
			    DmEDN.Default defaultKey = DefaultSerializerDeserializer.DESERIALIZER_NOVALID.read(DmEDN.Default.class, reader, false);
			    IzarDefaultKeys keys = new IzarDefaultKeys();
			    for (DmKey key : defaultKey.getKeys())
			    {
			        keys.addKey(key.getCode());
			    }
			    deviceDataParser.onHytertiaryDefaultKey(nextContext, info, keys);
			}
			LOG.info("Got a edn");
		}
		catch (XMLStreamException ex)
		{
			throw new IOException(ex);
		}
	}

	/**
	 * Public so the header can be read without dispatch. The first nextTag moves onto either the
	 * info element or the package element.
	 */
	public IzarDataPackageInfo extractDataPackageInfo(XMLStreamReader reader) throws XMLStreamException
	{
		reader.nextTag();
		IzarDataPackageInfo info;
		if ("info".equals(reader.getLocalName()))
		{
			info = extractHyTertiaryInfo(reader);
			// After the info element is consumed, one more nextTag moves onto the package element
			// when the cursor is not already on a start element.
			if (!reader.isStartElement())
			{
				reader.nextTag();
			}
		}
		else
		{ 
			// Without an info element, the package info keeps its defaults except for schema and
			// content type.
			info = new IzarDataPackageInfo();
		}
		info.setDataSchema(EnumTi2Schema.VERSION_2R5);
		// The content type comes solely from the local name of the element under the cursor.
		info.setContentType(EnumHyTertiaryType.of(reader.getLocalName()));
		return info;
	}

	private IzarDataPackageInfo extractHyTertiaryInfo(XMLStreamReader reader) throws XMLStreamException
	{
		IzarDataPackageInfo info = new IzarDataPackageInfo();
		DmInfo eltInfo = DefaultSerializerDeserializer.DESERIALIZER_NOVALID.read(DmInfo.class, reader, false);
		// A null deserialization result yields an info with only default values.
		if (eltInfo != null)
		{
			info.setSourceUid(eltInfo.getSrc());
			info.setTargetUid(eltInfo.getTarget());
			info.setTimestamp(eltInfo.getTime());
			info.setSourceType(eltInfo.getSrcType());
			info.setSourceTypeDesc(eltInfo.getTypeDescription());
			info.setSourceName(eltInfo.getCustomizedName());
			info.setSourceVersionHw(eltInfo.getHardwareVersion());
			info.setSourceVersionSw(eltInfo.getSoftwareVersion());
			info.setSourceSn(eltInfo.getSerialNo());
			info.setMessageUid(eltInfo.getMessageUID());
			info.setWayOfLife(eltInfo.getWayOfLife());
		}
		return info;
	}
	
}
