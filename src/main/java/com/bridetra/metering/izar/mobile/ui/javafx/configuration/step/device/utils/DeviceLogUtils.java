package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils;

import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.EnumConfigUiLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IDeviceUtilSPI;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.EnumDeviceDataKey;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.IDeviceIdentification;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.SnapshotParameters;
import javafx.scene.image.Image;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * That class provide functionality related to logs
 * 
 */
public final class DeviceLogUtils {

    /** The Constant LOG. */
    private static final Logger LOG = LoggerFactory.getLogger(DeviceLogUtils.class);

    /** The Singleton Instance. */
    public static final DeviceLogUtils INSTANCE = new DeviceLogUtils();

    /**
     * Default-Constructor (must be private for singleton!).
     */
    private DeviceLogUtils() {
	// The constructor is private, so INSTANCE is the only instance.
	super();
    }

    /**
     * Returns all log operations which are supported by the device.
     * 
     * @param handle
     *            the device handle.
     * @return the list of supported log operations.
     */
    public List<EnumDeviceOperation> getLogOperations(final IDeviceHandle handle) {
	// The capacity of 5 is only a sizing hint; up to nine operations can be added. The order of
	// the checks below is the order of the returned list. The list is empty when the device
	// supports none of them.
	final List<EnumDeviceOperation> result = new ArrayList<EnumDeviceOperation>(5);

	// The service is looked up again on every call.
	final IDeviceUtilSPI deviceUtil = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDefaultDeviceUtilService();

	// add operation for error log (if supported)
	if (deviceUtil.isOperationSupported(handle, EnumDeviceOperation.READ_LOG_ERROR)) {
	    result.add(EnumDeviceOperation.READ_LOG_ERROR);
	}

	// add operation for periodical log (if supported)
	if (deviceUtil.isOperationSupported(handle, EnumDeviceOperation.READ_LOG_PERIODICAL)) {
	    result.add(EnumDeviceOperation.READ_LOG_PERIODICAL);
	}

	// add operation for log 1 (if supported)
	if (deviceUtil.isOperationSupported(handle, EnumDeviceOperation.READ_LOG_1)) {
	    result.add(EnumDeviceOperation.READ_LOG_1);
	}

	// add operation for log 2 (if supported)
	if (deviceUtil.isOperationSupported(handle, EnumDeviceOperation.READ_LOG_2)) {
	    result.add(EnumDeviceOperation.READ_LOG_2);
	}

	// add operation for log 3 (if supported)
	if (deviceUtil.isOperationSupported(handle, EnumDeviceOperation.READ_LOG_3)) {
	    result.add(EnumDeviceOperation.READ_LOG_3);
	}

	// add operation for log 4 (if supported)
	if (deviceUtil.isOperationSupported(handle, EnumDeviceOperation.READ_LOG_4)) {
	    result.add(EnumDeviceOperation.READ_LOG_4);
	}

	// add operation for legal log (if supported)
	if (deviceUtil.isOperationSupported(handle, EnumDeviceOperation.READ_LOG_LEGAL)) {
	    result.add(EnumDeviceOperation.READ_LOG_LEGAL);
	}

	// add operation for due dates (if supported)
	if (deviceUtil.isOperationSupported(handle, EnumDeviceOperation.READ_LOG_DUE_DATES)) {
	    result.add(EnumDeviceOperation.READ_LOG_DUE_DATES);
	}

	// add operation for error statistic (if supported)
	if (deviceUtil.isOperationSupported(handle, EnumDeviceOperation.READ_ERROR_STATISTIC)) {
	    result.add(EnumDeviceOperation.READ_ERROR_STATISTIC);
	}

	return result;
    }

    /**
     * Gets the session key.
     * 
     * @param operation
     *            the operation.
     * @return the session key.
     */
    @SuppressWarnings("nls")
    public String getSessionKey(final EnumDeviceOperation operation) {
	final String sessionKey;

	// get session keys
	switch (operation) {
	case READ_LOG_ERROR:
	    sessionKey = "historyLogResultError";
	    break;
	case READ_LOG_PERIODICAL:
	    sessionKey = "historyLogResultPeriodical";
	    break;
	case READ_LOG_1:
	    sessionKey = "historyLogResult1";
	    break;
	case READ_LOG_2:
	    sessionKey = "historyLogResult2";
	    break;
	case READ_LOG_3:
	    sessionKey = "historyLogResult3";
	    break;
	case READ_LOG_4:
	    sessionKey = "historyLogResult4";
	    break;
	case READ_LOG_LEGAL:
	    sessionKey = "historyLogResultLegal";
	    break;
	case READ_LOG_DUE_DATES:
	    sessionKey = "historyLogDueDates";
	    break;
	case READ_ERROR_STATISTIC:
	    sessionKey = "historyErrorStatistics";
	    break;
	default:
	    sessionKey = null;
	    break;
	}

	return sessionKey;
    }

    /**
     * Returns the log name for a device operation.
     * 
     * @param operation
     *            the device operation.
     * @return the log name.
     */
    @SuppressWarnings("nls")
    public String getLogName(final EnumDeviceOperation operation) {
	final String result;

	// A null operation is allowed here and yields the generic name "logs".
	if (operation == null) {
	    result = "logs";
	} else {
	    // Only names with exactly three parts are rebuilt. For example, READ_LOG_ERROR gives
	    // "LogError", READ_LOG_1 gives "Log1" and READ_ERROR_STATISTIC gives "ErrorStatistic".
	    // READ_LOG_DUE_DATES has four parts and is returned unchanged.
	    if (StringUtils.startsWithAny(operation.name(), "READ_", "RESET_")) {
		final String logName = operation.name();
		final String[] parts = StringUtils.split(logName, '_');
		if (parts.length == 3) {
		    result = StringUtils.capitalize(StringUtils.lowerCase(parts[1]))
			    + StringUtils.capitalize(StringUtils.lowerCase(parts[2]));
		} else {
		    result = operation.name();
		}
	    } else {
		result = operation.name();
	    }
	}

	return result;
    }

    /**
     * Returns the serial number or if not set the spde address
     * @param deviceId contains the information about the device
     * @return returns either the serial number or the spde address
     */
    public String getSerialNumberOrSpde(final IDeviceIdentification deviceId){
      // The serial number wins whenever it is non-null, even when it is empty. The SPDE address is
      // used only as a fallback, so the result is null when neither is set. A null deviceId throws
      // NullPointerException.
      return deviceId.get(EnumDeviceDataKey.SERIAL_NUMBER)!=null ? deviceId.get(EnumDeviceDataKey.SERIAL_NUMBER) : deviceId.get(EnumDeviceDataKey.SPDE_ADDRESS);
    }

    /**
     * Returns the translated log name for a device operation.
     * 
     * @param operation
     *            the device operation.
     * @return the translation, or the operation name if no translation exists.
     */
    @SuppressWarnings("nls")
    public String getLogNameTranslated(final EnumDeviceOperation operation){

        // The operation must not be null. RESET is replaced by READ so that reset operations share
        // the translation of the matching read operation. For example, RESET_LOG_ERROR looks up
        // LOG_READ_LOG_ERROR.
        String key = "LOG_" + operation.name();
        key = StringUtils.replace(key, "RESET", "READ");

        String name;
        try {
            // valueOf throws IllegalArgumentException when no constant matches the key. That case
            // and a blank translation both fall through to the warning below.
            EnumConfigUiLangData mapKey = EnumConfigUiLangData.valueOf(key);
            name = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", mapKey);

            if (StringUtils.isNotBlank(name)) {
                return name;
            }
        } catch( IllegalArgumentException e) {
            // no enum constant for this key, fall back to the operation name
        }
        LOG.warn("No translation found for key {}.", key);
        // The fallback is the operation's toString(), not the lookup key.
        name = operation.toString();

        return name;
    }

    /**
     * Exports a snapshot of the given node as PNG to a targetFile.
     */
    @SuppressWarnings("nls")
    public void exportSnapshotToFile(Node node, File targetFile) {
        SnapshotParameters cparam = new SnapshotParameters();
        // A null image lets JavaFX allocate a new one sized to the node. Node.snapshot must run on
        // the JavaFX application thread.
        Image image = node.snapshot(cparam, null);

        LOG.debug("Exporting image to file {}, height {}, width {}", targetFile, image.getHeight(), image.getWidth());

        ImageLoader.writePngImageToFile(image, targetFile);
    }
}
