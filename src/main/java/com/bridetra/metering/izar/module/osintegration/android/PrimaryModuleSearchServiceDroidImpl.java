/*
 * Finds primary modules by running an Android Bluetooth discovery and keeping the devices whose
 * name contains a substring tied to the requested module type. scanBtDevices registers a Receiver
 * for ACTION_FOUND, starts discovery and blocks the calling thread in 2.5 s sleeps until discovery
 * ends or cancelCurrentSearch is called. It then unregisters the receiver and copies the
 * receiver's matches into its result. Matches of the config opto-head type and the BTR receiver
 * type are also pushed to the listener passed to the corresponding search method as they arrive.
 */
package com.bridetra.metering.izar.module.osintegration.android;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumPhysicalLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.hw.EnumPrimaryModuleType;
import com.bridetra.metering.izar.module.common.api.v1r0.hw.EnumPrimaryPhysicalLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.hw.IPrimaryModuleSearchService;
import com.bridetra.metering.izar.module.common.api.v1r0.hw.PrimaryModule;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Service to find the correct bt device on a android system.
 * 
 */
@Keep
public final class PrimaryModuleSearchServiceDroidImpl implements IPrimaryModuleSearchService {

    private static final int REQUEST_ENABLE_BT = 1;

    /**
     * Stored by searchConfigOverBt and searchReceiverOverBt respectively and read by the Receiver;
     * each new search replaces the previous listener.
     */
    private ISearchLister optoListener;
    private ISearchLister receiverListener;

    /**
     * Reset to true at the start of every scan and cleared by cancelCurrentSearch; the scan
     * notices this only at its next 2.5 s wake-up, so cancelling can take up to that long.
     */
    private boolean continueSearch = true;

    @Override
    public void cancelCurrentSearch() {
        continueSearch = false;
    }

    public void checkAndEnableBluetoothStatus(Activity activity) {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Only asks the user: the method returns immediately, and the scan goes on without knowing
        // whether Bluetooth was switched on.
        if(!mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        }
    }
    
    /**
     * True when the device has a Bluetooth adapter at all, whether or not it is switched on.
     */
    public boolean isBluetoothAvailable() {
        boolean ret = false; 
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        
        if (mBluetoothAdapter != null) {
            ret = true;
        }
        return ret;
    }
    
    public List<PrimaryModule> scanBtDevices(Activity context,EnumPrimaryModuleType type) {
        List<PrimaryModule> res = new ArrayList<>();
        continueSearch = true;
        if (isBluetoothAvailable()) {
            checkAndEnableBluetoothStatus(context);
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothDevice.ACTION_FOUND);
    
            Log.i("BT-Discovery", "Registering for BT search.");
            Receiver rec = new Receiver(type);
            // Receivers registered this way get their callbacks on the app's main thread, so this
            // blocking scan is meant to run on another thread; on the main thread the sleeps below
            // would hold back the broadcasts.
            context.registerReceiver(rec, filter);
                
            // discover btdevices now
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // A discovery already in progress is cancelled and restarted, so this scan's receiver
            // observes a full discovery cycle.
            if (adapter.isDiscovering()) {
                adapter.cancelDiscovery();
            }
            adapter.startDiscovery();
            
            try {
                // The first sleep comes before the isDiscovering check so that discovery has time
                // to start, and the total wait is a multiple of 2.5 s. For example, a discovery
                // that ends after 12 s is noticed at 12.5 s.
                Thread.sleep(2500);
                while (adapter.isDiscovering() && continueSearch) {
                    Thread.sleep(2500);
                }
    
            } catch (Exception exc) {
                Log.e("BT-Discovery", exc.getMessage(), exc);
            }
    
            if (adapter.isDiscovering()) {
                adapter.cancelDiscovery();
            }
        
            // Unregistered before the results are read, so no further broadcast changes the list
            // while it is copied.
            context.unregisterReceiver(rec);
            for (PrimaryModule p : rec.getResult()) {
                res.add(p);
            }
        } else {
            Log.i("BT-Discovery", "No Bluetootadapter found.");
        }
        
        return res;
    }
    
    @Override
    public List<PrimaryModule> searchConfigOverBt(Object context, ISearchLister listener, EnumPrimaryModuleType type) {
        List<PrimaryModule> res = new ArrayList<>();
        
        this.optoListener = listener;
        
        // A context that is not an Activity cannot register the receiver here, so it yields an
        // empty list without scanning.
        if (context instanceof Activity) {
            res.addAll(scanBtDevices( (Activity)context,type));
        }
        return res;
    }

    @Override
    public List<PrimaryModule> searchReceiverOverBt(Object context, ISearchLister listener, EnumPrimaryModuleType type) {
        // Starts as an immutable empty list, so a context that is not an Activity gives a list the
        // caller cannot add to, unlike searchConfigOverBt.
        List<PrimaryModule> res = Collections.emptyList();
        this.receiverListener = listener;
        
        if (context instanceof Activity) {
            res = scanBtDevices((Activity)context, type);
        }
        return res;       
    }
    
    @Override
    public List<PrimaryModule> searchWiredMBusCenter(EnumPhysicalLayer layer, ISearchLister listener) {
        // No wired search is run; the result is always a new empty list.
        return new ArrayList<>();
    }


    /**
     * Broadcastreceiver.
     */
    @Keep
    private class Receiver extends BroadcastReceiver {
        private final EnumPrimaryModuleType type;

        /**
         * Filled by onReceive during the scan; callers only get a read-only view through
         * getResult.
         */
        private final List<PrimaryModule> result = new ArrayList<>();

        public Receiver(EnumPrimaryModuleType type) {
            super();
            this.type = type;
        }
        
        public List<PrimaryModule> getResult() {
            return Collections.unmodifiableList(result);
        }
        
        /**
         * Case-sensitive substring match on the Bluetooth name: a null name and any type other
         * than the four listed never match. For example, a name "MBWBLUE 1234" matches
         * RECEIVER_DM_BTR.
         */
        protected boolean isMatching (EnumPrimaryModuleType type, String bluetoothName) {
            boolean res = false;
            if (bluetoothName == null) {
                res = false;
            } else {
                switch (type) {
                    case CONFIG_DM_BTOH:
                        res = bluetoothName.contains("IZAR OH BT");
                        break;
                        
                    case RECEIVER_DM_BTR:
                        res = bluetoothName.contains("Bluetooth Rec") || bluetoothName.contains("MBWBLUE");
                        break;
                        
                    case RECEIVER_DM_RDC_MOTION:
                        res = bluetoothName.contains("IZAR RDC Motion");
                        break;
                        
                    case TECHEM_OPTO_HEAD:
                        res = bluetoothName.contains("Techem");
                        break;
                        
                    default:
                        // Match nothing by default
                        break;
                }
            }
            return res;
        }

        @Override
        public void onReceive(Context cnt, Intent intent) {
            // Every matching device is collected, but only CONFIG_DM_BTOH matches reach
            // optoListener and only RECEIVER_DM_BTR matches reach receiverListener. RDC Motion and
            // Techem matches are returned only when the scan ends.
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            
            Log.i("BT-Discovery", "new device :" + device.getAddress());
            if (isMatching(this.type, device.getName())) {
                PrimaryModule dev = new PrimaryModule();
                dev.setAddress(device.getAddress());
                dev.setName(device.getName());
                dev.setPhysicalLayer(EnumPrimaryPhysicalLayer.BT);
                dev.setType(this.type);
                
                if ((this.type == EnumPrimaryModuleType.CONFIG_DM_BTOH)
                     && (optoListener != null)) {
                    optoListener.onModuleDiscovered(dev);
                    
                } else if ((this.type == EnumPrimaryModuleType.RECEIVER_DM_BTR)
                            && (receiverListener != null)) {
                    receiverListener.onModuleDiscovered(dev);
                }
                result.add(dev);
            }
        }
    }

}
