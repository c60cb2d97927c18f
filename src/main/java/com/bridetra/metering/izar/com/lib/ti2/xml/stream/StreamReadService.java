/*
 * Reads a TI2 hyTertiary XML document from a stream and hands it to the reader for its schema
 * version, which reports the content through the caller's callback. The ImportExportContext
 * overload first strips the optional AES encryption and gzip layers. The shared overload then
 * buffers the input, opens a StAX reader positioned on the root element, and picks a reader from
 * the root's version attribute. extractDataPackageInfo runs the same dispatch to peek at header
 * data only, and rewinds the caller's stream afterwards when that stream supports mark.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.stream;

import com.bridetra.metering.izar.com.lib.common.AesDecryptionEncryption;
import com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.legacy.StreamReadV1Rx;
import com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.v2r4.StreamReadV2R4;
import com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.v2r5.StreamReadV2R5;
import com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.v2rx.StreamReadV2Rx;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.IzarDataPackageInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.IDataStreamCallback;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.EnumDataSecurityLevel;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.ImportExportContext;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataContext;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.iface.IStreamReadService;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.ArrayUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * This class contains the schema independent TI2 stream read entry functions. These functions then dispatch to the
 * schema specific TI2 read implementations.
 */
public final class StreamReadService implements IStreamReadService {

	/**
	 * Read-ahead limit in bytes (32 KiB) for mark/reset; once more than this is read after mark, a
	 * BufferedInputStream reset can no longer return to the mark.
	 */
	private static final int MARK_LIMIT = 32768;

    private static final Logger LOG = LoggerFactory.getLogger(StreamReadService.class);

    public static final StreamReadService INSTANCE = new StreamReadService();

    /**
     * Versions that share StreamReadV2Rx; the exact schema is resolved with EnumTi2Schema.of, so
     * "2.1" and "2.3" each keep their own enum value.
     */
    private static final Set<String> HYTERTIARY_2X = new HashSet<String>(Arrays.asList("2.1", "2.3"));
    /**
     * Versions that are logged as errors and yield no package info, so read returns false for
     * them.
     */
    private static final Set<String> HYTERTIARY_UNSUPPORTED = new HashSet<String>(Arrays.asList("2.0", "2.2"));

    private StreamReadService() {
    }

    /* (non-Javadoc)
     * @see com.bridetra.metering.izar.module.tertiary.api.v1r0.iface.IStreamReadService
     * #read(com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.ImportExportContext,
     * java.io.InputStream, com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.IDataStreamCallback)
     */
    @Override
	public <T extends IzarDataContext> boolean read(ImportExportContext iec, InputStream in,
	            IDataStreamCallback<T> streamCallback) throws IOException {
		// The callback supplies its own context, so callers that hold none can still use the full
		// read path.
		T context = streamCallback.getContext();
		return read(context, iec, in, streamCallback);
	}

	/* (non-Javadoc)
	 * @see com.bridetra.metering.izar.module.tertiary.api.v1r0.iface.IStreamReadService
	 * #read(com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataContext,
	 * com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.ImportExportContext,	java.io.InputStream,
	 * com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.IDataStreamCallback)
	 */
	@Override
	public <T extends IzarDataContext> boolean read(T context, ImportExportContext iec, InputStream in,
	            IDataStreamCallback<T> streamCallback) throws IOException {
		boolean result = true;
		try {
			EnumDataSecurityLevel level = EnumDataSecurityLevel.NONE;
			InputStream rawInput = in;
			// Decryption wraps the raw stream before gunzipping, so the expected input is
			// compressed first and then encrypted; swapping these two steps would feed ciphertext
			// to the gzip reader.
			byte[] cipherKey = iec.getCipherKey();
			if (ArrayUtils.isNotEmpty(cipherKey)) {
				rawInput = AesDecryptionEncryption.decrypt(in, cipherKey);
				// The security level is only raised when a non-empty key is given; it is passed on
				// to the version readers.
				level = EnumDataSecurityLevel.CIPHERED_SYM_PSK_128B;
			}
			if (iec.isZipUnzip()) {
				rawInput = new GZIPInputStream(rawInput);
			}

			// read the data
			result = read(context, rawInput, streamCallback, level);
		} catch (Exception ex) {
			// Any failure while building the decrypting or gzip stream surfaces as IOException;
			// parse errors inside the inner read do not reach here, because that method catches
			// them and returns false.
			throw new IOException(ex);
		}
		return result;
	}
	
	/* (non-Javadoc)
	 * @see com.bridetra.metering.izar.module.tertiary.api.v1r0.iface.IStreamReadService
	 * #read(java.io.InputStream, com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.IDataStreamCallback,
	 * com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.EnumDataSecurityLevel)
	 */
	@Override
	public <T extends IzarDataContext> boolean read(InputStream in, IDataStreamCallback<T> streamCallback,
			EnumDataSecurityLevel secLevel) {
		return read(streamCallback.getContext(), in, streamCallback, secLevel);
	}

	/* (non-Javadoc)
	 * @see com.bridetra.metering.izar.module.tertiary.api.v1r0.iface.IStreamReadService
	 * #read(com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataContext, java.io.InputStream,
	 * com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.IDataStreamCallback,
	 * com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.EnumDataSecurityLevel)
	 */
	@Override
	public <T extends IzarDataContext> boolean read(T context, InputStream in, IDataStreamCallback<T> streamCallback,
			EnumDataSecurityLevel secLevel) {
		boolean result = true;

		// Stays null when the root is not hyTertiary or the version matches no branch (for example
		// "3.0" or a missing attribute), and read then returns false.
		IzarDataPackageInfo hyTertiary = null;
		try {
			// Start is always signalled before parsing; stop is called even for a null result, but
			// on an exception only onHytertiaryFatalError follows.
			streamCallback.onHytertiaryStart(context);
			BufferedInputStream input = new BufferedInputStream(in);
			// The mark is set before the XML reader consumes any bytes, and this buffered stream
			// is passed to the 1.x reader along with xsr.
			input.mark(MARK_LIMIT);
			XMLStreamReader xsr = initializeXmlStreamReader(input);
			if ("hyTertiary".equals(xsr.getLocalName())) {
				String version = extractVersionAttr(xsr);
				// E.g. "1.0" and "1.3" both map to VERSION_1R3.
				if (version.startsWith("1.")) { // Any 1.x version will be handled as 1.3
					hyTertiary = StreamReadV1Rx.INSTANCE.read(
							context, xsr, input, streamCallback, EnumTi2Schema.VERSION_1R3, secLevel);
	            } else if (HYTERTIARY_UNSUPPORTED.contains(version)) {
			        LOG.error("Schema {} is not supported anymore.", version);
			        hyTertiary = null;
	            } else if (HYTERTIARY_2X.contains(version)) {
	                EnumTi2Schema schemaToUse = EnumTi2Schema.of(version);
	                hyTertiary = StreamReadV2Rx.INSTANCE.read(
	                        context, xsr, streamCallback, secLevel, schemaToUse);
	            } else if (EnumTi2Schema.VERSION_2R4.getVersion().equals(version)) {
	            	hyTertiary = StreamReadV2R4.INSTANCE.read(context, xsr, streamCallback, secLevel);
				} else if (EnumTi2Schema.VERSION_2R5.getVersion().equals(version)) {
					hyTertiary = StreamReadV2R5.INSTANCE.read(context, xsr, streamCallback, secLevel);
				}
	        }
			streamCallback.onHytertiaryStop(context, hyTertiary);
			if (hyTertiary == null) {
				result = false;
			} else {
				// A non-null package info can still report itself as not parseable, which also
				// yields false.
				result = hyTertiary.isParseable();
			}
		} catch (Exception ex) {
			// Unlike the ImportExportContext overload, this one reports failures through the
			// callback and returns false instead of throwing.
			IOException ioException = new IOException(ex);
			streamCallback.onHytertiaryFatalError(context, ioException);
			result = false;
		}
		return result;
	}

	/**
	 * Turns off external entity resolution when the factory accepts the property; otherwise it
	 * only logs and parses with the factory defaults.
	 */
	private XMLStreamReader initializeXmlStreamReader(BufferedInputStream input) throws XMLStreamException {
		XMLInputFactory xif = XMLInputFactory.newInstance();
        try {
        	xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
        } catch (Exception ex) {
        	LOG.info("Secure parsing not supported...");
        	LOG.debug("Secure parsing not supported...", ex);
        }
        XMLStreamReader xsr = xif.createXMLStreamReader(input);
        // Skips prolog events such as the XML declaration, comments and whitespace so the reader
        // sits on the root start element when returned.
        while (!xsr.isStartElement()) {
        	xsr.next();
        }
		return xsr;
	}

	/**
	 * Looks only at the local name, so a namespaced version attribute also matches; the value is
	 * trimmed, e.g. " 2.1 " becomes "2.1", and a missing attribute gives "".
	 */
	private static String extractVersionAttr(XMLStreamReader xsr) {
		String version = "";
		for (int i = 0; i < xsr.getAttributeCount(); i++) {
			if ("version".equals(xsr.getAttributeLocalName(i))) {
				version = StringUtils.trimToEmpty(xsr.getAttributeValue(i));
				break;
			}
		}
		return version;
	}

	public IzarDataPackageInfo extractDataPackageInfo(InputStream in) throws IOException {
		IzarDataPackageInfo result = null;
		// The mark is placed on the caller's stream, not on the local buffer, because reset must
		// rewind the stream the caller will read again.
		if (in.markSupported()) {
			in.mark(MARK_LIMIT);
		}
		BufferedInputStream input = new BufferedInputStream(in);

		try {
			XMLStreamReader xsr = initializeXmlStreamReader(input);
			if ("hyTertiary".equals(xsr.getLocalName())) {
				String version = extractVersionAttr(xsr);
				if (version.startsWith("1.")) { // Any 1.x version will be handled as 1.3
					result = StreamReadV1Rx.INSTANCE.extractDataPackageInfo(xsr, EnumTi2Schema.VERSION_1R3);
				} else if (HYTERTIARY_UNSUPPORTED.contains(version)) {
					LOG.error("Schema {} is not supported anymore.", version);
				} else if (HYTERTIARY_2X.contains(version)) {
	            	result = StreamReadV2Rx.INSTANCE.extractDataPackageInfo(xsr, EnumTi2Schema.of(version));
	        	} else if (EnumTi2Schema.VERSION_2R4.getVersion().equals(version)) {
	            	result = StreamReadV2R4.INSTANCE.extractDataPackageInfo(xsr);
				} else if (EnumTi2Schema.VERSION_2R5.getVersion().equals(version)) {
					result = StreamReadV2R5.INSTANCE.extractDataPackageInfo(xsr);
				}
			}
		} catch (XMLStreamException e) {
			// On this path the reset below is skipped, so the caller's stream is left wherever
			// parsing stopped.
			throw new IOException(e);
		}

		if (in.markSupported()) {
			// When mark is unsupported, nothing is rewound and the header bytes read here stay
			// consumed.
			in.reset(); // Reset to make the stream available for the subsequent read entry points.
		}
		return result;
	}

}
