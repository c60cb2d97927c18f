package com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.v2r5.twoway;

import com.bridetra.metering.izar.com.lib.common.DefaultSerializerDeserializer;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmDCP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmDPP;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.IzarDataPackageInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.CallbackResult;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.IDataStreamCallback;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.TwoWayDataParser;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataContext;

import java.io.IOException;

import javax.xml.stream.XMLStreamReader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holding the code to handle the DCPs & DPPs
 */
public final class TwoWayPackagesHandler {

	private static final Logger LOG = LoggerFactory
			.getLogger(TwoWayPackagesHandler.class.getSimpleName());

	/**
	 * Stateless shared instance; the constructor is private.
	 */
	public static final TwoWayPackagesHandler INSTANCE = new TwoWayPackagesHandler();

	private TwoWayPackagesHandler() {
		super(); // singleton
	}

	/**
	 * The reader is not closed here. Without a parser, the payload is reported as unknown and
	 * marked unparseable, and the reader is left unread.
	 */
	@SuppressWarnings("resource")
	public <T extends IzarDataContext> void parseDcpDpp(final T context, final XMLStreamReader xsr,
			final IDataStreamCallback<T> callback, final IzarDataPackageInfo hyTertiaryInfo) throws IOException {
		final TwoWayDataParser<T> twoWayParser = callback.getTwoWayParser(context, hyTertiaryInfo);
		if (twoWayParser == null) {
			LOG.error("No parser for IzarMeterData available");
			callback.onHytertiaryUnknownPayload(context, hyTertiaryInfo);
			hyTertiaryInfo.setParseable(false);
		} else {
			// This parser-specific context, not the incoming one, is passed to before, the handler
			// and after.
			final T nextContext = twoWayParser.getParserSpecificContext(context, hyTertiaryInfo);
			// call the before method of callback
			final CallbackResult before = twoWayParser.before(nextContext, hyTertiaryInfo);
			// Any failure is wrapped in a new IOException, including the one thrown when before
			// fails. Callers therefore see the original error as the cause.
			try {
				if (before.isSuccess()) {
					// depending on message content call adequate handler method
					switch (nextContext.getContentType()) {
					case DCP:
						// read to data model and convert to izar bean.
						// call the dedicated callback method with converted
						// izar bean.
						final DmDCP dcp = DefaultSerializerDeserializer.DESERIALIZER_NOVALID.read(DmDCP.class, xsr,
								false);
						twoWayParser.handleTransactionRequestPackage(nextContext, hyTertiaryInfo,
								DCPHandler.convert(dcp, hyTertiaryInfo));
						break;

					case DPP:
						// read to dm & convert it to izar bean
						final DmDPP dpp = DefaultSerializerDeserializer.DESERIALIZER_NOVALID.read(DmDPP.class, xsr,
								false);
						// call the dedicated callback method with converted
						// izar bean
						twoWayParser.handleTransactionResponsePackage(nextContext, hyTertiaryInfo,
								DPPHandler.convert(dpp, hyTertiaryInfo));
						break;

					default:
						break;
					}
				} else {
					final String errorMsg = "No parser for IzarCommandPackage available";
					LOG.error(errorMsg);
					throw new IOException(errorMsg);
				}
			} catch (final Exception ex) {
				// convert to io exception
				throw new IOException(ex);
			} finally {
				// call the after method of callback
				final CallbackResult after = twoWayParser.after(nextContext, hyTertiaryInfo);
				LOG.debug("After DCP parsing: {}", after);
			}
		}
	}
}
