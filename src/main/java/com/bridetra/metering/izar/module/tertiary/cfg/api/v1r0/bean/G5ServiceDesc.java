/*
 * Getter and setter holder for certificates, byte-valued version and cipher lists, a flag and
 * string lists.
 */
package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean;

import com.bridetra.metering.izar.obfuscation.Keep;
import lombok.Getter;
import lombok.Setter;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

@Keep
@Getter
@Setter
public final class G5ServiceDesc {

    /**
     * Only the certificate list starts non-null; the other lists stay null until set.
     */
    private List<X509Certificate> cert = new ArrayList<>();
    private List<Byte> versions;
    private List<Byte> cipherModes;
    private List<Byte> cipherSuites;
    private boolean fFlagGz;
    private List<String> hyTertiaryVersions;
    private List<String> supportedFeatures;
}
