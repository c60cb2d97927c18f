/*
 * Contract for the snapshot store. initialize loads the stored snapshots and prunes those the
 * configuration drops. getSuitableSnapshot picks snapshots for one device's runtime data, and
 * getAllSnapshot returns all of them. Store, delete and export report failures as
 * ProfileStorageException, while the XMI dump and stream methods declare no checked exception.
 */
package com.bridetra.metering.izar.module.internal.device.profile.iface;

import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.DeviceProfileManagementParam;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.ProfileStorageException;
import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api.IDeviceSnapshot;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Storage of device snapshots.
 */
public interface IDeviceSnapshotStorageService {

    /**
     * Sets the configuration, loads the stored snapshots and removes those the configuration no longer keeps.
     *
     * @param param configuration
     */
    void initialize(DeviceProfileManagementParam param);

    List<IDeviceSnapshot> getSuitableSnapshot(IDeviceRuntimeData<?, ?> runtimeData) throws ProfileStorageException;

    List<IDeviceSnapshot> getAllSnapshot();

    void storeSnapshot(IDeviceSnapshot snapshot) throws ProfileStorageException;

    void deleteSnapshot(IDeviceSnapshot snapshot) throws ProfileStorageException;

    void exportSnapshot(IDeviceSnapshot snapshot, File file) throws ProfileStorageException;

    String dumpSnapshotXmi(IDeviceSnapshot snapshot);

    void dumpSnapshotXmiStream(IDeviceSnapshot snapshot, OutputStream stream);

    /**
     * The encrypted flag tells the reader whether the stream holds encrypted or plain XMI.
     */
    IDeviceSnapshot loadSnapshotXmiStream(InputStream stream, boolean encrypted);
}
