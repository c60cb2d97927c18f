/*
 * Runs a background loop that reserves an MDC application layer with the address and password from
 * the device security settings. It then polls that layer once a second and offers each received
 * telegram to the shared queue. The counter `running` moves from STOPPED to STARTED in start, and
 * from STARTED through STOPPING to STOPPED in stop. The loop ends as soon as `running` is no
 * longer STARTED or `readerThread` no longer points to the looping thread. sendTwoWayCommand uses
 * the same layer to send downlink frames for a device task, matches the replies by transaction id,
 * and reports a task status to the bidi listener. The raw replies go to the value listener.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.primary.impl;

import com.bridetra.metering.izar.mobile.core.bean.common.communication.IErrorApplicationLayerHandler;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.services.ISslContextService;
import com.bridetra.metering.izar.mobile.core.bean.services.ITelegramValueListener;
import com.bridetra.metering.izar.mobile.core.bean.services.ITourService;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.EnumTwoWayTaskStatus;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.ITwoWayHandler;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DeviceSecurityParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.services.common.connect.IzarReceiverPlugin;
import com.bridetra.metering.izar.module.common.api.v1r0.EnumTelegramType;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITask;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITwoWayProtocolSpecifica;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITwoWaySecurityContext;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumConnectionServiceStatus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mdc.IApplicationlayerMdc;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mdc.IMdcListener;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mdc.MdcRegisterInfo;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.LoginException;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.service.IConnectionFactoryService;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.device.twoway.plugins.lora.diehlmetering.stella.TaskDueDate;
import com.bridetra.metering.izar.module.device.twoway.plugins.lora.diehlmetering.stella.TaskLogReadout;
import com.bridetra.metering.izar.module.device.twoway.plugins.lora.diehlmetering.stella.TaskOnDemandReadout;
import com.bridetra.metering.izar.module.internal.readout.utils.AbstractReadoutDecryptImplV1R0;
import com.bridetra.metering.izar.module.readout.api.v1r0.IzarInterpretationService;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.IzarEui64;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.AbstractMeasurementData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementSource;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementString;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescLora;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * MDC receiver, runs the communication with the application layer MDC.
 */
public final class MdcReaderThread implements Runnable, IErrorApplicationLayerHandler, IMdcListener {

	/**
	 * STARTED and STOPPED are the resting states; stop sets STOPPING only briefly, while it holds
	 * the lock and releases the layer.
	 */
	private static final int STARTED = 1;

	public static final int STOPPED = 0;

	private static final int STOPPING = 2;

	private static final Logger LOG = LoggerFactory.getLogger(MdcReaderThread.class);

	/**
	 * Assigned only in reserveApplicationLayerMdc, which run and handleError call; it stays null
	 * until then, and a restart in handleError replaces it with a new instance.
	 */
	private IApplicationlayerMdc applicationLayerMdc;

	/**
	 * Shared by callers of start, stop and handleError and by the reader thread; being atomic, the
	 * loop sees each change on its next check.
	 */
	private final transient AtomicInteger running = new AtomicInteger(STOPPED);

	/**
	 * Marks which thread owns the loop; after stop and a new start, an older thread still sleeping
	 * sees it is no longer current and exits instead of polling beside the new one.
	 */
	private volatile Thread readerThread;

	/**
	 * The key is the device EUI hex string followed by the task UID, for example "AB12" and "7"
	 * give "AB127"; a key stays present while its commands are in flight and blocks a second send
	 * of the same task.
	 */
	private final Map<String, List<ITwoWayHandler.TwoWayCommand>> devEuiTasksUidToCommands = new ConcurrentHashMap<String, List<ITwoWayHandler.TwoWayCommand>>();

	private final BlockingQueue<RawMessage> queue;

	/**
	 * Released once for each non-empty batch of telegrams, not once for each telegram in it.
	 */
	private final Semaphore rawCounter;

	private final List<MdcRegisterInfo> mdcDeviceToRegister;

	private final ITourService.ITourExceptionListener exceptionListener;

	private final ITourService.IBidiNotificationListener bidiListener;

	private final ITelegramValueListener listener;

	private final AbstractReadoutDecryptImplV1R0 decryptService;

	/**
	 * @param queue
	 *            Queue
	 * @param rawCounter
	 *            Number of Semaphore
	 * @param listener
	 *            Listener
	 * @param bidiListener
	 *            BidiListener
	 * @param mdcDeviceToRegister
	 *            Device to register
	 * @param exceptionListener
	 *            Listener
	 * @param decryptService
	 *            Decrypt service
	 */
	protected MdcReaderThread(final BlockingQueue<RawMessage> queue, final Semaphore rawCounter, final ITelegramValueListener listener,
	        final ITourService.IBidiNotificationListener bidiListener, final List<MdcRegisterInfo> mdcDeviceToRegister,
	        final ITourService.ITourExceptionListener exceptionListener, final AbstractReadoutDecryptImplV1R0 decryptService) {
		super();
		this.queue = queue;
		this.rawCounter = rawCounter;
		// Copied, so later changes to the caller's list do not change what gets registered.
		this.mdcDeviceToRegister = new ArrayList<MdcRegisterInfo>(mdcDeviceToRegister);
		this.exceptionListener = exceptionListener;
		this.bidiListener = bidiListener;
		this.listener = listener;
		this.decryptService = decryptService;
	}

	/**
	 * @return Running status.
	 */
	public AtomicInteger getRunning() {
		return this.running;
	}

	/**
	 * Starts the reader.
	 */
	public void start() {
		synchronized (this) {
			// Only a STOPPED reader starts; calls while STARTED or STOPPING do nothing.
			if (STOPPED == this.running.get()) {
				LOG.info("Starting mdc receiver reader thread...");
				this.running.set(STARTED);
				final Thread thread = ThreadUtils.INSTANCE.createThread(this);
				// Set before the thread starts, so the new thread's loop check finds itself as the
				// owner.
				this.readerThread = thread;
				thread.start();
			}
		}
	}

	/**
	 * Stops the reader
	 */
	public void stop() {
		synchronized (this) {
			// Cleared even when the reader is not running; a send in progress then finds no entry
			// afterwards and reports no final status.
			this.devEuiTasksUidToCommands.clear();
			if (STARTED == this.running.get()) {
				LOG.info("Stopping mdc receiver reader thread...");
				this.running.set(STOPPING);

				// Still null if stop runs before run has reserved the layer.
				if (this.applicationLayerMdc != null) {
					this.applicationLayerMdc.release();
					this.applicationLayerMdc.shutDown();
				}
				// The reader thread is not joined; its loop notices the state change on its next
				// check.
				running.set(STOPPED);
			} else {
				LOG.info("MDC reader thread already stopped !");
			}
		}
	}

	@Override
	public void run() {

		// A failure is only reported here; the status check below still decides whether polling
		// begins.
		try {
			reserveApplicationLayerMdc();
		} catch (LoginException ex) {
			LOG.error("Cannot login to mdc.", ex);
			if (this.exceptionListener != null) {
				LOG.info("Notify listener about login exception.");
				this.exceptionListener.onNewException(this, ex);
			}
		} catch (IOException ex) {
			LOG.error("Cannot reserve application layer MDC.", ex);
			if (this.exceptionListener != null) {
				this.exceptionListener.onNewException(this, ex);
			}
		}

		try {
			// The loop runs only for a RESERVED layer; otherwise the thread goes straight to the
			// final state update.
			if (applicationLayerMdc.getStatus() == EnumConnectionServiceStatus.RESERVED) {
				// Wait some time to etablish a complete connection.
				Thread.sleep(1000);
				LOG.info("MDC is reserved now trying to get data.");
				while ((STARTED == this.running.get()) && (this.readerThread == Thread.currentThread())) {
					try {
						// Get telegrams from the MDC
						final List<RawMessage> rawMessages = applicationLayerMdc.getTelegrams();
						// An empty batch neither releases a permit nor queues anything.
						if (!rawMessages.isEmpty()) {
							rawCounter.release();
							for (final RawMessage mdcMessage : rawMessages) {
								// offer does not block; when the queue is full, that telegram is
								// lost, but the permit for its batch was already released.
								if (!this.queue.offer(mdcMessage)) {
									LOG.warn("Dropping input frame...");
								}
							}
						}

					} catch (IOException ioEx) {
						LOG.warn(ioEx.getMessage());
						LOG.warn("Could not get telegrams from MDC!");
						if (this.exceptionListener != null) {
							this.exceptionListener.onNewException(this, ioEx);
						}
					}
					// Sleep some time before re-check
					Thread.sleep(1000);
				}
			}
		} catch (Exception ex) {
			LOG.error(ex.getMessage(), ex);
		}
		synchronized (this) {
			// Only the owning thread resets STARTED to STOPPED, so an old thread exiting cannot
			// stop a newer one; compareAndSet leaves STOPPING or STOPPED untouched.
			if (this.readerThread == Thread.currentThread()) {
				this.running.compareAndSet(STARTED, STOPPED);
			}
		}
	}

	/**
	 * @throws IOException
	 *             Exception
	 * @throws LoginException
	 *             Exception
	 */
	private void reserveApplicationLayerMdc() throws IOException, LoginException {

		// Each call reads the current settings, so a restart picks up a changed address or
		// password.
		final DeviceSecurityParameter deviceSecurityParameter = ServicesImpl.INSTANCE.getSettingsService().getConfig(
		        new DeviceSecurityParameter());

		final ConfigurationCommunicationSettings communicationSettings = new ConfigurationCommunicationSettings();
		communicationSettings.setIpAdress(deviceSecurityParameter.getMdcAddress());
		communicationSettings.setPassword(deviceSecurityParameter.getMdcPassword());

		final IConnectionFactoryService connFactory = PrimaryModuleService.INSTANCE.getConnectionFactoryService();
		applicationLayerMdc = connFactory.createAppLayer(IApplicationlayerMdc.class, null, communicationSettings);

		// An SSL context failure is only logged, and reservation goes on without it.
		try {
			applicationLayerMdc.setSslContecxt(ServicesImpl.INSTANCE.getSslContextService().getSslContext(
			        ISslContextService.EnumSslContextType.MDC, null, null));
		} catch (Exception e) { // NOSONAR
			LOG.error(e.getMessage(), e);
		}

		// An empty password fails here, after the layer exists but before any device is registered
		// or any reservation is attempted.
		if (StringUtils.isEmpty(communicationSettings.getPassword())) {
			throw new LoginException(EnumDeviceErrorMessage.LOGIN_PASSWORD_INVALID);
		}

		// Devices are registered before reserve, and this object becomes the bidi listener only
		// after reserve returns without an exception.
		applicationLayerMdc.registerDevices(mdcDeviceToRegister);
		IzarReceiverPlugin.INSTANCE.declareConnected();
		applicationLayerMdc.reserve(communicationSettings);
		applicationLayerMdc.registerBidiListener(this);
	}

	@Override
	public void handleError(final boolean restart) {
		// The layer is always released and marked disconnected first; with restart it is reserved
		// again in the calling thread and `running` returns to STARTED; without restart, STOPPED
		// ends the polling loop on its next check.
		applicationLayerMdc.release();
		IzarReceiverPlugin.INSTANCE.declareDisConnected();
		if (restart) {
			try {
				this.running.set(STARTED);
				reserveApplicationLayerMdc();
			} catch (LoginException e) {
				if (this.exceptionListener != null) {
					this.exceptionListener.onNewException(this, e);
				}
			} catch (IOException e) {
				MdcReaderThread.LOG.info("Reconnection not possible.", e);
			}
		} else {
			this.running.set(STOPPED);
		}
	}

	// CHECKSTYLE:OFF MagicNumber
	public void sendTwoWayCommand(final AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue> data,
	        final List<ITwoWayHandler.TwoWayCommand> commands) {
		// The cast requires the meter id to be an IzarEui64; the hex string of that EUI identifies
		// the device in the map and in every status report.
		final String id = ((IzarEui64) data.getFrameDescription().getMeterId()).getEui64().getAsHexString().toString();
		// The task comes from the first command, so `commands` must not be empty, and all commands
		// are treated as one task.
		final ITask<? extends ITwoWaySecurityContext, ? extends ITwoWayProtocolSpecifica> task = commands.get(0).getTask();
		final String taskUid = task.getTaskUid();
		final String mapUid = id + taskUid;
		if (this.devEuiTasksUidToCommands.containsKey(mapUid)) {
			LOG.info("Skipping already existing task {} for device {}", taskUid, id);
		} else {
			// A copy is stored, so removing matched commands later leaves the caller's list
			// unchanged.
			this.devEuiTasksUidToCommands.put(mapUid, new ArrayList<ITwoWayHandler.TwoWayCommand>());
			this.devEuiTasksUidToCommands.get(mapUid).addAll(commands);
			final List<byte[]> downlinkCommandList = new ArrayList<byte[]>();
			for (final ITwoWayHandler.TwoWayCommand command : commands) {
				downlinkCommandList.add(command.getFrame());
			}
			this.bidiListener.onNewBidiStatus(task, id, EnumTwoWayTaskStatus.SEND_COMMAND_TO_MDC_WAITING_RESPONSE, null);

			IzarReceiverPlugin.INSTANCE.declareOutgoing();

			try {
				// Only log-readout tasks ask the layer to retry.
				final boolean doRetry = task instanceof TaskLogReadout;
				final List<RawMessage> bidiMessage = this.applicationLayerMdc.sendMessage(downlinkCommandList, data.getRawMessage(), id, true,
				        doRetry, task);
				LOG.info("Received bidi message from MDC for {} and task {}.", id, task.getTaskUid());

				final List<ITwoWayHandler.TwoWayCommand> matchingBidiCommands = new ArrayList<ITwoWayHandler.TwoWayCommand>();
				boolean isNackIsError = false;
				boolean hasInvalidValues = false;
				boolean dueDateFailed = false;

				// Removing the entry ends the duplicate guard. If sendMessage throws, the catch
				// below removes it. If stop() cleared it during the send, no status is reported.
				final List<ITwoWayHandler.TwoWayCommand> openCommands = this.devEuiTasksUidToCommands.remove(mapUid);

				// Null when stop cleared the map during the send; no status or data is reported
				// then.
				if ((openCommands != null) && !openCommands.isEmpty()) {
					for (final RawMessage telegram : bidiMessage) {
						try {
							final AbstractReadingData<AbstractFrameDescLora, ISemanticValue> telegramData = IzarInterpretationService.INSTANCE
							        .getDefaultReadoutInterpret().getInterpretLora().interpretFull(telegram, this.decryptService);

							// A reply without transactionId metadata matches no command and
							// changes none of the flags.
							final String transactionId = telegramData.getRawMessage().getMetaData("transactionId");
							if (StringUtils.isNotEmpty(transactionId)) {
								// A non-numeric id throws here, and the catch below then counts
								// the reply as an error.
								final int transId = Integer.parseInt(transactionId);
								boolean foundCommand = false;
								for (final ITwoWayHandler.TwoWayCommand command : openCommands) {
									// Every open command with this id matches, not just the first.
									if (command.getTransactionId() == transId) {
										matchingBidiCommands.add(command);
										foundCommand = true;
									}
								}
								if (!foundCommand) {
									LOG.warn("Could not match command with transaction ID {}", transId);
								}
								if ((telegramData.getFrameDescription().getFrameType() == EnumTelegramType.LORA_NACK)
								        || telegramData.isFrameFormatError()) {
									isNackIsError = true;
								}

								boolean checkForDueDate = task instanceof TaskDueDate;
								for (final MeasurementSource src : telegramData.getMeasurementSources()) {
									for (final Measurement<ISemanticValue> measurement : telegramData.getMeasurements(src)) {
										for (final String measurementId : measurement.getMeasurementIds()) {
											for (final AbstractMeasurementData<ISemanticValue> value : measurement.getMeasurements(measurementId)) {
												if (!value.isValidValue()) {
													hasInvalidValues = true;
												}
												// Only due-date tasks inspect the
												// manufacturer-specific value; a string that is not
												// a MeasurementString, or is not hex, throws and
												// counts as an error.
												if (checkForDueDate
												        && new SemanticValueMBus(SemanticValueMBus.EnumDescription.MANUFACTURER_SPECIFIC).getUid().equals(
												                value.getSemantic().getUid())) {
													final String configStringData = ((MeasurementString) value).getValue();
													final byte[] configHexStringData = new HexString(configStringData).getByteArray();
													for (final byte element : configHexStringData) {
														// every byte other than 1 marks a failed due date parameter
														if (element != 1) {
															dueDateFailed = true;
														}
													}
												}
											}
										}
									}
								}
							}
						} catch (Exception ex) { // NOSONAR
							// Any failure while interpreting a reply marks the whole task invalid.
							isNackIsError = true;
							LOG.error(ex.getMessage(), ex);
						}
					}
					openCommands.removeAll(matchingBidiCommands);

					EnumTwoWayTaskStatus bidiStatus;
					// Checks run in order: unanswered commands first, then a NACK or error, then
					// invalid values for on-demand readouts, then due-date failures. For example,
					// three commands with two matched replies give RECEIVED_NOT_ALL_DATA_FROM_MIU,
					// even when one reply was a NACK.
					if (!openCommands.isEmpty()) {
						// We have received some (but not all) replies from the MIU for this device
						LOG.info("Found open commands for device: " + mapUid);
						for (final ITwoWayHandler.TwoWayCommand command : openCommands) {
							LOG.info(command.getTransactionId() + " " + new HexString(command.getFrame()).toString());
						}
						bidiStatus = EnumTwoWayTaskStatus.RECEIVED_NOT_ALL_DATA_FROM_MIU;
					} else if (isNackIsError) {
						bidiStatus = EnumTwoWayTaskStatus.RECEIVED_DATA_BUT_INVALID;
					} else if (hasInvalidValues && (task instanceof TaskOnDemandReadout)) {
						bidiStatus = EnumTwoWayTaskStatus.RECEIVED_DATA_BUT_INVALID;
					} else if (dueDateFailed && (task instanceof TaskDueDate)) {
						bidiStatus = EnumTwoWayTaskStatus.RECEIVED_DATA_BUT_INVALID;
					} else {
						bidiStatus = EnumTwoWayTaskStatus.RECEIVED_ANSWER_FROM_MIU;
					}
					this.bidiListener.onNewBidiStatus(task, id, bidiStatus, null);
					// The raw replies are forwarded whatever the status.
					this.listener.onNewBidiData(new IzarEui64(id).getUid(), bidiMessage, task);
				}
			} catch (IOException e) {
				LOG.error(e.getMessage(), e);
				// No reply came back, so every command of the task stays unanswered.
				if (this.devEuiTasksUidToCommands.remove(mapUid) != null) {
					this.bidiListener.onNewBidiStatus(task, id, EnumTwoWayTaskStatus.RECEIVED_NOT_ALL_DATA_FROM_MIU, null);
				}
			}
		}
	}

	// CHECKSTYLE:ON MagicNumber

	@Override
	public void changedTwoWayProgress(final String devEUI,
	        final ITask<? extends ITwoWaySecurityContext, ? extends ITwoWayProtocolSpecifica> task, final String progress) {
		// Progress text from the MDC is passed on while the task still counts as waiting for a
		// response.
		this.bidiListener.onNewBidiStatus(task, devEUI, EnumTwoWayTaskStatus.SEND_COMMAND_TO_MDC_WAITING_RESPONSE, progress);
	}
}
