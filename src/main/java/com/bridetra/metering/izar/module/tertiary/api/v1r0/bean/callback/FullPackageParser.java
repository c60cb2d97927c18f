/*
 * Callbacks for packages whose content arrives as one object: action commands and
 * acknowledgements, mobile device status and on-demand reading requests, each passed with the
 * context and package information of the Parser contract.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.IzarDataPackageInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.action.IzarActionAcknowledge;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.action.IzarActionCommand;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataContext;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarOnDemandReadingRequest;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.mobile.IzarMobileDeviceStatus;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Receives the content of packages handled as a whole: actions, device status, on-demand reading requests.
 *
 * @param <T> type of the context
 */
@Keep
public interface FullPackageParser<T extends IzarDataContext> extends Parser<T> {

    /**
     * These four handlers return void; only before and after of Parser can return a failed
     * CallbackResult.
     */
    void onActionCommand(T context, IzarDataPackageInfo info, IzarActionCommand command);

    void onActionAcknowledge(T context, IzarDataPackageInfo info, IzarActionAcknowledge acknowledge);

    void onHytertiaryDeviceStatus(T context, IzarDataPackageInfo info, IzarMobileDeviceStatus status);

    /**
     * The request handed in here reports RDP as its type.
     */
    void onOnDemandReadingRequest(T context, IzarDataPackageInfo info, IzarOnDemandReadingRequest request);
}
