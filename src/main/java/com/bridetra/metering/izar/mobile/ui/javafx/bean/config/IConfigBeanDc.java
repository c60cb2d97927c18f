/*
 * Extends the common configuration contract with login credentials, an interface choice and
 * conversion to a NetDcDevice.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.bean.config;

import com.bridetra.metering.izar.mobile.core.bean.dc.iface.EnumNetDcConfigIface;
import com.bridetra.metering.izar.mobile.core.bean.dc.iface.NetDcDevice;

/**
 * Specific Config for NetDc device
 */
public interface IConfigBeanDc extends IConfigBean {

    String getUserName();
    String getPassword();
    EnumNetDcConfigIface getConfigIface();
    
    NetDcDevice toNetDcDevice();
    
}
