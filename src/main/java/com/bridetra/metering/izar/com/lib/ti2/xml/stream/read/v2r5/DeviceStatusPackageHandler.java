/*
 * Reads one device status package (DSP) from an XML stream and reports it to the caller's device
 * data parser as one of two results. A DSP without tour entries becomes system diagnostics, built
 * from the device-info blocks named "static", "statistics", "settings" and "status" and the
 * position. A DSP with tour entries becomes a mobile device status carrying the software version,
 * software build, position and one tour record per entry. The callback supplies both the parser
 * and the context passed to it, and every failure reaches the caller as an IOException.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.v2r5;

import com.bridetra.metering.izar.com.lib.common.DefaultSerializerDeserializer;
import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.Ti2TimeConverter;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmDSP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmPositionWgs84;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmTaggedValue;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmTaggedValues;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmTourInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.IzarDataPackageInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.DeviceDataParser;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.IDataStreamCallback;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataContext;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.Wgs84Position;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.device.IzarSystemDiagnostics;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarSemanticMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.semantic.IzarSemanticEvent;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.mobile.EnumIzarTourStatus;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.mobile.IzarMobileDeviceStatus;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.mobile.IzarTourInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLStreamReader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public class DeviceStatusPackageHandler
{
    private static final Logger LOG = LoggerFactory.getLogger(MeterDataPackagesHandler.class.getSimpleName());

    /**
     * Shared instance; the class keeps no per-call state in fields, so one instance can serve
     * every call.
     */
    public static final DeviceStatusPackageHandler INSTANCE = new DeviceStatusPackageHandler();

    public <T extends IzarDataContext> void readDsp(final T dataContext,
            final XMLStreamReader reader,
            final IDataStreamCallback<T> streamCallback,
            final IzarDataPackageInfo hyTertiaryInfo)
            throws IOException
    {
        try
        {
            LOG.debug("Parse DSP starting");

            // Consumes the DSP element at the reader's current position and maps it onto the DmDSP
            // entity.
            final DmDSP dsp = DefaultSerializerDeserializer.DESERIALIZER_NOVALID.read(DmDSP.class, reader, false);

            // The parser and its context are fetched before the null check, so this happens even
            // when the DSP is null and nothing is reported.
            final DeviceDataParser<T> deviceDataParser = streamCallback.getDeviceDataParser(dataContext, hyTertiaryInfo);
            final T nextContext = deviceDataParser.getParserSpecificContext(dataContext, hyTertiaryInfo);

            if (dsp != null)
            {
                // The branch depends only on whether any tour entry exists: a DSP with zero
                // entries goes to diagnostics, while one with, say, two entries becomes a device
                // status with two tour records.
                if ((dsp.getTourStatus() == null) || (dsp.getTourStatus().isEmpty()))
                {
                    // no tour status, report as system diagnostics

                    final long timestampMillis = Ti2TimeConverter
                            .getMillisecondsFromTi2TimeSeconds(hyTertiaryInfo.getTimestamp());
                    // The diagnostics and their dynamic data both get the same millisecond
                    // timestamp, converted from the package's Ti2 time in seconds.
                    final IzarSystemDiagnostics diagnostics = new IzarSystemDiagnostics(timestampMillis);

                    final IzarSemanticMeterData dynamicData = new IzarSemanticMeterData(hyTertiaryInfo.getDataSchema());

                    dynamicData.setDeviceId(hyTertiaryInfo.getSourceUid());
                    dynamicData.setTimestamp(timestampMillis);

                    diagnostics.setDynamicSystemData(dynamicData);

                    // Block names were trimmed when grouped, so a block named " static " is found
                    // here as "static"; blocks with any other name are ignored in this branch.
                    final Map<String, Map<String, DmTaggedValue>> taggedValues = extractTaggedValues(dsp.getDeviceInfo());

                    final Map<String, DmTaggedValue> infoStatic = taggedValues.get("static");
                    if (infoStatic != null)
                    {
                        for (final DmTaggedValue value : infoStatic.values())
                        {
                            DiagnosticDataPackageHandler.parseStaticMetaData(diagnostics, value);
                        }
                    }

                    final Map<String, DmTaggedValue> deviceStatistics = taggedValues.get("statistics");
                    if (deviceStatistics != null)
                    {
                        for (final DmTaggedValue value : deviceStatistics.values())
                        {
                            DiagnosticDataPackageHandler.parseDynamicMetaData(dynamicData, value);
                        }
                    }

                    final Map<String, DmTaggedValue> deviceSettings = taggedValues.get("settings");
                    if (deviceSettings != null)
                    {
                        for (final DmTaggedValue value : deviceSettings.values())
                        {
                            diagnostics.addAdditionalData(value.getKey(), value.getValue());
                            // The key compared here is the raw, untrimmed one, so a key such as
                            // "status.msg " is stored as additional data but produces no event.
                            if ("status.msg".equals(value.getKey()))
                            {
                                dynamicData.addEvent(new IzarSemanticEvent(value.getValue()));
                            }
                        }
                    }

                    final Map<String, DmTaggedValue> deviceStatus = taggedValues.get("status");
                    if (deviceStatus != null)
                    {
                        for (final DmTaggedValue value : deviceStatus.values())
                        {
                            // The status block only feeds additional data and, unlike the settings
                            // block, never creates events.
                            diagnostics.addAdditionalData(value.getKey(), value.getValue());
                        }
                    }

                    // A DSP without a position leaves the current position null.
                    diagnostics.setCurrentPosition(convertPosition(dsp.getPosition()));

                    deviceDataParser.onHytertiarySystemDiagnostics(nextContext, hyTertiaryInfo, diagnostics);
                }
                else
                {
                    // This branch reads only "sw.version" and "sw.build" from the static block;
                    // the other blocks are not used here.
                    final IzarMobileDeviceStatus status = new IzarMobileDeviceStatus(hyTertiaryInfo);

                    final Map<String, Map<String, DmTaggedValue>> taggedValues = extractTaggedValues(dsp.getDeviceInfo());
                    final Map<String, DmTaggedValue> infoStatic = taggedValues.get("static");
                    if (infoStatic != null)
                    {
                        status.setSoftwareVersion(extractValueString("sw.version", infoStatic));
                        status.setSoftwareBuildNumber(extractValueString("sw.build", infoStatic));
                    }

                    status.setPosition(convertPosition(dsp.getPosition()));

                    // add tour info
                    if (dsp.getTourStatus() != null)
                    {
                        // Adds one tour record per entry, in the order the DSP lists them.
                        for (final DmTourInfo tour : dsp.getTourStatus())
                        {
                            status.addTourInfo(convertTourInfo(tour));
                        }
                    }

                    deviceDataParser.onHytertiaryDeviceStatus(nextContext, hyTertiaryInfo, status);
                }
            }

            LOG.debug("Parse DSP finished");
        }
        catch (final Exception ex)
        {
            // Wraps everything, including deserialization errors, unknown tour states and
            // exceptions from the parser callbacks, so callers only ever have to handle
            // IOException.
            throw new IOException(ex);
        }
    }

    /**
     * Returns null both when the key is absent from the block and when the stored entry's value is
     * null.
     */
    private String extractValueString(final String name, final Map<String, DmTaggedValue> block)
    {
        final DmTaggedValue value = block.get(name);

        return value == null ? null : value.getValue();

    }

    // groups the tagged values by trimmed block name, then by trimmed key
    private static Map<String, Map<String, DmTaggedValue>> extractTaggedValues(final List<DmTaggedValues> deviceInfo)
    {
        // A null device-info list yields an empty map, so every block lookup by the caller returns
        // null and is skipped.
        final Map<String, Map<String, DmTaggedValue>> result = new HashMap<>();
        if (deviceInfo != null)
        {
            for (final DmTaggedValues info : deviceInfo)
            {
                // Blocks whose names trim to the same string collide: for "static" followed by "
                // static", the second block's map replaces the first one entirely rather than
                // merging.
                final String block = StringUtils.trimToEmpty(info.getName());
                final Map<String, DmTaggedValue> blockData = new HashMap<>();

                for (final DmTaggedValue value : info.getMetaData())
                {
                    // A null key trims to "", and when two entries in one block trim to the same
                    // key, the later entry wins.
                    final String key = StringUtils.trimToEmpty(value.getKey());

                    blockData.put(key, value);
                }
                result.put(block, blockData);
            }
        }
        return result;
    }

    private Wgs84Position convertPosition(final DmPositionWgs84 pos)
    {
        Wgs84Position result;
        if (pos == null)
        {
            result = null;
        }
        else
        {
            // Elevation, latitude and longitude are copied as-is, with no conversion of units or
            // range.
            result = new Wgs84Position();

            result.setElevation(pos.getElevation());
            result.setLatitude(pos.getLatitude());
            result.setLongitude(pos.getLongitude());
        }
        return result;
    }

    private IzarTourInfo convertTourInfo(final DmTourInfo tour)
    {
        final IzarTourInfo result = new IzarTourInfo();
        result.setAlarmCount(tour.getAlarmCount());
        result.setReadCount(tour.getReadCount());
        // Maps the entity's status onto the API enum by constant name, so a name missing from
        // EnumIzarTourStatus throws IllegalArgumentException, and a null status throws
        // NullPointerException; readDsp wraps either one in an IOException.
        result.setStatus(EnumIzarTourStatus.valueOf(tour.getStatus().name()));
        result.setStorageId(tour.getStorageId());
        result.setTotalCount(tour.getTotalCount());
        result.setTourName(tour.getTourName());
        return result;
    }
}
