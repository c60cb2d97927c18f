/*
 * Runs the tour DAOs against a real SQLite database under Robolectric. Before each test, the
 * shared DatabaseManager gets an Android connection provider and each DAO checks its schema; after
 * each test the provider is stopped. One test saves a tour with a metering point, location and
 * contact, reads it back with its children and deletes it. The other saves actions for a point and
 * reads the point with those actions. Each step opens its own connection and commits before
 * closing it.
 */
package com.bridetra.metering.izar.mobile.core.persistence.tour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.EnumContactType;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DbParameter;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumTourType;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.ContactElt;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.PoiInfo;
import com.bridetra.metering.izar.mobile.core.persistence.common.dao.DaoVersionDao;
import com.bridetra.metering.izar.mobile.core.persistence.common.dbconn.DatabaseManager;
import com.bridetra.metering.izar.mobile.core.services.AndroidDbConnectionProvider;

import java.sql.Connection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A tour with metering points in the SQLite database of the app (SQLDroid under Robolectric).
 */
@RunWith(RobolectricTestRunner.class)
public class TourDaoTest {

	@Before
	public void startDatabase() throws Exception {
		// The manager is a singleton, so the provider must be set before any DAO asks it for a
		// connection.
		DatabaseManager.INSTANCE.initProvider(new AndroidDbConnectionProvider(RuntimeEnvironment.getApplication()),
				new DbParameter());
		// a DAO makes its tables when it is loaded; Robolectric gives each test a new database in the same class loader
		DaoVersionDao.INSTANCE.verifyVersionDbSchema();
		// Each DAO's check runs against the new database, so its tables exist before the test uses
		// them.
		TourDao.INSTANCE.verifyDatabaseSchema();
		MeteringPointDao.INSTANCE.verifyDatabaseSchema();
		MeteringPointActionDao.INSTANCE.verifyDatabaseSchema();
		TourGpxDao.INSTANCE.verifyDatabaseSchema();
		MetaDataAttachmentDao.INSTANCE.verifyDatabaseSchema();
	}

	@After
	public void stopDatabase() {
		// Stopping the provider releases the database, so the next test's Before starts from a
		// fresh provider.
		DatabaseManager.INSTANCE.stopProvider();
	}

	@Test
	public void tourWithMeteringPointsIsSavedReadAndDeleted() throws Exception {
		final Tour tour = new Tour();
		tour.setTourName("Tour north");
		tour.setTourType(EnumTourType.GUIDED);
		final MeteringPoint point = new MeteringPoint();
		point.setMeterSerialNumber("12345678");
		point.getLocation().set(PoiInfo.Field.STREET, "Main street");
		final ContactElt contact = point.getContacts().create();
		contact.setType(EnumContactType.CONSUMER);
		contact.set(ContactElt.FieldEltValue.LASTNAME, "Muster");
		tour.getMeteringPoint().add(point);

		try (Connection conn = DatabaseManager.INSTANCE.getConnection()) {
			// save gives the tour an id, which the assertion below and the later reads depend on.
			TourDao.INSTANCE.save(conn, tour, false, false);
			conn.commit();
		}
		// A positive id shows the row was inserted and its generated key was written back into the
		// bean.
		assertTrue(tour.getId() > 0);

		final long tourId = tour.getId();
		try (Connection conn = DatabaseManager.INSTANCE.getConnection()) {
			// Read with both flags true, the tour comes back with its metering point, the point's
			// location and its contacts, as the asserts below check.
			final Tour read = TourDao.INSTANCE.findByPrimaryKey(conn, tourId, true, true);
			conn.commit();
			assertNotNull(read);
			assertEquals("Tour north", read.getTourName());
			assertEquals(EnumTourType.GUIDED, read.getTourType());
			assertEquals(1, read.getMeteringPoint().size());
			final MeteringPoint readPoint = read.getMeteringPoint().get(0);
			assertEquals("12345678", readPoint.getMeterSerialNumber());
			assertEquals("Main street", readPoint.getLocation().get(PoiInfo.Field.STREET));
			// getFirstOrNull gives the first contact, which is the only one saved.
			assertEquals("Muster", readPoint.getContacts().getFirstOrNull().get(ContactElt.FieldEltValue.LASTNAME));
		}

		try (Connection conn = DatabaseManager.INSTANCE.getConnection()) {
			// After the delete, a read by the same id is expected to give null.
			TourDao.INSTANCE.delete(conn, tourId);
			conn.commit();
		}
		try (Connection conn = DatabaseManager.INSTANCE.getConnection()) {
			assertNull(TourDao.INSTANCE.findByPrimaryKey(conn, tourId, true, true));
			conn.commit();
		}
	}

	@Test
	public void meteringPointIsReadWithAllItsActions() throws Exception {
		final Tour tour = new Tour();
		tour.setTourName("Tour south");
		tour.setTourType(EnumTourType.GUIDED);
		final MeteringPoint point = new MeteringPoint();
		point.setMeterSerialNumber("87654321");
		tour.getMeteringPoint().add(point);
		try (Connection conn = DatabaseManager.INSTANCE.getConnection()) {
			TourDao.INSTANCE.save(conn, tour, false, false);
			// The R and C actions are saved on the same connection as the tour, after save has set
			// the point and tour ids they refer to.
			for (final EnumMeteringPointAction type : new EnumMeteringPointAction[] { EnumMeteringPointAction.R, EnumMeteringPointAction.C }) {
				final MeteringPointAction action = new MeteringPointAction();
				action.setActionType(type);
				// point.getId is known only after TourDao.save, which saved the point along with
				// the tour, as the assert after the block confirms.
				action.setMeteringPointId(point.getId());
				action.setTourId(tour.getId());
				MeteringPointActionDao.INSTANCE.save(conn, action);
			}
			conn.commit();
		}
		assertTrue(point.getId() > 0);

		try (Connection conn = DatabaseManager.INSTANCE.getConnection()) {
			// Reading the point by its own key must also load its actions, keyed by action type,
			// so both R and C appear in getDeviceActions.
			final MeteringPoint read = MeteringPointDao.INSTANCE.findByPrimaryKey(conn, point.getId());
			conn.commit();
			assertNotNull(read);
			assertEquals("87654321", read.getMeterSerialNumber());
			assertEquals(2, read.getDeviceActions().size());
			assertTrue(read.getDeviceActions().containsKey(EnumMeteringPointAction.R));
			assertTrue(read.getDeviceActions().containsKey(EnumMeteringPointAction.C));
		}
	}
}
