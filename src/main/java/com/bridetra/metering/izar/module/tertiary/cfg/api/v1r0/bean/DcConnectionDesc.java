/*
 * Lombok data holder giving a device's uid, transport, TCP port, IP, REST URL and credentials.
 */
package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean;

import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.common.EnumDcConfigTransport;
import com.bridetra.metering.izar.obfuscation.Keep;
import lombok.Data;

@Keep
@Data
public class DcConnectionDesc {

    private String             deviceUid;
    private EnumDcConfigTransport transport;
    private int                tcpPort;
    private String             ip;
    private String             restUrl;
    /**
     * Login and password default to empty strings rather than null until a setter assigns them.
     */
    private String             login="";
    private String             password="";

}
