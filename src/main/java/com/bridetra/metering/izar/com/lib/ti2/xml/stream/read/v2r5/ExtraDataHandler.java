package com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.v2r5;

import com.bridetra.metering.izar.com.lib.common.DefaultSerializerDeserializer;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmDataObject;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmXPP;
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

/**
 * A helper class for parsing XPP meta data blocks
 */
public class ExtraDataHandler {

	private static final Logger LOG = LoggerFactory.getLogger(ExtraDataHandler.class.getSimpleName());

	/**
	 * Singleton instance
	 */
	public static final ExtraDataHandler INSTANCE = new ExtraDataHandler();

	/**
	 * Utility constructor
	 */
	private ExtraDataHandler() {
		// nothing to initialize
	}

	/**
	 * Parses a meta data / XPP block ({@link DmXPP}) from the given {@link XMLStreamReader}
	 * @param <T> The type of the data context
	 * @param context The context for distinguishing different data streams which is passed around to the callbacks
	 * @param reader The reader to read the XPP block from
	 * @param callback The callback to report read elements to
	 * @param packageInfo The information about the data package itself (timestamp, source UID etc.)
	 * @throws IOException Thrown if parsing from the reader fails
	 */
	public <T extends IzarDataContext> void parseXpp(final T context, final XMLStreamReader reader,
			final IDataStreamCallback<T> callback, final IzarDataPackageInfo packageInfo) throws IOException {
		// Any exception is rethrown as IOException, including those from callbacks and Base64
		// decoding.
		try {

			final ExtraDataParser<T> parser = callback.getExtraDataParser(context, packageInfo);
			final T deviceDataContext = parser.getParserSpecificContext(context, packageInfo);
			LOG.debug("Parse XPP starting");
			// The result of before() is ignored. Parsing continues regardless, unlike the device
			// data path.
			parser.before(deviceDataContext, packageInfo);

			// Reads the complete XPP element in one step.
			final DmXPP xpp = DefaultSerializerDeserializer.DESERIALIZER_NOVALID.read(DmXPP.class, reader, false);

			for (final DmDataObject dmMetaData : xpp.getObjectData()) {
				final byte[] data;
				// Null or empty data becomes a zero-length array, never null. Invalid Base64
				// throws IllegalArgumentException, which ends up wrapped in IOException.
				if (StringUtils.isNotEmpty(dmMetaData.getData())) {
					data = Base64.getDecoder().decode(dmMetaData.getData());
				} else {
					data = new byte[0];
				}
				final IzarMetaData metaDataObject = new IzarMetaData(dmMetaData.getUuid(), dmMetaData.getType(),
						dmMetaData.getName(), data);
				metaDataObject.setDescription(dmMetaData.getDescription());
				metaDataObject.setHash(dmMetaData.getHash());
				// One callback is made per data object, in document order.
				parser.onMetaData(deviceDataContext, packageInfo, metaDataObject);
			}

			// Reached only if every object was delivered. On any exception, after() is not called.
			parser.after(deviceDataContext, packageInfo);
		} catch (Exception ex) {
			throw new IOException(ex);
		}
	}
}
