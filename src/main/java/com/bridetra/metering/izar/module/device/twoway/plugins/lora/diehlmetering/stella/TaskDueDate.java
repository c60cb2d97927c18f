/*
 * Builds the downlink that sets the device's due-date day and hour, shifting the configured hour
 * by the JVM default time zone's current offset and carrying any overflow into the day.
 * getParameterInfo declares the two byte parameters, generateCommand reads them by name and frames
 * them after the transaction id, and getRequiredKeyType selects the double-encrypted path of the
 * base class.
 */
package com.bridetra.metering.izar.module.device.twoway.plugins.lora.diehlmetering.stella;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.Checksum;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.IzarKeyType;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.param.Parameter;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.param.ParameterInfo;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.protocol.TwoWayProtocolSpecificaLora;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.security.TwoWaySecurityContextLora;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class TaskDueDate extends AbstractStellaTask {
    public static final String TASK_ID = "due_date";
    public static final String DUE_DATE_DAY = "dueDateDay";
    public static final String DUE_DATE_HOUR = "dueDateHour";

    private final List<Parameter> parameters = new ArrayList<>();

    public TaskDueDate() {
        super(TASK_ID);
    }

    @Override
    public ParameterInfo getParameterInfo() {
        ParameterInfo parameterInfo = new ParameterInfo();

        // Both parameters are single bytes with a translation key from EnumStellaParameterTasks;
        // their names are the lookup keys used in generateCommand.
        Parameter dueDateDay = Parameter.introduceByteParameter(DUE_DATE_DAY, (byte) 1);
        dueDateDay.setTranslationKey(EnumStellaParameterTasks.DUE_DATE_DAY);
        parameterInfo.addParameter(dueDateDay);

        Parameter dueDateHour = Parameter.introduceByteParameter(DUE_DATE_HOUR, (byte) 1);
        dueDateHour.setTranslationKey(EnumStellaParameterTasks.DUE_DATE_HOUR);
        parameterInfo.addParameter(dueDateHour);

        return parameterInfo;
    }

    @Override
    public List<Parameter> getParameters() {
        return parameters;
    }

    @Override
    public List<byte[]> generateCommand(String deviceId, List<Parameter> parameters, TwoWaySecurityContextLora securityContext, TwoWayProtocolSpecificaLora protocolSpecifica) {
        List<byte[]> result = new ArrayList<byte[]>();

        HexString downLinkCommand = new HexString(new int[]{getTransactionId()});
        downLinkCommand.append(new int[]{1});

        // The values are found through getParameter, which searches this task's getParameters()
        // list, not the parameters argument.
        byte configDay = this.getParameter(DUE_DATE_DAY).getValueAsByte();
        byte configHour = this.getParameter(DUE_DATE_HOUR).getValueAsByte();

        TimeZone timeZone = TimeZone.getDefault();

        // The offset is taken for the current instant, so it follows daylight saving; the integer
        // division truncates, so a +5:30 zone counts as 5 hours.
        int secondsOffset = timeZone.getOffset(new Date().getTime()) / 1000;

        int hoursOffset = secondsOffset/3600;

        int localHour = configHour - hoursOffset;

        // Example: hour 1 at UTC+2 gives -1, so the day steps back and the hour becomes 23; day 1
        // steps back to 0, which wraps to 0x1C.
        if(localHour < 0){
            configDay--;
            if(configDay == 0){
                configDay = 0x1C;
            }

            localHour += 0x18;
        }else if(localHour >= 24){
            // Example: hour 23 at UTC-2 gives 25 and moves the day forward, with day 0x1C wrapping
            // to 1; the modulo below then writes the hour as 1.
            configDay++;

            if(configDay > 0x1C){
                configDay = 0x01;
            }
        }

        // Each value is preceded by an identifier built from "00 00" and setTypeC, giving the
        // order transaction id, 1, day identifier, day, hour identifier, hour, CRC.
        HexString identifierDueDateDay = new HexString("00 00");
        identifierDueDateDay.setTypeC(0x44L);
        downLinkCommand.append(identifierDueDateDay);


        downLinkCommand.append(new byte[]{(byte) (configDay % 0x1D)});


        HexString identifierDueDateHour = new HexString("00 00");
        identifierDueDateHour.setTypeC(0x45L);
        downLinkCommand.append(identifierDueDateHour);

        downLinkCommand.append(new byte[]{(byte) (localHour % 0x18)});

        // The CRC covers everything from the transaction id through the hour byte.
        byte[] crc = Checksum.getCrc1021(downLinkCommand.getByteArray(), 0, downLinkCommand.getByteArray().length);
        downLinkCommand.append(new HexString(crc)); //Append crc

        result.add(downLinkCommand.getByteArray());

        return result;
    }

    @Override
    public String getRequiredKeyType() {
        return IzarKeyType.APP_SESSION_KEY2.name();
    }
}
