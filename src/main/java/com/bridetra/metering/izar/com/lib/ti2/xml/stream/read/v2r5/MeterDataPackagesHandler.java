/*
 * Reads meter-data packages from a StAX reader and hands the resulting meter data to a parser
 * supplied by the callback, in batches. readMeterData asks the callback for a MeterDataParser;
 * without one it reports an unknown payload and marks the package info unparseable. Otherwise it
 * derives a parser-specific context and calls before. If before succeeds it moves into the package
 * and lets streamChunkwise deserialize each "sdl" element, convert its sensor entries and flush
 * them in chunks. The parser's after runs in a finally block, so it runs whether the package was
 * streamed, skipped or failed.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.v2r5;

import com.bridetra.metering.izar.com.lib.common.DefaultSerializerDeserializer;
import com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.meterdata.MeterDataService;
import com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.wrapper.V2R5Wrappers;
import com.bridetra.metering.izar.com.lib.ti2.xml.stream.util.StreamUtils;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmSensorData;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmSensorDataList;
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
 * Handles the following packages
 * - ADP
 * - MDP
 * - RPP
 *
 */
public class MeterDataPackagesHandler
{
    private static final Logger LOG = LoggerFactory.getLogger(MeterDataPackagesHandler.class);
    private static final String TAG_SD = "sd";
    private static final String TAG_SDL = "sdl";
    /**
     * Shared instance; the class keeps no per-call state, since all working data lives in method
     * locals.
     */
    public static final MeterDataPackagesHandler INSTANCE = new MeterDataPackagesHandler();

    private MeterDataPackagesHandler()
    {
    }

    /**
     * Expects the reader to sit on the package's start element. The outcome is reported only
     * through parser callbacks and the info's parseable flag.
     */
    public <T extends IzarDataContext> void readMeterData(final T context, final XMLStreamReader reader,
            final IDataStreamCallback<T> callback, final IzarDataPackageInfo info) throws IOException
    {
        LOG.debug("ReadMeterData");
        final MeterDataParser<T> meterDataParser = callback.getMeterDataParser(context, info);
        if (meterDataParser == null)
        {
            LOG.error("No parser for IzarMeterData available");
            callback.onHytertiaryUnknownPayload(context, info);
            info.setParseable(false);
        }
        else
        {
            final T nextContext = meterDataParser.getParserSpecificContext(context, info);
            try
            {
                // Captured before nextTag moves the cursor, because skipToClosingTag needs the
                // package element's name when before rejects the package.
                String packageType = reader.getLocalName();
                final CallbackResult before = meterDataParser.before(nextContext, info);
                LOG.debug("ReadMds before: {}", before);
                if (before.isSuccess())
                {
                    // Steps from the package start tag to its first child, which streamChunkwise
                    // expects to be an "sdl" element.
                    reader.nextTag();
                    MeterDataParser.MeterDataParsingSettings settings = meterDataParser.getMeterDataParsingSettings(nextContext, info);
                    if (settings.isSingleshot())
                    {
                        // Chunk size 1 makes the loop flush after every "sdl" element that yielded
                        // any meter data.
                        streamChunkwise(reader, info, meterDataParser, nextContext, 1);
                    }
                    else
                    {
                        streamChunkwise(reader, info, meterDataParser, nextContext, settings.getMeterDataChunkSize());
                    }
                }
                else
                {
                    LOG.warn("ReadMds cannot parse: {}", before);
                    StreamUtils.skipToClosingTag(reader, packageType);
                }
            }
            catch (XMLStreamException ex)
            {
                // The finally block still calls after before this exception leaves the method.
                throw new IOException(ex);
            }
            finally
            {
            	final CallbackResult after = meterDataParser.after(nextContext, info);
            	LOG.debug("ReadMds outcome: {}", after);
            }
        }
    }

    /**
     * Reads the data stream chunkwise
     * The total Element is able to parse a tremendous amount number of elements, which is problematic because all elements are accumulated in memory.
     * This method chunkwise walks the reader to consume less memory.
     * 
     * @param reader
     * @param info
     * @param meterDataParser
     * @param context
     * @param chunksize
     * @throws XMLStreamException
     */
    private <T extends IzarDataContext> void streamChunkwise(XMLStreamReader reader, IzarDataPackageInfo info,
            MeterDataParser<T> meterDataParser, T context, int chunksize) throws XMLStreamException
    {
        LOG.debug("Streaming meterdata chunkwise");
        boolean doLoop = true;
        long totalCount = 0;
        long parsedCount = 0;

        // A chunk size of 0 makes the size check below true after every "sdl" element, so the
        // parser is called even with an empty list. A negative size makes this constructor throw.
        List<IzarMeterData> drain = new ArrayList<IzarMeterData>(chunksize);
        // Stops at the first tag that is not "sdl", leaving the cursor there.
        while (doLoop && TAG_SDL.equals(reader.getLocalName()))
        {
            // Deserializes the whole "sdl" element at once. Memory is bounded per element, not per
            // sensor entry.
            DmSensorDataList sensorDataList = DefaultSerializerDeserializer.DESERIALIZER_NOVALID.read(DmSensorDataList.class, reader, false);
            if (sensorDataList != null)
            {
                for (DmSensorData sensorData : sensorDataList.getSd())
                {
                    // totalCount counts every sensor entry, while parsedCount counts only entries
                    // that produced meter data. Ten entries of which two yield nothing give a
                    // final log of 8/10.
                    totalCount++;
                    final List<IzarMeterData> meterDataList = MeterDataService.INSTANCE.handleSensorData(V2R5Wrappers.of(sensorData, info.getSourceUid()));
                    if (meterDataList == null || meterDataList.isEmpty())
                    {
                        LOG.warn("Sensor Data #{} is null and will not be processed.", totalCount);
                    }
                    else
                    {
                        parsedCount++;
                        // One sensor entry can add several meter data items, so the drain size is
                        // not tied to parsedCount.
                        drain.addAll(meterDataList);
                    }
                }
            }
            // Checked once per "sdl" element, so a chunk can exceed chunksize. With chunksize 100,
            // an element yielding 150 items is flushed as one chunk of 150.
            if (drain.size() >= chunksize)
            {
                LOG.debug("Streamed a chunk of {} meterdata", drain.size());
                meterDataParser.onHytertiaryMeterDataChunk(context, info, drain);
                // The same list instance is reused, so a parser that keeps the passed list sees it
                // emptied here.
                drain.clear();
            }
            // After deserialization the cursor may rest on a closing tag or text. Advancing here
            // brings the loop condition onto the next element; with no events left the loop ends.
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

        // Flushes the remainder smaller than chunksize, which would otherwise never reach the
        // parser.
        if (!drain.isEmpty())
        {
            LOG.debug("Draining remaining {} meterdata", drain.size());
            meterDataParser.onHytertiaryMeterDataChunk(context, info, drain);
            drain.clear();
        }

        LOG.info("Streamed {}/{} metering data chunkwise", parsedCount, totalCount);

    }

}
