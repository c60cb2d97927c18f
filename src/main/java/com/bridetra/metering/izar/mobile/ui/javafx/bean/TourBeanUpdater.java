/*
 * Bridges tour-service callbacks to the JavaFX model through one shared instance. Service threads
 * push new, cleared and deleted tours into blocking queues, and push per-tour metering-point
 * changes into a map keyed by tour ID. A background thread started by start() wakes every 25 ms
 * and drains all of them into one batch. The batch is applied on the FX thread, where listeners
 * are also added, removed and notified. Metering-point updates also queue notification-bar events
 * and can ask listeners to stop a tour when it is finished or too large.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.bean;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.common.includes.EnumFeatureToggle;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.services.ITourService;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.EnumNotificationType;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.CommunicationParameter;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumTourType;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumTelegramGrpType;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterValueElt;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.events.ChangeTourDataEvent;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.events.IMPointEventListener;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.events.ITourEventListener;
import com.bridetra.metering.izar.mobile.ui.javafx.common.NotificationUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.common.type.notification.NotificationDescription;
import com.bridetra.metering.izar.mobile.ui.javafx.common.type.notification.SeverityNotificationDescription;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.Severity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javafx.application.Platform;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TourBeanUpdater implements ITourService.IRunningTourListener, Runnable, ITourService.ITourDataModificationListener {

	/**
	 * Metering-point count at which listeners are told to stop the tour, unless the
	 * unlimited-devices feature toggle is active.
	 */
	private static final int TOURMETERLIMIT = 50000;
	/**
	 * The sleep time during two events examinations.
	 */
	private static final long WAIT = 25;

	private static final Logger LOG = LoggerFactory.getLogger(TourBeanUpdater.class);
	/**
	 * Single shared instance; the private constructor makes this the only way to reach the
	 * updater.
	 */
	public static final TourBeanUpdater INSTANCE = new TourBeanUpdater();
	// telegram types that must all be stored before the wait notification is removed
	EnumSet<EnumTelegramGrpType> dataModeTypes = EnumSet.of(EnumTelegramGrpType.STD, EnumTelegramGrpType.STD_G4_SHORT);
	/**
	 * The queue of new tour data events.
	 */
	private final transient BlockingQueue<Tour> tourEvents = new LinkedBlockingQueue<>();

	/**
	 * The map of tour ID indexed change events.
	 */
	private final transient Map<Long, ChangeTourDataEvent> changeEvents = new HashMap<>();

	/**
	 * The queue of tour ID delete event ids.
	 */
	private final transient BlockingQueue<Long> deleteEvents = new LinkedBlockingQueue<>();

	/**
	 * The queue of tour ID clear event ids.
	 */
	private final transient BlockingQueue<Long> clearEvents = new LinkedBlockingQueue<>();

	/**
	 * The queue of notification events.
	 */
	private final transient BlockingQueue<NotificationDescription> notificationEvents = new LinkedBlockingQueue<>();

	/**
	 * The tour listeners.
	 */
	private final Set<ITourEventListener> listeners = new HashSet<>();

	/**
	 * The device listeners.
	 */
	private final Set<IMPointEventListener> meterlisteners = new HashSet<>();

	/**
	 * The state of reception process.
	 */
	private boolean running;

	/**
	 * Multiplied by WAIT in getLatency to give the reported update latency.
	 */
	private static final long WAIT_LOOP_COUNT = 4;

	private TourBeanUpdater() {
		super();
	}

	
	/**
	 * Polling loop: each pass sleeps, then snapshots and empties every pending source, and only
	 * schedules an FX update when something arrived. Collecting into LinkedHashSets keeps arrival
	 * order and merges repeated tour IDs within one batch. An interrupt clears running, but the
	 * current pass still drains and flushes once before the loop exits.
	 */
	@Override
	public void run() {
		running = true;
		while (running) {
			try {
				Thread.sleep(WAIT);
			} catch (InterruptedException ex) {
				LOG.error("Sleep interrupted", ex);
				Thread.currentThread().interrupt();
				running = false;
			}
			
			Set<ChangeTourDataEvent> curEvents = new LinkedHashSet<>(0);
			Set<Long> delEvents = new LinkedHashSet<>(0);
			Set<Long> clrEvents = new LinkedHashSet<>(0);
			Set<Tour> trEvents = new LinkedHashSet<>(0);
			Set<NotificationDescription> notificationEventsTmp = new LinkedHashSet<>();
			
			// changeEvents is a plain HashMap also written by onNewMeteringPoint, so it is copied
			// and cleared under its own lock to avoid losing a change between the copy and the
			// clear.
			synchronized (changeEvents) {
				if (!changeEvents.isEmpty()) {
					curEvents.addAll(changeEvents.values());
					changeEvents.clear();
				}
			}
			
			// Notifications alone also trigger a refresh, so they are not part of eventCount.
			notificationEvents.drainTo(notificationEventsTmp);
			
			int eventCount = 0;
			eventCount += deleteEvents.drainTo(delEvents);
			eventCount += clearEvents.drainTo(clrEvents);
			eventCount += tourEvents.drainTo(trEvents);
			
			if ((!curEvents.isEmpty()) || !notificationEventsTmp.isEmpty() || (eventCount > 0)) {
				refreshData(curEvents, delEvents, clrEvents, trEvents,notificationEventsTmp);
			}
		}
	}

	/**
	 * Change the model in Fx thread.
	 */
	public void refreshData(Set<ChangeTourDataEvent> changeTourEvents, Set<Long> deleteTourEvents, Set<Long> clearTourEvents, Set<Tour> tourEventsArg, Set<NotificationDescription> notifEvents) {
		// updating done through Platform.runLater
		Platform.runLater(() -> {

			// Upsert: a tour with no cached bean gets a new one, and an existing bean is
			// overwritten with the fresh data.
			for (Tour evt : tourEventsArg) {
				try {
					TourBean tourBean = BeanFactory.INSTANCE.getTourBean(evt.getId());
					if(tourBean == null ) {
						BeanFactory.INSTANCE.createTourBean(evt);
					} else {
						tourBean.setAll(evt);
					}

				} catch (BeanFactoryCachingException e) {
					LOG.error("Error during upsert of a tour.", e);
				}
			}

			// Clear runs after upsert and before delete within one batch. The tour's cached data
			// is cleared and the bean is flagged dirty. The tour is then reloaded from the tour
			// service and rebuilt as a bean.
			for (Long evt : clearTourEvents) {
				long tourId = evt;
				BeanFactory.INSTANCE.clearTour(tourId);
				BeanFactory.INSTANCE.getTourBean(tourId).getDirty().set(true);

				try {
					Tour tour = ServicesImpl.INSTANCE.getTourService().getTourById(
							tourId,
							true,
							false);
					BeanFactory.INSTANCE.createTourBean(tour);

				} catch (BeanFactoryCachingException | PersistencyException e) {
					LOG.error("Cannot get tour by id {}",evt, e);
				}
			}
			for (Long evt : deleteTourEvents) {
				BeanFactory.INSTANCE.destroyTour(evt);
			}
			List<MeteringPointBean> meterBeans = new ArrayList<>();
			// Change events for tours without a bean are skipped entirely, so their metering-point
			// beans never reach the device listeners.
			for (ChangeTourDataEvent evt : changeTourEvents) {
				TourBean bean = BeanFactory.INSTANCE.getTourBean(evt.getTourId());
				if (bean != null) {
					int counterIsDone = evt.getMeteringPointIsDoneCount();
					int counterTotal = evt.getMeteringPointCount();

					bean.getMeteringPointIsDoneCount().set(counterIsDone);
					bean.getPointTotalCount().set(counterTotal);
					meterBeans.addAll(evt.getMeteringPointBeans());
					bean.getTour().setStarted(evt.isStarted());
				}
			}

			// Notifications whose alarm should be shown are added to the shared list, and the rest
			// are removed from it. This relies on NotificationDescription equality to find the
			// earlier entry.
			for (NotificationDescription notificationDescription : notifEvents) {
				if (notificationDescription.hasAlarmToBeDisplayed()) {
					NotificationUtils.INSTANCE.getNotifications().add(notificationDescription);
				} else {
					NotificationUtils.INSTANCE.getNotifications().remove(notificationDescription);
				}
			}

			// Listeners receive the same sets that were applied above, after the model has been
			// updated.
			for (ITourEventListener listener : listeners) {
				listener.refreshData(changeTourEvents,
						deleteTourEvents,
						clearTourEvents,
						tourEventsArg, notifEvents);
			}

			for (IMPointEventListener listener : meterlisteners) {
				listener.onNewMeteringPoints(meterBeans);
			}

		});

	}

	/* (non-Javadoc)
	 * @see IRunningTourListener#onNewMeteringPoint(long, boolean, int, int, int, int, MeteringPoint)
	 */
	@Override
	public void onNewMeteringPoint(
			long tourId,
			boolean isStarted,
			int meteringPointIsDoneCount,
			int meteringPointCount,
			int meter,
			int status,
			MeteringPoint meteringPoint) {

		// Non-positive tour IDs are ignored apart from the debug telegram log at the end.
		if (tourId > 0) {
			synchronized (changeEvents) {
				ChangeTourDataEvent evt = changeEvents.get(tourId);

				if (meteringPoint != null) {
					try {
						// The old bean's highest severity and a copy of its value map are captured
						// before createMeteringPointBean, so collectNotifications can compare the
						// previous state with the new one.
						MeteringPointBean oldBean = BeanFactory.INSTANCE.getMeteringPointBean(meteringPoint);
						Severity oldHighestActivatedSeverity = null;
						Map<String, Map<String, ValueBean>> oldValues = new HashMap<>();
						if (oldBean != null) {
							oldHighestActivatedSeverity = oldBean.getSeverities().getHighestActivatedSeverity();
							oldValues.putAll(oldBean.getValues());
						}
						MeteringPointBean bean = BeanFactory.INSTANCE.createMeteringPointBean(meteringPoint);

						// collect events for the notification bar
						collectNotifications(oldHighestActivatedSeverity, oldValues, bean);

						// The first point for a tour in this batch creates the event. Later points
						// before the next drain only update the counters and started flag of that
						// event, so one event per tour carries the latest figures.
						if (evt == null) {
							// init of the tour with a first scan
							changeEvents.put(tourId, new ChangeTourDataEvent(
									tourId,
									isStarted,
									meteringPointIsDoneCount,
									meteringPointCount,
									bean));

						} else {
							evt.setStarted(isStarted);
							evt.setMeteringPointCount(meteringPointCount);
							evt.setMeteringPointIsDoneCount(meteringPointIsDoneCount);

							// Remove-then-add replaces an equal, older bean with the newest
							// instance instead of keeping a duplicate.
							evt.getMeteringPointBeans().remove(bean);
							evt.getMeteringPointBeans().add(bean);
						}

					} catch (BeanFactoryCachingException e) {
						LOG.error("Cannot create metering point bean. ", e);
					}
				} else {
					// A call without a metering point only matters for a tour that is not started.
					// The status update is posted to the UI thread, and the lock is taken again
					// there because the map may have changed by then.
					if (!isStarted) {
						// no metering point and tour not started: update the tour status in the UI thread
						UiThreadUtil.INSTANCE.runInUi(() -> {
							synchronized (changeEvents) {
								ChangeTourDataEvent curEvt = changeEvents.get(tourId);
								// update the tour status
								if (curEvt == null) {
									changeEvents.put(tourId, new ChangeTourDataEvent(
											tourId,
											isStarted,
											meteringPointIsDoneCount,
											meteringPointCount,
											null));
								} else {
									curEvt.setStarted(isStarted);
								}
							}
						});
					}
				}
			}
			// All points done, for example 12 of 12 or also 0 of 0, asks listeners to stop the
			// tour. This does not happen for ad-hoc tours, force-started tours, or when RDC motion
			// or MDC TW is configured in the communication settings.
			if (meteringPointCount == meteringPointIsDoneCount) {
				try {
					CommunicationParameter config = ServicesImpl.INSTANCE.getSettingsService()
							.getConfig(new CommunicationParameter());
					TourBean tourBean = BeanFactory.INSTANCE.getTourBean(tourId);
					if (tourBean != null && !(tourBean.getTourType().get() == EnumTourType.ADHOC) && !tourBean.getForcedStart().get()) {
						if (!config.isRdcMotion() && !config.isMdcTW()) {
							for (ITourEventListener listener : listeners) {
								// when no MP all devices are done or canceled by user
								listener.stopTour(tourId);
							}
						}
					}

				} catch (IOException ex) {
					LOG.error(ex.getMessage(),ex);
				}
			}
			// send a stopTour event if the device limit is reached
			if (!EnumFeatureToggle.UNLIMITED_DEVICES_FOR_TOUR.isActive() && meteringPointCount >= TOURMETERLIMIT) {
				for (ITourEventListener listener : listeners) {
					listener.stopTour(tourId);
				}
			}
		}

		// Debug logging prints the reading timestamp and a readable hex form of each latest raw
		// telegram.
		if (LOG.isDebugEnabled() && (meteringPoint != null)) {
			List<MeterValueElt> last = meteringPoint.getValues().getListLast();
			if (last != null) {
				for (MeterValueElt elt : last) {
					LOG.debug("Telegram received --> {} {}", Long.valueOf(elt.getReadingTs()),
							HexString.getHumanReadableString(elt.getRawTelegram()));
				}
			}
		}
	}

	/**
	 * Queues a VALUE_ON_DEVICE notification when the value map differs from the captured copy. It
	 * also queues a severity notification when a highest activated severity first appears, or when
	 * it changes to a different one, including to null. After that it always runs the
	 * wait-for-telegram check.
	 */
	private void collectNotifications(Severity oldHighestActivatedSeverity,
			Map<String, Map<String, ValueBean>> oldValues, MeteringPointBean bean) {
		// check if the value have changed
		if (!oldValues.equals(bean.getValues())) {
			// new value event
			notificationEvents.add(new NotificationDescription(EnumNotificationType.VALUE_ON_DEVICE, bean));
		}
		if (oldHighestActivatedSeverity == null) {
			// init
			if(bean.getSeverities().getHighestActivatedSeverity() != null) {
				Severity highestActivatedSeverity = bean.getSeverities().getHighestActivatedSeverity();
				NotificationDescription cur = new SeverityNotificationDescription(bean,
						highestActivatedSeverity);
				notificationEvents.add(cur);
			}
		} else if (oldHighestActivatedSeverity != bean.getSeverities().getHighestActivatedSeverity()) {
			// the status has changed in comparison to the one previously used
			Severity highestActivatedSeverity = bean.getSeverities().getHighestActivatedSeverity();
		
			NotificationDescription cur = new SeverityNotificationDescription(bean, highestActivatedSeverity);
			notificationEvents.add(cur);
		}
		manageWaitForTelegram(bean);
	}

	/**
	 * Runs the polling loop on a thread obtained from ThreadUtils.
	 */
	public void start() {
		Thread thread = ThreadUtils.INSTANCE.createThread(this);
		thread.start();
	}

	/**
	 * Only ends the loop after its current sleep and drain pass. Events queued later stay
	 * undelivered.
	 */
	public void stop() {

		running = false;
	}

	/**
	 * 25 ms × 4 = 100 ms.
	 */
	public static long getLatency() {

		return WAIT * WAIT_LOOP_COUNT;
	}

	/**
	 * @see com.bridetra.metering.izar.mobile.core.bean.services.ITourService.ITourDataModificationListener#onNewTourData(com.bridetra.metering.izar.mobile.core.bean.tour.Tour)
	 */
	@Override
	public void onNewTourData(Tour tour) {
		// The LinkedBlockingQueue is created without a capacity bound, so offer fails only if the
		// queue reaches its maximum size. In that case the event is dropped and logged rather than
		// blocking the service thread.
		if (!tourEvents.offer(tour)) {
			LOG.warn("Dropping event 'new tour'...");
		}
	}

	/**
	 * @see com.bridetra.metering.izar.mobile.core.bean.services.ITourService.ITourDataModificationListener#onTourDeleted(long)
	 */
	@Override
	public void onTourDeleted(long tourId) {
		// Same drop-on-full rule as onNewTourData. A tour deleted twice within one poll is
		// destroyed once, because the drained set merges duplicates.
		if (!deleteEvents.offer(Long.valueOf(tourId))) {
			LOG.warn("Dropping event 'delete tour'...");
		}

	}

	/**
	 * @see ITourDataModificationListener#onTourCleared(long)
	 */
	@Override
	public void onTourCleared(long tourId) {
		// Same drop-on-full rule. The clear is applied in refreshData before any delete of the
		// same batch.
		if (!clearEvents.offer(Long.valueOf(tourId))) {
			LOG.warn("Dropping event 'clear tour'...");
		}
	}

	/**
	 * Add a listener.
	 * 
	 * @param listener the listener instance.
	 */
	public void addListener(ITourEventListener listener) {
		// The listener sets are plain HashSets. Adding and removing them only through
		// Platform.runLater keeps every access on the FX thread, where refreshData iterates them.
		if (listener != null) {
			Platform.runLater(() -> listeners.add(listener));
		}
	}

	/**
	 * Remove a listener.
	 * 
	 * @param listener the listener instance.
	 */
	public void removeListener(ITourEventListener listener) {
		if (listener != null) {
			Platform.runLater(() -> listeners.remove(listener));
		}
	}

	/**
	 * Add a device listener.
	 * 
	 * @param listener the listener instance.
	 */
	public void addListener(IMPointEventListener listener) {
		if (listener != null) {
			Platform.runLater(() -> meterlisteners.add(listener));
		}
	}

	/**
	 * Remove a listener.
	 * 
	 * @param listener the listener instance.
	 */
	public void removeListener(IMPointEventListener listener) {
		if (listener != null) {
			Platform.runLater(() -> meterlisteners.remove(listener));
		}
	}



	/**
	 * Handles only a read action (R) that has not succeeded, and only while WAIT_FOR_TELEGRAM
	 * notifications are enabled. Once the stored telegram types include both STD and STD_G4_SHORT,
	 * the notification is removed at once. Otherwise it is queued again for the next batch.
	 */
	protected void manageWaitForTelegram(MeteringPointBean bean) {
		// remove the notification event if all telegrams states are received for this meter (store all telegram types)
		MeteringPointAction action = bean.getDeviceAction().get().get(EnumMeteringPointAction.R);
		if(action != null) {
			if(!action.isSucceed()) {
				if(NotificationUtils.INSTANCE.getNotificationToDisplay().contains(EnumNotificationType.WAIT_FOR_TELEGRAM)) {
					MeteringPoint meteringPoint = bean.getMeteringPoint();
					Set<EnumTelegramGrpType> telegramTypes = meteringPoint.getValues().getStoreTelegramTypes();
					NotificationDescription value = new NotificationDescription(EnumNotificationType.WAIT_FOR_TELEGRAM, bean);
					if(telegramTypes.containsAll(dataModeTypes)) {
						NotificationUtils.INSTANCE.removeNotification(value);
					} else {
						notificationEvents.add(value);
					}
				}
			}
		}

	}
}
