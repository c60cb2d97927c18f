/*
 * Represents one proxy server entry under a ProxyServersEntity: its index, server type, host,
 * port, user name and password. Fields start with defaults, and each setter marks the entity
 * dirty. It sends no telegrams and ignores all responses. Its only output is a set of profile
 * entries under the parent's prefix, and loading a profile does nothing.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumProxyServerType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
public class ProxyServerEntity extends AbstractEntityImpl<ITertiaryTelegram> implements IIndexedEntity<ITertiaryTelegram>{
	public static final String SERVER_TYPE_STRING = "ServerType"; 
	public static final String HOSTNAME_STRING = "Hostname"; 
	public static final String PORT_STRING = "Port"; 
	public static final String USERNAME_STRING = "Username"; 
	public static final String PASSWORD_STRING = "Password"; 
	
	private Long index;
    private String hostname = "";
    private String password = "";
    private Integer port = 0;
    /**
     * An entry with no explicit type is reported as HTTP.
     */
    private EnumProxyServerType serverType = EnumProxyServerType.HTTP; // HTTP is default
    private String username = "";

	protected ProxyServerEntity(AbstractEntityImpl<ITertiaryTelegram> parent) {
		super(parent);
	}
	
	@Override
	public Long getIndex() {
		return this.index;
	}

	@Override
	public boolean setMessageResponse(ITertiaryTelegram telegram) {
		// Telegram responses are never consumed here, so the result is always false.
		return false;
	}

	public void setHostname(String hostname)
	{
		this.hostname = hostname;
    	this.setDirty(true);
	}
	
	public String getHostname()
	{
		return this.hostname;
	}
	
	
	@Override
	public void setIndex(Long index)
	{
		this.index = index;
		this.setDirty(true);
	}

	public void setPassword(String password)
    {
		this.password = password;
    	this.setDirty(true);
    }
    
    public String getPassword()
    {
        return this.password;
    }
    
    public void setPort(final int port)
    {
        this.port = port;
    	this.setDirty(true);
    }
    
    public Integer getPort()
    {
        return this.port;
    }

    public void setServerType(final EnumProxyServerType servertype)
    {
    	this.serverType = servertype;
    	this.setDirty(true);
    }
    
    public EnumProxyServerType getServerType()
    {
        return this.serverType;
    }

    public void setUsername(String username)
    {
    	this.username = username;
    	this.setDirty(true);
    }
    
    public String getUsername()
    {
        return this.username;
    }

    @Override
    protected List<ITertiaryTelegram> getOwnMessageSet() {
        // Returns null, not an empty list, so callers combining message sets must allow for that.
        return null;
    }

    @Override
    protected Map<String, String> getProfileOwn() {
        // The cast requires the parent to be a ProxyServersEntity, or a ClassCastException
        // follows.
        ProxyServersEntity parent = (ProxyServersEntity)this.getParent();
        Map<String,String> ret = new HashMap<String,String>();

        if(parent.isSupported()){
            // Uses the same layout NtpServersEntity.setProfileOwn reads: a bare marker key
            // prefix+index, plus fields under prefix+index+'.'. For example, index 2 yields
            // P2="2", P2.ServerType=type value and P2.Port="0" by default. A null index throws
            // NullPointerException at toString.
            String key = this.getProfileKeyPrefix(parent)+this.getIndex();
            ret.put(key, this.getIndex().toString());
            key += '.';
            ret.put(key + SERVER_TYPE_STRING, Integer.toString(this.getServerType().getValue()));
            ret.put(key + HOSTNAME_STRING, this.getHostname());
            ret.put(key + PORT_STRING, Integer.toString(this.getPort().intValue()));
            ret.put(key + USERNAME_STRING, this.getUsername());
            ret.put(key + PASSWORD_STRING, this.getPassword());
        }
        return ret;
    }

    @Override
    protected void setProfileOwn(final Map<String, String> profile) {
        //not required at the moment
    }

	@Override
	public boolean setMessageResponse2(HyTertiary tertiary) {
		// Configuration documents are not read for this entry, so the result is always false.
		boolean wasstOk = false;
		return wasstOk;
	}
}
