package com.bridetra.metering.izar.module.tertiary.api.v1r0.iface;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.ImportExportContext;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarMeterData;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;

/**
 * Service providing functionality to parse meter data from a stream in
 * original format.
 * <p  />
 * The whole read structure is returned at once and resides in memory.
 */
@Keep
public interface ISynchroneReadService {

	/**
	 * Parses meter readings from an input stream contained in an 
	 * binary data container
	 * 
	 * @param context Definition of the data format
	 * @param input Input stream
	 * @return Meter data read.
	 * @throws IOException Input/Output error
	 */
	Collection<IzarMeterData> readMeterData(
			final ImportExportContext context,
			final InputStream input) throws IOException;
	
	/**
	 * Retrieves raw meter data from an input stream.
	 * 
	 * @param context Definition of the data format
	 * @param input Input stream
	 * @return Raw meter data read.
	 * @throws IOException Input/Output error
	 */
	Collection<RawMessage> readRawMeterData(
			final ImportExportContext context,
			final InputStream input) throws IOException;
		
}
