/*
 * Computes the byte length of the mobile telegram from the UVRAMTM definition and publishes it as
 * a parameter in bytes. getValue refreshes the PRIOS and OM flags from RAM and then calls
 * getRawValue, which sums the record lengths and adds CRC and 16-byte block framing. getValue
 * validates the result against the OMS profile limits of 146 and 151 bytes. Unlike the
 * fixed-telegram context, the read-only flag is not set here, and the extra AES bytes require the
 * OM flag.
 */
package com.evnevan.device.module.hydrus.r4.context;

import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterValidationException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.common.hydrus.IHydrusVariant;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableDataRecordsList;
import com.evnevan.device.module.hydrus.r4.Annotations;
import com.evnevan.device.module.hydrus.r4.EnumParameters;
import com.evnevan.device.module.hydrus.r4.IRamData;
import com.evnevan.device.module.hydrus.r4.util.CommunicationTelegramContentsEnumeration;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @see EnumParameters#COMMUNICATION_MOBILE_TELEGRAM_LENGTH
 */
public final class ContextCommunicationMobileTelegramLength
{
    /** Maximum of total bytes of the Radio OMS (PROFILE A) telegram. */
    private static final int MAXLENGTH_RADIO_PROFILE_A = 146;
    /** Maximum of total bytes of the Radio OMS (PROFILE B) telegram. */
    private static final int MAXLENGTH_RADIO_PROFILE_B = 151;

    //#--------------------------------------------------
    //# constants
    //#--------------------------------------------------

    private static final Logger LOG = LoggerFactory.getLogger(ContextCommunicationMobileTelegramLength.class);

    //#--------------------------------------------------
    //# variables
    //#--------------------------------------------------

    @Annotations.DeviceInject
    private IDeviceModel deviceModel;
    @Annotations.DeviceInject
    private IRamData ramData;
    @Annotations.DeviceInject
    private IHydrusVariant variant;

    /**
     * Refreshed from HFMCH0OMF by getValue; it adds the 2 CRC bytes and is also needed for the AES
     * Profile B surcharge.
     */
    private boolean isRadioOM = false;
    /**
     * True only when UVRAMTM0 is 0xe1; it makes getRawValue return the bare record sum.
     */
    private boolean isRadioPrios = false;

    //#--------------------------------------------------
    //# getter
    //#--------------------------------------------------

    @Annotations.RawGetter(EnumParameters.COMMUNICATION_MOBILE_TELEGRAM_LENGTH)
    public Long getRawValue()
    {
        // parse telegram definition
        final List<SelectableDataRecord> contents = new ArrayList<>();
        try
        {
            // Reads the mobile definition with selector 2. A ParameterValidationException is
            // logged and leaves the list empty, so the result is 0.
            contents.addAll(CommunicationTelegramContentsEnumeration.parseTelegramDefinition(this.ramData.getUVRAMTM(), 2));
        }
        catch (final ParameterValidationException e)
        {
            LOG.error(e.getMessage(), e);
        }

        // calculate bytes before encoding
        int value = 0;
        for (final SelectableDataRecord content : contents)
        {
            if (content.equals(SelectableDataRecordsList.ADDRESS_OWNERSHIPNUMBER))
            {
                // Ownership-number records cost the length stored in OWSNMPIDL plus 4 bytes; all
                // other records use their enumeration length for the current volume unit and rate.
                value += this.ramData.getOWSNMPIDL().getTypeC().intValue() + 4;
            }
            else
            {
                value += CommunicationTelegramContentsEnumeration.findByDataRecord(content).getLength(this.ramData.getVOLUNIT(), this.ramData.getRATEDEF());
            }
        }

        // Framing is skipped for a zero sum and for PRIOS telegrams.
        if (value > 0 && !this.isRadioPrios)
        {
            // add CRC-data
            if (this.isRadioOM)
            {
                value = value + 2;
            }

            // check for value up to next addable block (16 byte)
            int blocks = value / 16;
            // Example: a sum of 17 without OM gives 2 blocks, so 32, then 47. The per-block step
            // adds ((47 - 11) / 16 + 2) * 2 = 8, giving 55.
            if (value % 16 != 0)
            {
                blocks++;
            }

            value = blocks * 16;

            // 1. block: check byte + 14 data bytes
            value = value + 15;

            // The 21 AES bytes apply only when OM is set, the variant is Hydrus 1 firmware 1.3,
            // and HFMOMSPROFB is 1.
            if (this.isRadioOM && this.variant.isHydrus1Fw13()
                && (this.ramData.getHFMOMSPROFB().getTypeC(false).intValue() == 1))
            {
                // for AES160-Pr.B
                value = value + 21;
            }

            // two bytes for each block
            value = value + (((value - (16 - 5)) / 16) + 2) * 2;
        }

        return (long) value;
    }

    @Annotations.ParameterGetter(EnumParameters.COMMUNICATION_MOBILE_TELEGRAM_LENGTH)
    public IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value)
    {
        if ((this.ramData.getMETERTYPE().getTypeC(false).intValue() & 0x01) > 0 || (this.ramData.getMETERTYPE().getTypeC(false).intValue() & 0x02) > 0)
        {
            // Reset on every call, so a previous 0xe1 value does not persist once UVRAMTM0
            // changes.
            this.isRadioPrios = false;
            if (this.ramData.getUVRAMTM0().getTypeC(false).intValue() == 0xe1)
            {
                this.isRadioPrios = true;
            }
            this.isRadioOM = this.ramData.getHFMCH0OMF().getTypeD();

            value.setMandatory(false);
            value.setValid(true);
            value.setUnit(AdvUnits.BYTE);

            // Must run after both flags are set, because getRawValue reads the fields rather than
            // RAM.
            final Long rawValue = this.getRawValue();
            value.setValue(rawValue);
            value.setActive(true);

            // Grouped so that both profile checks apply only to firmware 1.3: profile byte 0
            // allows 146 bytes and 1 allows 151. Other variants allow 146, and firmware 1.3 with
            // any other profile byte is never too long.
            if ((this.variant.isHydrus1Fw13()
                && ((this.ramData.getHFMOMSPROFB().getTypeC(false).intValue() == 0 && rawValue > MAXLENGTH_RADIO_PROFILE_A)
                /* AES Profile B? */|| (this.ramData.getHFMOMSPROFB().getTypeC(false).intValue() == 1 && rawValue > MAXLENGTH_RADIO_PROFILE_B)))
                /* Hydrus 1 ohne fw 1.3 */|| (!this.variant.isHydrus1Fw13() && rawValue > MAXLENGTH_RADIO_PROFILE_A))
            {
                value.setValid(false);
                value.setErrorMessage(EnumParameterErrorMessage.VALUE_TELEGRAM_TOO_LONG);
            }
            else if (rawValue < 1)
            {
                value.setValid(false);
                // A raw value below 1 (empty definition or parse failure) is reported with
                // VALUE_EMPTY.
                value.setErrorMessage(EnumParameterErrorMessage.VALUE_EMPTY);
            }
        }
        else
        {
            value.setActive(false);
        }
        return value;
    }
}
