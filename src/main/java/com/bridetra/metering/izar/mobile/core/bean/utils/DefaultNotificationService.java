/*
 * INotificationService whose two cancel methods do nothing, so cancelling notifications has no
 * effect.
 */
package com.bridetra.metering.izar.mobile.core.bean.utils;

import com.bridetra.metering.izar.mobile.core.bean.services.INotificationService;

public class DefaultNotificationService implements INotificationService {

    @Override
    public void cancelAllNotifications() {
        //do nothing
    }

    @Override
    public void cancelNofication(int id) {
        //do nothing
    }

}
