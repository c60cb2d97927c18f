/*
 * Contract for the log file store: initialize takes the configuration, getAllLogs lists the stored
 * log files, deleteLogFiles removes a chosen subset of them, and getLogStoragePath gives their
 * folder.
 */
package com.bridetra.metering.izar.module.internal.device.profile.iface;

import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.DeviceProfileManagementParam;

import java.io.File;
import java.util.List;

/**
 * Storage of the log data files read from devices.
 */
public interface IDeviceLogStorageService {

    /**
     * Sets the configuration and removes the log files the configuration no longer keeps.
     *
     * @param param configuration
     */
    void initialize(DeviceProfileManagementParam param);

    List<File> getAllLogs();

    void deleteLogFiles(List<File> logFiles);

    String getLogStoragePath();
}
