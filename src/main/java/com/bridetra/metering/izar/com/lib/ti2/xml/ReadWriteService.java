/*
 * Reads and writes hyTertiary XML documents in several schema versions, and turns their meter
 * records into raw messages and interpreted meter data. Reading from a stream takes two passes
 * over one marked buffer. A SAX handler decrypts and unzips as the context says, records the
 * schema version from the root element and then aborts on purpose. After the stream is reset, a
 * version-specific reader parses the whole document into the matching slot of a HyTertiaryData.
 * readMeterData builds on readRawMeterData, and both return an empty list unless the license
 * validates and grants the XML-file feature; the writers stamp a fixed version string before
 * serializing.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml;

import com.bridetra.metering.izar.com.lib.common.AesDecryptionEncryption;
import com.bridetra.metering.izar.com.lib.common.DefaultSerializerDeserializer;
import com.bridetra.metering.izar.com.lib.ti2.xml.common.impl.SaxReadHandler;
import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.ReadWriteHelper;
import com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.control.HyTertiaryReader;
import com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity.Edn;
import com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity.HyTertiary;
import com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity.Key;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmEDN;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmInfo;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmKey;
import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.license.api.LicenseService;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.EnumModuleType;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.EnumTransmissionEncoding;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.EnumTransmissionType;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutInterpretSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.IzarInterpretationService;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescLora;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBusRadio;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBusWired;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMioty;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretLora;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretMBusRadio;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretMBusWired;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretMioty;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.ImportExportContext;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarMBusMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarMiotyMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarWiredMBusMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarWirelessMBusMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.iface.ISynchroneReadService;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import thirdparty.org.apache.commons.lang3.ArrayUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Implements the synchronous read service. Its only fields are static constants, and each call
 * builds its own HyTertiaryData and handlers, so the shared INSTANCE keeps no state between calls.
 */
public final class ReadWriteService implements ISynchroneReadService {
    /**
     * Buffer size of read-ahead stream.
     */
    private static final int BUFFER_SIZE = 64 * 1024;

    /**
     * Message of parsing error if the parsing stopped to look for the version.
     */
    public static final String STOPPED_PARSING = "The parsing stopped";

    private static final Logger LOG = LoggerFactory.getLogger(ReadWriteService.class);
    /**
     * Shared singleton; with the constructor private, this is the one instance the class itself
     * creates.
     */
    public static final ReadWriteService INSTANCE = new ReadWriteService();

    /**
     * Private so that callers go through INSTANCE.
     */
    private ReadWriteService() {
    }

    /**
     * Read and return default keys from an HyTertiary object.
     *
     * @param hyTertiaryData The HyTertiary object.
     * @return The list of default keys.
     */
    private static List<String> extractDefaultKeysFromEdnHyTertiary(final HyTertiaryData hyTertiaryData) {
        // Keys extracted from input HyTertiary
        final List<String> result = new ArrayList<>();
        // Only schema versions 1.3, 2.1, 2.3 and 2.5 have a branch here. A 2.4 document falls to
        // the final else, which logs an error and returns an empty list.
        if (hyTertiaryData.isSchemaVersion(EnumTi2Schema.VERSION_1R3)) {
            final HyTertiary hyTertiary = hyTertiaryData.getObjectV1R3();
            // A 1.3 document holds a list of EDN elements. Keys from every one that has a Default
            // section are appended in document order, and duplicates are kept.
            final List<Edn> ednList = hyTertiary.getEdn();
            for (final Edn edn : ednList) {
                final Edn.Default ednDefault = edn.getDefault();
                if (ednDefault != null) {
                    for (final Key key : ednDefault.getKey()) {
                        result.add(key.getCode());
                    }
                }
            }
        } else if (hyTertiaryData.isSchemaVersion(EnumTi2Schema.VERSION_2R1)) {
            final com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.HyTertiary hyTertiary = hyTertiaryData.getObjectV2R1();
            // The 2.x schemas hold a single EDN element, so only its one Default section is
            // scanned.
            final DmEDN edn = hyTertiary.getEdn();
            final DmEDN.Default ednDefault = edn.getDefault();
            if (ednDefault != null) {
                for (final DmKey key : ednDefault.getKeys()) {
                    result.add(key.getCode());
                }
            }
        } else if (hyTertiaryData.isSchemaVersion(EnumTi2Schema.VERSION_2R3)) {
            final com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.HyTertiary hyTertiary = hyTertiaryData.getObjectV2R3();
            final com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmEDN edn = hyTertiary.getEdn();
            final com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmEDN.Default ednDefault = edn.getDefault();
            if (ednDefault != null) {
                for (final com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmKey key : ednDefault.getKeys()) {
                    result.add(key.getCode());
                }
            }
        } else if (hyTertiaryData.isSchemaVersion(EnumTi2Schema.VERSION_2R5)) {
            final com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.HyTertiary hyTertiary = hyTertiaryData.getObjectV2R5();
            final com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmEDN edn = hyTertiary.getEdn();
            final com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmEDN.Default ednDefault = edn.getDefault();
            if (ednDefault != null) {
                for (final com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmKey key : ednDefault.getKeys()) {
                    result.add(key.getCode());
                }
            }
        } else {
            // When this branch is taken, the method still returns normally with an empty list.
            LOG.error("Unsupported schema version for EDN extraction {}", hyTertiaryData.getSchemaVersion().getVersion());
        }
        return result;
    }

    /**
     * Maps the root version attribute onto a schema enum stored in hyTertiaryData. Null is trimmed
     * to empty first. Any value starting with "1." is read as 1R3, so " 1.0 " and "1.3" both map
     * to VERSION_1R3. The 2.x values must match one enum through versionEquals. A value such as
     * "2.2" or an empty string throws a SAXException, which the stream path turns into an
     * IOException.
     */
    private static void extractVersionNumber(final String version, final HyTertiaryData hyTertiaryData) throws SAXException {
        final String versionTrimmed = StringUtils.trimToEmpty(version);
        // Check schema version to determine parsing strategy
        if (versionTrimmed.startsWith("1.")) {
            hyTertiaryData.setSchemaVersion(EnumTi2Schema.VERSION_1R3);
        } else if (EnumTi2Schema.VERSION_2R1.versionEquals(versionTrimmed)) {
            hyTertiaryData.setSchemaVersion(EnumTi2Schema.VERSION_2R1);
        } else if (EnumTi2Schema.VERSION_2R3.versionEquals(versionTrimmed)) {
            hyTertiaryData.setSchemaVersion(EnumTi2Schema.VERSION_2R3);
        } else if (EnumTi2Schema.VERSION_2R4.versionEquals(versionTrimmed)) {
            hyTertiaryData.setSchemaVersion(EnumTi2Schema.VERSION_2R4);
        } else if (EnumTi2Schema.VERSION_2R5.versionEquals(versionTrimmed)) {
            hyTertiaryData.setSchemaVersion(EnumTi2Schema.VERSION_2R5);
        } else {
            LOG.error("Schema {} not supported.", versionTrimmed);
            throw new SAXException("Unkwnown format version.");
        }
    }

    /**
     * Read and return default keys from an EDN xml message.
     *
     * @param stream The EDN xml message.
     * @return The list of default keys.
     * @throws IOException if the message cannot be read.
     */
    public List<String> getDefaultKeysFromEdn(final String stream) throws IOException {
        // The text is encoded as UTF-8 and read with a freshly built ImportExportContext(false,
        // null) rather than one supplied by a caller.
        final InputStream inputStream = new ByteArrayInputStream(stream.getBytes(StandardCharsets.UTF_8));
        final HyTertiaryData hyTertiaryData = readHyTertiaryFromStream(inputStream, new ImportExportContext(false, null));
        // The extracted keys are copied into a new list before they are returned.
        return new ArrayList<>(extractDefaultKeysFromEdnHyTertiary(hyTertiaryData));
    }

    /**
     * Parses an already built DOM rather than a stream, so no decryption or unzipping happens.
     * There is no 2.4 branch, so a 2.4 document reaches the IOException even though the stream
     * path accepts it. When the version cannot be read, readHyTertiaryVersion(Document) swallows
     * the error and leaves the schema version as a new HyTertiaryData holds it.
     */
    public HyTertiaryData readHyTertiaryFromDOM(final Document doc) throws IOException {
        final HyTertiaryData result = readHyTertiaryVersion(doc);

        // Check schema version to determine parsing strategy
        if (result.isSchemaVersion(EnumTi2Schema.VERSION_1R3)) {
            result.setObjectV1R3(DefaultSerializerDeserializer.getPojoFromDOM(HyTertiary.class, doc));
        } else if (result.isSchemaVersion(EnumTi2Schema.VERSION_2R1)) {
            result.setObjectV2R1(DefaultSerializerDeserializer.getPojoFromDOM(com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.HyTertiary.class, doc));
        } else if (result.isSchemaVersion(EnumTi2Schema.VERSION_2R3)) {
            result.setObjectV2R3(DefaultSerializerDeserializer.getPojoFromDOM(com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.HyTertiary.class, doc));
        } else if (result.isSchemaVersion(EnumTi2Schema.VERSION_2R5)) {
            result.setObjectV2R5(DefaultSerializerDeserializer.getPojoFromDOM(com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.HyTertiary.class, doc));
        } else {
            LOG.warn("Unsupported schema Version {}", result.getSchemaVersion());
            throw new IOException("Format not supported");
        }
        return result;
    }

    /**
     * Parses the complete document, which can be encrypted and/or gzipped as the context says. The
     * version pass and the full parse read the same bytes. Both decrypt and unzip from the start
     * of the stream, which is why the mark and reset below are needed.
     */
    public HyTertiaryData readHyTertiaryFromStream(final InputStream inputStream, final ImportExportContext context) throws IOException {
        // Use read-ahead InputStream, that enable lookAhead function.
        try (final UncloseableBufferedInputStream stream = new UncloseableBufferedInputStream(inputStream)) {
            // Mark method set the maximum length between mark and reset.
            stream.mark(BUFFER_SIZE);
            // Disable closing mechanism.
            stream.setCloseable(false);
            // Extract version, deals with deflate and crypt.
            final HyTertiaryData result = readHyTertiaryVersion(stream, context);
            // reset stream to original position.
            stream.reset();
            // Closing stays disabled during the version pass because the SAX parser may close its
            // input when it aborts. A closed buffer could not be reset. Closing is turned back on
            // here so the full reader, or the try-with-resources, closes the wrapper and the
            // caller's stream at the end. The version pass must also read no more than BUFFER_SIZE
            // bytes after the mark, or reset fails with an IOException.
            stream.setCloseable(true);

            // Check schema version to determine parsing strategy
            switch (result.getSchemaVersion()) {
                case VERSION_1R3:
                    // The reset stream is passed with the same context, so the version reader
                    // applies the same decryption and unzipping again, on the full document this
                    // time.
                    final HyTertiary hyTertiaryV1R3 = HyTertiaryReader.getHyTertiaryFromStream(stream, context);
                    result.setObjectV1R3(hyTertiaryV1R3);
                    break;
                case VERSION_2R1:
                    final com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.HyTertiary hyTertiaryV2R1 = com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.control.HyTertiaryReader
                    .getHyTertiaryFromStream(stream, context);
                    final DmInfo infoV2R1 = hyTertiaryV2R1.getInfo();
                    if (infoV2R1 != null) {
                        result.setMessageUuid(infoV2R1.getMessageUID());
                    }
                    result.setObjectV2R1(hyTertiaryV2R1);
                    break;
                case VERSION_2R3:
                    final com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.HyTertiary hyTertiaryV2R3 = com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.control.HyTertiaryReader
                    .getHyTertiaryFromStream(stream, context);
                    final com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmInfo infoV2R3 = hyTertiaryV2R3.getInfo();
                    if (infoV2R3 != null) {
                        result.setMessageUuid(infoV2R3.getMessageUID());
                    }
                    result.setObjectV2R3(hyTertiaryV2R3);
                    break;
                case VERSION_2R4:
                    final com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary hyTertiaryV2R4 = com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.control.HyTertiaryReader
                    .getHyTertiaryFromStream(stream, context);
                    final com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmInfo infoV2R4 = hyTertiaryV2R4.getInfo();
                    if (infoV2R4 != null) {
                        result.setMessageUuid(infoV2R4.getMessageUID());
                    }
                    result.setObjectV2R4(hyTertiaryV2R4);
                    break;
                case VERSION_2R5:
                    final com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.HyTertiary hyTertiaryV2R5 = com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.control.HyTertiaryReader
                    .getHyTertiaryFromStream(stream, context);
                    final com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmInfo infoV2R5 = hyTertiaryV2R5.getInfo();
                    if (infoV2R5 != null) {
                        result.setMessageUuid(infoV2R5.getMessageUID());
                    }
                    result.setObjectV2R5(hyTertiaryV2R5);
                    break;
                default:
                    LOG.warn("Unsupported schema Version {}", result.getSchemaVersion());
                    throw new IOException("Format not supported");
            }
            return result;
        }
    }

    /**
     * A null string is read as empty input. The in-memory stream is closed by try-with-resources
     * after the parse.
     */
    public HyTertiaryData readHyTertiaryFromString(final String hyTertiary) throws IOException {
        try (final InputStream ins = new ByteArrayInputStream(StringUtils.defaultString(hyTertiary).getBytes(StandardCharsets.UTF_8))) {
            return readHyTertiaryFromStream(ins, new ImportExportContext(false, null));
        }
    }

    /**
     * Reads the version from a DOM root whose local name is hyTertiary. For a DOM built without
     * namespace awareness, getLocalName returns null and no version is set. Any failure, including
     * an unsupported version, is only logged, and the returned data keeps its initial schema
     * version.
     */
    private static HyTertiaryData readHyTertiaryVersion(final Document doc) {
        final HyTertiaryData result = new HyTertiaryData();
        final Element root = doc.getDocumentElement();
        if ("hyTertiary".equals(root.getLocalName())) {
            try {
                final String version = root.getAttribute("version");
                extractVersionNumber(version, result);
            } catch (final Exception ex) {
                LOG.info(ex.getMessage());
                LOG.trace(ex.getMessage(), ex);
            }
        }
        return result;
    }

    /**
     * The layers are undone in order: decryption first when the context has a non-empty cipher
     * key, then gunzip when the context asks for it. The result is the plain XML that
     * ContentHandler reads.
     */
    private HyTertiaryData readHyTertiaryVersion(final InputStream inputStream, final ImportExportContext context) throws IOException {
        final HyTertiaryData result = new HyTertiaryData();

        try {
            // Decryption
            final byte[] keyEncryption = context.getCipherKey();
            final InputStream antecendentStream;
            if (ArrayUtils.isEmpty(keyEncryption)) {
                antecendentStream = inputStream;
            } else {
                antecendentStream = AesDecryptionEncryption.decrypt(inputStream, keyEncryption);
            }
            // Unzip
            final InputStream xmlStream;
            if (context.isZipUnzip()) {
                xmlStream = new GZIPInputStream(antecendentStream);
            } else {
                xmlStream = antecendentStream;
            }

            // ContentHandler throws as soon as it has seen the first element, so a normal run
            // always ends in the catch block below.
            final SaxReadHandler<HyTertiaryData> saxHandler = new SaxReadHandler<>(new ContentHandler(result), StandardCharsets.UTF_8);
            saxHandler.getContentObject(xmlStream);
        } catch (final Exception ex) {
            // The intended stop shows up as an exception whose cause is a SAXException and whose
            // message contains STOPPED_PARSING. That case is logged at debug level and the filled
            // result is returned. Any other failure, such as a non-hyTertiary root, an unknown
            // version, a wrong key or a bad gzip header, is rethrown as an IOException.
            if ((ex.getCause() instanceof SAXException) && (ex.getMessage() != null) && ex.getMessage().contains(STOPPED_PARSING)) {
                // Exception extract version, and closing current stream.
                LOG.debug(ex.getMessage());
            } else {
                LOG.info(ex.getMessage());
                throw new IOException(ex.getMessage(), ex);
            }
        }
        return result;
    }

    /**
     * Returns the messageUID attribute of the first info element. It applies the same decryption
     * and unzipping as the version pass, but with no mark or reset, so the caller's stream is
     * consumed. If no info element occurs, the parse runs to the end and the method returns the
     * message UUID of a new HyTertiaryData.
     */
    public String readHyTertiaryMessageUID(final InputStream inputStream, final ImportExportContext context) throws IOException {
        final HyTertiaryData result = new HyTertiaryData();

        try {
            // Decryption
            final byte[] keyEncryption = context.getCipherKey();
            final InputStream antecendentStream;
            if (ArrayUtils.isEmpty(keyEncryption)) {
                antecendentStream = inputStream;
            } else {
                antecendentStream = AesDecryptionEncryption.decrypt(inputStream, keyEncryption);
            }
            // Unzip
            final InputStream xmlStream;
            if (context.isZipUnzip()) {
                xmlStream = new GZIPInputStream(antecendentStream);
            } else {
                xmlStream = antecendentStream;
            }

            final SaxReadHandler<HyTertiaryData> saxHandler = new SaxReadHandler<>(new MessageUuidReader(result),
            StandardCharsets.UTF_8);
            saxHandler.getContentObject(xmlStream);
        } catch (final Exception ex) {
            // As in the version pass, the deliberate stop after the info element is not treated as
            // an error. Every other exception becomes an IOException.
            if ((ex.getCause() instanceof SAXException) && (ex.getMessage() != null) && ex.getMessage().contains(STOPPED_PARSING)) {
                // Exception messageId extract, and closing current stream.
                LOG.debug(ex.getMessage());
            } else {
                LOG.info(ex.getMessage());
                throw new IOException(ex.getMessage(), ex);
            }
        }
        return result.getMessageUuid();
    }

    public void writeToStream(final HyTertiary hyTertiary, final OutputStream outputStream, final ImportExportContext context) throws IOException {
        // Overwrites the version attribute on the caller's object before writing, so the object
        // stays changed after the call. Zipping and encryption follow the context, as they do on
        // the read side.
        hyTertiary.setVersion("1.3");
        ReadWriteHelper.writeObjectToStream(hyTertiary, outputStream, context.isZipUnzip(), context.getCipherKey(), false);
    }

    public void writeToStream(final com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity.HyTertiary hyTertiary, final OutputStream outputStream,
                              final ImportExportContext context) throws IOException {
        // Stamps "2.0", a value that extractVersionNumber does not map to any schema when such a
        // document is read back.
        hyTertiary.setVersion("2.0");
        ReadWriteHelper.writeObjectToStream(hyTertiary, outputStream, context.isZipUnzip(), context.getCipherKey(), false);
    }

    public void writeToStream(final com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.HyTertiary hyTertiary, final OutputStream outputStream,
                              final ImportExportContext context) throws IOException {
        // Stamps "2.1", which reads back as VERSION_2R1.
        hyTertiary.setVersion("2.1");
        ReadWriteHelper.writeObjectToStream(hyTertiary, outputStream, context.isZipUnzip(), context.getCipherKey(), false);
    }

    public void writeToStream(final com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.HyTertiary hyTertiary, final OutputStream outputStream,
                              final ImportExportContext context) throws IOException {
        // Stamps "2.2", a value that extractVersionNumber does not map to any schema when such a
        // document is read back.
        hyTertiary.setVersion("2.2");
        ReadWriteHelper.writeObjectToStream(hyTertiary, outputStream, context.isZipUnzip(), context.getCipherKey(), false);
    }

    public void writeToStream(final com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.HyTertiary hyTertiary, final OutputStream outputStream,
                              final ImportExportContext context) throws IOException {
        // Stamps "2.3", which reads back as VERSION_2R3.
        hyTertiary.setVersion("2.3");
        ReadWriteHelper.writeObjectToStream(hyTertiary, outputStream, context.isZipUnzip(), context.getCipherKey(), false);
    }

    public void writeToStream(final com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.HyTertiary hyTertiary, final OutputStream outputStream,
                              final ImportExportContext context) throws IOException {
        // Stamps "2.5", which reads back as VERSION_2R5.
        hyTertiary.setVersion("2.5");
        ReadWriteHelper.writeObjectToStream(hyTertiary, outputStream, context.isZipUnzip(), context.getCipherKey(), false);
    }

    @Override
    public Collection<RawMessage> readRawMeterData(final ImportExportContext context, final InputStream inputStream) throws IOException {
        // Without a valid license that holds TERTIARY_COM_XMLFILE, the stream is left unread and
        // an immutable empty list is returned.
        final LicenseService lic = LicenseService.getInstance();
        final Collection<RawMessage> result;
        if (lic.validate() && lic.hasFeature(Feature.TERTIARY_COM_XMLFILE)) {
            final HyTertiaryData data = readHyTertiaryFromStream(inputStream, context);
            result = new LinkedList<>();
            // Each version-specific reader appends its meter records into the shared LinkedList.
            // Versions that readHyTertiaryFromStream rejects have already thrown before this
            // point.
            switch (data.getSchemaVersion()) {
                case VERSION_1R3:
                    HyTertiaryReader.extractMeterData(data.getObjectV1R3(), result);
                    break;
                case VERSION_2R1:
                    com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.control.HyTertiaryReader.extractMeterData(data.getObjectV2R1(), result);
                    break;
                case VERSION_2R3:
                    com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.control.HyTertiaryReader.extractMeterData(data.getObjectV2R3(), result);
                    break;
                case VERSION_2R4:
                    com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.control.HyTertiaryReader.extractMeterData(data.getObjectV2R4(), result);
                    break;
                case VERSION_2R5:
                    com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.control.HyTertiaryReader.extractMeterData(data.getObjectV2R5(), result);
                    break;
                default:
                    break;
            }
        } else {
            result = Collections.emptyList();
        }
        return result;
    }

    @Override
    public Collection<IzarMeterData> readMeterData(final ImportExportContext context, final InputStream inputStream) throws IOException {
        final LicenseService lic = LicenseService.getInstance();
        final Collection<IzarMeterData> result;
        if (lic.validate() && lic.hasFeature(Feature.TERTIARY_COM_XMLFILE)) {
            // The default interpretation service supplies one header interpreter per transport
            // family. These interpreters read only each frame's header to fill the meter data.
            final IReadoutInterpretSPI readout = IzarInterpretationService.INSTANCE.getDefaultReadoutInterpret();
            result = new LinkedList<>();
            // This call repeats the license check, then parses the document and returns its raw
            // frames.
            final Collection<RawMessage> messages = readRawMeterData(context, inputStream);
            for (final RawMessage frame : messages) {
                // A frame without a module type is handled as R3, so it goes down the wireless
                // M-Bus path.
                final EnumModuleType mode = frame.getModuleType() != null ? frame.getModuleType() : EnumModuleType.R3;
                final IzarMeterData meterData;
                switch (mode.getSupportedType()) {
                    case LORA:
                        meterData = handleLoraFrame(readout.getInterpretLora(), frame);
                        result.add(meterData);
                        break;
                    case MIOTY:
                        meterData = handleMiotyFrame(readout.getInterpretMioty(), frame);
                        result.add(meterData);
                        break;
                    case WIRED_MBUS:
                        meterData = handleMBusWiredFrame(readout.getInterpretMBusWired(), frame);
                        result.add(meterData);
                        break;
                    case R3:
                    case L_MODE:
                        meterData = handleMBusradioFrame(readout.getInterpretMBusRadio(), frame);
                        result.add(meterData);
                        break;
                    // Frames of any other supported type are dropped with only a debug log. The
                    // result can therefore be shorter than the raw message list.
                    default:
                        LOG.debug("drop frame for unknown format encoding {}", frame);
                }
            }
        } else {
            result = Collections.emptyList();
        }
        return result;
    }

    /**
     * LoRa frames are wrapped in IzarMiotyMeterData and keyed by the DevEUI from the header. The
     * device id is always marked valid, and the schema is fixed to 2R3 whatever version the input
     * had.
     */
    private static IzarMeterData handleLoraFrame(final IInterpretLora interpret, final RawMessage frame) {
        final AbstractReadingData<AbstractFrameDescLora, ISemanticValue> readHead = interpret.interpretHead(frame);
        final AbstractFrameDescLora desc = readHead.getFrameDescription();
        final IzarMiotyMeterData meterData = new IzarMiotyMeterData(frame.getRawFrame(), desc.getDevEui(), EnumTi2Schema.VERSION_2R3);
        meterData.setDeviceIdValid(true);
        meterData.setManufacturer(desc.getManufacturerCode());
        meterData.setModuleId(frame.getModuleId());
        meterData.setTelegramType(desc.getFrameType());
        meterData.setTimestamp(frame.getReceptionInstant());
        meterData.setTransmissionEncoding(EnumTransmissionEncoding.LORA);
        meterData.setTransmissionType(EnumTransmissionType.LORA);
        return meterData;
    }

    /**
     * Mioty frames use the endpoint EUI as device id and also pass the MPF byte from the header.
     * Like LoRa, the id is always marked valid and both the encoding and transmission type are set
     * to MIOTY.
     */
    private static IzarMeterData handleMiotyFrame(final IInterpretMioty interpret, final RawMessage frame) {
        final AbstractReadingData<AbstractFrameDescMioty, ISemanticValue> readHead = interpret.interpretHead(frame);
        final AbstractFrameDescMioty desc = readHead.getFrameDescription();
        final IzarMiotyMeterData meterData = new IzarMiotyMeterData(frame.getRawFrame(), desc.getEpEui(), EnumTi2Schema.VERSION_2R3,
                                                                    desc.getMpfByte());
        meterData.setDeviceIdValid(true);
        meterData.setManufacturer(desc.getManufacturerCode());
        meterData.setModuleId(frame.getModuleId());
        meterData.setTelegramType(desc.getFrameType());
        meterData.setTimestamp(frame.getReceptionInstant());
        meterData.setTransmissionEncoding(EnumTransmissionEncoding.MIOTY);
        meterData.setTransmissionType(EnumTransmissionType.MIOTY);
        return meterData;
    }

    /**
     * Wired M-Bus frames keep the raw bytes as a hex string. The constructor receives the
     * frame-format-error flag exactly as the header interpreter reports it.
     */
    private static IzarMeterData handleMBusWiredFrame(final IInterpretMBusWired interpret, final RawMessage frame) {
        final AbstractReadingData<AbstractFrameDescMBusWired, ISemanticValue> readHead = interpret.interpretHead(frame);
        final AbstractFrameDescMBusWired desc = readHead.getFrameDescription();
        final IzarWiredMBusMeterData meterData = new IzarWiredMBusMeterData(HexString.getString(frame.getRawFrame()),
                                                                            readHead.isFrameFormatError(), EnumTi2Schema.VERSION_2R3);
        return handleMBusFrame(frame, desc, meterData);
    }

    /**
     * Wireless M-Bus frames also keep the raw bytes as a hex string. The constructor receives the
     * negation of the header interpreter's frame-format-error flag.
     */
    private static IzarMeterData handleMBusradioFrame(final IInterpretMBusRadio interpret, final RawMessage frame) {
        final AbstractReadingData<AbstractFrameDescMBusRadio, ISemanticValue> readHead = interpret.interpretHead(frame);
        final AbstractFrameDescMBusRadio desc = readHead.getFrameDescription();
        final IzarWirelessMBusMeterData meterData = new IzarWirelessMBusMeterData(HexString.getString(frame.getRawFrame()),
                                                                                  !readHead.isFrameFormatError(),
                                                                                  EnumTi2Schema.VERSION_2R3);
        return handleMBusFrame(frame, desc, meterData);
    }

    /**
     * Fills the fields shared by both M-Bus variants. The device id is set and marked valid only
     * when the header yields a meter id, and a parent id of that meter becomes the gateway device
     * id. The transmission type is read from the frame's own module type. A frame whose module
     * type is null leaves it unset here, even though readMeterData routed that frame as R3.
     */
    private static IzarMeterData handleMBusFrame(final RawMessage frame, final AbstractFrameDescMBus desc, final IzarMBusMeterData meterData) {
        final Identifiable id = desc.getMeterId();
        if (id != null) {
            meterData.setDeviceId(id.getUid());
            meterData.setDeviceIdValid(true);
            final Identifiable parentId = id.getParent();
            if (parentId != null) {
                meterData.setGatewayDeviceId(parentId.getUid());
            }
        }
        meterData.setMedium(desc.getMediumByte());
        meterData.setManufacturer(desc.getManufacturer());
        meterData.setModuleId(frame.getModuleId());
        meterData.setTelegramType(desc.getFrameType());
        meterData.setTimestamp(frame.getReceptionInstant());
        meterData.setTransmissionEncoding(frame.getTransmissionEncoding());
        final EnumModuleType moduleType = frame.getModuleType();
        if (moduleType != null) {
            meterData.setTransmissionType(moduleType.getSupportedType());
        }
        return meterData;
    }

    /**
     * This class prevents a true close of the buffer while closing is disabled.
     *
     */
    protected static final class UncloseableBufferedInputStream extends BufferedInputStream {
        /**
         * Starts closeable, so the wrapper acts like a plain BufferedInputStream until
         * setCloseable(false) is called.
         */
        private boolean closeable = true;

        public UncloseableBufferedInputStream(final InputStream inputStream) {
            super(inputStream);
        }

        @Override
        public void close() throws IOException {
            if (closeable) {
                super.close();
            } else {
                LOG.debug("Close has been called with closeable = false");
            }
        }

        public boolean isCloseable() {
            return closeable;
        }

        public void setCloseable(boolean closeable) {
            this.closeable = closeable;
        }
    }

    /**
     * SAX2 content handler that stop parsing after the header, intended to read the message uuid of
     * hyTertiary object.
     */
    protected static final class MessageUuidReader extends SaxReadHandler.AbstractSaxContentHandler<HyTertiaryData> {
        private final HyTertiaryData result;

        /**
         * The handler keeps the caller's HyTertiaryData, and readHyTertiaryMessageUID reads the
         * UUID from that object after the parse.
         */
        public MessageUuidReader(final HyTertiaryData hyTertiaryData) {
            this.result = hyTertiaryData;
        }

        @Override
        public HyTertiaryData getContentObject() {
            return result;
        }

        @Override
        public void startElement(final String uri, final String localName, final String qName, final Attributes attributes) throws SAXException {
            // Elements before the first info element are skipped. At info, the messageUID
            // attribute is stored, which is null when the attribute is absent, and parsing is
            // aborted with the STOPPED_PARSING message that the caller expects.
            if ("info".equals(localName)) {
                final String messageID = attributes.getValue("messageUID");
                result.setMessageUuid(messageID);
                throw new SAXException(STOPPED_PARSING);
            }
        }
    }

    /**
     * SAX2 content handler that stop parsing after the header, intended to read the version of hyTertiary object.
     */
    protected final class ContentHandler extends SaxReadHandler.AbstractSaxContentHandler<HyTertiaryData> {
        private final HyTertiaryData result;

        protected ContentHandler(final HyTertiaryData hyTertiaryData) {
            this.result = hyTertiaryData;
        }

        @Override
        public HyTertiaryData getContentObject() {
            return result;
        }

        @Override
        public void startElement(final String uri, final String localName, final String qName, final Attributes attributes) throws SAXException {
            // Only the first element, the root, is ever inspected. A hyTertiary root has its
            // version recorded and then stops the parse. Any other root fails with "Unkwnown
            // format.", and the caller rethrows that as an IOException.
            if ("hyTertiary".equals(localName)) {
                final String version = attributes.getValue("version");
                extractVersionNumber(version, result);
                throw new SAXException(STOPPED_PARSING);
            } else {
                throw new SAXException("Unkwnown format.");
            }
        }
    }

}
