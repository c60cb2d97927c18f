/*
 * Posts Android system notifications for metering point events and routes taps on them back into
 * the app. The constructor stores the activity, gets a NotificationManagerCompat from it and
 * registers three notification channels: alarm, two-way and data mode. pushNotification picks a
 * channel and localized text from the description's event type, builds the notification through
 * createNotification and posts it under the description's UId. cancelNofication later uses that
 * same id to remove it. The content tap and each button are broadcast PendingIntents aimed at
 * NotificationReceiver, carrying the bean's unique key and the event type name so the receiver can
 * find the description again.
 */
package com.bridetra.metering.mobile.android.services.notification;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.bridetra.metering.izar.mobile.core.bean.services.includes.EnumNotificationType;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.EnumTwoWayTaskStatus;
import com.bridetra.metering.izar.mobile.core.bean.tour.TaskUidToJobEnumMeteringPointActionMapping;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IUiNotificationService;
import com.bridetra.metering.izar.mobile.ui.javafx.common.type.notification.NotificationDescription;
import com.bridetra.metering.izar.mobile.ui.javafx.common.type.notification.TwoWayNotifcationDescription;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.Keep;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Android logic for notifications.
 */
@Keep
public class AndroidNotificationService implements IUiNotificationService {

    private static final Logger LOG = LoggerFactory.getLogger(AndroidNotificationService.class);

    /** Language file of the mobile common messages. */
    private static final String FILE_NAME_COMMON = "/i18n/mobile/common/common";
    
    /** Notification channel for the alarms. */
    private static final String CHANNEL_ID_ALARM = "izar@mobile_alarm_notification_channel";
    /** Notification channel for highlighting metering points. */
    private static final String CHANNEL_ID_TWO_WAY = "izar@mobile_highlight_notification_channel";
    /** Notification channel for data mode device. */
    private static final String CHANNEL_ID_DATA_MODE = "izar@mobile_datamode_notification_channel";
    
    /** Pending intent action. */
    public static final String ACTION_SKIP = "ACTION_SKIP";
    /** Pending intent action. */
    public static final String ACTION_HIGHLIGHT = "ACTION_HIGHLIGHT";
    /** Pending intent action. */
    public static final String ACTION_DETAIL = "ACTION_DETAIL";

    /** Parameter key for notification description. */
    public static final String EVENT_DESC_KEY = "EVENT_DESC_KEY";
    /** Parameter key for notification type. */
    public static final String NOTIFICATION_TYPE = "NOTIFICATION_TYPE";

    /** The current android activity. */
    private final Activity activity;

	/**
	 * Stays null when the service is built without an activity; every public method checks it and
	 * then does nothing, or only logs, instead of touching Android.
	 */
	private NotificationManagerCompat notificationManager = null;

    /**
     * Constructor.
     * @param parent the current activity
     */
    public AndroidNotificationService(final Activity parent) {
		this.activity = parent;
        if(parent!=null){
        	notificationManager = NotificationManagerCompat.from(activity);        	
        }
		// Runs on every construction; re-creating a channel with an existing id does not add a
		// second channel, and createNotificationChannel does nothing when there is no manager.
		createNotificationChannels();
	}

    @Override
    public void pushNotification(final NotificationDescription newNotification) {
        LOG.debug("Try Push notification");
        // Without an activity neither the resources for the icon nor the Context for the intents
        // can be reached, so nothing is built.
        if(activity != null && notificationManager != null){
            final MeteringPointBean bean = newNotification.getBean();
            final int notificationId = newNotification.getUId();
            Notification notification = null;
            // The skip and detail buttons are shared by all three event types; each gets its own
            // PendingIntent, so the receiver can tell them apart by the intent action.
            final NotificationCompat.Action actionSkip = new NotificationCompat.Action(0, 
                    I18nManager.INSTANCE.getMessage(FILE_NAME_COMMON, "ACTION_SKIP"), 
                    createPendingIntent(ACTION_SKIP, 0, newNotification));
            final NotificationCompat.Action actionDetail = new NotificationCompat.Action(0, 
                    I18nManager.INSTANCE.getMessage(FILE_NAME_COMMON, "ACTION_DETAIL"), 
                    createPendingIntent(ACTION_DETAIL, 0, newNotification));
            final String title = bean.getMeterSerialNumberOrOsnSub().get();
            EnumNotificationType currentNotificationType = newNotification.getEventType();
            // Only these three event types produce a notification; for any other type notification
            // stays null and nothing is posted.
            if(EnumNotificationType.WAIT_FOR_TELEGRAM == currentNotificationType){
                final PendingIntent actionHighlight = createPendingIntent(ACTION_HIGHLIGHT, 0, newNotification);
                final String text = I18nManager.INSTANCE.getMessage(FILE_NAME_COMMON, EnumTourLangData.LIVE__ALARM_MSG_NEED_MORE_ON, title);
                notification = createNotification(actionHighlight, CHANNEL_ID_DATA_MODE, title, text, actionSkip, actionDetail);
            }
            else if(EnumNotificationType.TWO_WAY_EVENT == currentNotificationType){
                // The cast holds only if every TWO_WAY_EVENT description is created as a
                // TwoWayNotifcationDescription.
                final TwoWayNotifcationDescription twoWayDesc = (TwoWayNotifcationDescription) newNotification;
                EnumTwoWayTaskStatus twoWayStatus = twoWayDesc.getStatus();
                final String text ;
                // The status enum selects the message, and the action mapped from the task uid
                // fills its argument; when a progress value is present it is put in front,
                // separated by one space.
                if(twoWayDesc.getProgress() == null) {
                    text = I18nManager.INSTANCE.getMessage(FILE_NAME_COMMON, twoWayStatus, 
                        TaskUidToJobEnumMeteringPointActionMapping.getActionByUid(twoWayDesc.getTaskUid()).toString());
                }
                else {
                    text = twoWayDesc.getProgress() + " " + I18nManager.INSTANCE.getMessage(FILE_NAME_COMMON, twoWayStatus, 
                        TaskUidToJobEnumMeteringPointActionMapping.getActionByUid(twoWayDesc.getTaskUid()).toString());
                }
                // Tapping the notification body sends the highlight broadcast rather than opening
                // the detail view.
                final PendingIntent actionHighlight = createPendingIntent(ACTION_HIGHLIGHT, 0, newNotification);
                notification = createNotification(actionHighlight, CHANNEL_ID_TWO_WAY, title, text, actionSkip, actionDetail);
            }
            else if(EnumNotificationType.SEVERITY_ON_DEVICE == currentNotificationType){
                final PendingIntent actionHighlight = createPendingIntent(ACTION_HIGHLIGHT, 0, newNotification);
                final String text = I18nManager.INSTANCE.getMessage(FILE_NAME_COMMON, EnumTourLangData.LIVE__ALARM_MSG_ALARM_ON, title);
                notification = createNotification(actionHighlight, CHANNEL_ID_ALARM, title, text, actionSkip, actionDetail);
            }
            if(notification != null){
                LOG.debug("Push notification");
                // Posting again with the same UId replaces the existing notification instead of
                // adding one, and setOnlyAlertOnce keeps such updates from sounding again.
                notificationManager.notify(notificationId, notification);
                LOG.debug("Pushed notification");
            }
        }
        else {
            LOG.error("Cannot push notification because of missing activity ({}) or notification manager ({)}.");
        }
    }

    private Notification createNotification(final PendingIntent actionHighlight, final String channelId,
            final String title, final String text, NotificationCompat.Action...actions) {
        // The small icon is looked up by resource name at runtime; getIdentifier returns 0 when
        // the drawable is not in the package.
        final int iconId = activity.getApplicationContext().getResources().getIdentifier(
            "ic_notif_logo", "drawable", activity.getApplicationContext().getPackageName());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(activity, channelId)
            .setContentTitle(title)
            .setContentText(text)
            .setContentIntent(actionHighlight)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setSmallIcon(iconId)
            .setOnlyAlertOnce(true);
        // Null entries in the varargs are skipped, so a caller can leave a button slot empty.
        for(int index  = 0; index < actions.length; index++){
            NotificationCompat.Action action = actions[index];
            if(action != null){
                builder.addAction(action);
            }
        }

        return builder.build();
    }

    private PendingIntent createPendingIntent(final String action, final int currentIntentFlag,
            final NotificationDescription newNotification) {
        // An explicit intent to NotificationReceiver; the two extras are the only data the
        // receiver gets to match the stored description.
        final Intent intent = new Intent(activity.getApplicationContext(), NotificationReceiver.class);
        intent.setAction(action);
        intent.putExtra(EVENT_DESC_KEY, newNotification.getBean().getUniqueKey());
        intent.putExtra(NOTIFICATION_TYPE, newNotification.getEventType().name());
        // The current time in milliseconds, cast to int, becomes the request code. Intents that
        // differ only in their extras would otherwise match an existing PendingIntent, which with
        // flags 0 keeps its old extras.
        return PendingIntent.getBroadcast(
            activity.getApplicationContext(), (int) System.currentTimeMillis(), intent, currentIntentFlag);
    }

    private void createNotificationChannels() {
        // The char ' ' plus a String is string concatenation, so every channel name ends with a
        // space and the localized notification title.
        final String title = ' ' + I18nManager.INSTANCE.getMessage(FILE_NAME_COMMON, "NOTIF_TITLE");
        createNotificationChannel(I18nManager.INSTANCE.getMessage("/i18n/common/common", "SEVERITY") + title, CHANNEL_ID_ALARM,
                NotificationManager.IMPORTANCE_HIGH);
        createNotificationChannel(I18nManager.INSTANCE.getMessage(FILE_NAME_COMMON, "BTN_TWO_WAY") + title, CHANNEL_ID_TWO_WAY,
                NotificationManager.IMPORTANCE_DEFAULT);
        createNotificationChannel(I18nManager.INSTANCE.getMessage(FILE_NAME_COMMON, "WAIT_FOR_TELEGRAM") + title, CHANNEL_ID_DATA_MODE,
                NotificationManager.IMPORTANCE_DEFAULT);
    }

    @SuppressWarnings("deprecation")
    private void createNotificationChannel(final CharSequence name, final String channelId, final int importance) {
        LOG.trace("Check android build version {}.", Build.VERSION.SDK_INT);
        // Channels exist only from API 26 (O) on; older versions take the importance from the
        // builder's priority instead. The field check ties channel creation to having an activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            // The platform NotificationManager is fetched from the activity because channels are
            // registered through it here, not through the compat field.
            NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
            mChannel.setDescription("IZAR@MOBILE channel to show notifications.");
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            // Alternates off and on durations in milliseconds, starting with a delay.
            mChannel.setVibrationPattern(new long[] { 100, 200, 300, 400, 500, 400, 300, 200, 400 });
            mChannel.setShowBadge(false);
            notificationManager.createNotificationChannel(mChannel);
            LOG.trace("Created notification channel.");
        }
    }

    @Override
    public void cancelAllNotifications() {
        // cancelAll removes every notification this app has posted, not only those from
        // pushNotification.
        if(notificationManager != null){
            notificationManager.cancelAll();
        }
        
    }

    @Override
    public void cancelNofication(final int id) {
        if(notificationManager != null){
            notificationManager.cancel(id);
        }
    }

}
