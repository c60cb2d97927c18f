/*
 * Parses the legacy V1.x form of an XML data package from a StAX reader and passes the results to
 * a caller-supplied callback. read first builds an IzarDataPackageInfo from an optional leading
 * info element and asks the callback for a handler; for ADP or MDP content it dispatches to
 * readMdp. readMdp either streams each md element through a MeterDataParser, batching reports
 * through a MeterDataNotifier, or, for tour data, rewinds the buffered stream and hands the raw
 * bytes to a tour parser. Manual readings are grouped per device id and reported only after all md
 * elements are read. The reader is advanced in place, so where it ends depends on the document.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.legacy;

import com.bridetra.metering.izar.com.lib.common.DefaultSerializerDeserializer;
import com.bridetra.metering.izar.com.lib.common.MeterDataNotifier;
import com.bridetra.metering.izar.com.lib.mbus.head.MBusMeterDataFactory;
import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.Ti2TimeConverter;
import com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.meterdata.MeterDataService;
import com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity.Man;
import com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity.Md;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity.DmReceptionValueType;
import com.bridetra.metering.izar.module.common.api.v1r0.EnumTelegramType;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.IzarDataPackageInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.CallbackResult;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.IDataStreamCallback;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.MeterDataParser;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.EnumDataSecurityLevel;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataContext;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarMBusMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.legacy.IzarLegacyManualMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.legacy.ManualTelegram;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.legacy.ManualTelegramData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.legacy.ManualTelegramValue;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumHyTertiaryType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.IDataSchema;

import izar.apache.commons.io.IOUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Holds no instance fields, so all per-call state lives in method locals and in the reader,
 * context and info objects passed in.
 */
public final class StreamReadV1Rx {

    /**
     * Unique instance
     */
    public static final StreamReadV1Rx INSTANCE = new StreamReadV1Rx();

    /**
     * Internal logger
     */
    private static final Logger LOG = LoggerFactory.getLogger(StreamReadV1Rx.class.getSimpleName());

    /** Private Constructor. Only a single instance of this class is intended to exist */
    private StreamReadV1Rx() {
        // should not need to initialize
    }

    /**
     * Read HyTertiary V1.x data into <code>callback</code>.
     *
     * Important: This method modifies <code>XMLStreamReader reader</code>'s state. After return it's in an arbitrary
     * position in the stream.
     *
     * @throws java.io.IOException if the XML stream cannot be read
     */
    public <T extends IzarDataContext> IzarDataPackageInfo read(T context, final XMLStreamReader reader,
            final BufferedInputStream stream, IDataStreamCallback<T> callback, IDataSchema<?> schema,
            EnumDataSecurityLevel level) throws IOException {
        // An XMLStreamException from any step, including the nested reads, is wrapped in
        // IOException, so callers handle one checked exception type.
        try {

            final IzarDataPackageInfo hyTertiaryInfo = extractDataPackageInfo(reader, schema);

            // The callback chooses which callback handles this package, and may return itself; a
            // null return means there is no handler for this schema version, and the package is
            // then marked not parseable.
            final IDataStreamCallback<T> callbackToUse = callback.onHytertiaryData(context, hyTertiaryInfo, level);
            if (callbackToUse != null) {

                final EnumHyTertiaryType dataPackage = hyTertiaryInfo.getContentType();
                // we know now what do to
                context.setContentType(dataPackage);
                // Parseable is set before the dispatch, so the ADP and MDP path keeps it true and
                // only the default branch clears it again.
                hyTertiaryInfo.setParseable(true);
                switch (dataPackage) {
                case ADP:
                case MDP:
                    readMdp(context, reader, callbackToUse, hyTertiaryInfo, stream);
                    break;
                default:
                    LOG.info("Unsupported HyTertiary content : {}", dataPackage);
                    callback.onHytertiaryUnknownPayload(context, hyTertiaryInfo);
                    hyTertiaryInfo.setParseable(false);
                    break;
                }
            } else {
                LOG.error("Cannot process HyTertiaryData. Got no suitable callback for version {}",
                        hyTertiaryInfo.getDataSchema());
                hyTertiaryInfo.setParseable(false);
            }
            // Returned on every path that does not throw; the parseable flag tells the caller
            // whether the content was handled.
            return hyTertiaryInfo;

        } catch (final XMLStreamException ex) {
            throw new IOException(ex);
        }
    }

    /**
     * nextTag moves to the next start or end tag. If that tag is info, its attributes and
     * identification are parsed; otherwise an empty info is used. In both cases the element the
     * reader sits on afterwards names the content type, so the reader position when this method is
     * called decides which tag becomes the content type.
     */
    public IzarDataPackageInfo extractDataPackageInfo(XMLStreamReader reader, IDataSchema<?> schema)
            throws XMLStreamException {
        final IzarDataPackageInfo hyTertiaryInfo;
        reader.nextTag();

        if ("info".equals(reader.getLocalName())) {
            LOG.debug(reader.getNamespaceURI());
            hyTertiaryInfo = StreamReadV1RxInfoParser.extractHyTertiaryInfo(reader);

            // advance to the next tag if the info parser did not leave us on a start element
            if (!reader.isStartElement()) {
                reader.nextTag();
            }
        } else {
            hyTertiaryInfo = new IzarDataPackageInfo();
        }
        hyTertiaryInfo.setDataSchema(schema);
        // The element now under the reader is mapped to the content type: either the one that
        // follows info, or the first tag read above.
        hyTertiaryInfo.setContentType(EnumHyTertiaryType.of(reader.getLocalName()));
        return hyTertiaryInfo;
    }


    /**
     * Reads MDP from <code>reader</code>.
     */
    private <T extends IzarDataContext> void readMdp(final T context, final XMLStreamReader reader,
            final IDataStreamCallback<T> callback, IzarDataPackageInfo info, BufferedInputStream stream)
            throws IOException {
        try {
            // Moves to the first child of the content element. Only recData and tourData are
            // handled; any other tag returns without reporting anything.
            reader.nextTag();

            if ("recData".equals(reader.getLocalName())) {
                // Steps into recData so that readMdpMds starts on its first child.
                reader.nextTag();
                final MeterDataParser<T> parser = callback.getMeterDataParser(context, info);
                readMdpMds(context, reader, parser, info);
            } else if ("tourData".equals(reader.getLocalName())) {
                LOG.info("Reading tour in V1x stream parsing -> skipping stream, using bytes");
                // reset to the stream and pass the whole content to the tour parser as bytes
                stream.reset();
                // BufferedInputStream.reset throws IOException unless a mark was set and is still
                // valid, so the caller must have marked the stream before XML parsing began;
                // toByteArray then reads from that mark to the end of the stream.
                byte[] myHyTertiaryFile = IOUtils.toByteArray(stream);

                // The message uid joins the source uid, the timestamp and the suffix MDP.XML with
                // underscores; a null part shows up as the text null in the name.
                final String fileName = info.getSourceUid() + '_' + info.getTimestamp() + "_MDP.XML";
                info.setMessageUid(fileName);
                callback.getTourParser(context, info).onHytertiaryLegacyTourBytes(context, info, myHyTertiaryFile);
            }
        } catch (final XMLStreamException ex) {
            throw new IOException(ex);
        }
    }

    /**
     * Reads every consecutive md element into the parser. The parser may substitute its own
     * context, and its settings supply the chunk size the notifier uses. before is called before
     * reading starts; the argument-less report and after run in finally, so they happen on both
     * the success and failure paths.
     */
    private <T extends IzarDataContext> void readMdpMds(T context, XMLStreamReader reader, MeterDataParser<T> parser,
            IzarDataPackageInfo info) throws IOException {
        // allow MeterDataParser to specify a new context
        final T nextContext = parser.getParserSpecificContext(context, info);
        // tell parser the parsing starts sending meter data
        final MeterDataParser.MeterDataParsingSettings meterDataParsingSettings = parser.getMeterDataParsingSettings(
                nextContext, info);
        final int chunkSize = meterDataParsingSettings.getMeterDataChunkSize();
        final MeterDataNotifier<T> notifier = new MeterDataNotifier<>(parser, nextContext, info, chunkSize);
        parser.before(nextContext, info);

        try {
            // wrap reader in legacy reader to ignore V1.3 XMLNS - TI2 schema namespace aware unmarshalling does not
            // work otherwise...
            final LegacyV1RxXMLReaderWithoutNamespace xsr = new LegacyV1RxXMLReaderWithoutNamespace(reader);

            // collects the manual values per device id
            final Map<String, IzarLegacyManualMeterData> manualValues = new HashMap<>();

            // data is reassigned for each md. mdCount counts only radio and wired records that
            // were reported, not manual ones.
            IzarMBusMeterData data = null;
            long mdCount = 0;
            while (xsr.hasNext()) {
                // The previous md may leave the reader somewhere other than a start element;
                // nextTag moves it to the next tag.
                if (!xsr.isStartElement()) {
                    xsr.nextTag();
                }

                // read all instances of Md tags inside the Mds parent tag
                if (!"md".equals(xsr.getLocalName())) {
                    // Stops at the first tag not named md, for example the recData end tag, so
                    // only consecutive md siblings are read.
                    break;
                }

                // The non-validating deserializer unmarshals the current element into Md. Its
                // time, given in seconds, is converted to milliseconds for the raw message.
                final Md eltMd = DefaultSerializerDeserializer.DESERIALIZER_NOVALID.read(Md.class, xsr, false);
                long receiveInstant = Ti2TimeConverter.getMillisecondsFromTi2TimeSeconds(eltMd.getTime());
                // Exactly one branch applies per md, checked in the order ra, mb, man; an md with
                // none of them is skipped. The hex text is trimmed before decoding, so surrounding
                // whitespace in the XML does not reach HexString.
                if (eltMd.getRa() != null) {
                    LOG.debug("Processing mBus radio data.");
                    data = MBusMeterDataFactory.getInstance(
                                new RawMessage(HexString.getByteArray(StringUtils.trimToEmpty(eltMd.getRa().getValue())), receiveInstant),
                                EnumTi2Schema.VERSION_1R3,
                                IzarMeterData.Type.MBUS_RADIO);
                } else if (eltMd.getMb() != null) {
                    LOG.debug("Processing mBus wired data.");
                    data = MBusMeterDataFactory.getInstance(
                                new RawMessage(HexString.getByteArray(StringUtils.trimToEmpty(eltMd.getMb().getValue())), receiveInstant),
                                EnumTi2Schema.VERSION_1R3,
                                IzarMeterData.Type.MBUS_WIRED);
                } else if (eltMd.getMan() != null) {
                    // Manual values are not reported here; they are merged into manualValues and
                    // reported after the loop.
                    handleV13ManualData(eltMd, info.getSourceUid(), manualValues);
                    data = null;
                } else {
                    data = null;
                }

                // Add reception information for mBus radio data.
                if (data != null) {
                    // Only radio data gets reception info, and the first value present among rssi,
                    // snr and reception level wins. For example, an md with snr 12 and no rssi
                    // yields type SNR and value 12.0. If none is present, type and value stay null
                    // and are still passed to setReceptionInfo.
                    if (data.getType() == IzarMeterData.Type.MBUS_RADIO) {
                        String recType = null;
                        Double recVal = null;
                        Integer rssi = eltMd.getRssi();
                        if (rssi == null) {
                            Integer snr = eltMd.getSnr();
                            if (snr == null) {
                                Long receptionLevel = eltMd.getReceptionLevel();
                                if (receptionLevel != null) {
                                    recType = DmReceptionValueType.RECEPTIONLEVEL.name();
                                    recVal = receptionLevel.doubleValue();

                                }
                            } else {
                                recType = DmReceptionValueType.SNR.name();
                                recVal = snr.doubleValue();
                            }
                        } else {
                            recType = DmReceptionValueType.RSSI.name();
                            recVal = rssi.doubleValue();
                        }
                        data = MeterDataService.INSTANCE.setReceptionInfo(data, eltMd.getModuleId(), recType, recVal);
                    }
                    notifier.report(data);
                    mdCount++;
                }
            }
            // HashMap iteration gives manual records no defined order, and they are always
            // reported after all mBus records.
            for (IzarLegacyManualMeterData value : manualValues.values()) {
                // Each manual record is handed to the notifier, which forwards it to the parser.
                notifier.report(value);
            }
            // The logged count excludes manual devices.
            LOG.info("Import of {} metering points", mdCount);
        } catch (final XMLStreamException ex) {
            throw new IOException(ex);
        } finally {
            notifier.report();
            CallbackResult after = parser.after(nextContext, info);
            LOG.debug("ReadMds outcome: {}", after);
        }
    }

    /**
     * Merges one manual reading into manualValues. The first md for a device creates the record
     * with the device id, medium, source and that md's timestamp; each later md for the same
     * device only appends another value. For example, device number 1234 and medium 7 give the id
     * X1234_7.
     */
    public void handleV13ManualData(final Md md, final String source, Map<String, IzarLegacyManualMeterData> manualValues) {
        final Man man = md.getMan();
        // manual device id has the form X<device number>_<medium>
        String deviceId = "X" + man.getDeviceNumber() + "_" + man.getMedium();
        IzarLegacyManualMeterData manualData = manualValues.get(deviceId);
        if (manualData == null) {
            ManualTelegram result = new ManualTelegram();
            manualData = new IzarLegacyManualMeterData(result, man.getDeviceNumber(), EnumTi2Schema.VERSION_1R3);
            manualData.setDeviceId(deviceId);
            manualData.setDeviceIdValid(true);
            // by definition a manual telegram
            manualData.setTelegramType(EnumTelegramType.MANUAL);
            manualData.setMedium(man.getMedium());
            ManualTelegramData data = new ManualTelegramData();
            data.setDeviceIdById(deviceId);
            data.setSourceId(source);
            // Only the first md seen for a device sets the timestamp; later readings of that
            // device keep it.
            data.setTimestampByValue(Ti2TimeConverter.getMillisecondsFromTi2TimeSeconds(md.getTime()));
            result.setMbd(data);

            manualValues.put(deviceId, manualData);
        }
        final ManualTelegramValue value = new ManualTelegramValue();
        value.setDimensionId(man.getDimension());
        value.addDimensionExtension(man.getDimensionExtension());
        // A missing exponent defaults to 0.
        int exponent = man.getExponent() != null ? man.getExponent().intValue() : 0;
        value.setExponent(exponent);
        value.setUnitId(man.getUnit());
        value.addUnitExtension(man.getUnitExtension());
        // getValue() must not be null. The value is stored through longValue(), which drops any
        // fractional part for fractional numeric types.
        value.setFormatted(man.getValue().longValue());
        manualData.getManualTelegram().getMbd().addManualTelegramValue(value);

    }
}
