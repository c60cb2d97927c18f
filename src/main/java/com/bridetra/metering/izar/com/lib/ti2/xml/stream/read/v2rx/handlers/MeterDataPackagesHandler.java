/*
 * Streams meter-data and sensor-data entries out of an XML package and delivers them to the meter
 * data parser in chunks. readMeterData asks the callback for a parser. Without one, the package is
 * reported as an unknown payload and marked not parseable. Otherwise the parser's before result
 * decides between streaming the entries and skipping the whole package to its closing tag.
 * streamChunkwise walks the md and sd child elements and converts each one through
 * MeterDataService. It buffers the results, flushes the buffer whenever it reaches the chunk size,
 * and flushes any remainder at the end.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.v2rx.handlers;

import com.bridetra.metering.izar.com.lib.common.DefaultSerializerDeserializer;
import com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.meterdata.MeterDataService;
import com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.wrapper.V2R3Wrappers;
import com.bridetra.metering.izar.com.lib.ti2.xml.stream.util.StreamUtils;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmMeterData;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmSensorData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.IzarDataPackageInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.CallbackResult;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.IDataStreamCallback;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.MeterDataParser;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataContext;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarMeterData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MeterDataPackagesHandler {

    private static final Logger LOG = LoggerFactory.getLogger(MeterDataPackagesHandler.class);

    /**
     * Local names of the elements that streamChunkwise consumes; any other element name ends its
     * loop.
     */
    private static final String TAG_MD = "md";

    private static final String TAG_SD = "sd";

    public static final MeterDataPackagesHandler INSTANCE = new MeterDataPackagesHandler();

    private MeterDataPackagesHandler() {
        // singleton instance
    }

    /**
     * @param ctx context
     * @param xmlsr xml stream reader
     * @param streamcallback callback
     * @param dataPackageInfo data package info
     * @throws IOException on problems
     */
    public <T extends IzarDataContext> void readMeterData(T ctx, XMLStreamReader xmlsr, IDataStreamCallback<T> streamcallback, IzarDataPackageInfo dataPackageInfo) throws IOException {
        // Streamed parsing, no validation
        LOG.debug("ReadMeterData");

        final MeterDataParser<T> meterDataParser = streamcallback.getMeterDataParser(ctx, dataPackageInfo);

        if (meterDataParser == null) {
            LOG.error("No parser for IzarMeterData available");
            streamcallback.onHytertiaryUnknownPayload(ctx, dataPackageInfo);
            // The only path that marks the package unparseable; this method reads nothing from the
            // stream here.
            dataPackageInfo.setParseable(false);
        } else {
            final T parserCtx = meterDataParser.getParserSpecificContext(ctx, dataPackageInfo);

            // Only XMLStreamException is wrapped into IOException; runtime exceptions from the
            // parser or MeterDataService propagate unchanged, and after in the finally block runs
            // in every case once the context exists, even when before failed.
            try {
                // Captured while the reader is still on the package start element, so the skip
                // path can look for the matching closing tag.
                final String packageType = xmlsr.getLocalName();

                // #######################################################################
                // Callback before
                final CallbackResult beforeResult = meterDataParser.before(parserCtx, dataPackageInfo);
                LOG.debug("ReadMds before: {}", beforeResult);
                // #######################################################################

                if (beforeResult.isSuccess()) {
                    // Advances from the package start element to its first child, or to the
                    // closing tag of an empty package, which is where streamChunkwise expects to
                    // begin.
                    xmlsr.nextTag();
                    final MeterDataParser.MeterDataParsingSettings mdParsingSettings = meterDataParser.getMeterDataParsingSettings(parserCtx, dataPackageInfo);
                    if (mdParsingSettings.isSingleshot()) {
                        // Singleshot uses a chunk size of 1, so each element's results are
                        // delivered in their own call.
                        streamChunkwise(xmlsr, dataPackageInfo, meterDataParser, parserCtx, 1);
                    } else {
                        streamChunkwise(xmlsr, dataPackageInfo, meterDataParser, parserCtx, mdParsingSettings.getMeterDataChunkSize());
                    }
                } else {
                    LOG.warn("ReadMds cannot parse: {}", beforeResult);
                    StreamUtils.skipToClosingTag(xmlsr, packageType);
                }

            } catch (XMLStreamException e) {
                // Forward stream handling
                throw new IOException(e);
            } finally {
                // #######################################################################
                // Callback after
                final CallbackResult afterResult = meterDataParser.after(parserCtx, dataPackageInfo);
                LOG.debug("ReadMds outcome: {}", afterResult);
                // #######################################################################
            }
        }
    }

    /**
     * Reads sibling md and sd elements until some other element is reached or the stream has no
     * more events. Each element is converted, and the resulting beans are passed on in chunks of
     * at least chunksize, plus one smaller final chunk.
     */
    private <T extends IzarDataContext> void streamChunkwise(XMLStreamReader xmlsr, IzarDataPackageInfo dataPackageInfo, MeterDataParser<T> meterDataParser, T parserCtx, int chunksize) throws XMLStreamException {
        LOG.debug("Streaming meterdata chunkwise");
        boolean doLoop = true;
        long countAll = 0;
        // Advances once per md or sd element, whether or not conversion returned null.
        long countParsed = 0;
        // The same list instance goes to every chunk callback and is cleared right after it, so a
        // parser that keeps the reference later sees it emptied.
        final List<IzarMeterData> meterDataChunk = new ArrayList<>(chunksize);
        while (doLoop) {
            if (TAG_MD.equals(xmlsr.getLocalName())) {
                countAll++;
                final DmMeterData md = DefaultSerializerDeserializer.DESERIALIZER_NOVALID.read(DmMeterData.class, xmlsr, false);
                final IzarMeterData izarMeterData = MeterDataService.INSTANCE.handleMeteringData(V2R3Wrappers.of(md, dataPackageInfo.getSourceUid()));
                if (izarMeterData == null) {
                    LOG.warn("Meter Data #{} is null and will not be processed.", countAll);
                } else {
                    meterDataChunk.add(izarMeterData);
                }
            } else if (TAG_SD.equals(xmlsr.getLocalName())) {
                countAll++;
                final DmSensorData sd = DefaultSerializerDeserializer.DESERIALIZER_NOVALID.read(DmSensorData.class, xmlsr, false);
                // A single sensor element can yield several beans, all added at once, so a chunk
                // can exceed chunksize: with chunksize 2, one buffered entry plus a sensor
                // yielding 3 beans are flushed together as 4.
                final List<IzarMeterData> izarMeterData = MeterDataService.INSTANCE.handleSensorData(V2R3Wrappers.of(sd, dataPackageInfo.getSourceUid()));
                if (izarMeterData == null) {
                    LOG.warn("Meter Data #{} is null and will not be processed.", countAll);
                } else {
                    meterDataChunk.addAll(izarMeterData);
                }
            } else {
                // End of tag
                break;
            }
            countParsed++;
            // With a chunksize of 0 this is always true, so a call follows every element, with an
            // empty list when that element produced nothing.
            if (meterDataChunk.size() >= chunksize) {
                // Bulk pass full meterData chunk
                LOG.debug("Streamed a chunk of {} meterdata", meterDataChunk.size());
                meterDataParser.onHytertiaryMeterDataChunk(parserCtx, dataPackageInfo, meterDataChunk);
                meterDataChunk.clear();
            }
            // After deserialization the reader may already sit on the next start element; only
            // otherwise does nextTag advance it, skipping whitespace and comments and throwing
            // XMLStreamException on other text.
            if (!xmlsr.isStartElement()) {
                // Skip tag
                if (xmlsr.hasNext()) {
                    xmlsr.nextTag();
                } else {
                    // Did read all
                    doLoop = false;
                }
            }
        }
        // Delivers the remainder below chunksize; for example, 5 beans with chunksize 2 arrive as
        // chunks of 2, 2 and 1.
        if (!meterDataChunk.isEmpty()) {
            LOG.debug("Draining remainging {} meterdata", meterDataChunk.size());
            meterDataParser.onHytertiaryMeterDataChunk(parserCtx, dataPackageInfo, meterDataChunk);
            meterDataChunk.clear();
        }
        LOG.info("Streamed {}/{} metering data chunkwise", countParsed, countAll);
    }

}
