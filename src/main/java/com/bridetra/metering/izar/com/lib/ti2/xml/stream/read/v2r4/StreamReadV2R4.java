/*
 * Reads one TI2 V2R4 data package from an XMLStreamReader and routes its content to
 * caller-supplied callbacks. read first pulls the optional info header and the content type
 * through extractDataPackageInfo, stores the content type on the context, and asks the callback
 * which callback should handle the package. It then dispatches by content type. Meter-data
 * packages go to MeterDataPackagesHandler, acknowledgement packages become an
 * IzarActionAcknowledge, and reading-request packages become an IzarOnDemandReadingRequest. Any
 * other type is reported as unknown payload. The returned package info carries a parseable flag
 * recording whether a handler accepted the package.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.v2r4;

import com.bridetra.metering.izar.com.lib.common.DefaultSerializerDeserializer;
import com.bridetra.metering.izar.com.lib.mbus.head.utils.DeviceIdConverter;
import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.Ti2TimeConverter;
import com.bridetra.metering.izar.com.lib.ti2.xml.stream.util.ParsingUtils;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmAAP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmInfo;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmOption;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmRDP;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.IzarDataPackageInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.action.EnumIzarAction;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.action.IzarActionAcknowledge;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.FullPackageParser;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.IDataStreamCallback;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.EnumDataSecurityLevel;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.EnumIzarStatus;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataContext;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarOnDemandReadingRequest;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumHyTertiaryType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Reads TI2 V2R4 data packages from a stream.
 */
public final class StreamReadV2R4 {

    /**
     * The logger is named by the simple class name, not the fully qualified one.
     */
    private static final Logger LOG = LoggerFactory.getLogger(StreamReadV2R4.class.getSimpleName());

    public static final StreamReadV2R4 INSTANCE = new StreamReadV2R4();

    /**
     * Ctor.
     */
    private StreamReadV2R4() {
        // singleton
    }

    /**
     * The reader must sit before the package's first start tag, because extractDataPackageInfo
     * begins with nextTag; level is only handed to onHytertiaryData.
     */
    public <T extends IzarDataContext> IzarDataPackageInfo read(T context, XMLStreamReader reader, IDataStreamCallback<T> callback, EnumDataSecurityLevel level) throws IOException {

        try {

            // grab metadata, content type etc
            final IzarDataPackageInfo hyTertiaryInfo = extractDataPackageInfo(reader);

            final EnumHyTertiaryType dataPackage = hyTertiaryInfo.getContentType();
            // share contenttype and push down to parser
            context.setContentType(dataPackage);

            // invoke on hytertiaryData
            IDataStreamCallback<T> callbackToUse = callback.onHytertiaryData(context, hyTertiaryInfo, level);

            // A null callback means nobody handles this package; its content is left unread on the
            // reader.
            if (callbackToUse != null) {
                // The flag is set before dispatch so that only the failing paths, here or inside
                // the meter-data handler, need to clear it.
                hyTertiaryInfo.setParseable(true);

                // select content type specifics
                switch (dataPackage) {
                    case ADP:
                    case MDP:
                    case RPP:
                        MeterDataPackagesHandler.INSTANCE.readMeterData(context, reader, callbackToUse, hyTertiaryInfo);
                        break;
                    case AAP:
                        readAap(context, reader, callbackToUse, hyTertiaryInfo);
                        break;
                    case RDP:
                        readRdp(context, reader, callbackToUse, hyTertiaryInfo);
                        break;
                    // Unknown types are not consumed either; the reader stays on the package
                    // element.
                    default:
                        LOG.info("Unsupported HyTertiary content : {}", dataPackage);
                        callbackToUse.onHytertiaryUnknownPayload(context, hyTertiaryInfo);
                        hyTertiaryInfo.setParseable(false);
                        break;
                }
            } else {
                LOG.error("Cannot process HyTertiaryData. Got no suitable callback for version {}", hyTertiaryInfo.getDataSchema());
                hyTertiaryInfo.setParseable(false);
            }


            // The info is returned even when it is not parseable, so the caller can inspect the
            // schema, content type and flag.
            return hyTertiaryInfo;


        } catch (XMLStreamException ex) {
            throw new IOException(ex);
        }

    }

    /**
     * Deserializes the whole reading-request element into DmRDP and translates it into an
     * IzarOnDemandReadingRequest for the full-package parser. A null deserialization result
     * produces no callback.
     */
    private <T extends IzarDataContext> void readRdp(T context, XMLStreamReader reader, IDataStreamCallback<T> callback, IzarDataPackageInfo hyTertiaryInfo) throws IOException {

        try {
            DmRDP rdp =
                    DefaultSerializerDeserializer.DESERIALIZER_NOVALID.read(DmRDP.class, reader, false);

            if (rdp != null) {
                FullPackageParser<T> fullPackageParser = callback.getFullPackageParser(context, hyTertiaryInfo);
                // As in the meter-data path, the parser receives its own context rather than the
                // incoming one.
                T nextContext = fullPackageParser.getParserSpecificContext(context, hyTertiaryInfo);

                // now copy all the required values to the on-demand reading request
                IzarOnDemandReadingRequest izarOnDemandReadingRequest = new IzarOnDemandReadingRequest(hyTertiaryInfo);
                IzarOnDemandReadingRequest.ContentType contentType = ParsingUtils.convert(rdp.getContentType(), IzarOnDemandReadingRequest.ContentType.class);
                izarOnDemandReadingRequest.setContentType(contentType);

                String actualityTi2Time = rdp.getDataActuality();
                // When no data actuality is given, the minimum timestamp stays 0.
                long minimumTimestamp = 0;
                if (actualityTi2Time != null) {
                    // The TI2 time is given in seconds and stored in milliseconds.
                    minimumTimestamp = Ti2TimeConverter.getMillisecondsFromTi2TimeSeconds(actualityTi2Time);
                }
                izarOnDemandReadingRequest.setMinimumTimestamp(minimumTimestamp);

                List<String> deviceIdsHex = rdp.getDeviceIds();
                if (deviceIdsHex != null) {
                    // Sized for the input; the list ends shorter when some ids fail to convert.
                    List<String> tertiaryIds = new ArrayList<>(deviceIdsHex.size());
                    for (String idsHex : deviceIdsHex) {
                        try {
                            tertiaryIds.add(DeviceIdConverter.INSTANCE.deviceIdHex2DeviceId(idsHex));
                        } catch (UnsupportedEncodingException e) {
                            // A failed conversion drops only that id; the remaining ids are still
                            // converted and added.
                            LOG.warn("Unsupported deviceIdHex: {} -- skipping.", idsHex);
                        }
                    }
                    // Identifiers are added only when the element lists device ids; otherwise the
                    // request carries none.
                    izarOnDemandReadingRequest.addRequestIdentifiers(tertiaryIds);
                }

                fullPackageParser.onOnDemandReadingRequest(nextContext, hyTertiaryInfo, izarOnDemandReadingRequest);

            }

        } catch (Exception ex) {
            throw new IOException(ex);
        }
    }


    /**
     * Builds an IzarActionAcknowledge from an acknowledgement element and passes it straight to
     * the callback with the original context; no parser or parser-specific context is involved.
     */
    private <T extends IzarDataContext> void readAap(T context, XMLStreamReader reader, IDataStreamCallback<T> callback, IzarDataPackageInfo hyTertiaryInfo) throws IOException {

        try {

            DmAAP aap =
                    DefaultSerializerDeserializer.DESERIALIZER_NOVALID.read(DmAAP.class, reader, false);

            if (aap != null) {
                IzarActionAcknowledge ack = new IzarActionAcknowledge(hyTertiaryInfo);
                // Action and status are mapped by the constant name of the deserialized enum, so
                // both enum sets must share those names.
                ack.setAction(EnumIzarAction.getFromCode(aap.getAction().name()));
                ack.setStatus(EnumIzarStatus.getFromCode(aap.getStatus().name()));
                ack.addLogs(aap.getLogs());
                ack.addInfos(aap.getInfos());
                for (DmOption opt : aap.getOptions()) {
                    // trimToEmpty turns a null name or value into an empty string and strips
                    // surrounding whitespace, so " mode " is stored as "mode".
                    ack.getOptions().put(StringUtils.trimToEmpty(opt.getName()), StringUtils.trimToEmpty(opt.getValue()));
                }
                callback.onHytertiaryAcknowledge(context, hyTertiaryInfo, ack);
            }

        } catch (Exception ex) {
            throw new IOException(ex);
        }
    }

    /**
     * Moves to the first start tag and reads the {@link IzarDataPackageInfo} and the content type.
     *
     * @param reader the source to read from
     * @return the package info with schema and content type set
     * @throws XMLStreamException any reading error
     */
    public IzarDataPackageInfo extractDataPackageInfo(XMLStreamReader reader) throws XMLStreamException {
        // move to the first start tag
        reader.nextTag();

        // an optional info element carries the package metadata
        final IzarDataPackageInfo hyTertiaryInfo;
        // The info header is optional; when present, it precedes the element that names the
        // content type.
        if ("info".equals(reader.getLocalName())) {
            hyTertiaryInfo = extractHyTertiaryInfo(reader);
            // Reading the info element may leave the reader off a start element, so it advances to
            // the next tag, which is expected to be the package element.
            if (!reader.isStartElement()) {
                reader.nextTag();
            }
        } else {
            hyTertiaryInfo = new IzarDataPackageInfo();
        }
        // The schema is always set to 2R4 here, whether or not an info header was present.
        hyTertiaryInfo.setDataSchema(EnumTi2Schema.VERSION_2R4);
        // The content type comes from the local name of the element the reader now sits on.
        hyTertiaryInfo.setContentType(EnumHyTertiaryType.of(reader.getLocalName()));
        return hyTertiaryInfo;
    }

    /**
     * Reads a {@link DmInfo} from the streamreader to an IzarDataPackageInfo
     *
     * @param reader the source to read from
     * @return the Info partially deserialized into an {@link IzarDataPackageInfo}
     * @throws XMLStreamException any mapping error
     */
    private IzarDataPackageInfo extractHyTertiaryInfo(XMLStreamReader reader) throws XMLStreamException {
        // If deserialization yields null, this empty info is returned, so the caller never
        // receives null.
        IzarDataPackageInfo info = new IzarDataPackageInfo();
        DmInfo eltInfo = DefaultSerializerDeserializer.DESERIALIZER_NOVALID.read(DmInfo.class, reader, false);
        if (eltInfo != null) {
            // Only these DmInfo fields are copied; anything else in the element is dropped.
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
