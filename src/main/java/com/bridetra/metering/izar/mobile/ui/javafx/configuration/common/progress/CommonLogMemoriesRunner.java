package com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.progress;

import com.bridetra.metering.izar.mobile.core.bean.settings.beans.ImpExpParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.DeviceServiceUtilImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanOptoHead;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.IConfigBean;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.DataToTableConverter;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.EnumConfigUiLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.DeviceLogUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.DeviceServiceUiUtil;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.MBusOpenHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.export.CsvExportProvider;
import com.bridetra.metering.izar.mobile.ui.javafx.dialog.DefaultDialogToolFactoryImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogProperties;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.ModalProgressDialogProperties;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IScanResult;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.IApplicationLayerMBusCenter;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskStatus;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.IDeviceOperationResult;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.IMeasurementEntry;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IDeviceUtilSPI;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.EnumDeviceDataKey;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.IDeviceIdentification;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.config.basic.impl.bean.model.DeviceHandleImpl;
import com.bridetra.metering.izar.module.internal.device.profile.iface.IDeviceLogStorageService;
import com.bridetra.metering.izar.module.internal.device.profile.impl.DeviceLogFileStorageService;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.operationresult.OperationResultEmpty;
import com.bridetra.metering.izar.module.internal.iface.device.common.operationresult.OperationResultSimple;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;

import izar.apache.commons.io.FilenameUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * The business process for reading out and exporting log memories.
 */
public class CommonLogMemoriesRunner extends AbstractModalProgressDialogRunner {

	private static final boolean ENCRYPT_LOG_FILES = true;
	
	private static final Logger LOG = LoggerFactory.getLogger(CommonLogMemoriesRunner.class);

	// IN
	private IConfigBean configBean = new ConfigBeanOptoHead(null);
	/**
	 * Null means the device is found by a new scan with configBean; otherwise this handle is used
	 * and its connection is opened.
	 */
	private IDeviceHandle deviceHandle = null;
	private Listener listener = null;
	private EnumDeviceOperation logOperation = null;
	/**
	 * Passed on to the export dialog and used only when export is true.
	 */
	private boolean directPush = true;
	private boolean export = false;
	private MeteringPointBean selectedMeteringPointBean = null;

	/**
	 * Constructs the input for this process.
	 * @param configBean the connection configuration
	 */
	public void setConfigBean(final IConfigBean configBean) {
		this.configBean = configBean;
	}

	/**
	 * Constructs the input for this process.
	 * @param deviceHandle a fully initialized device handle of the device that shall be read out
	 */
	public void setDeviceHandle(final IDeviceHandle deviceHandle) {
		this.deviceHandle = deviceHandle;
	}

	/**
	 * Adds an optional listener for status updates. May be <tt>null</tt>.
	 * @param listener the status listener or <tt>null</tt> for no listener
	 */
	public void setListener(final Listener listener) {
		this.listener = listener;
	}

	/**
	 * Reads only the specified log memory.
	 * @param logOperation the log operation to execute or null to execute all log operations of the device
	 */
	public void setLogOperation(final EnumDeviceOperation logOperation) {
		this.logOperation = logOperation;
	}
	
	/**
	 * @param pushEnabled the directPush to set
	 */
	public void setDirectPush(boolean pushEnabled) {
		directPush = pushEnabled;
	}

	/**
	 * @param exportFlag the export to set
	 */
	public void setExport(boolean exportFlag) {
		export = exportFlag;
	}
	
	/**
	 * @param selectedMeteringPointBean the selectedMeteringPointBean to set
	 */
	public void setSelectedMeteringPointBean(MeteringPointBean selectedMeteringPointBean) {
		this.selectedMeteringPointBean = selectedMeteringPointBean;
	}

	/**
	 * Executes the operations.
	 */
	@Override
	@SuppressWarnings("squid:S1141") // suppress "nested try-catch" warning
	public void execute(final AbstractModalProgressDialogProperties properties, final ITaskController task) {
		
		IDeviceModel deviceModel = null;
		IScanResult<?> scanResult = null;
		try {
			final IDeviceHandle handle;
			final List<EnumDeviceOperation> operations;

			if (deviceHandle == null) {
				// start a new scan
				scanResult = DeviceServiceUiUtil.INSTANCE.scanForDevices(configBean, task.createSubTask(0.1));
				if (task.isInterrupted()) { return; }
				if (listener != null) {
					// notify the listener and give it the opportunity to interrupt/cancel this processor
					listener.onScanFoundDevice(scanResult, task);
				}
				if (task.isInterrupted()) { return; }

				handle = DeviceServiceUiUtil.INSTANCE.createAndInitHandle(scanResult, task.createSubTask(0.11));
				operations = checkOperations(handle);
				// The handle must be a DeviceHandleImpl; any other implementation fails with a
				// ClassCastException here.
				deviceModel = ((DeviceHandleImpl) handle).getDeviceModel();
	        } else {
				// use pre-defined device handle
				handle = deviceHandle;
				operations = checkOperations(handle);
				deviceModel = ((DeviceHandleImpl) handle).getDeviceModel();
				// The connection is opened only for a handle that was passed in; the scan branch
				// gets its connection through the scan and handle setup.
				openConnection(deviceModel, task.createSubTask(0.1));
				// check for same handle
				final IDeviceUtilSPI deviceUtilService = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDefaultDeviceUtilService();
				// Every path through the scan branch and the handle branch reaches this check, so
				// an interruption during scan, handle setup or the same-device check stops before
				// login.
				deviceUtilService.executeOperation(handle, EnumDeviceOperation.CHECK_FOR_SAME_DEVICE, task.createSubTask(0.15));
			}
			if (task.isInterrupted()) { return; }

			// login
			DeviceServiceUiUtil.EnumLoginStatus loginStatus = DeviceServiceUiUtil.INSTANCE.loginStandard(handle, task.createSubTask(0.17));
			// A TRY_AGAIN result from the standard login shows the login popup once; if the popup
			// also returns TRY_AGAIN, the task is cancelled and the interruption check below
			// returns. Any other status passes both branches without a status message.
			if (loginStatus == DeviceServiceUiUtil.EnumLoginStatus.SUCCESS) {
				task.setStatus(EnumLangData.PROGRESS_MESSAGE_LOGIN_SUCCESSFUL);
			} else if (loginStatus == DeviceServiceUiUtil.EnumLoginStatus.TRY_AGAIN) {
				task.setStatus(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_LOGIN_FAILED);
				loginStatus = DeviceServiceUiUtil.INSTANCE.loginPopup(handle, task.createSubTask(0.2));
			}
			if (loginStatus == DeviceServiceUiUtil.EnumLoginStatus.SUCCESS) {
				task.setStatus(EnumLangData.PROGRESS_MESSAGE_LOGIN_SUCCESSFUL);
			} else if (loginStatus == DeviceServiceUiUtil.EnumLoginStatus.TRY_AGAIN) {
				task.setCancelled();
			}
			if (task.isInterrupted()) { return; }

			// notify the listener about the device
			if (listener != null) {
				listener.onLoginSuccessful(handle, task.createSubTask(0.25));
			}

			task.setProgress(0.25);
			boolean isUnitAndValueSeparated = checkUnitSeparation();
						
			final Map<String, List<List<String>>> xlsData = new HashMap<>();
			
			final int steps = operations.size();
			// The 0.25 to 0.9 progress range is shared evenly across the operations; for 3
			// operations each adds about 0.2167. The divisor is never zero, because
			// checkOperations throws on an empty list.
			final double progressPerStep = (0.9d - 0.25d) / steps;

			for (final EnumDeviceOperation operation : operations) {

				// read log memory
				final double newProgress = task.getProgress() + progressPerStep;
				readoutLogMemory(operation, handle, isUnitAndValueSeparated, xlsData, task.createSubTask(newProgress));
				
				if (task.isInterrupted()) { return; }
			}

			task.setProgress(0.9);
			
			
			
			if(export) {
				// show export dialog
				// need to use a latch/barrier to check if dialog is closed
				final CountDownLatch latch = new CountDownLatch(1);
				
				final DialogLogExport dialog = new DialogLogExport(handle, xlsData,logOperation, latch, DefaultDialogToolFactoryImpl.INSTANCE, task, directPush, selectedMeteringPointBean);
				UiThreadUtil util = UiThreadUtil.INSTANCE;
				util.runLater(() -> {
					dialog.execute();
				});
				
				// wait until the dialog counts down the latch
				latch.await();
			} else {
				task.setProgress(0.95);
			}
			
			
			//done
			
		} catch (DeviceException e) {
			task.setErrorMessage(e.getErrorCode());

		} catch (InterruptedException e) {
            Thread.currentThread().interrupt();

        } finally {
			// The device model is set only once a handle exists, so a failure during scan or
			// handle setup leaves just the scan result, which closeConnection then disconnects.
			// This runs on every exit, including the early returns.
			closeConnection(deviceModel, scanResult, task.createSubTask(0.99));
			task.setDone();
		}
	}

	/**
	 * Example: meter id "123" and log name "Error log" give "123_ERROR_LOG_yyyyMMdd-HHmmss.csv".
	 * Spaces become underscores here, while the encrypted name uses hyphens.
	 */
	private static String generateCsvFileName(final DateTimePoint dtp, final String meterId, final String logName) {
		final SimpleDateFormat datetimeFormat = new SimpleDateFormat("yyyyMMdd-HHmmss");
		// The formatter takes the calendar, and with it the time zone, of the given time point.
		datetimeFormat.setCalendar(dtp.toCalendar());
		return new StringBuilder().append(meterId)
		      .append('_').append(logName.replace(' ', '_').toUpperCase())
		      .append('_').append(datetimeFormat.format(new Date(dtp.getTimeInMillis())))
		      .append(".csv")
		      .toString();
	}
	
	/**
	 * Example: meter id "123", meter name "Device A" and log name "Error log" give
	 * "123_DEVICE-A_ERROR-LOG_yyyyMMdd-HHmmss.aes". A null meter name becomes "UNKNOWN".
	 */
	private static String generateEncryptedCsvFileName(final DateTimePoint dtp, final String meterName, final String meterId, final String logName) {
		final SimpleDateFormat datetimeFormat = new SimpleDateFormat("yyyyMMdd-HHmmss");
		datetimeFormat.setCalendar(dtp.toCalendar());
		return new StringBuilder().append(meterId)
		      .append('_').append(meterName != null?meterName.replace(' ', '-').toUpperCase():"UNKNOWN")
		      .append('_').append(logName.replace(' ', '-').toUpperCase())
		      .append('_').append(datetimeFormat.format(new Date(dtp.getTimeInMillis())))
		      .append(".aes")
		      .toString();
	}
	
	
	public static boolean exportLogToFile(Map<String, List<List<String>>> data, final IDeviceHandle deviceHandle) throws IOException{
		
		IDeviceLogStorageService logFileStorageService = DeviceLogFileStorageService.INSTANCE;
		
		String meterSerialNumber = deviceHandle.getDeviceIdentification().get(EnumDeviceDataKey.SERIAL_NUMBER);
		// Devices without a serial number are named by their SPDE address instead.
		if(meterSerialNumber == null) {
			meterSerialNumber = deviceHandle.getDeviceIdentification().get(EnumDeviceDataKey.SPDE_ADDRESS);
		}
		
		String meterName = deviceHandle.getDeviceIdentification().get(EnumDeviceDataKey.DEVICE_NAME);
		String pathname = logFileStorageService.getLogStoragePath();
		
		File pathFile = new File(FilenameUtils.getFullPath(pathname));
		File targetFile = null;
		pathFile.mkdirs();

		String csvFilename = null;

		if (pathFile.exists()) {

			for (Map.Entry<String, List<List<String>>> entry : data.entrySet()) {

				final DateTimePoint currentTime = new DateTimePoint(System.currentTimeMillis(), TimeZone.getDefault());
				String currentLogName = entry.getKey();
				
				// This flag picks both the file name scheme and the writer, and the two must
				// match: ".aes" names go with the encrypted writer.
				if(ENCRYPT_LOG_FILES) {
					csvFilename = generateEncryptedCsvFileName(currentTime, meterName, meterSerialNumber, currentLogName);
				} else {
					csvFilename = generateCsvFileName(currentTime, meterSerialNumber, currentLogName);
				}

				LOG.info(">>>>>>> Exporting to CSV file: {}", csvFilename);

				// getName keeps only the final path segment, so a log or meter name containing
				// path separators still lands directly in pathFile.
				targetFile = new File(pathFile, FilenameUtils.getName(csvFilename));
				try (final OutputStream fileOutputStream = ServicesImpl.INSTANCE.getFileUtils().getOutputStream(targetFile, null);) {
					
					if(ENCRYPT_LOG_FILES) {
						CsvExportProvider.INSTANCE.exportLogToEncyptedCsv(entry.getValue(), fileOutputStream, csvFilename);
					} else {
						CsvExportProvider.INSTANCE.exportToCsv(entry.getValue(), fileOutputStream);
					}
				}
			}
		}
		// True only if the file written last exists; an empty map or a storage directory that
		// could not be created gives false.
		return (targetFile != null && targetFile.exists());
	}

	/**
	 * Checks all operations of the device and returns list of valid operations of this process.
	 * In case of no error the result is a non empty list.
	 * @param handle the initialized device handle of the device that shall be read out
	 * @return the list of operations for this process
	 * @throws DeviceException if there are no operations or the list is empty
	 */
	private List<EnumDeviceOperation> checkOperations(final IDeviceHandle handle) throws DeviceException {

		// get log operations from device handle
		final List<EnumDeviceOperation> operations = DeviceLogUtils.INSTANCE.getLogOperations(handle);

		// A null list raises DEVICE_HANDLE_NULL, while an empty list, or a requested log the
		// device lacks, raises NO_LOG_MEMORY_AVAILABLE. A successful result is therefore never
		// empty.
		if (handle == null ||
				operations == null) {
			// most likely an internal error
			throw new DeviceException(EnumDeviceErrorMessage.DEVICE_HANDLE_NULL);
		} else if (operations.isEmpty()) {
			// the device doesn't support any log operation
			throw new DeviceException(EnumDeviceErrorMessage.NO_LOG_MEMORY_AVAILABLE);
		}

		// With a filter the result holds exactly one operation, so the loop in execute reads a
		// single log.
		if (logOperation == null) {
			// no filter, select all
			return operations;
		} else if (operations.contains(logOperation)) {
			// use filter
			return Collections.singletonList(logOperation);
		} else {
			// user requested log service that the device does not support
			throw new DeviceException(EnumDeviceErrorMessage.NO_LOG_MEMORY_AVAILABLE);
		}
	}

	/**
	 * Performs the read out, stores the result in the given map and exports the map to file.
	 * @param operation the operation to execute
	 * @param handle the already initialized device handle
	 * @param isUnitAndValueSeparated indicator to Seperate value and Unit
	 * @param mapIn contains the log with the log name key
	 * @param task the controller
	 * @throws DeviceException if an error occurs
	 */
	private void readoutLogMemory(final EnumDeviceOperation operation, final IDeviceHandle handle,boolean isUnitAndValueSeparated,Map<String, List<List<String>>> mapIn, final ITaskController task) throws DeviceException {

		try {
			final String sessionKey = DeviceLogUtils.INSTANCE.getSessionKey(operation);
			// A blank session key sets an error on this sub task and skips the readout; execute
			// then carries on with the next operation.
			if (StringUtils.isBlank(sessionKey)) {
				// cannot create session key
				task.setErrorMessage(EnumDeviceErrorMessage.OPERATION_EXECUTION_FAILED);
				return;
			}

			// read log memory from device
			final IDeviceUtilSPI deviceUtilService = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDefaultDeviceUtilService();
			final IDeviceOperationResult resultLog;

			if(deviceUtilService.isOperationPermitted(handle, operation)) {
				resultLog = deviceUtilService.executeOperation(handle, operation, task.createSubTask(0.9));	
			} else {
				task.setStatus(EnumLangData.PROGRESS_MESSAGE_OPERATION_EXECUTION_NOT_PERMITTED);
				
				// An empty result still reaches the listener and is stored under the tab name, so
				// a log the device does not permit gets an empty table.
				resultLog = new OperationResultEmpty();
				
				// leave the message for 2 sec on the screen
				try {
                    // The interrupt flag is restored so the caller's interruption state survives
                    // the sleep.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
			}

			// trigger listener
			if (listener != null) {
				listener.onLogRead(sessionKey, resultLog);
			}

			task.setProgress(0.95);
			List<List<String>> list = new ArrayList<>();
			final IDeviceIdentification ii = handle.getDeviceIdentification();
			
			switch (resultLog.getType()) {
				case MBUS_TELEGRAM:
					@SuppressWarnings("unchecked")
					final List<AbstractReadingData<AbstractFrameDesc, ISemanticValue>> measurementListMubs = (List<AbstractReadingData<AbstractFrameDesc, ISemanticValue>>) resultLog.getContents();
					list.addAll(DataToTableConverter.INSTANCE.convertAbstractReadingDataToMatrix(measurementListMubs,isUnitAndValueSeparated, ii));
					break;
				case MBUS_DATA_RECORDS:
					@SuppressWarnings("unchecked")
					final List<IMeasurementEntry> measurementList = (List<IMeasurementEntry>) resultLog.getContents();
					// the error log is converted without the unit/value separation option
					if (operation ==EnumDeviceOperation.READ_LOG_ERROR) {
						list.addAll(DataToTableConverter.INSTANCE.convertReadingDataToMatrix(measurementList, ii));
					}
					else {
						list.addAll(DataToTableConverter.INSTANCE.convertReadingDataToMatrix(measurementList, isUnitAndValueSeparated, ii,false));
					}
					break;
				case SIMPLE:
					list.addAll(DataToTableConverter.INSTANCE.convertOperationResultSimpleToMatrix((OperationResultSimple) resultLog, ii));
					break;
				default:
					break;
			}
			
			// The key is the translated tab name, so a later operation with the same translation
			// replaces the earlier entry.
			mapIn.put(convertToTabName(operation),list);
			// Every entry collected so far in the map is written, not only the log just read. Each
			// entry gets its own file, named with the time of this call.
			Map<String, List<List<String>>> xlsCopy = mapIn;
			try {		
				exportLogToFile(xlsCopy, handle);
			} catch(IOException ex1) {
				ex1.printStackTrace();
			}	
			
			task.setProgress(0.99);

		} finally {
			// Marks this sub task done on every exit, including the blank session key return and
			// thrown device errors.
			task.setDone();
		}
	}

	/**
	 * converts Log Name into textual representation.
	 * 
	 * 
	 * @param operationIn the log enum
	 * @return translated textual representation for the given log enum
	 */
	public static String convertToTabName(final EnumDeviceOperation operationIn) {
		
		String translation;
		
		if(operationIn == null) {
			// A null operation maps to an empty tab name.
			translation = "";
		} else {
			// The translation key is "LOG_" plus the enum name, so READ_LOG_ERROR looks up
			// LOG_READ_LOG_ERROR.
			final String translationKey = new StringBuilder().append("LOG_").append(operationIn.name()).toString();
			
			try {
				final EnumConfigUiLangData e = EnumConfigUiLangData.valueOf(translationKey);
				translation = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", e);
				if(StringUtils.isNotBlank(translation)) {
					return translation;
				}
			} catch(IllegalArgumentException ex) {
				// A missing constant only logs an error; the plain enum name is used as the tab
				// name, just as for a blank translation.
				LOG.error("Cannot translate {}.", operationIn.name(), ex);
			}
			
			translation = operationIn.name();
		}
		
		return translation;
	}
	

	// ========================================================================

	@Override
	public void callbackError(final AbstractModalProgressDialogProperties properties, final ITaskStatus status) {
		// On error the dialog stays open with retry and cancel enabled, so the user can choose
		// either.
		properties.getDialogOpen().set(true);
		properties.getRetryButtonActive().set(true);
		properties.getCancelButtonActive().set(true);

		super.callbackError(properties, status);
	}

	@Override
	public void callbackDone(final AbstractModalProgressDialogProperties properties, final ITaskStatus status) {
		super.callbackDone(properties, status);
		properties.getDialogOpen().set(false);
	}

	@Override
	public void callbackCancelled(final AbstractModalProgressDialogProperties properties, final ITaskStatus status) {
		super.callbackCancelled(properties, status);
		properties.getDialogOpen().set(false);
	}

	@Override
	public void buttonRetryClicked(final AbstractModalProgressDialogProperties properties, final ITaskController task) {
		super.buttonRetryClicked(properties, task);
		// The restart flag is set after the base handling, so the dialog runs the process again.
		properties.getDialogRestart().set(true);
	}

	@Override
	public void buttonCancelClicked(final AbstractModalProgressDialogProperties properties, final ITaskController task) {
		super.buttonCancelClicked(properties, task);
		task.setCancelled();
		task.setStatus(EnumLangData.PROGRESS_MESSAGE_CANCEL_REQUESTED);
		// Disabled after a cancel request so it cannot be requested twice while the task winds
		// down.
		properties.getCancelButtonActive().set(false);
	}

	@Override
	public void initializeProperties(final ModalProgressDialogProperties properties) {

		properties.getCancelButtonVisible().set(true);
		properties.getCancelButtonActive().set(true);

		properties.getOkButtonVisible().set(false);
		properties.getOkButtonActive().set(false);

		properties.getRetryButtonVisible().set(true);
		// Retry stays visible but only becomes active through callbackError.
		properties.getRetryButtonActive().set(false);

		super.initializeProperties(properties);
	}

	@SuppressWarnings("squid:S1166")
	private static boolean checkUnitSeparation() {
		// An unreadable config falls back to keeping value and unit together.
		boolean isUnitAndValueSeparated = false;
		try {
			final ImpExpParameter importExParameter = ServicesImpl.INSTANCE.getSettingsService().getConfig(new ImpExpParameter());
			isUnitAndValueSeparated = importExParameter.isSeparateValueAndUnitLogs();
		
		} catch (IOException e) {
			// problem while reading the config
			// report this and fallback to 'false'
			LOG.error("Could not read config", e);
		}
		return isUnitAndValueSeparated;
	}
	
	private void openConnection(final IDeviceModel deviceModel, final ITaskController task) throws DeviceException {
		// open connection to device
		DeviceServiceUtilImpl.INSTANCE.openConnection(deviceModel, task, false);
		// work-around MBUS
		final IApplicationLayer applicationLayer = deviceModel.getDeviceRuntimeData().getApplicationLayer();
		// M-Bus center application layers get a second open step that uses the connection
		// configuration.
		if (applicationLayer instanceof IApplicationLayerMBusCenter) {
			MBusOpenHelper.INSTANCE.openConnection((IApplicationLayerMBusCenter) applicationLayer, configBean);
		}
	}

	private void closeConnection(final IDeviceModel deviceModel, final IScanResult<?> scanResult, final ITaskController task) {
		task.setStatus(EnumLangData.PROGRESS_MESSAGE_CLOSING_CONNECTION);
		if (deviceModel != null) {
			DeviceServiceUtilImpl.INSTANCE.closeConnection(deviceModel, task);
		} else if (scanResult != null) {
			scanResult.disconnect();
		}
	}

	// ========================================================================
	// TYPES

	public interface Listener {

		/**
		 * Notification on scan result.
		 * @param scanResult the scan result containing the found device
		 * @param task the running task
		 */
		void onScanFoundDevice(IScanResult<?> scanResult, ITaskController task);

		/**
		 * Notification on login successful.
		 * @param deviceHandle the connected device handle
		 * @param task the running task
		 */
		void onLoginSuccessful(IDeviceHandle deviceHandle, ITaskController task);

		/**
		 * Notification on log readout.
		 * @param sessionKey the session key of the log operation
		 * @param operationResult the result data
		 */
		void onLogRead(String sessionKey, IDeviceOperationResult operationResult);
	}

}
