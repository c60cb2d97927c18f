/*
 * Models a tour job that resets device alarms, carrying a reset mode and a set of SpecificAlarm
 * values, and reports RESET_ALARM as its intention. The alarms are copied into an EnumSet owned by
 * the job and exposed only read-only, so later changes to the caller's set have no effect. The
 * second constructor also appends the given commands to the inherited plain command list, in list
 * order.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourJob;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * Device job intention: ResetAlarm. Resets alarms of the device in a mode (job parameters "mode" and "alarms").
 */
@Keep
public final class IzarAlarmResetJob extends IzarTourJob {

    /**
     * How the alarms are reset (job parameter "mode", the constant name).
     * <p>
     * The modes are not in the tree and no code names one, so no constant is defined yet; jobs read from a
     * tour then carry no mode.
     */
    @Keep
    public enum Mode {
    }

    private final Mode mode;

    private final Set<SpecificAlarm> alarms;

    /**
     * @param mode   reset mode, null when it is not known
     * @param alarms alarms to reset, null for none
     */
    public IzarAlarmResetJob(final Mode mode, final Set<SpecificAlarm> alarms) {
        this.mode = mode;
        // EnumSet keeps the alarms in declaration order and ignores duplicates, whatever the order
        // of the input set. For example, {SENSOR_FRAUD, MAGNETIC_FRAUD} iterates as
        // MAGNETIC_FRAUD, SENSOR_FRAUD.
        this.alarms = EnumSet.noneOf(SpecificAlarm.class);
        if (alarms != null) {
            // An EnumSet cannot hold null, so a null element in the input set makes addAll throw
            // NullPointerException.
            this.alarms.addAll(alarms);
        }
    }

    /**
     * @param mode     reset mode, null when it is not known
     * @param alarms   alarms to reset, null for none
     * @param plainApl application layer commands of the job, sent as they are
     */
    public IzarAlarmResetJob(final Mode mode, final Set<SpecificAlarm> alarms, final List<HexString> plainApl) {
        this(mode, alarms);
        // A null list is treated as no commands; list order becomes the order returned by
        // getPlainAplCommands.
        if (plainApl != null) {
            for (final HexString command : plainApl) {
                addPlainAplCommand(command);
            }
        }
    }

    /**
     * @return the reset mode, null when it is not known
     */
    public Mode getMode() {
        return mode;
    }

    /**
     * @return the alarms to reset, unmodifiable, in declaration order
     */
    public Set<SpecificAlarm> getAlarms() {
        return Collections.unmodifiableSet(alarms);
    }

    @Override
    public JobIntention getJobIntention() {
        return JobIntention.RESET_ALARM;
    }
}
