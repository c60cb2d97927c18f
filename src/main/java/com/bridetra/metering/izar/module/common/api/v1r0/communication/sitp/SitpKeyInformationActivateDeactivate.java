package com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp;

import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Key information.
 * 
 */
@Keep
public final class SitpKeyInformationActivateDeactivate implements ISitpData {

	private final int keyIdActivate;
	private final int keyVersionToActivate;
	private final int keyVersionToDeactivate;
	private final boolean resetKeyCounter;

    /**
     * Constructor.
     *
     * @param keyIdActivate Key id to activate.
     */
	public SitpKeyInformationActivateDeactivate(int keyIdActivate, int keyVersionToActivate, int keyVersionToDeactivate, boolean resetKeyCounter) {
		// Values are stored without range checks.
		this.keyIdActivate = keyIdActivate;
		this.keyVersionToActivate = keyVersionToActivate;
		this.keyVersionToDeactivate = keyVersionToDeactivate;
		this.resetKeyCounter = resetKeyCounter;
	}

    /**
     * Returns if key counter shall be reset.
     *
     * @return true if key counter shall be reset.
     */
	public boolean isResetKeyCounter() {
		return resetKeyCounter;
	}

	/**
	 * Returns the option field; bit 0 is set when the key counter shall be reset.
	 */
	public int getOptionField() {
		// Only bit 0 is used: a reset request gives 0x01, otherwise 0x00.
		int ret = 0;

		if (resetKeyCounter) {
			ret |= 0x01;
		}

		return ret;
	}
		
	/**
	 * Returns the key id.
	 * 
	 * @return key id in the range of  [00;ff].
	 */
	public int getKeyId() {
		return keyIdActivate;
	}
	
	/**
	 * Returns the key version to activate.
	 * 
	 * @return key version in the range of  [00;ff].
	 */
	public int getKeyVersionToActivate() {
		return keyVersionToActivate;
	}		

	/**
	 * Returns the key version to deactivate.
	 * 
	 * @return key version in the range of  [00;ff].
	 */
	public int getKeyVersionToDeactivate() {
		return keyVersionToDeactivate;
	}
}
