/*
 * Request telegram that sends a list of schedule timers to set, and expects an acknowledgement
 * telegram in reply. Like the response telegram, it keeps its timers in its own
 * ScheduleTimersHelper and passes each accessor straight through. On decoding, the
 * set_schedule_timers element is found under message, scheduling, timer and its items are loaded
 * via read. On encoding, a SET_SCD_TIMERS wrapping the helper's list is placed into a fresh choice
 * chain on the PDU. It differs from the response telegram only in the message branch it uses and
 * in its request-side overrides.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.scheduling.timer;

import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.SCD_TIMER_LIST_ITEM;
import com.bridetra.metering.asn1.ti2.SET_SCD_TIMERS;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.confirmation.AckTelegram;

import java.util.Collection;
import java.util.List;

import org.bn.coders.IASN1PreparedElement;

public final class ScheduleTimersSetTelegram extends AbstractTertiaryRequestTelegram<SET_SCD_TIMERS> {

    /**
     * Owns the timer list for this request; the setters change it and performMappingToAsn1 sends
     * it.
     */
    private final ScheduleTimersHelper helper = new ScheduleTimersHelper();

    public ScheduleTimersSetTelegram() {
    }

    public final int addTimer() {
        return helper.addTimer();
    }

    @Override
    public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
        return new AckTelegram();
    }

    @Override
    public Class<SET_SCD_TIMERS> getMessageType() {
        return SET_SCD_TIMERS.class;
    }

    @Override
    public int getType() {
        return 1;
    }

    public final Integer getExecuteAtDayOfMonth(final int index) {
        return helper.getExecuteAtDayOfMonth(index);
    }

    public final Integer getExecuteAtDayOfWeek(final int index) {
        return helper.getExecuteAtDayOfWeek(index);
    }

    public final Integer getExecuteAtHour(final int index) {
        return helper.getExecuteAtHour(index);
    }

    public final Integer getExecuteAtMin(final int index) {
        return helper.getExecuteAtMin(index);
    }

    public final Integer getExecuteAtMonth(final int index) {
        return helper.getExecuteAtMonth(index);
    }

    public final Integer getExecuteEveryDay(final int index) {
        return helper.getExecuteEveryDay(index);
    }

    public final Integer getExecuteEveryHour(final int index) {
        return helper.getExecuteEveryHour(index);
    }

    public final Integer getExecuteEveryMin(final int index) {
        return helper.getExecuteEveryMin(index);
    }

    public final Integer getExecuteEveryMonth(final int index) {
        return helper.getExecuteEveryMonth(index);
    }

    public final Integer getIndex(final int index) {
        return helper.getIndex(index);
    }

    /**
     * Returns the helper's live list, not a copy.
     */
    public final List<SCD_TIMER_LIST_ITEM> getItems() {
        return helper.getItems();
    }

    public final int getTimerCount() {
        return helper.getTimerCount();
    }

    public final String getTimerName(final int index) {
        return helper.getTimerName(index);
    }

    public final boolean isExecuteAt(final int index) {
        return helper.isExecuteAt(index);
    }

    public final Boolean isExecuteAtWeekDay(final int index) {
        return helper.isExecuteAtWeekDay(index);
    }

    public final boolean isExecuteEvery(final int index) {
        return helper.isExecuteEvery(index);
    }

    public void read(Collection<SCD_TIMER_LIST_ITEM> elts) {
        helper.read(elts);
    }

    public final void setExecuteAtDayInMonth(int index,
            int day) {
        helper.setExecuteAtDayInMonth(index, day);
    }

    public final void setExecuteAtDayInWeek(int index,
            int day) {
        helper.setExecuteAtDayInWeek(index, day);
    }

    public final void setExecuteAtHour(int index,
            int hour) {
        helper.setExecuteAtHour(index, hour);
    }

    public final void setExecuteAtMinute(int index, int minute) {
        helper.setExecuteAtMinute(index, minute);
    }

    public final void setExecuteAtMonth(int index,
            int month) {
        helper.setExecuteAtMonth(index, month);
    }

    public final void setExecuteEveryDay(int index, int day) {
        helper.setExecuteEveryDay(index, day);
    }

    public final void setExecuteEveryHour(int index,
            int hours) {
        helper.setExecuteEveryHour(index, hours);
    }

    public final void setExecuteEveryMin(final int index,
            final int minutes) {
        helper.setExecuteEveryMin(index, minutes);
    }

    public final void setExecuteEveryMonth(final int index,
            final int month) {
        helper.setExecuteEveryMonth(index, month);
    }

    public final void setIndex(final int index,
            final int timerindex) {
        helper.setIndex(index, timerindex);
    }
    
    @Override
    protected SET_SCD_TIMERS performExtractFromAsn1(PDU message) {
        // Reads the set branch of the timer choice; the response telegram reads
        // response_schedule_timers instead.
        return message.getMessage().getScheduling().getTimer().getSet_schedule_timers();
    }

    @Override
    protected void performMappingFromAsn1(SET_SCD_TIMERS msg) {
        // Replaces any timers already held with the decoded items.
        read(msg.getValue());        
    }

    @Override
    protected void performMappingToAsn1(PDU message) {
        // The choice objects are linked from the inside out below, then the outermost one is put
        // on the PDU.
        final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
        final PDU.MessageChoiceType.SchedulingChoiceType schedulingChoice = new PDU.MessageChoiceType.SchedulingChoiceType();
        final PDU.MessageChoiceType.SchedulingChoiceType.TimerChoiceType timerChoiceType = new PDU.MessageChoiceType.SchedulingChoiceType.TimerChoiceType();

        final SET_SCD_TIMERS msg = new SET_SCD_TIMERS();
        // Wraps the helper's current list, so timers added after this call is made are not part of
        // the earlier encode.
        msg.setValue(helper.getItems());
        
        // Selecting the set branch is what makes this PDU a set request rather than a response.
        timerChoiceType.selectSet_schedule_timers(msg);
        schedulingChoice.selectTimer(timerChoiceType);
        msgChoiceType.selectScheduling(schedulingChoice);

        message.setMessage(msgChoiceType);
    }
}
