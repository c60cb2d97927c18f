/*
 * A serializable pair of a string key and a string value; DeviceInfo's status list holds these.
 */
package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Keep
@AllArgsConstructor
@NoArgsConstructor
public final class Option implements Serializable {

	/**
	 * Fixing the id keeps serialized Option data readable across recompiles as long as the fields
	 * stay compatible.
	 */
	private static final long serialVersionUID = -783740255729700746L;

	@Getter
	@Setter
	private String key;

	@Getter
	@Setter
	private String value;

}
