/*
 * Keeps the latest head-end certificates and service capabilities pushed to one connection. init
 * stores the peer certificate holder. Each update records the pushed message, installs its
 * head-end certificates into that holder and logs the resulting capabilities. The instance is
 * shared between the serializer and the connection context, so an update is visible through both.
 */
package com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common;

import com.bridetra.metering.izar.com.lib.common.G5PeerCerts;
import com.bridetra.metering.izar.com.lib.g5.mq.v1r0.G5DeviceKeyPairDescUtils;
import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmPeerCapabilities;
import com.bridetra.metering.izar.schemas.services.registry.mq.v1r0.DmPushHeadEndsCertAndCapabilities;

import java.io.IOException;
import java.security.cert.CertificateException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class HeadEndsInfo {
	
	private static final Logger LOG = LoggerFactory.getLogger(HeadEndsInfo.class);

	/** the peer X509 certificates and related material. */
	private G5PeerCerts certs;
	
	/** registry capability */
	private DmPeerCapabilities regCapa;
	
	/** capability for mdm (meterdata management) service */
	private DmPeerCapabilities mdmCapa;
	
	/** capability for mon (monitoring) service */
	private DmPeerCapabilities monCapa;

	/**
	 * The last message passed to update, kept whole.
	 */
	private DmPushHeadEndsCertAndCapabilities headEndsCertAndCapabilities;

	/**
	 * Gets the regCapa.
	 *
	 * @return the regCapa
	 */
	public DmPeerCapabilities getRegCapa() {
		return regCapa;
	}

	/**
	 * Gets the mdmCapa.
	 *
	 * @return the mdmCapa
	 */
	public DmPeerCapabilities getMdmCapa() {
		return mdmCapa;
	}

	/**
	 * Gets the monCapa.
	 *
	 * @return the monCapa
	 */
	public DmPeerCapabilities getMonCapa() {
		return monCapa;
	}

	/**
	 * @return the headEndsCertAndCapabilities
	 */
	public DmPushHeadEndsCertAndCapabilities getHeadEndsCertAndCapabilities() {
		return headEndsCertAndCapabilities;
	}

	/**
	 * @return the certs
	 */
	public G5PeerCerts getCerts() {
		return certs;
	}

	/**
	 * @param certs the certs to set
	 */
	public void init(final G5PeerCerts certs) {
		this.certs = certs;
	}

	/**
	 * This method update capabilities and certificates checking them.
	 *
	 * @param msg the DmPushHeadEndsCertAndCapabilities message, not null
	 */
	public void update(final DmPushHeadEndsCertAndCapabilities msg) {
		// regCapa is replaced on every update, even by null. mdmCapa and monCapa below instead
		// keep their old value when the message omits them.
		headEndsCertAndCapabilities = msg;
		regCapa = msg.getBrokerCapability();
		try {
			// Certificates are installed only after init was called with a non-null holder. Before
			// that they are dropped, and only the capabilities change.
			if(certs != null) {
				G5DeviceKeyPairDescUtils.INSTANCE.setAllHeadEndCertificates(certs, msg
						.getHeadendMeterdataCerts(), msg.getHeadendMonitoringCerts(),
						msg.getCustomerCaCerts());
			}
		} catch (CertificateException | IOException e) {
			// A certificate failure is logged, and the capability update still proceeds.
			LOG.error(e.getMessage(), e);
		}
		if (msg.getHeadendMeterdataCapability() != null) {
			mdmCapa = msg.getHeadendMeterdataCapability();
		}
		// The MDM value logged here may be one kept from an earlier update.
		dumpCapability("MDM", mdmCapa);
		if (msg.getHeadendMonitoringCapability() != null) {
			monCapa = msg.getHeadendMonitoringCapability();
		}
		dumpCapability("MON", monCapa);
	}

	/**
	 * Log the received capabilities.
	 *
	 * @param srv the service name, "REG", "MDM", "MON"...
	 * @param capa the capability bean
	 */
	private void dumpCapability(final String srv, final DmPeerCapabilities capa) {
		// Only MDM and MON reach this method from update; the registry capability is never logged
		// here.
		if (capa == null) {
			LOG.info("No capability for {}...", srv);
		} else {
			LOG.info("New capability for {}!", srv);
			LOG.info(" - versions : {}", StringUtils.join(capa.getVersions(), ", "));
			LOG.info(" - cipherModes : {}", StringUtils.join(capa.getCipherModes(), ", "));
			LOG.info(" - cipherSuites : {}", StringUtils.join(capa.getCipherSuites(), ", "));
			LOG.info(" - fFlagGz : {}", capa.getFFlagGz());
			LOG.info(" - hyTertiaryVersions : {}", StringUtils.join(capa.getHyTertiaryVersions(), ", "));
			LOG.info(" - supportedFeatures : {}", StringUtils.join(
					capa.getSupportedFeatures(), ", "));
		}
	}

}
