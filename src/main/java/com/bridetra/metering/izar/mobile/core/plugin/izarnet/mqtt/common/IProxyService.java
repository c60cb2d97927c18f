package com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common;

import java.net.PasswordAuthentication;

/**
 * @brief  Interface permitting to retrive the proxy properties. 
 * This interface may be implemented to provide proxy properties through different providers. 
 */
public interface IProxyService {

    /**
     * @brief Return the proxy host name
     *
     * @return Return
     */
    String getProxyHost();

    /**
     * @brief Return the proxy port number
     *
     * @return Return
     */
    int getProxyPort();

    /**
     * @brief Return the proxy authentication
     *
     * @return Return
     */
    PasswordAuthentication getProxyAuthentication();
}
