/*
 * Turns tertiary XML wrapper records into IzarMeterData readings. handleMeteringData takes one
 * meter-data wrapper and returns at most one reading, choosing a single source in fixed priority:
 * radio hex, wired hex, manual, then custom. handleSensorData switches on the raw data type and
 * may return several readings, usually one per data value. M-Bus readings are decoded by
 * MBusMeterDataFactory from a RawMessage of hex bytes plus time. The setReceptionInfo overloads
 * then stamp the receiving module id and signal quality. The singleton keeps no mutable state, so
 * calls through INSTANCE and direct calls behave the same.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.meterdata;

import com.bridetra.metering.izar.com.lib.mbus.head.MBusMeterDataFactory;
import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.Ti2TimeConverter;
import com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.wrapper.HyTertiaryWrappers;
import com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.wrapper.HyTertiaryWrappers.HyTertiaryCustomMeterDataWrapper;
import com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.wrapper.HyTertiaryWrappers.HyTertiaryReceptionValue;
import com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.wrapper.HyTertiaryWrappers.HyTertiarySensorDataValueWrapper;
import com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.wrapper.HyTertiaryWrappers.HyTertiarySensorDataWrapper;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmReceptionValueType;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.EnumTransmissionEncoding;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.EnumTransmissionType;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EUI64;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.EnumIzarRawDataType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarCustomMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarMBusMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarMiotyMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarOpticalMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarWirelessMBusMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.mbus.EnumCombiningInformation;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Service for generating izar meter data instances with common parts
 * associated from
 * {@link HyTertiaryWrappers.HyTertiaryMeterDataWrapper} and
 * {@link HyTertiaryWrappers.HyTertiarySensorDataWrapper}.
 *
 */
public class MeterDataService
{
   /**
    * Constant for the mbus r4 combining info meta data key.
    */
    private static final String R4_COMBINING_INFO_METADATA_KEY="r4Combining";

    /**
    * Singleton INSTANCE of the Service.
    */
    public static final MeterDataService INSTANCE=new MeterDataService();

    /**
    * The logger.
    */
    private static final Logger LOG=LoggerFactory.getLogger(MeterDataService.class.getSimpleName());

    /**
    * The private constructor.
    */
    private MeterDataService()
    {
        // Private so that INSTANCE is the only object of this class.
        super();
    }

    /**
    * Handle a mbus - md type tertiary wrapper.
    * 
    * @param md
    *            The mdata.
    * @return the data
    */
    public IzarMeterData handleMeteringData(final HyTertiaryWrappers.HyTertiaryMeterDataWrapper md){
        // A null wrapper yields null instead of an exception.
        if (md==null) return null;
        
        // Reception type and value are read once; only the radio and custom branches use them.
        final HyTertiaryReceptionValue recType=md.getRecType();
        final Double recVal=md.getRecVal();
        
        // The order of these checks sets the priority: when radio hex is present, any wired,
        // manual or custom content of the same wrapper is ignored.
        if (StringUtils.isNotEmpty(md.getRa())){
            MeterDataService.LOG.debug("Processing mBus radio data.");
            
            // The hex text is trimmed before decoding, and the wrapper time is passed as a long
            // into the RawMessage.
            final IzarMBusMeterData dataMBus=MBusMeterDataFactory.getInstance(
                new RawMessage(HexString.getByteArray(StringUtils.trimToEmpty(md.getRa())),md.getTime().longValue()),
                md.schema(),IzarMeterData.Type.MBUS_RADIO);
            
            // If the factory cannot build a reading, the whole wrapper yields null and no
            // reception info is set.
            if (dataMBus==null) return null;
            
            // Only an SNR reception type changes the transmission settings; for RSSI or no type,
            // the factory's settings stay.
            if (recType==HyTertiaryReceptionValue.SNR){
                dataMBus.setTransmissionType(EnumTransmissionType.L_MODE);
                // The comparison is strict: an SNR of -5.0 or a missing value gives R4, while
                // -10.0 or -12.0 gives R4P.
                if ((recVal==null) || (recVal>-10.0)) dataMBus.setTransmissionEncoding(EnumTransmissionEncoding.L_MODE_R4);
                else dataMBus.setTransmissionEncoding(EnumTransmissionEncoding.L_MODE_R4P);
            }
            
            // The String overload stores the enum name as the reception type; a null module id
            // becomes 0.
            return MeterDataService.INSTANCE
                .setReceptionInfo(dataMBus,md.getModuleId(),((recType==null)?null:recType.name()),recVal);
        }
        
        // Wired data gets no reception info, unlike the radio branch.
        if (StringUtils.isNotEmpty(md.getMb())){
            MeterDataService.LOG.debug("Processing mBus wired data.");
            
            return MBusMeterDataFactory.getInstance(
                new RawMessage(HexString.getByteArray(StringUtils.trimToEmpty(md.getMb())),md.getTime().longValue()),
                md.schema(),IzarMeterData.Type.MBUS_WIRED);
        }
        
        // Manual data is returned as supplied, without module id or reception info.
        if (md.getMan()!=null){
            MeterDataService.LOG.debug("Processing TI2 manual data.");
            
            return md.getMan();
        }
        
        final HyTertiaryCustomMeterDataWrapper custom=md.getCustom();
        if (custom==null) return null;
        
        // The type is trimmed (null becomes empty) and upper-cased with a fixed locale, so "
        // universal-interface" still matches below whatever the default locale is.
        final String type=StringUtils.trimToEmpty(custom.getType()).toUpperCase(Locale.ENGLISH);
        
        switch (type){
            case "UNIVERSAL-INTERFACE" :
                MeterDataService.LOG.debug("Processing TI2 custom data {}.",type);
                
                final IzarCustomMeterData customReading=new IzarCustomMeterData(type);
                // Here the TI2 seconds are converted to milliseconds, whereas the M-Bus branches
                // hand the raw time to RawMessage.
                customReading.setTimestamp(Ti2TimeConverter.getMillisecondsFromTi2TimeSeconds(md.getTime().longValue()));
                for (final String string:custom.getData()) customReading.addData(string);
                for (final Map.Entry<String,String> dmOption:custom.getMetaData().entrySet()){
                    customReading.addMetaData(dmOption.getKey(),dmOption.getValue());
                }
                
                return MeterDataService.INSTANCE.setReceptionInfo(
                    customReading,md.getModuleId(),(recType==null)?null:recType.name(),recVal);
            
            // Any other custom type, the empty string included, is logged and yields null.
            default:
                MeterDataService.LOG.warn("md with custom {} not supported anymore.",type);
                return null;
        }
    }

    /**
    * Handle a mbus - sd tertiary wrapper.
    * 
    * @param sd
    *            The sensor data.
    * @return the data
    */
    public List<IzarMeterData> handleSensorData(final HyTertiarySensorDataWrapper sd)
    {
        // The returned list is never null; it stays empty for a null wrapper, an unsupported type
        // or values that do not decode.
        final List<IzarMeterData> meterData=new LinkedList<IzarMeterData>();
        
        if (sd!=null){
            //--- Fallback if the type is not defined ---
            EnumIzarRawDataType rawType=sd.getT();
            // A missing type is treated like MRT and decoded as wireless M-Bus.
            if (rawType==null) rawType=EnumIzarRawDataType.MRT;
            
            switch (rawType)
            {
                case DMHG:
                {
                    MeterDataService.LOG.debug("Processing DMHG optical readout data.");
                    
                    // Each value becomes its own optical reading with its own timestamp and the
                    // wrapper's source as gateway id.
                    for (final HyTertiarySensorDataValueWrapper val:sd.getData()){
                        final byte[] opticalReadout=HexString.getByteArray(StringUtils.trimToEmpty(val.getValue()));
                        
                        final IzarOpticalMeterData od=new IzarOpticalMeterData(sd.schema(),opticalReadout);
                        od.setTimestamp(val.getTs());
                        od.setGatewayDeviceId(sd.getSource());
                        
                        meterData.add(od);
                    }
                    break;
                }
                // All of these radio variants are decoded alike; they differ only in the
                // transmission type and encoding taken from the enum constant.
                case MRT:
                case MRCA:
                case MRCB:
                case MRR4:
                case MRR4P:
                case MRL:
                {
                    MeterDataService.LOG.debug("Processing mBus radio data.");
                    
                    for (final HyTertiarySensorDataValueWrapper val:sd.getData()){
                        // The cast relies on the factory returning a wireless instance for
                        // MBUS_RADIO.
                        final IzarWirelessMBusMeterData dataMBus=(IzarWirelessMBusMeterData)MBusMeterDataFactory.getInstance(
                            new RawMessage(HexString.getByteArray(StringUtils.trimToEmpty(val.getValue())),val.getTs().longValue()),
                            sd.schema(),IzarMeterData.Type.MBUS_RADIO);
                        
                        // Values that do not decode are skipped, so the list can be shorter than
                        // the data.
                        if (dataMBus!=null){
                            // These overwrite whatever type and encoding the factory derived from
                            // the frame.
                            dataMBus.setTransmissionType(rawType.getType());
                            dataMBus.setTransmissionEncoding(rawType.getEncoding());
                            
                            // The Double overload is chosen here: SNR becomes the primary
                            // reception value and RSSI the secondary one.
                            MeterDataService.INSTANCE.setReceptionInfo(dataMBus,sd.getM(),sd.getRssi(),sd.getSnr());
                            
                            // Only the r4Combining entry is used; the scan stops once it is found.
                            for (final Map.Entry<String,String> metaData:sd.getMetaData().entrySet()){
                                if (R4_COMBINING_INFO_METADATA_KEY.equals(metaData.getKey())){
                                    dataMBus.setCombiningInformation(EnumCombiningInformation.parse(metaData.getValue()));
                                    break;
                                }
                            }
                            
                            meterData.add(dataMBus);
                        }
                    }
                    
                    break;
                }
                case MW:
                {
                    MeterDataService.LOG.debug("Processing mBus wired data.");
                    
                    for (final HyTertiarySensorDataValueWrapper val:sd.getData()){
                        final IzarMBusMeterData dataMBus=MBusMeterDataFactory.getInstance(
                            new RawMessage(HexString.getByteArray(StringUtils.trimToEmpty(val.getValue())),val.getTs().longValue()),
                            sd.schema(),IzarMeterData.Type.MBUS_WIRED);
                        
                        // Wired readings get neither reception info nor transmission settings.
                        if (dataMBus!=null) meterData.add(dataMBus);
                    }
                    break;
                }
                case MAN:
                {
                    MeterDataService.LOG.debug("Processing TI2 manual data.");
                    
                    meterData.addAll(sd.getMan());
                    break;
                }
                case IM:
                {
                    MeterDataService.LOG.debug("Processing TI2 MIOTY data.");
                    
                    // Module id, signal values and meta data are read once, so every MIOTY reading
                    // of this wrapper shares them.
                    final Integer moduleId=sd.getM();
                    final Double rssi=sd.getRssi();
                    final Double snr=sd.getSnr();
                    EUI64 eui64=null;
                    Integer mpf=null;
                    for (final Map.Entry<String,String> dmOption:sd.getMetaData().entrySet()){
                        final String optName=dmOption.getKey();
                        final String optVal=dmOption.getValue();
                        // Without an "eui" entry, eui64 stays null and is passed on as null.
                        if ("eui".equals(optName)) eui64=new EUI64(optVal);
                        if ("mpf".equals(optName)){
                            // mpf is parsed as hexadecimal, so "1A" gives 26; an empty value
                            // leaves it null, and non-hex text throws NumberFormatException out of
                            // this method.
                            if (StringUtils.isNoneEmpty(optVal)) mpf=Integer.valueOf(optVal,16);
                        }
                    }
                    
                    for (final HyTertiarySensorDataValueWrapper val:sd.getData()){
                        // Unlike the other branches, the value is not trimmed before hex decoding.
                        final IzarMiotyMeterData iotRead=new IzarMiotyMeterData(HexString.getByteArray(val.getValue()),eui64,sd.schema(),mpf);
                        iotRead.setTimestamp(val.getTs());
                        
                        // This direct call reaches the same Double overload as the calls through
                        // INSTANCE.
                        setReceptionInfo(iotRead,moduleId,rssi,snr);
                        meterData.add(iotRead);
                    }
                    break;
                }
                case OTHER:
                {
                    MeterDataService.LOG.debug("Processing TI2 custom data.");
                    
                    // OTHER gives one reading that collects every value, not one reading per
                    // value.
                    final IzarCustomMeterData cusRead=new IzarCustomMeterData(sd.schema(),sd.getType());
                    for (final HyTertiarySensorDataValueWrapper data:sd.getData()){
                        // The timestamp comes from the first value whose timestamp is positive:
                        // timestamps 0 then 5000 give 5000.
                        if (cusRead.getTimestamp()<=0) cusRead.setTimestamp(data.getTs());
                        cusRead.addData(data.getValue());
                    }
                    for (final Map.Entry<String,String> dmOption:sd.getMetaData().entrySet()){
                        cusRead.addMetaData(dmOption.getKey(),dmOption.getValue());
                    }
                    
                    meterData.add(MeterDataService.INSTANCE.setReceptionInfo(cusRead,sd.getM(),sd.getRssi(),sd.getSnr()));
                    break;
                }
                // Any type not listed above is logged and leaves the list unchanged.
                default:
                {
                    MeterDataService.LOG.warn("Unsupported content {}",rawType);
                    break;
                }
            }
        }
        
        return meterData;
    }

    /**
    * Set the reception info from RSSI and SNR.
    * 
    * @param data
    *            The data.
    * @param moduleIdArg
    *            The module id.
    * @param rssiArg
    *            The RSSI value.
    * @param snrArg
    *            The SNR value.
    * @return the data
    */
    public <T extends IzarMeterData> T setReceptionInfo(final T data, final Number moduleIdArg, final Double rssiArg, final Double snrArg)
    {
        final Number moduleId=moduleIdArg;
        final Double rssi=rssiArg;
        final Double snr=snrArg;
        
        // A null module id is stored as 0, so an absent id cannot be told apart from id 0.
        final int mId=moduleId==null ? 0 : moduleId.intValue();
        
        // SNR takes precedence. SNR 8.5 with RSSI -90.0 gives primary SNR 8.5 and secondary RSSI
        // -90.0. RSSI alone becomes primary. With neither, the reception fields are left
        // untouched.
        if (snr==null){
            if (rssi!=null){
                data.setRecType(DmReceptionValueType.RSSI.name());
                data.setRecVal(rssi);
            }
        }else{
            data.setRecType(DmReceptionValueType.SNR.name());
            data.setRecVal(snr);
            
            if (rssi!=null){
                data.setSecondaryRecType(DmReceptionValueType.RSSI.name());
                data.setSecondaryRecVal(rssi);
            }
        }
        
        // The module id is set in every case, even when no reception value is present.
        data.setModuleId(mId);
        
        return data;
    }

    /**
    * Set the reception info with type and value.
    * 
    * @param data
    *            The data.
    * @param moduleIdArg
    *            The module id.
    * @param recTypeArg
    *            The reception type.
    * @param recValArg
    *            The reception value.
    * @return the data
    */
    public <T extends IzarMeterData> T setReceptionInfo(final T data, final Number moduleIdArg, final String recTypeArg, final Double recValArg)
    {
        final Number moduleId=moduleIdArg;
        final String recType=recTypeArg;
        final Double recVal=recValArg;
        
        final int mId=moduleId==null ? 0 : moduleId.intValue();
        
        // This overload writes type and value even when they are null, overwriting earlier values,
        // unlike the Double overload.
        data.setRecType(recType);
        data.setRecVal(recVal);
        
        data.setModuleId(mId);
        
        return data;
    }

    /**
    * Set the secondary reception info with type and value.
    * 
    * @param data
    *            The data.
    * @param recTypeArg
    *            The reception type.
    * @param recValArg
    *            The reception value.
    * @return the data
    */
    public <T extends IzarMeterData> T setSecondaryReceptionInfo(final T data, final String recTypeArg, final Double recValArg)
    {
        final String recType=recTypeArg;
        final Double recVal=recValArg;
        
        // Only the secondary fields change; the module id and primary reception values are left as
        // they were.
        data.setSecondaryRecType(recType);
        data.setSecondaryRecVal(recVal);
        
        return data;
    }
}
