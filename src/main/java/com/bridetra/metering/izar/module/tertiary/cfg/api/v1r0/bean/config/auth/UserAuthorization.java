package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.io.Serializable;

/**
 * User Authorization for the system.
 *
 */
@Keep
@SuppressWarnings("PMD.TooManyMethods")
public class UserAuthorization implements Serializable
{
    /**
     * Changing serialVersionUID breaks deserialization of instances written before the change.
     */
    private static final long serialVersionUID = 574314975194951073L;

    /**
     * All allow flags are primitive booleans, so a new instance reads false for every capability
     * until a setter is called.
     */
    private boolean allowSetCfg;
    private boolean allowGetReceptionList;
    private boolean allowGetDeviceList;
    private boolean allowSetSystemTime;
    private boolean allowGetLog;
    private boolean allowGetGwFeatures;
    private boolean allowLicenseActivation;
    private boolean allowCreateTenant;
    private boolean allowReboot;
    private boolean allowShutdown;
    private boolean allowUpgradeFirmware;
    private boolean allowExecTestUpload;
    private boolean allowClearTamperDetectionEvents;
    private boolean allowRegisterG5;
    private boolean allowUnregisterG5;
    private boolean allowMsnKeyHandling;
    private boolean allowRemoteLogging;

    /**
     * null means no edit capabilities are attached. Callers of getEditCapabilities must handle
     * null.
     */
    private UserAuthorizationEdit editCapabilities;

    /**
     * setter for allowClearTamperDetectionEvents capability
     *
     * @param allowClearTamperDetectionEvents
     */
    public void setAllowClearTamperDetectionEvents(boolean allowClearTamperDetectionEvents)
    {
        this.allowClearTamperDetectionEvents = allowClearTamperDetectionEvents;
    }

    /**
     * setter for allowCreateTenant capability
     *
     * @param allowCreateTenant
     */
    public void setAllowCreateTenant(boolean allowCreateTenant)
    {
        this.allowCreateTenant = allowCreateTenant;
    }

    /**
     * setter for allowExecTestUpload capability
     *
     * @param allowExecTestUpload
     */
    public void setAllowExecTestUpload(boolean allowExecTestUpload)
    {
        this.allowExecTestUpload = allowExecTestUpload;
    }

    /**
     * setter for allowGetDeviceList capability
     *
     * @param allowGetDeviceList
     */
    public void setAllowGetDeviceList(boolean allowGetDeviceList)
    {
        this.allowGetDeviceList = allowGetDeviceList;
    }

    /**
     * setter for allowGetGwFeatures capability
     *
     * @param allowGetGwFeatures
     */
    public void setAllowGetGwFeatures(boolean allowGetGwFeatures)
    {
        this.allowGetGwFeatures = allowGetGwFeatures;
    }

    /**
     * setter for allowGetLog capability
     *
     * @param allowGetLog
     */
    public void setAllowGetLog(boolean allowGetLog)
    {
        this.allowGetLog = allowGetLog;
    }

    /**
     * setter for allowGetReceptionList capability
     *
     * @param allowGetReceptionList
     */
    public void setAllowGetReceptionList(boolean allowGetReceptionList)
    {
        this.allowGetReceptionList = allowGetReceptionList;
    }

    /**
     * setter for allowLicenseActivation capability
     *
     * @param allowLicenseActivation
     */
    public void setAllowLicenseActivation(boolean allowLicenseActivation)
    {
        this.allowLicenseActivation = allowLicenseActivation;
    }

    /**
     * setter for allowMsnKeyHandling capability
     *
     * @param allowMsnKeyHandling
     */
    public void setAllowMsnKeyHandling(boolean allowMsnKeyHandling)
    {
        this.allowMsnKeyHandling = allowMsnKeyHandling;
    }

    /**
     * setter for allowReboot capability
     *
     * @param allowReboot
     */
    public void setAllowReboot(boolean allowReboot)
    {
        this.allowReboot = allowReboot;
    }

    /**
     * setter for allowRegisterG5 capability
     *
     * @param allowRegisterG5
     */
    public void setAllowRegisterG5(boolean allowRegisterG5)
    {
        this.allowRegisterG5 = allowRegisterG5;
    }

    /**
     * setter for allowRemoteLogging capability
     *
     * @param allowRemoteLogging
     */
    public void setAllowRemoteLogging(boolean allowRemoteLogging)
    {
        this.allowRemoteLogging = allowRemoteLogging;
    }

    /**
     * setter for allowSetCfg capability
     *
     * @param allowSetCfg
     */
    public void setAllowSetCfg(boolean allowSetCfg)
    {
        this.allowSetCfg = allowSetCfg;
    }

    /**
     * setter for allowSetSystemTime capability
     *
     * @param allowSetSystemTime
     */
    public void setAllowSetSystemTime(boolean allowSetSystemTime)
    {
        this.allowSetSystemTime = allowSetSystemTime;
    }

    /**
     * setter for allowShutdown capability
     *
     * @param allowShutdown
     */
    public void setAllowShutdown(boolean allowShutdown)
    {
        this.allowShutdown = allowShutdown;
    }

    /**
     * setter for allowUnregisterG5 capability
     *
     * @param allowUnregisterG5
     */
    public void setAllowUnregisterG5(boolean allowUnregisterG5)
    {
        this.allowUnregisterG5 = allowUnregisterG5;
    }

    /**
     * setter for allowUpgradeFirmware capability
     *
     * @param allowUpgradeFirmware
     */
    public void setAllowUpgradeFirmware(boolean allowUpgradeFirmware)
    {
        this.allowUpgradeFirmware = allowUpgradeFirmware;
    }

    /**
     * setter for editCapabilities
     *
     * @param value
     */
    public void setEditCapabilities(UserAuthorizationEdit value)
    {
        // This stores the given object by reference. Only the copy constructor makes a separate
        // copy.
        editCapabilities = value;
    }

    /**
     * Default constructor.
     */
    public UserAuthorization()
    {
    }

    /**
     * getter for allowSetCfg
     *
     * @return allowSetCfg
     */
    public boolean isAllowSetCfg()
    {
        return allowSetCfg;
    }

    /**
     * getter for allowGetReceptionList
     *
     * @return allowGetReceptionList
     */
    public boolean isAllowGetReceptionList()
    {
        return allowGetReceptionList;
    }

    /**
     * getter for allowGetDeviceList
     *
     * @return allowGetDeviceList
     */
    public boolean isAllowGetDeviceList()
    {
        return allowGetDeviceList;
    }

    /**
     * getter for allowSetSystemTime
     *
     * @return allowSetSystemTime
     */
    public boolean isAllowSetSystemTime()
    {
        return allowSetSystemTime;
    }

    /**
     * getter for allowGetLog
     *
     * @return allowGetLog
     */
    public boolean isAllowGetLog()
    {
        return allowGetLog;
    }

    /**
     * getter for allowGetGwFeatures
     *
     * @return allowGetGwFeatures
     */
    public boolean isAllowGetGwFeatures()
    {
        return allowGetGwFeatures;
    }

    /**
     * getter for allowLicenseActivation
     *
     * @return allowLicenseActivation
     */
    public boolean isAllowLicenseActivation()
    {
        return allowLicenseActivation;
    }

    /**
     * getter for allowCreateTenant
     *
     * @return allowCreateTenant
     */
    public boolean isAllowCreateTenant()
    {
        return allowCreateTenant;
    }

    /**
     * getter for allowReboot
     *
     * @return allowReboot
     */
    public boolean isAllowReboot()
    {
        return allowReboot;
    }

    /**
     * getter for allowShutdown
     *
     * @return allowShutdown
     */
    public boolean isAllowShutdown()
    {
        return allowShutdown;
    }

    /**
     * getter for allowUpgradeFirmware
     *
     * @return allowUpgradeFirmware
     */
    public boolean isAllowUpgradeFirmware()
    {
        return allowUpgradeFirmware;
    }

    /**
     * getter for allowExecTestUpload
     *
     * @return allowExecTestUpload
     */
    public boolean isAllowExecTestUpload()
    {
        return allowExecTestUpload;
    }

    /**
     * getter for allowClearTamperDetectionEvents
     *
     * @return allowClearTamperDetectionEvents
     */
    public boolean isAllowClearTamperDetectionEvents()
    {
        return allowClearTamperDetectionEvents;
    }

    /**
     * getter for allowRegisterG5
     *
     * @return allowRegisterG5
     */
    public boolean isAllowRegisterG5()
    {
        return allowRegisterG5;
    }

    /**
     * getter for allowUnregisterG5
     *
     * @return allowUnregisterG5
     */
    public boolean isAllowUnregisterG5()
    {
        return allowUnregisterG5;
    }

    /**
     * getter for allowMsnKeyHandling
     *
     * @return allowMsnKeyHandling
     */
    public boolean isAllowMsnKeyHandling()
    {
        return allowMsnKeyHandling;
    }

    /**
     * getter for allowRemoteLogging
     *
     * @return allowRemoteLogging
     */
    public boolean isAllowRemoteLogging()
    {
        return allowRemoteLogging;
    }

    /**
     * getter for editCapabilities
     *
     * @return editCapabilities structure
     */
    public UserAuthorizationEdit getEditCapabilities()
    {
        // This returns the held object, not a copy, so changes made through it alter this
        // authorization.
        return editCapabilities;
    }

    /**
     * Copy Constructor.
     *
     * @param original the original data struct.
     */
    public UserAuthorization(final UserAuthorization original)
    {
        final UserAuthorization ori = original;

        // A null original does not throw. It yields an instance with every flag false and
        // editCapabilities null.
        if (ori != null)
        {
            // All 17 flags are copied one by one. A newly added allow field must also be copied
            // here, or copies silently read false for it.
            allowClearTamperDetectionEvents = ori.allowClearTamperDetectionEvents;
            allowExecTestUpload = ori.allowExecTestUpload;
            allowGetDeviceList = ori.allowGetDeviceList;
            allowGetLog = ori.allowGetLog;
            allowGetGwFeatures = ori.allowGetGwFeatures;
            allowCreateTenant = ori.allowCreateTenant;
            allowLicenseActivation = ori.allowLicenseActivation;
            allowGetReceptionList = ori.allowGetReceptionList;
            allowMsnKeyHandling = ori.allowMsnKeyHandling;
            allowReboot = ori.allowReboot;
            allowRegisterG5 = ori.allowRegisterG5;
            allowRemoteLogging = ori.allowRemoteLogging;
            allowSetCfg = ori.allowSetCfg;
            allowSetSystemTime = ori.allowSetSystemTime;
            allowShutdown = ori.allowShutdown;
            allowUnregisterG5 = ori.allowUnregisterG5;
            allowUpgradeFirmware = ori.allowUpgradeFirmware;

            // A null editCapabilities stays null in the copy.
            if (ori.editCapabilities != null)
            {
                // The copy gets its own UserAuthorizationEdit, so later edits to the copy's
                // capabilities do not reach the original object.
                editCapabilities = new UserAuthorizationEdit(ori.editCapabilities);
            }
        }
    }
}
