package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.iface;

import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.DcConnectionDesc;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.common.EnumDcConfigTransport;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.common.ReceivedDevice;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.DcConfiguration;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.DeviceInfo;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth.UserAuthorization;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.info.DcRequestStatus;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.io.IOException;
import java.util.List;

/**
 * this is the tertiary config service for izar disposition
 *
 * @see IDcConfigService
 * @noinspection UnusedDeclaration
 */
@Keep
public interface IDcConfigConnection {


    /**
     * @return the current active connection (used to create the connection)
     */
    DcConnectionDesc getConnectionDesc();

    /**
     * @return transport used for this connection.
     */
    EnumDcConfigTransport getDcConfigTransport();

    /**
     * @return true, if a secure connection has been established, false otherwise
     */
    boolean isSecureConnection();

    /**
     * @return user authorization level (needed to know, which ids are readable or writable)
     */
    UserAuthorization getUserAuthorization();

    /**
     * close this open connection
     *
     * @throws IOException on io errors
     */
    void closeConnection() throws IOException;

    /**
     * send a synchronous requested for setting the actual time (in millis) to the device
     *
     * @param timeInMillis system time to set
     * @throws IOException on io errors
     */
    void performSetSystemTime(long timeInMillis) throws IOException;

    /**
     * send request to command the device to reboot.
     * the connection will be closed on the client and must be reopened.
     *
     * @throws IOException on io errors
     */
    void performReboot() throws IOException;

    /**
     * send request to command the device to shut down.
     * the connection will be closed on the client and must be reopened.
     *
     * @throws IOException on io errors
     */
    void performShutDown() throws IOException;

    /**
     * read the current device configuration
     *
     * @throws IOException on io errors
     */
    void readConfiguration() throws IOException;

    /**
     * write the corresponding configuration (list of variables which have been changed by the user)
     *
     * @throws IOException on io errors
     */
    void writeConfiguration() throws IOException;

    /**
     * @return the state result of the last operation (synchronous request type should be handled via exception only)
     */
    DcRequestStatus getLastRequestStatus();

    /**
     * @return the last read configuration, needs a call to readConfiguration() before
     */
    DcConfiguration getDeviceConfig();

    /**
     * read the current reception list, the result can be retrieved by getReceptionList()
     *
     * @throws IOException on io errors
     */
    void readReceptionList() throws IOException;

    /**
     * @return result of the call, which is done before
     */
    List<ReceivedDevice> getReceptionList();

    /**
     * read the current device/eui list
     *
     * @param partialEui sequential eui nibbles for filter the result list. Or empty to use no filter.
     * @throws IOException on io errors
     */
    void readDeviceList(String partialEui) throws IOException;

    /**
     * @param partialEui eui to be matched (or empty for anything) - the list is searched for the contained eui
     * @return the list from the corresponding read request
     */
    List<ReceivedDevice> getDeviceList(String partialEui);

    /**
     * @return the last read device info
     */
    DeviceInfo getDeviceInfo();
}
