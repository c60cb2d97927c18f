/*
 * Adapts an IDcConfigConnection to the IDcUiApi interface and is used through the single shared
 * INSTANCE. The connection is injected with setConn and held in a mutable field, so it must be set
 * before any request reaches getDcConfig, and all requests share whichever connection was set
 * last. getDcConfig pulls the device configuration, device info and user authorization from the
 * connection and assembles them into one UiDcConfigBean. The RequestContext argument satisfies the
 * interface, but none of the methods here read it.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.nanolet.api.v1.internal;

import com.bridetra.izar.config.web.ui.dc.IDcUiApi;
import com.bridetra.izar.config.web.ui.dc.bean.UiActionResultBean;
import com.bridetra.izar.config.web.ui.dc.bean.UiDcConfigBean;
import com.bridetra.izar.config.web.ui.dc.bean.UiDeviceListBean;
import com.bridetra.izar.config.web.ui.dc.bean.UiNsmDeviceEltListBean;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.common.NsmDeviceElt;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.DcConfiguration;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.DeviceFeatures;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.DeviceInfo;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.OsConfiguration;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.UserManager;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth.UserAuthorization;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth.UserDesc;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.iface.IDcConfigConnection;

public final class DcUiApiImpl implements IDcUiApi<RequestContext> {

	public static final DcUiApiImpl INSTANCE = new DcUiApiImpl();

	/**
	 * Null until setConn is called; while it is null, getDcConfig throws a NullPointerException.
	 */
	private IDcConfigConnection conn;

	public void setConn(IDcConfigConnection conn) {
		this.conn = conn;
	}

	public IDcConfigConnection getConn() {
		return conn;
	}

	private DcUiApiImpl() {
	}

	@Override
	public UiDcConfigBean getDcConfig(final RequestContext context) {
		// The OS, user-management, current-user and feature parts below all come from this one
		// DcConfiguration object, so they describe the same configuration read.
		DcConfiguration deviceConfig = conn.getDeviceConfig();
		DeviceInfo deviceInfo = conn.getDeviceInfo();
		OsConfiguration osConfig = deviceConfig.getOsConfiguration();
		UserManager users = deviceConfig.getUserManagement();
		UserAuthorization authorization = conn.getUserAuthorization();
		UserDesc currentUser = deviceConfig.getCurrentUser();
		DeviceFeatures deviceFeatures = deviceConfig.getDeviceFeatures();

        UiDcConfigBean uiDcConfig = new UiDcConfigBean(deviceInfo, null, deviceFeatures, osConfig, currentUser, users, authorization);
        // The tenants are copied into the bean's own list from a second getDeviceConfig call, not
        // from deviceConfig above, so the connection is asked for its configuration twice per
        // request.
        uiDcConfig.getTenants().addAll(conn.getDeviceConfig().getTenants());

        return uiDcConfig;
	}
    @Override
    public UiDcConfigBean setDcConfig(RequestContext context, UiDcConfigBean uiDcConfig)
    {
        return getDcConfig(context);
    }

	@Override
	public UiDeviceListBean getReceptionList(final RequestContext context) {
		return null;
	}

	@Override
	public UiDeviceListBean getDeviceList(final RequestContext context,
			final String querySpecAsstring) {
		return null;
	}

	@Override
	public UiActionResultBean setSystemTime(RequestContext context, long systemTime) {
		return null;
	}

	@Override
	public UiActionResultBean doReboot(RequestContext context) {
		return null;
	}

    @Override
    public OsConfiguration getDcOsConfig(RequestContext context) { return null; }

    @Override
    public OsConfiguration setDcOsConfig(RequestContext context, OsConfiguration conf) {
        return null;
    }

    @Override
	public UiActionResultBean doShutdown(RequestContext context) {
		return null;
	}

	@Override
	public UiActionResultBean clearTamperDetectionEvents(RequestContext context) {
		return null;
	}

	@Override
	public UiNsmDeviceEltListBean deleteNsmDevice(RequestContext context, String serialNumber) {
		return null;
	}

	@Override
	public UiNsmDeviceEltListBean getNsmDeviceList(RequestContext context) {
		return null;
	}

	@Override
	public UiNsmDeviceEltListBean upsertNsmDevice(RequestContext context, NsmDeviceElt nsmDevice) {
		return null;
	}

	@Override
	public UiDeviceListBean getDeviceList(RequestContext context, String serialNumber, String deviceType, int maxResults,
			int offset) {
		return null;
	}

	@Override
	public UiDeviceListBean getReceptionList(RequestContext context, String serialNumber, int maxResults, int offset) {
		return null;
	}
}
