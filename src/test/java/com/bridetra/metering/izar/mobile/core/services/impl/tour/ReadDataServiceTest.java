/*
 * Tests ReadDataService, a shared singleton that keeps a set of started tours and one telegram
 * reader for all of them. Before each test the helper's reader factory is replaced by one that
 * makes a RecordingReader and adds it to readers, so a test can count how many readers the service
 * asked for and see whether the last start or stop left one running. After each test, stopAll
 * clears the started tours and the earlier factory is put back, because both the service and the
 * helper keep their state across tests.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.tour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.ServiceNotReadyException;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.PathManager;
import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.ITwoWayHandler;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumTourType;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.services.common.primary.IPrimaryIfaceFactory;
import com.bridetra.metering.izar.mobile.core.services.common.primary.ITelegramReaderThread;
import com.bridetra.metering.izar.mobile.core.services.impl.settings.SettingsServiceImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.tour.read.ReadDataServiceHelper;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ReadDataServiceTest {

	/**
	 * One folder serves the whole class, because setUpSettings sets the root path only once, in
	 * the static PathManager.
	 */
	@ClassRule
	public static final TemporaryFolder ROOT = new TemporaryFolder();

	/** Records what the service does with its reader. */
	private static final class RecordingReader implements ITelegramReaderThread {

		private final List<String> calls = new ArrayList<>();

		/**
		 * Set by start and cleared by stop, so isRunning reports whichever of the two came last,
		 * and false before any start.
		 */
		private boolean running;

		@Override
		public void init() {
			this.calls.add("init");
		}

		@Override
		public void stop() {
			this.calls.add("stop");
			this.running = false;
		}

		@Override
		public void start() {
			this.calls.add("start");
			this.running = true;
		}

		@Override
		public boolean isRunning() {
			return this.running;
		}

		@Override
		public void setUdpSocketEnabled(final boolean enable) {
			this.calls.add("udp");
		}

		@Override
		public void sendBidiTelegram(final String toWrite,
				final AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue> decryptData,
				final List<ITwoWayHandler.TwoWayCommand> cmdList) {
			this.calls.add("bidi");
		}

		@Override
		public void setLocalPrimaryMngEnabled(final boolean enable) {
			this.calls.add("local");
		}

		@Override
		public void stopOpenBtr() {
			this.calls.add("stopOpenBtr");
		}
	}

	private final List<RecordingReader> readers = new ArrayList<>();

	private IPrimaryIfaceFactory previousFactory;

	@BeforeClass
	public static void setUpSettings() {
		// Set first so that anything resolved through PathManager lands inside the temporary
		// folder.
		PathManager.INSTANCE.setRootPath(ROOT.getRoot().getAbsolutePath());
		ServicesImpl.INSTANCE.setSettingsService(SettingsServiceImpl.INSTANCE);
		ServicesImpl.INSTANCE.setLicenseHelperService(noLicence());
	}

	/** A licence helper without a licence: no feature is enabled, so readings are not interpreted. */
	private static ILicenseHelperService noLicence() {
		// Every interface method is answered by its return type alone: boolean gives FALSE, int
		// gives 0, long gives 0L, and exactly List gives an empty list. Anything else, including
		// void, wrapper types such as Integer or a Set, gives null.
		return (ILicenseHelperService) Proxy.newProxyInstance(ILicenseHelperService.class.getClassLoader(),
				new Class<?>[] { ILicenseHelperService.class }, (proxy, method, args) -> {
					final Class<?> type = method.getReturnType();
					if (type == boolean.class) {
						return Boolean.FALSE;
					}
					if (type == int.class) {
						return 0;
					}
					if (type == long.class) {
						return 0L;
					}
					if (type == List.class) {
						return Collections.emptyList();
					}
					return null;
				});
	}

	@Before
	public void useRecordingReader() {
		// Kept so that restore can put it back, because the helper is a singleton and other test
		// classes would otherwise inherit the recording factory.
		this.previousFactory = ReadDataServiceHelper.INSTANCE.getPrimaryIfaceFactory();
		// The factory ignores its arguments (the listeners, the register list and decrypt). Each
		// call makes a new reader and records it, so readers.size() counts how often the service
		// built one.
		ReadDataServiceHelper.INSTANCE.setPrimaryIfaceFactory((valueListener, exceptionListener, bidiListener,
				registerList, decrypt) -> {
			final RecordingReader reader = new RecordingReader();
			this.readers.add(reader);
			return reader;
		});
	}

	@After
	public void restore() {
		// Runs while the recording factory is still installed, so no tour started by a test
		// survives into the next one.
		ReadDataService.INSTANCE.stopAll();
		ReadDataServiceHelper.INSTANCE.setPrimaryIfaceFactory(this.previousFactory);
	}

	private static Tour tour(final long id, final String name) {
		final Tour tour = new Tour();
		tour.setId(id);
		tour.setTourName(name);
		// Every test tour is ADHOC and has no metering points unless the test adds one.
		tour.setTourType(EnumTourType.ADHOC);
		return tour;
	}

	@Test
	public void readerRunsWhileATourIsStarted() {
		final Tour first = tour(11L, "first");
		final Tour second = tour(12L, "second");

		// Two tours started one after the other share a single reader, so the second start must
		// not build another.
		ReadDataService.INSTANCE.start(first);
		ReadDataService.INSTANCE.start(second);

		assertEquals(1, this.readers.size());
		final RecordingReader reader = this.readers.get(0);
		assertTrue(reader.isRunning());
		assertTrue(ReadDataService.INSTANCE.isRunningTour(11L));
		assertSame(second, ReadDataService.INSTANCE.getStartedTour(12L));
		assertEquals(2, ReadDataService.INSTANCE.getStartedTourIds().size());

		// Stopping one of two tours returns that tour and leaves the reader running for the other.
		// Only stopping the last tour stops the reader.
		assertSame(first, ReadDataService.INSTANCE.stop(11L));
		assertTrue(reader.isRunning());

		assertSame(second, ReadDataService.INSTANCE.stop(12L));
		assertFalse(reader.isRunning());
		assertTrue(ReadDataService.INSTANCE.getStartedTourIds().isEmpty());
	}

	@Test
	public void stopAllReturnsTheStartedTours() {
		ReadDataService.INSTANCE.start(tour(21L, "a"));
		ReadDataService.INSTANCE.start(tour(22L, "b"));

		// stopAll returns every started tour, here 2, and also stops the shared reader.
		final List<Tour> stopped = ReadDataService.INSTANCE.stopAll();

		assertEquals(2, stopped.size());
		assertFalse(ReadDataService.INSTANCE.isRunningTour(21L));
		assertFalse(this.readers.get(0).isRunning());
	}

	@Test
	public void unknownTourIsNotStopped() {
		// An id that was never started gives null from both stop and getStartedTour, not an
		// exception.
		assertNull(ReadDataService.INSTANCE.stop(99L));
		assertNull(ReadDataService.INSTANCE.getStartedTour(99L));
	}

	@Test
	public void readingsWithoutStartedTourAreNotTaken() {
		// With no tour started the reading is refused (false). Once tour 31 is started, even an
		// empty list is taken and the reception time is stamped, so getLastReception rises above
		// 0.
		assertFalse(ReadDataService.INSTANCE.onNewMeteringPoint(Collections.emptyList(), 0, 0, false));
		ReadDataService.INSTANCE.start(tour(31L, "c"));
		assertTrue(ReadDataService.INSTANCE.onNewMeteringPoint(Collections.emptyList(), 0, 0, true));
		assertTrue(ReadDataService.INSTANCE.getLastReception() > 0L);
	}

	@Test
	public void tourWithAWMBusMeterStartsTheReader() {
		final Tour tour = tour(51L, "e");
		final MeteringPoint point = new MeteringPoint();
		// a wM-Bus meter in the receiver's form, not an EUI-64
		point.setMeterDeviceId("UABC010712345678000");
		// The point is added before start, so the meter list is already filled when the reader is
		// built.
		tour.getMeteringPoint().add(point);
		ReadDataService.INSTANCE.start(tour);
		assertEquals(1, this.readers.size());
		assertTrue(this.readers.get(0).isRunning());
	}

	@Test
	public void failingReaderLeavesTheTourStarted() {
		// This factory always throws, so start never gets a reader, yet the tour must still be
		// recorded as started. restore's stopAll then clears it without any reader.
		ReadDataServiceHelper.INSTANCE.setPrimaryIfaceFactory((valueListener, exceptionListener, bidiListener,
				registerList, decrypt) -> {
			throw new ServiceNotReadyException(new IllegalStateException("no receiver"));
		});
		ReadDataService.INSTANCE.start(tour(41L, "d"));
		assertTrue(ReadDataService.INSTANCE.isRunningTour(41L));
	}
}
