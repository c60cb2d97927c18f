/*
 * Aggregates a device's configuration: identity, install data, features, description, current
 * user, user management, OS configuration and tenant list. User management, OS configuration and
 * tenants each have a boolean changed flag beside them. The setters are plain, so replacing one of
 * those values does not raise its flag; each flag starts false.
 */
package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config;

import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth.UserDesc;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Keep
@NoArgsConstructor
public final class DcConfiguration {

	@Getter
	@Setter
	private DeviceInfo deviceInfo;

	@Getter
	@Setter
	private DeviceInstallInfo deviceInstallInfo;

	@Getter
	@Setter
	private DeviceFeatures deviceFeatures;

	@Getter
	@Setter
	private String description;

	@Getter
	@Setter
	private UserDesc currentUser;

	@Getter
	@Setter
	private UserManager userManagement;

	@Getter
	@Setter()
	private boolean userManagementChanged;

	@Getter
	@Setter
	private OsConfiguration osConfiguration;

	@Getter
	@Setter()
	private boolean osConfigurationChanged;

	@Getter
	@Setter
	private List<TenantDesc> tenants;

	@Getter
	@Setter()
	private boolean tenantsChanged;

}
