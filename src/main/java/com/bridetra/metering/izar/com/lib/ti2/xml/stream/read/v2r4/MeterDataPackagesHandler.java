/*
 * Streams the meter-data entries of one TI2 V2R4 package from an XMLStreamReader into the
 * MeterDataParser supplied by the callback. readMeterData obtains the parser and its
 * parser-specific context, then asks the parser's before hook whether to proceed. If it may
 * proceed, the reader moves to the first md element and streamChunkwise runs; otherwise the reader
 * skips the whole package element. Each md element is deserialized, passed through
 * MeterDataService, and the non-null results are buffered. The buffer goes to
 * onHytertiaryMeterDataChunk whenever it reaches the chunk size, and once more at the end.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.v2r4;

import com.bridetra.metering.izar.com.lib.common.DefaultSerializerDeserializer;
import com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.meterdata.MeterDataService;
import com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.wrapper.V2R4Wrappers;
import com.bridetra.metering.izar.com.lib.ti2.xml.stream.util.StreamUtils;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmMeterData;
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

/**
 * Will handle actual meter data.
 */
public class MeterDataPackagesHandler {

    private static final Logger LOG = LoggerFactory.getLogger(MeterDataPackagesHandler.class);

    private static final String TAG_MD = "md";

    /**
     * Shared instance; the class holds only constants, so calls do not share mutable state.
     */
    public static final MeterDataPackagesHandler INSTANCE = new MeterDataPackagesHandler();

    private MeterDataPackagesHandler() {
        // singleton
    }

    /**
     * Reads meterdata metadatapackage-wide and hands-over the received meterdata chunk-wise to the callback.
     *
     * @param context          the structurecontext
     * @param reader           xml reader to read meterdata from
     * @param callback         callback to invoke
     * @param hyTertiaryInfo hytertiary metadata
     * @throws IOException on any IO error
     */
    public <T extends IzarDataContext> void readMeterData(T context, XMLStreamReader reader, IDataStreamCallback<T> callback, IzarDataPackageInfo hyTertiaryInfo) throws IOException {

        LOG.debug("ReadMeterData");

        final MeterDataParser<T> meterDataParser =
                callback.getMeterDataParser(context, hyTertiaryInfo);
        // Without a parser nothing is read, so the reader stays on the package start tag; the
        // caller learns of this through the parseable flag.
        if (meterDataParser == null) {
            LOG.error("No parser for IzarMeterData available");
            callback.onHytertiaryUnknownPayload(context, hyTertiaryInfo);
            hyTertiaryInfo.setParseable(false);
        } else {
            // This context, not the incoming one, is passed to every later parser call, including
            // after.
            final T nextContext = meterDataParser.getParserSpecificContext(context, hyTertiaryInfo);
            try {
                // first tag in is our metadatapackage
                final String packageType = reader.getLocalName();

                // The before hook decides between streaming and skipping; when it fails, no md
                // element is deserialized.
                CallbackResult before = meterDataParser.before(nextContext, hyTertiaryInfo);
                LOG.debug("ReadMds before: {}", before);

                if (before.isSuccess()) {
                    // move on to the first meterdata element
                    reader.nextTag();

                    MeterDataParser.MeterDataParsingSettings settings = meterDataParser.getMeterDataParsingSettings(nextContext, hyTertiaryInfo);

                    // stream 1-for-1 or chunk-wise?
                    if (settings.isSingleshot()) {
                        // Single-shot mode is chunk size 1, so each non-null meter data arrives in
                        // its own one-element list.
                        streamChunkwise(reader, hyTertiaryInfo, meterDataParser, nextContext, 1);
                    } else {
                        streamChunkwise(reader, hyTertiaryInfo, meterDataParser, nextContext, settings.getMeterDataChunkSize());
                    }


                } else {
                    LOG.warn("ReadMds cannot parse: {}", before);
                    // Skipping to the package's closing tag leaves the reader past the unread
                    // package, so the caller can continue with whatever follows.
                    StreamUtils.skipToClosingTag(reader, packageType);
                }
            } catch (XMLStreamException ex) {
                // The finally block below still calls after before this IOException propagates.
                throw new IOException(ex);
            } finally {
                // after runs on success, on skip and on XML errors, but never in the no-parser
                // branch above.
                CallbackResult after = meterDataParser.after(nextContext, hyTertiaryInfo);
                LOG.debug("ReadMds outcome: {}", after);
            }
        }


    }

    private <T extends IzarDataContext> void streamChunkwise(XMLStreamReader reader, IzarDataPackageInfo hyTertiaryInfo, MeterDataParser<T> meterDataParser, T context, int chunksize) throws XMLStreamException {

        LOG.debug("Streaming meterdata chunkwise");

        // loop as long as >md< is the current tag
        boolean doLoop = true;
        long totalCount = 0;
        long parsedCount = 0;

        // One list is reused for every chunk and cleared after each hand-over, so a parser that
        // keeps the reference will see it emptied.
        List<IzarMeterData> drain = new ArrayList<>(chunksize);

        // The loop ends when the current element is not md, for example the package's end tag, or
        // when the stream has no more events.
        while (doLoop && TAG_MD.equals(reader.getLocalName())) {
            totalCount++;
            final DmMeterData md =
                    DefaultSerializerDeserializer.DESERIALIZER_NOVALID.read(DmMeterData.class, reader, false);

            // regardless, ALWAYS pass the meter data through the service
            IzarMeterData izarMeterData = MeterDataService.INSTANCE.handleMeteringData(V2R4Wrappers.of(md, hyTertiaryInfo.getSourceUid()));

            // Null results are only logged; they take no slot in the chunk, so a chunk always
            // holds chunksize real entries.
            if (izarMeterData == null) {
                LOG.warn("Meter Data #{} is null and will not be processed.", totalCount);
            } else {
                drain.add(izarMeterData);
            }

            // Counted whether or not the service returned null.
            parsedCount++;

            // full chunk? then drain it to the listener
            if (drain.size() >= chunksize) {
                LOG.debug("Streamed a chunk of {} meterdata", drain.size());
                meterDataParser.onHytertiaryMeterDataChunk(context, hyTertiaryInfo, drain);
                drain.clear();
            }

            // no more open tag? be on to next one or we are done
            if (!reader.isStartElement()) {
                if (reader.hasNext()) {
                    reader.nextTag();
                } else {
                    doLoop = false;
                }
            }
        }

        // anything left to drain?
        if (!drain.isEmpty()) {
            LOG.debug("Draining remainging {} meterdata", drain.size());
            meterDataParser.onHytertiaryMeterDataChunk(context, hyTertiaryInfo, drain);
            drain.clear();
        }

        LOG.info("Streamed {}/{} metering data chunkwise", parsedCount, totalCount);
    }

}
