/*
 * Models one firewall policy entry with an index, a network interface, a firewall action and an
 * enabled flag, held under the parent entity passed to the constructor. Each setter stores its
 * value and marks the entity dirty through setDirty(true). getProfileOwn casts the parent to
 * NetworkFirewallPoliciesEntity and, when that parent reports support, flattens the entry into
 * string key/value pairs. Reading a profile back and both telegram response hooks do nothing here.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumFireWallAction;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumNetworkInterface;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetworkFirewallPolicyEntity extends AbstractEntityImpl<ITertiaryTelegram> implements IIndexedEntity<ITertiaryTelegram> {
	/**
	 * Key suffixes appended after "<prefix><index>." in the map built by getProfileOwn.
	 */
	public static final String PARAM_INTERFACE 	= "Interface";	
	public static final String PARAM_POLICY 	= "Policy";		
	public static final String PARAM_STATUS 	= "Status";			
	
	/**
	 * Position of this entry; it forms the tail of every profile key and takes part in equals and
	 * hashCode.
	 */
	private Long             		index;///index
	private EnumNetworkInterface    networkInterface=EnumNetworkInterface.LAN; //Interface
	private EnumFireWallAction      firewallAction=EnumFireWallAction.ACCEPT; //Policy
	private boolean                 enabled=false; //Status
	
	/**
	 * Keeps equals symmetric with subclasses: a subclass that overrides this to reject plain
	 * instances makes equals fail in both directions.
	 */
	@Override
	protected boolean canEqual(Object other) {
		return other instanceof NetworkFirewallPolicyEntity;
	}

	/**
	 * Equal only when o is a NetworkFirewallPolicyEntity whose canEqual accepts this, the
	 * inherited state matches, and enabled, index, interface and action all match, with two nulls
	 * counting as equal.
	 */
	@Override
	public boolean equals(Object o) {
		if(o== this)return true;
		if (!( o instanceof NetworkFirewallPolicyEntity))
			return false;
		final NetworkFirewallPolicyEntity other = ( NetworkFirewallPolicyEntity) o;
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
		return true;
	}

	/**
	 * Mixes the same fields as equals into the inherited hash with multiplier 59, using 79 or 97
	 * for true or false and 43 for null, so entries that are equal hash alike.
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
		return result;
	}

	@Override
	public Long getIndex() {
		return this.index;
	}

	protected NetworkFirewallPolicyEntity(final AbstractEntityImpl<ITertiaryTelegram> parent) {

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
 
	/**
	 * Returns null rather than a list; this entry builds no telegrams of its own.
	 */
	protected List<ITertiaryTelegram> getOwnMessageSet() {
		return null;
	}
	
	
	protected Map<String, String> getProfileOwn() {
		// The cast requires the parent to be a NetworkFirewallPoliciesEntity; any other parent
		// type throws ClassCastException here.
		NetworkFirewallPoliciesEntity parent = (NetworkFirewallPoliciesEntity)getParent();
		Map<String, String> ret = new HashMap<String, String>();
		if(parent.isSupported()){
			// With support, index and both enum values are dereferenced, so they must be non-null.
			// Example with the field defaults, index 3 and prefix P: "P3" -> "3", "P3.Interface"
			// -> "LAN", "P3.Policy" -> "ACCEPT", "P3.Status" -> "false".
			String key = getProfileKeyPrefix(parent) + getIndex();
			ret.put(key, getIndex().toString());
			key = key + '.'; 
			ret.put(key + PARAM_INTERFACE, getNetworkInterface().name());
			ret.put(key + PARAM_POLICY, getFirewallAction().name());
			ret.put(key + PARAM_STATUS, Boolean.toString(isEnabled()));
		}
		// When the parent is unsupported, the returned map is empty.
		return ret;
	}

	/**
	 * Profile values are not read back into this entity.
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
