package com.bridetra.izar.config.web.ui.dc;

import com.bridetra.izar.config.web.ui.dc.bean.JSonWrapperBean;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.actions.LicenseActivationRequest;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.actions.LicenseActivationResponse;

public interface IDcActionLicenseApi<T> {
    /**
     * The response comes wrapped in JSonWrapperBean, unlike device actions, which return
     * UiActionResultBean.
     */
    public JSonWrapperBean<LicenseActivationResponse> activateLicense(T associatedData, LicenseActivationRequest request);
}
