/*
 * Builds and reads the request that clears every scheduled timer, a message with no fields of its
 * own. performMappingToAsn1 nests an empty CLEAR_SCD_TIMERS under the timer and scheduling choices
 * of the PDU, and performExtractFromAsn1 walks the same path back. getExpectedResponseTelegram
 * pairs this request with a plain acknowledgement rather than a data response.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.scheduling.timer;

import com.bridetra.metering.asn1.ti2.CLEAR_SCD_TIMERS;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.confirmation.AckTelegram;

import org.bn.coders.IASN1PreparedElement;

/**
 * Implements telegram to clear all scheduled timers.
 */
public final class ScheduleTimersClearTelegram extends AbstractTertiaryRequestTelegram<CLEAR_SCD_TIMERS> {

    /**
     * A new AckTelegram is returned on each call, so no response state is shared between requests.
     */
    @Override
    public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
        return new AckTelegram();
    }

    /**
     * Returns 3, whereas the get and description requests in this package return 0.
     */
    @Override
    public int getType() {
        return 3;
    }

    @Override
    public Class<CLEAR_SCD_TIMERS> getMessageType() {
        return CLEAR_SCD_TIMERS.class;
    }

    @Override
    protected CLEAR_SCD_TIMERS performExtractFromAsn1(final PDU message) {
        return message.getMessage().getScheduling().getTimer().getClear_schedule_timers();
    }

    /**
     * Choices are filled innermost first, and the finished message replaces whatever the PDU held
     * before.
     */
    @Override
    protected void performMappingToAsn1(final PDU message) {
        final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
        final PDU.MessageChoiceType.SchedulingChoiceType schedulingChoice = new PDU.MessageChoiceType.SchedulingChoiceType();
        final PDU.MessageChoiceType.SchedulingChoiceType.TimerChoiceType timerChoiceType = new PDU.MessageChoiceType.SchedulingChoiceType.TimerChoiceType();
        timerChoiceType.selectClear_schedule_timers(new CLEAR_SCD_TIMERS());
        schedulingChoice.selectTimer(timerChoiceType);
        msgChoiceType.selectScheduling(schedulingChoice);
        message.setMessage(msgChoiceType);
    }

    /**
     * Nothing to copy, as the request carries no fields.
     */
    @Override
    protected void performMappingFromAsn1(final CLEAR_SCD_TIMERS message) {
        // no-op
    }
}
