/*
 * A task in group "default" named "basic_alarm_detail" that sends nothing: it has no commands, so
 * generateCommand in the base class returns an empty list. With no padding, no key type and empty
 * parameter info, there is nothing to encrypt or configure.
 */
package com.bridetra.metering.izar.module.device.twoway.plugins.mbus.diehlmetering;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.param.ParameterInfo;

import java.util.ArrayList;
import java.util.List;

public class TaskBasicAlarmDetailRequest extends AbstractTaskMBus {
    
    public TaskBasicAlarmDetailRequest() {
        super("default", "basic_alarm_detail");
    }
    
    @Override
    public ParameterInfo getParameterInfo() {
        return new ParameterInfo();
    }
    
    @Override
    public List<HexString> getCommands() {
        return new ArrayList<HexString>();
    }
    
    @Override
    public Byte getPadding() {
        return null;
    }
    
    @Override
    public String getRequiredKeyType() {
        return null;
    }
    
}
