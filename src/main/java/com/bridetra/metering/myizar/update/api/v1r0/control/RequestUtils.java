/*
 * Builds a starting UpdateRequest through one shared instance (the constructor is private):
 * version "1.0", a SystemInfo holding cutomerId and time, and a DeviceDesc holding uid.
 */
package com.bridetra.metering.myizar.update.api.v1r0.control;

import com.bridetra.metering.myizar.update.api.v1r0.entity.DeviceDesc;
import com.bridetra.metering.myizar.update.api.v1r0.entity.SystemInfo;
import com.bridetra.metering.myizar.update.api.v1r0.entity.UpdateRequest;

public final class RequestUtils
{

    public final static RequestUtils INSTANCE = new RequestUtils();

    private RequestUtils()
    {
    }
    
    
    public UpdateRequest createRequest (String uid, String cutomerId, String now)
    {
        UpdateRequest result = new UpdateRequest();
        result.setVersion("1.0");
        
        SystemInfo info = new SystemInfo();
        info.setCutomerId(cutomerId);
        info.setTime(now);
        result.setInfo(info);
        
        DeviceDesc device = new DeviceDesc();
        // Only uid is set on the device, and its type, license, curVer and hwDesc stay null for
        // the caller to fill.
        device.setUid(uid);
        result.setDevice(device);
        
        return result;
    }



}
