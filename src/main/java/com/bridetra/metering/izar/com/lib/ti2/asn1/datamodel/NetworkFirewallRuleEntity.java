/*
 * Models one firewall rule entry: the index, network interface, firewall action and enabled flag,
 * plus a source, IPv4 and IPv6 protocol objects and a destination port. It sits under the parent
 * entity given to the constructor, which getProfileOwn casts to NetworkFirewallRulesEntity. Every
 * setter stores its value and marks the entity dirty. equals and hashCode cover all eight fields
 * plus inherited state, but the profile export writes only index, interface, action and status, so
 * source, protocols and port never reach the string map. Profile import and both telegram response
 * hooks do nothing.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumFireWallAction;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumNetworkInterface;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmFirewallProtocolIpv4;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmFirewallProtocolIpv6;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetworkFirewallRuleEntity extends AbstractEntityImpl<ITertiaryTelegram> implements IIndexedEntity<ITertiaryTelegram> {
	/**
	 * Suffixes appended after "<prefix><index>." in the profile map; there is no suffix for
	 * source, protocols or port.
	 */
	public static final String PARAM_INTERFACE 	= "Interface";	
	public static final String PARAM_POLICY 	= "Policy";		
	public static final String PARAM_STATUS 	= "Status";		
	
	
	/**
	 * Position of this rule; it is the tail of every profile key and is compared in equals and
	 * hashCode.
	 */
	private Long             		index;///index
	private EnumNetworkInterface    networkInterface=EnumNetworkInterface.LAN; //Interface
	private EnumFireWallAction      firewallAction=EnumFireWallAction.ACCEPT; //Policy
	private boolean                 enabled=false; //Status	default "false"
	/**
	 * These four fields start as null, and equals and hashCode treat null as a valid value for
	 * each.
	 */
	private String                  source; //Quelle
	private DmFirewallProtocolIpv4  protocolv4;//Protokoll IPv4
	private DmFirewallProtocolIpv6  protocolv6;//Protokoll IPv6
	private String                  destinationPort; //Zielport
	/**
	 * Keeps equals symmetric with subclasses: a subclass that overrides this to reject plain
	 * instances makes equals fail in both directions.
	 */
	@Override
	protected boolean canEqual(final Object other) {
		return other instanceof NetworkFirewallRuleEntity;
	}

	/**
	 * Matches only when o is a NetworkFirewallRuleEntity whose canEqual accepts this, the
	 * inherited state matches, and all eight fields match, with two nulls counting as equal.
	 */
	@Override
	public boolean equals(final Object o) {
		if (o == this)
			return true;
		if (!(o instanceof NetworkFirewallRuleEntity))
			return false;
		final NetworkFirewallRuleEntity other = (NetworkFirewallRuleEntity) o;
		if (!other.canEqual((Object) this))
			return false;
		if (!super.equals(o))
			return false;
		if (this.isEnabled() != other.isEnabled())
			return false;
		final Object this$index = this.getIndex();
		final Object other$index = other.getIndex();
		if (this$index == null ? other$index != null : !this$index.equals(other$index))
			return false;
		final Object this$networkInterface = this.getNetworkInterface();
		final Object other$networkInterface = other.getNetworkInterface();
		if (this$networkInterface == null ? other$networkInterface != null
				: !this$networkInterface.equals(other$networkInterface))
			return false;
		final Object this$firewallAction = this.getFirewallAction();
		final Object other$firewallAction = other.getFirewallAction();
		if (this$firewallAction == null ? other$firewallAction != null
				: !this$firewallAction.equals(other$firewallAction))
			return false;
		final Object this$source = this.getSource();
		final Object other$source = other.getSource();
		if (this$source == null ? other$source != null : !this$source.equals(other$source))
			return false;
		final Object this$protocolv4 = this.getProtocolv4();
		final Object other$protocolv4 = other.getProtocolv4();
		if (this$protocolv4 == null ? other$protocolv4 != null : !this$protocolv4.equals(other$protocolv4))
			return false;
		final Object this$protocolv6 = this.getProtocolv6();
		final Object other$protocolv6 = other.getProtocolv6();
		if (this$protocolv6 == null ? other$protocolv6 != null : !this$protocolv6.equals(other$protocolv6))
			return false;
		final Object this$destinationPort = this.getDestinationPort();
		final Object other$destinationPort = other.getDestinationPort();
		if (this$destinationPort == null ? other$destinationPort != null
				: !this$destinationPort.equals(other$destinationPort))
			return false;
		return true;
	}

	/**
	 * Folds the same eight fields, in the same order as equals, into the inherited hash with
	 * multiplier 59, using 79 or 97 for true or false and 43 for null, so rules that are equal
	 * hash alike.
	 */
	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = super.hashCode();
		result = result * PRIME + (this.isEnabled() ? 79 : 97);
		final Object $index = this.getIndex();
		result = result * PRIME + ($index == null ? 43 : $index.hashCode());
		final Object $networkInterface = this.getNetworkInterface();
		result = result * PRIME + ($networkInterface == null ? 43 : $networkInterface.hashCode());
		final Object $firewallAction = this.getFirewallAction();
		result = result * PRIME + ($firewallAction == null ? 43 : $firewallAction.hashCode());
		final Object $source = this.getSource();
		result = result * PRIME + ($source == null ? 43 : $source.hashCode());
		final Object $protocolv4 = this.getProtocolv4();
		result = result * PRIME + ($protocolv4 == null ? 43 : $protocolv4.hashCode());
		final Object $protocolv6 = this.getProtocolv6();
		result = result * PRIME + ($protocolv6 == null ? 43 : $protocolv6.hashCode());
		final Object $destinationPort = this.getDestinationPort();
		result = result * PRIME + ($destinationPort == null ? 43 : $destinationPort.hashCode());
		return result;
	}

	@Override
	public Long getIndex() {
		return index;
	}
	protected NetworkFirewallRuleEntity(final AbstractEntityImpl<ITertiaryTelegram> parent) {
		super(parent);
	}


	public EnumNetworkInterface getNetworkInterface() {
		return this.networkInterface;
	} 

	public EnumFireWallAction getFirewallAction() {
		return this.firewallAction;
	} 

	public boolean isEnabled() {
		return this.enabled;
	} 

	public String getSource() {
		return this.source;
	} 

	public DmFirewallProtocolIpv4 getProtocolv4() {
		return this.protocolv4;
	} 

	public DmFirewallProtocolIpv6 getProtocolv6() {
		return this.protocolv6;
	} 

	public String getDestinationPort() {
		return this.destinationPort;
	} 


	/**
	 * Returns null rather than a list; this rule builds no telegrams of its own.
	 */
	protected List<ITertiaryTelegram> getOwnMessageSet() {
		return null;
	}
	
	
	
	protected Map<String, String> getProfileOwn() {
		// The cast requires the parent to be a NetworkFirewallRulesEntity; any other parent type
		// throws ClassCastException here.
		NetworkFirewallRulesEntity parent = (NetworkFirewallRulesEntity)getParent();
		Map<String, String> ret = new HashMap<String, String>();
		// Example with the field defaults, index 7, a source set and prefix R: "R7" -> "7",
		// "R7.Interface" -> "LAN", "R7.Policy" -> "ACCEPT", "R7.Status" -> "false"; no key is
		// written for the source.
		if(parent.isSupported()){
			// Index and both enum values are dereferenced under support, so they must be non-null
			// by then.
			String key = getProfileKeyPrefix(parent)+getIndex();
			ret.put(key, getIndex().toString());
			key=key +'.';
			ret.put(key + PARAM_INTERFACE, getNetworkInterface().name());
			ret.put(key + PARAM_POLICY, getFirewallAction().name());
			ret.put(key + PARAM_STATUS, Boolean.toString(isEnabled()));
		}
		// When the parent is unsupported, the returned map is empty.
		return ret;
	}

	/**
	 * Profile values are not read back into this rule.
	 */
	protected void setProfileOwn(Map<String, String> profile) {
	}

	public void setNetworkInterface( EnumNetworkInterface value) {
		this.networkInterface =value;
		this.setDirty(true);
	} 

	/**
	 * Writes the same field as setFirewallAction, so either setter changes the Policy value.
	 */
	public void setPolicy(EnumFireWallAction value) {
		this.firewallAction =value;
		this.setDirty(true);
	} 

	public void setEnabled(boolean enabled) {
		this.enabled=enabled;
		this.setDirty(true);
	} 
	
	public void setIndex( final Long value) {
		this.index=value;
		this.setDirty(true);
	} 
	public void setFirewallAction( final EnumFireWallAction value) {
		this.firewallAction=value;
		this.setDirty(true);
	} 

	/**
	 * The four extra setters accept any value, including null, without checks, and still mark the
	 * entity dirty.
	 */
	public void setSource(final String value) {
		this.source=value;
		this.setDirty(true);
	} 

	public void setProtocolv4(final  DmFirewallProtocolIpv4 value) {
		this.protocolv4=value;
		this.setDirty(true);
	} 

	public void setProtocolv6(final DmFirewallProtocolIpv6 value) {
		this.protocolv6=value;
		this.setDirty(true);
	} 

	public void setDestinationPort(final String value) {
		this.destinationPort=value;
		this.setDirty(true);
	} 

	
	/**
	 * Both response hooks return false without touching any state.
	 */
	public boolean setMessageResponse(ITertiaryTelegram rHydraSerielImpl) {
		return false;
	}

	@Override
	public boolean setMessageResponse2(HyTertiary messageResponse2) {
		return false;
	}

	
}
