package com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus;

import com.bridetra.metering.izar.module.common.api.v1r0.exception.TelegramGeneratorException;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.io.IOException;
import java.util.List;

/**
 * this contains the specific methods for an IDC/IC-Center extends the application layer M-Bus
 * interface
 */
@Keep
public interface IApplicationLayerMBusCenter extends IApplicationLayerMBus {
    /**
     * Switch mBus-Maintenance modus ON/OFF
     *
     * @param active true for ON or false for OFF
     * @throws IOException
     */
    void setMaintenanceMode(boolean active) throws IOException;

    /**
     * test maintenance mode<br>
     * is Center in "Mbus-Wartungsmodus"?
     *
     * @return boolean
     * @throws IOException
     */
    boolean getMaintenanceMode() throws IOException;

    /**
     * only read Center info like version, MAC etc.
     *
     * @return MBusCenterDevice
     * @throws IOException
     */
    MBusCenterDevice identifyCenterSimple() throws IOException;

    /**
     * to read all info necessary in server app for center
     *
     * @return MBusCenterDevice
     * @throws IOException
     */
    MBusCenterDevice identifyCenter() throws IOException;

    /**
     * write all current active slave devices with actual Mbus-Address
     *
     * @param deviceList, Permitted Device List
     * @throws IOException
     */
    void writeDeviceList(final List<SlaveDevice> deviceList, ITaskController taskCtrl) throws IOException;

    /**
     * read the slave devices
     *
     * @return full List.
     * @throws IOException
     */
    List<SlaveDevice> readDeviceList() throws IOException;

    /**
     * set the M-Bus baudrate of the IC
     *
     * @param mBusBaudrate
     * @throws TelegramGeneratorException
     * @throws IOException
     */
    void setICBaudrate(int mBusBaudrate) throws TelegramGeneratorException, IOException;

    /**
     * Orders the device to echo or not to echo the sent wmBusTelegram
     *
     * @param echo
     * @throws IOException
     */
    void setMbusEcho(boolean echo) throws IOException;

    /**
     * only managed by center -> not really a login
     *
     * @param cmdLoginName
     * @param cmdLoginPassword
     * @throws IOException
     */
    void login(String cmdLoginName, String cmdLoginPassword) throws IOException;
}
