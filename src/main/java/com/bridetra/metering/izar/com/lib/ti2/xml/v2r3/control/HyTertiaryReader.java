/*
 * Reads v2r3 HyTertiary documents from streams and turns their raw meter records into RawMessage
 * objects. Every stream-reading method parses the whole document through ReadWriteHelper,
 * unzipping and deciphering as the ImportExportContext says. The package getters then return just
 * one branch of it. extractMeterData walks a document that is already parsed, so a caller reads
 * first and extracts second.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.control;

import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.ReadWriteHelper;
import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.Ti2TimeConverter;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmMDP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmMeterData;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmMeteringPoint;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmPDP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmTDP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmTPP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmTour;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.HyTertiary;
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
	 * Classpath location of the v2r3 schema. Class.getResource yields null when the resource is
	 * not packaged.
	 */
	public static final URL SCHEMA = HyTertiaryReader.class.getResource("/config/ti2/v2r3/xsd/hyTertiary.xsd");

	private HyTertiaryReader() {
		super();
	}

	public static HyTertiary getHyTertiaryFromStream(final InputStream inputStream, final ImportExportContext context)
																									throws IOException {
		return ReadWriteHelper.readObjectFromStream(inputStream, context.isZipUnzip(),
																	context.getCipherKey(), HyTertiary.class);
	}

	/**
	 * Each package getter parses the full document, so getting two branches this way means two
	 * parses. Read once with getHyTertiaryFromStream to get several branches. The returned branch
	 * may be null, which the checks in extractMeterData allow for.
	 */
	public static DmMDP getMeterDataPackageFromStream(final InputStream inputStream,
																	final ImportExportContext context)
																				throws IOException {

		HyTertiary hyTertiary = ReadWriteHelper.readObjectFromStream(inputStream, context.isZipUnzip(),
																	context.getCipherKey(), HyTertiary.class);

		return hyTertiary.getMdp();
	}

	public static DmTDP getTourDataPackageFromStream(final InputStream inputStream,
																	final ImportExportContext context)
																				throws IOException {

		HyTertiary hyTertiary = ReadWriteHelper.readObjectFromStream(inputStream, context.isZipUnzip(),
																	context.getCipherKey(), HyTertiary.class);

		return hyTertiary.getTdp();
	}

	public static DmTPP getTourProtocolPackageFromStream(final InputStream inputStream,
																	final ImportExportContext context)
																				throws IOException {

		HyTertiary hyTertiary = ReadWriteHelper.readObjectFromStream(inputStream, context.isZipUnzip(),
																	context.getCipherKey(), HyTertiary.class);
		return hyTertiary.getTpp();
	}
	
	public static DmPDP getPrivilegeDataPackageFromStream(final InputStream inputStream,
			final ImportExportContext context)
			throws IOException {

		HyTertiary hyTertiary = ReadWriteHelper.readObjectFromStream(inputStream, context.isZipUnzip(),
												context.getCipherKey(), HyTertiary.class);
		
		return hyTertiary.getPdp();

	}

	/**
	 * Appends to meterDataList without clearing it: first the records of the meter data package,
	 * then the records of each point's device, tour by tour and point by point. A missing package
	 * is skipped. For example, a document with two MDP records and one tour of three points with
	 * one record each adds five messages.
	 */
	public static void extractMeterData(final HyTertiary hyTertiary, Collection<RawMessage> meterDataList) {

		DmMDP mdp = hyTertiary.getMdp();
		if (mdp != null) {
			List<DmMeterData> mdList = mdp.getMd();
			extractMeterData(mdList, meterDataList);
		}

		DmTPP tpp = hyTertiary.getTpp();
		if (tpp != null) {
			for (DmTour tour : tpp.getTours()) {
				for (DmMeteringPoint point : tour.getPoints()) {
					List<DmMeterData> mdList = point.getDevice().getMd();
					extractMeterData(mdList, meterDataList);
				}
			}
		}
	}
	
	/**
	 * Only records with a non-empty ra string are kept. ra is read as hex into the message bytes,
	 * and the record time passes through Ti2TimeConverter to milliseconds. A null list adds
	 * nothing.
	 */
	private static void extractMeterData (final List<DmMeterData> mdList,
			final Collection<RawMessage> meterDataList) {

		if (mdList != null) {
			for (DmMeterData md: mdList) {
				String ra = md.getRa();
				if (StringUtils.isNoneEmpty(ra)) {
					meterDataList.add(new RawMessage(HexString.getByteArray(ra),
							   Ti2TimeConverter.getMillisecondsFromTi2TimeSeconds(md.getTime())));
				}
			}
		}
	}

}
