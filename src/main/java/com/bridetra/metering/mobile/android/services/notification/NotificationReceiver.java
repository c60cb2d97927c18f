/*
 * Handles the broadcasts sent when the user taps a notification or one of its buttons, turning
 * them into app actions. It closes the notification shade, reads the bean unique key and event
 * type name from the intent extras, and searches NotificationUtils' current notifications for a
 * description matching both. The intent action then chooses between opening the detail view,
 * highlighting the metering point, or skipping.
 */
package com.bridetra.metering.mobile.android.services.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bridetra.metering.izar.mobile.core.bean.services.includes.EnumNotificationType;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.NotificationUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.common.type.notification.NotificationDescription;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.obfuscation.Keep;

import izar.apache.commons.lang3.StringUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Notification receiver.
 */
@Keep
public class NotificationReceiver extends BroadcastReceiver {
    private static final Logger LOG = LoggerFactory.getLogger(NotificationReceiver.class);
    
	/** {@inheritDoc} */
	@Override
	public void onReceive(Context context, Intent intent) {
		LOG.trace("Received notification");

		// Close notification shade
		Intent it = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		context.sendBroadcast(it);

		// The extras are written by AndroidNotificationService.createPendingIntent; the key
		// identifies the bean, not the notification id.
		final String uid = intent.getExtras().getString(AndroidNotificationService.EVENT_DESC_KEY);
		final String notificationType = intent.getExtras().getString(AndroidNotificationService.NOTIFICATION_TYPE);
		if(StringUtils.isEmpty(uid) || StringUtils.isEmpty(notificationType)){
		    LOG.info("Received empty extras.");
		}
		else{
		    // Reverses the name() stored in the extra.
		    final EnumNotificationType type = EnumNotificationType.valueOf(notificationType);
	        NotificationDescription matchingDesc = null;
	        // Takes the first description whose bean key and event type both match; when none
	        // matches, for example because it was already removed, the broadcast is ignored.
	        for (final NotificationDescription desc : NotificationUtils.INSTANCE.getNotifications()) {
	            if (desc.getBean().getUniqueKey().equals(uid) && desc.getEventType() == type) {
	                matchingDesc = desc;
	                break;
	            }
	        }    
	        final NotificationDescription notificationDesc = matchingDesc;
	        if(notificationDesc != null) {
    	        final int id = notificationDesc.getUId();
                // Detail and skip first cancel the system notification by its UId, then run the UI
                // change on the UI thread. Highlight leaves the notification in place and calls
                // NotificationUtils directly from the receiver.
                switch (intent.getAction()) {
                case AndroidNotificationService.ACTION_DETAIL:
                    ServicesImpl.INSTANCE.getNotificationService().cancelNofication(id);
                    UiThreadUtil.INSTANCE.runInUi(() -> {NotificationUtils.INSTANCE.openDetailViewAction(notificationDesc);});
                    break;
                case AndroidNotificationService.ACTION_HIGHLIGHT:
                    NotificationUtils.INSTANCE.highlightMeteringPointAction(notificationDesc);
                    break;
                case AndroidNotificationService.ACTION_SKIP:
                    ServicesImpl.INSTANCE.getNotificationService().cancelNofication(id);
                    UiThreadUtil.INSTANCE.runInUi(() -> {NotificationUtils.INSTANCE.skipAction(notificationDesc);});
                    break;
                // Unknown actions are ignored.
                default:
                    ;
                }
            }
		}
	}
}
