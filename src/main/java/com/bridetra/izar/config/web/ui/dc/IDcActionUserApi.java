package com.bridetra.izar.config.web.ui.dc;

import com.bridetra.izar.config.web.ui.dc.bean.JSonWrapperBean;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.actions.PwdChangeRequest;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.actions.PwdChangeResponse;

public interface IDcActionUserApi<T> {
    /**
     * Request and response are the config API beans, wrapped in JSonWrapperBean.
     */
    public JSonWrapperBean<PwdChangeResponse> changePassword(T associatedData, PwdChangeRequest request);
}
