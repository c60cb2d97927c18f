package com.bridetra.metering.izar.mobile.core.bean.services;

/**
 * Interface for service to deal with notifications from Bean
 *
 */
public interface INotificationService {

    /**
     * Cancels one notification by the id it was posted with.
     */
    void cancelNofication(int notificationId);

    void cancelAllNotifications();
}
