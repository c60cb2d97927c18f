/*
 * Builds and reads the request for the list of scheduled timers. It carries no data.
 * performMappingToAsn1 puts an empty GET_SCD_TIMERS under the scheduling and timer choices, and
 * performExtractFromAsn1 reads it back along the same path. getExpectedResponseTelegram hands back
 * a new ScheduleTimersResponseTelegram to decode the reply.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.scheduling.timer;

import com.bridetra.metering.asn1.ti2.GET_SCD_TIMERS;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

import org.bn.coders.IASN1PreparedElement;

/**
 * Implements telegram to get all scheduled timers.
 */
public final class ScheduleTimersGetTelegram extends AbstractTertiaryRequestTelegram<GET_SCD_TIMERS> {

    @Override
    public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
        return new ScheduleTimersResponseTelegram();
    }

    /**
     * Returns 0, the same value as the description request; the clear request returns 3.
     */
    @Override
    public int getType() {
        return 0;
    }

    @Override
    public Class<GET_SCD_TIMERS> getMessageType() {
        return GET_SCD_TIMERS.class;
    }

    @Override
    protected GET_SCD_TIMERS performExtractFromAsn1(final PDU message) {
        return message.getMessage().getScheduling().getTimer().getGet_schedule_timers();
    }

    /**
     * Each mapping creates new choice objects, so repeated calls leave no shared ASN.1 state
     * between PDUs.
     */
    @Override
    protected void performMappingToAsn1(final PDU message) {
        final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
        final PDU.MessageChoiceType.SchedulingChoiceType schedulingChoice = new PDU.MessageChoiceType.SchedulingChoiceType();
        final PDU.MessageChoiceType.SchedulingChoiceType.TimerChoiceType timerChoiceType = new PDU.MessageChoiceType.SchedulingChoiceType.TimerChoiceType();
        timerChoiceType.selectGet_schedule_timers(new GET_SCD_TIMERS());
        schedulingChoice.selectTimer(timerChoiceType);
        msgChoiceType.selectScheduling(schedulingChoice);
        message.setMessage(msgChoiceType);
    }

    /**
     * The request has no fields, so decoding stores nothing.
     */
    @Override
    protected void performMappingFromAsn1(final GET_SCD_TIMERS message) {
        // no-op
    }
}
