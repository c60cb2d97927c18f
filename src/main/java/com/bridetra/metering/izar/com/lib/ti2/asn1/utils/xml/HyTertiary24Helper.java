package com.bridetra.metering.izar.com.lib.ti2.asn1.utils.xml;

import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.Ti2TimeConverter;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmAuthentication;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmAuthenticationLogin;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmCDP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmCapabilities;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmData;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDataSet;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceActionId;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceConfiguration;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceDataId;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmFeature;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmInfo;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmResultGetCfg;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmResultGetFeatureSet;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * functions to access/create xml-telegrams
 */
public final class HyTertiary24Helper {

	public static final HyTertiary24Helper INSTANCE = new HyTertiary24Helper();

	private HyTertiary24Helper() {
		//Utility class
	}

	/**
	 * @param hyTertiary given telegram to search capabilities for
	 * @param deviceData target id, capabilities should be returned for
	 * @return {@link DmCapabilities} if found on telegram, otherwise null
	 */
	public DmCapabilities getCapabilitesForTertiary(final HyTertiary hyTertiary, final DmDeviceDataId deviceData) {
		DmCapabilities result = null;

		// Any missing level up to the feature set gives null; the feature set inside is read
		// without a check.
		if (hyTertiary != null && hyTertiary.getCpp() != null && hyTertiary.getCpp().getActionResult() != null
				&& hyTertiary.getCpp().getActionResult().getGetFeatureSet() != null) {
			final DmResultGetFeatureSet getFeatureSet = hyTertiary.getCpp().getActionResult().getGetFeatureSet();
			final List<DmFeature> features = getFeatureSet.getFeatureSet().getFeature();

			// The first setCfg feature holding a matching data entry wins, and later features are
			// not searched.
			for (DmFeature feature : features) {
				if (feature.getDeviceAction() == DmDeviceActionId.setCfg) {
					//FIXME do we need first and second feature?
					final DmDataSet dataSet = feature.getDataSet();
					List<DmData> datas = dataSet.getData();
					for (DmData data : datas) {
						// Device data IDs are compared by reference.
						if (data.getDeviceData() == deviceData) {
							return data.getCapabilities();
						}
					}
				}
			}
		}

		return result;
	}

	public DmDeviceConfiguration getDeviceConfigurationForTertiary(final HyTertiary hyTertiary) {
		DmDeviceConfiguration result = null;

		// Null is returned if the telegram, its cpp, its action result, the getCfg result or its
		// configuration is absent.
		if (null != hyTertiary && null != hyTertiary.getCpp() && null != hyTertiary.getCpp().getActionResult()) {
			final DmResultGetCfg srcGetCfg = hyTertiary.getCpp().getActionResult().getGetCfg();
			if (null != srcGetCfg && null != srcGetCfg.getConfiguration()) {
				result = srcGetCfg.getConfiguration();
			}
		}

		return result;
	}

	/**
	 * @param sourceId source device id
	 * @param targetId target device id - may be empty
	 * @param sourceType source device type
	 * @param userName user name for login
	 * @param userPassword user password for login
	 * @return {@link HyTertiary} basic request telegram with login and info
	 */
	public HyTertiary getBasicRequest(final String sourceId, final String targetId, final String sourceType, final String userName,
			final String userPassword) {
		//create cdp with auth info
		final DmCDP cdp = new DmCDP();
		// The same schema version is set on both the cdp and the root telegram.
		cdp.setVersion(EnumTi2Schema.VERSION_2R4.getVersion());
		final DmAuthentication auth = new DmAuthentication();
		final DmAuthenticationLogin login = new DmAuthenticationLogin();
		login.setUser(userName);
		login.setPassword(userPassword);
		auth.setLogin(login);
		cdp.setAuthentication(auth);

		//create info with source and target
		final DmInfo info = new DmInfo();
		// The time is taken when the request is built, not when it is sent.
		info.setTime(Ti2TimeConverter.getCurrentTi2Time());
		info.setSrc(sourceId);
		info.setSrcType(sourceType);
		// A null or empty target leaves the target unset rather than set to an empty string.
		if (StringUtils.isNotEmpty(targetId)) {
			info.setTarget(targetId);
		}
		// Each call gets a fresh random ID, uppercased with a fixed locale so the result does not
		// depend on the default locale.
		info.setMessageUID(UUID.randomUUID().toString().toUpperCase(Locale.US));


		final HyTertiary request = new HyTertiary();
		request.setVersion(EnumTi2Schema.VERSION_2R4.getVersion());
		request.setCdp(cdp);
		request.setInfo(info);

		return request;
	}
}
