/*
 * Describes one notification as an event type plus its metering point bean, and lets callers check
 * whether that type is currently selected for display.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.common.type.notification;

import com.bridetra.metering.izar.mobile.core.bean.services.includes.EnumNotificationType;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.NotificationUtils;

import java.util.concurrent.ThreadLocalRandom;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Setter;

@Data
@EqualsAndHashCode(exclude = "uId")
public class NotificationDescription {
    @Setter private EnumNotificationType eventType;
    @Setter private MeteringPointBean bean;
    private final int uId;

    public NotificationDescription(final EnumNotificationType eventType, final MeteringPointBean bean) {
        // A random id per instance; it is not guaranteed unique and takes no part in equals.
        this.uId = ThreadLocalRandom.current().nextInt();
        this.eventType = eventType;
        this.bean = bean;
    }

    public boolean hasAlarmToBeDisplayed() {
        // Displays only when the event type is in the set held by NotificationUtils.
        return NotificationUtils.INSTANCE.getNotificationToDisplay().contains(eventType);
    }

}
