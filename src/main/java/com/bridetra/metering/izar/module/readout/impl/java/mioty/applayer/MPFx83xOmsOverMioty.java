/*
 * Decodes an OMS telegram that follows the first byte of a MIOTY payload by passing it to the OMS
 * interpreter without link layer, then folds the outcome into the caller's reading data. Both
 * public methods run only when the license offers INTERPRET_OMS. Each builds a fresh M-Bus radio
 * reading, with an UNKNOWN frame type, to receive the interpretation. copyFrameDescription is the
 * shared step that moves descriptor fields, meter identity, format error and parsing level from
 * that temporary reading into the caller's one. interpretData also merges measurement sources and
 * time points, while interpretDeviceDesc parses only while just the header is known and derives
 * medium and manufacturer from an M-Bus meter address.
 */
package com.bridetra.metering.izar.module.readout.impl.java.mioty.applayer;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.license.api.LicenseService;
import com.bridetra.metering.izar.module.common.api.v1r0.EnumTelegramType;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.common.EnumDeviceCategory;
import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.MbusSecondaryAddress;
import com.bridetra.metering.izar.module.internal.readout.address.mbus.MbusMeterAddress;
import com.bridetra.metering.izar.module.internal.readout.bean.FrameDescMBusRadio;
import com.bridetra.metering.izar.module.internal.readout.bean.ReadingData;
import com.bridetra.metering.izar.module.internal.readout.mbus.InterpretationException;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumParsingLevel;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementSource;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBusRadio;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.DeviceDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IMiotyDevicePluginSPI;
import com.bridetra.metering.izar.module.readout.impl.java.mbus.MBusInterpretPluginManager;
import com.bridetra.metering.izar.module.readout.impl.java.mbus.radio.InterpreterOpenMetering;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Parser for OMS telegrams carried in the payload of MIOTY messages.<br>
 *
 */
public final class MPFx83xOmsOverMioty
    implements IMiotyDevicePluginSPI.IMiotyAppLayerParser
{

    /** Logger */
    private static final Logger LOG = LoggerFactory.getLogger( MPFx83xOmsOverMioty.class );

    /**
     * Single shared instance; the private constructor keeps it the only one, and the class holds
     * no mutable state of its own.
     */
    public static final MPFx83xOmsOverMioty INSTANCE = new MPFx83xOmsOverMioty();

    private MPFx83xOmsOverMioty()
    {

    }

    /**
     * Mutates and returns _frameData itself, which comes back untouched without the license
     * feature. _offset and _offsetLoRa are not read, and the OMS bytes are always taken from index
     * 1 of _array. A one-byte array therefore yields an empty telegram, and an empty array makes
     * Arrays.copyOfRange throw IllegalArgumentException.
     */
    @Override
    public <T extends AbstractFrameDesc> AbstractReadingData<T, ISemanticValue> interpretData( int _offsetLoRa,
                                                                                              AbstractReadingData<T, ISemanticValue> _frameData,
                                                                                              byte[] _array, int _offset,
                                                                                              IReadoutDecryptSPI _readoutService,
                                                                                              IInterpretCallable... _interpretCallable )
    {
        AbstractReadingData<T, ISemanticValue> result = _frameData;

        LicenseService instanceLic = LicenseService.getInstance();
        if ( instanceLic.hasFeature( Feature.INTERPRET_OMS ) )
        {
            LOG.debug( "Use of the generic OMS over MIOTY parser..." );

            // the OMS telegram follows the first payload byte
            byte[] subArray = Arrays.copyOfRange( _array, 1, _array.length );
            // The sub-frame reuses the outer message's reception instant, whereas
            // interpretDeviceDesc stamps it with the current time.
            RawMessage frame = new RawMessage( subArray, result.getRawMessage().getReceptionInstant() );

            ReadingData<AbstractFrameDescMBusRadio, ISemanticValue> mbusData = new ReadingData<>();

            mbusData.setRawMessage( frame );

            AbstractFrameDescMBusRadio frameDesc = new FrameDescMBusRadio( );

            // copyFrameDescription copies whatever type the interpreter leaves here, so UNKNOWN
            // reaches the result if nothing replaces it.
            frameDesc.setFrameType( EnumTelegramType.UNKNOWN );

            mbusData.setFrameDescription( frameDesc );

            try
            {
                // Called with true and the decrypt service, unlike the false/null call in
                // interpretDeviceDesc.
                InterpreterOpenMetering.INSTANCE.interpretWithoutLinkLayer( subArray, mbusData, true,
                                                                            _readoutService, 0 );
            }
            catch ( InterpretationException e )
            {
                // A failure is only printed and execution goes on, so anything the interpreter
                // filled in before failing is still copied and merged below.
                e.printStackTrace();
            }

            copyFrameDescription( result, frame, mbusData );

            // Each sub-source is added to the result's source list. Its time points are looked up
            // in result by time key and source uid, and created when absent.
            List<MeasurementSource> measurementSources = result.getMeasurementSources();
            for ( MeasurementSource subSource : mbusData.getMeasurementSources() )
            {
                measurementSources.add( subSource );

                for ( Map.Entry<Integer, Measurement<ISemanticValue>> entryTime : mbusData.getMeasurementsMap( subSource ).entrySet() )
                {
                    Measurement<ISemanticValue> measurementData =
                                                                result.getOrCreateTimePoint4Uid( entryTime.getKey(),
                                                                                                 subSource.getUid() );
                    // The due-date flag is always overwritten, but the time point only when the
                    // OMS side has one, so an existing timestamp in the result survives a null.
                    measurementData.setDueDate( entryTime.getValue().isDueDate() );
                    if ( entryTime.getValue().getTimePoint() != null )
                    {
                        measurementData.setTimePoint( entryTime.getValue().getTimePoint() );
                    }

                    for ( String unique : entryTime.getValue().getMeasurementIds() )
                    {
                        measurementData.addMeasurement( entryTime.getValue().getMeasurement( unique ) );
                    }
                }
            }
        }

        return result;
    }

    /**
     * Both descriptors are dereferenced without checks, so they must be non-null; both callers set
     * the one in mbusData before calling.
     */
    private <T extends AbstractFrameDesc> void copyFrameDescription( AbstractReadingData<T, ISemanticValue> result,
                                                                    RawMessage frame,
                                                                    ReadingData<AbstractFrameDescMBusRadio, ISemanticValue> mbusData )
    {
        AbstractFrameDescMBusRadio mbusFrameDesc = mbusData.getFrameDescription();
        T fDesc = result.getFrameDescription();

        fDesc.setFrameType( mbusFrameDesc.getFrameType() );
        fDesc.setDeviceMedium( mbusFrameDesc.getDeviceMedium() );
        fDesc.setMeterDeviceNumber( mbusFrameDesc.getMeterDeviceNumber() );
        fDesc.setManufacturerName( mbusFrameDesc.getManufacturerName() );

        Identifiable meterId = mbusFrameDesc.getMeterId();
        Identifiable descMeterId = fDesc.getMeterId();
        // The meter id is replaced only when both ids exist and their uids differ, and the parsed
        // id then gets the previous one as parent. For example, a MIOTY id with uid A and an OMS
        // id with uid B leave B as meter id with parent A, while equal uids keep the original
        // object.
        if ( frame != null && meterId != null && descMeterId != null
            && !StringUtils.equals( meterId.getUid(), descMeterId.getUid() ) )
        {
            meterId.setParent( descMeterId );
            fDesc.setMeterId( meterId );
        }

        fDesc.setEncryptionStatus( mbusFrameDesc.getEncryptionStatus() );
        fDesc.setErrorDescs( mbusFrameDesc.getErrorDesc() );
        fDesc.setMainSemantic( mbusFrameDesc.getMainSemantic() );
        fDesc.setMeterName( mbusFrameDesc.getMeterName() );
        fDesc.setWithAlarm( mbusFrameDesc.isWithAlarm() );
        fDesc.setWithError( mbusFrameDesc.isWithError() );

        result.setFrameFormatError( mbusData.isFrameFormatError() );

        // The parsing level is replaced only while it is still HEAD_ONLY; any other level is kept.
        if ( result.getFrameParsingLevel() == EnumParsingLevel.HEAD_ONLY )
        {
            result.setFrameParsingLevel( mbusData.getFrameParsingLevel() );
        }
    }

    /**
     * Returns null without the license feature, or when the meter id is not an MbusMeterAddress.
     * Like interpretData, it writes into _frameData and reads _array only from index 1.
     */
    @Override
    public <T extends AbstractFrameDesc> DeviceDesc interpretDeviceDesc( int _offsetLoRa,
                                                                         AbstractReadingData<T, ISemanticValue> _frameData,
                                                                         byte[] _array, int _offset,
                                                                         IInterpretCallable... _interpretCallable )
    {
        AbstractReadingData<T, ISemanticValue> result = _frameData;

        LicenseService instanceLic = LicenseService.getInstance();
        if ( instanceLic.hasFeature( Feature.INTERPRET_OMS ) )
        {
            // Parsing runs only while just the header is known, so a reading already taken further
            // by interpretData is not parsed again. The meter id check below then works on
            // whichever identity result holds.
            if ( result.getFrameParsingLevel() == EnumParsingLevel.HEAD_ONLY )
            {
                LOG.debug( "Use of the generic OMS over MIOTY parser..." );

                // the OMS telegram follows the first payload byte
                byte[] subArray = Arrays.copyOfRange( _array, 1, _array.length );
                RawMessage frame = new RawMessage( subArray, new Date().getTime() );

                ReadingData<AbstractFrameDescMBusRadio, ISemanticValue> mbusData = new ReadingData<>();

                mbusData.setRawMessage( frame );

                AbstractFrameDescMBusRadio frameDesc = new FrameDescMBusRadio( );

                frameDesc.setFrameType( EnumTelegramType.UNKNOWN );

                mbusData.setFrameDescription( frameDesc );

                try
                {
                    // Called with false and a null decrypt service, unlike the true/service call
                    // in interpretData.
                    InterpreterOpenMetering.INSTANCE.interpretWithoutLinkLayer( subArray, mbusData, false, null, 0 );
                }
                catch ( InterpretationException e )
                {
                    e.printStackTrace();
                }

                copyFrameDescription( result, frame, mbusData );
            }

            Identifiable meterId = result.getFrameDescription().getMeterId();
            if ( meterId instanceof MbusMeterAddress )
            {
                MbusSecondaryAddress mbusSecondaryAddress =
                                                          ( (MbusMeterAddress) meterId ).getMbusSecondaryAddress();

                // The type byte of the secondary address, as hex text, is the key into the plugin
                // manager's M-Bus device type map; a type with no entry falls back to OTHER.
                String mbusMedium = HexString.getString( new byte[]
                    { mbusSecondaryAddress.getType() } );

                EnumDeviceCategory deviceType = MBusInterpretPluginManager.INSTANCE.getMbusDeviceTypes().get( mbusMedium );

                DeviceDesc result2 = new DeviceDesc();
                result2.setDeviceMedium( deviceType == null ? EnumDeviceCategory.OTHER : deviceType );
                result2.setManufacturerName( mbusSecondaryAddress.getManufacturer().getManufacturerId() );
                return result2;
            }
        }

        return null;
    }

}
