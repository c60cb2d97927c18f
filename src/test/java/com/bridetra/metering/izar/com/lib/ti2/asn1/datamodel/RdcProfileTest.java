package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bridetra.metering.asn1.ti2.LIST_DESC;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumConnectionType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumDataSourceType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumFtpPackageType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.scheduling.ftpdataimport.FtpControlImportsDescResponseTelegram;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * A data concentrator's configuration (the ASN.1 data model) saved as a profile and loaded back into the model of
 * another read, as the RDC configuration's profile save and load do.
 */
public class RdcProfileTest {

	private static RootEntity withFtpServers() {
		final RootEntity root = new RootEntity();
		root.getFtpServersEntity().setFeaturesSupported(true);
		final FtpServerEntity primary = root.getFtpServersEntity().addNewElement();
		primary.setIndex(0L);
		primary.setURL("ftp.example");
		final FtpServerEntity backup = root.getFtpServersEntity().addNewElement();
		backup.setIndex(1L);
		backup.setURL("backup.example");
		return root;
	}

	@Test
	public void dataSourceAlarmFlagsSurviveTheProfile() {
		final RootEntity saved = new RootEntity();
		final DataSourcesEntity sources = saved.getDataSourcesEntity();
		sources.setFeaturesSupported(true);
		final DataSourceEntity all = sources.addNewElement();
		all.setIndex(0L);
		all.setDataSourceType(EnumDataSourceType.ALL);
		all.addItem(new DataSourceAll(true));
		final DataSourceEntity water = sources.addNewElement();
		water.setIndex(1L);
		water.setDataSourceType(EnumDataSourceType.DEVICE_TYPE);
		water.addItem(new DataSourceMedium(new byte[] { 0x07 }, true));

		final RootEntity loaded = new RootEntity();
		loaded.getDataSourcesEntity().setFeaturesSupported(true);
		loaded.getDataSourcesEntity().setProfile(sources.getProfile());

		assertTrue(loaded.getDataSourcesEntity().findDataSourceByIndex(0L).getItems().get(0).isAlarmFlag());
		assertTrue(loaded.getDataSourcesEntity().findDataSourceByIndex(1L).getItems().get(0).isAlarmFlag());
	}

	@Test
	public void exportKeepsItsServerAndFallbackThroughTheProfile() {
		final RootEntity saved = withFtpServers();
		final FtpPackageExportsEntity exports = saved.getFtpPackageExportsEntity();
		exports.setFeaturesSupported(true);
		final FtpPackageExportEntity export = exports.addNewElement();
		export.setIndex(0L);
		export.setConnectionType(EnumConnectionType.FTP);
		export.setPackageType(EnumFtpPackageType.METER_DATA);
		export.setFtpServer(saved.getFtpServersEntity().findFtpServerEntityByIndex(0));
		export.setFallbackFtp(saved.getFtpServersEntity().findFtpServerEntityByIndex(1));
		final Map<String, String> profile = new HashMap<>(saved.getFtpServersEntity().getProfile());
		profile.putAll(exports.getProfile());

		final RootEntity loaded = withFtpServers();
		loaded.getFtpPackageExportsEntity().setFeaturesSupported(true);
		loaded.getFtpPackageExportsEntity().setProfile(profile);

		final FtpPackageExportEntity read = (FtpPackageExportEntity) loaded.getFtpPackageExportsEntity().getSubEntities().get(0);
		assertEquals("ftp.example", read.getFtpServer().getUrl());
		assertNotNull(read.getFallbackFtp());
		assertEquals("backup.example", read.getFallbackFtp().getUrl());
	}

	@Test
	public void sftpExportSavedWithNoFallbackKeepsNone() {
		final RootEntity root = new RootEntity();
		final SftpServerEntity server = root.getSftpServersEntity().addNewElement();
		server.setIndex(0L);
		final FtpPackageExportsEntity exports = root.getFtpPackageExportsEntity();
		exports.setFeaturesSupported(true);
		final FtpPackageExportEntity export = exports.addNewElement();
		export.setIndex(0L);
		final SftpServerEntity backup = root.getSftpServersEntity().addNewElement();
		backup.setIndex(1L);
		export.setFallbackSftp(backup);
		// as the export editor saves with "no fallback" picked: cleared, then the server set again
		export.clearData();
		export.setSftpServer(server);
		export.setConnectionType(EnumConnectionType.SFTP);

		assertNull(exports.getProfile().get(exports.getProfileKeyPrefix() + "0." + FtpPackageExportEntity.FALLBACK_FTP_STRING));
	}

	@Test
	public void eachImportKeepsItsOwnEncryptionThroughTheProfile() {
		final FtpControlImportsDescResponseTelegram desc = new FtpControlImportsDescResponseTelegram();
		final LIST_DESC list = new LIST_DESC();
		list.setMax_items(4);
		list.setCurrent_items(0);
		desc.setListDesc(list);
		desc.setSupportEncryption(true);
		final RootEntity saved = withFtpServers();
		final FtpControlImportsEntity imports = saved.getFtpControlImportsEntity();
		imports.setFeaturesSupported(true);
		assertTrue(imports.setMessageResponse(desc));
		final FtpControlImportEntity encrypted = imports.addNewElement();
		encrypted.setIndex(0L);
		encrypted.setFtpServer(saved.getFtpServersEntity().findFtpServerEntityByIndex(0));
		encrypted.setEncryptionStatus(true);
		encrypted.setEncryptionKey(new byte[] { 0x0A, 0x1B });
		final FtpControlImportEntity plain = imports.addNewElement();
		plain.setIndex(1L);
		plain.setFtpServer(saved.getFtpServersEntity().findFtpServerEntityByIndex(1));
		plain.setEncryptionStatus(false);

		final RootEntity loaded = withFtpServers();
		loaded.getFtpControlImportsEntity().setFeaturesSupported(true);
		assertTrue(loaded.getFtpControlImportsEntity().setMessageResponse(desc));
		loaded.getFtpControlImportsEntity().setProfile(imports.getProfile());

		final FtpControlImportEntity first = (FtpControlImportEntity) loaded.getFtpControlImportsEntity().getSubEntities().get(0);
		final FtpControlImportEntity second = (FtpControlImportEntity) loaded.getFtpControlImportsEntity().getSubEntities().get(1);
		assertEquals(Boolean.TRUE, first.getEncryptionStatus());
		assertEquals(Boolean.FALSE, second.getEncryptionStatus());
		assertNull(second.getEncryptionKey());
	}
}
