/*
 * Reads version 2.5 hyTertiary documents from streams and pulls raw sensor messages out of them.
 * Every read method hands the stream, the context's zip flag and cipher key, and the target class
 * to ReadWriteHelper. It then returns either the whole document or one package from it.
 * extractMeterData walks the meter data package and the tour protocol package, and appends each
 * non-empty sensor record to a collection the caller supplies.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.control;

import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.ReadWriteHelper;
import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.Ti2TimeConverter;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmJob;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmJobResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmMDP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmMeteringPoint;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmSensorData;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmSensorDataList;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmTDP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmTPP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmTour;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.HyTertiary;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.ImportExportContext;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.List;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class HyTertiaryReader {

	/**
	 * Resolved from the classpath when the class loads; getResource yields null if the schema file
	 * is not on the classpath.
	 */
	public static final URL SCHEMA = HyTertiaryReader.class.getResource("/config/ti2/v2r5/xsd/hyTertiary.xsd"); //$NON-NLS-1$

	private HyTertiaryReader() {
	}

	public static HyTertiary getHyTertiaryFromStream(final InputStream inputStream, final ImportExportContext context) throws IOException {
		return ReadWriteHelper.readObjectFromStream(inputStream, context.isZipUnzip(), context.getCipherKey(), HyTertiary.class);
	}

	/**
	 * Liefert das MDP, wobei das Root-Element <hyTertiary> ebenfalls berücksichtigt wird.
	 */
	public static DmMDP getMeterDataPackageFromStream(final InputStream inputStream, final ImportExportContext context) throws IOException {
		// The whole document is parsed even though only one package is returned; the other
		// packages are dropped.
		final HyTertiary hyTertiary = ReadWriteHelper.readObjectFromStream(inputStream, context.isZipUnzip(), context.getCipherKey(), HyTertiary.class);
		return hyTertiary.getMdp();
	}

	/**
	 * Liefert das TDP, wobei das Root-Element <hyTertiary> ebenfalls berücksichtigt wird.
	 */
	public static DmTDP getTourDataPackageFromStream(final InputStream inputStream, final ImportExportContext context) throws IOException {
		final HyTertiary hyTertiary = ReadWriteHelper.readObjectFromStream(inputStream, context.isZipUnzip(), context.getCipherKey(), HyTertiary.class);
		return hyTertiary.getTdp();
	}

	/**
	 * Liefert das TPP, wobei das Root-Element <hyTertiary> ebenfalls berücksichtigt wird.
	 */
	public static DmTPP getTourProtocolPackageFromStream(final InputStream inputStream, final ImportExportContext context) throws IOException {
		final HyTertiary hyTertiary = ReadWriteHelper.readObjectFromStream(inputStream, context.isZipUnzip(), context.getCipherKey(), HyTertiary.class);
		return hyTertiary.getTpp();
	}

	/**
	 * Appends to rawMessages and never clears it, so repeated calls can gather messages from
	 * several documents into one collection. Meter data records come first, followed by those from
	 * tour jobs, each in document order.
	 */
	public static void extractMeterData(final HyTertiary hyTertiary, final Collection<RawMessage> rawMessages) {
		final DmMDP mdp = hyTertiary.getMdp();
		if (mdp != null) {
			final List<DmSensorDataList> lst = mdp.getSdl();
			if (lst != null) {
				for (final DmSensorDataList sensorDataList : lst) {
					final List<DmSensorData> sds = sensorDataList.getSd();
					extractMeterData(sds, rawMessages);
				}
			}
		}
		final DmTPP tpp = hyTertiary.getTpp();
		if (tpp != null) {
			// Below the protocol package, the tour, point and job lists and each job's response
			// are used without null checks, so all of them must be present for the walk to finish.
			for (final DmTour dmTour : tpp.getTours()) {
				for (final DmMeteringPoint dmMeteringPoint : dmTour.getPoints()) {
					for (final DmJob dmJob : dmMeteringPoint.getJobs()) {
						final DmJobResponse resp = dmJob.getResponse();
						extractMeterData(resp.getSd(), rawMessages);
					}
				}
			}
		}
	}

	private static void extractMeterData(final List<DmSensorData> sds, final Collection<RawMessage> rawMessages) {
		for (final DmSensorData sd : sds) {
			final String ra = sd.getData();
			// Records whose data is null or empty produce no message; for example, a list with one
			// filled and one empty data entry yields a single RawMessage.
			if (StringUtils.isNoneEmpty(ra)) {
				// The data text is turned into bytes by HexString.getByteArray, and the record's
				// ts value is converted by Ti2TimeConverter into the message's millisecond
				// timestamp.
				rawMessages.add(new RawMessage(HexString.getByteArray(ra), Ti2TimeConverter.getMillisecondsFromTi2TimeSeconds(sd.getTs())));
			}
		}
	}
}
