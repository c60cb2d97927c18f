package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config;

import com.bridetra.metering.izar.obfuscation.Keep;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * The generated all-args constructor takes the fields in declaration order, so reordering fields
 * changes its signature.
 */
@Keep
@AllArgsConstructor
@NoArgsConstructor
public class DeviceInstallInfo {

	// obfuscation keep
	@Getter
	@Setter
	private String alias;

	// obfuscation keep
	@Getter
	@Setter()
	private boolean automaticLocation;

	// obfuscation keep
	@Getter
	@Setter()
	private boolean automaticLocationSupported;

	// obfuscation keep
	@Getter
	@Setter
	private Double manualLat;

	// obfuscation keep
	@Getter
	@Setter
	private Double manualLon;

	// obfuscation keep
	@Getter
	@Setter
	private Double autoLat;

	// obfuscation keep
	@Getter
	@Setter
	private Double autoLon;

	// obfuscation keep
	@Getter
	@Setter
	private Integer antennaGain;

	// obfuscation keep
	@Getter
	@Setter
	private String timezone;

}
