/*
 * Imports tours from one file, or from each entry of a directory, by choosing a data import
 * provider per file name and handing it the file's bytes. importAsTdp reads the "targetFile"
 * parameter and asks getImportProvider for a provider among the formats getSupportedProviderNames
 * offers. importFromFile then derives zipped and encrypted flags from the extension and opens
 * either a plain file or a zip archive, passing each stream to the provider. Each imported tour
 * goes to the saver through addTourStatus, and one status per tour or per failed read is collected
 * into the returned list. The singleton INSTANCE holds the only instance state, the set of plugin
 * parameter names.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.tour;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.mobile.core.bean.common.importexport.EnumImpProviderFormat;
import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataImportConnector;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataImportProvider;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.ImpExpParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.IzarNetParameter;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.settings.SettingsServiceImpl;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.SneakyThrows;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * File import.
 */
public final class FileImport implements IDataImportConnector {

    /**
     * Logging...
     */
    private static final Logger LOG = LoggerFactory.getLogger(FileImport.class);

    /**
     * This connector as a singleton.
     */
    public static final FileImport INSTANCE = new FileImport();

    /**
     * Plugin parameters.
     */
    private final Set<String> pluginParameter = new HashSet<>();

    /**
     * Default constructor, registers the target file plugin parameter.
     */
    private FileImport() {
        // This key is the one importAsTdp reads from the params map to find the file or directory
        // to import.
        this.pluginParameter.add("targetFile");
    }

    /**
     * @see IDataImportConnector#getName()
     */
    @Override
    public String getName() {
        return "File import";
    }

    /**
     * @see IDataImportConnector#isAvailable()
     */
    @Override
    public boolean isAvailable() {
        // Always reports the connector as available; no settings or license check is made here.
        return true;
    }

    /**
     * @see IDataImportConnector#importAsTdp(Map, ITourImportSaver)
     */
    @Override
    public List<IDataImportConnector.TourImpStatus> importAsTdp(final Map<String, Object> params,
            final IDataImportConnector.ITourImportSaver saver) throws IOException {

        final List<IDataImportConnector.TourImpStatus> result = new ArrayList<>();

        // Loaded once per call and passed down, so every file of a directory is read with the same
        // pre-shared key.
        final ImpExpParameter ioParams =
                ServicesImpl.INSTANCE.getSettingsService().getConfig(new ImpExpParameter());

        // Expects a String under "targetFile"; a missing entry gives null, and the File
        // constructor then throws a NullPointerException.
        final String fileName = (String) params.get("targetFile");
        final File file = new File(fileName);

        if (file.isDirectory()) {
            // Only the direct entries of the directory are examined; listFiles does not descend
            // into subdirectories.
            for (final File fileElt : file.listFiles()) {

                final String fileEltName = fileElt.getName();
                // Entries with no matching provider are skipped and add nothing to the result,
                // unlike read failures, which add an ERR_READ status.
                final IDataImportProvider importProvider = getImportProvider(fileEltName, this);

                if (null != importProvider) {
                    result.addAll(importFromFile(importProvider, saver, ioParams, fileEltName, fileElt));
                }
            }
        } else {
            // As with directory entries, a file of unknown type yields an empty list rather than
            // an error status.
            final IDataImportProvider importProvider = getImportProvider(fileName, this);

            if (null != importProvider) {
                result.addAll(importFromFile(importProvider, saver, ioParams, fileName, file));
            }
        }

        return result;
    }

    /**
     * @param importProvider the import provider used to unzip and read the data.
     * @param saver the saver for the imported tours.
     * @param ioParams parameters.
     * @param fileName name of the file to read.
     * @param sourceFile file to read.
     * @return returns the import result of the file.
     */
    @SneakyThrows
    private List<TourImpStatus> importFromFile(final IDataImportProvider importProvider,
            final IDataImportConnector.ITourImportSaver saver, final ImpExpParameter ioParams, final String fileName,
            final File sourceFile) {
        // Only the name is lower-cased, so the provider's extensions below match only if they are
        // themselves lower case.
        final String fileNameLC = sourceFile.getName().toLowerCase(I18nManager.INSTANCE.getLocale());
        final String encrZippedFileExt = importProvider.getPreferedFileExtension(true, true);
        final String nonEncrZippedFileExt = importProvider.getPreferedFileExtension(false, true);
        final String encrUnzippedFileExt = importProvider.getPreferedFileExtension(true, false);
        final String nonEncrUnzippedFileExt = importProvider.getPreferedFileExtension(false, false);
        final String wildcardEndExt = importProvider.getFallbackWildcardExtension();

        final boolean dataEncrypted;
        final boolean dataIsZipped;

        // Order matters: with encrypted zipped ".enc.zip" and plain zipped ".zip", the name
        // "a.enc.zip" ends with both, and this first test makes it encrypted.
        if (fileNameLC.endsWith(encrZippedFileExt)) {
            dataIsZipped = true;
            dataEncrypted = true;
        } else if (fileNameLC.endsWith(nonEncrZippedFileExt)) {
            dataIsZipped = true;
            dataEncrypted = false;
        } else if (fileNameLC.endsWith(encrUnzippedFileExt)) {
            dataIsZipped = false;
            dataEncrypted = true;
        } else if (fileNameLC.endsWith(nonEncrUnzippedFileExt)) {
            dataIsZipped = false;
            dataEncrypted = false;
        } else if (null != wildcardEndExt && (fileNameLC.endsWith(wildcardEndExt) || wildcardEndExt.equals(".*"))) {
            dataIsZipped = true;
            dataEncrypted = false;
        } else {
            // Not caught here or in importAsTdp, so for a directory it ends the loop and the
            // statuses collected so far are not returned.
            throw new RuntimeException("Filename, " + fileNameLC + " is not in correct format");
        }

        final List<IDataImportConnector.TourImpStatus> result = new ArrayList<>();

        // The archive branch is chosen by the literal ".zip" suffix alone, independent of the
        // dataIsZipped flag derived above.
        if (StringUtils.endsWith(fileNameLC, ".zip")) {
            final String source = sourceFile.getPath();
            final ZipFile zipFile = new ZipFile(source);
            try {
                // Must run before headers or entry streams are read, so that an encrypted archive
                // can be opened.
                this.setEncryptionPassword(zipFile);
                final List<FileHeader> fileList = zipFile.getFileHeaders();
                for (final FileHeader fileHeader : fileList) {
                    // Only entries ending in ".xlsx" (case-sensitive) are read; an archive without
                    // such entries yields an empty result.
                    if (StringUtils.endsWith(fileHeader.getFileName(), ".xlsx")) {
                        try (InputStream zipStream = zipFile.getInputStream(fileHeader)) {
                            // The provider gets the archive's lower-cased name, not the entry
                            // name, and receives the key only when the archive name matched the
                            // encrypted zipped or encrypted unzipped extension.
                            final List<Tour> toursImported = importProvider.importTourData(zipStream, fileNameLC,
                                    ((dataEncrypted) ? ioParams.getPskAesTdp() : null), dataIsZipped);
                            // Statuses from all entries accumulate in one list, each under the
                            // archive's file name.
                            addTourStatus(saver, fileName, result, toursImported);
                        }
                    }
                }
            } catch (final ZipException ze) {
                // The archive gets one ERR_READ status, while tours saved from earlier entries
                // keep the statuses already added.
                LOG.error("Could not decrypt zip file!", ze);
                result.add(new TourImpStatus(fileName, null, false, IDataImportConnector.EnumImpStatus.ERR_READ));
            } catch (final IOException e) {
                // Covers a settings failure in setEncryptionPassword as well as failures reading
                // an entry stream.
                LOG.error("Could not load settings!", e);
                result.add(new TourImpStatus(fileName, null, false, IDataImportConnector.EnumImpStatus.ERR_READ));
            }
        } else {

            // The stream is closed by try-with-resources, and any exception from the provider
            // becomes one ERR_READ status instead of leaving the method.
            try (final InputStream fis = new FileInputStream(sourceFile)) {
                final List<Tour> toursImported = importProvider.importTourData(fis, fileNameLC,
                        ((dataEncrypted) ? ioParams.getPskAesTdp() : null), dataIsZipped);
                addTourStatus(saver, fileName, result, toursImported);
            } catch (final IOException ioe) {
                LOG.error("Cannot create fis.", ioe);
                result.add(new TourImpStatus(fileName, null, false, IDataImportConnector.EnumImpStatus.ERR_READ));
            } catch (final Exception ex) {
                LOG.error("Cannot import tour(s).", ex);
                result.add(new TourImpStatus(fileName, null, false, IDataImportConnector.EnumImpStatus.ERR_READ));
            }
        }
        return result;
    }

    /** Setups password for decryption. */
    private void setEncryptionPassword(final ZipFile zipFile) throws IOException {
        // A password is set only for encrypted archives; it is built from the same pre-shared key
        // that providers receive as raw bytes.
        if (zipFile.isEncrypted()) {
            final ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
            final ImpExpParameter param = configService.getConfig(new ImpExpParameter());
            final byte[] pskAesTdp = param.getPskAesTdp();
            // The key bytes are turned into text through HexString, and that string's characters
            // become the zip password.
            final String hexStringPsk = new HexString(pskAesTdp).toString();
            final char[] psk = hexStringPsk.toCharArray();
            zipFile.setPassword(psk);
        }
    }

    /**
     * @param saver the saver to store tours.
     * @param fileName name of the file to be stored.
     * @param result the result object to add the tour status
     * @param toursImported list of tours to be added.
     */
    private static void addTourStatus(final IDataImportConnector.ITourImportSaver saver, final String fileName,
            final List<TourImpStatus> result, final List<Tour> toursImported) {
        // Tours are saved one at a time; a save that does not return OK is still recorded, with
        // success false and the saver's status, and does not stop the loop.
        for (final Tour tourElt : toursImported) {

            final IDataImportConnector.EnumImpStatus status = saver.save(tourElt);
            final boolean success = status == IDataImportConnector.EnumImpStatus.OK;
            result.add(new TourImpStatus(fileName, tourElt, success, status));
        }
    }

    /**
     * Plug-in parameters, immutable.
     */
    @Override
    public Set<String> getPluginParameters() {
        // Callers get a read-only view and cannot change the registered parameter names.
        return Collections.unmodifiableSet(this.pluginParameter);
    }

    /**
     * The hypertertiary XML format is always offered. Excel 2007 is added when no net connection
     * is configured or no license helper exists, and FTB22 only when the license helper enables
     * that feature. With isForUi, formats not allowed in the UI are dropped.
     */
    @Override
    public List<EnumImpProviderFormat> getSupportedProviderNames(final boolean isForUi) {

        final List<EnumImpProviderFormat> supportedTypes = new ArrayList<>();
        supportedTypes.add(EnumImpProviderFormat.XML_HYTERTIARY);
        try {
            final IzarNetParameter izarNetConf =
                    SettingsServiceImpl.INSTANCE.getConfig(new IzarNetParameter());
            final ILicenseHelperService licenseHelper = ServicesImpl.INSTANCE.getLicenseHelperService();

            // For example, a configured net connection plus an available license helper leaves
            // Excel 2007 out.
            if (!izarNetConf.hasIzarNetConnection() || null == licenseHelper) {
                supportedTypes.add(EnumImpProviderFormat.MICROSOFT_EXCEL_2007);
            }
            if (null != licenseHelper && licenseHelper.isFeatureEnabled(Feature.MOBILE_FTB22)) {
                supportedTypes.add(EnumImpProviderFormat.FTB22);
            }
        } catch (final IOException ex) {
            // Logged and swallowed; if the settings load fails, the list holds only the XML
            // format.
            LOG.error(ex.getMessage(), ex);
        }

        if (isForUi) {
            // Removing through the iterator lets entries be deleted while traversing without a
            // ConcurrentModificationException.
            final Iterator<EnumImpProviderFormat> typeItr = supportedTypes.iterator();
            while (typeItr.hasNext()) {
                final EnumImpProviderFormat typeElt = typeItr.next();
                if (!typeElt.isUiAllowed()) {
                    typeItr.remove();
                }
            }
        }

        return Collections.unmodifiableList(supportedTypes);
    }

    /**
     * Returns the import provider matching the file name's extension, or a
     * provider accepting any extension as fallback.
     */
    private IDataImportProvider getImportProvider(final String name,
            final IDataImportConnector dataConnector) {
        IDataImportProvider provider = null;

        final ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
        // Called with isForUi true, so formats not allowed in the UI are never picked for import.
        final List<EnumImpProviderFormat> supportedTypes = dataConnector.getSupportedProviderNames(true);
        for (final EnumImpProviderFormat typeElt : supportedTypes) {
            final IDataImportProvider importProviderElt = configService.getDataImportProvider(typeElt);

            if (null == importProviderElt) {
                continue;
            }

            // The first provider with a ".*" fallback is remembered, but the search goes on. If
            // provider A has that fallback and provider B's extension matches "t.xlsx", B wins; a
            // name matching no extension gets A.
            if (null == provider && StringUtils.equals(importProviderElt.getFallbackWildcardExtension(), ".*")) {
                provider = importProviderElt;
            }
            // Case-insensitive here, whereas importFromFile lower-cases only the name before its
            // own checks.
            if (StringUtils.endsWithIgnoreCase(name,
                    importProviderElt.getPreferedFileExtension(true, true))
                    || StringUtils.endsWithIgnoreCase(name,
                            importProviderElt.getPreferedFileExtension(false, true))
                    || StringUtils.endsWithIgnoreCase(name,
                            importProviderElt.getPreferedFileExtension(true, false))
                    || StringUtils.endsWithIgnoreCase(name,
                            importProviderElt.getPreferedFileExtension(false, false))) {

                provider = importProviderElt;
                break;
            }

        }

        // Null when no extension matched and no provider has a ".*" fallback.
        return provider;
    }
}
