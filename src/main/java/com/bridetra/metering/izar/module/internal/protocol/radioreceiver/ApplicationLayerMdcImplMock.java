/*
 * Implements IApplicationlayerMdc without opening any connection: getStatus always reports
 * RESERVED, several operations throw UnsupportedOperationException, and the rest only log or do
 * nothing. getTelegrams blocks for ten seconds, then turns a fixed JSON document with two log
 * entries into RawMessage objects through MdcJsonUtils. sendMessage writes nothing; it only
 * reports progress to the single listener that registerBidiListener stores and removeBidiListener
 * clears. getDeviceType always returns TW_MDC and getFirmwareVersion always returns "1.2.3".
 */
package com.bridetra.metering.izar.module.internal.protocol.radioreceiver;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITask;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITwoWayProtocolSpecifica;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITwoWaySecurityContext;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumConnectionServiceStatus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayerStatusListener;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ICommunicationWriterReader;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IPhysicalWriterReader;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.btr.IApplicationLayerBtr;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mdc.IApplicationlayerMdc;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mdc.IMdcListener;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mdc.MdcRegisterInfo;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.LoginException;
import com.bridetra.metering.izar.module.internal.protocol.utils.MdcJsonUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Implementation of the two way communication module.
 */
public class ApplicationLayerMdcImplMock implements IApplicationlayerMdc {

	private static final Logger LOG = LoggerFactory.getLogger(ApplicationLayerMdcImplMock.class);

	/**
	 * Passed unchanged as the second argument to MdcJsonUtils.getTelegramsFromResponse, which
	 * decides what it means.
	 */
	private final int mdcToken = 11809874;

	/**
	 * Single listener slot; registering again replaces it, and sendMessage notifies only while it
	 * is non-null.
	 */
	private IMdcListener listener = null;

	@Override
	public ConfigurationCommunicationSettings getParams() {
		// Returns null even after reserve or setParams, because neither of them stores the
		// settings.
		return null;
	}

	@Override
	public EnumConnectionServiceStatus getStatus() {
		// Fixed status that reserve and release do not change, so callers that require RESERVED
		// before reading always go ahead.
		return EnumConnectionServiceStatus.RESERVED;
	}

	@Override
	public Object read() throws IOException {
		// Telegrams are obtained through getTelegrams; this generic read throws, as do write and
		// writeWithoutRetries.
		throw new UnsupportedOperationException();
	}

	@Override
	public void release() {
	}

	@Override
	public void reserve(ConfigurationCommunicationSettings communicationSettings) throws IOException {
		// Only logs; the settings are dropped and no connection is opened.
		LOG.info("Reserve mdc app layer.");
	}

	@Override
	public void setParams(ConfigurationCommunicationSettings communicationSettings) {
	}

	@Override
	public void write(byte[] bytes, Integer... additionalParameter) throws IOException {
		throw new UnsupportedOperationException();
	}

	@Override
	public void writeWithoutRetries(byte[] bytes, Integer... additionalParameter) throws IOException {
		throw new UnsupportedOperationException();
	}

	@Override
	public void shutDown() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setPhysicalWriterReader(IPhysicalWriterReader physicalWriterReader) {
	}

	@Override
	public void setCommunicationWriterReader(ICommunicationWriterReader communicationWriterReader) {
	}

	@Override
	public ICommunicationWriterReader getCommunicationWriterReader() {
		// Returns null because setCommunicationWriterReader discards its argument.
		return null;
	}

	@Override
	public void stopOpen() {
		throw new UnsupportedOperationException();
	}

	@Override
	public List<RawMessage> getTelegrams() throws IOException {
		LOG.info("Get telegrams from mdc applayer.");
		// Holds the calling thread for 10000 ms before building the result; an interrupt ends the
		// wait early and is logged, and the telegrams are still returned.
		try {
			Thread.sleep(10000);
		} catch (InterruptedException e) {
			LOG.error(e.getMessage(), e);
		}
		// The JSON holds two logData entries with frame counters 123 and 124, both on frame port 1
		// with null rssi and SNR; MdcJsonUtils decides how many RawMessage objects they become.
		List<RawMessage> resultList = new ArrayList<>();
		// create telegrams from json message.
		resultList.addAll(MdcJsonUtils.INSTANCE.getTelegramsFromResponse("{  \"logData\": [    {      \"deviceEUI\":"
				+ "\"94a40c0b010014ef\",      \"payload\":"
				+ "\"945l2qrMj163NZ+zG7zDM433ubQAFCBTiuGD8pjqozw=\",      \"frameCounter\": 123,"
				+ "      \"framePort\": 1,\"rxInfo\": {\"rssi\": null,\"loRaSNR\": null}},    "
				+ "{      \"deviceEUI\":\"94a40c0b010014ea\",      "
				+ "\"payload\":\"rMNb9PT7RM0QqNjteN0PXZBupOWBWSBcKtiXJZPKxgk=\",  "
				+ "    \"frameCounter\": 124,      \"framePort\": 1,\"rxInfo\":"
				+ " {\"rssi\": null,\"loRaSNR\": null}}  ]}", mdcToken));
		// A new list is built on each call, so callers may change it.
		return resultList;
	}

	@Override
	public RawMessage getSingleTelegram() throws IOException {
		throw new UnsupportedOperationException();
	}

	@Override
	public void stopOpenBtr() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void switchOff() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void reset() {
		throw new UnsupportedOperationException();
	}

	@Override
	public IApplicationLayerBtr.EnumReceiverType getDeviceType() {
		return IApplicationLayerBtr.EnumReceiverType.TW_MDC;
	}

	@Override
	public void registerDevices(List<MdcRegisterInfo> mdcDevices) throws IOException, LoginException {
		// Only logs; the device list is ignored and no LoginException is thrown.
		LOG.info("Registering devices.");
	}

	@Override
	public void addListener(IApplicationLayerStatusListener applicationListener) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean removeListener(IApplicationLayerStatusListener applicationListener) {
		// Always false, since addListener throws and no status listener is ever stored.
		return false;
	}

	@Override
	public void setSslContecxt(SSLContext sslContext) {
	}

	@Override
	public void setAdminPassword(String password, String currentPwd) throws LoginException, IOException {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setBtPin(String btPin, String currentPwd) throws LoginException, IOException {
	}

	@Override
	public void setWifiPwd(String wifiPwd, String currentPwd) throws LoginException, IOException {
	}

	@Override
	public void fwUpgrade(File fwFile, String currentPwd) throws LoginException, IOException {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setSshStatus(boolean active, String currentPwd) throws LoginException, IOException {
	}

	@Override
	public void setUserPassword(String userPassword, String currentPwd) throws LoginException {
		throw new UnsupportedOperationException();
	}

	@Override
	public List<RawMessage> sendMessage(List<byte[]> listOfByteArray, RawMessage ioEventRawMessage, String devEUI,
			boolean isAS2GW, boolean isZSEDevice,
			ITask<? extends ITwoWaySecurityContext, ? extends ITwoWayProtocolSpecifica> currentTask) throws IOException {
		// When no listener is registered, the call does nothing and returns null.
		if (listener != null) {
			// The response JSON is only built and checked for being non-empty, never parsed; the
			// listener gets the caller's devEUI and task, with null as the third argument.
			String responseResultAsJson = "{\"status\": {\"deviceEUI\": "
					+ "\"94a40c0b010014ef\",\"payload\": \"ou1cXE1qMK3nTWVkRucBk/CY4V0yi4o66u4dXJ+KFq7wb92j\","
					+ "\"frameCounter\": 42,\"framePort\": 1,\"rxInfo\": {\"rssi\": null,\"loRaSNR\": null}},"
					+ "\"responses\": [{\"deviceEUI\": \"94a40c0b010014ef\",\"payload\": \"2Byswl/43Xg=\","
					+ "\"frameCounter\": 43,\"framePort\": 2,\"rxInfo\": {\"rssi\": null,\"loRaSNR\": null}}]}";

			if (StringUtils.isNotEmpty(responseResultAsJson)) {
				listener.changedTwoWayProgress(devEUI, currentTask, null);
			}
		}
		// Returns null rather than a list on every path, so callers must handle null.
		return null;
	}

	@Override
	public void registerBidiListener(IMdcListener mdcListener) {
		this.listener = mdcListener;
	}

	@Override
	public void removeBidiListener() {
		// After this, sendMessage stops notifying until registerBidiListener is called again.
		this.listener = null;
	}

	@Override
	public String getFirmwareVersion() {
		return "1.2.3";
	}
}
