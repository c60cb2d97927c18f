/*
 * Reports a device's identity, versions, public key, clock readings, licence state, and its
 * feature and status lists. The licence feature list and API map start empty, but their setters
 * can swap them out. The features and deviceStatus lists are final, created in the constructor and
 * filled only through their getters.
 */
package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.EnumIzarSystemDevices;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

@Keep
public final class DeviceInfo {

	@Getter
	@Setter
	private String deviceUid;

	@Getter
	@Setter
	private EnumIzarSystemDevices deviceType;

	@Getter
	@Setter
	private String deviceTypeDesc;

	@Getter
	@Setter
	private String deviceSN;

	@Getter
	@Setter
	private String hwVersion;

	@Getter
	@Setter
	private String swVersion;

	@Getter
	@Setter
	private String osVersion;

	@Getter
	@Setter
	private String publicKey;

	@Getter
	@Setter()
	private long upTime;

	@Getter
	@Setter()
	private long systemTime;

	@Getter
	@Setter
	private String systemTzData;

	@Getter
	@Setter()
	private boolean needLicense;

	@Getter
	@Setter()
	private boolean licensed;

	@Getter
	@Setter
	private String licenseTicket;

	@Getter
	@Setter
	private WayOfLife wol;

	@Getter
	@Setter
	private Date licenseExpiration;

	@Getter
	@Setter
	@SuppressWarnings("null")
	private List<String> licenseFeatures = new LinkedList<>();

	/**
	 * Starts empty; a setter call may replace it with another map, including null.
	 */
	@Getter
	@Setter
	@SuppressWarnings("null")
	private Map<String, String> licenseApis = new HashMap<>();

	@Getter
	private final List<String> features;

	/**
	 * Each status item is an Option key/value pair.
	 */
	@Getter
	private final List<Option> deviceStatus;

	public DeviceInfo() {
		super();
		this.features = new LinkedList<>();
		this.deviceStatus = new LinkedList<>();
	}

}
