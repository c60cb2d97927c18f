/*
 * Holds one firewall jail's settings (service, retry limit, find and ban times, active flag,
 * index) as a child of NetworkFirewallJailsEntity and writes them out as flat profile strings.
 * Values arrive only through the setters, each of which marks the entity dirty; reading a profile
 * back is left to the parent, which creates and fills these children. Telegram handling is inert:
 * there is no own message set, and both response methods return false.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmFirewallJailService;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;

import lombok.EqualsAndHashCode;
import lombok.Getter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@EqualsAndHashCode(callSuper = true)
public class NetworkFirewallJailEntity extends AbstractEntityImpl<ITertiaryTelegram> implements IIndexedEntity<ITertiaryTelegram>{
    public static final String PARAM_JAIL_SERVICE = "Jailservice";
    public static final String PARAM_MAX_RETRIES = "maxRetries";
    public static final String PARAM_FIND_TIME = "findTime";
    public static final String PARAM_BAN_TIME = "banTime";
    public static final String PARAM_ACTIVE = "active";

	@Getter
	private boolean active;

    @Getter
    private Long index;
    


	@Getter
	private Integer maxRetry;

	@Getter
	private Integer findTime;
	@Getter
	private Integer banTime;
	@Getter
	private DmFirewallJailService jailService;

	protected NetworkFirewallJailEntity(AbstractEntityImpl<ITertiaryTelegram> parent) {
        super(parent);
        isSupported(); // return value is not used
    }

    @Override
    protected List<ITertiaryTelegram> getOwnMessageSet() {
        return null;
    }

    @Override
    protected Map<String, String> getProfileOwn() {
        // The cast requires the parent to be a NetworkFirewallJailsEntity; both places that create
        // this class in the parent pass itself as parent.
        NetworkFirewallJailsEntity parent= (NetworkFirewallJailsEntity)getParent();
        Map<String,String> ret=new HashMap<>();
        if(parent.isSupported()){
        	// Example: with prefix P and index 3 the entry is "P3" → "3", followed by
        	// "P3.Jailservice", "P3.maxRetries" and so on, the same key names the parent's
        	// setProfileOwn looks up.
        	String key=getProfileKeyPrefix(parent)+getIndex();
        	ret.put(key,getIndex().toString());
        	key+='.';
        	// name() pairs with DmFirewallJailService.valueOf in the parent; every field must be
        	// set here, since a null service or null Integer throws when converted to a string.
        	ret.put(key+PARAM_JAIL_SERVICE, jailService.name());
        	ret.put(key+PARAM_MAX_RETRIES, maxRetry.toString());
        	ret.put(key+PARAM_FIND_TIME, findTime.toString());
        	ret.put(key+PARAM_BAN_TIME, banTime.toString());
        	ret.put(key+PARAM_ACTIVE, Boolean.toString(active));
        }
        return ret;
    }

    @Override
    protected void setProfileOwn(Map<String, String> profile) {
    	// can't be set here
    }

    @Override
    public boolean setMessageResponse(ITertiaryTelegram msg) {
        return false;
    }

    @Override
    public boolean setMessageResponse2(HyTertiary hyTertiary) {
        return false;
    }
    
    @Override
    public void setIndex(final Long index) {
        this.index = index;
        setDirty(true);
    }

    public void setMaxRetry(final Integer maxRetry) {
    	this.maxRetry=maxRetry;
        setDirty(true);

    }

    public void setFindTime(final Integer findTime) {
    	this.findTime=findTime;
        setDirty(true);
    }

    public void setBanTime(final Integer banTime) {
    	this.banTime=banTime;
        setDirty(true);

    }

    public void setActive(final boolean active) {
    	this.active=active;
        setDirty(true);

    }

    public void setJailService(final DmFirewallJailService service) {
    	this.jailService=service;
        setDirty(true);
    }
}
