/*
 * Checks how the settings service stores its configuration parts. Each part gets its own
 * properties file under the config path, and a plain part reads back from that file. An encrypted
 * part is not readable on disk, and a plain file of such a part is rewritten when it is first
 * loaded. All tests share one temporary root set in setUpRoot, and the service is a singleton, so
 * parts written by one test stay for the others.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.PathManager;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.AbstractConfigParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.FilesParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.GeneralParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SettingsServiceImplTest {

	/**
	 * One temporary root for the whole class, created before setUpRoot runs and deleted after the
	 * last test.
	 */
	@ClassRule
	public static final TemporaryFolder ROOT = new TemporaryFolder();

	/** A part given as raw properties, the way the parts without a bean class are used. */
	private static final class RawParameter extends AbstractConfigParameter {

		/**
		 * Holds whatever load was given; save copies it back out, so a reloaded part can be
		 * compared key by key.
		 */
		private final Properties values = new Properties();

		RawParameter(final EnumConfigPart part) {
			super(part);
		}

		@Override
		public void load(final Properties properties) {
			// Cleared first so keys from an earlier load do not survive a reload.
			this.values.clear();
			this.values.putAll(properties);
		}

		@Override
		public void save(final Properties properties) {
			properties.putAll(this.values);
		}

		@Override
		public Properties getDefaultProperties() {
			return new Properties();
		}
	}

	@BeforeClass
	public static void setUpRoot() {
		PathManager.INSTANCE.setRootPath(ROOT.getRoot().getAbsolutePath());
		// Registers this service in ServicesImpl before any test uses it.
		ServicesImpl.INSTANCE.setSettingsService(SettingsServiceImpl.INSTANCE);
	}

	private static File fileOf(final EnumConfigPart part) {
		// File name the tests expect: the enum name in lower case with underscores turned into
		// hyphens, so IZAR_NET gives izar-net.properties in the config path.
		return new File(PathManager.INSTANCE.getConfigPath(),
				part.name().toLowerCase(java.util.Locale.ROOT).replace('_', '-') + ".properties");
	}

	@Test
	public void plainPartIsSavedAndReadBackFromItsFile() throws Exception {
		final GeneralParameter parameter = SettingsServiceImpl.INSTANCE.getConfig(new GeneralParameter());
		parameter.setInactivityTime(20);
		parameter.setLocale("fr_FR");
		SettingsServiceImpl.INSTANCE.setConfig(parameter);

		// Reads the raw file to show that the general part is stored as plain properties text.
		final String content = new String(Files.readAllBytes(fileOf(EnumConfigPart.GENERAL).toPath()), StandardCharsets.UTF_8);
		assertTrue(content.contains("inactivityTime=20"));

		// getConfigForceReload is used so the checks below do not rest on the instance that was
		// just set.
		final GeneralParameter reloaded = SettingsServiceImpl.INSTANCE.getConfigForceReload(new GeneralParameter());
		assertEquals(20, reloaded.getInactivityTime());
		assertEquals("fr_FR", reloaded.getLocale());
	}

	@Test
	public void encryptedPartIsNotReadableOnDisk() throws Exception {
		final Properties properties = new Properties();
		properties.setProperty("key.pem", "very-secret-value");
		SettingsServiceImpl.INSTANCE.setConfig(EnumConfigPart.IZAR_NET, properties);

		// ISO-8859-1 decodes any byte sequence, so the encrypted file can be searched as text
		// without decoding errors.
		final String content = new String(Files.readAllBytes(fileOf(EnumConfigPart.IZAR_NET).toPath()), StandardCharsets.ISO_8859_1);
		assertFalse(content.contains("very-secret-value"));

		final RawParameter reloaded = SettingsServiceImpl.INSTANCE.getConfigForceReload(new RawParameter(EnumConfigPart.IZAR_NET));
		// save() without argument comes from AbstractConfigParameter; the value read back through
		// it shows that the service decrypts on reload.
		assertEquals("very-secret-value", reloaded.save().getProperty("key.pem"));
	}

	@Test
	public void plainFileOfAnEncryptedPartIsMigrated() throws Exception {
		final File file = fileOf(EnumConfigPart.DEVICE_SECURITY);
		file.getParentFile().mkdirs();
		// A plain properties file written before the first load, as an unencrypted file of an
		// encrypted part would look.
		Files.write(file.toPath(), "mdcUser=service-a\n".getBytes(StandardCharsets.UTF_8));

		final Properties loaded = SettingsServiceImpl.INSTANCE.getConfig(EnumConfigPart.DEVICE_SECURITY);
		assertEquals("service-a", loaded.getProperty("mdcUser"));

		final String content = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
		// The load above still gave the plain value, yet the file no longer holds it as text, so
		// loading has rewritten the file.
		assertFalse(content.contains("mdcUser=service-a"));
	}

	@Test
	public void eachPartHasItsOwnFile() throws Exception {
		final FilesParameter files = SettingsServiceImpl.INSTANCE.getConfig(new FilesParameter());
		files.setPath(FilesParameter.EnumDirectoryContext.TOUR_IMPORT, "/import");
		SettingsServiceImpl.INSTANCE.setConfig(files);
		// FILES gets its own file next to the parts written earlier in this class.
		assertTrue(fileOf(EnumConfigPart.FILES).isFile());
		assertEquals("/import", SettingsServiceImpl.INSTANCE.getConfigForceReload(new FilesParameter())
				.getPath(FilesParameter.EnumDirectoryContext.TOUR_IMPORT));
	}
}
