/*
 * Builds one downlink frame that asks for an immediate readout of a meter port: transaction id,
 * command byte 0x12, the chosen port, then a CRC over those bytes. getParameterInfo offers the
 * ports "0" and "1", and generateCommand reads the chosen value back by name through the inherited
 * getParameter. The frame needs the first application session key.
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
import java.util.List;

/**
 * The Task for on demand read out.
 *
 */
public class TaskOnDemandReadout extends AbstractStellaTask {

    /** Task ID. */
    public static final String TASK_ID = "on_demand_read";

    /** List of parameters not used, since it is a fixed Implementation. */
    private final List<Parameter> parameters = new ArrayList<>();

    /** UI Values. */
    public static final String METER_PORT = "meterPort";

    /** Constructor for on demand read out. */
    public TaskOnDemandReadout() {
        super(TASK_ID);
    }

    @Override
    public ParameterInfo getParameterInfo() {

        final ParameterInfo parameterInfo = new ParameterInfo();

        // Port choices are the strings "0" and "1", default "0".
        List<String> posVal = new ArrayList<>();
        posVal.add("0");
        posVal.add("1");
        Parameter meterPort = Parameter.introduceEnumParameter(METER_PORT, "0", posVal);
        meterPort.setTranslationKey(EnumStellaParameterTasks.METER_PORT);
        parameterInfo.addParameter(meterPort);

        return parameterInfo;
    }

    @Override
    public List<Parameter> getParameters() {
        // Stays empty; the port is read by name through the inherited getParameter.
        return parameters;
    }

  
    @Override
    public List<byte[]> generateCommand(final String sessionKeyId, final List<Parameter> parameterList,
            final TwoWaySecurityContextLora securityContext, TwoWayProtocolSpecificaLora protocolParams) {

        final List<byte[]> result = new ArrayList<>();

        // Transeaction ID   
        HexString downLinkCommand = new HexString(new int[] { getTransactionId() });

        // Command Identifier
        downLinkCommand.append(new int[] { 0x12 });

        // Meter port
        Parameter meterPort = getParameter(METER_PORT);
        // Without a port parameter the frame holds only the id, the command byte and the CRC.
        if (null != meterPort) {
            String valueAsString = meterPort.getValueAsString(); 
            // The port string is parsed as hex text here, whereas the log readout task sends it
            // with getValueAsByte.
            downLinkCommand.append( new HexString(valueAsString) ); 
        }

        // crc
        byte[] crc1021 = Checksum.getCrc1021(downLinkCommand.getByteArray(), 0, downLinkCommand.getByteArray().length);        
        // The CRC is computed before this append, so it covers the id, the command byte and the
        // port but not itself.
        downLinkCommand.append(new HexString(crc1021));

        // final result       
        result.add(downLinkCommand.getByteArray());
        return result;
    }

    @Override
    public String getRequiredKeyType() {
        return IzarKeyType.APP_SESSION_KEY1.name();
    }
}
