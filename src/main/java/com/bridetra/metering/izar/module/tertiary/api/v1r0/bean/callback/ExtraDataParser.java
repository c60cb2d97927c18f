/*
 * Callbacks for extra data packages, adding a meta data handler and a meta data request handler to
 * the context, before and after calls of Parser.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.IzarDataPackageInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataContext;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.extra.IzarExtraDataRequestPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.extra.IzarMetaData;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Receives the content of an extra data package.
 *
 * @param <T> type of the context
 */
@Keep
public interface ExtraDataParser<T extends IzarDataContext> extends Parser<T> {

    /**
     * Returns void, so unlike before and after it cannot report a failure back to the reader.
     */
    void onMetaData(T context, IzarDataPackageInfo info, IzarMetaData data);

    void onMetaDataRequest(T context, IzarDataPackageInfo info, IzarExtraDataRequestPackage request);
}
