/*
 * Builds export files for tours and for meta-data attachments through a given export provider and
 * uploads them to a file server, into the Data folder of the target device. Both export methods
 * read the device id and the import/export settings from the settings service and take file
 * numbers from nextFileCounts. Each then opens one connection with connect and puts each file.
 * Because connect leaves the client in the target folder, files are put by bare name. Encrypted
 * spreadsheet exports go through uploadEncryptedZip instead of a plain put, and the file number
 * counter is static, shared by every caller.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.tour;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.mobile.core.bean.common.enums.EnumExportType;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.ImpExpException;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.common.importexport.EnumExpProviderFormat;
import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;
import com.bridetra.metering.izar.mobile.core.bean.services.IMetaDataAttachmentStorageService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataExportConnector;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataExportProvider;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.ITourExportProblem;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.FTPParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.ImpExpParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.NetworkParameter;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumMetaDataAttachmentStatus;
import com.bridetra.metering.izar.mobile.core.bean.tour.MetaDataAttachment;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.services.common.utils.ExportHelper;
import com.bridetra.metering.izar.mobile.core.services.common.utils.TourExportUtil;
import com.bridetra.metering.izar.mobile.core.utils.common.exportimport.hytertiary.HyTertiaryExportV2RXProvider;
import com.bridetra.metering.izar.mobile.core.utils.common.exportimport.hytertiary.impl.ExportXmlHyTertiaryV2RX;
import com.bridetra.metering.izar.module.com.ftp.FileTransferClient;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.ftp.FileServerConnection;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;

import izar.apache.commons.io.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import net.lingala.zip4j.ZipFile;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Exports tours to a file server (FTP, FTPS or SFTP). The data format is determined by an export
 * provider; the files go to <i>ftpTargetDirectory</i>/<i>device_id</i>/Data/, the counterpart of the
 * Control folder the FTP import reads.
 * <p>
 * Plugin parameters: the {@link FTPParameter} under the key "ftpParameter", and
 * "deleteAfterExport".
 * </p>
 */
public final class FTPExport extends AbstractFtpConnector implements IDataExportConnector {

	private static final Logger LOG = LoggerFactory.getLogger(FTPExport.class);

	/** folder below the device folder that receives the exported data */
	private static final String DATA_FOLDER = "/Data/";

	/** name ending of an upload of an encrypted zip file before it is complete */
	private static final String PART_ENDING = ".part";

	/**
	 * The only instance. The constructor is private, so all exports share it and its parameter
	 * names.
	 */
	public static final FTPExport INSTANCE = new FTPExport();

	/** the last number given to an exported file's name */
	private static long lastFileCount;

	/**
	 * Names the context keys the exports read: "ftpParameter" is cast to FTPParameter, and
	 * "deleteAfterExport" is read as a Boolean after the uploads.
	 */
	private final Set<String> pluginParameter = new HashSet<>();

	private FTPExport() {
		this.pluginParameter.add("ftpParameter");
		this.pluginParameter.add("deleteAfterExport");
	}

	@Override
	public String getName() {
		return "FTP export";
	}

	@Override
	public Set<String> getPluginParameters() {
		// Callers get a read-only view of a set that is filled once in the constructor.
		return Collections.unmodifiableSet(this.pluginParameter);
	}

	@Override
	public List<EnumExpProviderFormat> getSupportedProviderNames() {
		// The HyTertiary V2RX format is always offered. FTB22 is offered only when the license
		// service exists and enables its feature, and Excel 2007 only when the settings service
		// has a provider registered for it.
		final List<EnumExpProviderFormat> choices = new ArrayList<>();
		choices.add(EnumExpProviderFormat.XML_HYTERTIARY_V2RX);
		final ILicenseHelperService licenseHelperService = ServicesImpl.INSTANCE.getLicenseHelperService();
		if (null != licenseHelperService && licenseHelperService.isFeatureEnabled(Feature.MOBILE_FTB22)) {
			choices.add(EnumExpProviderFormat.FTB22);
		}
		final IDataExportProvider xlsx = ServicesImpl.INSTANCE.getSettingsService()
				.getDataExportProvider(EnumExpProviderFormat.XML_MICROSOFT_EXCEL_2007);
		if (null != xlsx) {
			choices.add(EnumExpProviderFormat.XML_MICROSOFT_EXCEL_2007);
		}
		return Collections.unmodifiableList(choices);
	}

	/**
	 * Pictures are not sent by this connector.
	 */
	@Override
	public boolean exportPicture(final Map<MeteringPoint, List<File>> pictures, final String pskAes,
			final String pskHmac, final String tourId) {
		return false;
	}

	@Override
	public boolean isAvailable() {
		return true;
	}

	@Override
	public boolean useCipherParameterOfTheApplication() {
		return true;
	}

	@Override
	public int exportAsTpp(final List<Tour> tours, final Map<String, Object> context, final long timestamp,
			final IDataExportProvider exportProvider, final List<ITourExportProblem> problems)
			throws ImpExpException, IOException, GeneralSecurityException {
		// With a null tour list nothing is exported and 0 is returned. Otherwise this ends up
		// holding the value exportMeterData returned for the last tour handled.
		int nbExported = 0;
		if (tours != null) {
			// The GPX-as-XPP flag is set both on the shared ExportXmlHyTertiaryV2RX instance and
			// in the context, and it holds for all tours of this call.
			final boolean isGpxAsXpp = TourExportUtil.INSTANCE.isGpxAsXpp(tours);
			ExportXmlHyTertiaryV2RX.INSTANCE.setGpxAssXPP(isGpxAsXpp);
			context.put("FEATURE_GPX_AS_XPP", Boolean.valueOf(isGpxAsXpp));

			final ISettingsService settingsService = ServicesImpl.INSTANCE.getSettingsService();
			final String meterDataDeviceSerialNumber = settingsService.getTargetDevice().getDeviceId();
			final String deviceId = settingsService.getDeviceType();
			final Map<Long, List<MeteringPointAction>> devActions = ExportHelper.INSTANCE.mappDeviceActions(tours);
			final ImpExpParameter settings = settingsService.getConfig(new ImpExpParameter());
			// The extension depends on whether encrypted MDP export is enabled; the second
			// argument is always true here.
			final String extension = exportProvider.getPreferedFileExtension(settings.isEncryptedMdpExportEnabled(), true);
			final boolean isXmlExtension = exportProvider.getExpProviderFormat().isXml();
			// The connection parameters come from the context, not from the stored settings.
			final FTPParameter ftpParameter = (FTPParameter) context.get("ftpParameter");
			// Numbers for all tours are reserved at once. With three tours and a first number of
			// 1000, the files get 1000, 1001 and 1002 even if another export runs at the same
			// time.
			long meterDataFileCount = nextFileCounts(tours.size());

			// One connection serves all tours. Try-with-resources closes it after the last upload
			// or when any upload throws, and in that case the remaining tours are not exported.
			try (FileTransferClient ftc = connect(ftpParameter, meterDataDeviceSerialNumber)) {
				for (final Tour tour : tours) {
					// Slashes and colons become dashes so the name cannot form a path on the
					// server, e.g. "North/East:1" gives "North-East-1". A null or blank name gives
					// "default".
					final String tourName = StringUtils.defaultIfBlank(StringUtils.replaceChars(tour.getTourName(), "/:", "--"),
							"default");
					final String fileName = exportProvider.getMeterDataFileName(meterDataDeviceSerialNumber, tourName,
							meterDataFileCount, extension, EnumExportType.MDP);
					meterDataFileCount++;
					// The file name of the tour being exported reaches the provider through the
					// context.
					context.put("filename", fileName);

					final EnumTi2Schema exportVersion = ExportHelper.getExportVersion(tour);
					// The optical readout check runs only for XML formats and adds its findings to
					// problems without stopping the export.
					if (isXmlExtension) {
						TourExportUtil.checksOpticalReadoutForProblems(tour, problems, exportVersion);
					}
					// Each tour is exported completely into memory before it is uploaded.
					final ByteArrayOutputStream out = new ByteArrayOutputStream();
					nbExported = exportProvider.exportMeterData(out, tour, devActions, meterDataDeviceSerialNumber, deviceId,
							true, settings.getPskAesMdp(), timestamp, context, exportVersion);

					// Only Excel 2007 output with encryption enabled is zipped; every other format
					// is put as produced.
					if (exportProvider.getExpProviderFormat() == EnumExpProviderFormat.XML_MICROSOFT_EXCEL_2007
							&& settings.isEncryptXlsxExport()) {
						uploadEncryptedZip(ftc, fileName, extension, out.toByteArray());
					} else if (!ftc.putFile(fileName, out.toByteArray())) {
						throw new ImpExpException("Could not upload file " + fileName);
					}
				}
			}
			// Deletion happens only after every tour was uploaded and the connection closed,
			// because a failed upload throws before reaching this point.
			if (((Boolean) context.get("deleteAfterExport")).booleanValue()) {
				ExportHelper.INSTANCE.deleteAfterExport(tours);
			}
		}
		return nbExported;
	}

	@Override
	public int exportAsXppFromUuids(final List<Tour> tours, final List<String> mdtaUuids,
			final Map<String, Object> context, final long timestamp, final IDataExportProvider exportProvider,
			final List<ITourExportProblem> problems) throws PersistencyException, IOException {
		int nbExported = 0;
		// The highest XML version among the tours decides the schema. For schema 2r1 only the
		// problem check runs and nothing is uploaded, and without uuids nothing is exported
		// either.
		final double maxVersion = ExportHelper.highestXmlVersion(tours);
		final EnumTi2Schema tourExportVersion = EnumTi2Schema.of(Double.toString(maxVersion));
		if (EnumTi2Schema.VERSION_2R1 == tourExportVersion) {
			TourExportUtil.checkForProblemsWithTertiaryVersion21(exportProvider, problems);
		} else if (mdtaUuids != null && !mdtaUuids.isEmpty()) {
			LOG.info("Exporting meter additional data in XPP format by given UUIDs to the file server");
			final ISettingsService settingsService = ServicesImpl.INSTANCE.getSettingsService();
			final String deviceSerialNumber = settingsService.getTargetDevice().getDeviceId();
			final String deviceId = settingsService.getDeviceType();

			final IMetaDataAttachmentStorageService attachmentsStorageService =
					ServicesImpl.INSTANCE.getMetaDataAttachmentStorageService();
			final List<MetaDataAttachment> metaDataAttachments = attachmentsStorageService.getAttachments(mdtaUuids);
			TourExportUtil.checkForProblemsWithVersionIzarNet280(metaDataAttachments, tours, problems);

			final ImpExpParameter settings = settingsService.getConfig(new ImpExpParameter());
			// One number is reserved because all attachments go into a single file, which always
			// ends in ".xml.gz.aes" and carries no tour name.
			final long meterDataFileCount = nextFileCounts(1);
			final String fileName = exportProvider.getMeterDataFileName(deviceSerialNumber, null, meterDataFileCount,
					".xml.gz.aes", EnumExportType.XPP);

			final ByteArrayOutputStream out = new ByteArrayOutputStream();
			final Pair<?, Integer> meterAdditionnalDataObject = exportProvider.exportMeterMetadataAttachments(out,
					metaDataAttachments, deviceSerialNumber, deviceId, true, settings.getPskAesMdp(), timestamp,
					tourExportVersion);
			// A null result from the provider leaves the count at 0, but the file is still
			// uploaded.
			if (meterAdditionnalDataObject != null) {
				nbExported = meterAdditionnalDataObject.getElt2().intValue();
			}

			final FTPParameter ftpParameter = (FTPParameter) context.get("ftpParameter");
			// The connection is opened only after the file has been built in memory, so a failing
			// export never holds a connection open.
			try (FileTransferClient ftc = connect(ftpParameter, deviceSerialNumber)) {
				if (!ftc.putFile(fileName, out.toByteArray())) {
					throw new IOException("Could not upload file " + fileName);
				}
			}
			// Attachments are marked uploaded only for the HyTertiary V2RX provider, and only
			// after the put succeeded, since a failed put throws first.
			if (exportProvider instanceof HyTertiaryExportV2RXProvider) {
				attachmentsStorageService.updateStatus(metaDataAttachments, EnumMetaDataAttachmentStatus.UPLOADED);
			}
		} else {
			LOG.info("No meta data available. Skipping XPP export.");
		}
		return nbExported;
	}

	/**
	 * Gives the first of {@code count} numbers for file names: the current second, or the one after the last
	 * number given if that is not yet past, so that exports close together do not reuse a name on the server.
	 */
	private static synchronized long nextFileCounts(final int count) {
		// Example: at 1000.4 s since the epoch with a last number of 999, first is max(1000, 1000)
		// = 1000, and a request for 3 sets the last number to 1002. A second call within the same
		// second then gets max(1000, 1003) = 1003. The method is synchronized on the class because
		// the counter is static.
		final long first = Math.max(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()), lastFileCount + 1);
		lastFileCount = first + count - 1;
		return first;
	}

	/**
	 * Connects to the file server and changes into the data folder of the device, creating it if
	 * needed.
	 */
	private FileTransferClient connect(final FTPParameter ftpParameter, final String deviceId) throws IOException {
		// The server, its type and the credentials come from the parameters through the inherited
		// generateFtpContext. The proxy comes from the network settings, following the
		// connection's system-proxy choice.
		final FileServerConnection connectionParameters = generateFtpContext(ftpParameter);
		final NetworkParameter networkParameter =
				ServicesImpl.INSTANCE.getSettingsService().getConfig(new NetworkParameter());
		final FileTransferClient ftc = FileTransferClient.Builder
				.newInstance(connectionParameters.getFtpType(), connectionParameters)
				.withProxy(networkParameter.getProxyParameterForFtp(connectionParameters.isUseSystemProxy())).build();
		try {
			ftc.connect();
			// The target folder is computed per device, so each device writes into its own Data
			// folder below the configured target.
			final String fullTargetDir = getTargetDir(ftpParameter, deviceId) + DATA_FOLDER;
			if (!ftc.changeWorkingDirectory(fullTargetDir, true)) {
				throw new IOException("Cannot change to directory " + fullTargetDir);
			}
		} catch (final IOException ex) {
			ftc.close();
			throw ex;
		}
		return ftc;
	}

	/**
	 * Packs the file into a zip encrypted with the tour key, uploads it under the ".part" name and
	 * renames it to its ".zip" name once it is complete.
	 */
	private static void uploadEncryptedZip(final FileTransferClient ftc, final String fileName, final String extension,
			final byte[] data) throws IOException, ImpExpException {
		// The data is written to a temporary file named like the export file, because the
		// encrypter works on a file path.
		final File tempDir = FileUtils.getTempDirectory();
		final File tempFile = new File(tempDir, fileName);
		File zip = null;
		try {
			FileUtils.writeByteArrayToFile(tempFile, data);
			final ZipFile zipFile = ZipEncrypter.INSTANCE.encryptZipFile(tempFile.getPath(), extension, true);
			// A null zip is treated as meaning no tour key is set.
			if (zipFile == null) {
				throw new ImpExpException("Cannot encrypt " + fileName + ": no tour key is set");
			}
			zip = zipFile.getFile();
			final String partName = zip.getName();
			// The upload goes under the zip's own name and is renamed afterwards, so a complete
			// ".zip" only appears on the server once fully put. For example, "data.part" becomes
			// "data.zip", while a name without ".part" just gets ".zip" appended.
			final String zipName = StringUtils.removeEnd(partName, PART_ENDING) + ".zip";
			if (!ftc.putFile(partName, FileUtils.readFileToByteArray(zip)) || !ftc.rename(partName, zipName)) {
				throw new ImpExpException("Could not upload file " + zipName);
			}
		} finally {
			// Both temporary files are removed whether or not the upload worked; zip stays null
			// when writing or encrypting failed.
			FileUtils.deleteQuietly(tempFile);
			if (zip != null) {
				FileUtils.deleteQuietly(zip);
			}
		}
	}
}
