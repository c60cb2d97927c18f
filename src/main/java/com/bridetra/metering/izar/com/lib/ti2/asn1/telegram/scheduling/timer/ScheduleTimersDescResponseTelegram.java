/*
 * Holds a device's report of which timer features it supports, and converts it to and from the
 * RESP_SCD_TIMERS_DESC ASN.1 message. performMappingFromAsn1 unpacks the nested
 * SCD_TIMER_LIST_DESC value into flat boolean flags plus the list description.
 * performMappingToAsn1 rebuilds that structure from the same fields, so the getters and setters
 * are how callers read or prepare the data between those two steps. Each of the two modes,
 * execute-at and execute-every, has one top-level switch and its own set of per-unit flags.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.scheduling.timer;

import com.bridetra.metering.asn1.ti2.EXECUTE_AT_DESC;
import com.bridetra.metering.asn1.ti2.EXECUTE_EVERY_DESC;
import com.bridetra.metering.asn1.ti2.LIST_DESC;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.RESP_SCD_TIMERS_DESC;
import com.bridetra.metering.asn1.ti2.SCD_TIMER_LIST_DESC;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

/**
 * Implements response telegram which provides capabilities of timer function.
 */
public final class ScheduleTimersDescResponseTelegram extends AbstractTertiaryResponseTelegram<RESP_SCD_TIMERS_DESC> {

    /**
     * Top-level switches for the two timer modes, read from supports_execute_every and
     * supports_execute_at.
     */
    private boolean supportsExecuteEvery;
    private boolean supportsExecuteAt;

    /**
     * Mirrors supports_name of the ASN.1 value.
     */
    private boolean supportsName;

    /**
     * Per-unit flags of the execute-at descriptor, mapped to month_of_year, day_of_month,
     * day_of_week, hour_of_day and min_of_hour; they keep their prior value when the descriptor is
     * absent from a decoded message.
     */
    private boolean supportsExecuteAtMonth;
    private boolean supportsExecuteAtDayOfMonth;
    private boolean supportsExecuteAtDayOfWeek;
    private boolean supportsExecuteAtHour;
    private boolean supportsExecuteAtMinute;

    /**
     * Per-unit flags of the execute-every descriptor, mapped to supports_month, supports_day,
     * supports_hour and supports_min; unlike the execute-at group there is no day-of-week flag
     * here.
     */
    private boolean supportsExecuteEveryMonth;
    private boolean supportsExecuteEveryDay;
    private boolean supportsExecuteEveryHour;
    private boolean supportsExecuteEveryMinute;

    /**
     * Kept as the ASN.1 object itself rather than unpacked, and may be null, which getMaxItems
     * treats as zero items.
     */
    private LIST_DESC listDesc;

    public LIST_DESC getListDesc() {
        return listDesc;
    }

    public void setListDesc(final LIST_DESC listDesc) {
        this.listDesc = listDesc;
    }

    public boolean isSupportsExecuteEvery() {
        return supportsExecuteEvery;
    }

    public void setSupportsExecuteEvery(final boolean supportsExecuteEvery) {
        this.supportsExecuteEvery = supportsExecuteEvery;
    }

    public boolean isSupportsExecuteAt() {
        return supportsExecuteAt;
    }

    public void setSupportsExecuteAt(final boolean supportsExecuteAt) {
        this.supportsExecuteAt = supportsExecuteAt;
    }

    public boolean isSupportsExecuteEveryMinute() {
        return supportsExecuteEveryMinute;
    }

    public void setSupportsExecuteEveryMinute(final boolean supportsExecuteEveryMinute) {
        this.supportsExecuteEveryMinute = supportsExecuteEveryMinute;
    }

    public boolean isSupportsExecuteEveryHour() {
        return supportsExecuteEveryHour;
    }

    public void setSupportsExecuteEveryHour(final boolean supportsExecuteEveryHour) {
        this.supportsExecuteEveryHour = supportsExecuteEveryHour;
    }

    public boolean isSupportsExecuteEveryDay() {
        return supportsExecuteEveryDay;
    }

    public void setSupportsExecuteEveryDay(final boolean supportsExecuteEveryDay) {
        this.supportsExecuteEveryDay = supportsExecuteEveryDay;
    }

    public boolean isSupportsExecuteEveryMonth() {
        return supportsExecuteEveryMonth;
    }

    public void setSupportsExecuteEveryMonth(final boolean supportsExecuteEveryMonth) {
        this.supportsExecuteEveryMonth = supportsExecuteEveryMonth;
    }

    public boolean isSupportsExecuteAtMinute() {
        return supportsExecuteAtMinute;
    }

    public void setSupportsExecuteAtMinute(final boolean supportsExecuteAtMinute) {
        this.supportsExecuteAtMinute = supportsExecuteAtMinute;
    }

    public boolean isSupportsExecuteAtHour() {
        return supportsExecuteAtHour;
    }

    public void setSupportsExecuteAtHour(final boolean supportsExecuteAtHour) {
        this.supportsExecuteAtHour = supportsExecuteAtHour;
    }

    public boolean isSupportsExecuteAtDayOfWeek() {
        return supportsExecuteAtDayOfWeek;
    }

    public void setSupportsExecuteAtDayOfWeek(final boolean supportsExecuteAtDayOfWeek) {
        this.supportsExecuteAtDayOfWeek = supportsExecuteAtDayOfWeek;
    }

    public boolean isSupportsExecuteAtDayOfMonth() {
        return supportsExecuteAtDayOfMonth;
    }

    public void setSupportsExecuteAtDayOfMonth(final boolean supportsExecuteAtDayOfMonth) {
        this.supportsExecuteAtDayOfMonth = supportsExecuteAtDayOfMonth;
    }

    public boolean isSupportsExecuteAtMonth() {
        return supportsExecuteAtMonth;
    }

    public void setSupportsExecuteAtMonth(final boolean supportsExecuteAtMonth) {
        this.supportsExecuteAtMonth = supportsExecuteAtMonth;
    }

    public boolean isSupportsName() {
        return this.supportsName;
    }

    public void setSupportsName(final boolean supportsName) {
        this.supportsName = supportsName;
    }

    /**
     * Reads max_items from the list description and narrows it with intValue; with no list
     * description, as on a fresh instance or after setListDesc(null), it reports 0.
     */
    public int getMaxItems() {
        return this.listDesc == null ? 0 : this.listDesc.getMax_items().intValue();
    }

    @Override
    public Class<RESP_SCD_TIMERS_DESC> getMessageType() {
        return RESP_SCD_TIMERS_DESC.class;
    }

    @Override
    protected RESP_SCD_TIMERS_DESC performExtractFromAsn1(final PDU message) {
        return message.getMessage().getScheduling().getTimer().getResponse_schedule_timers_desc();
    }

    /**
     * Only the two descriptor blocks are null-checked, while the name, mode and list fields are
     * always overwritten. If execute_at_desc is missing, the five execute-at flags are left as
     * they were: false on a new instance, but possibly true on a reused one.
     */
    @Override
    protected void performMappingFromAsn1(final RESP_SCD_TIMERS_DESC message) {
        this.supportsName = message.getValue().getSupports_name();
        final EXECUTE_AT_DESC executeAtDesc = message.getValue().getExecute_at_desc();
        if (null != executeAtDesc) {
            this.supportsExecuteAtMonth = executeAtDesc.getSupports_month_of_year();
            this.supportsExecuteAtDayOfMonth = executeAtDesc.getSupports_day_of_month();
            this.supportsExecuteAtDayOfWeek = executeAtDesc.getSupports_day_of_week();
            this.supportsExecuteAtHour = executeAtDesc.getSupports_hour_of_day();
            this.supportsExecuteAtMinute = executeAtDesc.getSupports_min_of_hour();
        }
        final EXECUTE_EVERY_DESC executeEveryDesc = message.getValue().getExecute_every_desc();
        if (null != executeEveryDesc) {
            this.supportsExecuteEveryMonth = executeEveryDesc.getSupports_month();
            this.supportsExecuteEveryDay = executeEveryDesc.getSupports_day();
            this.supportsExecuteEveryHour = executeEveryDesc.getSupports_hour();
            this.supportsExecuteEveryMinute = executeEveryDesc.getSupports_min();
        }
        // The mode switches are read independently of the descriptors, so supportsExecuteAt can be
        // true while the execute-at sub-flags stay false, or the reverse.
        this.supportsExecuteAt = message.getValue().getSupports_execute_at();
        this.supportsExecuteEvery = message.getValue().getSupports_execute_every();
        this.listDesc = message.getValue().getList_desc();
    }

    /**
     * Always emits both descriptors, even when every flag in them is false. For example, decoding
     * a message without execute_every_desc and encoding it again yields an execute_every_desc
     * whose four flags are false, rather than no descriptor.
     */
    @Override
    protected void performMappingToAsn1(final PDU message) {
        final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
        final PDU.MessageChoiceType.SchedulingChoiceType schedulingChoice = new PDU.MessageChoiceType.SchedulingChoiceType();
        final PDU.MessageChoiceType.SchedulingChoiceType.TimerChoiceType timerChoiceType = new PDU.MessageChoiceType.SchedulingChoiceType.TimerChoiceType();
        final RESP_SCD_TIMERS_DESC msg = new RESP_SCD_TIMERS_DESC();
        final SCD_TIMER_LIST_DESC value = new SCD_TIMER_LIST_DESC();
        value.setSupports_name(this.supportsName);
        final EXECUTE_AT_DESC executeAtDesc = new EXECUTE_AT_DESC();
        executeAtDesc.setSupports_month_of_year(this.supportsExecuteAtMonth);
        executeAtDesc.setSupports_day_of_month(this.supportsExecuteAtDayOfMonth);
        executeAtDesc.setSupports_day_of_week(this.supportsExecuteAtDayOfWeek);
        executeAtDesc.setSupports_hour_of_day(this.supportsExecuteAtHour);
        executeAtDesc.setSupports_min_of_hour(this.supportsExecuteAtMinute);
        value.setExecute_at_desc(executeAtDesc);
        final EXECUTE_EVERY_DESC executeEveryDesc = new EXECUTE_EVERY_DESC();
        executeEveryDesc.setSupports_month(this.supportsExecuteEveryMonth);
        executeEveryDesc.setSupports_day(this.supportsExecuteEveryDay);
        executeEveryDesc.setSupports_hour(this.supportsExecuteEveryHour);
        executeEveryDesc.setSupports_min(this.supportsExecuteEveryMinute);
        value.setExecute_every_desc(executeEveryDesc);
        value.setSupports_execute_at(this.supportsExecuteAt);
        value.setSupports_execute_every(this.supportsExecuteEvery);
        // listDesc is set as it stands, including null, so a response decoded without a list
        // description leaves that field unset here too.
        value.setList_desc(this.listDesc);
        msg.setValue(value);
        // As in the requests of this package, the payload sits under the timer choice inside the
        // scheduling choice, and the built message replaces any already on the PDU.
        timerChoiceType.selectResponse_schedule_timers_desc(msg);
        schedulingChoice.selectTimer(timerChoiceType);
        msgChoiceType.selectScheduling(schedulingChoice);
        message.setMessage(msgChoiceType);
    }
}
