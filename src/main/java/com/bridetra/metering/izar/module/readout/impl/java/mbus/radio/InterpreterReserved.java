package com.bridetra.metering.izar.module.readout.impl.java.mbus.radio;

import com.bridetra.metering.izar.module.common.api.v1r0.EnumTelegramType;
import com.bridetra.metering.izar.module.internal.readout.bean.ReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumFrameContentType;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumParsingLevel;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBusRadio;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.module.readout.impl.java.mbus.MBusInterpretPluginManager;
import com.bridetra.metering.izar.module.readout.impl.java.mbus.utils.AddressHelper;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Interpreter für Frames mit Capsuletypen, die (aktuell) unbekannt sind, z.B. reservierte.
 */
public final class InterpreterReserved
{

    /** Einziges Instanzobjekt dieses Singletons. */
    public static final InterpreterReserved INSTANCE = new InterpreterReserved();

    /**
     * Private Konstruktor des Singletons.
     */
    private InterpreterReserved()
    {
    }

    /**
     * Interpretiert die Daten der Payload bei einem unbekannten Verpackungsformat.
     * 
     * @param telegram         Telegramm
     * @param data             Daten
     * @param parseContent     {@code true}, wenn versucht werden soll, den Inhalt weiter zu parsen
     * @param readoutDecrypt   Verschlüsselungsdienst
     * @param interpretCallable Callback nach Interpretationslauf
     */
    public void interpret(byte[] telegram,
            ReadingData<AbstractFrameDescMBusRadio, ISemanticValue> data,
            boolean parseContent,
            IReadoutDecryptSPI readoutDecrypt,
            IInterpretCallable... interpretCallable)
    {
        // Frame type and content type are fixed here for every reserved capsule, whatever the
        // payload turns out to be.
        AbstractFrameDescMBusRadio frameDesc = data.getFrameDescription();
        frameDesc.setTelegramContentType(EnumFrameContentType.STANDARD);
        frameDesc.setFrameType(EnumTelegramType.MAN_SPECIAL);
        AddressHelper.parseOmsAddress(frameDesc);
        // StringUtils.substring returns at most 8 characters (UID positions 8 to 15) and does not
        // throw on a null or short UID. A UID of 12 characters yields 4.
        frameDesc.setMeterDeviceNumber(StringUtils.substring(frameDesc.getMeterId().getUid(), 8, 16));

        if (parseContent)
        {
            // The plugin gets the whole telegram from offset 0. The parsing level then depends
            // only on whether a plugin reports success.
            boolean hasSuccess = MBusInterpretPluginManager.INSTANCE.interpretDataOnlyWithPlugin(data, telegram, 0,
                    readoutDecrypt, interpretCallable);
            if (hasSuccess)
            {
                // wenn erfolgreich
                data.setFrameParsingLevel(EnumParsingLevel.FULL_CIPHERED);
            }
            else
            {
                // A failed plugin run still keeps the header fields set above. Only the parsing
                // level records that the content could not be read.
                data.setFrameParsingLevel(EnumParsingLevel.HEAD_NOKEY);
            }
        }
        else
        {
            // Without content parsing only the status is interpreted, so the level is HEAD_ONLY.
            MBusInterpretPluginManager.INSTANCE.interpretStatus(data, interpretCallable);
            data.setFrameParsingLevel(EnumParsingLevel.HEAD_ONLY);
        }
    }
}
