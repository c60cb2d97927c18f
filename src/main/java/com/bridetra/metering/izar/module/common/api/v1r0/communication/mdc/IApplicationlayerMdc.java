package com.bridetra.metering.izar.module.common.api.v1r0.communication.mdc;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITask;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITwoWayProtocolSpecifica;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITwoWaySecurityContext;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.btr.IApplicationLayerBtr;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.LoginException;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLContext;

/**
 * Interface to handle the application layer of the blu(e)tooth realization<br>
 * This interface announce all possible methods to communicate to a blu(e)tooth device<br>
 *
 */
@Keep
public interface  IApplicationlayerMdc extends IApplicationLayerBtr {


	//bidirectional methods	
	/**
	 * Registers a listener for the bidirectional process progress of a task<br>
	 *
	 * @param advListener Listener to be informed about the progress
	 */
	void registerBidiListener(IMdcListener advListener);

	/**
	 * Removes a listener for a bidirectional communication
	 */
	void removeBidiListener();

	/**
	 * Sends a list of messages<br>
	 *
	 * @param listOfProtocolSegments
	 *            All messages to be transmitted
	 * @return response to a message
	 * @throws IOException
	 *             The connection with the target device is lost
	 */
	List<RawMessage> sendMessage(
			List<byte[]> listOfProtocolSegments, RawMessage currentRawRequest, String meterId, 
			boolean isTest, boolean readBack,
			ITask<? extends ITwoWaySecurityContext, ? extends ITwoWayProtocolSpecifica> task
			)	throws IOException;

	/**
	 * Sets the Password on a device<br>
	 * 
	 * @param oldPwd		Old Password
	 * @param newPwd		New Password
	 * @throws LoginException	
	 * 			In case of wrong password
	 */
	void setAdminPassword(String oldPwd, String newPwd) throws LoginException, IOException;
	
	/**
	 * Sets the Password on a device<br>
	 * 
	 * @param oldPwd		Old Password
	 * @param newPwd		New Password
	 * @throws LoginException	
	 * 			In case of wrong password
	 */
	void setUserPassword(String oldPwd, String newPwd) throws LoginException, IOException;
	
	/**
	 * Sets the Bluetooth PIN on a device<br>
	 * 
	 * @param adminPwd		Administrator Password
	 * @param btPwd			Bluetooth PIN
	 * @throws LoginException	
	 * 			In case of wrong password
	 */
	void setBtPin(String adminPwd, String btPwd) throws LoginException, IOException;
	
	/**
	 * Sets the Wifi PIN on a device<br>
	 * 
	 * @param adminPwd		Administrator Password
	 * @param wifiPwd		Wifi PIN
	 * @throws LoginException	
	 * 			In case of wrong password
	 */
	void setWifiPwd(String adminPwd, String wifiPwd) throws LoginException, IOException;
	
	/**
	 * Sets the SSH status on a device<br>
	 * 
	 * @param active		SSH enabled/disabled
	 * @param adminPwd		Administrator Password
	 * @throws LoginException	
	 * 			In case of wrong password
	 */
	void setSshStatus(boolean active, String adminPwd) throws LoginException, IOException;
	
	/**
	 * Register all devices to an MDC<br>
	 * 
	 * The listOfRegisterInfo must contain for all frabication numbers the device eui and address<br>
	 * 
	 */
	void registerDevices(List<MdcRegisterInfo> listOfRegisterInfo) throws IOException, LoginException;


	/**
	 * Firmware Update
	 * @throws LoginException	
	 * 			In case of wrong password
	 * @throws IOException
	 *             The connection with the target device is lost
	 */
	void fwUpgrade(File firmwareFile, String pwd) throws LoginException, IOException;

	/**
	 * Get the Firmware Version
	 * @throws IOException
	 *             The connection with the target device is lost
	 * @throws LoginException	 
	 * 			In case of wrong password
	 */
	String getFirmwareVersion() throws IOException, LoginException;

	/**
	 * Enable user specific SSLContext for connecting to the MDC
	 * @param ctx SSLContext to be used for the connection
	 */
	void setSslContecxt(SSLContext ctx);

}
