/*
 * Reads an XPP element from an XML stream and passes each metadata entry it holds to the
 * extra-data parser obtained from the stream callback. Calls to the parser follow a fixed order:
 * before runs ahead of deserialization, then onMetaData runs once per entry in list order, then
 * after runs. Base64 payloads are decoded to raw bytes. Any exception is rethrown wrapped in an
 * IOException, and in that case after is not called.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.v2rx.handlers;

import com.bridetra.metering.izar.com.lib.common.DefaultSerializerDeserializer;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmMetaData;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmXPP;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.IzarDataPackageInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.ExtraDataParser;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.IDataStreamCallback;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataContext;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.extra.IzarMetaData;

import java.io.IOException;
import java.util.Base64;

import javax.xml.stream.XMLStreamReader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public class ExtraDataHandler {

    private static final Logger LOG = LoggerFactory.getLogger(ExtraDataHandler.class.getSimpleName());

    public static final ExtraDataHandler INSTANCE = new ExtraDataHandler();

    private ExtraDataHandler() {
        // singleton
    }

    /**
     * Parses a XPP object.
     *
     * @param ctx context
     * @param xmlsr xml stream reader to read from
     * @param streamcallback callback
     * @param dataPackageInfo data package information
     * @throws IOException on problems
     */
    public <T extends IzarDataContext> void parseXpp(T ctx, XMLStreamReader xmlsr, IDataStreamCallback<T> streamcallback, IzarDataPackageInfo dataPackageInfo) throws IOException {
        // Forward XPP meta data
        try {
            // The parser and its context are resolved before anything is read from the stream.
            final ExtraDataParser<T> parser = streamcallback.getExtraDataParser(ctx, dataPackageInfo);
            final T parserCtx = parser.getParserSpecificContext(ctx, dataPackageInfo);

            LOG.debug("Parse XPP starting");
            parser.before(parserCtx, dataPackageInfo);

            // Get DataPackage from stream
            final DmXPP xpp = DefaultSerializerDeserializer.DESERIALIZER_NOVALID.read(DmXPP.class, xmlsr, false);
            // Iterating a null list from getMetaData throws NullPointerException, which reaches
            // the caller as IOException without after being called.
            for (DmMetaData next : xpp.getMetaData()) {
                final byte[] decodedBinaryData;
                // Null or empty data becomes an empty array, never null; other text must be valid
                // Base64 or decode throws IllegalArgumentException, e.g. "AQI=" yields the two
                // bytes 1 and 2.
                if (StringUtils.isNotEmpty(next.getData())) {
                    decodedBinaryData = Base64.getDecoder().decode(next.getData());
                } else {
                    decodedBinaryData = new byte[] {};
                }

                final IzarMetaData metaData = new IzarMetaData(next.getUuid(), next.getType(), next.getName(), decodedBinaryData);
                // Description and hash are not constructor arguments, so they are set on the bean
                // afterwards.
                metaData.setDescription(next.getDescription());
                metaData.setHash(next.getHash());
                parser.onMetaData(parserCtx, dataPackageInfo, metaData);
            }
            // Reached only when every entry was delivered without an exception.
            parser.after(parserCtx, dataPackageInfo);
        } catch (Exception e) {
            // Forward stream handling
            throw new IOException(e);
        }
    }

}
