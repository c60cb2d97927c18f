/*
 * Keeps a registry of two-way LoRa device plug-ins found through ServiceLoader and reports which
 * tasks a device uid supports. Plug-ins are keyed by the manufacturer string of each filter they
 * report from initialize(). The singleton loads once when it is built, and reload swaps in a
 * freshly built map. getSupportedTasks goes through findPlugin to pick the plug-in.
 */
package com.bridetra.metering.izar.module.readout.impl.java.lora;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.EnumTransmissionEncoding;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITask;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.ILoraDevicePluginSPI;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.protocol.TwoWayProtocolSpecificaLora;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.security.TwoWaySecurityContextLora;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class Lora2wayPluginManager {

    public static final Lora2wayPluginManager INSTANCE = new Lora2wayPluginManager();

    private Map<String, ILoraDevicePluginSPI> plugins = new HashMap<>();

    private Lora2wayPluginManager() {
        reload();
    }

    public void reload() {
        reload(Thread.currentThread().getContextClassLoader());
    }

    public void reload(ClassLoader classLoader) {
        Map<String, ILoraDevicePluginSPI> map = new HashMap<>();

        ServiceLoader<ILoraDevicePluginSPI> srvLoader = ServiceLoader.load(ILoraDevicePluginSPI.class, classLoader);

        for (ILoraDevicePluginSPI next : srvLoader) {
            for (ILoraDevicePluginSPI.DeviceFilterLora filter : next.initialize()) {
                String filterStr = filter.getManufacturer();
                // A plug-in gets one entry per filter; if two filters share a manufacturer, the
                // one loaded later replaces the earlier entry without notice.
                map.put(filterStr, next);
            }
        }

        // The map is built completely before the field is replaced, so an error thrown during
        // discovery leaves the previous registry in place.
        plugins = map;
    }

    private ILoraDevicePluginSPI findPlugin(String uid) {
        String deviceUid = uid;
        ILoraDevicePluginSPI result = null;
        
        if(!StringUtils.isEmpty(deviceUid)){
            // Only a uid containing this fixed key is looked up, under that same key; a null,
            // empty or any other uid yields null.
            if(deviceUid.contains("94A40C")){
                result = plugins.get("94A40C");
            }
        }
        
        
        return result;
    }

    public List<ITask<TwoWaySecurityContextLora,TwoWayProtocolSpecificaLora>> getSupportedTasks(String uid, EnumTransmissionEncoding encoding, Map<String, String> info) {
        String deviceUid = uid;
        List<ITask<TwoWaySecurityContextLora,TwoWayProtocolSpecificaLora>> result;
        ILoraDevicePluginSPI plugin = findPlugin(deviceUid);
        if(plugin != null){
            result = plugin.getSupportedTasks(deviceUid, encoding, info);
        } else {
            // No matching plug-in gives an empty list rather than null.
            result = Collections.emptyList();
        }
        return result;
    }

    /**
     * Counts filter keys, not distinct plug-ins.
     */
    public int getPluginDefCount() {
        return plugins.size();
    }
}
