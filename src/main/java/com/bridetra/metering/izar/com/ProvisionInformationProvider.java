package com.bridetra.metering.izar.com;

import com.bridetra.metering.izar.com.dto.IzarProvisionInformation;

import java.io.InputStream;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads and transforms key import.
 * 
 * Parses the imported key into an internal representation in izarCom.
 *
 */
public abstract class ProvisionInformationProvider {

	private static final Logger LOG = LoggerFactory.getLogger(ProvisionInformationProvider.class);

	/**
	 * 
	 * @param fileIn
	 *            - the <code>InputStream</code> with the key exchange, that should be imported and parsed into izarCom .
	 * @return a <code>IzarProvisionInformation</code> object or an <code>IllegalArgumentException</code> in case a problem reading or parsing the import stream.
	 */
	public IzarProvisionInformation getProvisionInformation(InputStream fileIn) {
		// A null stream fails with a NullPointerException before timing starts, so parseAndRepack
		// never receives null.
		InputStream in = Objects.requireNonNull(fileIn);

		// Only parseAndRepack is timed. The duration is formatted only when debug logging is on.
		// Exceptions from parsing pass through without a log entry.
		long start = System.currentTimeMillis();
		IzarProvisionInformation izarProvisionInformation = parseAndRepack(in);
		if(LOG.isDebugEnabled()) {
			LOG.debug("Reading OMS-Key-File into memory took: {}", DurationFormatter.between(start, System.currentTimeMillis()));
		}
		return izarProvisionInformation;
	}
	/**
	 * 
	 * @param in - see {@link #getProvisionInformation(InputStream)}
	 * @return the parsed and internal represented key import information.
	 * @throws IllegalArgumentException in case a problem occurs while parsing or restructuring the key import.
	 */
	protected abstract IzarProvisionInformation parseAndRepack(InputStream in);
}
