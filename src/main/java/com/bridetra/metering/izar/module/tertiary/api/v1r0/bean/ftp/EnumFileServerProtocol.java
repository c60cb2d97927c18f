/*
 * File server protocols, each giving its URL scheme prefix and each found again from its name in
 * any case.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.ftp;

import java.util.Locale;

public enum EnumFileServerProtocol {
    FTP,
    FTPES,
    FTPS,
    SFTP;

    /**
     * @return the URL scheme with its separator, e.g. "sftp://"
     */
    public String getProtocol() {
        return name().toLowerCase(Locale.ROOT) + "://";
    }

    /**
     * @param code name of a constant in any case, e.g. a URL scheme; surrounding blanks are ignored
     * @return the constant of the given name (the code), or null
     */
    public static EnumFileServerProtocol getFromCode(final String code) {
        if (code != null) {
            for (final EnumFileServerProtocol value : values()) {
                if (value.name().equalsIgnoreCase(code.trim())) {
                    return value;
                }
            }
        }
        return null;
    }
}
