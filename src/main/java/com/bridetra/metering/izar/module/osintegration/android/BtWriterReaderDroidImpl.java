/*
 * Connects to a Bluetooth device over an RFCOMM socket and exposes it as a byte-oriented
 * writer/reader. open() resolves the configured physical address, connects, and starts a daemon
 * thread running run(). That thread polls the socket input every 25 ms and pushes incoming bytes
 * into a ThreadedBuffer, so the read methods consume only that buffer and never the socket, while
 * write() goes straight to the socket output stream. The socket, its streams and the isBtActive
 * flag are shared between caller threads and the polling thread, and close() resets all of them.
 * open() has to succeed before reads can yield data or writes reach the device.
 */
package com.bridetra.metering.izar.module.osintegration.android;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.util.Log;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumConnectionServiceStatus;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hw.PrimaryModule;
import com.bridetra.metering.izar.module.osintegration.io.ThreadedBuffer;
import com.bridetra.metering.izar.module.osintegration.pc.AbstractPhysicalWriterReader;
import com.bridetra.metering.izar.obfuscation.Keep;

import internal.slf4j.Logger;
import internal.slf4j.LoggerFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Android Bluetooth adapter.
 * 
 */
@Keep
public final class BtWriterReaderDroidImpl extends AbstractPhysicalWriterReader implements Runnable {

    private static final Logger LOG = LoggerFactory.getLogger(BtWriterReaderDroidImpl.class);

    /**
     * Service record UUID used when creating the RFCOMM socket; the remote device must offer a
     * service under this UUID for connect() to succeed.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"); 
    /**
     * Hand-off between the polling thread, which fills it, and read, readOne and read(byte[], int,
     * int), which consume it; emptyBuffer and close also act on it.
     */
    private final ThreadedBuffer buffer = new ThreadedBuffer();
        
    /**
     * Volatile because open and close write these on a caller thread while the polling thread in
     * run reads them, and that thread must see a cleared flag or a null socket promptly.
     */
    private volatile BluetoothSocket mySocket;
    private volatile InputStream mInStream;
    private volatile OutputStream outStream;
    /**
     * Loop condition of run: open sets it from the socket's connected state and close clears it,
     * which is how close stops the polling thread.
     */
    private volatile boolean isBtActive;
    /**
     * Used only by open to ask the user to enable Bluetooth; when null, that request is skipped
     * and only logged.
     */
    private Activity currentActivity;
    
    public void setCurrentActivity(final Activity a) {
        currentActivity = a;
    }

    @Override
    public synchronized void close() {
        Log.d("BT", "Try to close bluetooth adapter.");
        // Clearing the flag before touching the socket makes the run loop leave on its next check
        // instead of continuing to read from a closing stream.
        buffer.closeInputStream();
        isBtActive = false;
        try {
            if (mySocket != null) {
                mySocket.close();
                Log.e("BT", "Try to close connection");
                
                if (mInStream != null) {
                    try {
                        mInStream.close();
                        mInStream = null;
                    } catch (IOException ex) {
                        LOG.error(ex.getMessage());
                    }
                }
                
                if (outStream != null) {
                    try {
                        outStream.close();
                        outStream = null;
                    } catch (IOException ex) {
                        LOG.error(ex.getMessage());
                    }
                }
            }
        } catch (IOException e) {
            Log.e("BT", "Failed to close connection");
        } finally {
            mySocket = null;
        }
    }

    @Override
    public boolean open() {
        Log.d("BT", "Try to open bluetooth adapter.");
        
        // Request enabling BT
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The enable request is asynchronous: startActivityForResult returns at once, so the
        // connect attempt below runs without waiting for the user's answer.
        if(!adapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            if (currentActivity == null) {
                Log.e("BT", "No android context available, cannot ask for permissions");
            } else {
                int REQUEST_ENABLE_BT = 1;
                currentActivity.startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
            }
        }
        
        try {
            // An already connected socket or a still-set flag is treated as a stale session and
            // closed instead of reused, so this call returns false and the caller must call open
            // again to connect.
            if ( (mySocket != null && mySocket.isConnected()) || isBtActive) {
                LOG.warn("Try to open a already opened connection.");
                close();
                
            } else {
                final String macaddress = PrimaryModule.getPrettyAddress(communicationSettings.getPhysicalAddress());
                final BluetoothDevice device = adapter.getRemoteDevice(macaddress);
                // Discovery is stopped before connecting because a running discovery competes with
                // the RFCOMM connection for the radio.
                adapter.cancelDiscovery();
                
                mySocket = device.createInsecureRfcommSocketToServiceRecord(SPP_UUID);
                mySocket.connect();
                mInStream = mySocket.getInputStream();
                outStream = mySocket.getOutputStream();
                // Only a connected socket starts the polling thread; it is a daemon thread, so it
                // does not keep the process alive on its own.
                isBtActive = mySocket.isConnected();
                Log.i("BT", "Opened bluetooth was successfull: " + isBtActive);
                if(isBtActive) {
                    final Thread btThread = new Thread(this);
                    btThread.setDaemon(true);
                    btThread.setName("BtrPollingThread");
                    btThread.start();
                }
            }
        } catch (Exception ex) {
            // Any failure during lookup, socket creation, connect or stream access is logged with
            // the adapter state and followed by close, so partial state is discarded and open
            // returns false.
            final int state = adapter.getState();
            Log.e("BT", "Failed to open connection with state= " + state 
                + " and error:  " + ex.getMessage());
            close();
        }
        
        return isBtActive;
    }

    @Override
    public byte[] read() {
        return buffer.drain();
    }

    @Override
    public void run() {
        /**
         * Directly read data from the BT socket by polling it.
         */
        final int tmpSize = 1024;
        final byte[] tmpBuffer = new byte[tmpSize];

        // Each pass sleeps 25 ms and reads only when available() reports bytes, so the stream read
        // does not block and the loop keeps rechecking isBtActive. At most 1024 bytes move per
        // pass, so a 1500-byte burst needs at least two passes.
        while(isBtActive) {
            if (mySocket != null && mySocket.isConnected()) {
                
                try {
                    // Poll ! :-)
                    Thread.sleep(25L);
                    if (mInStream != null) {
                        if (mInStream.available() > 0) {
                            int bytesRead = mInStream.read(tmpBuffer);
                            if (bytesRead > 0) {
                                int offset = 0;
                                // Only the first bytesRead bytes of the reused tmpBuffer are
                                // valid; the offset and length passed here and to the log slice
                                // keep stale bytes from an earlier pass out.
                                buffer.manageReceivedData(tmpBuffer, offset, bytesRead);
                                Log.d("BT", "Readed data directly from BT: " 
                                    + new HexString(tmpBuffer).getSlice(offset, bytesRead));
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any read error ends the session: close releases the socket, and the flag is
                    // cleared again so the loop exits.
                    Log.e("BT", e.getMessage());
                    close();
                    Log.d("BT", "isBtActive = " + isBtActive);
                    isBtActive = false;
                }
            } else {
                // If the socket was dropped or closed elsewhere while the flag was still set, the
                // thread cleans up and ends immediately.
                close();
                return;
            }
        }
        LOG.info("BT reader thread closed !");
        // Reached once something has cleared the flag; close runs again here and finds the socket
        // already null if an earlier close completed.
        close();
    }

    @Override
    public int readOne() {
        // Both the single-byte read and the bulk read wait at most 50 ms on the buffer for data
        // from the polling thread.
        return buffer.readNext(50L);
    }
    
    @Override
    public int read(byte[] bytes, int offset, int size) {
        return buffer.readNext(bytes, offset, size, 50L);
    }

    @Override
    public void write(HexString hexString) {
        LOG.trace("BTR - Bluetooth write: {}.", hexString);
        try {
            if (outStream != null) {
                // Writes are skipped while no stream is open. A failed write closes the connection
                // without reporting the error to the caller, so it shows up only through getStatus
                // or as missing replies.
                outStream.write(hexString.getByteArray());
                outStream.flush();
                LOG.trace("BTR - Bluetooth wrote.");
            }
        } catch (Exception e) {
            close();
        }        
    }

    @Override
    public void stopOpen() {
        // nothing to do HERE
    }
    
    @Override
    public void emptyBuffer() {
       // Discards one chunk still waiting in the socket (up to bufferSize - 1 bytes from the
       // communication settings), then clears everything the polling thread has already buffered,
       // so later reads start after the discarded data.
       try {
           if (mInStream != null) {
               if (mySocket != null && mySocket.isConnected()) {
                if (mInStream.available() > 0) {
                    final int bufferSize = communicationSettings.getBufferSize();
                    final byte[] tmpBuffer = new byte[bufferSize];
                    mInStream.read(tmpBuffer, 0, bufferSize - 1);
                }

               }
           }
       } catch (IOException e) {
           LOG.error("Error during cleaning the buffer.", e);
       }
       
       buffer.clear();
    }

    @Override
    public void shutDown() {
        //nothing to do HERE.
    }
    
    @Override
    public EnumConnectionServiceStatus getStatus() {
        // RESERVED only means a socket exists and reports itself connected; isBtActive is not
        // consulted.
        return (mySocket != null && mySocket.isConnected() ? EnumConnectionServiceStatus.RESERVED
                                                           : EnumConnectionServiceStatus.NOT_RESERVED
               );
    }
}
