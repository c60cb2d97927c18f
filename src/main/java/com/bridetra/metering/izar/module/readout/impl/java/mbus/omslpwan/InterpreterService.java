/*
 * Serves as the license-guarded entry point for OMS LPWAN interpretation. The single shared
 * instance checks the license once, while it is built, and caches whether head or full
 * interpretation is allowed. interpretHead and interpretFull handle a null message themselves and
 * otherwise delegate to interpret. interpret builds the ReadingData and its frame description,
 * applies the protocol layer from message metadata, runs InterpreterOmsLpwan and flags install
 * frames. interpretHead never parses content, while interpretFull always does and also sets a
 * parsing level when the frame type stays unknown.
 */
package com.bridetra.metering.izar.module.readout.impl.java.mbus.omslpwan;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.license.api.LicenseService;
import com.bridetra.metering.izar.module.common.api.v1r0.EnumTelegramType;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumProtocolLayer;
import com.bridetra.metering.izar.module.internal.readout.bean.FrameDescOmsLpwan;
import com.bridetra.metering.izar.module.internal.readout.bean.ReadingData;
import com.bridetra.metering.izar.module.internal.readout.mbus.InterpretationException;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumParsingLevel;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescOmsLpwan;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class InterpreterService
{

    private static final Logger LOG = LoggerFactory.getLogger(InterpreterService.class.getName());

    public static final InterpreterService INSTANCE = new InterpreterService();

    /**
     * Set once while INSTANCE is built, so a license change after that is not seen.
     */
    private final boolean hasFeatureInterpretHead;
    private final boolean hasFeatureInterpretFull;

    {
        // Runs once, as part of creating INSTANCE; validate() is called before the two features
        // are read.
        LicenseService licInstance = LicenseService.getInstance();

        licInstance.validate();
        hasFeatureInterpretHead = licInstance.hasFeature(Feature.INTERPRET_HEAD);
        hasFeatureInterpretFull = licInstance.hasFeature(Feature.INTERPRET_OMS);
    }

    private InterpreterService()
    {
    }

    /**
     * Header-only path with no content parsing, no decrypt service and no callbacks. A null
     * message yields a ReadingData carrying the format error flag and UNKNOWN type and layer;
     * otherwise the result is null when no interpretation feature is licensed.
     */
    public ReadingData<AbstractFrameDescOmsLpwan, ISemanticValue> interpretHead(final RawMessage message)
    {
        ReadingData<AbstractFrameDescOmsLpwan, ISemanticValue> modifyableReadingData;

        // And now interpret the telegram bytes
        if (message == null)
        {
            modifyableReadingData = new ReadingData<>();
            // We can not interpret a null message; so make this an error
            modifyableReadingData.setFrameFormatError(true);
            final AbstractFrameDescOmsLpwan frameDesc = new FrameDescOmsLpwan();
            frameDesc.setFrameType(EnumTelegramType.UNKNOWN);
            frameDesc.setProtocolLayer(EnumProtocolLayer.UNKNOWN);
            modifyableReadingData.setFrameDescription(frameDesc);
        }
        else
        {
            modifyableReadingData = this.interpret(message, false, null);
        }

        return modifyableReadingData;
    }

    /**
     * <p>
     * Interpret for OMS LPWAN data.
     * </p>
     *
     * @param message see {@link RawMessage}
     * @param parseContent If frame's content should be parsed.
     * @param decryptService    see {@link IReadoutDecryptSPI}
     * @param interpretCallbacks Callback used during interpretation. Can be used to attach information to the data.
     *
     * @return the output of the parsing, or <code>null</code> if no interpretation feature is licensed
     */
    public ReadingData<AbstractFrameDescOmsLpwan, ISemanticValue> interpret(final RawMessage message, final boolean parseContent,
            final IReadoutDecryptSPI decryptService, final IInterpretCallable... interpretCallbacks)
    {
        // Left null when neither feature is licensed; the public wrappers pass that null on.
        final ReadingData<AbstractFrameDescOmsLpwan, ISemanticValue> modifyableReadingData;

        // Check and verify if an interpretation feature has been activated via the license
        if (!hasFeatureInterpretHead && !hasFeatureInterpretFull)
        {
            modifyableReadingData = null;
        }
        else
        {

            // message is dereferenced without a check; both wrappers filter out null before
            // calling.
            final byte[] bytes = message.getRawFrame();

            // Create the tree root node = Reading Data with Frame Description as child node 
            modifyableReadingData = new ReadingData<>();

            modifyableReadingData.setRawMessage(message);

            // set Frame Description with Type UNKNOWN
            final AbstractFrameDescOmsLpwan frameDesc = new FrameDescOmsLpwan();
            frameDesc.setFrameType(EnumTelegramType.UNKNOWN);

            // The metadata key is the enum's simple class name. Enum.valueOf throws
            // IllegalArgumentException for text that names no constant, and this method does not
            // catch it; missing or empty metadata leaves the layer unset.
            final String metaDataProtocolLayer = message.getMetaData(EnumProtocolLayer.class.getSimpleName());
            if (StringUtils.isNotEmpty(metaDataProtocolLayer))
            {
                frameDesc.setProtocolLayer(EnumProtocolLayer.valueOf(metaDataProtocolLayer));
            }
            modifyableReadingData.setFrameDescription(frameDesc);

            // And now interpret the telegram bytes
            if (bytes == null || bytes.length <= 10)
            {
                // Frames of 10 bytes or fewer are flagged without parsing. Frames of 11 to 14
                // bytes go on, and InterpreterOmsLpwan returns a null frame for them without
                // setting this flag.
                modifyableReadingData.setFrameFormatError(true);
            }
            else
            {
                try
                {
                    InterpreterOmsLpwan.INSTANCE.interpret(bytes, modifyableReadingData, parseContent, decryptService,
                            interpretCallbacks);
                }
                catch (final InterpretationException exception)
                {
                    // Only logged at debug; the partly filled ReadingData is still returned, with
                    // no error flag set here.
                    LOG.debug(exception.getMessage(), exception);
                }
            }

            // 0x46 = SND-IR marks an installation frame
            frameDesc.setInstallFrame(frameDesc.getCField() == 0x46);
        }

        return modifyableReadingData;
    }

    /**
     * <p>
     * Interpret for OMS LPWAN data.
     * </p>
     *
     * @param message see {@link RawMessage}
     * @param decryptService    see {@link IReadoutDecryptSPI}
     * @param interpretCallbacks Callback used during interpretation. Can be used to attach information to the data.
     *
     * @return the output of the parsing
     */
    public ReadingData<AbstractFrameDescOmsLpwan, ISemanticValue> interpretFull(final RawMessage message,
            final IReadoutDecryptSPI decryptService, final IInterpretCallable... interpretCallbacks)
    {
        ReadingData<AbstractFrameDescOmsLpwan, ISemanticValue> modifyableReadingData;

        // And now interpret the telegram bytes
        if (message == null)
        {
            modifyableReadingData = new ReadingData<>();
            // We can not interpret a null message. Just make this an error
            modifyableReadingData.setFrameFormatError(true);
            final AbstractFrameDescOmsLpwan frameDesc = new FrameDescOmsLpwan();
            frameDesc.setFrameType(EnumTelegramType.UNKNOWN);
            frameDesc.setProtocolLayer(EnumProtocolLayer.UNKNOWN);
            modifyableReadingData.setFrameDescription(frameDesc);
        }
        else
        {
            // Always parses content; the result can be null when nothing is licensed, hence the
            // null check below.
            modifyableReadingData = this.interpret(message, true, decryptService, interpretCallbacks);
            if ((modifyableReadingData != null) && (modifyableReadingData.getFrameDescription().getFrameType() == EnumTelegramType.UNKNOWN))
            {
                // Reached when the frame type is still the UNKNOWN that interpret set before
                // interpretation.
                modifyableReadingData.setFrameParsingLevel(EnumParsingLevel.HEAD_NOKEY);
            }
        }

        return modifyableReadingData;

    }
}
