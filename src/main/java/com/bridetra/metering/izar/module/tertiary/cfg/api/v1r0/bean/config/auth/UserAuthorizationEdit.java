/*
 * Groups per-area edit permissions into one serializable holder with twelve nullable sub-objects,
 * each settable and readable through plain accessors that store and return the reference as is.
 * The copy constructor, which UserAuthorization's copy constructor calls for its edit
 * capabilities, builds a fresh instance of every non-null sub-object through that type's own copy
 * constructor, so the copy and the original hold separate sub-object instances; null sub-objects,
 * or a null original, leave the corresponding fields null. For the data-source area, that copy
 * duplicates the capacity and per-source filter capacity integers.
 */
package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.io.Serializable;

/**
 * Edit Capabilities struct
 *
 */
@Keep
public class UserAuthorizationEdit implements Serializable
{
    /**
     * Fixed stream identifier for Java serialization; changing it makes instances serialized with
     * the current value fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 7861432710020242157L;
    /**
     * Every sub-object field starts null, since neither constructor sets any when nothing is
     * given; consumers of the getters must therefore handle null for any area left unset.
     */
    private UserAuthorizationEditLog          log;
    private UserAuthorizationEditNetwork      networkInterfaces;
    private UserAuthorizationEditProxy        proxyServers;
    private UserAuthorizationEditSmtp         smtpServers;
    private UserAuthorizationEditTimeSync     timeSync;
    private UserAuthorizationEditExtraServices extraServices;
    private UserAuthorizationEditExports      dataExports;
    private UserAuthorizationEditImports      dataImports;
    private UserAuthorizationEditDataSrc      dataSources;
    private UserAuthorizationEditFileSrv      fileServers;
    private UserAuthorizationEditUser         users;
    /**
     * Edit limits exposed under the mqttServers accessor names, stored with the
     * UserAuthorizationEditG5 type; the copy constructor copies it like the other eleven.
     */
    private UserAuthorizationEditG5           mqttServers;

    /**
     * setter dataExport
     *
     * @param value
     */
    public void setDataExports(UserAuthorizationEditExports value)
    {
        // Each setter stores the given reference without copying, so later changes to the passed
        // object show through this instance; null is accepted and clears the area.
        dataExports = value;
    }

    /**
     * setter dataImports
     *
     * @param value
     */
    public void setDataImports(UserAuthorizationEditImports value)
    {
        dataImports = value;
    }

    /**
     * setter dataSources
     *
     * @param value
     */
    public void setDataSources(UserAuthorizationEditDataSrc value)
    {
        dataSources = value;
    }

    /**
     * setter extraServices
     *
     * @param value
     */
    public void setExtraServices(UserAuthorizationEditExtraServices value)
    {
        extraServices = value;
    }

    /**
     * setter fileServers
     *
     * @param value
     */
    public void setFileServers(UserAuthorizationEditFileSrv value)
    {
        fileServers = value;
    }

    /**
     * setter log
     *
     * @param value
     */
    public void setLog(UserAuthorizationEditLog value)
    {
        log = value;
    }

    /**
     * setter mqttServers
     *
     * @param value
     */
    public void setMqttServers(UserAuthorizationEditG5 value)
    {
        mqttServers = value;
    }

    /**
     * setter networkInterfaces
     *
     * @param value
     */
    public void setNetworkInterfaces(UserAuthorizationEditNetwork value)
    {
        networkInterfaces = value;
    }

    /**
     * setter proxyServers
     *
     * @param value
     */
    public void setProxyServers(UserAuthorizationEditProxy value)
    {
        proxyServers = value;
    }

    /**
     * setter smtpServers
     *
     * @param value
     */
    public void setSmtpServers(UserAuthorizationEditSmtp value)
    {
        smtpServers = value;
    }

    /**
     * setter timeSync
     *
     * @param value
     */
    public void setTimeSync(UserAuthorizationEditTimeSync value)
    {
        timeSync = value;
    }

    /**
     * setter users
     *
     * @param value
     */
    public void setUsers(UserAuthorizationEditUser value)
    {
        users = value;
    }

    /**
     * default constructor
     */
    public UserAuthorizationEdit()
    {
    }

    /**
     * getter for users
     *
     * @return users
     */
    public UserAuthorizationEditUser getUsers()
    {
        // Each getter returns the stored reference itself, so a caller that mutates the result
        // changes this instance; use the copy constructor to get a separate object.
        return users;
    }

    /**
     * getter for field log
     *
     * @return log
     */
    public UserAuthorizationEditLog getLog()
    {
        return log;
    }

    /**
     * getter for field networkInterfaces
     *
     * @return networkInterfaces
     */
    public UserAuthorizationEditNetwork getNetworkInterfaces()
    {
        return networkInterfaces;
    }

    /**
     * getter for field proxyServers
     *
     * @return proxyServers
     */
    public UserAuthorizationEditProxy getProxyServers()
    {
        return proxyServers;
    }

    /**
     * getter for field smtpServers
     *
     * @return smtpServers
     */
    public UserAuthorizationEditSmtp getSmtpServers()
    {
        return smtpServers;
    }

    /**
     * getter for field timeSync
     *
     * @return timeSync
     */
    public UserAuthorizationEditTimeSync getTimeSync()
    {
        return timeSync;
    }

    /**
     * getter for field extraServices
     *
     * @return extraServices
     */
    public UserAuthorizationEditExtraServices getExtraServices()
    {
        return extraServices;
    }

    /**
     * getter for field dataExports
     *
     * @return dataExports
     */
    public UserAuthorizationEditExports getDataExports()
    {
        return dataExports;
    }

    /**
     * getter for field dataImports
     *
     * @return dataImports
     */
    public UserAuthorizationEditImports getDataImports()
    {
        return dataImports;
    }

    /**
     * getter for field dataSources
     *
     * @return dataSources
     */
    public UserAuthorizationEditDataSrc getDataSources()
    {
        return dataSources;
    }

    /**
     * getter for field fileServers
     *
     * @return fileServers
     */
    public UserAuthorizationEditFileSrv getFileServers()
    {
        return fileServers;
    }

    /**
     * getter for field mqttServers
     *
     * @return mqttServers
     */
    public UserAuthorizationEditG5 getMqttServers()
    {
        return mqttServers;
    }

    /**
     * copy constructor
     *
     * @param original
     */
    public UserAuthorizationEdit(UserAuthorizationEdit original)
    {
        // Reads the original's private fields directly, which Java allows within the same class,
        // rather than through its getters.
        final UserAuthorizationEdit ori = original;

        // A null original produces an instance equal to the default constructor's, with all twelve
        // fields null, instead of throwing.
        if (ori != null)
        {
            // Each area is copied only when present; calling a copy constructor on a null
            // sub-object is avoided, and an absent area stays null in the copy.
            if (ori.dataExports != null)
            {
                dataExports = new UserAuthorizationEditExports(ori.dataExports);
            }
            
            if (ori.dataImports != null)
            {
                dataImports = new UserAuthorizationEditImports(ori.dataImports);
            }
            
            if (ori.dataSources != null)
            {
                // For example, an original data-source limit with capacity 10 and
                // filterCapacityPerSource 3 becomes a new UserAuthorizationEditDataSrc holding 10
                // and 3; setting capacity on the copy afterwards leaves the original at 10.
                dataSources = new UserAuthorizationEditDataSrc(ori.dataSources);
            }
            
            if (ori.extraServices != null)
            {
                extraServices = new UserAuthorizationEditExtraServices(ori.extraServices);
            }
            
            if (ori.fileServers != null)
            {
                fileServers = new UserAuthorizationEditFileSrv(ori.fileServers);
            }
            
            if (ori.log != null)
            {
                log = new UserAuthorizationEditLog(ori.log);
            }
            
            if (ori.mqttServers != null)
            {
                mqttServers = new UserAuthorizationEditG5(ori.mqttServers);
            }
            
            if (ori.networkInterfaces != null)
            {
                networkInterfaces = new UserAuthorizationEditNetwork(ori.networkInterfaces);
            }
            
            if (ori.proxyServers != null)
            {
                proxyServers = new UserAuthorizationEditProxy(ori.proxyServers);
            }
            
            if (ori.smtpServers != null)
            {
                smtpServers = new UserAuthorizationEditSmtp(ori.smtpServers);
            }
            
            if (ori.timeSync != null)
            {
                timeSync = new UserAuthorizationEditTimeSync(ori.timeSync);
            }
            
            if (ori.users != null)
            {
                // Users is the last of the twelve areas; a new field added to this class needs its
                // own null-checked copy step here, or copies will leave it null.
                users = new UserAuthorizationEditUser(ori.users);
            }
        }
    }

}
