package com.bridetra.izar.config.web.ui.dc;

import com.bridetra.izar.config.web.ui.dc.bean.UiTenantPluginConfigStep;
import com.bridetra.izar.config.web.ui.dc.bean.UiTenantPlugins;

import java.util.Set;

/**
 * Unlike the other action interfaces, this one is not generic; tenants are addressed by uid
 * strings.
 */
public interface IDcActionTenantPlugin {
    public UiTenantPluginConfigStep executeConfigStep(String tntUid, UiTenantPluginConfigStep request);
    public UiTenantPlugins list(Set<String> tntUids);
}
