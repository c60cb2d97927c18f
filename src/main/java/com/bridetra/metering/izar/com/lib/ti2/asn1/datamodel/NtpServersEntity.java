/*
 * Holds a device's list of NTP server entries, plus the NTP on/off switch, the GNSS time-sync
 * option and the NTP versions and key types the device supports. Data comes in three ways:
 * response telegrams through setMessageResponse, a capabilities and configuration document through
 * setMessageResponse2, and a flat string profile through setProfileOwn. The constructor registers
 * the telegrams this entity handles. Setters mark the entity dirty. While it is dirty,
 * getOwnMessageSet turns the current children into a fixed sequence: clear the list, write the
 * servers, then set the active state.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.ntp.NtpActiveSetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.ntp.NtpServersClearTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.ntp.NtpServersDescGetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.ntp.NtpServersDescResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.ntp.NtpServersGetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.ntp.NtpServersResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.ntp.NtpServersSetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.ntp.NtpStateGetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.ntp.NtpStateResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.xml.HyTertiary24Helper;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmCapabilities;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigNtp;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigNtpCapabilities;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceConfiguration;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceDataId;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmNtpKey;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmNtpKeyType;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmNtpServer;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;
import thirdparty.org.apache.commons.lang3.BooleanUtils;

@EqualsAndHashCode(callSuper = true)
public class NtpServersEntity extends AbstractArrayEntityImpl<NtpServerEntity,ITertiaryTelegram> {
	private static final String ntpEnabledString = "ntpEnabled";
	
	private boolean ntpEnabled;
	private boolean supportsGnssTimeSync;
	private Boolean gnssTimeSync = Boolean.FALSE;
	private List<String> supportedNtpVersion = new ArrayList<String>();
	private List<DmNtpKeyType> supportedKeyType = new ArrayList<DmNtpKeyType>();

	protected NtpServersEntity(AbstractEntityImpl<ITertiaryTelegram> parent) {
			super(parent);
			// Starting limit on server entries. A descriptor response (setMessageResponse) or a
			// capacity value (setCapabilities) replaces it, and it also bounds the slots
			// setProfileOwn scans.
			this.setMaxElements(3);
			EntityFeature feature;
			ITertiaryTelegram telegram;

			telegram = new NtpServersDescGetTelegram();
			// The descriptor query is registered with false. Every other telegram here is
			// registered with true.
			feature = new EntityFeature(telegram, false);
			this.addFeature(feature);

			telegram = new NtpServersGetTelegram();
			feature = new EntityFeature(telegram, true);
			this.addFeature(feature);

			telegram = new NtpServersClearTelegram();
			feature = new EntityFeature(telegram, true);
			this.addFeature(feature);

			telegram = new NtpServersSetTelegram();
			feature = new EntityFeature(telegram, true);
			this.addFeature(feature);

			telegram = new NtpActiveSetTelegram();
			feature = new EntityFeature(telegram, true);
			this.addFeature(feature);

			telegram = new NtpStateGetTelegram();
			feature = new EntityFeature(telegram, true);
			this.addFeature(feature);
	}

    @Override
    protected List<ITertiaryTelegram> getOwnMessageSet() {
       ArrayList<ITertiaryTelegram> ret = new ArrayList<>();
       // A clean entity returns an empty list, so nothing is sent.
       if(this.isDirty()){
    	   NtpServersSetTelegram ntptelegram = new NtpServersSetTelegram();
    	   NtpActiveSetTelegram activetelegram = new NtpActiveSetTelegram();
    	   activetelegram.setNtpEnabled(this.ntpEnabled);
    	   // set NTP's
		   for( IEntity<ITertiaryTelegram> ntpEntity  : getSubEntities() ){
		       NtpServerEntity nextNtp = (NtpServerEntity) ntpEntity;
		       // addNtpServer returns a slot position inside the telegram. The server's own index
		       // is written into that slot separately, so device indices need not match slot
		       // order.
		       int ntpindex = ntptelegram.addNtpServer();
		       ntptelegram.setNtpServerIndex(ntpindex,nextNtp.getIndex().intValue());
		       ntptelegram.setNtpServerHostname(ntpindex, nextNtp.getHostname());
           }
		   // delete old and set actualized
		   ret.add(new NtpServersClearTelegram());
		   int numberOfNtpservers = getSubEntities().size();
		   if(numberOfNtpservers>0){
			   ret.add(ntptelegram);
		   }
		   // set enable/disable
           ret.add(activetelegram);
       }
       return ret;
    }

    @Override
    protected Map<String, String> getProfileOwn() {
        Map<String,String> ret = new HashMap<String,String>();
        if(this.isSupported()){
            // Writes the key prefix plus "ntpEnabled" with the value "true" or "false". Only the
            // switch is written here, and nothing is written when the entity is unsupported.
            ret.put(this.getProfileKeyPrefix()+ntpEnabledString,BooleanUtils.toStringTrueFalse(this.ntpEnabled));
        }
        return ret;
    }

    @Override
    protected void setProfileOwn(final Map<String, String> profile) {
        // Starts from clearData before reading, so the profile is not applied on top of earlier
        // data.
        this.clearData();

        if(this.isSupported()){
            // The entity is marked dirty even when no matching keys exist, so loading a profile
            // into a supported entity always leads to telegrams.
            this.setDirty(true);
            String key = this.getProfileKeyPrefix()+ntpEnabledString;
            String value = profile.get(key);
            if(value!=null){
                this.setDirty(true);
                // Boolean.parseBoolean gives true only for "true", in any letter case. Any other
                // text gives false, and an absent key leaves the flag as it was.
                this.ntpEnabled = Boolean.parseBoolean(value);
            }

            key = this.getProfileKeyPrefix();
            int maxelements = this.getMaxElements();
            // Slots 0 to max-1 are probed. The bare key prefix+i marks a server as present, and
            // its host is read from prefix+i+".Hostname". For example, keys P1 and P1.Hostname=a
            // give one child with index 1 and hostname a. Slots at or above max are ignored.
            for(int i=0;i<maxelements;i++){
                String localkey = key+i;
                if(profile.containsKey(localkey)){
                    localkey+='.';
                    NtpServerEntity entity = new NtpServerEntity(this);
                    entity.setIndex(Long.valueOf(i));
                    // If the Hostname key is absent, the child's hostname is null.
                    entity.setHostname(profile.get(localkey+"Hostname"));

                    this.setDirty(true);
                    this.addSubEntity(entity);
                }
            }
        }
    }

    @Override
    public boolean setMessageResponse(ITertiaryTelegram telegram) {
    	boolean containsData = false;
		// Returns true only for the three response types handled here. The descriptor response
		// sets the limit, the state response sets the switch, and the servers response appends
		// children. None of these branches marks the entity dirty.
		if (telegram instanceof NtpServersDescResponseTelegram) {
			NtpServersDescResponseTelegram tel = (NtpServersDescResponseTelegram) telegram;
			this.setMaxElements(tel.getMaxItems());
			containsData = true;
		} 
		else if (telegram instanceof NtpStateResponseTelegram) {
			NtpStateResponseTelegram tel = (NtpStateResponseTelegram) telegram;
			this.ntpEnabled = tel.isNtpServersEnabled();
			containsData = true;
		} 
		else if (telegram instanceof NtpServersResponseTelegram) {
			NtpServersResponseTelegram tel = (NtpServersResponseTelegram) telegram;
			int size = tel.getNtpServerCount();
			// Existing children are not removed before the reported servers are appended.
			for(int index=0; index<size; index++){
				NtpServerEntity entity = new NtpServerEntity(this);
				entity.setIndex((long)tel.getIndex(index));
				entity.setHostname(tel.getHostname(index));
				this.addSubEntity(entity);
			}
			containsData = true;
		}
		return containsData;
	}

	/**
	 * After calling this function you can change data in the returned entity.
	 */
	@Override
	public final NtpServerEntity addNewElement() {
		NtpServerEntity newserver = new NtpServerEntity(this);
		// The child is attached and the parent is marked dirty before the caller fills in the
		// child's fields.
		this.addSubEntity(newserver);
		this.setDirty(true);
		return newserver;
	}
	
	public final NtpServerEntity findNtpServerByIndex(int index) {
		return (NtpServerEntity)this.findSubEntity(index);
	}
	
	public final void clearAllNtpServers() {
		// clear actual List
		clearData();
	}

	public final void removeNtpServerEntity(NtpServerEntity entity){
		 // The entity must carry an index, because a null index throws NullPointerException at
		 // intValue. Removal goes by that index value, not by object identity.
		 int index = entity.getIndex().intValue();
		 this.removeSubEntity(index);
		 this.setDirty(true);

	}

	public Boolean getGnssTimeSync() {
		return this.gnssTimeSync;
	}

	public final void setGnss(Boolean isGnss) {
		this.gnssTimeSync = isGnss;
		this.setDirty(true);
	}

	public void setSupportsGnssTimeSync(boolean supportsGnssTimeSync) {
		// Describes device capability only, so unlike the configuration setters it leaves the
		// dirty flag alone.
		this.supportsGnssTimeSync = supportsGnssTimeSync;
	}

	public boolean isSupportsGnssTimeSync() {
		return this.supportsGnssTimeSync;
	}

	public boolean isNtpEnabled() {
		return this.ntpEnabled;
	}

	public final void setNtpEnabled(boolean isNtpEnabled) {
		this.ntpEnabled = isNtpEnabled;
		this.setDirty(true);
	}

	public boolean setCapabilities(HyTertiary tertiary) {
		boolean ret = false;
		// Does anything only when capabilities exist and contain an NTP section. Otherwise it
		// returns false and changes nothing.
		DmCapabilities capabilites = HyTertiary24Helper.INSTANCE.getCapabilitesForTertiary(tertiary, DmDeviceDataId.ntp);
		if( (null!=capabilites) && (null!=capabilites.getNtp())){
			this.setFeaturesSupported(true);
			DmConfigNtpCapabilities ntp = capabilites.getNtp();
			// A null capacity keeps the current limit.
			if(ntp.getCapacity()!=null) this.setMaxElements(ntp.getCapacity());
			this.supportsGnssTimeSync = ntp.getGnssTimeSync();
	    	if((null!=ntp.getVersions())&&(null!=ntp.getVersions().getVersion())){
	    		// Versions are stored as strings, and null entries are skipped. Each call appends,
	    		// so entries from earlier calls stay in both lists.
	    		for(Integer ver : ntp.getVersions().getVersion()){
	    			if(null!=ver) this.supportedNtpVersion.add(ver.toString());
	    		}
	    	}
	    	if((null!=ntp.getKeyTypes())&&(null!=ntp.getKeyTypes().getType())){
	    		this.supportedKeyType.addAll(ntp.getKeyTypes().getType());
	    	}
	    	ret = true;
		}
		return ret;
	}
	
	public boolean setConfiguration(HyTertiary tertiary) {
		boolean ret = false;
		DmDeviceConfiguration deviceConfig = HyTertiary24Helper.INSTANCE.getDeviceConfigurationForTertiary(tertiary);
		if( (null!=deviceConfig) && (null!=deviceConfig.getNtp())){
			// read NTP-server settings
			DmConfigNtp ntps = deviceConfig.getNtp();
			this.ntpEnabled = ntps.getActive();
			this.gnssTimeSync = ntps.getGnssTimeSync();
			if(null!=ntps.getNtpServers()){
				// Each configured server becomes a child. Its id becomes the index, and its host
				// is taken from the hostname first, then IPv6, then IPv4. If none of these is set,
				// no hostname is assigned.
				for(DmNtpServer ntp : ntps.getNtpServers().getNtpServer()){
					NtpServerEntity entity = new NtpServerEntity(this);
					entity.setIndex((long) ntp.getId().intValue());
		    		if(null!=ntp.getHost()){
						if(null!=ntp.getHost().getHostName()){
							entity.setHostname(ntp.getHost().getHostName());
						}
						else if(null!=ntp.getHost().getIpv6()){
							entity.setHostname(ntp.getHost().getIpv6());
						}
						else if(null!=ntp.getHost().getIpv4()){
							entity.setHostname(ntp.getHost().getIpv4());
						}
		    		}    		
					Integer version = ntp.getVersion();
					// A missing version is stored as null rather than as text.
					entity.setNtpVersion(version==null?null:version.toString());

					Integer keyId = ntp.getKeyId();
					if(keyId!=null){
						// Looks up the server's key id among all configured keys. If several keys
						// share that id, the last one wins.
						for(DmNtpKey key : ntps.getNtpKeys().getNtpKey()){
							if(keyId.equals(key.getId())){
								entity.setKey(key.getValue());
								entity.setKeyType(key.getType());
							}
						}
					}
					this.addSubEntity(entity);
				}
			}
			ret = true;
		}
		return ret;
	}

	public void setSupportedNtpVersion(List<String> val) {
		// Replaces the list reference, so later setCapabilities calls append to the caller's list.
		this.supportedNtpVersion = val;
	}

	public List<String> getSupportedNtpVersion() {
		return this.supportedNtpVersion;
	}

	public void setSupportedKeyType(List<DmNtpKeyType> val) {
		this.supportedKeyType = val;
	}

	public List<DmNtpKeyType> getSupportedKeyType() {
		return this.supportedKeyType;
	}

	@Override
	public boolean setMessageResponse2(HyTertiary tertiary) {
		// Capabilities are read first and their result is discarded. The returned value reflects
		// only whether a configuration was found.
		this.setCapabilities(tertiary);
		return this.setConfiguration(tertiary);
	}


}
