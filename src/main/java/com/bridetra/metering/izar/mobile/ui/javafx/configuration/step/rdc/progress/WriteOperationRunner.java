/*
 * Writes an edited configuration back to the RDC device and keeps the configuration the device
 * returns. execute takes the DmCPP stored under "netDcDmCpp" and the device stored under
 * "netDcDevice", then creates a communication layer used as a HyTertiary connection manager. Only
 * the HTTP and REMOTE_G5 transports go on to doExecute. doExecute builds a HyTertiary message
 * wrapping a CDP with the current configuration, device info, credentials and routing info, sends
 * it, and returns the CPP from the reply. On success that CPP replaces the session entry, and the
 * task is marked done on every path.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.progress;

import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.Ti2TimeConverter;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmAuthentication;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmCDP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmCPP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmDeviceInfo;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmInfo;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmSimpleDeviceInfo;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.HyTertiary;
import com.bridetra.metering.izar.mobile.core.bean.dc.iface.NetDcDevice;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.progress.AbstractInitializeWriteConfigurationUiRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogProperties;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.iface.IConnectionManager;

import java.io.IOException;
import java.util.Locale;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class use to execute some actions to write current configuration on RDC device.
 */
public final class WriteOperationRunner extends AbstractInitializeWriteConfigurationUiRunner {

	private static final Logger LOG = LoggerFactory.getLogger(WriteOperationRunner.class);

	/** {@inheritDoc} */
	@Override
	protected void execute(AbstractModalProgressDialogProperties progressProperties,
			ITaskController progressTaskController) {
		try {
			// connect to the RDC
			final DmCPP dmCpp = this.<DmCPP>getSessionObject("netDcDmCpp", DmCPP.class);
			final NetDcDevice device = this.<NetDcDevice>getSessionObject("netDcDevice", NetDcDevice.class);
			final IConnectionManager<HyTertiary, HyTertiary> connection =
				(IConnectionManager<HyTertiary, HyTertiary>) ServicesImpl.INSTANCE.getNetDcIfaceService()
					.createCommunicationLayer(device, progressTaskController.createSubTask(0.05));

			final DmCPP returnedCpp;
			// Only HTTP and REMOTE_G5 transports perform the write; any other transport is
			// reported as a communication failure.
			switch (device.getConfigIface().getTransport()) {
			case HTTP:
			case REMOTE_G5:
				// close() sits in a finally block, so the connection is closed even if doExecute
				// throws; that exception then reaches the outer catch.
				try {
					returnedCpp = doExecute(progressTaskController, connection, dmCpp, device);
				} finally {
					connection.close();
				}
				// A null result covers interruption before sending, a failed send, and a missing
				// reply.
				if (returnedCpp == null) {
					progressTaskController.setErrorMessage(EnumLangData.TOAST_NOT_WRITE_CONFIG);
				} else {
					progressTaskController.setStatus(EnumLangData.TOAST_WRITE_CONFIG);
					// The session entry is replaced by the CPP the device sent back, so later
					// steps see the configuration as reported after the write.
					this.setSessionObject("netDcDmCpp",returnedCpp);
				}
				break;
			default:
				LOG.error("Unknown communiation layer selected");
				progressTaskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_COMMUNICATION_FAILED);
				return;
			}

		} catch (final Exception e) {
			// Any exception, including an IOException from opening the connection, ends as a
			// communication failure.
			LOG.error("Could not open communication layer", e);
			progressTaskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_COMMUNICATION_FAILED);

		} finally {
			progressTaskController.setDone();
		}
	}

	/**
	 * Opens the connection, builds and sends the write message, and returns the reply's CPP, or
	 * null if interrupted or if no reply arrived.
	 */
	private static DmCPP doExecute(ITaskController progressTaskCtrl,
			IConnectionManager<HyTertiary, HyTertiary> communication, DmCPP dmCpp, NetDcDevice device)
			throws IOException {
		// Write RDC
		communication.open(-1);

		// The CDP carries the current configuration from the CPP that was read earlier.
		final DmCDP dmCdp = new DmCDP();
		dmCdp.setConfiguration(dmCpp.getCurrentConfig());

		final DmDeviceInfo deviceInfo = dmCpp.getDeviceInfo();
		// Only the alias, description and location are copied from the full device info into the
		// simple form the CDP takes.
		final DmSimpleDeviceInfo dmSimpleDeviceInfo = new DmSimpleDeviceInfo();
		dmSimpleDeviceInfo.setDeviceAlias(deviceInfo.getDeviceAlias());
		dmSimpleDeviceInfo.setDeviceDescription(deviceInfo.getDeviceDescription());
		dmSimpleDeviceInfo.setDeviceLocation(deviceInfo.getDeviceLocation());
		dmCdp.setDeviceInfo(dmSimpleDeviceInfo);

		final ISettingsService settingsService = ServicesImpl.INSTANCE.getSettingsService();
		final String localDeviceId = settingsService.getTargetDevice().getDeviceId();
		// The destination is the remote device UID and the source is the local target device ID;
		// DmInfo below repeats the same pair as target and src.
		dmCdp.setDeviceUidDst(device.getDeviceUid());
		dmCdp.setDeviceUidSrc(localDeviceId);
		dmCdp.setVersion(EnumTi2Schema.VERSION_2R1.getVersion());

		final DmAuthentication auth = new DmAuthentication();
		auth.setLogin(device.getLogin());
		auth.setPassword(device.getPassword());
		dmCdp.setAuth(auth);

		final DmInfo info = new DmInfo();
		info.setTime(Ti2TimeConverter.getCurrentTi2Time());
		info.setTarget(device.getDeviceUid());
		info.setSrc(localDeviceId);
		info.setSrcType(settingsService.getDeviceType());
		// The message UID is a random UUID upper-cased with Locale.US, so its casing does not
		// depend on the default locale.
		info.setMessageUID(UUID.randomUUID().toString().toUpperCase(Locale.US));

		final HyTertiary dmCdpRoot = new HyTertiary();
		dmCdpRoot.setVersion(EnumTi2Schema.VERSION_2R1.getVersion());
		dmCdpRoot.setCdp(dmCdp);
		dmCdpRoot.setInfo(info);

		// Interruption is checked after the message is built but before sending, so a null return
		// here means nothing was sent.
		if (progressTaskCtrl.isInterrupted()) {
			return null;
		}
		progressTaskCtrl.setProgressTimer(0.9, 90.0);

		HyTertiary sendCdp = null;
		// Send exceptions are only logged and leave sendCdp null, so the caller sees a null result
		// instead of an exception.
		try {
			sendCdp = communication.send(dmCdpRoot);
		}catch(Exception e){
			LOG.error("Cannot set progress timer.", e);
		}
		// Progress is set to 0.9 whether or not the send succeeded.
		progressTaskCtrl.setProgress(0.9);

		if (sendCdp == null) {
			return null;
		} else {
			final DmCPP dmReturnedCpp = sendCdp.getCpp();
			return dmReturnedCpp;
		}
	}

}
