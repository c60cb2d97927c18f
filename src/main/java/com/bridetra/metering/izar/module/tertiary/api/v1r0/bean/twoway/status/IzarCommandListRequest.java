package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.status;

import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Wrapper used to request a list of transactions along with their status.
 */
@Keep
public class IzarCommandListRequest {

}
