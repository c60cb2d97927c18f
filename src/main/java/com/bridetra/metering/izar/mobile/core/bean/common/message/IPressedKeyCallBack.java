package com.bridetra.metering.izar.mobile.core.bean.common.message;

/**
 * This interface has to be implemented by client to check if user has pressed key or not.
 *
 */
public interface IPressedKeyCallBack {
	/**
	 * User has pressed on escape key
	 */
	void onActionPressEscape();
	
	/**
	 * User has pressed on enter key
	 */
	void onActionPressEnter();
}
