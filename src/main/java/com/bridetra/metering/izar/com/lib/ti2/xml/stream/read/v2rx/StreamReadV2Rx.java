/*
 * Reads one data package from a StAX reader and hands its content to a caller-supplied callback.
 * extractDataPackageInfo moves to the first element, turns an optional info header into an
 * IzarDataPackageInfo, and takes the content type from the name of the element that follows. read
 * then asks the callback which callback should handle the package and dispatches by content type,
 * either to a handler singleton or to one of the private readers here. Those private readers bind
 * an element with the non-validating deserializer and pass a converted bean to the callback. Each
 * step relies on the reader cursor that the previous step left, and XML errors surface as
 * IOException.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.v2rx;

import com.bridetra.metering.izar.com.lib.common.DefaultSerializerDeserializer;
import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.Ti2TimeConverter;
import com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.v2rx.handlers.DeviceStatusPackageHandler;
import com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.v2rx.handlers.ExtraDataHandler;
import com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.v2rx.handlers.MeterDataPackagesHandler;
import com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.v2rx.handlers.TourProtocolPackageHandler;
import com.bridetra.metering.izar.com.lib.ti2.xml.stream.util.ParsingUtils;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.DmAAP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.DmDevices;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.DmEDN;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.DmInfo;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.DmKey;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.DmOption;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmRDP;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.IzarDataPackageInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.action.EnumIzarAction;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.action.IzarActionAcknowledge;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.DeviceDataParser;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.FullPackageParser;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.IDataStreamCallback;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.EnumDataSecurityLevel;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.EnumIzarStatus;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataContext;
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
 * Holds only the logger and the shared INSTANCE, so all per-package state travels in the method
 * arguments and the reader.
 */
public final class StreamReadV2Rx {

    private static final Logger LOG = LoggerFactory.getLogger(StreamReadV2Rx.class.getSimpleName());

    public static final StreamReadV2Rx INSTANCE = new StreamReadV2Rx();

    private StreamReadV2Rx() {

    }

    /**
     * Expects the reader to sit before the package's first child element, because
     * extractDataPackageInfo starts with nextTag. The returned info is marked parseable only when
     * the callback yields a handler and the content type is one of the dispatched cases.
     */
    public <T extends IzarDataContext> IzarDataPackageInfo read(T context, XMLStreamReader reader, IDataStreamCallback<T> callback, EnumDataSecurityLevel level, EnumTi2Schema schema) throws IOException {

        try {

            IzarDataPackageInfo hyTertiaryInfo = extractDataPackageInfo(reader, schema);

            EnumHyTertiaryType dataPackage = hyTertiaryInfo.getContentType();
            // The content type is stored on the context before onHytertiaryData runs, so the
            // callback's choice can depend on it.
            context.setContentType(dataPackage);

            // A null result means no callback fits this schema, so the payload is left unread.
            IDataStreamCallback<T> callbackToUse = callback.onHytertiaryData(context, hyTertiaryInfo, level);
            if (callbackToUse != null) {
                // The flag is set before dispatch because a handler failure throws instead of
                // returning the info.
                hyTertiaryInfo.setParseable(true);

                switch (dataPackage) {
                // All three meter data content types share one handler.
                case ADP:
                case MDP:
                case RPP:
                    MeterDataPackagesHandler.INSTANCE.readMeterData(context, reader, callbackToUse, hyTertiaryInfo);
                    break;
                case AAP:
                    readAap(context, reader, callbackToUse, hyTertiaryInfo);
                    break;

                case DSP:
                    DeviceStatusPackageHandler.INSTANCE.readDsp(context, reader, callbackToUse, hyTertiaryInfo);
                    break;

                case EDN:
                    readEdn(context, reader, callbackToUse, hyTertiaryInfo);
                    break;

                // Both tour content types go to the same tour protocol handler.
                case TDP:
                case TPP:
                    TourProtocolPackageHandler.INSTANCE.readTpp(context, reader, callbackToUse, hyTertiaryInfo);
                    break;

                case XPP:
                    ExtraDataHandler.INSTANCE.parseXpp(context, reader, callbackToUse, hyTertiaryInfo);
                    break;

                case RDP:
                    readRdp(context, reader, callbackToUse, hyTertiaryInfo);
                    break;

                // Unknown content is reported to the callback and marked not parseable, and the
                // reader is not moved past that element.
                default:
                    LOG.info("Unsupported HyTertiary content : {}", dataPackage);
                    callbackToUse.onHytertiaryUnknownPayload(context, hyTertiaryInfo);
                    hyTertiaryInfo.setParseable(false);
                    break;
                }
            } else {
                LOG.error("Cannot process HyTertiaryData. Got no suitable callback for version {}",
                        hyTertiaryInfo.getDataSchema());
                hyTertiaryInfo.setParseable(false);
            }

            return hyTertiaryInfo;

        } catch (XMLStreamException ex) {
            // Only XMLStreamException is wrapped here, so runtime exceptions from handlers or the
            // callback pass through unchanged.
            throw new IOException(ex);
        }
    }

    /**
     * Binds the on-demand reading request element and reports it through the full package parser
     * and its parser-specific context. A null binding reports nothing. Any exception, including
     * runtime ones, is rethrown as IOException.
     */
    private <T extends IzarDataContext> void readRdp(T context, XMLStreamReader reader, IDataStreamCallback<T> callback, IzarDataPackageInfo info) throws IOException {
        try {
            DmRDP rdp = DefaultSerializerDeserializer.DESERIALIZER_NOVALID.read(DmRDP.class, reader, false);

            if (rdp != null) {

                FullPackageParser<T> fullPackageParser = callback.getFullPackageParser(context, info);
                T nextContext = fullPackageParser.getParserSpecificContext(context, info);

                IzarOnDemandReadingRequest izarOnDemandReadingRequest = new IzarOnDemandReadingRequest(info);

                IzarOnDemandReadingRequest.ContentType contentType = ParsingUtils.convert(rdp.getContentType(), IzarOnDemandReadingRequest.ContentType.class);
                izarOnDemandReadingRequest.setContentType(contentType);

                String actualityTi2Time = rdp.getDataActuality();
                // When dataActuality is absent, the minimum timestamp stays 0. Otherwise the TI2
                // time in seconds is converted to epoch milliseconds.
                long minimumTimestamp = 0;
                if (actualityTi2Time != null) {
                    minimumTimestamp = Ti2TimeConverter.getMillisecondsFromTi2TimeSeconds(actualityTi2Time);
                }
                izarOnDemandReadingRequest.setMinimumTimestamp(minimumTimestamp);

                List<String> deviceIdsHex = rdp.getDeviceIds();
                // Device identifiers are added as read, and only when the list is present.
                if (deviceIdsHex != null) {
                    izarOnDemandReadingRequest.addRequestIdentifiers(deviceIdsHex);
                }

                fullPackageParser.onOnDemandReadingRequest(nextContext, info, izarOnDemandReadingRequest);
            }

        } catch (Exception ex) {
            throw new IOException(ex);
        }
    }

    /**
     * Turns an action acknowledge package into an IzarActionAcknowledge. Action and status are
     * looked up by the bound enum constant names, and the result is sent to
     * onHytertiaryAcknowledge. Any exception is rethrown as IOException.
     */
    private <T extends IzarDataContext> void readAap(T context, XMLStreamReader reader, IDataStreamCallback<T> callback, IzarDataPackageInfo info) throws IOException {

        try {
            DmAAP aap = DefaultSerializerDeserializer.DESERIALIZER_NOVALID.read(DmAAP.class, reader, false);

            if (aap != null) {
                IzarActionAcknowledge ack = new IzarActionAcknowledge(info);
                ack.setAction(EnumIzarAction.getFromCode(aap.getAction().name()));
                ack.setStatus(EnumIzarStatus.getFromCode(aap.getStatus().name()));
                ack.addLogs(aap.getLogs());
                ack.addInfos(aap.getInfos());
                for (DmOption opt : aap.getOptions()) {
                    // trimToEmpty turns a null name or value into "" and strips surrounding
                    // whitespace, so " mode " is stored as "mode".
                    ack.getOptions().put(StringUtils.trimToEmpty(opt.getName()), StringUtils.trimToEmpty(opt.getValue()));
                }

                callback.onHytertiaryAcknowledge(context, info, ack);

            }

        } catch (Exception ex) {
            throw new IOException(ex);
        }
    }

    /**
     * Expects the EDN element to be current. nextTag moves to its first child, which is either a
     * devices list or a default key block. The device data parser is fetched before that check, so
     * it is requested even when neither child is found.
     */
    private <T extends IzarDataContext> void readEdn(T context, XMLStreamReader reader, IDataStreamCallback<T> callback, IzarDataPackageInfo info) throws IOException {

        try {

            reader.nextTag();

            DeviceDataParser<T> deviceDataParser = callback.getDeviceDataParser(context, info);
            T nextContext = deviceDataParser.getParserSpecificContext(context, info);

            if ("devices".equals(reader.getLocalName())) {
                reader.nextTag();

                // Each iteration binds one device or data concentrator. The loop ends at the first
                // element with any other name, which includes the closing devices tag, or when the
                // stream has no more events.
                LOOP: do {
                    if ("device".equals(reader.getLocalName())) {
                        DmDevices.Device device = DefaultSerializerDeserializer.DESERIALIZER_NOVALID.read(DmDevices.Device.class, reader, false);

                        IzarDeviceKey deviceKey = new IzarDeviceKey();
                        // Upper-casing with Locale.US makes "a1b2" become "A1B2" whatever the
                        // default locale is.
                        deviceKey.setDeviceId(device.getDeviceId().toUpperCase(Locale.US));
                        deviceKey.setPairedDevice(device.getPairedNumber());

                        List<String> keys = new ArrayList<>();
                        for (DmKey key : device.getKeys()) {
                            keys.add(key.getCode());
                        }
                        deviceKey.setKeys(keys);

                        deviceDataParser.onHytertiaryDeviceKey(nextContext, info, deviceKey);
                    } else if ("dataConcentrator".equals(reader.getLocalName())) {
                        // Data concentrators produce the same key bean as devices but without a
                        // paired device.
                        DmDevices.DataConcentrator device = DefaultSerializerDeserializer.DESERIALIZER_NOVALID.read(DmDevices.DataConcentrator.class, reader, false);

                        IzarDeviceKey deviceKey = new IzarDeviceKey();
                        deviceKey.setDeviceId(device.getDataConcentratorId().toUpperCase(Locale.US));

                        List<String> keys = new ArrayList<>();
                        for (DmKey key : device.getKeys()) {
                            keys.add(key.getCode());
                        }
                        deviceKey.setKeys(keys);

                        deviceDataParser.onHytertiaryDeviceKey(nextContext, info, deviceKey);
                    } else {
                        break LOOP;
                    }

                    // The deserializer can leave the cursor on whitespace or an end tag. nextTag
                    // skips to the next start or end element so the name checks above see an
                    // element.
                    if (!reader.isStartElement()) {
                        if (reader.hasNext()) {
                            reader.nextTag();
                        } else {
                            break LOOP;
                        }
                    }
                } while (true);

            } else if ("default".equals(reader.getLocalName())) {
                // A default block yields default keys that are not tied to any device identifier.
                DmEDN.Default defaultKey = DefaultSerializerDeserializer.DESERIALIZER_NOVALID.read(DmEDN.Default.class,
                                reader, false);

                IzarDefaultKeys keys = new IzarDefaultKeys();
                for (DmKey key : defaultKey.getKeys()) {
                    keys.addKey(key.getCode());
                }

                deviceDataParser.onHytertiaryDefaultKey(nextContext, info, keys);
            }

            LOG.info("Got a edn");

        } catch (XMLStreamException ex) {
            throw new IOException(ex);
        }
    }

    /**
     * Public so the header can be read on its own. Whether or not an info element exists, the
     * schema is always set and the content type comes from the local name of the element where the
     * cursor stops. Without an info element, the header fields stay empty.
     */
    public IzarDataPackageInfo extractDataPackageInfo(XMLStreamReader reader, EnumTi2Schema schema) throws XMLStreamException {
        reader.nextTag();

        IzarDataPackageInfo hyTertiaryInfo;
        if ("info".equals(reader.getLocalName())) {
            hyTertiaryInfo = extractHyTertiaryInfo(reader);
            // After the info element is bound, the cursor may rest past it. nextTag moves to the
            // package content element whose name sets the content type, and it throws
            // XMLStreamException if non-whitespace text comes first.
            if (!reader.isStartElement()) {
                reader.nextTag();
            }
        } else {
            hyTertiaryInfo = new IzarDataPackageInfo();
        }

        hyTertiaryInfo.setDataSchema(schema);
        hyTertiaryInfo.setContentType(EnumHyTertiaryType.of(reader.getLocalName()));

        return hyTertiaryInfo;
    }

    /**
     * Copies each bound header field onto a new info object, and a null binding returns that
     * object unfilled.
     */
    private IzarDataPackageInfo extractHyTertiaryInfo(XMLStreamReader reader) throws XMLStreamException {
        IzarDataPackageInfo info = new IzarDataPackageInfo();
        DmInfo eltInfo = DefaultSerializerDeserializer.DESERIALIZER_NOVALID.read(DmInfo.class, reader, false);

        if (eltInfo != null) {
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
