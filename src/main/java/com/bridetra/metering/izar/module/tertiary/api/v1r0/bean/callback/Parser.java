package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.IzarDataPackageInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataContext;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Base of the callbacks that receive the content of a tertiary data package while it is read.
 *
 * @param <T> type of the context handed through the callbacks
 */
@Keep
public interface Parser<T extends IzarDataContext> {

    /**
     * @param context context of the enclosing parser
     * @param info    information on the data package
     * @return the context for the callbacks of this parser
     */
    T getParserSpecificContext(T context, IzarDataPackageInfo info);

    /**
     * Called before the content of the package.
     *
     * @param context context
     * @param info    information on the data package
     * @return whether reading may go on
     */
    CallbackResult before(T context, IzarDataPackageInfo info);

    /**
     * Called after the content of the package.
     *
     * @param context context
     * @param info    information on the data package
     * @return whether reading succeeded
     */
    CallbackResult after(T context, IzarDataPackageInfo info);
}
