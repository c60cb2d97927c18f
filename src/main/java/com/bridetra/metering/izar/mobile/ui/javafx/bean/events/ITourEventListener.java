package com.bridetra.metering.izar.mobile.ui.javafx.bean.events;

import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.ui.javafx.common.type.notification.NotificationDescription;

import java.util.Set;

/**
 * Listener to handle tour changes.
 */
public interface ITourEventListener {

    /**
     * Refresh the data list in the gui.
     *
     * @param changeTourDataEvents
     *            all changed tour changes.
     * @param startedTourIds
     *            the started tour ids.
     * @param stoppedTourIds
     *            the stopped tour ids.
     * @param toursFromURL
     *            new tours to load to the gui.
     * @param notificationDescriptions
     *            All notifications that must be display.
     */
    void refreshData(final Set<ChangeTourDataEvent> changeTourDataEvents, final Set<Long> startedTourIds,
            final Set<Long> stoppedTourIds,
            final Set<Tour> toursFromURL,
            final Set<NotificationDescription> notificationDescriptions);

    /**
     * Stops the lists and also the activity if necessary.
     *
     * @param tourId
     *            tourId to stop.
     */
    void stopTour(final long tourId);

}
