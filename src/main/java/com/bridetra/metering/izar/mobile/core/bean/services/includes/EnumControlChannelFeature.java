/*
 * Parts of a control channel document; plain constants with no values.
 */
package com.bridetra.metering.izar.mobile.core.bean.services.includes;

/**
 * Parts of a control channel document that an import takes over.
 */
public enum EnumControlChannelFeature {

	TDP,
	RDP,
	CDP,
	CPP,
	XDP
}
