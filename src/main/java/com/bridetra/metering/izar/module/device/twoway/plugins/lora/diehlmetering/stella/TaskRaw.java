/*
 * Sends caller-supplied bytes as a downlink: the frame is a transaction id, the raw payload parsed
 * from hex text, and a CRC over both. getParameterInfo offers the raw data text, default "00", and
 * an fport choice. The fport value never enters the frame; it only decides in getRequiredKeyType
 * which session key the frame needs: "fport 3" selects the second application key, and anything
 * else, or no fport parameter, selects the first.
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
 * The Task for sending raw data.
 *
 */
public class TaskRaw extends AbstractStellaTask {

    /** Task ID. */
    public static final String TASK_ID = "raw";

    /** List of parameters not used, since it is a fixed Implementation. */
    private final List<Parameter> parameters = new ArrayList<>();

    /** UI Values. */
    public static final String RAW_DATA = "rawData";

    /** UI Values. */
    public static final String FPORT = "fport";

    /** Constructor for task Raw. */
    public TaskRaw() {
        super(TASK_ID);
    }
    @Override
    public ParameterInfo getParameterInfo() {

        final ParameterInfo parameterInfo = new ParameterInfo();

        // The default "00" yields a one-byte payload.
        Parameter rawData = Parameter.introduceStringParameter(RAW_DATA, "00");
        rawData.setTranslationKey(EnumStellaParameterTasks.METER_PORT);
        parameterInfo.addParameter(rawData);
        List<String> posFportVals = new ArrayList<>();
        // These labels are compared literally in getRequiredKeyType, so renaming "fport 3" changes
        // which key is chosen.
        posFportVals.add("fport 2");
        posFportVals.add("fport 3");      
        Parameter fport = Parameter.introduceEnumParameter(FPORT, "fport 2", posFportVals);
        fport.setTranslationKey(EnumStellaParameterTasks.F_PORT);
        parameterInfo.addParameter(fport);

        return parameterInfo;
    }

    @Override
    public List<Parameter> getParameters() {
        // Stays empty; values are read by name through the inherited getParameter.
        return parameters;
    }

    @Override
    public List<byte[]> generateCommand(final String sessionKeyId, final List<Parameter> parameterList, 
            final TwoWaySecurityContextLora securityContext, TwoWayProtocolSpecificaLora protocolParams) {  
        final List<byte[]> result = new ArrayList<>();

        // Transaction id       
        HexString downLinkCommand = new HexString(new int[] { getTransactionId() });

        // Raw Data
        Parameter rawData = getParameter(RAW_DATA);  
        if (null != rawData) {
            String valueAsString = rawData.getValueAsString(); 
            // The text is parsed as hex into the payload bytes with no further checks here, so its
            // length sets the frame length.
            downLinkCommand.append( new HexString(valueAsString) ); 
        } else {
            // Without a raw data parameter a single 0x00 byte is sent instead.
            downLinkCommand.append( new HexString("00") );
        }

        // calculate CRC
        byte[] crc1021 = Checksum.getCrc1021(downLinkCommand.getByteArray(), 0, downLinkCommand.getByteArray().length);
        // The CRC covers the id and the payload and is appended last.
        downLinkCommand.append(new HexString(crc1021));

        //final result 
        result.add(downLinkCommand.getByteArray());
        return result;
    }

    @Override
    public String getRequiredKeyType() {
        // Returns the second key only when the fport value equals "fport 3"; in every other case
        // it returns the first key.
        Parameter parameter = getParameter(FPORT);
        if ( null != parameter ) {
            if ("fport 3".equals(getParameter(FPORT).getValueAsString())) {
                return IzarKeyType.APP_SESSION_KEY2.name();
            } else {
                return IzarKeyType.APP_SESSION_KEY1.name();
            }
        } else {
            return IzarKeyType.APP_SESSION_KEY1.name();
        }
        
    }
}
