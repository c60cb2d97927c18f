package com.bridetra.metering.izar.mobile.core.services.impl.proxy;

import java.net.Proxy;

public final class ProxyUtils
{

    public static final ProxyUtils INSTANCE = new ProxyUtils();

    private ProxyUtils()
    {
    }
    

    /* because there are only two proxy settings we could negate the proxy type */
    public Proxy.Type negate(Proxy.Type old)
    {
        Proxy.Type result;

        // Any type but DIRECT, SOCKS included, becomes DIRECT, so negating SOCKS twice gives HTTP.
        if (old == Proxy.Type.DIRECT)
        {
            result = Proxy.Type.HTTP;
        }
        else
        {
            result = Proxy.Type.DIRECT;
        }
        return result;
    }

}
