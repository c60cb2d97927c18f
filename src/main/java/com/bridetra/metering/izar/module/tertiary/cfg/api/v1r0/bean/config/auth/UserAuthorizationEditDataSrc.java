package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.io.Serializable;

/**
 * GW data sources authorization.
 *
 */
@Keep
public class UserAuthorizationEditDataSrc implements Serializable
{
    /**
     * Changing serialVersionUID breaks deserialization of instances written before the change.
     */
    private static final long serialVersionUID = -1562701095692137833L;

    /**
     * Both limits are plain ints that read 0 until set. The setters apply no range check, so
     * negative values are stored as given.
     */
    private int capacity;
    private int filterCapacityPerSource;

    /**
     * setter for capacity
     *
     * @param capacity
     */
    public void setCapacity(int capacity)
    {
        this.capacity = capacity;
    }

    /**
     * setter for filterCapacityPerSource
     *
     * @param filterCapacityPerSource
     */
    public void setFilterCapacityPerSource(int filterCapacityPerSource)
    {
        this.filterCapacityPerSource = filterCapacityPerSource;
    }

    /**
     * default constructor
     */
    public UserAuthorizationEditDataSrc()
    {
    }

    /**
     * getter for capacity
     *
     * @return capacity
     */
    public int getCapacity()
    {
        return capacity;
    }

    /**
     * getter for filterCapacityPerSource
     *
     * @return filterCapacityPerSource
     */
    public int getFilterCapacityPerSource()
    {
        return filterCapacityPerSource;
    }

    /**
     * copy constructor
     *
     * @param original
     */
    public UserAuthorizationEditDataSrc(UserAuthorizationEditDataSrc original)
    {
        final UserAuthorizationEditDataSrc ori = original;

        // A null original leaves both limits at 0 instead of throwing.
        if (ori != null)
        {
            // Both fields are primitives, so copying them makes a fully independent copy. A new
            // field must be added here too.
            capacity = ori.capacity;
            filterCapacityPerSource = ori.filterCapacityPerSource;
        }
    }
}
