/*
 * Holds one indexed timer entry under a SchedulingTimersEntity parent and turns it into flat
 * profile key/value strings. Setters change the timer fields and mark the entity dirty, and
 * getProfileOwn reads those fields to build keys of the form prefix, index, dot, suffix. The timer
 * type decides which group of fields is written: the execute-at fields for TIMEPOINT, and the
 * interval type and value for any other type. Telegram responses are not consumed here, since both
 * response methods return false and the own message set is null.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumIntervalType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumTimerType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode(callSuper=true)
public final class SchedulingTimerEntity extends AbstractEntityImpl<ITertiaryTelegram> implements IIndexedEntity<ITertiaryTelegram> {

    /**
     * Defaults to TIMEPOINT, so a new entry exports its execute-at fields and not its interval
     * fields.
     */
    private EnumTimerType timerType = EnumTimerType.TIMEPOINT;

    /**
     * Each execute-at field is nullable, and a null value gets no profile key at all.
     */
    private Integer executeAtMonth;

    private Integer executeAtDayInMonth;

    private Integer executeAtDayInWeek;

    private Integer executeAtHour;

    private Integer executeAtMin;

    private EnumIntervalType intervalType = EnumIntervalType.MONTHS;

    /**
     * The MONTHS default and the value 1 are written only when the timer type is not TIMEPOINT.
     */
    private Integer intervalValue = 1;

    private final Integer executeEveryDay = null;

    private final Integer executeEveryHour = null;

    private final Integer executeEveryMin = null;

    private final Integer executeEveryMonth = null;

    /**
     * Must be non-null before getProfileOwn runs under a supported parent, because it is converted
     * with toString there.
     */
    private Long index;

    /**
     * The description of the timer task.
     */
    private String description;

    /**
     * These suffixes follow "<prefix><index>." to build the per-field profile keys.
     */
    public static final String TIMER_TYPE_STRING = "TimerType";

    public static final String EXECUTE_AT_MONTH_STRING = "ExecuteAtMonth";
    public static final String EXECUTE_AT_DAY_IN_MONTH_STRING = "ExecuteAtDayInMonth";
    public static final String EXECUTE_AT_DAY_IN_WEEK_STRING = "ExecuteAtDayInWeek";
    public static final String EXECUTE_AT_HOUR_STRING= "ExecuteAtHour";
    public static final String EXECUTE_AT_MIN_STRING = "ExecuteAtMin";

    public static final String INTERVAL_TYPE_STRING = "IntervalType";
    public static final String INTERVAL_VALUE_STRING = "IntervalValue";

    /**
     * The parent has to be a SchedulingTimersEntity, because getProfileOwn casts it to that type.
     */
    protected SchedulingTimerEntity(final AbstractEntityImpl<ITertiaryTelegram> parent) {
        super(parent);
    }

    /**
     * This entity has no own messages.
     */
    @Override
    protected final List<ITertiaryTelegram> getOwnMessageSet() {
        return null;
    }

    @Override
    protected Map<String, String> getProfileOwn() {
        // Any other parent type makes this cast throw ClassCastException.
        final SchedulingTimersEntity parent = (SchedulingTimersEntity) this.getParent();
        final Map<String, String> ret = new HashMap<>();
        // An unsupported parent yields an empty map, so the entry adds no keys to the profile.
        if (!parent.isSupported()) {
            return ret;
        }

        // For an index of 3, the map gets the key "<prefix>3" with the value "3", and the base
        // becomes "<prefix>3." so it can take the suffixes, for example "<prefix>3.TimerType"
        // mapped to "TIMEPOINT".
        String key = this.getProfileKeyPrefix(parent) + getIndex();
        ret.put(key, getIndex().toString());
        key += '.';

        ret.put(key + TIMER_TYPE_STRING, getTimerType().name());
        // Execute-at values stored on a non-TIMEPOINT timer stay in the fields but are left out of
        // the map, and interval values are left out in the TIMEPOINT case.
        if (this.timerType == EnumTimerType.TIMEPOINT) {
            if (getExecuteAtMonth() != null) {
                ret.put(key + EXECUTE_AT_MONTH_STRING, getExecuteAtMonth().toString());
            }
            if (getExecuteAtDayInMonth() != null) {
                ret.put(key + EXECUTE_AT_DAY_IN_MONTH_STRING, getExecuteAtDayInMonth().toString());
            }
            if (getExecuteAtDayInWeek() != null) {
                ret.put(key + EXECUTE_AT_DAY_IN_WEEK_STRING, getExecuteAtDayInWeek().toString());
            }
            if (getExecuteAtHour() != null) {
                ret.put(key + EXECUTE_AT_HOUR_STRING, getExecuteAtHour().toString());
            }
            if (getExecuteAtMin() != null) {
                ret.put(key + EXECUTE_AT_MIN_STRING, getExecuteAtMin().toString());
            }
        } else {
            // The interval setters accept null, so each interval key is written only when its
            // value is present.
            if (this.intervalType != null) {
                ret.put(key + INTERVAL_TYPE_STRING, this.intervalType.name());
            }
            if (this.intervalValue != null) {
                ret.put(key + INTERVAL_VALUE_STRING, this.intervalValue.toString());
            }
        }

        return ret;
    }

    @Override
    protected void setProfileOwn(final Map<String, String> profile) {
    }

    /**
     * @param timerType the timerType to set
     */
    public final void setTimerType(final EnumTimerType timerType) {
        // Every timer setter marks the entity dirty before assigning, even when the new value
        // equals the old one.
        this.setDirty(true);
        this.timerType = timerType;
    }

    /**
     * @param executeAtDayInMonth the executeAtDayInMonth to set
     */
    public final void setExecuteAtDayInMonth(final Integer executeAtDayInMonth) {
        this.setDirty(true);
        this.executeAtDayInMonth = executeAtDayInMonth;
    }

    /**
     * @param executeAtDayInWeek the executeAtDayInWeek to set
     */
    public final void setExecuteAtDayInWeek(final Integer executeAtDayInWeek) {
        this.setDirty(true);
        this.executeAtDayInWeek = executeAtDayInWeek;
    }

    /**
     * @param executeAtHour the executeAtHour to set
     */
    public final void setExecuteAtHour(final Integer executeAtHour) {
        this.setDirty(true);
        this.executeAtHour = executeAtHour;
    }

    /**
     * @param executeAtMin the executeAtMin to set
     */
    public final void setExecuteAtMin(final Integer executeAtMin) {
        this.setDirty(true);
        this.executeAtMin = executeAtMin;
    }

    /**
     * @param executeAtMonth the executeAtMonth to set
     */
    public final void setExecuteAtMonth(final Integer executeAtMonth) {
        this.setDirty(true);
        this.executeAtMonth = executeAtMonth;
    }

    /**
     * @param intervalType the intervalType to set
     */
    public final void setIntervalType(final EnumIntervalType intervalType) {
        this.setDirty(true);
        this.intervalType = intervalType;
    }

    /**
     * @param intervalValue the intervalValue to set
     */
    public final void setIntervalValue(final Integer intervalValue) {
        this.setDirty(true);
        this.intervalValue = intervalValue;
    }

    /**
     * Returns false for any telegram and changes no state.
     */
    @Override
    public final boolean setMessageResponse(final ITertiaryTelegram message) {
        return false;
    }

    @Override
    public boolean setMessageResponse2(HyTertiary rawHyTertiary) {
        return false;
    }

    /**
     * @param index
     *          the index to set
     */
    @Override
    public final void setIndex(final Long index) {
        this.setDirty(true);
        this.index = index;
    }

    /**
     * Unlike the other setters, this one does not mark the entity dirty, and getProfileOwn never
     * writes the description.
     */
    public final void setDescription(final String description) {
        this.description = description;
    }
}
