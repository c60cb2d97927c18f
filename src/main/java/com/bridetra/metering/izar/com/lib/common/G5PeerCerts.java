/*
 * Holds every certificate registered from other peers and reads or writes them as one
 * '#'-separated settings string, with each entry handled by G5PeerCertDesc. getCert then finds a
 * certificate by peer id, key type and usage. The mutable list returned by getCerts is the same
 * list these methods read and rebuild.
 */
package com.bridetra.metering.izar.com.lib.common;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.EnumKeyType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.EnumKeyUsage;

import java.io.IOException;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import thirdparty.org.apache.commons.lang3.ArrayUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * All the certificates registered from other peers
 */
public class G5PeerCerts {
	
	private final List<G5PeerCertDesc> certs;
	
	public G5PeerCerts() {
		certs = new LinkedList<G5PeerCertDesc>();
	}
	
	public List<G5PeerCertDesc> getCerts() {
		return certs;
	}

	@Override
	public boolean equals(final Object o){
		if (o == this) {
			return true;
		} else if (!(o instanceof G5PeerCerts)) {
			return false;
		} else {
			final G5PeerCerts other = (G5PeerCerts)o;
			if (!other.canEqual(this)) {
				return false;
			} else {
				final Object this$certs = getCerts();
				final Object other$certs = other.getCerts();
				return this$certs == null ? other$certs == null : this$certs.equals(other$certs);
			}
		}
	}

	protected boolean canEqual(final Object other){
		return other instanceof G5PeerCerts;
	}

	@Override
	public int hashCode(){
		int result = 1;
		final Object $certs = getCerts();
		result = result * 59 + ($certs == null ? 43 : $certs.hashCode());
		return result;
	}
	
	/**
	 * An empty list gives "", and a single certificate gives its line with no '#'.
	 */
	public String toSettingsString() throws IOException {
		StringBuilder res = new StringBuilder();
		final Iterator<G5PeerCertDesc> it = certs.iterator();
		if (it.hasNext()) {
			res.append(it.next().toSettingsString());
			while (it.hasNext()) {
				res.append('#');
				res.append(it.next().toSettingsString());
			}
		}
		return res.toString();
	}
	
	public void fromSettingsString(final String strCerts) throws IOException {
		// The old entries are dropped first, so a parse failure partway leaves only the
		// certificates read before it.
		certs.clear();
		// Empty tokens are skipped and null input gives no array, so "a##b" yields two entries and
		// null leaves the list empty.
		final String[] strCertsArr = StringUtils.split(strCerts, '#');
		if (ArrayUtils.isNotEmpty(strCertsArr)) {
			for (int i = 0; i < strCertsArr.length; i++) {
				final String strCert = strCertsArr[i];
				if (StringUtils.isNotEmpty(strCert)) {
					final G5PeerCertDesc k = new G5PeerCertDesc();
					k.fromSettingsString(strCert);
					certs.add(k);
				}
			}
		}
	}
	
	/**
	 * Usage maps to required flags as in G5DeviceKeyPairs.getKey: CIPHER needs cipher only, SIGN
	 * needs sign only, anything else needs both.
	 */
	public X509Certificate getCert(final String peerUid, final EnumKeyType keyType, final EnumKeyUsage usage) {
		final boolean reqCiph, reqSign;
		switch (usage) {
		case CIPHER:
			reqCiph = true;
			reqSign = false;
			break;
		case SIGN:
			reqCiph = false;
			reqSign = true;
			break;
		default:
			reqCiph = true;
			reqSign = true;
			break;
		}
		G5PeerCertDesc res = null;
		if (!certs.isEmpty()) {
			for (G5PeerCertDesc c : certs) {
				// StringUtils.equals is null-safe, so a null peer id matches only entries whose id
				// is null; the first match in list order wins.
				if (StringUtils.equals(peerUid, c.getPeerUid()) && c.getKeyType() == keyType && c.isUsageCipher() == reqCiph && c.isUsageSign() == reqSign) {
					res = c;
					break;
				}
			}
		}
		// Returns null when nothing matches, otherwise the matching entry's stored certificate.
		return res==null? null : res.getCertificate();
	}
	
}
