/*
 * Holds the network settings of one configuration part: broker address and credentials, the
 * device's own key pairs, peer certificates, the connection mode, a capability push timestamp and
 * short-lived pending key pairs. load reads them from a Properties object and save writes them
 * back under fixed key names, so one instance can be round-tripped through storage. Keys and
 * certificates are read from either a combined entry or older separate PEM entries, but save
 * writes only the combined form, so saving after an older-layout load converts them. Pending key
 * pairs live in a map by uuid that the add, get and remove methods edit between a load and a save.
 */
package com.bridetra.metering.izar.mobile.core.bean.settings.beans;

import com.bridetra.metering.izar.com.lib.common.G5DeviceKeyPairDesc;
import com.bridetra.metering.izar.com.lib.common.G5DeviceKeyPairs;
import com.bridetra.metering.izar.com.lib.common.G5PeerCertDesc;
import com.bridetra.metering.izar.com.lib.common.G5PeerCerts;
import com.bridetra.metering.izar.mobile.core.bean.common.enums.EnumG5Connection;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.PendingKeyPair;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.EnumKeyType;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import lombok.Getter;
import lombok.Setter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class IzarNetParameter extends AbstractConfigParameter {

	private static final Logger LOG = LoggerFactory.getLogger(IzarNetParameter.class);
	/**
	 * One day in milliseconds: 1000 * 60 * 60 * 24 = 86,400,000, which fits in int arithmetic
	 * before widening to long; load drops pending key pairs generated before now minus this.
	 */
	private static final long KEY_EXPIRATION = 1000 * 60 * 60 * 24;// 24h

	@Getter
	@Setter
	private String clientKeyPairFingerPrint;

	@Getter
	@Setter
	private String alias;

	@Getter
	@Setter
	private String brokerUrl;

	@Getter
	@Setter
	private String oldBrokerUrl;

	@Getter
	@Setter
	private String customerUid;

	@Getter
	@Setter
	private String brokerLogin;

	@Getter
	@Setter
	private String brokerPwd;

	@Getter
	@Setter
	private String serverCaCertPem;

	@Setter
	@Getter
	private String serverMeterdataCertPem;

	@Setter
	@Getter
	private String serverMonitoringCertPem;

	@Setter
	@Getter
	private String serverCertsNew;

	@Getter
	@Setter
	private String brokerSslTrustorePem;

	@Getter
	@Setter
	private EnumG5Connection g5connection;

	@Getter
	@Setter
	private long lastCapabilityPush;

	/**
	 * Pending key pairs by uuid; load clears and refills it and save writes every entry, so its
	 * content is what persists between loads.
	 */
	@Getter
	private final Map<String, PendingKeyPair> pendingKeyPairs = new HashMap<>();

	@Getter
	private final G5DeviceKeyPairs clientKeys = new G5DeviceKeyPairs();

	@Getter
	private final G5PeerCerts remoteCerts = new G5PeerCerts();

	public IzarNetParameter() {
		super(EnumConfigPart.IZAR_NET);
	}

	public IzarNetParameter(final Properties properties) {
		this();
		load(properties);
	}

	@Override
	public void load(final Properties properties) {
		if (properties != null) {

			this.clientKeyPairFingerPrint = loadString(properties, "clientKeyPairFingerPrint");

			// keys
			try {
				// A non-empty combined entry wins; only when it is missing or empty are the
				// separate key and certificate PEMs used, wrapped into one RSA 2048 descriptor.
				// Without a key PEM no descriptor is added, even if a certificate PEM is present.
				final String keyStr = loadString(properties, "clientKeyPemNew");
				if (StringUtils.isEmpty(keyStr)) {
					final String clientKeyPem = loadString(properties, "clientKeyPem");
					final String clientCertPem = loadString(properties, "clientCertPem");

					if (StringUtils.isNotEmpty(clientKeyPem)) {
						final G5DeviceKeyPairDesc desc = new G5DeviceKeyPairDesc();
						desc.fromSettingsString(clientKeyPem, clientCertPem, true, true, EnumKeyType.RSA_2048.name());
						clientKeys.getKeys().add(desc);
					}
				} else {
					clientKeys.fromSettingsString(keyStr);
				}
			} catch (final IOException e) {
				LOG.error("cannot load G5 keys", e);
			}

			try {
				// server certs
				final String serverCerts = loadString(properties, "serverCertsNew");
				// Older layout: up to three certificates, each added under its own fixed alias
				// only when its PEM is non-empty.
				if (StringUtils.isEmpty(serverCerts)) {
					final String caCert = loadString(properties, "serverCaCertPem");
					if (StringUtils.isNotEmpty(caCert)) {
						final G5PeerCertDesc caCertDesc = new G5PeerCertDesc();
						caCertDesc.fromSettingsString("registry", caCert, true, true, EnumKeyType.RSA_2048.name());
						remoteCerts.getCerts().add(caCertDesc);
					}

					final String meterDataCert = loadString(properties, "serverMeterdataCertPem");
					if (StringUtils.isNotEmpty(meterDataCert)) {
						final G5PeerCertDesc meterDataCertDesc = new G5PeerCertDesc();
						meterDataCertDesc.fromSettingsString("H00000IZARMDM", meterDataCert, true, true, EnumKeyType.RSA_2048.name());
						remoteCerts.getCerts().add(meterDataCertDesc);
					}

					final String monitoringCert = loadString(properties, "serverMonitoringCertPem");
					if (StringUtils.isNotEmpty(monitoringCert)) {
						final G5PeerCertDesc monitoringCertDesc = new G5PeerCertDesc();
						monitoringCertDesc.fromSettingsString("H00000IZARMOM", monitoringCert, true, true, EnumKeyType.RSA_2048.name());
						remoteCerts.getCerts().add(monitoringCertDesc);
					}

				} else {
					remoteCerts.fromSettingsString(serverCerts);
				}
			} catch (final IOException e) {
				LOG.error("cannot load server certs", e);
			}

			alias = loadString(properties, "alias");
			brokerUrl = loadString(properties, "brokerUrl");
			oldBrokerUrl = loadString(properties, "oldBrokerUrl");
			customerUid = loadString(properties, "customerUid");
			brokerLogin = loadString(properties, "brokerLogin");
			brokerPwd = loadString(properties, "brokerPwd");
			brokerSslTrustorePem = loadString(properties, "brokerSslTrustorePem");
			g5connection = EnumG5Connection.getFromCode(loadString(properties, "g5connection"));
			final String lastPushStr = loadString(properties, "lastCapabilityPush");
			// isNumeric rejects empty, signed or decimal text, leaving the previous value; digit
			// strings too long for a long fail in parseLong and are only logged at debug level.
			if (StringUtils.isNumeric(lastPushStr)) {
				try {
					lastCapabilityPush = Long.parseLong(lastPushStr);
				} catch (final Exception e) {
					LOG.debug("Unable to parse the last check timestamp : " + lastPushStr, e);
				}
			}

			// Example: at now = 1,000,000,000 ms the cutoff is 913,600,000, so a key generated at
			// 900,000,000 is dropped and one at 950,000,000 is kept. A missing generation defaults
			// to 0 and so falls below any cutoff taken from the current clock.
			final long minDate = System.currentTimeMillis() - KEY_EXPIRATION;
			// Cleared first so a reload replaces, rather than merges with, the pending keys held
			// in memory.
			pendingKeyPairs.clear();
			final String keyUuids = loadString(properties, "key.uuids");
			for (final String keyUuid : StringUtils.split(keyUuids, '|')) {
				final long generation = loadLong(properties, "key." + keyUuid + ".generation", 0);
				if (generation > minDate) {
					final PendingKeyPair key = new PendingKeyPair();
					key.setDateGeneration(generation);
					key.setUuid(keyUuid);

					key.setPem(loadString(properties, "key." + keyUuid + ".pem"));
					pendingKeyPairs.put(keyUuid, key);
				}
			}
		}
	}

	@Override
	public void save(final Properties properties) {

		if (properties != null) {

			try {
				saveString(properties, "clientKeyPemNew", clientKeys.toSettingsString());
			} catch (final IOException e) {
				LOG.error("Cannot save G5 keys.", e);
			}

			try {
				saveString(properties, "serverCertsNew", remoteCerts.toSettingsString());
			} catch (final IOException e) {
				LOG.error("Cannot save head end certificates.", e);
			}

			saveString(properties, "clientKeyPairFingerPrint", clientKeyPairFingerPrint);

			saveString(properties, "alias", alias);
			saveString(properties, "brokerUrl", brokerUrl);
			saveString(properties, "oldBrokerUrl", oldBrokerUrl);
			saveString(properties, "customerUid", customerUid);
			saveString(properties, "brokerLogin", brokerLogin);
			saveString(properties, "brokerPwd", brokerPwd);
			saveString(properties, "brokerSslTrustorePem", brokerSslTrustorePem);
			// A null mode is stored as the NONE name so the entry is never empty.
			saveString(properties, "g5connection", g5connection == null ? EnumG5Connection.NONE.name() : g5connection.name());

			saveString(properties, "lastCapabilityPush", Long.toString(lastCapabilityPush));

			// The uuid list is joined with '|', matching the split in load; each uuid then gets
			// its own generation and pem entries, which load reads back by the same key pattern.
			saveString(properties, "key.uuids", StringUtils.join(pendingKeyPairs.keySet(), '|'));
			for (final Map.Entry<String, PendingKeyPair> entry : pendingKeyPairs.entrySet()) {
				final String keyUuid = entry.getKey();
				final PendingKeyPair key = entry.getValue();

				saveNumber(properties, "key." + keyUuid + ".generation", key.getDateGeneration());
				saveString(properties, "key." + keyUuid + ".pem", key.getPem());
			}
		}
	}

	@Override
	public Properties getDefaultProperties() {
		LOG.info("Load default IzarNet properties.");
		return new Properties();
	}

	public PendingKeyPair getPendingKeyPair(final String uuid) {
		return pendingKeyPairs.get(uuid);
	}

	/**
	 * Returns false and stores nothing for a null pair or an empty uuid; otherwise stores the
	 * pair, replacing any pair already held under that uuid.
	 */
	public boolean addPendingKeyPair(final PendingKeyPair pair) {
		boolean result = false;
		if (pair != null) {
			final String uuid = pair.getUuid();
			if (StringUtils.isNotEmpty(uuid)) {
				pendingKeyPairs.put(uuid, pair);
				result = true;
			}
		}
		return result;
	}

	public void removePendingKeyPair(final String uuid) {
		pendingKeyPairs.remove(uuid);
	}

	/**
	 * Any non-empty broker login counts as a configured connection; URL and password are not
	 * checked.
	 */
	public boolean hasIzarNetConnection() {
		return StringUtils.isNotEmpty(brokerLogin);
	}
}
