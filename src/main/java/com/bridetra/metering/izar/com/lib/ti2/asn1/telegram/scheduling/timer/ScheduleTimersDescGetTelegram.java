/*
 * Builds and reads the request that asks a device which timer features it supports. The request
 * carries no data. performMappingToAsn1 places an empty GET_SCD_TIMERS_DESC under the scheduling
 * and timer choices of the PDU, and performExtractFromAsn1 follows that path back.
 * getExpectedResponseTelegram names ScheduleTimersDescResponseTelegram as the telegram that
 * decodes the answer.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.scheduling.timer;

import com.bridetra.metering.asn1.ti2.GET_SCD_TIMERS_DESC;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

import org.bn.coders.IASN1PreparedElement;

/**
 * Implements telegram to get capabilities of timer function.
 */
public final class ScheduleTimersDescGetTelegram extends AbstractTertiaryRequestTelegram<GET_SCD_TIMERS_DESC> {

    /**
     * Each call returns a new response whose flags start false and whose list description starts
     * null until it is mapped from ASN.1.
     */
    @Override
    public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
        return new ScheduleTimersDescResponseTelegram();
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public Class<GET_SCD_TIMERS_DESC> getMessageType() {
        return GET_SCD_TIMERS_DESC.class;
    }

    @Override
    protected GET_SCD_TIMERS_DESC performExtractFromAsn1(final PDU message) {
        return message.getMessage().getScheduling().getTimer().getGet_schedule_timers_desc();
    }

    /**
     * Builds the choice chain from the inside out and overwrites any message already set on the
     * PDU.
     */
    @Override
    protected void performMappingToAsn1(final PDU message) {
        final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
        final PDU.MessageChoiceType.SchedulingChoiceType schedulingChoice = new PDU.MessageChoiceType.SchedulingChoiceType();
        final PDU.MessageChoiceType.SchedulingChoiceType.TimerChoiceType timerChoiceType = new PDU.MessageChoiceType.SchedulingChoiceType.TimerChoiceType();
        timerChoiceType.selectGet_schedule_timers_desc(new GET_SCD_TIMERS_DESC());
        schedulingChoice.selectTimer(timerChoiceType);
        msgChoiceType.selectScheduling(schedulingChoice);
        message.setMessage(msgChoiceType);
    }

    /**
     * The request has no fields, so there is nothing to read back.
     */
    @Override
    protected void performMappingFromAsn1(final GET_SCD_TIMERS_DESC message) {
        // no-op
    }
}
