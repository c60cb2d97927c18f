/*
 * Exercises the FTP and SFTP connectors against servers started in process on loopback, each on a
 * port picked at start. All servers in a test share one server folder. roundTrip registers the
 * server in the settings, exports a stored tour, moves the file it produced from the device's Data
 * folder to its Control folder, and imports it back. The SFTP run then reuses the returned
 * parameters for batch exports. The other two tests put files into the Control folder directly and
 * check the import statuses and which files remain there. Every test gets a new database whose
 * tables are created in startApp, and the database is stopped afterwards.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.tour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bridetra.metering.izar.mobile.core.bean.common.importexport.EnumExpProviderFormat;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.PathManager;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataImportConnector.EnumImpStatus;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataImportConnector.ITourImportSaver;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataImportConnector.TourImpStatus;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DbParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.FTPParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.FTPParameters;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.ImpExpParameter;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumTourType;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.persistence.common.dao.DaoVersionDao;
import com.bridetra.metering.izar.mobile.core.persistence.common.dbconn.DatabaseManager;
import com.bridetra.metering.izar.mobile.core.persistence.tour.MetaDataAttachmentDao;
import com.bridetra.metering.izar.mobile.core.persistence.tour.MeteringPointActionDao;
import com.bridetra.metering.izar.mobile.core.persistence.tour.MeteringPointDao;
import com.bridetra.metering.izar.mobile.core.persistence.tour.TourDao;
import com.bridetra.metering.izar.mobile.core.persistence.tour.TourGpxDao;
import com.bridetra.metering.izar.mobile.core.services.AndroidDbConnectionProvider;
import com.bridetra.metering.izar.mobile.core.services.common.utils.DmLicenseHelperServiceImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.settings.SettingsServiceImpl;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.ftp.EnumFileServerProtocol;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.impl.DefaultFtpServer;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.apache.sshd.common.kex.BuiltinDHFactories;
import org.apache.sshd.common.NamedFactory;
import org.apache.sshd.server.ServerBuilder;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import com.bridetra.metering.mobile.android.FxRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A tour exported to a file server on loopback and imported back from it, as the tour dialogs call the FTP
 * connectors once the tour screens are open (behind the reading licence). The server's head-end part, moving
 * the data file into the device's Control folder, is done by the test.
 */
@RunWith(FxRobolectricTestRunner.class)
public class FtpExportImportTest {

	/**
	 * Per-test folder holding the IZAR root, the server root and the SFTP host key.
	 */
	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Home folder of the FTP user and root of the SFTP file system; the connectors' target
	 * directory "tours" lies under it, with one folder per device id that holds Data and Control.
	 */
	private File serverRoot;

	@Before
	public void startApp() throws Exception {
		PathManager.INSTANCE.setRootPath(this.folder.newFolder("IZAR").getAbsolutePath());
		PathManager.INSTANCE.getConfigPath().mkdirs();
		ServicesImpl.INSTANCE.setSettingsService(SettingsServiceImpl.INSTANCE);
		SettingsServiceImpl.INSTANCE.init();
		ServicesImpl.INSTANCE.setLicenseHelperService(DmLicenseHelperServiceImpl.INSTANCE);
		ServicesImpl.INSTANCE.setTourService(TourServiceImpl.INSTANCE);
		DatabaseManager.INSTANCE.initProvider(new AndroidDbConnectionProvider(RuntimeEnvironment.getApplication()),
				new DbParameter());
		// a DAO makes its tables when it is loaded; Robolectric gives each test a new database in the same class loader
		DaoVersionDao.INSTANCE.verifyVersionDbSchema();
		// Tours, metering points, actions, gpx data and attachments all need their tables before
		// storedTour or an import uses them.
		TourDao.INSTANCE.verifyDatabaseSchema();
		MeteringPointDao.INSTANCE.verifyDatabaseSchema();
		MeteringPointActionDao.INSTANCE.verifyDatabaseSchema();
		TourGpxDao.INSTANCE.verifyDatabaseSchema();
		MetaDataAttachmentDao.INSTANCE.verifyDatabaseSchema();
		// Created after the database setup; it starts empty in every test.
		this.serverRoot = this.folder.newFolder("server");
	}

	@After
	public void stopDatabase() {
		DatabaseManager.INSTANCE.stopProvider();
	}

	/** Once over FTP, once over SFTP, then over SFTP several tours in one export and one more straight after it. */
	@Test
	public void tourGoesToTheFileServerAndComesBack() throws Exception {
		final FtpServerFactory factory = new FtpServerFactory();
		final ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress("127.0.0.1");
		// Port 0 lets the system pick a free port; the real one is read from the listener once the
		// server runs.
		listener.setPort(0);
		factory.addListener("default", listener.createListener());
		final BaseUser user = new BaseUser();
		user.setName("reader");
		user.setPassword("secret");
		user.setHomeDirectory(this.serverRoot.getAbsolutePath());
		// WritePermission lets the user create folders and upload files; without it the export
		// into Data would be refused.
		user.setAuthorities(Collections.singletonList(new WritePermission()));
		factory.getUserManager().save(user);
		final FtpServer ftpServer = factory.createServer();
		ftpServer.start();
		try {
			// The FTP server is stopped in finally, before the SFTP server starts on the same
			// server folder.
			roundTrip(EnumFileServerProtocol.FTP, factory.getListener("default").getPort(), "North");
		} finally {
			ftpServer.stop();
		}

		// Key exchange is restricted to dhg14 and dhgex256, so the client has to agree on one of
		// these two.
		final SshServer sftpServer = ServerBuilder.builder()
				.keyExchangeFactories(NamedFactory.setUpTransformedFactories(false,
						List.of(BuiltinDHFactories.dhg14, BuiltinDHFactories.dhgex256), ServerBuilder.DH2KEX))
				.build();
		sftpServer.setHost("127.0.0.1");
		sftpServer.setPort(0);
		// The host key is generated as an EC key pair into the test folder when the server first
		// needs it.
		final SimpleGeneratorHostKeyProvider hostKey = new SimpleGeneratorHostKeyProvider(
				new File(this.folder.getRoot(), "hostkey").toPath());
		hostKey.setAlgorithm("EC");
		sftpServer.setKeyPairProvider(hostKey);
		// Accepts the same name and password as the FTP user, so one FTPParameter shape serves
		// both protocols.
		sftpServer.setPasswordAuthenticator((name, password, session) -> "reader".equals(name) && "secret".equals(password));
		sftpServer.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
		// SFTP paths are rooted at serverRoot, matching the FTP user's home, so the same relative
		// folders are checked for both protocols.
		sftpServer.setFileSystemFactory(new VirtualFileSystemFactory(this.serverRoot.toPath()));
		sftpServer.start();
		try {
			// The returned parameters point at this running server and are reused for the batch
			// exports.
			final FTPParameter ftp = roundTrip(EnumFileServerProtocol.SFTP, sftpServer.getPort(), "South");
			// several tours in one export and one more straight after it: each keeps its own file on the server
			final List<Tour> several = new ArrayList<>();
			// Eight tours in one export plus one more give the nine files expected in Data; the
			// South file was moved to Control by roundTrip, so it is not counted.
			for (int i = 0; i < 8; i++) {
				several.add(storedTour("Batch " + i));
			}
			export(ftp, several);
			export(ftp, Collections.singletonList(storedTour("Next")));
			assertEquals(9, new File(this.serverRoot, "tours/" + SettingsServiceImpl.INSTANCE.getTargetDevice().getDeviceId()
					+ "/Data").list().length);
		} finally {
			// stop(true) stops the SSH server immediately instead of waiting for sessions to
			// close.
			sftpServer.stop(true);
		}
	}

	/** Two tours in one file and the second not saved: the file stays in the Control folder for the next run. */
	@Test
	public void fileOfATourNotSavedStaysOnTheServer() throws Exception {
		// Turns on writing all exported tours to one file; the setting is stored through the
		// settings service and applies to the export below.
		final ImpExpParameter io = SettingsServiceImpl.INSTANCE.getConfig(new ImpExpParameter());
		io.setExpToOneFile(true);
		SettingsServiceImpl.INSTANCE.setConfig(io);
		// The file export writes straight into the Control folder, so the FTP import finds the
		// file there without the move roundTrip does.
		final File control = controlFolder();
		final Map<String, Object> context = new HashMap<>();
		context.put("targetDirectory", control.getAbsolutePath());
		context.put("deleteAfterExport", Boolean.TRUE);
		FileExport.INSTANCE.exportAsTpp(Arrays.asList(storedTour("First"), storedTour("Second")), context, 0,
				SettingsServiceImpl.INSTANCE.getDataExportProvider(EnumExpProviderFormat.XML_HYTERTIARY_V2RX), new ArrayList<>());
		// Both tours went into a single file, as expToOneFile asks.
		assertEquals(1, control.list().length);

		final FtpServer server = startFtpServer();
		try {
			// The saver rejects the tour named Second with ERR_DB and accepts the other; the test
			// expects the statuses in file order, First then Second.
			final List<TourImpStatus> statuses = importFromFtp(server,
					imported -> "Second".equals(imported.getTourName()) ? EnumImpStatus.ERR_DB : EnumImpStatus.OK);
			assertEquals(2, statuses.size());
			assertEquals(EnumImpStatus.OK, statuses.get(0).getErrorMessage());
			assertEquals(EnumImpStatus.ERR_DB, statuses.get(1).getErrorMessage());
		} finally {
			server.stop();
		}
		// The file is still in Control because one of its tours was not saved; in roundTrip, where
		// every tour is saved, the folder ends up empty.
		assertEquals(1, control.list().length);
	}

	/** A file named as an archive that is none gets an error status; the import does not fail as a whole. */
	@Test
	public void unreadableArchiveGetsAnErrorStatus() throws Exception {
		final File control = controlFolder();
		// Written straight into Control, where the FTP import looks for files.
		Files.write(new File(control, "tours.zip").toPath(), "no archive".getBytes(StandardCharsets.UTF_8));

		final FtpServer server = startFtpServer();
		try {
			final List<TourImpStatus> statuses = importFromFtp(server, imported -> EnumImpStatus.OK);
			assertEquals(1, statuses.size());
			assertEquals(EnumImpStatus.ERR_READ, statuses.get(0).getErrorMessage());
		} finally {
			server.stop();
		}
		// The unreadable file is left on the server.
		assertEquals(1, control.list().length);
	}

	/**
	 * Path built from the target device id in the settings, the same way roundTrip builds it;
	 * mkdirs creates any missing folders.
	 */
	private File controlFolder() {
		final File control = new File(this.serverRoot,
				"tours/" + SettingsServiceImpl.INSTANCE.getTargetDevice().getDeviceId() + "/Control");
		control.mkdirs();
		return control;
	}

	/**
	 * Same FTP setup as in the first test, already started when returned; callers stop it in
	 * finally.
	 */
	private FtpServer startFtpServer() throws Exception {
		final FtpServerFactory factory = new FtpServerFactory();
		final ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress("127.0.0.1");
		listener.setPort(0);
		factory.addListener("default", listener.createListener());
		final BaseUser user = new BaseUser();
		user.setName("reader");
		user.setPassword("secret");
		user.setHomeDirectory(this.serverRoot.getAbsolutePath());
		user.setAuthorities(Collections.singletonList(new WritePermission()));
		factory.getUserManager().save(user);
		final FtpServer server = factory.createServer();
		server.start();
		return server;
	}

	/**
	 * Imports over plain FTP with the same user, target directory and timeout as roundTrip, on the
	 * port the given server picked.
	 */
	private static List<TourImpStatus> importFromFtp(final FtpServer server, final ITourImportSaver saver) throws Exception {
		final FTPParameter ftp = new FTPParameter();
		ftp.setFtpName("loopback");
		ftp.setFtpHostname("127.0.0.1");
		// The cast to DefaultFtpServer gives access to the listener and so to the port picked at
		// start.
		ftp.setFtpPort(((DefaultFtpServer) server).getListener("default").getPort());
		ftp.setFtpUser("reader");
		ftp.setFtpPassword("secret");
		ftp.setFtpTargetDirectory("tours");
		ftp.setFtpTimeout(10_000);
		ftp.setTransProtocol(EnumFileServerProtocol.FTP);
		final Map<String, Object> parameters = new HashMap<>();
		parameters.put("ftpParameter", ftp);
		return FTPImport.INSTANCE.importAsTdp(parameters, saver);
	}

	private FTPParameter roundTrip(final EnumFileServerProtocol protocol, final int port, final String name) throws Exception {
		final FTPParameter ftp = new FTPParameter();
		ftp.setFtpName("loopback");
		ftp.setFtpHostname("127.0.0.1");
		ftp.setFtpPort(port);
		ftp.setFtpUser("reader");
		ftp.setFtpPassword("secret");
		ftp.setFtpTargetDirectory("tours");
		ftp.setFtpTimeout(10_000);
		ftp.setTransProtocol(protocol);
		final FTPParameters servers = new FTPParameters();
		servers.addFTPParameter(ftp);
		// Stores the server as the only entry of FTPParameters, so the settings know it before the
		// export runs.
		SettingsServiceImpl.INSTANCE.setConfig(servers);

		final Tour tour = storedTour(name);
		// The FTP export has to be among the export services the tour service lists, and the FTP
		// import among the import services below.
		assertTrue(TourServiceImpl.INSTANCE.listMdpExportService().contains(FTPExport.INSTANCE));
		export(ftp, Collections.singletonList(tour));
		// The export asked for deletion, so the stored tour is gone once it has been sent.
		assertNull(TourServiceImpl.INSTANCE.getTourByStorageId(tour.getTourId()));

		final String deviceId = SettingsServiceImpl.INSTANCE.getTargetDevice().getDeviceId();
		final File[] sent = new File(this.serverRoot, "tours/" + deviceId + "/Data").listFiles();
		// Exactly one file has reached Data; it is moved into Control because the import reads
		// from there.
		assertEquals(1, sent.length);
		final File control = new File(this.serverRoot, "tours/" + deviceId + "/Control");
		control.mkdirs();
		Files.move(sent[0].toPath(), new File(control, sent[0].getName()).toPath());

		assertTrue(TourServiceImpl.INSTANCE.listTdpImportService().contains(FTPImport.INSTANCE));
		final Map<String, Object> parameters = new HashMap<>();
		parameters.put("ftpParameter", ftp);
		// Same saver as in the file test: OK once importTours has stored the tour, ERR_DB on any
		// exception.
		final List<TourImpStatus> statuses = FTPImport.INSTANCE.importAsTdp(parameters, imported -> {
			try {
				TourServiceImpl.INSTANCE.importTours(Collections.singletonList(imported), null);
				return EnumImpStatus.OK;
			} catch (final Exception ex) {
				return EnumImpStatus.ERR_DB;
			}
		});
		assertEquals(1, statuses.size());
		assertEquals(EnumImpStatus.OK, statuses.get(0).getErrorMessage());
		final Tour back = TourServiceImpl.INSTANCE.getTourByStorageId(tour.getTourId());
		assertNotNull(back);
		assertEquals(name, back.getTourName());
		assertEquals("12345678", TourServiceImpl.INSTANCE.getTourById(back.getId(), true, true).getMeteringPoint().get(0)
				.getMeterSerialNumber());
		// Control is empty after an import whose tours were all saved: the imported file has been
		// removed from the server.
		assertEquals(0, control.list().length);
		return ftp;
	}

	/** A tour of one metering point, created in the database and read back as the export reads it. */
	private static Tour storedTour(final String name) throws Exception {
		final Tour tour = new Tour();
		tour.setTourId(UUID.randomUUID().toString());
		tour.setTourName(name);
		tour.setTourType(EnumTourType.GUIDED);
		tour.setPlannedReading(Calendar.getInstance());
		final MeteringPoint point = new MeteringPoint();
		point.setMeterSerialNumber("12345678");
		// Random storage id per point, so the tours stored for one export do not share one.
		point.setMeterStorageId(UUID.randomUUID().toString());
		point.setTourPosition(1);
		tour.getMeteringPoint().add(point);
		TourServiceImpl.INSTANCE.createTour(tour);
		// Read back by id together with its points, which is how the export receives tours.
		return TourServiceImpl.INSTANCE.getTourById(tour.getId(), true, true);
	}

	/** Exports the tours in one call, deleting them afterwards, as the tour export dialog does. */
	private static void export(final FTPParameter ftp, final List<Tour> tours) throws Exception {
		// The context names the server and asks for deletion after export; the result of
		// exportAsTpp is not checked here, since callers check the server folders instead.
		final Map<String, Object> context = new HashMap<>();
		context.put("ftpParameter", ftp);
		context.put("deleteAfterExport", Boolean.TRUE);
		FTPExport.INSTANCE.exportAsTpp(tours, context, 0,
				SettingsServiceImpl.INSTANCE.getDataExportProvider(EnumExpProviderFormat.XML_HYTERTIARY_V2RX), new ArrayList<>());
	}
}
