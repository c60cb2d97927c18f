package com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.MBusCommunicationException;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.io.IOException;
import java.util.List;

/**
 * This interface contains the methods to call a physical layer inside a application layer
 */
@Keep
public interface IApplicationLayerMBus extends IApplicationLayer {
    /**
     * Select-ACK is here to prove whether the slave with matching address was switched to the
     * foreground. This method is blocking until Select-ACK is received
     *
     * @param ID
     * @throws IOException
     */
    void sendSelect(Identifiable ID) throws IOException;

    /**
     * is a special method - there is no select<br>
     * search on bus with a already activated slave
     *
     * @param message,
     * @return RawMessage empty if null. if not empty that contain primary Address in HEX
     * @throws IOException
     */
    RawMessage sendSelectDeviceSearch(Identifiable message) throws IOException;

    /**
     * Transfer data between reader and slaves
     *
     * @param data data to be written
     * @param params additional parameters
     * @return all received message
     * @throws IOException
     */
    List<RawMessage> writeAndReadAll(byte[] data, Integer... params) throws IOException;

    /**
     * Send REQ-UD2 to a slave
     *
     * @return the received message
     * @throws IOException
     * @throws MBusCommunicationException
     */
    RawMessage sendReqUd2() throws MBusCommunicationException, IOException;

    /**
     * is here for telegram scanner for each slave device
     *
     * @return the received message
     * @throws IOException
     */
    RawMessage identifyDevice() throws IOException;

    /**
     * deselect the device
     */
    void deselectDevice();

    /**
     * the device connection is terminated
     */
    void onLeave();

    /**
     * the connection is terminated
     */
    void close();

    /**
     * whether a primary device is selected
     *
     * @return boolean
     */
    boolean isPrimaryDeviceSelected();
}
