package com.bridetra.izar.config.web.ui.dc;

import com.bridetra.izar.config.web.ui.dc.bean.UiActionResultBean;

/**
 * Device actions; each one reports its outcome as a UiActionResultBean.
 */
public interface IDcActionDeviceApi<T> {
    public UiActionResultBean setSystemTime(T associatedData, long ts);
    public UiActionResultBean doReboot(T associatedData);
    public UiActionResultBean doShutdown(T associatedData);
    public UiActionResultBean clearTamperDetectionEvents(T associatedData);
}
