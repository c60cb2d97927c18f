/*
 * A notification fixed to the SEVERITY_ON_DEVICE type that also carries the severity reported for
 * the metering point's device.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.common.type.notification;

import com.bridetra.metering.izar.mobile.core.bean.services.includes.EnumNotificationType;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.Severity;

import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode(callSuper=true)
public class SeverityNotificationDescription extends NotificationDescription {

    private final Severity severity;

    public SeverityNotificationDescription(final MeteringPointBean bean, Severity severity) {
        super(EnumNotificationType.SEVERITY_ON_DEVICE, bean);
        this.severity = severity;
    }

}
