package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serializable bean. Changing serialVersionUID makes instances serialized before the change fail
 * to deserialize with InvalidClassException.
 */
@Keep
public class WayOfLife implements Serializable
{
    private static final long serialVersionUID = -4602377207758745654L;
    /**
     * Each key maps to a list of strings. HashMap gives no iteration order, so the order of keys
     * is not defined.
     */
    private Map<String, List<String>> sw3rdParty = new HashMap<>();
    private String                    eula;
    private String                    installCountry;
    private String                    swName;
    private String                    osName;
    private Map<String, List<String>> os3rdParty = new HashMap<>();
    /**
     * The three step flags are primitive booleans and read false until set.
     */
    private boolean                   stepAcceptEula;
    private boolean                   stepDefaultPassword;
    private boolean                   stepLicenseActivation;

    /**
     * setter for eula
     *
     * @param value
     */
    public void setEula(final String value)
    {
        eula = value;
    }

    /**
     * setter for installCountry
     *
     * @param value
     */
    public void setInstallCountry(final String value)
    {
        installCountry = value;
    }

    /**
     * setter for os3rdParty map
     *
     * @param value
     */
    public void setOs3rdParty(final Map<String, List<String>> value)
    {
        // This stores the caller's map itself, not a copy. Later changes by the caller show up
        // here, and null replaces the default empty map.
        os3rdParty = value;
    }

    /**
     * setter for osName
     *
     * @param value
     */
    public void setOsName(final String value)
    {
        osName = value;
    }

    /**
     * setter for stepAcceptEula
     *
     * @param stepAcceptEula
     */
    public void setStepAcceptEula(boolean stepAcceptEula)
    {
        this.stepAcceptEula = stepAcceptEula;
    }

    /**
     * setter for stepDefaultPassword
     *
     * @param stepDefaultPassword
     */
    public void setStepDefaultPassword(boolean stepDefaultPassword)
    {
        this.stepDefaultPassword = stepDefaultPassword;
    }

    /**
     * setter for stepLicenseActivation
     *
     * @param stepLicenseActivation
     */
    public void setStepLicenseActivation(boolean stepLicenseActivation)
    {
        this.stepLicenseActivation = stepLicenseActivation;
    }

    /**
     * setter for sw3rdParty
     *
     * @param value
     */
    public void setSw3rdParty(final Map<String, List<String>> value)
    {
        // As with os3rdParty, the given map is kept by reference and may be null.
        sw3rdParty = value;
    }

    /**
     * setter for swName
     *
     * @param value
     */
    public void setSwName(final String value)
    {
        swName = value;
    }

    /**
     * getter for stepAcceptEula
     *
     * @return stepAcceptEula
     */
    public boolean isStepAcceptEula()
    {
        return stepAcceptEula;
    }

    /**
     * getter for stepDefaultPassword
     *
     * @return stepDefaultPassword
     */
    public boolean isStepDefaultPassword()
    {
        return stepDefaultPassword;
    }

    /**
     * getter for stepLicenseActivation
     *
     * @return stepLicenseActivation
     */
    public boolean isStepLicenseActivation()
    {
        return stepLicenseActivation;
    }

    /**
     * getter for eula
     *
     * @return eula
     */
    public String getEula()
    {
        return eula;
    }

    /**
     * getter for installCountry
     *
     * @return installCountry
     */
    public String getInstallCountry()
    {
        return installCountry;
    }

    /**
     * getter for swName
     *
     * @return swName
     */
    public String getSwName()
    {
        return swName;
    }

    /**
     * getter for sw3rdParty
     *
     * @return sw3rdParty
     */
    public Map<String, List<String>> getSw3rdParty()
    {
        return sw3rdParty;
    }

    /**
     * getter for osName
     *
     * @return osName
     */
    public String getOsName()
    {
        return osName;
    }

    /**
     * getter for os3rdParty
     *
     * @return os3rdParty
     */
    public Map<String, List<String>> getOs3rdParty()
    {
        return os3rdParty;
    }
}
