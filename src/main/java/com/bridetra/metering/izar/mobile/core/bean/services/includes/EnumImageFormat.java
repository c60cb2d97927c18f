/*
 * The only image format offered is JPEG, used by takeAPhoto.
 */
package com.bridetra.metering.izar.mobile.core.bean.services.includes;

/**
 * Image formats of the pictures taken by the web cam service.
 */
public enum EnumImageFormat {

	JPEG
}
