/*
 * Collects readings for the started tours and saves them to the database. start registers a tour
 * in startedTours and, when missing, brings up a daemon save thread and the telegram reader. The
 * reader and the optical readout call onNewMeteringPoint and onNewBidiData on their own threads;
 * these write readings into the metering points of the started tours and queue changed points in
 * pendingPoints. The save thread flushes that queue every two seconds, and stop flushes it again
 * and tears the reader and save thread down once the last tour is gone. start, stop and stopAll
 * are synchronized on the service, while the callbacks rely on the pendingPoints lock and the
 * concurrent tour map.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.tour;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmWMBusCTR;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.ServiceNotReadyException;
import com.bridetra.metering.izar.mobile.core.bean.services.IOpticalReadoutNotifier;
import com.bridetra.metering.izar.mobile.core.bean.services.ITelegramValueListener;
import com.bridetra.metering.izar.mobile.core.bean.services.ITourService;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumTourType;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPointUtil;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.tour.stat.ReceptionStat;
import com.bridetra.metering.izar.mobile.core.gpx.GpxTrackWriter;
import com.bridetra.metering.izar.mobile.core.services.common.primary.ITelegramReaderThread;
import com.bridetra.metering.izar.mobile.core.services.impl.tour.internal.StartedTourInfo;
import com.bridetra.metering.izar.mobile.core.services.impl.tour.read.OpticalReadData;
import com.bridetra.metering.izar.mobile.core.services.impl.tour.read.RadioReadData;
import com.bridetra.metering.izar.mobile.core.services.impl.tour.read.ReadDataServiceHelper;
import com.bridetra.metering.izar.mobile.core.services.impl.tour.read.TwoWayReadDataHelper;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITask;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITwoWayProtocolSpecifica;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITwoWaySecurityContext;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mdc.MdcRegisterInfo;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Reads the started tours: it keeps the started tours with their device matchers, runs the
 * telegram reader of the receiver while at least one tour is started, puts the received radio,
 * optical and two-way readings into the metering points of the started tours and saves the changed
 * metering points in the database at a fixed interval and when a tour is stopped.
 */
public final class ReadDataService implements ITelegramValueListener {

	private static final Logger LOG = LoggerFactory.getLogger(ReadDataService.class);

	/** interval at which the changed metering points are saved */
	private static final long SAVE_INTERVAL_MS = 2000L;

	/**
	 * The single service instance; the reader, the optical readout and the tour service all work
	 * with it.
	 */
	public static final ReadDataService INSTANCE = new ReadDataService();

	/** the started tours by tour id */
	private final Map<Long, StartedTourInfo> startedTours = new ConcurrentHashMap<>();

	/** the metering points changed since the last save, by unique key; guarded by itself */
	private final Map<String, MeteringPoint> pendingPoints = new LinkedHashMap<>();

	/**
	 * Reception counters for interpreted and raw telegrams, points saved to the database and
	 * reading duration. They are changed only under the pendingPoints lock and reset when reading
	 * stops.
	 */
	private final ReceptionStat receptionStat = new ReceptionStat();

	/**
	 * This and the bidi listener are passed to the reader only when start creates it. The
	 * exception listener is also called directly when that creation fails.
	 */
	private ITourService.ITourExceptionListener exceptionListener;

	private ITourService.IBidiNotificationListener bidiListener;

	/**
	 * Non-null from a successful create until stopReading; after that, the next start makes a new
	 * one.
	 */
	private ITelegramReaderThread readerThread;

	/**
	 * Runs saveLoop. It is created by the first start and interrupted and dropped in stopReading.
	 */
	private Thread saveThread;

	/**
	 * Volatile because the reader and optical callbacks write it while other threads read it
	 * through getLastReception.
	 */
	private volatile long lastReception;

	/**
	 * Set when the reader is created; stopReading uses it to compute the reading duration.
	 */
	private long startTime;

	private ReadDataService() {
		super();
	}

	public void setExceptionListener(final ITourService.ITourExceptionListener exceptionListener) {
		this.exceptionListener = exceptionListener;
	}

	public void setBidiListener(final ITourService.IBidiNotificationListener bidiListener) {
		this.bidiListener = bidiListener;
	}

	/**
	 * Registers this service with the optical readout, which then hands its readings over.
	 *
	 * @param opticalReadout the optical readout, may be null
	 */
	public void setOpticalReadout(final IOpticalReadoutNotifier opticalReadout) {
		if (opticalReadout != null) {
			opticalReadout.registerListener(this);
		}
	}

	/**
	 * @param tourId the tour id
	 * @return true if the tour is started
	 */
	public boolean isRunningTour(final long tourId) {
		return this.startedTours.containsKey(tourId);
	}

	/**
	 * @return the ids of the started tours (a copy)
	 */
	public Set<Long> getStartedTourIds() {
		return new HashSet<>(this.startedTours.keySet());
	}

	/**
	 * @param tourId the tour id
	 * @return the instance of the started tour that is being filled, or null if the tour is not
	 *         started
	 */
	public Tour getStartedTour(final long tourId) {
		final StartedTourInfo info = this.startedTours.get(tourId);
		return (info == null ? null : info.getTour());
	}

	/**
	 * @param tourId the tour id
	 * @return the information of the started tour, or null if the tour is not started
	 */
	public StartedTourInfo getStartedTourInfo(final long tourId) {
		return this.startedTours.get(tourId);
	}

	/**
	 * @return the time of the last reception (milliseconds since the epoch), 0 if none
	 */
	public long getLastReception() {
		return this.lastReception;
	}

	/**
	 * Starts reading for the tour; the telegram reader is started with the first tour.
	 *
	 * @param tour the tour with its metering points
	 */
	public synchronized void start(final Tour tour) {
		// A null tour, or one already started, is ignored, so starting twice does not replace its
		// info.
		if (tour == null || this.startedTours.containsKey(tour.getId())) {
			return;
		}
		// the readout tour takes single metering points, the others run as tours
		final int limit = (tour.getTourType() == EnumTourType.READOUT ? ReadDataServiceHelper.METERING_POINT_LIMIT
				: ReadDataServiceHelper.TOUR_LIMIT);
		this.startedTours.put(tour.getId(), new StartedTourInfo(tour, limit));
		GpxTrackWriter.INSTANCE.startTourTracking(tour);
		// The save thread is a daemon so it never keeps the application alive. It is started
		// before the reader, so queued points are saved even when the reader cannot be made.
		if (this.saveThread == null) {
			this.saveThread = new Thread(this::saveLoop, "SaveReadData");
			this.saveThread.setDaemon(true);
			this.saveThread.start();
		}

		// The reader is created once for all tours, and the MDC register infos are collected at
		// that moment from the tours started so far.
		if (this.readerThread == null) {
			try {
				this.readerThread = ReadDataServiceHelper.INSTANCE.getPrimaryIfaceFactory().create(this,
						this.exceptionListener, this.bidiListener, collectMdcRegisterInfos(), ReadoutDecryptImpl.INSTANCE);
			} catch (final ServiceNotReadyException ex) {
				// the tour stays started, so optical readings and manual values are still taken
				LOG.error("Cannot create the telegram reader for tour {}.", tour.getTourName(), ex);
				if (this.exceptionListener != null) {
					this.exceptionListener.onNewException(null, ex);
				}
				// Returning here skips init and start, and startTime keeps its old value. The next
				// start call tries to create the reader again.
				return;
			}
			this.startTime = System.currentTimeMillis();
		}
		// init runs for every started tour, even when the reader already exists; start runs only
		// if the reader is not running yet.
		this.readerThread.init();
		if (!this.readerThread.isRunning()) {
			this.readerThread.start();
		}
		LOG.info("Reading started for tour {} ({} tours started).", tour.getTourName(), this.startedTours.size());
	}

	/**
	 * Stops reading for the tour and saves its changed metering points; the telegram reader is
	 * stopped with the last tour.
	 *
	 * @param tourId the tour id
	 * @return the stopped tour, or null if it was not started
	 */
	public synchronized Tour stop(final long tourId) {
		// The tour is removed before the save, so readings arriving later no longer find it in the
		// map. The save flushes the queued points of all tours, not only this one.
		final StartedTourInfo info = this.startedTours.remove(tourId);
		savePendingPoints();
		Tour result = null;
		if (info != null) {
			result = info.getTour();
			GpxTrackWriter.INSTANCE.stopTourTracking(result);
			LOG.info("Reading stopped for tour {}.", result.getTourName());
		}
		// When no tour is left, the reader and save thread are stopped. This also happens for an
		// id that was never started, if no tours are running.
		if (this.startedTours.isEmpty()) {
			stopReading();
		}
		return result;
	}

	/**
	 * Stops all started tours.
	 *
	 * @return the stopped tours
	 */
	public synchronized List<Tour> stopAll() {
		final List<Tour> result = new ArrayList<>();
		// The ids are copied because stop removes entries while the loop walks them. stop
		// re-enters the same monitor, which Java allows.
		for (final Long tourId : new ArrayList<>(this.startedTours.keySet())) {
			final Tour tour = stop(tourId.longValue());
			if (tour != null) {
				result.add(tour);
			}
		}
		// Covers a reader still present while no tour was started, where the loop called stop zero
		// times.
		if (this.readerThread != null) {
			stopReading();
		}
		return result;
	}

	/**
	 * Marks the metering point as done and skipped (it counts as done in its tour until data of it
	 * is received) and saves it.
	 *
	 * @param point the metering point, not done yet
	 * @return true if it was saved
	 */
	public boolean skipMeter(final MeteringPoint point) {
		boolean result = false;
		// A null or already done point is left unchanged, and false is returned.
		if (point != null && !point.isDone()) {
			point.setSkipped(true);
			point.setDone(true);
			// The tour's done count is raised only if the point's tour is started.
			final StartedTourInfo info = this.startedTours.get(point.getTourId());
			if (info != null) {
				info.getTour().incrementDoneMeteringPointCount();
			}
			try {
				// The point is saved at once rather than queued, with true as the second argument,
				// unlike the periodic save.
				ReadDataServiceHelper.INSTANCE.saveInDatabase(Collections.singletonList(point), true);
				result = true;
			} catch (final PersistencyException | SQLException ex) {
				LOG.error("Cannot save the skipped metering point {}.", point.getUniqueKey(), ex);
			}
			// notifyNewMeteringPoint runs even when the save failed; the return value is the only
			// sign of that failure.
			if (info != null) {
				ReadDataServiceHelper.INSTANCE.notifyNewMeteringPoint(info.getTour(), point);
			}
		}
		return result;
	}

	@Override
	public void onNewMetaData(final String telegram, final DmWMBusCTR wmBusCTR, final String messageType,
			final Set<String> protocols) {
		LOG.info("Meta data {} received for {} over {}.", messageType, telegram, protocols);
	}

	@Override
	public void onNewBidiData(final String telegram, final List<RawMessage> bidiMessages,
			final ITask<? extends ITwoWaySecurityContext, ? extends ITwoWayProtocolSpecifica> task) {
		// The timestamp is taken before the helper runs, so it records the reception even if
		// handling throws.
		this.lastReception = System.currentTimeMillis();
		TwoWayReadDataHelper.INSTANCE.handleNewBidiData(telegram, bidiMessages, task, this.startedTours);
	}

	/**
	 * @param lastMsgByFrameId the readings
	 * @param sizeOfFrame the number of interpreted telegrams
	 * @param cntPoints the number of raw telegrams
	 * @param optical true for the readings of an optical readout, false for radio telegrams
	 * @return true if a tour was started to take the readings
	 */
	@Override
	public boolean onNewMeteringPoint(final List<AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue>> lastMsgByFrameId,
			final int sizeOfFrame, final int cntPoints, final boolean optical) {
		this.lastReception = System.currentTimeMillis();
		// Counters and readings are updated under the pendingPoints lock, so a save never
		// snapshots a half-applied batch.
		synchronized (this.pendingPoints) {
			this.receptionStat.setCountI(this.receptionStat.getCountI() + sizeOfFrame);
			this.receptionStat.setCountR(this.receptionStat.getCountR() + cntPoints);
			if (optical) {
				OpticalReadData.readMeteringPoint(this.startedTours, lastMsgByFrameId, this.pendingPoints);
			} else {
				RadioReadData.INSTANCE.readMeteringPoint(lastMsgByFrameId, this.startedTours, this.pendingPoints);
			}
		}
		// The result reflects the tour map at return time, after the readings were applied.
		return !this.startedTours.isEmpty();
	}

	/**
	 * @return the devices the MDC has to listen for: those of the metering points of the started
	 *         tours
	 */
	private List<MdcRegisterInfo> collectMdcRegisterInfos() {
		final List<MdcRegisterInfo> result = new ArrayList<>();
		for (final StartedTourInfo info : this.startedTours.values()) {
			for (final MeteringPoint point : info.getTour().getMeteringPoint()) {
				final Pair<String, MdcRegisterInfo> registerInfo;
				try {
					// Points the helper rejects with IllegalArgumentException are skipped without
					// logging.
					registerInfo = MeteringPointUtil.getMdcRegisterInfo(point);
				} catch (final IllegalArgumentException ex) {
					// only EUI-64 (LoRa) points go to the MDC; a wM-Bus id is no EUI-64
					continue;
				}
				// A register info whose first element is empty is not sent to the MDC.
				if (StringUtils.isNotEmpty(registerInfo.getElt1())) {
					result.add(registerInfo.getElt2());
				}
			}
		}
		return result;
	}

	private void stopReading() {
		// The reader is stopped first so no new readings arrive during the final save. The save
		// thread is interrupted rather than joined, and the last flush runs on the calling thread.
		if (this.readerThread != null) {
			this.readerThread.stop();
			this.readerThread = null;
		}
		if (this.saveThread != null) {
			this.saveThread.interrupt();
			this.saveThread = null;
		}
		savePendingPoints();
		synchronized (this.pendingPoints) {
			// The duration is in whole seconds since the reader was created, e.g. 90,500 ms gives
			// 90. The stats are dumped, then all counters are set back to zero for the next run.
			this.receptionStat.setDuration((int) ((System.currentTimeMillis() - this.startTime) / 1000L));
			ReadDataServiceHelper.INSTANCE.dump(this.receptionStat);
			this.receptionStat.setCountDb(0);
			this.receptionStat.setCountI(0);
			this.receptionStat.setCountR(0);
			this.receptionStat.setDuration(0);
		}
	}

	private void saveLoop() {
		// The loop ends when the thread is interrupted, whether between sleeps or while sleeping.
		while (!Thread.currentThread().isInterrupted()) {
			try {
				Thread.sleep(SAVE_INTERVAL_MS);
			} catch (final InterruptedException ex) {
				// Catching InterruptedException clears the flag, so it is set again before leaving
				// the loop.
				Thread.currentThread().interrupt();
				break;
			}
			savePendingPoints();
		}
	}

	/**
	 * Saves the metering points changed since the last save.
	 */
	private void savePendingPoints() {
		final List<MeteringPoint> toSave;
		// The queue is copied and cleared under the lock but saved outside it, so callbacks are
		// not blocked while the database works.
		synchronized (this.pendingPoints) {
			toSave = new ArrayList<>(this.pendingPoints.values());
			this.pendingPoints.clear();
		}
		if (!toSave.isEmpty()) {
			try {
				ReadDataServiceHelper.INSTANCE.saveInDatabase(toSave, false);
				synchronized (this.pendingPoints) {
					// Only successful saves raise the database count.
					this.receptionStat.setCountDb(this.receptionStat.getCountDb() + toSave.size());
				}
			} catch (final PersistencyException | SQLException ex) {
				LOG.error("Cannot save {} metering points; they are saved with the next change.", toSave.size(), ex);
				synchronized (this.pendingPoints) {
					for (final MeteringPoint point : toSave) {
						// putIfAbsent keeps any entry queued for the same key during the failed
						// save, and re-queues the others for the next run.
						this.pendingPoints.putIfAbsent(point.getUniqueKey(), point);
					}
				}
			}
		}
	}
}
