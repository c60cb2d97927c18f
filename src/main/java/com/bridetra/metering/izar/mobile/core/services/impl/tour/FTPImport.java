package com.bridetra.metering.izar.mobile.core.services.impl.tour;

import com.bridetra.metering.izar.mobile.core.bean.common.importexport.EnumImpProviderFormat;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataImportConnector;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataImportProvider;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.FTPParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.ImpExpParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.NetworkParameter;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.module.com.ftp.FileTransferClient;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.ftp.FileServerConnection;

import izar.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.FileHeader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Provides basic FTP support for import.
 * 
 */
public final class FTPImport extends AbstractFtpConnector implements IDataImportConnector {

	private static final Logger LOG = LoggerFactory.getLogger(FTPImport.class);
	/**
	 * A single shared instance; the private constructor blocks any other.
	 */
	public final static FTPImport INSTANCE = new FTPImport();
	
	private final Set<String> pluginParameter = new HashSet<String>();
	
	/**
	 * These are the parameter keys this connector reports through getPluginParameters.
	 */
	private FTPImport() {
		pluginParameter.add("ftpHost");
		pluginParameter.add("ftpPort");
		pluginParameter.add("ftpTimeout");
		pluginParameter.add("ftpMode");
		pluginParameter.add("ftpUsername");
		pluginParameter.add("ftpPassword");
		pluginParameter.add("proxyType");
		pluginParameter.add("proxyName");
		pluginParameter.add("proxyHost");
		pluginParameter.add("proxyPort");
		pluginParameter.add("proxyUsername");
		pluginParameter.add("proxyPassword");
		pluginParameter.add("ftpTargetDirectory");
	}

	@Override
	public String getName() {
		return "FTP import";
	}

	@Override
	public boolean isAvailable() {
		return true;
	}

	/**
	 * Imports files from an external system and returns the status list for
	 * external notification.
	 *
	 * 1. Connects to FTP server
	 * 2. Reads content of configured directories with names (<i>ftpTargetDirectory</i>/<i>device_id</i>/Control),
	 *    compares filenames in lowercase mode.
	 * 3. Detects encryption and compression
	 * 4. If zipped, unzip and looks for file extension .xlsx
	 * 5. Imports a list of {@link Tour} or empty list for errors
	 * 6. Notify import status, details and tour instances.
	 * 7. Store {@link Tour}
	 * 8. Depending on import results, delete files or leave them to be imported again
	 *
	 * @param parameters
	 *             - must contain the {@link FTPParameter} under the key
	 *             "ftpParameter".
	 * @param saver
	 *             - stores the imported tours
	 * @return - a List of statuses, possibly empty.
	 * @throws IOException
	 *             - if connecting to FTP server fails.
	 */
	@Override
	public List<TourImpStatus> importAsTdp(Map<String, Object> parameters, ITourImportSaver saver) throws IOException {
		final List<TourImpStatus> tourImpStatusList = new ArrayList<TourImpStatus>();
		final ISettingsService ss = ServicesImpl.INSTANCE.getSettingsService();
		final String deviceId = ss.getTargetDevice().getDeviceId();
		final ImpExpParameter ep = ss.getConfig(new ImpExpParameter());
		final NetworkParameter np = ss.getConfig(new NetworkParameter());

		FTPParameter ftpParameter = (FTPParameter) parameters.get("ftpParameter");

		FileServerConnection connectionParameters = generateFtpContext(ftpParameter);

		// Try-with-resources closes the client on every exit, including the IOException thrown
		// when connecting fails.
		try (FileTransferClient ftc = FileTransferClient.Builder.newInstance(connectionParameters.getFtpType(), connectionParameters)
				.withProxy(np.getProxyParameterForFtp(connectionParameters.isUseSystemProxy())).build();) {
			ftc.connect();
			String fullTargetDir = getTargetDir(ftpParameter, deviceId) + "/Control/";
			ftc.changeWorkingDirectory(fullTargetDir, true);
			List<String> dir = ftc.listFiles();
			Iterator<String> doit = dir.iterator();
			while (doit.hasNext()) {
				String file = doit.next();
				// The lowered name is used only to pick the provider and match suffixes. The
				// server name in file is kept for download, delete and status, since the server
				// may be case-sensitive.
				String loweredFile = file.toLowerCase(I18nManager.INSTANCE.getLocale());
				IDataImportProvider fi = getProvider(ss, loweredFile);
				// A file with no provider is skipped without a status entry and stays on the
				// server.
				if (null == fi) {
					LOG.error("provider implementation not found: " + fi);
					continue;
				}
				boolean isEnc = false;
				boolean isZip = false;
				List<Boolean> encryptParemeters = new ArrayList<>();
				try {
					encryptParemeters.addAll(setEncryptionParameters(fi, loweredFile));
				} catch (IOException | UnsupportedOperationException
						| ClassCastException | IllegalArgumentException e) {
					LOG.debug("Cannot set encryption parameter.", e);
					// if this does not work then try next
					continue;
				}
				isEnc = encryptParemeters.get(0).booleanValue();
				isZip = encryptParemeters.get(1).booleanValue();
				if (StringUtils.endsWith(loweredFile, ".zip")) {
					// ZipFile reads from a local file, so the whole archive is first copied to
					// this fixed relative path in the working directory.
					File tempImportZipFile = new File("tempImportZipFile.zip");
					try {
						try (InputStream is = ftc.getInputStream(file);) {
							FileUtils.copyInputStreamToFile(is, tempImportZipFile);
						} finally {
							ftc.completePendingCommand();
						}
						ZipFile zipFile = new ZipFile(tempImportZipFile);
						setEncryptionPassword(zipFile);

						List<FileHeader> fileHeaderList = zipFile.getFileHeaders();
						for (FileHeader fileHeader : fileHeaderList) {
							if (StringUtils.endsWith(fileHeader.getFileName(), ".xlsx")) {
								try (InputStream zipfis = zipFile.getInputStream(fileHeader);) {
									// The key is passed only when the file name marks the file as
									// encrypted. Otherwise the provider gets null.
									List<Tour> tour = fi.importTourData(zipfis, loweredFile, isEnc ? ep.getPskAesTdp() : null, isZip);
									addTour(saver, tourImpStatusList, ftc, file, tour);
								}
							}
						}
					} catch (Exception e) {
						LOG.error("Cannot import tours.", e);
						tourImpStatusList.add(new TourImpStatus(file, null, false,
								EnumImpStatus.ERR_READ));
					} finally {
						// This is in finally so it runs even when the import or save
						// throws.
						FileUtils.deleteQuietly(tempImportZipFile);
					}
				} else {
					try (InputStream is = ftc.getInputStream(file);) {
						List<Tour> tour = fi.importTourData(is, loweredFile,
								isEnc ? ep.getPskAesTdp() : null, isZip);
						addTour(saver, tourImpStatusList, ftc, file, tour);
					} catch (Exception e) {
						LOG.error("Cannot import tours.", e);
						tourImpStatusList.add(new TourImpStatus(file, null, false,
								EnumImpStatus.ERR_READ));
					} finally {
						ftc.completePendingCommand();
					}
				}
			}

		}
		return tourImpStatusList;
	}

	private static List<Boolean> setEncryptionParameters(IDataImportProvider fi, String loweredFile) throws IOException {
		String ENCZIP = fi.getPreferedFileExtension(true, true);
		String UNENCZIP = fi.getPreferedFileExtension(false, true);
		String ENCUNZIP = fi.getPreferedFileExtension(true, false);
		String UNENCUNZIP = fi.getPreferedFileExtension(false, false);
		boolean isEnc = false;
		boolean isZip = false;
		// The first matching suffix wins, so the combined encrypted and zipped extension is tested
		// before the others, which it may end with.
		if (loweredFile.endsWith(ENCZIP)) {
			isEnc = true;
			isZip = true;
		} else if (loweredFile.endsWith(UNENCZIP)) {
			isZip = true;
		} else if (loweredFile.endsWith(ENCUNZIP)) {
			isEnc = true;
		} else if (loweredFile.endsWith(UNENCUNZIP)) {
			// just nothing to do
		} else {
			// The caller catches this and skips the file, so a name with none of the provider's
			// extensions gets no status entry.
			throw new IOException("Filename, " + loweredFile + " is not in correct format");
		}
		// The result is read by position: index 0 is the encrypted flag, index 1 the zipped flag.
		List<Boolean> bl = new ArrayList<>();
		bl.add(Boolean.valueOf(isEnc));
		bl.add(Boolean.valueOf(isZip));
		return bl;
	}

	private static void addTour(ITourImportSaver saver, List<TourImpStatus> tourImpStatusList,
			FileTransferClient ftc, String file, List<Tour> tour) throws IOException {
		// An empty result counts as a read error, and the file is not deleted, so the next run
		// imports it again.
		if (tour.isEmpty()) {
			LOG.warn("No tours found.");
			tourImpStatusList.add(new TourImpStatus(file, null, false,
					EnumImpStatus.ERR_READ));
		} else {
			deleteOnSuccess(saver, tourImpStatusList, ftc, file, tour);
		}
	}
	
	private static void setEncryptionPassword(ZipFile zipFile) throws IOException {
		if (zipFile.isEncrypted()) {
			ISettingsService ss = ServicesImpl.INSTANCE.getSettingsService();
			ImpExpParameter ep = ss.getConfig(new ImpExpParameter());
			byte[] psk = ep.getPskAesTdp();
			// The zip password is the hex text of the key bytes, not the raw bytes.
			String hexPsk = new HexString(psk).toString();
			// set the password to the zip file
			char[] cpsk = hexPsk.toCharArray();
			zipFile.setPassword(cpsk);
		}
	}
	
	private static IDataImportProvider getProvider(ISettingsService ss, String loweredFile) {
		IDataImportProvider fi;
		// Only .xlsx and .zip names go to the Excel provider; every other name uses the XML
		// provider.
		if (StringUtils.endsWithAny(loweredFile, new CharSequence[] { ".xlsx", ".zip" })) {
			fi = ss.getDataImportProvider(EnumImpProviderFormat.MICROSOFT_EXCEL_2007);
		} else { 
			// fall back solution
			fi = ss.getDataImportProvider(EnumImpProviderFormat.XML_HYTERTIARY);
		}
		return fi;
	}

	// Saves each tour and asks the FTP-Client to delete the file once all
	// tours were saved successfully.
	private static void deleteOnSuccess(ITourImportSaver saver, List<TourImpStatus> tourImpStatusList, FileTransferClient ftc,
			String file, List<Tour> tour) throws IOException {
		boolean allOk = true;
		for (final Tour t : tour) {
			// we iterate over the tours and transfer them in the save
			// function one by one.
			final EnumImpStatus saveResult = saver.save(t);
			// Only when every save is OK is the server file deleted; any other result leaves it
			// there for a later run. Every tour still gets its own status entry.
			boolean resultOk = (saveResult == EnumImpStatus.OK);
			allOk &= resultOk;
			tourImpStatusList.add(new TourImpStatus(file, t, resultOk, saveResult));
		}
		if (allOk) {
			ftc.deleteFile(file);
		}
	}

	@Override
	public Set<String> getPluginParameters() {
		// A read-only view, so callers cannot change the shared set.
		return Collections.unmodifiableSet(pluginParameter);
	}

	@Override
	public List<EnumImpProviderFormat> getSupportedProviderNames(boolean isForUi) {
		List<EnumImpProviderFormat> choices = new ArrayList<>();
		choices.add(EnumImpProviderFormat.XML_HYTERTIARY);

		// For the UI, formats not marked as UI-allowed are removed from the choices.
		if (isForUi) {
			for (Iterator<EnumImpProviderFormat> iterator = choices.iterator(); iterator
					.hasNext();) {
				EnumImpProviderFormat choice = iterator.next();
				if (!choice.isUiAllowed()) {
					iterator.remove();
				}
			}
		}

		return Collections.unmodifiableList(choices);
	}
	
}
