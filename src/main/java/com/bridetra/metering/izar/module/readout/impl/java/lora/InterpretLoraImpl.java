/*
 * Interprets a LoRa RawMessage into reading data, after a license check when the object is built.
 * Every public entry point leads into the static interpret method. That method builds a LoRa frame
 * description, gets the device EUI from the message end point and looks up the manufacturer by
 * that EUI. Only when a manufacturer is found does it hand off to LoraInterpretPluginManager:
 * interpretStatus for head-only requests, interpretData when user data is to be parsed. The
 * manufacturer code written here is the key that manager uses to pick a device plug-in, so the
 * lookup must come before the hand-off.
 */
package com.bridetra.metering.izar.module.readout.impl.java.lora;

import com.bridetra.metering.izar.license.api.LicenseService;
import com.bridetra.metering.izar.module.common.api.v1r0.EnumTelegramType;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.internal.readout.bean.FrameDescLora;
import com.bridetra.metering.izar.module.internal.readout.bean.ReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EUI64;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumEncryptionStatus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumParsingLevel;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.IzarEui64;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescLora;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretLora;
import com.bridetra.metering.izar.module.readout.impl.ReadoutDecryptImplV1R0;
import com.bridetra.metering.izar.system.data.device.entity.Manufacturer;
import com.bridetra.metering.izar.system.data.ieee.IeeeOuiUtils;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * default implementation for {@link IInterpretLora}.
 */
public final class InterpretLoraImpl implements IInterpretLora {

    private static final Logger LOG = LoggerFactory.getLogger(InterpretLoraImpl.class);

    /**
     * Constructor checks license status.
     */
    public InterpretLoraImpl() {
        // The check runs on every construction; an invalid license makes the constructor throw
        // IllegalStateException, so no instance exists to interpret anything.
        if (!LicenseService.getInstance().validate()) {
            throw new IllegalStateException("Invalid license");
        }
    }

    @Override
    public AbstractReadingData<AbstractFrameDescLora, ISemanticValue> interpretHead(RawMessage message) {
        // Head-only: no decryption service is passed, and the result goes no further than status
        // and device description.
        return interpret(message, false, null);
    }

    @Override
    public AbstractReadingData<AbstractFrameDescLora, ISemanticValue> interpretHead(byte[] bytes) {
        // Wraps the bytes in a RawMessage and takes the same head-only path as the overload above.
        return interpret(new RawMessage(bytes, 0L), false, null);
    }

    @Override
    public AbstractReadingData<AbstractFrameDescLora, ISemanticValue> interpretFull(RawMessage message, List<byte[]> keyList, IInterpretCallable... callables) {
        List<byte[]> keys = keyList;
        
        // The same key list is handed to both constructor parameters of ReadoutDecryptImplV1R0.
        return interpret(message, true, new ReadoutDecryptImplV1R0(keys, keys), callables);
    }

    @Override
    public AbstractReadingData<AbstractFrameDescLora, ISemanticValue> interpretFull(RawMessage message, IReadoutDecryptSPI spi, IInterpretCallable... callables) {
        return interpret(message, true, spi, callables);
    }

    @Override
    public AbstractReadingData<AbstractFrameDescLora, ISemanticValue> interpretFull(RawMessage message, IInterpretCallable... callables) {
        // Full parse without a decryption service; null is passed on as the spi.
        return interpret(message, true, null, callables);
    }

    /**
     * Interpret {@code rawMessage}.
     * 
     * @param message
     *            to interpret.
     * @param parseUserData
     *            also parse user data?
     * @param spi
     *            decryption API.
     * @param callables
     *            callbacks.
     * @return {@link AbstractReadingData}.
     */
    private static AbstractReadingData<AbstractFrameDescLora, ISemanticValue> interpret(RawMessage message, boolean parseUserData, IReadoutDecryptSPI spi,
            IInterpretCallable... callables) {
        RawMessage rawMessage = message;
        IReadoutDecryptSPI decryptService = spi;
        IInterpretCallable[] callbacks = callables;
        // The result starts at HEAD_ONLY with a LORA frame marked partially encrypted; if no EUI
        // or no manufacturer is found, it is returned in exactly this state.
        ReadingData<AbstractFrameDescLora, ISemanticValue> result = new ReadingData<>(rawMessage);

        FrameDescLora frameDesc = new FrameDescLora();
        frameDesc.setFrameType(EnumTelegramType.LORA);
        frameDesc.setEncryptionStatus(EnumEncryptionStatus.PARTIAL_ENCRYPTED);
        result.setFrameDescription(frameDesc);
        result.setFrameParsingLevel(EnumParsingLevel.HEAD_ONLY);

        Identifiable endPoint = rawMessage.getEndPoint();
        EUI64 eui = null;
        // Both checks run in order, so an end point that is itself an EUI64 overrides the value
        // taken from an IzarEui64; any other end point type, or null, leaves eui null.
        if (endPoint instanceof IzarEui64) {
            eui = ((IzarEui64) endPoint).getEui64();
        }
        if (endPoint instanceof EUI64) {
            eui = (EUI64) endPoint;
        }

        // no EUI means no device info.
        if (eui != null) {
            frameDesc.setDevEui(eui);
            Manufacturer manufacturer = IeeeOuiUtils.INSTANCE.getManufacturer(eui);

            // Without a manufacturer the dev EUI is still set, but no plug-in manager is called
            // and the level stays HEAD_ONLY.
            if (manufacturer == null) {
                LOG.debug("No valid manufacturer found");
            } else {

                String manufacturerCode = manufacturer.getCode();
                // The prefix size equals the code length, so a six-character code sets a prefix
                // size of 6 on the EUI.
                eui.setManufacturerPrefixSize(manufacturerCode.length());
                frameDesc.setManufacturerCode(manufacturerCode);
                frameDesc.setManufacturerName(manufacturer.getName());

                if (parseUserData) {
                    // The level is raised before the call whether or not a plug-in matches; the
                    // boolean that interpretData returns is not used here.
                    result.setFrameParsingLevel(EnumParsingLevel.FULL_CLEARTEXT);
                    LoraInterpretPluginManager.INSTANCE.interpretData(result, rawMessage.getRawFrame(), decryptService, callbacks);
                } else {

                    // The head-only path passes no decryption service, only the raw frame and
                    // callbacks.
                    LoraInterpretPluginManager.INSTANCE.interpretStatus(result, rawMessage.getRawFrame(), callbacks);
                }
            }
        }

        return result;
    }
}
