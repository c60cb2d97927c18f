/*
 * Serializable Lombok data bean pairing an identifier and MAC address with a public key and root
 * X.509 certificate.
 */
package com.bridetra.metering.izar.mobile.core.bean.config;

import java.io.Serializable;
import java.security.PublicKey;
import java.security.cert.X509Certificate;

import lombok.Data;

@Data
public class RdcCertificate implements Serializable {

	private static final long serialVersionUID = -6587652946872555020L;

	private long id;

	private String macAddress;

	private PublicKey publicKey;

	private X509Certificate rootCertificate;

}
