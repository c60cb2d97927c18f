package com.bridetra.metering.izar.mobile.core.bean.settings.beans;

import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.ftp.EnumFileServerProtocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import thirdparty.org.apache.commons.lang3.StringUtils;
import thirdparty.org.apache.commons.lang3.math.NumberUtils;

public final class FTPParameters extends AbstractConfigParameter{

    private HashMap<String,FTPParameter> ftpServers = new HashMap<String, FTPParameter>();
    
    public FTPParameters() {
        super(EnumConfigPart.FTP);
    }

    public FTPParameters(Properties props) {
        this();
        load(props);
    }

    /**
     * Returns the live map, so changes by the caller affect what save writes.
     */
    public HashMap<String, FTPParameter> getFtpServers() {
        return ftpServers;
    }
    
    public void setFtpServers(HashMap<String, FTPParameter> ftpServers) {
		this.ftpServers = ftpServers;
	}

    /**
     * Reads the ftp servers listed in "ftpAll" and their parameters.
     */
    @Override
    public void load(Properties props) {
        // Entries are added to the existing map without clearing it, so servers missing from
        // ftpAll stay in place.
        if(props != null)
        {
            // Load the names of the ftpservers
            String ftpAll = loadString(props,"ftpAll");

            // if no ftpServer is defined, just return
            if(!ftpAll.isEmpty()) {
                // list of ftpservers are comma seperated
                String[] ftpNames = ftpAll.split(",");
                // Example: "a,b," splits into ["a","b"], because String.split drops trailing empty
                // strings, so the comma that save appends is harmless. Server names must not
                // contain commas.
                for (String strName : ftpNames) {
                    // Entries are keyed by the name from ftpAll, not by the stored ftpName value.
                    FTPParameter ftpParam = new FTPParameter();

                    ftpParam.setFtpName(loadString(props,"ftpName." + strName));
                    ftpParam.setFtpHostname(loadString(props,"ftpHostname." + strName));
                    // NumberUtils.toInt yields 0 for a missing or non-numeric port. The same holds
                    // for timeout and retries.
                    ftpParam.setFtpPort(NumberUtils.toInt(loadString(props,"ftpPort." + strName)));
                    ftpParam.setFtpUser(loadString(props,"ftpUser." + strName));
                    ftpParam.setFtpPassword(loadString(props,"ftpPassword." + strName));
                    ftpParam.setFtpTargetDirectory(loadString(props,"targetDirectory." + strName));
                    ftpParam.setFtpTimeout(NumberUtils.toInt(loadString(props,"ftpTimeout." + strName)));
                    ftpParam.setFtpModeActive(loadBoolean(props, "ftpModeActive." + strName));
                    ftpParam.setUseProxy(loadBoolean(props, "ftpUseProxy." + strName));

                    ftpParam.setUseCompression(loadBoolean(props, "ftpUseCompression." + strName));
                    //cipher_modes
                    String cipherMode = loadString(props, "ftpCipherMode." + strName);
                    // The cipher is read only when a mode is stored. An unknown mode name makes
                    // valueOf throw IllegalArgumentException.
                    if(StringUtils.isNotEmpty(cipherMode))
                    {
                        ftpParam.setCipherMode(FTPParameter.EnumCipherModes.valueOf(cipherMode));
                        ftpParam.setCipher(loadString(props, "ftpCipher." + strName));
                    }
                    String protocol = loadString(props, "ftpTransProtocol." + strName);
                    ftpParam.setTransProtocol(EnumFileServerProtocol.getFromCode(protocol));
                    // ftpFallback.strName = strFallbackName
                    ftpParam.setFallbackServer(loadString(props, "ftpFallback." + strName));
                    // ftpRetries.strName = 0
                    ftpParam.setRetry(NumberUtils.toInt(loadString(props,"ftpRetries." + strName)));

                    //add the server to hashmap
                    ftpServers.put(strName, ftpParam);
                }
            }
        }
    }
    
    /**
     * save data structure to the given {@link Properties} properties <br> <br>
     * For each FTPServer saves a number of key-value-pairs: <br>
     * ftpAll = FTPServer1, FTPServer2,... <br>
     * ftpName.FTPServer1 = FTPServer1 <br>
     * ftpHostname.FTPServer1 = aaa.bbb.cc <br>
     * ftpPort.FTPServer1 = 21 <br>
     * ftpUser.FTPServer1 = user <br>
     * ftpPassword.FTPServer1 = password <br>
     * targetDirectory.FTPServer1 = /temp/ <br>
     * ftpTimeout.FTPServer1 = 10 <br>
     * ftpModeActive.FTPServer1 = false <br>
     */
    @Override
    public void save(Properties properties) {
        if(properties != null) {
            Set<String> ftpNames =ftpServers.keySet();
            // Every name is followed by a comma, e.g. "a,b,". HashMap iteration gives no fixed
            // order.
            StringBuffer ftpAll=new StringBuffer();
            for (String strName:ftpNames)
            {
                ftpAll.append(strName);
                ftpAll.append(",");
            }
            //first save ftpAll (list of configured ftp-servers)
            saveString(properties,"ftpAll", ftpAll.toString());

            //Now for every ftpName save the ftp-parameters
            Iterator<Map.Entry<String, FTPParameter>> entrys=ftpServers.entrySet().iterator();
            String ftpName;
            FTPParameter ftpParam;

            while (entrys.hasNext())
            {
                Map.Entry<String, FTPParameter> entry=entrys.next();
                ftpName= entry.getKey();
                ftpParam=entry.getValue();
                // Keys use the map key, so an entry added under a name other than its ftpName is
                // saved under the map key.
                saveString(properties,"ftpName." + ftpName, ftpParam.getFtpName());
                saveString(properties,"ftpHostname." + ftpName, ftpParam.getFtpHostname());
                saveString(properties,"ftpPort." + ftpName, Integer.toString(ftpParam.getFtpPort()));
                saveString(properties,"ftpUser." + ftpName, ftpParam.getFtpUser());
                saveString(properties,"ftpPassword." + ftpName, ftpParam.getFtpPassword());
                saveString(properties,"targetDirectory." + ftpName, ftpParam.getFtpTargetDirectory());
                saveString(properties,"ftpTimeout." + ftpName, Integer.toString(ftpParam.getFtpTimeout()));
                saveBoolean(properties, "ftpModeActive." + ftpName, ftpParam.isFtpModeActive());
                saveBoolean(properties, "ftpUseProxy." + ftpName, ftpParam.isUseProxy());

                saveBoolean(properties, "ftpUseCompression." + ftpName, ftpParam.isUseCompression());

                // Cipher modes
                saveEnum(properties, "ftpCipherMode." + ftpName, ftpParam.getCipherMode());
                // The cipher mode must be set on every server. The cipher text is written only for
                // CIPHER.
                if(ftpParam.getCipherMode().equals(FTPParameter.EnumCipherModes.CIPHER))
                {
                    saveString(properties, "ftpCipher." + ftpName, ftpParam.getCipher());
                }

                saveEnum(properties, "ftpTransProtocol." + ftpName, ftpParam.getTransProtocol());
                // ftpFallback.strName = strFallbackName
                saveString(properties, "ftpFallback." + ftpName, ftpParam.getFallbackServer());
                // ftpRetries.strName = 0
                saveNumber(properties, "ftpRetries." + ftpName, ftpParam.getRetry());
            }
        }
    }

    @Override
    public Properties getDefaultProperties() {
        return new Properties();
    }


    /**
     * @param ftpName
     *            ftpName of the element
     * @return element or null
     */
    public FTPParameter getFTPParameter(String ftpName) {
        return ftpServers.get(ftpName);
    }

    /**
     * Removes the element with the given id
     *
     * @param elementName
     *           ftpName of the element to delete
     */

    public void removeFTPParameter(String elementName) {
        ftpServers.remove(elementName);
    }

    /**
     * Adds the given element under its ftp name; an element with the same
     * name is replaced.
     *
     * @param element
     *            element to add
     */
    public void addFTPParameter(FTPParameter element) {
        // Keyed by getFtpName(); a server with the same name is replaced.
        ftpServers.put(element.getFtpName(),element);
    }

    /**
     * @return returns all elements as set, cannot be null
     */
    public Set<String> getKeySet() {
        // HashMap.keySet is a view backed by the map; removing from it removes the server.
        return ftpServers.keySet();
    }

    /**
     * @return returns all elements as list, cannot be null
     */
    public List<FTPParameter> getElements() {
        // Returns a copy, so changes to the list do not affect the map.
        return new ArrayList<FTPParameter>((ftpServers.values()));
    }
}
