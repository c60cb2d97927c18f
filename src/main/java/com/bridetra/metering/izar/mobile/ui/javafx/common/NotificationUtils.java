/*
 * Keeps one shared, insertion-ordered observable set of notifications and mirrors every change in
 * it to two optional outputs: a platform notification service, used only when the core
 * notification service is the UI variant, and a JavaFX widget set later by the UI. The constructor
 * registers for NOTIFICATION config changes and applies the current config, which decides which
 * notification types are displayed and removes entries whose type is switched off. Adding to or
 * removing from the set triggers onChanged, which pushes or cancels on both outputs. The action
 * methods let the UI highlight a notification's metering point, open its detail view, dismiss it,
 * or skip it.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.common;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.common.logger.ActivityLogger;
import com.bridetra.metering.izar.mobile.core.bean.services.INotificationService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.services.ITourService;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.EnumNotificationType;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.NotificationParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumTelegramGrpType;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterValue;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.type.notification.NotificationDescription;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.alarm.NotificationWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.detail.DefaultSingleBrowser;

import java.io.IOException;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Properties;

import javafx.collections.FXCollections;
import javafx.collections.ObservableSet;
import javafx.collections.SetChangeListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class NotificationUtils implements ISettingsService.IChangeConfigListener, SetChangeListener<NotificationDescription> {
	private static final Logger LOG = LoggerFactory.getLogger(NotificationUtils.class);

	public static final NotificationUtils INSTANCE = new NotificationUtils();

	/**
	 * Mirrors the bidi notification flag of the last applied config; false when the config could
	 * not be read at startup.
	 */
	private boolean allowTwoWayNotifications;
	private NotificationWidget notificationWidget;

	/**
	 * Rebuilt from scratch on every config update; the getter hands out this same mutable set.
	 */
	private final EnumSet<EnumNotificationType> notificationToDisplay = EnumSet.noneOf(EnumNotificationType.class);
	/**
	 * Backed by a LinkedHashSet so iteration follows insertion order; being observable, every add
	 * or remove reaches onChanged once the constructor has attached the listener.
	 */
	private final ObservableSet<NotificationDescription> notifications = FXCollections
			.observableSet(new LinkedHashSet<NotificationDescription>());

	public EnumSet<EnumNotificationType> getNotificationToDisplay() {
		return notificationToDisplay;
	}

	public ObservableSet<NotificationDescription> getNotifications() {
		return notifications;
	}

	public boolean isAllowTwoWayNotifications() {
		return allowTwoWayNotifications;
	}

	private IUiNotificationService notificationService;

	/**
	 * Both outputs are optional: the service stays null unless the core service also implements
	 * IUiNotificationService, and the widget stays null until setNotificationWidget is called.
	 */
	private NotificationUtils() {
		final INotificationService notifyService = ServicesImpl.INSTANCE.getNotificationService();
		if (notifyService instanceof IUiNotificationService) {
			this.notificationService = (IUiNotificationService) notifyService;
			LOG.trace("Set notification service.");
		}

		final ISettingsService settings = ServicesImpl.INSTANCE.getSettingsService();
		settings.addChangeConfigListener(EnumConfigPart.NOTIFICATION, this);
		// If the config cannot be read, no type is displayed and two-way notifications stay
		// disabled until the next NOTIFICATION change event.
		try {
			updateNotificationSettings(ServicesImpl.INSTANCE.getSettingsService().getConfig(new NotificationParameter()));
		} catch (final IOException e) {
			LOG.error("Cannot add alarm event types.", e);
		}

		// Attached last, so the initial settings pass triggers no change callbacks.
		this.notifications.addListener(this);
	}

	public void setNotificationWidget(final NotificationWidget widget) {
		this.notificationWidget = widget;
	}

	public void init() {
	}

	/**
	 * Example: with stop-on-alarm and value mode both off and bidi off, the first loop removes
	 * every non-two-way entry and the second removes the rest. Each removal goes through the
	 * observable set, so the last one empties it and onChanged cancels everything. Entries are
	 * pruned by the first loop only when both flags are off; with one flag on, nothing is removed
	 * there.
	 */
	private void updateNotificationSettings(final NotificationParameter config) {
		this.notificationToDisplay.clear();
		if (config.isStopOnAlarm()) {
			this.notificationToDisplay.add(EnumNotificationType.SEVERITY_ON_DEVICE);
		}
		if (config.isValueMode()) {
			this.notificationToDisplay.add(EnumNotificationType.WAIT_FOR_TELEGRAM);
		}
		if (!(config.isStopOnAlarm() || config.isValueMode())) {
			for (final Iterator<NotificationDescription> iterator = this.notifications.iterator(); iterator
					.hasNext();) {
				final NotificationDescription desc = iterator.next();
				if (desc.getEventType() != EnumNotificationType.TWO_WAY_EVENT) {
					iterator.remove();
				}
			}
		}

		if (config.isBidiNotification()) {
			this.notificationToDisplay.add(EnumNotificationType.TWO_WAY_EVENT);
			this.allowTwoWayNotifications = true;
		} else {
			this.allowTwoWayNotifications = false;
			for (final Iterator<NotificationDescription> iterator = this.notifications.iterator(); iterator
					.hasNext();) {
				final NotificationDescription desc = iterator.next();
				if (desc.getEventType() == EnumNotificationType.TWO_WAY_EVENT) {
					iterator.remove();
				}
			}
		}
	}

	/**
	 * Selects the notification's metering point in the running view; a notification without a bean
	 * does nothing.
	 */
	public void highlightMeteringPointAction(final NotificationDescription description) {
		final MeteringPointBean meteringPointBean = description.getBean();
		if (meteringPointBean != null) {
			ControllerHelper.INSTANCE.getViewRunningController().meteringPointSelectionHasChanged(meteringPointBean);
		}
	}

	public void openDetailViewAction(final NotificationDescription description) {
		final MeteringPointBean meteringPointBean = description.getBean();
		if (meteringPointBean != null) {
			final DefaultSingleBrowser detailView = new DefaultSingleBrowser(meteringPointBean);
			ControllerHelper.INSTANCE.getMainController().showDetailView(detailView);
		}
	}

	public void removeNotification(final NotificationDescription description) {
		if (description != null) {
			this.notifications.remove(description);
		}
	}

	/**
	 * Always dismisses the notification first. A metering point is then completed by hand only
	 * when all of these hold: the notification waits for a telegram, the point already holds at
	 * least one STD_G4_SHORT value, and it is not yet done. The tour is loaded, the point is
	 * marked done with action R, and the tour is saved. On a persistence error this is only
	 * logged.
	 */
	public void skipAction(final NotificationDescription description) {
		if (description != null) {
			removeNotification(description);
			final MeteringPoint meteringPoint = description.getBean().getMeteringPoint();
			final MeterValue values = meteringPoint.getValues();
			if (EnumNotificationType.WAIT_FOR_TELEGRAM == description.getEventType()
					&& (values.getAllByType(EnumTelegramGrpType.STD_G4_SHORT) != null
							&& !values.getAllByType(EnumTelegramGrpType.STD_G4_SHORT).isEmpty()
							&& !meteringPoint.isDone())) {

				try {
					final ITourService tourService = ServicesImpl.INSTANCE.getTourService();
					final Tour tour = tourService.getTourById(meteringPoint.getTourId(), false, false);
					meteringPoint.setDone(EnumMeteringPointAction.R, tour);
					tourService.saveTour(tour);
					ActivityLogger.INSTANCE
							.message("Manual set the action to done. Even if not get (very)long telegram.");
				} catch (final PersistencyException e) {
					LOG.error("Cannot load tour from db.", e);
				}
			}
		}
	}

	@Override
	public void onChangeConfig(final EnumConfigPart part, final Properties properties) {
		if (EnumConfigPart.NOTIFICATION == part) {
			updateNotificationSettings(new NotificationParameter(properties));
		}
	}

	/**
	 * Branch order matters: an add is pushed, and a remove that leaves the set empty cancels
	 * everything rather than the single entry. Only removes that leave other entries go through
	 * cancelNotification.
	 */
	@Override
	public void onChanged(final Change<? extends NotificationDescription> change) {
		if (change != null) {
			final NotificationDescription elementAdded = change.getElementAdded();
			if (elementAdded != null) {
				LOG.debug("Notification: Element added change listener {}.", elementAdded.getUId());
				pushNotification(elementAdded);
			} else if (change.getSet().isEmpty()) {
				LOG.debug("Notification: change set empty listener.");
				cancelAllNotifications();
			} else {
				final NotificationDescription elementRemoved = change.getElementRemoved();
				if (elementRemoved != null) {
					LOG.debug("Notification: Element removed change listener {}.", elementRemoved.getUId());
					cancelNotification(change.getElementRemoved());
				}
			}
		}
	}

	/**
	 * The platform service is called only for a non-null description with a metering point bean.
	 * The widget, when set, receives the description even if it is null.
	 */
	public void pushNotification(final NotificationDescription desc) {
		if (this.notificationService != null) {
			LOG.debug("Notification: Push notification.");
			if (desc != null) {
				LOG.debug("Notification: Push notification. Desc not null");
				final MeteringPointBean device = desc.getBean();
				if (device != null) {
					LOG.debug("Notification: Push notification. Call service");
					this.notificationService.pushNotification(desc);
				}
			}
		}
		if (this.notificationWidget != null) {
			LOG.debug("Notification: Push notification with new notification. Javafx widget.");
			this.notificationWidget.pushNotification(desc);
		}
	}

	/**
	 * The widget has no separate cancel call, so it receives a null push here, just as for a
	 * single cancel.
	 */
	private void cancelAllNotifications() {
		if (this.notificationService != null) {
			LOG.debug("Notification: Cancel all notifications.");
			this.notificationService.cancelAllNotifications();
		}
		if (this.notificationWidget != null) {
			LOG.debug("Notification: Push notification with NULL (cancel all). Javafx widget.");
			this.notificationWidget.pushNotification(null);
		}
	}

	private void cancelNotification(final NotificationDescription desc) {
		if (this.notificationService != null) {
			LOG.debug("Notification: Cancel notification {}.", desc.getUId());
			this.notificationService.cancelNofication(desc.getUId());
		}
		if (this.notificationWidget != null) {
			LOG.debug("Notification: Push notification with NULL. Javafx widget. Removed= {}.", desc.getUId());
			this.notificationWidget.pushNotification(null);
		}
	}
}
