package com.bridetra.metering.izar.mobile.ui.javafx.common;

import com.bridetra.metering.izar.mobile.core.bean.services.INotificationService;
import com.bridetra.metering.izar.mobile.ui.javafx.common.type.notification.NotificationDescription;

/**
 * The Interface IUiNotificationService.
 */
public interface IUiNotificationService extends INotificationService {

	/**
	 * Push a notification.
	 * 
	 * @param desc
	 *            the notification description
	 */
	void pushNotification(NotificationDescription desc);
}
