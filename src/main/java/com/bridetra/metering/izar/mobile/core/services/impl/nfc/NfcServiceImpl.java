/*
 * Holds one NFC tag object in a single shared instance: setTag stores any value, including null,
 * and getTag returns the last one stored.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.nfc;

import com.bridetra.metering.izar.mobile.core.bean.services.INfcService;

public class NfcServiceImpl implements INfcService {

	public static final NfcServiceImpl INSTANCE = new NfcServiceImpl();

	private Object tag;

	private NfcServiceImpl() {
		super();
	}

	@Override
	public void setTag(final Object newTag) {
		this.tag = newTag;
	}

	@Override
	public Object getTag() {
		return this.tag;
	}

}
