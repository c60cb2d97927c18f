/*
 * A TWO_WAY_EVENT notification tracking one two-way task for a metering point: its task uid, its
 * current status and progress text, and the task itself.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.common.type.notification;

import com.bridetra.metering.izar.mobile.core.bean.services.includes.EnumNotificationType;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.EnumTwoWayTaskStatus;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITask;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITwoWayProtocolSpecifica;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITwoWaySecurityContext;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * Equality combines the superclass comparison with taskUid only, so updating status or progress
 * through the setters keeps the description equal to, and hashing like, its earlier state.
 */
@EqualsAndHashCode(callSuper=true, of = "taskUid")
public final class TwoWayNotifcationDescription extends NotificationDescription {
    @Getter private final String taskUid;
    /**
     * Status and progress are mutable so one description can follow a task as it advances.
     */
    @Getter @Setter private EnumTwoWayTaskStatus status;
    @Getter @Setter private String progress;
    @Getter private final ITask<? extends ITwoWaySecurityContext, ? extends ITwoWayProtocolSpecifica> task;

    public TwoWayNotifcationDescription(final MeteringPointBean bean, final String taskUid, final EnumTwoWayTaskStatus status, final String progress, ITask<? extends ITwoWaySecurityContext, ? extends ITwoWayProtocolSpecifica> task) {
        super(EnumNotificationType.TWO_WAY_EVENT, bean);
        this.taskUid = taskUid;
        this.status = status;
        this.progress = progress;
        this.task = task;
    }

}
