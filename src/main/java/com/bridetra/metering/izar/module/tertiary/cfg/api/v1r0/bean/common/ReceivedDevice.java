/*
 * Describes a received device: its device and gateway ids, manufacturer and type codes with their
 * display strings, label, model, last timestamp and status. It also keeps a list of
 * ReceivedDeviceModule entries, each with its own timestamp and signal values.
 */
package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.common;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.LinkedList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

// obfuscation keep
@Keep
public class ReceivedDevice {

	// obfuscation keep
	@Getter
	@Setter
	private String deviceUid;

	// obfuscation keep
	@Getter
	@Setter
	private String gwUid;

	// obfuscation keep
	@Getter
	@Setter
	private String manu;

	// obfuscation keep
	@Getter
	@Setter
	private String manuStr;

	// obfuscation keep
	@Getter
	@Setter
	private String type;

	// obfuscation keep
	@Getter
	@Setter
	private String typeStr;

	// obfuscation keep
	@Getter
	@Setter
	private String label;

	// obfuscation keep
	@Getter
	@Setter
	private String model;

	@Getter
	@Setter
	private long tsLast;

	@Getter
	@Setter
	private EnumReceivedDeviceStatus status;

	/**
	 * Starts empty and has no setter; entries are added through getModules().
	 */
	@Getter
	private final List<ReceivedDeviceModule> modules;

	public ReceivedDevice() {
		super();
		this.modules = new LinkedList<>();
	}

}
