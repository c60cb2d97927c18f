/*
 * Callbacks for two-way device command traffic, with one handler for request packages and one for
 * response packages, on top of the context, before and after calls of Parser.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.IzarDataPackageInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataContext;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.IzarDeviceCommandPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.IzarDeviceCommandResponsePackage;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Receives the content of two-way command packages.
 *
 * @param <T> type of the context
 */
@Keep
public interface TwoWayDataParser<T extends IzarDataContext> extends Parser<T> {

    /**
     * Both handlers return void, so a problem cannot be signalled back through them.
     */
    void handleTransactionRequestPackage(T context, IzarDataPackageInfo info, IzarDeviceCommandPackage request);

    void handleTransactionResponsePackage(T context, IzarDataPackageInfo info, IzarDeviceCommandResponsePackage response);
}
