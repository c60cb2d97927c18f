/*
 * Platform hooks for power state, clipboard text, a working state that can be set and reset, and
 * device details appended to an email text.
 */
package com.bridetra.metering.izar.mobile.core.bean.services;

import com.bridetra.metering.izar.mobile.core.bean.services.includes.EnumAcLineStatus;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.EnumBatteryFlag;

/**
 * Interface for native services.
 *
 */
public interface INativeService {

    EnumAcLineStatus getACLineStatus();
    EnumBatteryFlag getBatteryFlag();
    /**
     * The battery level comes back as a String, not a number.
     */
    String getBatteryLifePercent();
    String pasteFromClipboard();
    void copyToClipboard(String textToCopy);
    void setWorkingState();
    void resetWorkingState();
	/**
	 * Appends to the caller's StringBuilder instead of returning text.
	 */
	void appendDeviceInfo(StringBuilder email);

}
