/*
 * Keeps which protocol layer a scan prefers, starting at HY_GROUP_IRDA, and moves it to and from
 * one Properties entry. load and save both use the key in STRING_PREFERED_PROTOCOL and store the
 * enum constant's name, so a saved value reloads to the same constant.
 */
package com.bridetra.metering.izar.mobile.core.bean.settings.beans;

import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumProtocolLayer;

import java.util.Properties;

public class ScanParameter extends AbstractConfigParameter {

	public static final String STRING_PREFERED_PROTOCOL = "preferedProtocol";

	/** The default prefered protocol. */
	private static final EnumProtocolLayer DEFAULT_PREFERED_PROTOCOL = EnumProtocolLayer.HY_GROUP_IRDA;
		
	/** The prefered protocol. */
	private EnumProtocolLayer preferedProtocol = DEFAULT_PREFERED_PROTOCOL;

	
	/**
	 * Sets the prefered protocol.
	 * 
	 * @param preferedProt the new prefered protocol
	 */
	public void setPreferedProtocol(EnumProtocolLayer preferedProt) {
		this.preferedProtocol = preferedProt;
	}

	
	public ScanParameter() {
		super(EnumConfigPart.SCAN);
	}
	
	/**
	 * Gets the prefered protocol.
	 *
	 * @return the prefered protocol
	 */
	public EnumProtocolLayer getPreferedProtocol() {
		return preferedProtocol;
	}

	
	
	@Override
	public void load(Properties props) {
		// props must be non-null. A missing key yields the default's name, and a stored name that
		// matches no constant makes valueOf throw IllegalArgumentException.
		this.preferedProtocol = EnumProtocolLayer.valueOf(props.getProperty(STRING_PREFERED_PROTOCOL,DEFAULT_PREFERED_PROTOCOL.name()));
	}

	@Override
	public void save(Properties props) {
        // A null set through setPreferedProtocol is written as the default's name, so reloading it
        // yields HY_GROUP_IRDA.
        this.saveString(props, STRING_PREFERED_PROTOCOL, (this.preferedProtocol == null?DEFAULT_PREFERED_PROTOCOL:this.preferedProtocol).name());
	}

	@Override
	public Properties getDefaultProperties() {
		Properties result = new Properties();
		result.setProperty(STRING_PREFERED_PROTOCOL,DEFAULT_PREFERED_PROTOCOL.name());
		return result;
	}

}
