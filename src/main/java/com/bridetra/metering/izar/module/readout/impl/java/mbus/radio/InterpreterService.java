/*
 * Turns one raw wireless M-Bus frame into a ReadingData whose frame description carries the header
 * fields, and routes the payload to a format-specific interpreter. interpret does the work: it
 * reads the L-field, infers CRC mode and frame format from the telegram length, strips the CRC
 * bytes, reads C, M, A and CI fields at fixed offsets, then picks an interpreter by CI value.
 * interpretHead and interpretFull are null-tolerant entry points that call interpret with content
 * parsing off or on. License flags are fixed when the singleton is built, and winCeCiFieldMode
 * changes the 0x9F routing for every caller of INSTANCE.
 */
package com.bridetra.metering.izar.module.readout.impl.java.mbus.radio;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.license.api.LicenseService;
import com.bridetra.metering.izar.module.common.api.v1r0.EnumCrcMode;
import com.bridetra.metering.izar.module.common.api.v1r0.EnumFrameFormat;
import com.bridetra.metering.izar.module.common.api.v1r0.EnumTelegramType;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumProtocolLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.Manufacturer;
import com.bridetra.metering.izar.module.internal.readout.bean.FrameDescMBusRadio;
import com.bridetra.metering.izar.module.internal.readout.bean.ReadingData;
import com.bridetra.metering.izar.module.internal.readout.mbus.InterpretationException;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumParsingLevel;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBusRadio;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.module.readout.impl.java.mbus.MBusInterpretPluginManager;
import com.bridetra.metering.izar.system.data.provider.IzarSystemDefinitionProvider;

import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Interpreter Service für die Parsingmodi {@link EnumParsingLevel#HEAD_ONLY},
 * {@link EnumParsingLevel#HEAD_NOKEY} und {@link EnumParsingLevel#FULL_CIPHERED}.
 */
public final class InterpreterService
{
    private static final Logger LOG = LoggerFactory.getLogger(InterpreterService.class.getName());

    public static final MBusInterpretPluginManager.DefaultMBusStatusInterpreter STATUS_INTERPRET = new MBusInterpretPluginManager.DefaultMBusStatusInterpreter();

    /** Liste der gültigen C-Feld Bitmuster. */
    public static final java.util.Set<Integer> ALLOWED_CFIELD = new HashSet<>();
    /**
     * Static initialisers run in text order, so this set is filled before INSTANCE is built.
     * interpret masks the C byte to 0..255 before the lookup. A C-field outside the set leaves the
     * header fields set but runs no interpreter and sets the frame format error.
     */
    static
    {
        ALLOWED_CFIELD.add(0x44);
        ALLOWED_CFIELD.add(0x46);
        ALLOWED_CFIELD.add(0x47);
        ALLOWED_CFIELD.add(0x48);
        ALLOWED_CFIELD.add(0x00);
        ALLOWED_CFIELD.add(0x10);
        ALLOWED_CFIELD.add(0x20);
        ALLOWED_CFIELD.add(0x30);
        ALLOWED_CFIELD.add(0x01);
        ALLOWED_CFIELD.add(0x11);
        ALLOWED_CFIELD.add(0x21);
        ALLOWED_CFIELD.add(0x31);
        ALLOWED_CFIELD.add(0x08);
        ALLOWED_CFIELD.add(0x18);
        ALLOWED_CFIELD.add(0x28);
        ALLOWED_CFIELD.add(0x38);
        ALLOWED_CFIELD.add(0x54);
    }

    /** Einziges Instanzobjekt dieses Singletons. */
    public static final InterpreterService INSTANCE = new InterpreterService();

    // CI 0x9F wird bei gesetztem Flag als PRIOS interpretiert
    private boolean winCeCiFieldMode;

    /** Tempflag ob Interpret_Head Feature aktiv ist. */
    private final boolean hasFeatureInterpretHead;
    /** Tempflag ob eines der Features Interpret_OMS, Interpret_PRIOS, Interpret_PRIOS_SCR oder Interpret_RealData aktiv ist. */
    private final boolean hasFeatureInterpretFull;

    /**
     * Shared by all callers of INSTANCE: from the next interpret call on, CI 0x9F frames go to
     * InterpreterPrios when true and to InterpreterOpenMetering when false.
     */
    public void setWinCeCiFieldMode(boolean winCeCiFieldMode)
    {
        this.winCeCiFieldMode = winCeCiFieldMode;
    }

    /**
     * Private Konstruktor des Singletons.
     */
    private InterpreterService()
    {
        // Runs once, while INSTANCE is created in static init. The two flags are final, so a
        // license change after that has no effect on this service.
        LicenseService lic = LicenseService.getInstance();
        lic.validate();
        hasFeatureInterpretHead = lic.hasFeature(Feature.INTERPRET_HEAD);
        // Any one of these four features sets the full flag. interpret only needs the head flag or
        // the full flag; it does not tell them apart.
        hasFeatureInterpretFull = lic.hasFeature(Feature.INTERPRET_OMS) || lic.hasFeature(Feature.INTERPRET_PRIOS) ||
                lic.hasFeature(Feature.INTERPRET_PRIOS_SCR) || lic.hasFeature(Feature.INTERPRET_REALDATA);
    }

    /**
     * Interpretiert die Daten eines Frames, so dass im wesentlichen das
     * {@link ReadingData} einen vollständig gesetzten {@link AbstractFrameDescMBusRadio} enthält,
     * der Payload aber nicht interpretiert wird.
     *
     * @param frame
     *         zu interpretierendes Frame
     * @return ReadingData mit alles außerhalb der User Data
     */
    public ReadingData<AbstractFrameDescMBusRadio, ISemanticValue> interpretHead(RawMessage frame)
    {
        ReadingData<AbstractFrameDescMBusRadio, ISemanticValue> data;
        // interpret would dereference a null message, so a placeholder result is built here
        // instead: frame format error set, frame type and protocol layer UNKNOWN, and no raw
        // message attached.
        if (frame == null)
        {
            data = new ReadingData<>();
            data.setFrameFormatError(true);
            AbstractFrameDescMBusRadio frameDesc = new FrameDescMBusRadio();
            frameDesc.setFrameType(EnumTelegramType.UNKNOWN);
            frameDesc.setProtocolLayer(EnumProtocolLayer.UNKNOWN);
            data.setFrameDescription(frameDesc);
        }
        else
        {
            // Content parsing is off, no decrypt service is given and the callable varargs array
            // is empty. The result is null when neither license flag is set.
            data = interpret(frame, false, null);
        }
        return data;
    }

    /**
     * Bestimmt CRC-Modus und Frameformat anhand des L-Felds und der Telegrammlänge
     * und setzt beides in der Frame Description.
     *
     * @param frameDesc
     * @param frame
     * @param crcMode
     * @param frameFormat
     * */
    private static void detectCrcAndFrameFormat(AbstractFrameDescMBusRadio frameDesc, RawMessage frame,
            EnumCrcMode crcMode, EnumFrameFormat frameFormat)
    {
        byte[] telegram = frame.getRawFrame();
        // The length is taken modulo 256 to match the single-byte L-field; a 300-byte array counts
        // as 44.
        int srcLen = telegram.length & 0xFF;
        // In format A, L excludes itself and all CRC pairs: 10 bytes plus 2 CRC, then up to 16
        // bytes plus 2 CRC per block. The binary & binds after the subtractions, so the whole
        // result is masked. Example: 37 bytes (10+2, 16+2, 5+2) gives (37-12+17)/18+1 = 3 pairs, so
        // 37-6-1 = 30.
        int frameLengthFormatAWithCrc = srcLen - ((srcLen - 12 + 17) / 18 + 1) * 2 - 1 & 0xFF;
        // Format B with CRC: L counts every byte after itself, CRC bytes included, so it is the
        // length minus one; a 31-byte telegram expects L = 30.
        int frameLengthFormatBWithCrc = (srcLen - 1) & 0xFF;
        // Format A without CRC uses the same formula as B with CRC, because no CRC bytes are left
        // to subtract.
        int frameLengthFormatAWithOutCrc = (srcLen - 1) & 0xFF;
        // Format B without CRC: L still counts the two final CRC bytes that were already removed,
        // so a 20-byte telegram expects L = 21.
        int frameLengthFormatBWithOutCrc = (srcLen + 2 - 1) & 0xFF;

        // Unsigned L-field from the first byte. Callers must pass a non-empty telegram; interpret
        // only calls this for more than 10 bytes.
        int lengthFrame = telegram[0] & 0xFF;

        // A CRC mode or frame format given on the message limits which formula is tested. A
        // mismatch sets both to UNKNOWN, and removeCrc then leaves the telegram as it is.
        switch (crcMode)
        {
            case WITH:
                switch (frameFormat)
                {
                    case A:
                        if (frameLengthFormatAWithCrc == lengthFrame)
                        {
                            frameDesc.setCrc(EnumCrcMode.WITH);
                            frameDesc.setFrameFormat(EnumFrameFormat.A);
                        }
                        else
                        {
                            frameDesc.setCrc(EnumCrcMode.UNKNOWN);
                            frameDesc.setFrameFormat(EnumFrameFormat.UNKNOWN);
                        }
                        break;
                    case B:
                        if (frameLengthFormatBWithCrc == lengthFrame)
                        {
                            frameDesc.setCrc(EnumCrcMode.WITH);
                            frameDesc.setFrameFormat(EnumFrameFormat.B);
                        }
                        else
                        {
                            frameDesc.setCrc(EnumCrcMode.UNKNOWN);
                            frameDesc.setFrameFormat(EnumFrameFormat.UNKNOWN);
                        }
                        break;
                    // Frame format not given but CRC present: format A is tried before format B.
                    default:
                        if (frameLengthFormatAWithCrc == lengthFrame)
                        {
                            frameDesc.setCrc(EnumCrcMode.WITH);
                            frameDesc.setFrameFormat(EnumFrameFormat.A);
                        }
                        else if (frameLengthFormatBWithCrc == lengthFrame)
                        {
                            frameDesc.setCrc(EnumCrcMode.WITH);
                            frameDesc.setFrameFormat(EnumFrameFormat.B);
                        }
                        else
                        {
                            frameDesc.setCrc(EnumCrcMode.UNKNOWN);
                            frameDesc.setFrameFormat(EnumFrameFormat.UNKNOWN);
                        }
                        break;
                }
                break;
            case WITHOUT:
                switch (frameFormat)
                {
                    case A:
                        if (frameLengthFormatAWithOutCrc == lengthFrame)
                        {
                            frameDesc.setCrc(EnumCrcMode.WITHOUT);
                            frameDesc.setFrameFormat(EnumFrameFormat.A);
                        }
                        else
                        {
                            frameDesc.setCrc(EnumCrcMode.UNKNOWN);
                            frameDesc.setFrameFormat(EnumFrameFormat.UNKNOWN);
                        }
                        break;
                    case B:
                        if (frameLengthFormatBWithOutCrc == lengthFrame)
                        {
                            frameDesc.setCrc(EnumCrcMode.WITHOUT);
                            frameDesc.setFrameFormat(EnumFrameFormat.B);
                        }
                        else
                        {
                            frameDesc.setCrc(EnumCrcMode.UNKNOWN);
                            frameDesc.setFrameFormat(EnumFrameFormat.UNKNOWN);
                        }
                        break;
                    default:
                        if (frameLengthFormatAWithOutCrc == lengthFrame)
                        {
                            frameDesc.setCrc(EnumCrcMode.WITHOUT);
                            frameDesc.setFrameFormat(EnumFrameFormat.A);
                        }
                        else if (frameLengthFormatBWithOutCrc == lengthFrame)
                        {
                            frameDesc.setCrc(EnumCrcMode.WITHOUT);
                            frameDesc.setFrameFormat(EnumFrameFormat.B);
                        }
                        else
                        {
                            frameDesc.setCrc(EnumCrcMode.UNKNOWN);
                            frameDesc.setFrameFormat(EnumFrameFormat.UNKNOWN);
                        }
                        break;
                }
                break;
            // Nothing given: the tests run in the order A with CRC, B without, A without, B with.
            // A without CRC and B with CRC both use length minus one, so a match there is reported
            // as A without CRC. A 37-byte telegram with L = 30 matches the first test and gives A
            // with CRC.
            default:
                if (frameLengthFormatAWithCrc == lengthFrame)
                {
                    frameDesc.setCrc(EnumCrcMode.WITH);
                    frameDesc.setFrameFormat(EnumFrameFormat.A);
                }
                else if (frameLengthFormatBWithOutCrc == lengthFrame)
                {
                    frameDesc.setCrc(EnumCrcMode.WITHOUT);
                    frameDesc.setFrameFormat(EnumFrameFormat.B);
                }
                else if (frameLengthFormatAWithOutCrc == lengthFrame)
                {
                    frameDesc.setCrc(EnumCrcMode.WITHOUT);
                    frameDesc.setFrameFormat(EnumFrameFormat.A);
                }
                else if (frameLengthFormatBWithCrc == lengthFrame)
                {
                    frameDesc.setCrc(EnumCrcMode.WITH);
                    frameDesc.setFrameFormat(EnumFrameFormat.B);
                }
                else
                {
                    frameDesc.setCrc(EnumCrcMode.UNKNOWN);
                    frameDesc.setFrameFormat(EnumFrameFormat.UNKNOWN);
                }
                break;
        }

    }

    /**
     * Interpretiert die Daten eines Frames weitestgehend. Je nach CI-Feld wird der passende
     * Interpreter verwendet.
     *
     * @param message
     *         die zu interpretierende Message
     * @param interpretContent
     *         wenn {@code true} wird auch versucht, soweit wie möglich die Daten zu interpretieren.
     * @param readoutDecryptSPI
     *         SPI interface für den Entschlüsselungsvorgang
     * @param interpretCallable
     *         optionale Callable Objects für den Interpretationslauf
     * @return ReadingData aufbereitete Information, oder {@code null} ohne passende Lizenz
     */
    public ReadingData<AbstractFrameDescMBusRadio, ISemanticValue> interpret(RawMessage message,
            boolean interpretContent,
            IReadoutDecryptSPI readoutDecryptSPI,
            IInterpretCallable... interpretCallable)
    {
        // Stays null when neither license flag is set; callers such as interpretFull check for
        // that.
        ReadingData<AbstractFrameDescMBusRadio, ISemanticValue> result = null;
        if (hasFeatureInterpretHead || hasFeatureInterpretFull)
        {
            byte[] telegram = message.getRawFrame();
            result = new ReadingData<>();
            result.setRawMessage(message);
            AbstractFrameDescMBusRadio frameDesc = new FrameDescMBusRadio();
            frameDesc.setFrameType(EnumTelegramType.UNKNOWN);
            // The protocol layer is set only from message metadata. Without metadata it keeps the
            // description's default, unlike the null-frame paths, which set UNKNOWN.
            setProtocolLayerIfAvailable(message, frameDesc);
            result.setFrameDescription(frameDesc);
            // More than 10 bytes are needed so that index 10, the CI field, exists. A null or
            // shorter telegram yields a result with only the raw message, frame type UNKNOWN and
            // the format error.
            if ((telegram != null) && (telegram.length > 10))
            {

                byte flen = telegram[0];
                // Stored before detection because removeCrc reads the L-field back from the frame
                // description, not from the array.
                frameDesc.setLField(flen);
                // Must come before removeCrc, which chooses what to strip from the CRC mode and
                // frame format set here.
                detectCrcAndFrameFormat(frameDesc, message, message.getCrcMode(), message.getFrameFormat());
                // From here on, every offset refers to the CRC-free telegram. For modes other than
                // WITH this is the same array.
                telegram = removeCrc(telegram, frameDesc);

                byte cField = telegram[1];
                frameDesc.setCField(cField);
                // Two manufacturer bytes at offsets 2 and 3, followed by six address bytes at
                // offsets 4 to 9, then the CI byte at offset 10.
                frameDesc.setMField(telegram, 2, 2);

                frameDesc.setAFieldSecondaryAddress(telegram, 4, 6);

                int ciField = telegram[10] & 0xFF;
                frameDesc.setCiField(telegram[10]);

                // The manufacturer code is read from the same offset-2 bytes stored as M-field;
                // the full name comes from the system definition lookup.
                String manuCode = Manufacturer.extractManufacturer(telegram, 2);
                frameDesc.setManufacturer(manuCode);
                frameDesc.setManufacturerName(
                        IzarSystemDefinitionProvider.INSTANCE.getFullManufacturerName(manuCode));
                // The header fields above are kept even when the C-field is rejected, so callers
                // still see address and manufacturer on error results.
                if (ALLOWED_CFIELD.contains(cField & 0xFF))
                {
                    try
                    {
                        // Dispatches on the unsigned CI byte. Only InterpreterOpenMetering and
                        // InterpreterReserved receive the callables; the other interpreters get
                        // only the telegram, result, parse flag and decrypt service.
                        switch (ciField)
                        {
                            case 0x71:
                                InterpreterRealData.INSTANCE.interpret(telegram, result, interpretContent, readoutDecryptSPI);
                                break;
                            case 0x7A:
                                // With 14 bytes or fewer, no interpreter runs and no error flag is
                                // set, so the result carries only the header fields.
                                if (telegram.length > 14)
                                {
                                    // Bit 0x10 of byte 14 picks the real-data interpreter, for
                                    // example 0x30 does and 0x20 does not; otherwise the frame
                                    // goes to open metering.
                                    if ((telegram[14] & 0x10) == 0x10)
                                    {
                                        InterpreterRealData.INSTANCE.interpret(telegram, result, interpretContent, readoutDecryptSPI);
                                    }
                                    else
                                    {
                                        InterpreterOpenMetering.INSTANCE.interpret(telegram, result, interpretContent, readoutDecryptSPI,
                                                interpretCallable);
                                    }
                                }
                                break;
                            // The only CI value whose routing depends on mutable singleton state.
                            case 0x9F:
                                if (winCeCiFieldMode)
                                {
                                    InterpreterPrios.INSTANCE.interpret(telegram, result, interpretContent, readoutDecryptSPI);
                                }
                                else
                                {
                                    InterpreterOpenMetering.INSTANCE.interpret(telegram, result, interpretContent, readoutDecryptSPI,
                                            interpretCallable);
                                }
                                break;
                            case 0xA0:
                            case 0xA1:
                            case 0xA2:
                            case 0xA3:
                            case 0xA4:
                            case 0xA5:
                            case 0xA6:
                            case 0xA7:
                                // isPrios, and isPriosSt and isMozart below, see the result after
                                // the C, M, A and CI fields have been set, so those fields are
                                // available to their checks.
                                if (InterpreterPrios.INSTANCE.isPrios(result))
                                {
                                    // Prios Frame -> eigener Prios-Interpreter
                                    InterpreterPrios.INSTANCE.interpret(telegram, result, interpretContent, readoutDecryptSPI);
                                }
                                else
                                {
                                    InterpreterReserved.INSTANCE.interpret(telegram, result, interpretContent, readoutDecryptSPI,
                                            interpretCallable);
                                }
                                break;
                            case 0xA8:
                            case 0xA9:
                            case 0xAA:
                            case 0xAB:
                            case 0xAC:
                            case 0xAD:
                            case 0xAE:
                            case 0xAF:
                            // These CI values always go to InterpreterReserved, which marks the
                            // frame as manufacturer special and decides the parsing level from the
                            // plugin outcome.
                            case 0xB4:
                            case 0xB5:
                            case 0xB6:
                            case 0xB7:
                                InterpreterReserved.INSTANCE.interpret(telegram, result, interpretContent, readoutDecryptSPI,
                                        interpretCallable);
                                break;
                            case 0xB0:
                                if (InterpreterPriosSt.INSTANCE.isPriosSt(result))
                                {
                                    InterpreterPriosSt.INSTANCE.interpret(telegram, result, interpretContent, readoutDecryptSPI);
                                }
                                else
                                {
                                    InterpreterReserved.INSTANCE.interpret(telegram, result, interpretContent, readoutDecryptSPI,
                                            interpretCallable);
                                }
                                break;
                            case 0xB1:
                                // For 0xB1, a frame that is not Mozart falls back to the PRIOS SCR
                                // interpreter, not to InterpreterReserved.
                                if (InterpreterMozart.INSTANCE.isMozart(result))
                                {
                                    InterpreterMozart.INSTANCE.interpret(telegram, result, interpretContent, readoutDecryptSPI);
                                }
                                else
                                {
                                    InterpreterPriosScr.INSTANCE.interpret(telegram, result, interpretContent, readoutDecryptSPI);
                                }
                                break;
                            case 0xB2:
                            case 0xB3:
                                InterpreterPriosScr.INSTANCE.interpret(telegram, result, interpretContent, readoutDecryptSPI);
                                break;
                            case 0xC3:
                            case 0xC4:
                            case 0xC5:
                                InterpreterOpenMetering.INSTANCE.interpret(telegram, result, interpretContent, readoutDecryptSPI,
                                        interpretCallable);
                                break;
                            // Any CI value not listed is treated like 0xC3 to 0xC5 and handed to
                            // open metering.
                            default:
                                InterpreterOpenMetering.INSTANCE.interpret(telegram, result, interpretContent, readoutDecryptSPI,
                                        interpretCallable);
                                break;
                        }
                    }
                    catch (InterpretationException ex)
                    {
                        // Only InterpretationException is caught, and it is logged at debug level.
                        // The result is returned with whatever the interpreter had set before the
                        // failure; other runtime exceptions reach the caller.
                        LOG.debug(ex.getMessage(), ex);
                    }
                }
                else
                {
                    // C-field rejected: the header fields stay set, but no payload interpreter
                    // runs.
                    result.setFrameFormatError(true);
                }
            }
            else
            {
                result.setFrameFormatError(true);
            }
            // Install-Frame-Flag setzen
            frameDesc.setInstallFrame(frameDesc.getCField() == 0x46);
        }
        // After the install flag is set from C-field 0x46 on every path that built a result,
        // including both error paths.
        return result;
    }

    /**
     * @param message
     *         Raw Frame
     * @param frameDesc
     *         Frame Description
     */
    private void setProtocolLayerIfAvailable(RawMessage message, AbstractFrameDescMBusRadio frameDesc)
    {
        // The metadata key is the simple class name of EnumProtocolLayer. A non-empty value must
        // match a constant name exactly, or Enum.valueOf throws IllegalArgumentException.
        String metaDataProtocolLayer = message.getMetaData(EnumProtocolLayer.class.getSimpleName());
        if(StringUtils.isNotEmpty(metaDataProtocolLayer))
        {
            frameDesc.setProtocolLayer(EnumProtocolLayer.valueOf(metaDataProtocolLayer));
        }
    }

    /**
     * Full interpretation with content parsing and decryption. A null message gets the same
     * placeholder as in interpretHead; otherwise interpret runs with content parsing on. The
     * result is null when no license feature is active.
     */
    public ReadingData<AbstractFrameDescMBusRadio, ISemanticValue> interpretFull(RawMessage rawMessage,
            IReadoutDecryptSPI readoutDecryptSPI,
            IInterpretCallable... interpretCallable)
    {
        ReadingData<AbstractFrameDescMBusRadio, ISemanticValue> data;
        if (rawMessage == null)
        {
            data = new ReadingData<>();
            data.setFrameFormatError(true);

            AbstractFrameDescMBusRadio frameDesc = new FrameDescMBusRadio();
            frameDesc.setFrameType(EnumTelegramType.UNKNOWN);
            frameDesc.setProtocolLayer(EnumProtocolLayer.UNKNOWN);
            data.setFrameDescription(frameDesc);
        }
        else
        {
            data = interpret(rawMessage, true, readoutDecryptSPI, interpretCallable);
            // A frame type still UNKNOWN after interpret, as after a short telegram or a rejected
            // C-field, is marked HEAD_NOKEY. The null check covers the unlicensed case.
            if ((data != null) && (data.getFrameDescription().getFrameType() == EnumTelegramType.UNKNOWN))
            {
                data.setFrameParsingLevel(EnumParsingLevel.HEAD_NOKEY);
            }
        }
        return data;
    }

    /**
     * Entfernt CRC Checksummen aus M-Bus Frames. Bei Format A werden nach einem ersten Block von 10 Byte
     * und danach nach jedem Block von 16 Byte jeweils zwei CRC-Bytes entfernt, bei Format B wird das
     * Telegramm auf die Länge aus dem L-Feld gekürzt.
     *
     * @param  telegramIn Telegramm mit CRC-Bytes
     * @param  frameDesc  Frame Description (Attribute Crc und Frame Format)
     * @return Telegramm ohne CRC-Bytes
     */
    public byte[] removeCrc(byte[] telegramIn, AbstractFrameDescMBusRadio frameDesc)
    {
        // Unless the CRC mode is WITH, the input array itself is returned unchanged.
        byte[] telegram = telegramIn;
        // CRC-Entfernung
        switch (frameDesc.getCrc())
        {
            case WITH:
            {
                switch (frameDesc.getFrameFormat())
                {
                    case B:
                    {
                        // Format B keeps the first L - 1 bytes. The whole frame is L + 1 bytes, so
                        // the last two are dropped; with L = 30, 29 of the 31 bytes remain.
                        int l = new HexString(new byte[] { frameDesc.getLField() }).getTypeC().intValue() - 1;
                        byte[] ret = new byte[l];
                        System.arraycopy(telegram, 0, ret, 0, l);
                        telegram = ret;
                        break;
                    }
                    default:
                    {
                        // Format A output holds the L-field plus L bytes, so its size is l + 1.
                        final int l = new HexString(new byte[] { frameDesc.getLField() }).getTypeC().intValue();
                        final byte[] ret = new byte[l + 1];
                        // Segment ohne CRCs
                        int retPos = 0;
                        int retRest = ret.length;
                        int oriPos = 0;
                        int oriRest = telegram.length;
                        // The first block is at most 10 bytes. Each copy advances the input by two
                        // extra bytes to skip the CRC pair that follows the block.
                        int size = Math.min(10, Math.min(retRest, oriRest));
                        System.arraycopy(telegram, oriPos, ret, retPos, size);
                        retPos += size;
                        retRest -= size;
                        oriPos += size + 2;
                        oriRest -= size + 2;
                        // Later blocks are at most 16 bytes; the two min calls trim the last
                        // block. Example: 37 bytes with L = 30 give a 31-byte output: copy 10 (21
                        // left), skip to input 30 after copying 16 (5 left), copy 5. If the input
                        // runs out first, the remaining output bytes stay zero.
                        while ((retRest > 0) && (oriRest > 0))
                        {
                            size = Math.min(16, Math.min(retRest, oriRest));
                            System.arraycopy(telegram, oriPos, ret, retPos, size);
                            retPos += size;
                            retRest -= size;
                            oriPos += size + 2;
                            oriRest -= size + 2;
                        }
                        telegram = ret;
                    }
                    break;
                }
            }
            // Closes the WITH case. The outer switch has no other case, so WITHOUT and UNKNOWN
            // return the telegram unchanged.
            break;
        }
        return telegram;
    }
}
