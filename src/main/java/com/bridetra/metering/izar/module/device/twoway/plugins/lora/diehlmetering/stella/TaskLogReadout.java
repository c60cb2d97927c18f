/*
 * Builds LoRa downlink frames that ask a meter's radio module for logged values between two chosen
 * times, split into as many chunked requests as the span needs. getParameterInfo declares the
 * selectable settings: meter port, log interval, dimension, start time and stop time.
 * generateCommand reads the chosen values back by name and builds a common body once. It then
 * emits one CRC-protected frame per chunk, each with its own transaction id and an offset counted
 * in 15-minute steps back from the telegram time. isValidParameterSet accepts a request only while
 * the earlier of the two times lies at most 90 days back.
 */
package com.bridetra.metering.izar.module.device.twoway.plugins.lora.diehlmetering.stella;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.Checksum;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.IzarKeyType;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.param.Parameter;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.param.ParameterInfo;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.protocol.TwoWayProtocolSpecificaLora;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.security.TwoWaySecurityContextLora;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import tec.uom.se.unit.Units;

/**
 * The Task for log read out.
 **/
public class TaskLogReadout extends AbstractStellaTask {

    /** Task ID. */
    public static final String TASK_ID = "log_read_out";

    /** UI Value. */
    public static final String VOLUME = "Volume";

    /** UI Value. */
    public static final String START_TIME = "startTime";

    /** UI Value. */
    public static final String STOP_TIME = "stopTime";

    /** UI Value. */
    public static final String DIMENSION = "dimension";

    /** UI Value. */
    public static final String INTERVAL = "interval";

    /** UI Values. */
    public static final String METER_PORT = "meterPort";

    /** List of parameters not used, since it is a fixed Implementation. */
    private final List<Parameter> parameters = new ArrayList<>();

    /** Constructor for log read out. */
    public TaskLogReadout() {
        super(TASK_ID);
    }

 

    @Override
    public ParameterInfo getParameterInfo() {

        final ParameterInfo parameterInfo = new ParameterInfo();

        // Port choices are the strings "0" and "1", with "0" as the default; generateCommand sends
        // the chosen one as a single byte.
        List<String> posValuseMeterPort = new ArrayList<>();
        posValuseMeterPort.add("0");
        posValuseMeterPort.add("1");
        Parameter meterPort = Parameter.introduceEnumParameter(METER_PORT, "0", posValuseMeterPort);
        meterPort.setTranslationKey(EnumStellaParameterTasks.METER_PORT);
        parameterInfo.addParameter(meterPort);

        List<String> posValuesInterval = new ArrayList<>();

        // Each label is "<count> <unit>" with one space, because generateCommand splits it on that
        // space and compares the second part with the same unit strings to convert it to minutes.
        posValuesInterval.add( "15 " + Units.MINUTE.toString() );
        posValuesInterval.add( "30 " + Units.MINUTE.toString() );
        posValuesInterval.add( "1 " + Units.HOUR.toString() );        
        posValuesInterval.add( "1 " + Units.DAY.toString() );
        Parameter interval = Parameter.introduceEnumParameter(INTERVAL, ("1 " + Units.HOUR.toString()), posValuesInterval);
        interval.setTranslationKey(EnumStellaParameterTasks.LOG_INTERVAL);
        parameterInfo.addParameter(interval);

        List<String> posValuesUnit = new ArrayList<>();
        // Only possibility is Volume at the Moment
        posValuesUnit.add(VOLUME);        
        Parameter dimension = Parameter.introduceEnumParameter(DIMENSION, VOLUME, posValuesUnit);
        dimension.setTranslationKey(EnumStellaParameterTasks.DIMENSION);
        parameterInfo.addParameter(dimension);

        // Neither time has a default, so both must be set before generateCommand or
        // isValidParameterSet parse them.
        Parameter startTime = Parameter.introduceDateTimeParameter(START_TIME, null);
        startTime.setTranslationKey(EnumStellaParameterTasks.START_TIME);
        parameterInfo.addParameter(startTime);

        Parameter stopTime = Parameter.introduceDateTimeParameter(STOP_TIME, null);
        stopTime.setTranslationKey(EnumStellaParameterTasks.STOP_TIME);
        parameterInfo.addParameter(stopTime);
        return parameterInfo;
    }

    @Override
    public List<Parameter> getParameters() {
        // Nothing is ever added here; the task's values are read by name through the inherited
        // getParameter.
        return parameters;
    }

    @Override
    public List<byte[]> generateCommand(final String sessionKeyId, final List<Parameter> parameterList,
            final TwoWaySecurityContextLora securityContext, TwoWayProtocolSpecificaLora protocolSpecifica) {

        final List<byte[]> result = new ArrayList<>();

        // Body shared by every chunk: 0x05, then the optional port byte, dimension code, two-byte
        // interval; each chunk later puts its own transaction id in front and its offset, entry
        // count and CRC behind.
        HexString downLinkCommand = new HexString(new int[] { 0x05 });

        Parameter meterPort = getParameter(METER_PORT);
        if (null != meterPort) {
            downLinkCommand.append(new byte[] {meterPort.getValueAsByte()});
        }   
        
        // Maximum amount of entries in one download command depending on the interval and dimension.
        // Default (also for Volume) 35
        int numberOfEntries = 35; 
        Parameter dimension = getParameter(DIMENSION);
        if (null != dimension) {           
            // Only Volume is offered in getParameterInfo; the other labels pick other codes, and
            // the two flow-rate ones raise the per-chunk entry count to 46, while every other
            // label keeps 35.
            switch (dimension.getValueAsString()) {
                case VOLUME:
                    numberOfEntries = 35; 
                    downLinkCommand.append(new int[] { 0x00 });
                    break;
                case "Ambient temp.":
                    downLinkCommand.append(new int[] { 0x04 });
                    break;
                case "Medium temp.":
                    downLinkCommand.append(new int[] { 0x05 });
                    break;
                case "Max. flow rate":
                    numberOfEntries = 46; 
                    downLinkCommand.append(new int[] { 0x06 });
                    break;                   
                case "Min. flow rate":
                    numberOfEntries = 46; 
                    downLinkCommand.append(new int[] { 0x07 });
                    break;
                default:
                    downLinkCommand.append(new int[] { 0x00 });
                    break;
            }
        } 
        long intervalVal = 0;
        Parameter interval = getParameter(INTERVAL);
        if (null != interval) {
            String valueAsString = interval.getValueAsString();
            String[] valueSplitted = valueAsString.split(" ");
            
            // Example: "1 <hour unit>" gives 1 * 60 = 60 minutes, "1 <day unit>" gives 1 * 60 * 24
            // = 1440, and the minute labels keep 15 or 30.
            intervalVal = Long.parseLong(valueSplitted[0]);
            if (Units.HOUR.toString().equals(valueSplitted[1])) {
                intervalVal = intervalVal * 60;
                
            } else if (Units.DAY.toString().equals(valueSplitted[1]) ) {
                intervalVal = intervalVal * 60 * 24;                
            }
            
            // The interval in minutes goes into a two-byte field; without an interval parameter no
            // interval bytes are appended at all.
            HexString hexStringInterval = new HexString("00 00");
            hexStringInterval.setTypeC(intervalVal);            
            downLinkCommand.append(hexStringInterval);
        } 
        
        DateTimePoint startTime = DateTimePoint.parse( getParameter(START_TIME).getValueAsString() );
        DateTimePoint endTime = DateTimePoint.parse( getParameter(STOP_TIME).getValueAsString());

        // The telegram timestamp is in seconds, so it is scaled to milliseconds to compare it with
        // the calendar times.
        long miuTimeMilli = protocolSpecifica.getTimestampTelegram() * 1000;
        Calendar startTimeCal = startTime.toCalendar(TimeZone.getDefault());
        long startTimeMilli = startTimeCal.getTimeInMillis();
        Calendar endTimeCal = endTime.toCalendar(TimeZone.getDefault());
        long endTimeMilli = endTimeCal.getTimeInMillis();

        // Switch if end time is newer than start time
        if (endTimeMilli > startTimeMilli) {
            long tmp = startTimeMilli;
            startTimeMilli = endTimeMilli;
            endTimeMilli = tmp;
        }
  
        // if upload time of Radio module is greater than start download time.
        // The Radio module start time porvides only a maximum of 3 month
        long miuTimerOffSet = 0;
        // Counts whole 15-minute steps from the later time up to the telegram time, keeping a
        // remainder of up to 15 minutes; example: a gap of 40 minutes gives 40 to 25 to 10, so the
        // offset is 2, and a gap of 15 minutes or less gives 0.
        while (miuTimeMilli - startTimeMilli > (15 * 60 * 1000)) {
            miuTimeMilli -= (15 * 60 * 1000);
            miuTimerOffSet++;
        }

        int j = 0;

        boolean lastCommand = false;
        // After the swap startTimeMilli is the later time, and each sent chunk moves it back until
        // it passes the earlier time.
        while (startTimeMilli > endTimeMilli && !lastCommand) {
            HexString hsOffset = new HexString("00 00");

            // Each chunk spans numberOfEntries * interval / 15 steps; example with 35 entries at
            // 60 minutes and a base offset of 2: chunks start at offsets 2, 142, 282.
            long tmpOffSet = miuTimerOffSet + j * numberOfEntries * intervalVal / 15;
            hsOffset.setTypeC(tmpOffSet);
            
            // The id grows by one per chunk and is cast to a byte, so it wraps after 255.
            HexString downLinkCommandCombined = new HexString(new byte[] {(byte) (getTransactionId() + j)});
            downLinkCommandCombined.append(downLinkCommand);
            downLinkCommandCombined.append(hsOffset);


            // Shrinks the last chunk until its end stays below 8544 fifteen-minute steps (89 days)
            // and marks it as the final one; if no entry fits, no frame is added.
            while (numberOfEntries > 0 && ( tmpOffSet + ( numberOfEntries * intervalVal) / 15) >= 8544) {
                numberOfEntries--;
                lastCommand = true;
            }
            
    
            if (numberOfEntries > 0) {
                downLinkCommandCombined.append( new int[] { numberOfEntries} );
                // The CRC covers every byte built so far and is appended last.
                byte[] crc1021 = Checksum.getCrc1021(downLinkCommandCombined.getByteArray(), 0, downLinkCommandCombined.getByteArray().length);

                downLinkCommandCombined.append(new HexString(crc1021));
                
                result.add(downLinkCommandCombined.getByteArray());
                // Example: 35 entries at 60 minutes move the window back by 2100 minutes, which is
                // 35 hours.
                startTimeMilli -= (intervalVal * 60 * 1000 * numberOfEntries);
            }
            // Without an interval the bounds cannot move, so a single chunk is sent.
            if (intervalVal == 0) {
                lastCommand = true;
            }
            j++;
        }

        return result;
    }

 
    @Override
    public String getRequiredKeyType() {
        return IzarKeyType.APP_SESSION_KEY1.name();
    }

    @Override
    public boolean isValidParameterSet() { 
        // Valid needs both times to parse; otherwise false is returned.
        DateTimePoint startTime = DateTimePoint.parse( getParameter(START_TIME).getValueAsString() );
        DateTimePoint endTime = DateTimePoint.parse( getParameter(STOP_TIME).getValueAsString() );

        boolean valid = false;


        if ( startTime != null && endTime != null ) {
            Calendar startTimeCal = startTime.toCalendar(TimeZone.getDefault());
            long startTimeMilli = startTimeCal.getTimeInMillis();
            Calendar endTimeCal = endTime.toCalendar(TimeZone.getDefault());
            long endTimeMilli = endTimeCal.getTimeInMillis();
    
            // Use the older of both times
            if (endTimeMilli > startTimeMilli) {
                long tmp = startTimeMilli;
                // Only endTimeMilli is changed, and afterwards it always holds the earlier of the
                // two times.
                endTimeMilli = tmp;
            }

            long current = System.currentTimeMillis();
            // 90 days in milliseconds; the set is valid when the earlier time is at most that far
            // before now.
            boolean isvalidDate = (current - endTimeMilli) > 90L * 24 * 60 * 60 * 1000;
            valid = !isvalidDate;
        }
        return  valid;
    }



}
