package com.bridetra.metering.izar.mobile.core.services.impl.proxy;

import com.bridetra.metering.izar.mobile.core.bean.services.includes.EnumNetworkZone;

import java.net.Proxy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ZoneStatus
{

    public static final int MAX_FAILURE = 4;

    private static final Logger LOG = LoggerFactory.getLogger(ZoneStatus.class);

    private Proxy.Type type;
    private final EnumNetworkZone zone;

    private int  counter;


    public Proxy.Type getType()
    {
        return type;
    }

    public void setType(Proxy.Type type)
    {
        this.type = type;
    }
    



    public ZoneStatus(Proxy.Type type, EnumNetworkZone zone)
    {
        this.type = type;
        this.zone = zone;
    }
    
    
    
    /**
     * Counts successes with the other type; a success with the current type resets the count. Four
     * in a row flip the type. The flip resets the count.
     */
    public void declareSuccess(Proxy.Type type)
    {
       if(type == this.type)
       {
           this.counter = 0;
       }
         else
         {
             counter++;
             
             if(counter >= MAX_FAILURE)
             {
                this.type = ProxyUtils.INSTANCE.negate(this.type);
                this.counter = 0;
                LOG.info("Auto reconfigure proxy for zone " + zone.name() + " to " + this.type.name());
             }
         }

    }
}
