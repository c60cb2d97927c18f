package com.bridetra.metering.izar.mobile.core.services.impl.tour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.common.importexport.EnumExpProviderFormat;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.PathManager;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataImportConnector.EnumImpStatus;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataImportConnector.TourImpStatus;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DbParameter;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumActionSource;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumTourTransport;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumTourType;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.persistence.common.dbconn.DatabaseManager;
import com.bridetra.metering.izar.mobile.core.services.AndroidDbConnectionProvider;
import com.bridetra.metering.izar.mobile.core.services.common.utils.DmLicenseHelperServiceImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.metadata.MetaDataAttachmentStorageServiceImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.settings.SettingsServiceImpl;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import com.bridetra.metering.mobile.android.FxRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A tour with a water meter exported to a HyTertiary 2.x file and imported back from it, as the tour dialogs
 * call the file connectors (behind the reading licence); the export looks the meter's medium up in the device
 * type definitions. The meter's read job is not done yet, so it goes out as skipped.
 */
@RunWith(FxRobolectricTestRunner.class)
public class FileExportImportTest {

	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void startApp() throws Exception {
		PathManager.INSTANCE.setRootPath(this.folder.newFolder("IZAR").getAbsolutePath());
		PathManager.INSTANCE.getConfigPath().mkdirs();
		ServicesImpl.INSTANCE.setSettingsService(SettingsServiceImpl.INSTANCE);
		SettingsServiceImpl.INSTANCE.init();
		ServicesImpl.INSTANCE.setLicenseHelperService(DmLicenseHelperServiceImpl.INSTANCE);
		ServicesImpl.INSTANCE.setTourService(TourServiceImpl.INSTANCE);
		ServicesImpl.INSTANCE.setMetaDataAttachmentStorageService(MetaDataAttachmentStorageServiceImpl.INSTANCE);
		DatabaseManager.INSTANCE.initProvider(new AndroidDbConnectionProvider(RuntimeEnvironment.getApplication()),
				new DbParameter());
	}

	@After
	public void stopDatabase() {
		DatabaseManager.INSTANCE.stopProvider();
	}

	@Test
	public void tourGoesToAFileAndComesBackWithItsMeter() throws Exception {
		final Tour tour = new Tour();
		tour.setTourId(UUID.randomUUID().toString());
		tour.setTourName("East");
		tour.setTourType(EnumTourType.GUIDED);
		tour.setPlannedReading(Calendar.getInstance());
		final MeteringPoint point = new MeteringPoint();
		point.setMeterSerialNumber("87654321");
		point.setMeterDeviceType("07");
		// M-Bus secondary address: manufacturer DME, serial 87654321, version 70, water
		point.setMeterDeviceId("A511214365877007");
		point.setMeterStorageId("1");
		point.setTourPosition(1);
		point.getAdditionalFields().put("floor", "2nd");
		// the read job as an import plans it, not read yet
		final MeteringPointAction read = new MeteringPointAction();
		read.setActionType(EnumMeteringPointAction.R);
		read.setSource(EnumActionSource.EXTERNAL.name());
		read.setStorageId("1");
		point.getDeviceActions().put(EnumMeteringPointAction.R, read);
		tour.getMeteringPoint().add(point);
		TourServiceImpl.INSTANCE.createTour(tour);

		final File dir = this.folder.newFolder("export");
		final Map<String, Object> context = new HashMap<>();
		context.put("targetDirectory", dir.getAbsolutePath());
		context.put("deleteAfterExport", Boolean.TRUE);
		assertEquals(1, FileExport.INSTANCE.exportAsTpp(
				Collections.singletonList(TourServiceImpl.INSTANCE.getTourById(tour.getId(), true, true)), context, 0,
				SettingsServiceImpl.INSTANCE.getDataExportProvider(EnumExpProviderFormat.XML_HYTERTIARY_V2RX),
				new ArrayList<>()));
		assertNull(TourServiceImpl.INSTANCE.getTourByStorageId(tour.getTourId()));
		final File[] written = dir.listFiles();
		assertEquals(1, written.length);
		assertTrue(written[0].length() > 0);

		final Map<String, Object> parameters = new HashMap<>();
		parameters.put("targetFile", written[0].getAbsolutePath());
		final List<TourImpStatus> statuses = FileImport.INSTANCE.importAsTdp(parameters, imported -> {
			try {
				TourServiceImpl.INSTANCE.importTours(Collections.singletonList(imported), null);
				return EnumImpStatus.OK;
			} catch (final Exception ex) {
				return EnumImpStatus.ERR_DB;
			}
		});
		assertEquals(1, statuses.size());
		assertEquals(EnumImpStatus.OK, statuses.get(0).getErrorMessage());
		final Tour back = TourServiceImpl.INSTANCE.getTourById(
				TourServiceImpl.INSTANCE.getTourByStorageId(tour.getTourId()).getId(), true, true);
		assertEquals("East", back.getTourName());
		final MeteringPoint meter = back.getMeteringPoint().get(0);
		assertEquals("87654321", meter.getMeterSerialNumber());
		assertEquals("07", meter.getMeterDeviceType());
		assertEquals("A511214365877007", meter.getMeterDeviceId());
		assertEquals(read.getJobUuid(), meter.getDeviceActions().get(EnumMeteringPointAction.R).getJobUuid());
		assertEquals("2nd", meter.getAdditionalFields().getStringValue("floor"));
	}

	/** A file named as an archive that is none gets an error status instead of vanishing from the result. */
	@Test
	public void unreadableArchiveGetsAnErrorStatus() throws Exception {
		final File broken = this.folder.newFile("tours.zip");
		Files.write(broken.toPath(), "no archive".getBytes(StandardCharsets.UTF_8));
		final Map<String, Object> parameters = new HashMap<>();
		parameters.put("targetFile", broken.getAbsolutePath());
		final List<TourImpStatus> statuses = FileImport.INSTANCE.importAsTdp(parameters, imported -> EnumImpStatus.OK);
		assertEquals(1, statuses.size());
		assertEquals(EnumImpStatus.ERR_READ, statuses.get(0).getErrorMessage());
	}

	@Test
	public void tourWithAMeterWithoutDeviceIdIsDeleted() throws Exception {
		final Tour tour = new Tour();
		tour.setTourId(UUID.randomUUID().toString());
		tour.setTourName("West");
		tour.setTourType(EnumTourType.GUIDED);
		final MeteringPoint point = new MeteringPoint();
		point.setMeterSerialNumber("12345678");
		tour.getMeteringPoint().add(point);
		TourServiceImpl.INSTANCE.createTour(tour);

		TourServiceImpl.INSTANCE.deleteTour(tour.getId());
		assertNull(TourServiceImpl.INSTANCE.getTourByStorageId(tour.getTourId()));
	}

	/** Deleting an interface tour leaves the Control file of a tour whose name holds its name. */
	@Test
	public void deletingAnInterfaceTourKeepsAnotherToursControlFile() throws Exception {
		final Tour tour = new Tour();
		tour.setTourId(UUID.randomUUID().toString());
		tour.setTourName("East");
		tour.setTourType(EnumTourType.GUIDED);
		tour.setTransport(EnumTourTransport.INTERFACE.name());
		TourServiceImpl.INSTANCE.createTour(tour);
		final File control = new File(PathManager.INSTANCE.getRootPath(), "Control");
		control.mkdirs();
		final File own = new File(control, "East.xml");
		final File other = new File(control, "Eastern.xml");
		assertTrue(own.createNewFile() && other.createNewFile());

		TourServiceImpl.INSTANCE.deleteTour(tour.getId());
		assertFalse(own.exists());
		assertTrue(other.exists());
	}

	/** Exporting a tour in the background clears its own older export, not that of a tour whose name holds its name. */
	@Test
	public void silentExportKeepsTheExportOfAnotherTour() throws Exception {
		final File data = new File(PathManager.INSTANCE.getRootPath(), "Data");
		data.mkdirs();
		final File own = new File(data, "EAST_1_MDP.XML");
		final File other = new File(data, "EASTERN_1_MDP.XML");
		assertTrue(own.createNewFile() && other.createNewFile());
		final Tour tour = new Tour();
		tour.setTourName("East");

		IzarInterfaceExport.INSTANCE.silentExportAsTpp(tour);
		assertFalse(own.exists());
		assertTrue(other.exists());
	}

	/** A database dump whose rows the database refuses reports the failed import instead of returning as done. */
	@Test
	public void refusedDumpRowFailsTheImport() throws Exception {
		// creates the tables
		TourServiceImpl.INSTANCE.getAllTours(false, false);
		final File dump = this.folder.newFolder("dump");
		Files.write(new File(dump, "TOUR").toPath(), "ID\tNO_SUCH_COLUMN\n1\tx\t\n".getBytes(StandardCharsets.UTF_8));
		assertThrows(PersistencyException.class, () -> TourServiceImpl.INSTANCE.dbImportFromFile(dump, null));
	}
}
