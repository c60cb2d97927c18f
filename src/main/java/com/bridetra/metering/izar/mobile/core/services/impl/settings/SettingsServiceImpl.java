/*
 * Keeps the application's configuration as one properties file per EnumConfigPart in the
 * configuration folder, caches each loaded Properties object in memory, and offers typed access
 * through AbstractConfigParameter beans that load from and save to those properties. Reads go
 * through getConfig(part, defaultObj), which has getFile4Part create a missing file, seeded with
 * defaults when a bean is given, and decrypts parts marked encrypted. Writes go through
 * setConfig(part, props): it logs changed values, replaces the cache entry, rewrites the file and
 * then notifies the listeners registered for that part. The singleton also holds registries of
 * data import and export providers keyed by format, plus the current target device, converter type
 * and device type. init fills in missing database, general, display and bus settings and copies a
 * default replacement file.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.settings;

import com.bridetra.metering.izar.mobile.core.bean.common.ITargetDeviceId;
import com.bridetra.metering.izar.mobile.core.bean.common.importexport.EnumExpProviderFormat;
import com.bridetra.metering.izar.mobile.core.bean.common.importexport.EnumImpProviderFormat;
import com.bridetra.metering.izar.mobile.core.bean.common.logger.ActivityLogger;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.PathManager;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.EnumDcType;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataExportProvider;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataImportProvider;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.AbstractConfigParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DbParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DisplaySettingsParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.GeneralParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.ImpExpParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.MBusCommunicationParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.mobile.core.bean.utils.AppVersionUtils;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.utils.common.exportimport.ftb22.FTB22ExportProvider;
import com.bridetra.metering.izar.mobile.core.utils.common.exportimport.ftb22.FTB22ImportProvider;
import com.bridetra.metering.izar.mobile.core.utils.common.exportimport.ftb22.MalaysiaTxtExportProvider;
import com.bridetra.metering.izar.mobile.core.utils.common.exportimport.hytertiary.HyTertiaryExportV2RXProvider;
import com.bridetra.metering.izar.mobile.core.utils.common.exportimport.hytertiary.HyTertiaryImportProvider;
import com.bridetra.metering.izar.mobile.core.utils.common.exportimport.hytertiary.dmfr.IzarInterfaceExportProvider;
import com.bridetra.metering.izar.mobile.core.utils.common.exportimport.hytertiary.dmfr.IzarInterfaceImportProvider;
import com.bridetra.metering.izar.mobile.core.utils.common.exportimport.msoffice.MicrosoftExcelV2007ImportProvider;
import com.bridetra.metering.izar.module.common.api.v1r0.common.Base64;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.EnumIzarSystemDevices;

import izar.apache.commons.io.FileUtils;
import izar.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.LocaleUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Implements the ISettingsService Interface.
 */
public final class SettingsServiceImpl implements ISettingsService {

	/**
	 * the LOGger for the class
	 */
	private static final Logger LOG = LoggerFactory.getLogger(SettingsServiceImpl.class);
	/**
	 * Database defaults are written by init only when the database part has no stored location.
	 * The path is relative to the configuration folder and is resolved to a canonical path there.
	 */
	private static final String DEFAULT_DB_NAME = "izar_mobile";
	private static final String DEFAULT_DB_PATH = ".." + File.separatorChar + "database";
	private static final String DEFAULT_DB_LOGIN = "izar";

	/**
	 * the settings service instance (Singleton)
	 */
	public static final SettingsServiceImpl INSTANCE = new SettingsServiceImpl();

	/**
	 * a cache for properties from files
	 */
	private final Map<EnumConfigPart, Properties> cache;

	/**
	 * the change config listeners
	 */
	private final Map<EnumConfigPart, Set<IChangeConfigListener>> listeners;

	/**
	 * the data import providers
	 */
	private final Map<EnumImpProviderFormat, IDataImportProvider> dataImportProviders;

	/**
	 * the target Device Id
	 */
	private ITargetDeviceId targetDevice;

	/**
	 * the Data Converter target
	 */
	private EnumDcType dcType;

	/**
	 * the device type of the mobile
	 */
	private String deviceType;

	/**
	 * The map of known data export providers;
	 */
	private final Map<EnumExpProviderFormat, IDataExportProvider> exportProviders;

	/**
	 * Creates a new instance of the settings service bean implementation class.
	 */
	private SettingsServiceImpl() {
		super();

		// Holds one Properties object per part once it has been read or written. getConfig and
		// setConfig both use it, so every caller gets the same object until getConfigForceReload
		// drops it.
		this.cache = new EnumMap<>(EnumConfigPart.class);
		this.listeners = new EnumMap<>(EnumConfigPart.class);

		// initialize the listeners
		for (final EnumConfigPart configPart : EnumConfigPart.values()) {
			// Every part gets an empty listener set up front, so setConfig and the add and remove
			// listener methods can call listeners.get(part) without a null check.
			this.listeners.put(configPart, new HashSet<>());
		}

		// initialize the settings service
		final File path = PathManager.INSTANCE.getConfigPath();
		// getFile4Part and init create files inside this folder, so it is made here before any
		// part is read; the result of mkdirs is not checked, so an existing folder is fine.
		path.mkdirs(); // force creation of the configuration directory...

		// initialize the export providers map
		this.exportProviders = new EnumMap<>(EnumExpProviderFormat.class);
		// These are the built-in export providers by format. registerDataExportProvider can
		// replace or remove them at run time, and getDataExportProvider() picks one through the
		// exchange format stored in the import/export settings.
		this.exportProviders.put(EnumExpProviderFormat.XML_HYTERTIARY_V1R0, IzarInterfaceExportProvider.INSTANCE);
		this.exportProviders.put(EnumExpProviderFormat.XML_HYTERTIARY_V2RX, HyTertiaryExportV2RXProvider.INSTANCE);
		this.exportProviders.put(EnumExpProviderFormat.FTB22, FTB22ExportProvider.INSTANCE);
		this.exportProviders.put(EnumExpProviderFormat.MALAYSIA_TXT, MalaysiaTxtExportProvider.INSTANCE);

		// initialize the data import providers map
		this.dataImportProviders = new EnumMap<>(EnumImpProviderFormat.class);
		// These are the built-in import providers. No register method exists for imports, but
		// getDataImportProviders hands out this live map, so changes made through it affect later
		// lookups.
		this.dataImportProviders.put(EnumImpProviderFormat.XML_HYTERTIARY, HyTertiaryImportProvider.INSTANCE);
		this.dataImportProviders.put(EnumImpProviderFormat.XML_HYTERTIARY_1_0, IzarInterfaceImportProvider.INSTANCE);
		this.dataImportProviders.put(EnumImpProviderFormat.MICROSOFT_EXCEL_2007, MicrosoftExcelV2007ImportProvider.INSTANCE);
		this.dataImportProviders.put(EnumImpProviderFormat.FTB22, FTB22ImportProvider.INSTANCE);

		// initialize the target device Id
		this.targetDevice = new TargetDeviceId();
		// set the default Data Converter Type
		this.dcType = EnumDcType.MDC;

		// Stays the default device type identifier string until setDeviceType replaces it.
		this.deviceType = EnumIzarSystemDevices.IZAR_MOCA_MOBILE_V2.getTypeIdentifierStr();
	}

	/**
	 * Returns the registered data import providers.
	 *
	 * @return the data import providers by format
	 */
	public Map<EnumImpProviderFormat, IDataImportProvider> getDataImportProviders() {
		// Returns the map itself rather than a copy, so callers that modify it change which
		// providers getDataImportProvider finds.
		return this.dataImportProviders;
	}

	/**
	 * (non-Javadoc)
	 *
	 * @see com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService#getTargetDevice()
	 */
	@Override
	public ITargetDeviceId getTargetDevice() {
		// Holds the TargetDeviceId built in the constructor until setTargetDevice replaces it; a
		// null set there is returned as null.
		return this.targetDevice;
	}

	/**
	 * Sets the Target device used for Export.
	 *
	 * @param targetDevice
	 *            the target Device to set
	 */
	public void setTargetDevice(final ITargetDeviceId targetDevice) {
		this.targetDevice = targetDevice;
	}

	/**
	 * (non-Javadoc)
	 *
	 * @see com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService#getDcType()
	 */
	@Override
	public EnumDcType getDcType() {
		// Stays MDC unless setDcType changed it.
		return this.dcType;
	}

	/**
	 * Sets the Converter Target for the data exchanged
	 * between tertiary and mobile.
	 *
	 * @param dcType
	 *            the target dcType to set
	 */
	public void setDcType(final EnumDcType dcType) {
		this.dcType = dcType;
	}

	/**
	 * (non-Javadoc)
	 *
	 * @see com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService#getDeviceType()
	 */
	@Override
	public String getDeviceType() {
		return this.deviceType;
	}

	/**
	 * Sets the Target device type for Export.
	 *
	 * @param deviceType
	 *            the target Device Type to set
	 */
	public void setDeviceType(final String deviceType) {
		this.deviceType = deviceType;
	}

	/**
	 * Initialize database files.
	 */
	public void init() {
		// ensure database configuration:
		try {
			// getConfig creates database.properties if it is missing, and without defaults because
			// no bean is passed, so empty Properties here means no stored settings.
			final Properties databaseProperties = getConfig(EnumConfigPart.DATABASE);
			final DbParameter curDbParams = new DbParameter(databaseProperties);

			// Defaults are written when the file holds nothing or its location is empty; an
			// existing file with a location is kept as is, including its password.
			if (databaseProperties.isEmpty() || StringUtils.isEmpty(curDbParams.getLocation())) {
				// the database file does not exists ==> change it to default
				final File dbLocation = new File(PathManager.INSTANCE.getConfigPath(), DEFAULT_DB_PATH);

				final DbParameter dbParams = new DbParameter();

				// getCanonicalPath resolves the ".." in DEFAULT_DB_PATH to a folder beside the
				// configuration folder. It can throw IOException, which ends init through the
				// outer catch.
				dbParams.setLocation(dbLocation.getCanonicalPath());
				dbParams.setDbName(DEFAULT_DB_NAME);
				dbParams.setLogin(DEFAULT_DB_LOGIN);

				// Each new default database gets a fresh random password drawn from the shared
				// SecureRandom. Base64 turns the 12 bytes into 16 characters with no padding.
				final byte[] rawPwd = new byte[12]; // 96 bits
				this.random.nextBytes(rawPwd);

				dbParams.setPassword(Base64.encode(rawPwd));

				// Writes through to the file, encrypted if the database part is flagged so, and
				// notifies the database listeners.
				this.setConfig(dbParams);
			}

			GeneralParameter generalParams = new GeneralParameter();
			// Loads the general part into the bean; if the general file is new, getFile4Part first
			// seeds it with the bean's default properties.
			generalParams = this.<GeneralParameter> getConfig(generalParams);
			final String configLang = generalParams.getLocale();
			I18nManager.INSTANCE.setLocale(LocaleUtils.toLocale(configLang));
			// If I18nManager reports a locale string that differs from the stored one, that string
			// is saved, so the file matches the locale in use.
			if (!StringUtils.equals(configLang, I18nManager.INSTANCE.getLocaleStr())) {
				// update lang
				generalParams.setLocale(I18nManager.INSTANCE.getLocaleStr());
				this.setConfig(generalParams);
			}

			// Each empty set in the general settings gets its defaults and the part is saved right
			// away. Up to four saves of the same part can happen in init, each one notifying the
			// general listeners.
			if (generalParams.getAutoScreenSet().isEmpty()) {
				generalParams.setDefaultAutoScreenSet();
				this.setConfig(generalParams);
			}

			if (generalParams.getAutoZoomSet().isEmpty()) {
				generalParams.setDefaultZoomScreenSet();
				this.setConfig(generalParams);
			}

			if (generalParams.getSupport().isEmpty()) {
				generalParams.setDefaultSupport();
				this.setConfig(generalParams);
			}

			final Properties displayProperties = getConfig(EnumConfigPart.DISPLAY);
			if (displayProperties.isEmpty()) {
				// The display bean is built from the empty properties and saved through
				// setConfig(AbstractConfigParameter), which stores whatever its save() returns.
				final DisplaySettingsParameter uiSettingsParameter = new DisplaySettingsParameter(displayProperties);
				this.setConfig(uiSettingsParameter);
			}

			final Properties mbusConfigProperties = getConfig(EnumConfigPart.MBUS_COMMUNICATION);
			if (mbusConfigProperties.isEmpty()) {
				final MBusCommunicationParameter defaultParameter = new MBusCommunicationParameter();
				final Properties defaultProperties = defaultParameter.getDefaultProperties();
				// The bus part is seeded by building a parameter from the default properties of a
				// throwaway instance and saving it.
				final MBusCommunicationParameter mbusCommunicationParameter = new MBusCommunicationParameter(defaultProperties);
				this.setConfig(mbusCommunicationParameter);
			}

			final File replacementFile = new File(PathManager.INSTANCE.getConfigPath(), "replacement.properties");
			// Copying happens only when createNewFile actually creates the file. If it already
			// exists, init returns here, so an existing replacement file is never overwritten.
			if (!replacementFile.createNewFile()) {
				return;
			}
			try (InputStream in = this.getClass().getResourceAsStream("/replacement.properties");
					FileOutputStream out = new FileOutputStream(replacementFile)) {
				// If the classpath resource is missing, the newly created file stays empty.
				// try-with-resources still closes the output stream on this return.
				if (in == null) {
					return;
				}

				final byte[] buf = new byte[1024];
				int len;
				// Copies in 1024-byte chunks until read returns -1; a read of 0 bytes writes
				// nothing and loops again.
				while ((len = in.read(buf)) >= 0) {
					out.write(buf, 0, len);
				}
			} catch (final Exception ex) {
				// Copy failures are logged and swallowed. The possibly partial file remains, and
				// because it now exists it is not copied again on a later start.
				LOG.error("Cannot copy replacement.properties default content.", ex);
			}
		} catch (final IOException ex) {
			// An IOException from any config step above stops init at that point; later steps are
			// skipped and the error is only logged.
			LOG.error(ex.getMessage(), ex);
		}
	}

	/**
	 * @see com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService#getConfig(com.bridetra.metering.izar.mobile.core.bean.settings.beans.AbstractConfigParameter)
	 */
	@Override
	public <T extends AbstractConfigParameter> T getConfig(final T params) throws IOException {
		if (params != null) {
			// The bean is passed as defaultObj, so a newly created file is seeded with its default
			// properties before the bean loads the cached Properties. Null params returns null
			// with nothing loaded.
			params.load(getConfig(params.getConfigPart(), params));
		}
		return params;
	}

	/**
	 * @see com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService#getConfig(com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart)
	 */
	@Override
	public Properties getConfig(final EnumConfigPart part) throws IOException {
		// With null as defaultObj, a missing file is created empty instead of with defaults.
		return getConfig(part, null);
	}

	@Override
	public long lastChangedTime(final EnumConfigPart part) {
        long lastChangedTime = 0;
        LOG.info("Loading configuration file : {}", part);
		final File file;
		try {
            final File folder = PathManager.INSTANCE.getConfigPath();
            // Builds the same name as getFile4Part, for example MBUS_COMMUNICATION becomes
            // mbus-communication.properties, but does not create the file. File.lastModified gives
            // 0 for a missing file, so 0 means there is no file or an error occurred.
            final String fileName = part.name().toLowerCase(Locale.getDefault()).replace('_', '-') + ".properties";

			file = new File(folder, fileName);
            lastChangedTime = file.lastModified();
        } catch (final Exception ex) {
            LOG.error(ex.getMessage(), ex);
        }
        return lastChangedTime;
	}

	/**
	 * @see com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService#getConfigForceReload(com.bridetra.metering.izar.mobile.core.bean.settings.beans.AbstractConfigParameter)
	 */
	@Override
	public <T extends AbstractConfigParameter> T getConfigForceReload(final T params) throws IOException {
		if (params != null) {
			final EnumConfigPart part = params.getConfigPart();
			// Dropping the cache entry forces getConfig to reread the file. The new Properties
			// object replaces the old one, so callers holding the old object no longer share it.
			this.cache.remove(part);
			params.load(getConfig(part, params));
		}
		return params;
	}


	/**
	 * Loads properties from file.
	 *
	 * @param part
	 *            the part of config to load
	 * @param defaultObj
	 *            the default parameters
	 * @throws IOException
	 *             if any exception occur
	 * @return the loaded properties
	 */
	public Properties getConfig(final EnumConfigPart part, final AbstractConfigParameter defaultObj) throws IOException {
		Properties props = this.cache.get(part);

		// Only a cache miss touches the disk. Afterwards the same Properties instance is returned
		// on every call, so callers that modify it change the cached values without writing the
		// file.
		if (props == null) {
			LOG.info("Loading configuration file : {}", part);

			// getFile4Part makes sure the file exists, creating and seeding it if needed, before
			// its length is checked here.
			final File file = getFile4Part(part, defaultObj);
			props = new Properties();
			// A zero-length file yields empty Properties. These are still cached, so the file is
			// not checked again.
			if (file.length() > 0) {
				InputStream in = null;
				try {
					in = part.isEncrypted() ? this.getCipherInputStream(part, file) : new FileInputStream(file);
					try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
						// When this read fails, the file is reread as plain UTF-8 text. setConfig
						// then rewrites it in the part's format, which for an encrypted part
						// stores it encrypted. Entries read before the failure stay in props.
						props.load(reader);
					} catch (final Exception ex) {
						// propably in plain-text and not encrypted
						LOG.warn("Migration of encrypted config file...", ex);
						try (FileInputStream encryptedIn = new FileInputStream(file)) {
							try (Reader encryptedReader = new InputStreamReader(encryptedIn, StandardCharsets.UTF_8)) {
								props.load(encryptedReader);
							}
						}
						this.setConfig(part, props);
					}
				} finally {
					// Closes the raw stream in case the reader was never created. Otherwise the
					// reader's try-with-resources has already closed it.
					IOUtils.closeQuietly(in);
				}
			}
			// The object is cached even when empty, and after the fallback branch it is the same
			// object setConfig already cached.
			this.cache.put(part, props);
		}

		return props;
	}

	/**
	 * Returns {@link File} object for part.
	 *
	 * @param part
	 *            the part to get object
	 * @param defaultObj
	 *            the default object to get default properties from it (if is
	 *            created new file
	 * @return a configuration file
	 * @throws IOException
	 *             if an I/O error occurs
	 */
	private File getFile4Part(final EnumConfigPart part, final AbstractConfigParameter defaultObj) throws IOException {
		final File folder = PathManager.INSTANCE.getConfigPath();
		// The part name is lowercased and its underscores turned into hyphens, then ".properties"
		// is added. For example FILTER becomes filter.properties.
		final String fileName = part.name().toLowerCase(Locale.getDefault()).replace('_', '-') + ".properties";

		final File file = new File(folder, fileName);
		// Seeding happens only when createFile reports a newly made file and a defaultObj is
		// given; setConfig passes null, so its call never seeds. Seeding itself calls setConfig,
		// which calls back here with null. By then the file exists, so the calls do not nest
		// further.
		final boolean created = ServicesImpl.INSTANCE.getFileUtils().createFile(file);
		if (created && (defaultObj != null)) {
			// set config filer file onced !
			if (EnumConfigPart.FILTER == part) {
				// copy old csi filters if exists
				final File oldFilterFile = new File(folder, "csi-filter.properties");
				// An old csi-filter.properties is moved into the filter part once. It is deleted
				// whether or not loading it worked, and if loading fails the new filter file stays
				// empty instead of getting defaults.
				if (oldFilterFile.exists()) {
					// filter file exists, move to filter file
					final Properties prop = new Properties();
					try (FileInputStream in = new FileInputStream(oldFilterFile)) {
                        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                            prop.load(reader);
							this.setConfig(part, prop);
                        }
					} catch (final IOException ex) {
						LOG.warn("Cannot load old csi-filter.properties.");
						LOG.trace("Error with the CSI config loader", ex);
					}
					FileUtils.deleteQuietly(oldFilterFile);
				} else {
					// set default filter settings
					this.setConfig(part, defaultObj.getDefaultProperties());
				}
			} else if (EnumConfigPart.IZAR_NET == part) {
				// this is izarnet.properties file => check izarnet properties file backup
				final String izarnetBackupFileStr = ServicesImpl.INSTANCE.getSettingsService().getInstallPath()
						+ "/configuration/izar-net.properties.backup";
				final File izarnetBackupFile = new File(izarnetBackupFileStr);
				// The backup under the install path's configuration folder is used when it exists
				// and is longer than the freshly created file, which is normally 0 bytes here.
				if (izarnetBackupFile.exists() && (izarnetBackupFile.length() > file.length())) {
					LOG.info("Copy izarnet propeties file and load the method again (recursive).");
					// copy izarnet properties backup to izarnet properties
					FileUtils.copyFile(izarnetBackupFile, file);
					// load methode again
					this.getFile4Part(part, defaultObj);
				} else {
					this.setConfig(part, defaultObj.getDefaultProperties());
				}
			} else {
				this.setConfig(part, defaultObj.getDefaultProperties());
			}
		}

		// Returns the same path in every branch; only the file's contents differ.
		return file;
	}

	/**
	 * @see com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService#setConfig(com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart,
	 *      java.util.Properties)
	 */
	@Override
	public void setConfig(final EnumConfigPart part, final Properties props) throws IOException {
		// Null props is ignored: nothing is cached, written or notified.
		if (props != null) {
			final Properties cachedProps = this.cache.get(part);
			// Changes are logged only when an earlier version is cached and differs. Only keys in
			// the old version are compared, so added keys are never logged and removed keys log a
			// new value of null.
			if ((cachedProps != null) && !cachedProps.equals(props)) {
				for (final Map.Entry<Object, Object> param : cachedProps.entrySet()) {
					if (part == EnumConfigPart.UPDATE) {
						// The check sits inside the loop, so for the update part it leaves at the
						// first entry and nothing is logged.
						break; // never log
					}
					// The casts expect String keys and values, as Properties loaded from files
					// have.
					final String key = (String) param.getKey();
					final CharSequence oldValue = (CharSequence) param.getValue();
					final String newValue = props.getProperty(key);
					if (!StringUtils.equals(oldValue, newValue)) {
						if (part.isEncrypted()) {
							// For encrypted parts only the key is logged, never the old or new
							// value.
							ActivityLogger.INSTANCE.message(part + ": Changed encrypted value for key{}.", param.getKey());
						} else {
							ActivityLogger.INSTANCE.message(part + ": Changed {} from {} to {}.", param.getKey(), oldValue,
									newValue);
						}
					}
				}
			}

			// The cache is replaced before the file is written. If writing fails, the cache
			// already holds the new values while the file keeps the old ones.
			this.cache.put(part, props);
			final File file = getFile4Part(part, null);
			OutputStream out = null;
			try {
				// Encrypted parts get a cipher output stream; plain parts go through the same file
				// utils call with a null cipher.
				out = part.isEncrypted() ? this.getCipherOutputStream(part, file)
						: ServicesImpl.INSTANCE.getFileUtils().getOutputStream(file, null);
				try (Writer writer = new OutputStreamWriter(out, StandardCharsets.UTF_8)) {
					// Properties.store writes this header comment and a timestamp line before the
					// entries.
					props.store(writer, "IZAR@MOBILE configuration file.");
				}
			} finally {
				IOUtils.closeQuietly(out);
			}

			// notify the listeners of part
			for (final IChangeConfigListener listener : this.listeners.get(part)) {
				LOG.debug("Notify  for configuration changes on {}  to class  {}", part, listener.getClass().getName());
				listener.onChangeConfig(part, props);
			}
		}
	}

	/**
	 * @see com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService#setConfig(com.bridetra.metering.izar.mobile.core.bean.settings.beans.AbstractConfigParameter)
	 */
	@Override
	public void setConfig(final AbstractConfigParameter params) throws IOException {
		if (params != null) {
			// What the bean's save() returns becomes the part's whole properties, replacing the
			// cached object.
			this.setConfig(params.getConfigPart(), params.save());
		}
	}

	/**
	 * @see com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService#addChangeConfigListener(com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart,
	 *      com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService.IChangeConfigListener)
	 */
	@Override
	public void addChangeConfigListener(final EnumConfigPart part, final IChangeConfigListener listener) {
		// Null part or listener is ignored. Adding a listener already in the set has no effect, so
		// it is notified once per change.
		if ((part != null) && (listener != null)) {
			this.listeners.get(part).add(listener);
		}
	}

	/**
	 * @see com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService#removeChangeConfigListener(com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart,
	 *      com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService.IChangeConfigListener)
	 */
	@Override
	public void removeChangeConfigListener(final EnumConfigPart part, final IChangeConfigListener listener) {
		if ((part != null) && (listener != null)) {
			this.listeners.get(part).remove(listener);
		}
	}

	/**
	 * Only "AES" is given, so the provider's default mode and padding apply. Reading and writing
	 * use the same string, so files written here can be read back here.
	 */
	private static final String CIPHER_ALGO = "AES";

	/**
	 * Mixed into every derived key after the part name.
	 */
	private static final String CIPHER_SALT = "<CIPHER_SALT>";

	/**
	 * Keys are 16 bytes long, which selects AES-128.
	 */
	private static final int CIPHER_KEY_SIZE = 16;

	/**
	 * Used in init to draw the default database password.
	 */
	private final SecureRandom random = new SecureRandom();

	private InputStream getCipherInputStream(final EnumConfigPart part, final File file)
			throws IOException {

		try {
			// The key comes from the part name alone, so each encrypted part always gets the same
			// key. Renaming the enum constant changes the key for its existing file.
			final SecretKey key = getKey4Password(part.name());
			final Cipher cipher = Cipher.getInstance(CIPHER_ALGO);
			cipher.init(Cipher.DECRYPT_MODE, key);

			final FileInputStream in = new FileInputStream(file);
			// CipherInputStream decrypts as it is read. A wrong key or bad data shows up as an
			// error during props.load, which getConfig handles by rereading the file as plain
			// text.
			return new CipherInputStream(in, cipher);
		} catch (final Exception ex) {

			// Setup errors are wrapped as IOException. getConfig does not catch these, because
			// only the load sits inside its inner try.
			throw new IOException(ex);
		}
	}

	private OutputStream getCipherOutputStream(final EnumConfigPart part, final File file)
			throws IOException {

		try {
			final SecretKey key = getKey4Password(part.name());
			final Cipher cipher = Cipher.getInstance(CIPHER_ALGO);
			cipher.init(Cipher.ENCRYPT_MODE, key);

			return ServicesImpl.INSTANCE.getFileUtils().getOutputStream(file, cipher);
		} catch (final Exception ex) {

			throw new IOException(ex);
		}
	}

	/**
	 * The UTF-8 bytes of "AES#" + password + "@" + salt are XORed into a 16-byte array, each byte
	 * into three consecutive positions that wrap around at 16. Input byte i starts at 3*i mod 16:
	 * 'A' (65) goes into key[0..2] and 'E' into key[3..5]. The sixth byte starts at position 15
	 * and wraps to positions 0 and 1. The same input always gives the same key.
	 */
	SecretKey getKey4Password(final String password) {
		final byte[] key = new byte[CIPHER_KEY_SIZE];

		int shift = 0;
		for (final byte b : (CIPHER_ALGO + '#' + password + '@' + CIPHER_SALT).getBytes(StandardCharsets.UTF_8)) {
			key[shift] ^= b;
			shift = (shift + 1) % CIPHER_KEY_SIZE;
			key[shift] ^= b;
			shift = (shift + 1) % CIPHER_KEY_SIZE;
			key[shift] ^= b;
			shift = (shift + 1) % CIPHER_KEY_SIZE;
		}

		return new SecretKeySpec(key, CIPHER_ALGO);
	}

	/**
	 * @see com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService#getInstallPath()
	 */
	@Override
	public String getInstallPath() {
		// getFile4Part builds the path of the net backup file under this root.
		return PathManager.INSTANCE.getRootPath().getAbsolutePath();
	}

	/**
	 *
	 * @see com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService#getVersionString()
	 *
	 */
	@Override
	public String getVersionString() {
		return AppVersionUtils.INSTANCE.getCurrentAppVersion();
	}

	/**
	 *
	 * @see com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService#getVersionFullString()
	 *
	 */
	@Override
	public String getVersionFullString() {
		// Builds the app version, then " (#", the first build number, "; b. ", the app build
		// number and ")". For example, version 1.2 with numbers 345 and 67 gives "1.2 (#345; b.
		// 67)".
		final StringBuilder versionFullStringBuilder = new StringBuilder(64);
		versionFullStringBuilder.append(AppVersionUtils.INSTANCE.getCurrentAppVersion());
		versionFullStringBuilder.append(" (#");
		versionFullStringBuilder.append(AppVersionUtils.INSTANCE.getCurrentJenkinsBuildNumber());
		versionFullStringBuilder.append("; b. ");
		versionFullStringBuilder.append(AppVersionUtils.INSTANCE.getCurrentAppBuildNumber());
		versionFullStringBuilder.append(')');
		return versionFullStringBuilder.toString();
	}

	@Override
	public String getPropertyOrDefault(final EnumConfigPart EnumConfigPart, final String property) {
		Properties properties = null;
		try {
			properties = this.getConfig(EnumConfigPart);
		} catch (final IOException e) {
			// A load failure is only logged, and the method then returns null.
			LOG.error("Cannot load config service", e);
		}

		String result = null;

		if (properties != null) {
			result = properties.getProperty(property);

			if (result == null) {
				String defaultValue = null;
				// Missing keys fall back to defaults only for the display part; every other part
				// logs an error and returns null.
				switch (EnumConfigPart) {
				case DISPLAY:
					final DisplaySettingsParameter displaySettings = new DisplaySettingsParameter();

					defaultValue = displaySettings.getDefaultProperties().getProperty(property);
					break;
				default:
					LOG.error("Cannot fallback to default value in context {} for {}", EnumConfigPart, property);
					}
				if (defaultValue == null) {
					LOG.debug("Have no default property in context {} for {}", EnumConfigPart, property);
				} else {
					// persist default value for upcoming requests
					properties.setProperty(property, defaultValue);
					try {
						this.setConfig(EnumConfigPart, properties);
					} catch (final IOException e) {
						LOG.error("Cannot persist changed property", e);
					}
				}

				// Gives the default when one was set, and null otherwise.
				result = properties.getProperty(property);
			}
		}

		return result;
	}

	/**
	 * @see com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService#getCSILogPath()
	 */
	@Override
	public String getCSILogPath() {
		return PathManager.INSTANCE.getCsiLogPath().getAbsolutePath();
	}

	@Override
	public String getLogDirectoryPath() {
		return PathManager.INSTANCE.getLogDirectoryPath().getAbsolutePath();
	}

	/**
	 * Get the specified data export provider
	 *
	 * @param format
	 *            the format of the provider to be returned, if null returns the
	 *            default provider
	 */
	@Override
	public IDataExportProvider getDataExportProvider(final EnumExpProviderFormat format) {
		// A null format uses the default provider chosen from the stored exchange format; a format
		// with no registered provider gives null.
		return (format == null ? this.getDataExportProvider() : this.exportProviders.get(format));
	}

	/**
	 * Get the default export provider for data exchange with Tertiary
	 */
	@Override
	public IDataExportProvider getDataExportProvider() {

		IDataExportProvider exportProvider = null;
		try {
			// Reads the import/export settings on each call, which hits the cache after the first
			// load. On an IOException the error is logged and null is returned.
			final ImpExpParameter impExpParameter = this.getConfig(new ImpExpParameter());
			exportProvider = this.getDataExportProvider(impExpParameter.getExchangeFormat());
		} catch (final IOException ex) {
			LOG.error(ex.getMessage(), ex);
		}

		return exportProvider;
	}

	/**
	 * Get the data import provider for the specified format
	 *
	 * @param format
	 *            the import format of the provider to be returned
	 */
	@Override
	public IDataImportProvider getDataImportProvider(final EnumImpProviderFormat format) {
		// Returns null for a format with no provider, and for null because EnumMap.get accepts it.
		return this.dataImportProviders.get(format);
	}

	/**
	 * Get the default data import provider for data exchange with Tertiary
	 */
	@Override
	public IDataImportProvider getDataImportProvider() {
		// The default is always the XML_HYTERTIARY provider, whatever exchange format is stored.
		return this.getDataImportProvider(EnumImpProviderFormat.XML_HYTERTIARY);
	}

	/**
	 * @see com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService#getCSIPlLogPath()
	 */
	@Override
	public String getCSIPlLogPath() {
		return PathManager.INSTANCE.getCsiPlLogPath().getAbsolutePath();
	}

	/**
	 * Register data export provider (plugin).
	 *
	 * @param format
	 *            the export format
	 * @param provider
	 *            the provider object, or {@code null} to unregister
	 */
	@Override
	public void registerDataExportProvider(final EnumExpProviderFormat format, final IDataExportProvider provider) {
		// A null format is ignored. A null provider removes the registration, so later lookups for
		// that format, including the default one when the stored format points there, return null.
		if (format != null) {
			if (provider == null) {
				this.exportProviders.remove(format);
			} else {
				this.exportProviders.put(format, provider);
			}
		}
	}
}
