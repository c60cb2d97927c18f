/*
 * Parses an NB-IoT frame: it checks the two start bytes, a little-endian length field and the end
 * byte. For protocol identifier 0x02 it then hands the embedded M-Bus radio telegram to the radio
 * interpreter and reads trailing signal-quality entries into time point 0 of the inner meter.
 * interpret throws InterpretationException on framing errors, and flags the reading as malformed
 * for other protocols or unknown trailer entries. interpretFull wraps interpret for a RawMessage,
 * restores the caller's raw message and turns any exception into a logged error.
 */
package com.bridetra.metering.izar.module.readout.impl.java.nbiot;

import com.bridetra.metering.izar.module.common.api.v1r0.EnumTelegramType;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.internal.readout.bean.FrameDescNbIoT;
import com.bridetra.metering.izar.module.internal.readout.bean.ReadingData;
import com.bridetra.metering.izar.module.internal.readout.mbus.InterpretationException;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.AbstractMeasurementData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBusRadio;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescNbIoT;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.module.readout.impl.java.mbus.radio.InterpreterService;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InterpreterNbIoT
{

    /**
     * Logger
     */
    private static final Logger LOG = LoggerFactory.getLogger( InterpreterNbIoT.class );

    /**
     * Singleton
     */
    public static final InterpreterNbIoT INSTANCE = new InterpreterNbIoT();

    /**
     * constructor not used by user of this class
     */
    private InterpreterNbIoT()
    {
    }

    /**
     * Expected layout is 0x2F 0x2F, a protocol byte, a 2-byte length L, then body bytes up to the
     * 0x16 end byte at index 13 + L, so the frame is exactly 14 + L bytes.
     */
    public ReadingData<AbstractFrameDescNbIoT, ISemanticValue> interpret( byte[] p_message,
                                                                          boolean p_interpretDolit,
                                                                          IReadoutDecryptSPI _readoutService )
        throws InterpretationException
    {
        ReadingData<AbstractFrameDescNbIoT, ISemanticValue> data = new ReadingData<>();
        data.setFrameDescription( new FrameDescNbIoT() );
        // Five bytes are needed before the length field at indices 3 and 4 can be read.
        if ( p_message.length < 5 )
        {
            throw new InterpretationException( "Telegram too short" );
        }
        if ( 0x2F != p_message[0] || 0x2F != p_message[1] )
        {
            throw new InterpretationException( "False start magic number" );
        }
        // Little-endian: bytes 0x10 0x00 give L = 16, so the frame must be exactly 30 bytes with
        // 0x16 at index 29.
        int length = ( p_message[3] & 0xFF ) + ( ( p_message[4] & 0xFF ) << 8 );
        // Together these checks accept only a total of exactly 14 + L, which also keeps the end
        // byte index in range.
        if ( 14 + length > p_message.length )
        {
            throw new InterpretationException( "meta data length defines longer telegram as it is" );
        }
        if ( p_message.length < 14 + length )
        {
            throw new InterpretationException( "telegram too short" );
        }
        if ( p_message.length > 14 + length )
        {
            throw new InterpretationException( "telegram too long" );
        }
        if ( 0x16 != p_message[13 + length] )
        {
            throw new InterpretationException( "False end magic number" );
        }
        data.getFrameDescription().setProtocolIdentifier( p_message[2] );
        data.getFrameDescription().setFrameType( EnumTelegramType.NBIOT );
        if ( 0x02 == p_message[2] )
        {
            // Byte 5 is the inner telegram's length byte; the copied telegram is telegramLength +
            // 1 bytes starting at it and must fill L exactly. For example, L = 16 requires byte 5
            // = 15.
            int telegramLength = p_message[5] & 0xFF;
            if ( telegramLength + 1 != length )
            {
                throw new InterpretationException( "telegram length defines longer mBus telegram as meta data length allows" );

            }
            byte[] telegram = new byte[telegramLength + 1];
            System.arraycopy( p_message, 5, telegram, 0, telegram.length );
            RawMessage rm = new RawMessage( telegram, 0L );
            ReadingData<AbstractFrameDescMBusRadio, ISemanticValue> intern =
                                                                           InterpreterService.INSTANCE.interpret( rm,
                                                                                                                  p_interpretDolit,
                                                                                                                  _readoutService );
            data.setWrapped( intern );
            data.setRawMessage( new RawMessage( p_message, 0L ) );
            // The 8 bytes between the inner telegram and the end byte are scanned for entries
            // 0xFF, type, value low, value high, and other bytes are skipped one by one. For
            // example, FF 01 0A 00 adds an SNR value of 10 dBm at time point 0 of the inner meter
            // id.
            for ( int i = telegramLength + 6; i < p_message.length - 1; i++ )
            {
                if ( 255 == ( p_message[i] & 0xFF ) )
                {
                    // An entry whose last byte would lie past the frame end marks a format error
                    // and ends the scan.
                    if ( i + 3 >= p_message.length )
                    {
                        data.setFrameFormatError( true );
                        break;
                    }
                    if ( 0x01 == ( p_message[i + 1] & 0xFF ) )
                    {
                        // Read unsigned (0 to 65535); i += 3 plus the loop's i++ steps over the
                        // whole 4-byte entry.
                        int value = ( p_message[i + 2] & 0xFF ) | ( ( p_message[i + 3] & 0xFF ) << 8 );
                        i += 3;
                        Measurement<ISemanticValue> mesCur =
                                                           data.getOrCreateTimePoint4Uid( 0,
                                                                                          intern.getFrameDescription().getMeterId() );
                        AbstractMeasurementData<ISemanticValue> v = new MeasurementQuantity<>( value,
                                                                                                             0,
                                                                                                             AdvUnits.DBM );
                        v.setSemantic( new SemanticValueMBus( SemanticValueMBus.EnumDescription.SIGNAL_TO_NOISE_RATIO ) );
                        mesCur.addMeasurement( v );
                    }
                    else
                        if ( 0x02 == ( p_message[i + 1] & 0xFF ) )
                        {
                            int value = ( p_message[i + 2] & 0xFF ) | ( ( p_message[i + 3] & 0xFF ) << 8 );
                            i += 3;
                            Measurement<ISemanticValue> mesCur =
                                                               data.getOrCreateTimePoint4Uid( 0,
                                                                                              intern.getFrameDescription().getMeterId() );
                            AbstractMeasurementData<ISemanticValue> v = new MeasurementQuantity<>( value,
                                                                                                                 0,
                                                                                                                 AdvUnits.DBM );
                            v.setSemantic( new SemanticValueMBus( SemanticValueMBus.EnumDescription.REFERENCE_SIGNAL_RECEIVED_POWER ) );
                            mesCur.addMeasurement( v );
                        }
                        else
                        {
                            // An unknown type only flags the error; i is not advanced, so the scan
                            // resumes at the next byte.
                            data.setFrameFormatError( true );
                        }
                }

            }

        }
        else
        {
            // Any other protocol returns with protocol and frame type set but no wrapped reading
            // and no raw message.
            data.setFrameFormatError( true );
        }
        return data;
    }

    /**
     * Always returns a reading: the interpreted one on success, otherwise one holding only
     * p_message and an empty FrameDescNbIoT, with the error logged.
     */
    public AbstractReadingData<FrameDescNbIoT, ISemanticValue> interpretFull( RawMessage p_message )
    {
        ReadingData<FrameDescNbIoT, ISemanticValue> readingData = new ReadingData<>( p_message );
        FrameDescNbIoT frameDescription = new FrameDescNbIoT();
        readingData.setFrameDescription( frameDescription );
        try
        {
            ReadingData<?, ISemanticValue> result = interpret( p_message.getRawFrame(), true, null );
            // The cast holds because interpret installs a FrameDescNbIoT descriptor before any
            // check.
            @SuppressWarnings( "unchecked" )
            ReadingData<FrameDescNbIoT, ISemanticValue> interpreted = (ReadingData<FrameDescNbIoT, ISemanticValue>) result;
            readingData = interpreted;
            // Replaces the message built with reception time 0 inside interpret, and supplies one
            // for protocols other than 0x02, where interpret sets none.
            readingData.setRawMessage( p_message );
            readingData.getFrameDescription().setFrameType( EnumTelegramType.NBIOT );
        }
        catch (
            InterpretationException e )
        {
            LOG.error( "Interpretation failed", e );
        }

        return readingData;
    }
}
