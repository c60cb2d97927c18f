package com.bridetra.metering.izar.module.common.api.v1r0.bean;

import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Interface to be implemented regarding the configuration category.
 *
 */
@Keep
public interface IConfigParam {

    /**
     * Technical name.
     *
     * @return name
     */
    public String getName();

    /**
     * Group of the parameter.
     * 
     * @return the group name
     */
    public String getGroupName();

}
