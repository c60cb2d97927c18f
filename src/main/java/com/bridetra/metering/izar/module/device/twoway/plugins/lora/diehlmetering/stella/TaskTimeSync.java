package com.bridetra.metering.izar.module.device.twoway.plugins.lora.diehlmetering.stella;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.Checksum;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.IzarKeyType;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.param.Parameter;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.param.ParameterInfo;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.protocol.TwoWayProtocolSpecificaLora;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.security.TwoWaySecurityContextLora;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The Task to syncronize the time.
 *
 */
public class TaskTimeSync extends AbstractStellaTask {
    private static final Logger LOG = LoggerFactory.getLogger(TaskTimeSync.class);

    /** Task ID. */
    public static final String TASK_ID = "timeSync";

    /** List of parameters not used, since it is a fixed Implementation. */
    private final List<Parameter> parameters = new ArrayList<>();

    /**  Set if the receive time is  older than 14 or more minutes from the send timerate. */
    private boolean timeSyncCap = false;

    /** Constructor for sync times. */
    public TaskTimeSync() {
        super(TASK_ID);
    }

    @Override
    public ParameterInfo getParameterInfo() {
        return new ParameterInfo();
    }

    @Override
    public List<Parameter> getParameters() {
        return parameters;
    }

    @Override
    public List<byte[]> generateCommand(final String sessionKeyId, final List<Parameter> parameterList,
            final TwoWaySecurityContextLora securityContext, TwoWayProtocolSpecificaLora protocolSpecifica) {
        // Frame: transaction id, command 0x15, 4-byte MIU time, 4-byte MDC time, then CRC. The MIU
        // time comes first.
        final List<byte[]> result = new ArrayList<>();

        // Transaction ID      
        HexString downLinkCommand = new HexString(new int[] { getTransactionId() });

        // Command identifier
        downLinkCommand.append( new int[] { 0x15 } );

        //  Payload data
        // MDC time
        long mdcTime = protocolSpecifica.getTimestampReception() / 1000;

        // MIU time
        long miuTime = protocolSpecifica.getTimestampTelegram();

        // Both times are in seconds here. The reception time is divided down from milliseconds,
        // and the telegram timestamp is used as is.
        LOG.info("Time diff is: {}", (mdcTime- miuTime));
        //  Min 14 minute maximum difference for sync otherwise the values go out of the bounds
        // Miu time must not be larger than 14 minutes of Mdc time
        if (miuTime > (mdcTime + 840)) {
            // Use this to correct the start time for the clock adj. Otherwise the clock slave jumps ahead before the 
            // adjustmentTimeStart was set.
            miuTime = mdcTime + 840;
            // 840 s is 14 minutes. Only a device clock ahead of the MDC time is capped: 900 s
            // ahead becomes 840 s. A clock that is behind is sent unchanged. Once set, the flag is
            // never cleared by this class.
            timeSyncCap = true;
            LOG.warn("MIU time was more than -14 minute to correct. Time is caped to -14 min. ");
        }
        LOG.info("Mdc time: {}", mdcTime);
        LOG.info("MIU time: {}", miuTime);


        HexString hexStringMiuTime = new HexString("00 00 00 00");
        // Each time fills four bytes in type C form.
        hexStringMiuTime.setTypeC(miuTime);
        downLinkCommand.append(hexStringMiuTime);

        HexString hexStringMdcTime = new HexString("00 00 00 00");
        hexStringMdcTime.setTypeC(mdcTime);
        downLinkCommand.append(hexStringMdcTime);

        byte[] crc1021 = Checksum.getCrc1021(downLinkCommand.getByteArray(), 0, downLinkCommand.getByteArray().length);
        // The CRC covers every byte before it and must be the last append.
        downLinkCommand.append(new HexString(crc1021));

        // final result
        result.add(downLinkCommand.getByteArray());
        return result;
    }

    @Override
    public String getRequiredKeyType() {
        return IzarKeyType.APP_SESSION_KEY1.name();
    }

    /**
     * Returns true if the clock was set to the max deviation. Otherwise false.
     * @return true if the clock was set to the max deviation. Otherwise false.
     */
    public boolean isTimeSyncCap() {
        // Reports whether generateCommand capped the MIU time during the life of this instance.
        return timeSyncCap;
    }

}
