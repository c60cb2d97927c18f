/*
 * Builds the Android physical writer/reader for a requested connection kind. Every Bluetooth-based
 * request (BTR, Hygroup IrDA, Prios, or the BLUETOOTH layer in createPhysicalService) returns a
 * new BtWriterReaderDroidImpl tied to the context stored by setContext. NFC and Ethernet get their
 * own implementations, and the Amber stick and USB HID requests return null.
 */
package com.bridetra.metering.izar.module.osintegration.android;

import android.app.Activity;
import android.util.Log;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumPhysicalLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IPhysicalWriterReader;
import com.bridetra.metering.izar.module.common.api.v1r0.service.IPhysicalConnectionFactoryService;
import com.bridetra.metering.izar.module.osintegration.pc.socket.SocketWriterReaderImpl;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Factory for creating bluetooth connections on the smartphone.
 * 
 */
@Keep
public class ConnectionFactoryServiceImpl implements IPhysicalConnectionFactoryService {

    /**
     * Cast to Activity each time a Bluetooth writer/reader is built, so it must be an Activity or
     * null. Null only stops open() from asking the user to enable Bluetooth, and any other type
     * throws ClassCastException at creation.
     */
    private Object context;
    
    @Override
    public IPhysicalWriterReader createPhysicalAmberStickService() {
        // not supported !!!
        return null;
    }

    @Override
    public IPhysicalWriterReader createPhysicalBtrService() {
        
        return createPhysicalBtService();
    }

    /**
     * Creates the android BT adapter.
     * @return bt adapter as IPhysicalWriterReader implentation.
     */
    private IPhysicalWriterReader createPhysicalBtService() {
        
        BtWriterReaderDroidImpl socketWriterReader = new BtWriterReaderDroidImpl();
        socketWriterReader.setCurrentActivity((Activity) context);
        return socketWriterReader;
    }

    @Override
    public IPhysicalWriterReader createPhysicalHygroupIrdaService() {
        // No difference !!! 
        return createPhysicalBtService();
    }

    @Override
    public IPhysicalWriterReader createPhysicalPriosService() {
        // No difference !!!
       return createPhysicalBtService();
    }

    @Override
    public IPhysicalWriterReader createPhysicalService(ConfigurationCommunicationSettings communicatioSettings) {
        // Only the BLUETOOTH, NFC and ETHERNET layers produce an instance; any other layer is
        // logged and returns null, so callers must check the result.
        IPhysicalWriterReader ret = null;
        if (communicatioSettings.getPhysicalLayer() == EnumPhysicalLayer.BLUETOOTH) {
            ret = createPhysicalBtService();
        } else if (communicatioSettings.getPhysicalLayer() == EnumPhysicalLayer.NFC) {
            ret = new NfcWriterReaderDroidImpl();
        } else if (communicatioSettings.getPhysicalLayer() == EnumPhysicalLayer.ETHERNET) {
            ret = new SocketWriterReaderImpl();
        } else {
            Log.e("BT", "Did not create a physical layer");
        }

        return ret;
    }

    @Override
    public IPhysicalWriterReader createPhysicalUsbHidService() {
        // not supported
        return null;
    }

    @Override
    public void setContext(final Object ctx) {
        this.context = ctx;
    }
}
