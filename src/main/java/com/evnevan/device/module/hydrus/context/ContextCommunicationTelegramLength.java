/*
 * Works out the telegram length in bytes by summing the lengths of the selected telegram content
 * records and adding interface framing, then rejects lengths above the interface maximum. getValue
 * first derives the interface flags and the maximum from RAM and only then calls getRawValue,
 * which depends on them. When getRawValue is called on its own, it sees the flags left by the last
 * getValue call.
 */
package com.evnevan.device.module.hydrus.context;

import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterValidationException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.hydrus.Annotations;
import com.evnevan.device.module.hydrus.EnumParameters;
import com.evnevan.device.module.hydrus.IRamData;
import com.evnevan.device.module.hydrus.SimpleRawValues;
import com.evnevan.device.module.hydrus.util.CommunicationTelegramContentsEnumeration;

import java.util.List;

/**
 *
 * COMMUNICATION_TELEGRAM_LENGTH
 */
public final class ContextCommunicationTelegramLength {

    private static final int MAXLEN_MBUS = 261;
    private static final int MAXLEN_RADIO = 132;

    /** interface radio o&amp;m module */
    private boolean isRadioOM = false;
    /** interface radio prios */
    private boolean isRadioPrios = false;
    /** interface radio */
    private boolean isRadio = false;
    /** max length the interface is able to transmit */
    private int maxlength = Integer.MIN_VALUE;

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.DeviceInject
    private SimpleRawValues simpleValues;

    @Annotations.RawGetter(EnumParameters.COMMUNICATION_TELEGRAM_LENGTH)
    public Long getRawValue() throws ParameterValidationException {

        int len = 0;
        final List<SelectableDataRecord> contents =  simpleValues.getCommunicationTelegramContents();
        for (final SelectableDataRecord record : contents) {
            final CommunicationTelegramContentsEnumeration telegramContents = CommunicationTelegramContentsEnumeration
                .findByDataRecord(record);
            len += telegramContents.getLength();
        }
        // An empty content list leaves len at 0, which is returned without any framing or range
        // check.
        if (len > 0) {
            if (isRadio) { // radio meter
                if (isRadioOM) { // Radio O&M Module
                    len += 2;
                }
                // round up to whole 16 byte blocks
                len = (((len / 16) + (len % 16 == 0 ? 0 : 1)) * 16) + 14;
            } else if (!isRadioPrios) { // not radio prios
                // When the meter is not radio, 21 bytes are added unless UVRAMT0 flagged prios, in
                // which case the sum stands as it is.
                len += 21;
            }

            // The limit is 132 for radio and 261 otherwise, and the computed length is passed as
            // the message argument.
            if (len > this.maxlength) {
                throw new ParameterValidationException( //
                    EnumParameterErrorMessage.VALUE_TELEGRAM_TOO_LONG, //
                    new Object[] { len });

            }

            if (len < 1) {
                throw new ParameterValidationException( //
                    EnumParameterErrorMessage.VALUE_TELEGRAM_EMPTY, new Object[] { len });
            }

        }
        return (long) len;
    }

    @Annotations.ParameterGetter(EnumParameters.COMMUNICATION_TELEGRAM_LENGTH)
    public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue parameterValue)
        throws ParameterValidationException {


        this.isRadio = (this.ramData.getMETERTYPE().getTypeC(false).intValue() & 0x03) > 0;

        // Prios is flagged only when UVRAMT0 equals 0xe1 exactly.
        this.isRadioPrios = this.ramData.getUVRAMT0().getTypeC(false).intValue() == 0xe1;

        this.isRadioOM = this.ramData.getRADIOOM().getTypeD();
            if (this.isRadio) {
                this.maxlength = MAXLEN_RADIO;
            } else {
                this.maxlength = MAXLEN_MBUS;
            }


        // The value is always set valid and active; a too-long telegram surfaces as the exception
        // from getRawValue, thrown before these flags are set.
        parameterValue.setReadOnly(true);
        parameterValue.setUnit(AdvUnits.BYTE);
        parameterValue.setValue(getRawValue());
        parameterValue.setActive(true);
        parameterValue.setValid(true);
        return parameterValue;
    }

}
