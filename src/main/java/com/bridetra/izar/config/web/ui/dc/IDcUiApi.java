package com.bridetra.izar.config.web.ui.dc;

import com.bridetra.izar.config.web.ui.dc.bean.UiDcConfigBean;
import com.bridetra.izar.config.web.ui.dc.bean.UiDeviceListBean;
import com.bridetra.izar.config.web.ui.dc.bean.UiNsmDeviceEltListBean;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.common.NsmDeviceElt;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.OsConfiguration;

/**
 * Extends the device actions, so every implementation must also provide time setting, reboot,
 * shutdown and clearing tamper events.
 */
public interface IDcUiApi<T> extends IDcActionDeviceApi<T> {
    public UiDcConfigBean getDcConfig(T associatedData);
    public UiDcConfigBean setDcConfig(T associatedData, UiDcConfigBean requestedConfig);
    
    public OsConfiguration getDcOsConfig(T associatedData);    
    public OsConfiguration setDcOsConfig(T associatedData, OsConfiguration requestedConfig);
    
    
    public UiDeviceListBean getDeviceList(T associatedData, String dataSourceUid);
    /**
     * Paging arguments are int here, while UiDeviceListBean holds them as nullable Integer.
     */
    public UiDeviceListBean getDeviceList(T associatedData, String dataSourceUid, String searchQuery, int pageId, int recordPerPage);
    public UiDeviceListBean getReceptionList(T associatedData, String dataSourceUid,int pageId, int recordPerPage) ;    
    public UiDeviceListBean getReceptionList(T associatedData) ;

    public UiNsmDeviceEltListBean getNsmDeviceList(T associatedData) ;
    public UiNsmDeviceEltListBean upsertNsmDevice(T associatedData, NsmDeviceElt device) ;
    /**
     * Devices are removed by devParentId, and the call returns the same bean type as upsert.
     */
    public UiNsmDeviceEltListBean deleteNsmDevice(T associatedData, String devParentId) ;
}
