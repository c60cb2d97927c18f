/*
 * Message keys for failed SSL connections and certificate warnings; as an IEnumErrorCode, each
 * constant also serves as an error code whose text is looked up by its name.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.dc.iface.lang;

import com.bridetra.metering.izar.module.common.api.v1r0.exception.IEnumErrorCode;

/**
 * Message keys of the connections to network data concentrators; the texts are in the i18n
 * bundle "/i18n/mobile/common/common" under the constant names.
 */
public enum EnumLangData implements IEnumErrorCode<EnumLangData> {

	TEXT_SSL_CONNECTION_FAILED,
	TEXT_SECURITY_WARNING_UNTRUSTED_CERTIFICATE,
	TEXT_SECURITY_WARNING_CERTIFICATE_OUT_DATED,
	TEXT_SECURITY_WARNING_CERTIFICATE_NOT_VALID_YET
}
