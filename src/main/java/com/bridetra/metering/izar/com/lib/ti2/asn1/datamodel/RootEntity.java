/*
 * Forms the parent-less root of an entity tree that handles tertiary telegrams. It creates one
 * child entity per configuration area, gives each this root as its parent, and registers them all.
 * It keeps no data of its own. Clearing and typed telegram responses pass to the registered
 * children. HyTertiary responses go to every child in a fixed order, and equality and hashing
 * combine the base-class state with all 23 children.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import lombok.Getter;

/**
 * Lombok generates a getter for every field, and equals, hashCode and setMessageResponse2 reach
 * the children through these getters rather than through the fields directly.
 */
@Getter
public class RootEntity extends AbstractEntityImpl<ITertiaryTelegram> {

	/**
	 * Field initializers run after super(null) returns and before the constructor body, so every
	 * child already exists, with this root as its parent, when the body registers it.
	 */
	private final SystemEntity systemEntity = new SystemEntity(this);
	private final SystemDateTimeEntity systemDateTimeEntity = new SystemDateTimeEntity(this);
	private final FtpServersEntity ftpServersEntity = new FtpServersEntity(this);
	private final SftpServersEntity sftpServersEntity = new SftpServersEntity(this);
	private final DataSourcesEntity dataSourcesEntity = new DataSourcesEntity(this);
	private final EventSourcesEntity eventSourcesEntity = new EventSourcesEntity(this);
	private final FtpPackageExportsEntity ftpPackageExportsEntity = new FtpPackageExportsEntity(this);
	private final FtpControlImportsEntity ftpControlImportsEntity = new FtpControlImportsEntity(this);
	private final SchedulingTimersEntity schedulingTimersEntity = new SchedulingTimersEntity(this);
	private final NetworkEntity networkEntity = new NetworkEntity(this);
	private final NetworkFirewallRulesEntity networkFirewallRulesEntity = new NetworkFirewallRulesEntity(this);
	private final NetworkLanEntity networkLanEntity = new NetworkLanEntity(this);
	private final NetworkWlanEntity networkWlanEntity = new NetworkWlanEntity(this);
	private final NetworkCellularModemEntity networkCellularmodemEntity = new NetworkCellularModemEntity(this);

	private final ReceptionFiltersEntity receptionFiltersEntity = new ReceptionFiltersEntity(this);

	private final ProxyServersEntity proxyServersEntity = new ProxyServersEntity(this);

	private final NtpServersEntity ntpServersEntity = new NtpServersEntity(this);

	private final DeviceListEntity devicelistEntity = new DeviceListEntity(this);
	private final SystemSshKeysEntity systemSshEntity = new SystemSshKeysEntity(this);
	private final MqttServersEntity mqttServersEntity = new MqttServersEntity(this);
	private final UsersEntity userEntity = new UsersEntity(this);
	private final NetworkFirewallJailsEntity networkFireWallJailsEntity = new NetworkFirewallJailsEntity(this);
	private final NetworkFirewallPoliciesEntity networkFirewallPoliciesEntity = new NetworkFirewallPoliciesEntity(this);


	public RootEntity() {
		// Null is passed as the parent because this entity is the top of the tree; each child
		// above receives this root as its parent instead.
		super(null);

		// add own sub entities
		addSubEntity(systemEntity);
		addSubEntity(systemDateTimeEntity);
		addSubEntity(networkEntity);
		addSubEntity(networkFirewallPoliciesEntity);
		addSubEntity(networkFirewallRulesEntity);
		addSubEntity(networkLanEntity);
		addSubEntity(networkWlanEntity);
		addSubEntity(networkCellularmodemEntity);
		addSubEntity(schedulingTimersEntity);
		addSubEntity(dataSourcesEntity);
		addSubEntity(eventSourcesEntity);
		addSubEntity(proxyServersEntity);
		addSubEntity(ftpServersEntity);
		addSubEntity(sftpServersEntity);
		addSubEntity(ftpPackageExportsEntity);
		addSubEntity(ftpControlImportsEntity);
		addSubEntity(devicelistEntity);
		addSubEntity(receptionFiltersEntity);
		addSubEntity(ntpServersEntity);
		addSubEntity(systemSshEntity);
		addSubEntity(mqttServersEntity);
		addSubEntity(userEntity);
		// All 23 fields are registered, in an order that differs from their declaration order. A
		// new child must be registered here to be reached by clearData and setMessageResponse,
		// which iterate getSubEntities. It must also be added by hand to equals, hashCode and
		// setMessageResponse2, which name each child explicitly.
		addSubEntity(networkFireWallJailsEntity);
	}

	/**
	 * Returns true for RootEntity and any subclass; equals checks it on the other object so that a
	 * subclass overriding it can refuse equality in both directions.
	 */
	@Override
	protected boolean canEqual(Object o) {
		return o instanceof RootEntity;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof RootEntity)) {
			return false;
		}
		RootEntity other = (RootEntity) o;
		// Asking the other object, not this one, keeps equals symmetric when one side is a
		// subclass with a stricter canEqual.
		if (!other.canEqual(this)) {
			return false;
		}
		// Base-class state is compared first, and a difference there ends the check before any
		// child is compared.
		if (!super.equals(o)) {
			return false;
		}
		// Each child is compared through its own equals, so two roots are equal only when all 23
		// children match pairwise; Objects.equals also treats two null children as equal.
		return Objects.equals(getDevicelistEntity(), other.getDevicelistEntity())
				&& Objects.equals(getFtpControlImportsEntity(), other.getFtpControlImportsEntity())
				&& Objects.equals(getFtpPackageExportsEntity(), other.getFtpPackageExportsEntity())
				&& Objects.equals(getFtpServersEntity(), other.getFtpServersEntity())
				&& Objects.equals(getSftpServersEntity(), other.getSftpServersEntity())
				&& Objects.equals(getNetworkCellularmodemEntity(), other.getNetworkCellularmodemEntity())
				&& Objects.equals(getNetworkEntity(), other.getNetworkEntity())
				&& Objects.equals(getNetworkFirewallRulesEntity(), other.getNetworkFirewallRulesEntity())
				&& Objects.equals(getNetworkLanEntity(), other.getNetworkLanEntity())
				&& Objects.equals(getNetworkWlanEntity(), other.getNetworkWlanEntity())
				&& Objects.equals(getNtpServersEntity(), other.getNtpServersEntity())
				&& Objects.equals(getProxyServersEntity(), other.getProxyServersEntity())
				&& Objects.equals(getReceptionFiltersEntity(), other.getReceptionFiltersEntity())
				&& Objects.equals(getSystemEntity(), other.getSystemEntity())
				&& Objects.equals(getSystemDateTimeEntity(), other.getSystemDateTimeEntity())
				&& Objects.equals(getSchedulingTimersEntity(), other.getSchedulingTimersEntity())
				&& Objects.equals(getDataSourcesEntity(), other.getDataSourcesEntity())
				&& Objects.equals(getSystemSshEntity(), other.getSystemSshEntity())
				&& Objects.equals(getMqttServersEntity(), other.getMqttServersEntity())
				&& Objects.equals(getUserEntity(), other.getUserEntity())
				&& Objects.equals(getEventSourcesEntity(), other.getEventSourcesEntity())
				&& Objects.equals(getNetworkFireWallJailsEntity(), other.getNetworkFireWallJailsEntity())
				&& Objects.equals(getNetworkFirewallPoliciesEntity(), other.getNetworkFirewallPoliciesEntity());
	}

	@Override
	public int hashCode() {
		// Starting from the base hash, each child shifts the running value by a factor of 59 and
		// adds its own hash. For example, a base hash of 1 and a first child hash of 2 give 1 * 59
		// + 2 = 61, and that value is then multiplied by 59 again for the next child. Overflow
		// wraps silently in int arithmetic, and the child order here must stay fixed for hashes to
		// remain stable.
		int result = super.hashCode();
		result = result * 59 + hashOf(getDevicelistEntity());
		result = result * 59 + hashOf(getFtpControlImportsEntity());
		result = result * 59 + hashOf(getFtpPackageExportsEntity());
		result = result * 59 + hashOf(getFtpServersEntity());
		result = result * 59 + hashOf(getSftpServersEntity());
		result = result * 59 + hashOf(getNetworkCellularmodemEntity());
		result = result * 59 + hashOf(getNetworkEntity());
		result = result * 59 + hashOf(getNetworkFirewallRulesEntity());
		result = result * 59 + hashOf(getNetworkLanEntity());
		result = result * 59 + hashOf(getNetworkWlanEntity());
		result = result * 59 + hashOf(getNtpServersEntity());
		result = result * 59 + hashOf(getProxyServersEntity());
		result = result * 59 + hashOf(getReceptionFiltersEntity());
		result = result * 59 + hashOf(getSystemEntity());
		result = result * 59 + hashOf(getSystemDateTimeEntity());
		result = result * 59 + hashOf(getSchedulingTimersEntity());
		result = result * 59 + hashOf(getDataSourcesEntity());
		result = result * 59 + hashOf(getSystemSshEntity());
		result = result * 59 + hashOf(getMqttServersEntity());
		result = result * 59 + hashOf(getUserEntity());
		result = result * 59 + hashOf(getEventSourcesEntity());
		result = result * 59 + hashOf(getNetworkFireWallJailsEntity());
		result = result * 59 + hashOf(getNetworkFirewallPoliciesEntity());
		return result;
	}

	// null values hash to 43
	private static int hashOf(Object value) {
		return value == null ? 43 : value.hashCode();
	}

	@Override
	protected final List<ITertiaryTelegram> getOwnMessageSet() {
		// The root contributes no telegrams of its own.
		return null;
	}

	@Override
	protected Map<String, String> getProfileOwn() {
		// A new empty map is built on every call, so a caller that fills the returned map does not
		// change anything kept by the root.
		return new HashMap<String, String>();
	}

	@Override
	protected void setProfileOwn(Map<String, String> profile) {
		// nothing to do
	}

	@Override
	public void clearData() {

		// Clearing only delegates: each registered child clears its own data, and the root has
		// none to reset.
		for (IEntity<ITertiaryTelegram> entity : getSubEntities()) {
			entity.clearData();
		}
	}

	@Override
	public final boolean setMessageResponse(ITertiaryTelegram msg) {

		for (IEntity<ITertiaryTelegram> entity : getSubEntities()) {
			// Children are tried in registration order, and the first one that accepts the
			// telegram ends the loop, so later children never see that telegram.
			if (entity.setMessageResponse(msg) == true) {
				return true;
			}
		}

		// Reached only when no registered child accepted the telegram.
		return false;
	}

	/**
	 * Unlike setMessageResponse, every child here is offered the message, whatever the others
	 * return. The order is written out below and differs from the registration order used by
	 * getSubEntities.
	 */
	@Override
	public boolean setMessageResponse2(HyTertiary msg) {

		// walk through the sub entities
		if (null != getSystemEntity()) {
			getSystemEntity().setMessageResponse2(msg);
		}

		if (null != getDevicelistEntity()) {
			getDevicelistEntity().setMessageResponse2(msg);
		}

		if (null != getSystemDateTimeEntity()) {
			getSystemDateTimeEntity().setMessageResponse2(msg);
		}

		if (null != getSchedulingTimersEntity()) {
			getSchedulingTimersEntity().setMessageResponse2(msg);
		}

		if (null != getNetworkEntity()) {
			getNetworkEntity().setMessageResponse2(msg);
		}

		if (null != getNetworkLanEntity()) {
			getNetworkLanEntity().setMessageResponse2(msg);
		}

		if (null != getNetworkWlanEntity()) {
			getNetworkWlanEntity().setMessageResponse2(msg);
		}

		if (null != getProxyServersEntity()) {
			getProxyServersEntity().setMessageResponse2(msg);
		}

		if (null != getFtpServersEntity()) {
			getFtpServersEntity().setMessageResponse2(msg);
		}

		if (null != getSftpServersEntity()) {
			getSftpServersEntity().setMessageResponse2(msg);
		}

		if (null != getDataSourcesEntity()) {
			getDataSourcesEntity().setMessageResponse2(msg);
		}
		if (null != getEventSourcesEntity()) {
			getEventSourcesEntity().setMessageResponse2(msg);
		}
		if (null != getMqttServersEntity()) {
			getMqttServersEntity().setMessageResponse2(msg);
		}

		if (null != getNetworkCellularmodemEntity()) {
			getNetworkCellularmodemEntity().setMessageResponse2(msg);
		}

		if (null != getNetworkFirewallRulesEntity()) {
			getNetworkFirewallRulesEntity().setMessageResponse2(msg);
		}

		if (null != getNetworkFireWallJailsEntity()) {
			getNetworkFireWallJailsEntity().setMessageResponse2(msg);
		}

		if (null != getNetworkFirewallPoliciesEntity()) {
			getNetworkFirewallPoliciesEntity().setMessageResponse2(msg);
		}

		if (null != getFtpPackageExportsEntity()) {
			getFtpPackageExportsEntity().setMessageResponse2(msg);
		}

		if (null != getFtpControlImportsEntity()) {
			getFtpControlImportsEntity().setMessageResponse2(msg);
		}

		if (null != getNtpServersEntity()) {
			getNtpServersEntity().setMessageResponse2(msg);
		}

		if (null != getReceptionFiltersEntity()) {
			getReceptionFiltersEntity().setMessageResponse2(msg);
		}

		if (null != getSystemSshEntity()) {
			getSystemSshEntity().setMessageResponse2(msg);
		}

		if (null != getUserEntity()) {
			getUserEntity().setMessageResponse2(msg);
		}
		// False is returned in every case, because the children's return values are discarded
		// above.
		return false;
	}
}
