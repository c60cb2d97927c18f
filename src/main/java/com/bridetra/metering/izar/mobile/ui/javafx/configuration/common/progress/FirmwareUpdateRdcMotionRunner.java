/*
 * Runs a firmware upload to an RDC Motion device as a cancellable modal progress task. execute
 * checks the image file's header and platform identifier, asks the device for its current version,
 * compares that with the image's minimum and own versions, then requests the update and streams
 * the whole file in 4096-byte chunks. Chunks that have not been acknowledged are resent. The inner
 * ReceptionListener handles replies and shares state with execute: it fills the device version
 * fields and releases semaphore, records the update state that execute polls, prunes acknowledged
 * chunks from map, and releases semaphoreVerified on completion. buttonCancelClicked marks the
 * task cancelled and releases both semaphores so blocked waits return early.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.progress;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmBatteryStatusResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCTOAcknowledgement;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCTOCancelResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCTOListResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCTOStatusResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmClearAllQueuesResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmDutyCycleResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmFirmwareChunk;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmFirmwareChunkAck;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmFirmwareUpdateRequest;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmFirmwareUpdateResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmFirmwareUpdateState;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmFirmwareUpdateStatus;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmFirmwareVersionRequest;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmFirmwareVersionResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmInterfaceVersionResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmLurkListAddResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmLurkListClearResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmLurkListGetResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmMemoryUtilizationResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmRadioEventsResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmRebootResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmShutdownResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmSystemFailureIndication;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmSystemTimeResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmTxBlockerResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmUniFrame;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmVersionInfo;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmWMBusCTR;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.runner.ThreadPopupHandler;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogProperties;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.ModalProgressDialogProperties;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.btr.IApplicationLayerRdcMotion;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskStatus;
import com.bridetra.metering.izar.module.internal.protocol.utils.IReceptionListener;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FirmwareUpdateRdcMotionRunner extends AbstractModalProgressDialogRunner {
	
	private static final Logger LOG = LoggerFactory.getLogger(FirmwareUpdateRdcMotionRunner.class);

	/**
	 * Chunks sent but not yet acknowledged, keyed by absolute chunk number. execute fills it and
	 * onFwChkAck removes entries from the reception side, hence a concurrent map. An empty map
	 * means every chunk sent so far has been acknowledged.
	 */
	private final ConcurrentHashMap<Integer, DmFirmwareChunk> map = new ConcurrentHashMap<>();
	
	private final File updateFile;
	private final ConfigurationCommunicationSettings settings;
	/**
	 * Last update state reported by onFwStatus. It is null until the first status arrives, and
	 * execute polls it while waiting for RECEIVING and COMPLETED.
	 */
	private DmFirmwareUpdateState state;
	/**
	 * Starts with zero permits, so the tryAcquire in execute blocks until onFwVersionRsp or a
	 * cancel releases one.
	 */
	private final Semaphore semaphore = new Semaphore(0);
	/**
	 * Starts with zero permits. onFwStatus releases one on COMPLETED and a cancel releases one;
	 * execute takes it with no timeout after the transfer.
	 */
	private final Semaphore semaphoreVerified = new Semaphore(0);
	/**
	 * Device's current image version, set by onFwVersionRsp from the item named "Image". If no
	 * such item arrives the fields stay 0, so any image with a non-zero part compares as newer.
	 */
	private int majorFwVersion = 0;
	private int minorFwVersion = 0;
	private int stateFwVersion = 0;
	private int patchFwVersion = 0;
	
	/**
	 * Accepted platform identifiers, compared with the hex text of the 8 bytes after the header
	 * version. The first is matched ignoring case and the others must match exactly.
	 */
	private static final String PLATFORM_IDENTIFIER = "00554928a63be571";
	private static final String PLATFORM_IDENTIFIER_1 = "8BAC6EDAEFC34813";
	private static final String PLATFORM_IDENTIFIER_2 = "DDAE674C9424AA26";
	private static final String PLATFORM_IDENTIFIER_3 = "2D3A9E1D352EC3B9";

	/**
	 * Expected magic at the start of the image, compared with the first four file bytes decoded as
	 * UTF-8.
	 */
	private final static String FIRMWARE_HEADER = "DMFW";
	
	
	/**
	 * Only stores the file and settings; nothing is opened or sent until execute.
	 */
	public FirmwareUpdateRdcMotionRunner(final File updateFile, final ConfigurationCommunicationSettings settings) {
		this.updateFile = updateFile;
		this.settings = settings;
	}

	/**
	 * File layout read here: 4 magic bytes, a 4-byte header version, an 8-byte platform id, four
	 * 4-byte image version parts, then four 4-byte minimum device version parts, 48 bytes in all.
	 * Every return, including early ones, passes through the finally block, which releases the
	 * layer and calls setDone.
	 */
	@Override
	protected void execute(final AbstractModalProgressDialogProperties properties,
			final ITaskController taskController) {
		IApplicationLayerRdcMotion rdcLayer = null;

		try {
			rdcLayer = PrimaryModuleService.INSTANCE.getConnectionFactoryService().createAppLayer(IApplicationLayerRdcMotion.class, null, settings);

			// The listener is installed before any message is sent, so the version reply and
			// status messages have a handler when they arrive.
			rdcLayer.setMessageHandler(new ReceptionListener(taskController));

			
			try (FileInputStream fwFileStream = new FileInputStream(updateFile)) {
					
				int[] fwHeaderData = new int[4];
				fwHeaderData[0] = fwFileStream.read();
				fwHeaderData[1] = fwFileStream.read();
				fwHeaderData[2] = fwFileStream.read();
				fwHeaderData[3] = fwFileStream.read();
				// The four magic bytes go through HexString to a byte array and are then decoded
				// so they can be compared as text with FIRMWARE_HEADER.
				String fwHeaderBytes = new String(new HexString(fwHeaderData).getByteArray(), StandardCharsets.UTF_8);
					
				int[] fwVersionHeaderStart = new int[4];
				fwVersionHeaderStart[0] = fwFileStream.read();
				fwVersionHeaderStart[1] = fwFileStream.read();
				fwVersionHeaderStart[2] = fwFileStream.read();
				fwVersionHeaderStart[3] = fwFileStream.read();
				// Every 4-byte numeric field in the header, including the version parts below, is
				// converted with getTypeC(false).
				int fwVersionHeader = new HexString(fwVersionHeaderStart).getTypeC(false).intValue();
				LOG.info("The header version of the firmware is {}", fwVersionHeader);
					
				int[] platFormIdent = new int[8];
				platFormIdent[0] = fwFileStream.read();
				platFormIdent[1] = fwFileStream.read();
				platFormIdent[2] = fwFileStream.read();
				platFormIdent[3] = fwFileStream.read();
				platFormIdent[4] = fwFileStream.read();
				platFormIdent[5] = fwFileStream.read();
				platFormIdent[6] = fwFileStream.read();
				platFormIdent[7] = fwFileStream.read();
				String platFormIdentString = new HexString(platFormIdent).toString();
					
				// The image is rejected if the magic differs, or if the platform id matches none
				// of the four accepted identifiers.
				if (!FIRMWARE_HEADER.equals(fwHeaderBytes) || (
						!PLATFORM_IDENTIFIER.equalsIgnoreCase(platFormIdentString) && 
						!PLATFORM_IDENTIFIER_1.equals(platFormIdentString) && 
						!PLATFORM_IDENTIFIER_2.equals(platFormIdentString) && 
						!PLATFORM_IDENTIFIER_3.equals(platFormIdentString))) {
					
					final ThreadPopupHandler threadPopupHandler = new ThreadPopupHandler();
					threadPopupHandler.showPopup(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.FW_UPDATE_MOTION_WRONG_HEADER_TITLE),
							I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.FW_UPDATE_MOTION_WRONG_HEADER_MESSAGE), false);
					LOG.error("Wrong start bytes of firmware.");
					// Returns before reserve, so no device traffic has happened for a rejected
					// file.
					return;
				}
					
				int[] imageBytesMajor = new int[4];
				imageBytesMajor[0] = fwFileStream.read();
				imageBytesMajor[1] = fwFileStream.read();
				imageBytesMajor[2] = fwFileStream.read();
				imageBytesMajor[3] = fwFileStream.read();
				int imageMajor = new HexString(imageBytesMajor).getTypeC(false).intValue();
					
				int[] imageBytesMinor = new int[4];
				imageBytesMinor[0] = fwFileStream.read();
				imageBytesMinor[1] = fwFileStream.read();
				imageBytesMinor[2] = fwFileStream.read();
				imageBytesMinor[3] = fwFileStream.read();
				int imageMinor = new HexString(imageBytesMinor).getTypeC(false).intValue();
					
				int[] imageBytesState = new int[4];
				imageBytesState[0] = fwFileStream.read();
				imageBytesState[1] = fwFileStream.read();
				imageBytesState[2] = fwFileStream.read();
				imageBytesState[3] = fwFileStream.read();
				int imageState = new HexString(imageBytesState).getTypeC(false).intValue();
					
				int[] imageBytesPatch = new int[4];
				imageBytesPatch[0] = fwFileStream.read();
				imageBytesPatch[1] = fwFileStream.read();
				imageBytesPatch[2] = fwFileStream.read();
				imageBytesPatch[3] = fwFileStream.read();
				int imagePatch = new HexString(imageBytesPatch).getTypeC(false).intValue();
					
				//Read the minimum firmware version of the device and compare
				int[] imageBytesAcceptedMajor = new int[4];
				imageBytesAcceptedMajor[0] = fwFileStream.read();
				imageBytesAcceptedMajor[1] = fwFileStream.read();
				imageBytesAcceptedMajor[2] = fwFileStream.read();
				imageBytesAcceptedMajor[3] = fwFileStream.read();
				// The "Accepted" fields hold the lowest device version from which this image may
				// be installed.
				int iamgeAcceptedMajor = new HexString(imageBytesAcceptedMajor).getTypeC(false).intValue();
					
				int[] imageBytesAcceptedMinor = new int[4];
				imageBytesAcceptedMinor[0] = fwFileStream.read();
				imageBytesAcceptedMinor[1] = fwFileStream.read();
				imageBytesAcceptedMinor[2] = fwFileStream.read();
				imageBytesAcceptedMinor[3] = fwFileStream.read();
				int iamgeAcceptedMinor = new HexString(imageBytesAcceptedMinor).getTypeC(false).intValue();
					
				int[] imageBytesAcceptedState = new int[4];
				imageBytesAcceptedState[0] = fwFileStream.read();
				imageBytesAcceptedState[1] = fwFileStream.read();
				imageBytesAcceptedState[2] = fwFileStream.read();
				imageBytesAcceptedState[3] = fwFileStream.read();
				int iamgeAcceptedState = new HexString(imageBytesAcceptedState).getTypeC(false).intValue();
					
				int[] imageBytesAcceptedPatch = new int[4];
				imageBytesAcceptedPatch[0] = fwFileStream.read();
				imageBytesAcceptedPatch[1] = fwFileStream.read();
				imageBytesAcceptedPatch[2] = fwFileStream.read();
				imageBytesAcceptedPatch[3] = fwFileStream.read();
				int iamgeAcceptedPatch = new HexString(imageBytesAcceptedPatch).getTypeC(false).intValue();
					
				// The layer is reserved before the version request, the first message sent.
				rdcLayer.reserve(settings);

				final DmFirmwareVersionRequest reqMsg = new DmFirmwareVersionRequest();
				
				//Generating a transaction Id within the implementation encapsulation the message
				reqMsg.setTransactionId(UUID.randomUUID().toString());
				
				// The reply arrives in onFwVersionRsp, which sets the device version fields and
				// releases semaphore.
				rdcLayer.sendMessage(reqMsg);
					
				boolean isAvailable = false;
				try {
					// Waits at most 10 seconds. A cancel also releases the permit, so cancellation
					// is checked before the timeout so that a cancelled run returns quietly
					// instead of throwing.
					isAvailable = semaphore.tryAcquire(10, TimeUnit.SECONDS);
				} catch (final InterruptedException e) {
					LOG.error(e.getMessage());
					Thread.currentThread().interrupt();
				}
					
				if (taskController.isCancelled()) {
					return;
				}
				if(!isAvailable) {
					// This IOException is caught by the handler after the try block, logged, and
					// ends execute.
					throw new IOException("Could not get the current firmware version of the device.");
				}
					
				//Compare the minimum firmware version to the actual device one
				boolean isAcceptedFwVersionHigherThanCurrent = isGivenFwVersionNewer(iamgeAcceptedMajor, iamgeAcceptedMinor, iamgeAcceptedState, iamgeAcceptedPatch);
				if(isAcceptedFwVersionHigherThanCurrent) {
					final ThreadPopupHandler threadPopupHandler = new ThreadPopupHandler();
					threadPopupHandler.showPopup(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.FW_UPDATE_MOTION_TOO_OLD_PREVIOUS_VERSION_TITLE),
							I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.FW_UPDATE_MOTION_TOO_OLD_PREVIOUS_VERSION_MESSAGE, 
									String.valueOf(iamgeAcceptedMajor), String.valueOf(iamgeAcceptedMinor), String.valueOf(iamgeAcceptedState), String.valueOf(iamgeAcceptedPatch)), true);
					LOG.warn("The currently installed version is to old. For installing this firmware minium firmware of device has to be {}.{}.{}.{}",
							iamgeAcceptedMajor, iamgeAcceptedMinor, iamgeAcceptedState, iamgeAcceptedPatch);
					return;
				}
			
				boolean isUpgrade = isGivenFwVersionNewerOrEquals(imageMajor, imageMinor, imageState, imagePatch);
				if (!isUpgrade) {
					final ThreadPopupHandler threadPopupHandler = new ThreadPopupHandler();
					boolean canDowngrade = threadPopupHandler.showPopup(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.FW_UPDATE_MOTION_WARNING_DOWNGRADE_TITLE),
							I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.FW_UPDATE_MOTION_WARNING_DOWNGRADE_MESSAGE), true);
					if(!canDowngrade) {
						return;
					}
					LOG.warn("Running downgrade on rdc motion.");
				}
				final DmFirmwareUpdateRequest dmreqMsg = new DmFirmwareUpdateRequest();
				// The announced size is the whole file length, header included, because the chunk
				// loop below sends the file from byte 0.
				int size = (int) updateFile.length();
				dmreqMsg.setImageSize(size);
				rdcLayer.sendMessage(dmreqMsg);
						
			} catch (final IOException e) {
				LOG.error(e.getMessage());
				return;
			}
			
			// After the update request, the user confirms the device button press. A false answer
			// ends the run without sending chunks.
			final ThreadPopupHandler threadPopupHandler = new ThreadPopupHandler();
			//Button was not pressed
			if(!threadPopupHandler.showPopup(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.FW_UPDATE_MOTION_PRESS_BUTTON_TITLE),
					I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.FW_UPDATE_MOTION_PRESS_BUTTON_MESSAGE), true)) {
				return;
			}
					
			// Polls once per second until onFwStatus reports RECEIVING. Apart from that, the loop
			// ends only on cancellation.
			while (state != DmFirmwareUpdateState.RECEIVING) {				
				try {
					Thread.sleep(1000);
				} catch (final InterruptedException e) {
					Thread.currentThread().interrupt();
					LOG.error(e.getMessage());
				}
				if (taskController.isCancelled()) {
					return;
				}
			}

			// Reopens the file so the chunks start at byte 0; the header stream above has already
			// advanced 48 bytes.
			try (InputStream fis = new FileInputStream(updateFile)) {
				int batchNbr = 0;
				if (taskController.isCancelled()) {
					return;
				}
				int count = 0;
				int chunkNbr = 0;
				// Send up to 16 chunks, then resend the unacknowledged ones until all are acknowledged
				while (count >= 0) {
					for (; chunkNbr < 16; chunkNbr++) {
						byte[] packet = new byte[4096];
						count = fis.read(packet);
						if (count > 0) {
							// Absolute number across batches: index 5 in batch 2 becomes 5 + 16 ×
							// 2 = 37.
							int actualNbr = chunkNbr + (16 * batchNbr);
							DmFirmwareChunk msg = new DmFirmwareChunk();
							// Trims the buffer to the bytes actually read, so the last chunk is
							// not padded to 4096.
							byte[] copyOfRange = Arrays.copyOfRange(packet, 0, count);
							msg.setValue(new HexString(copyOfRange).toString());
							msg.setChunkNbr(actualNbr);

							// The chunk is stored before it is sent, so an acknowledgement that
							// arrives at once can remove it.
							map.put(actualNbr, msg);
							rdcLayer.sendMessage(msg);
						} else {
							break;
						}
					}
					// Resets the batch index so the next batch refills slots 0–15.
					chunkNbr = 0;
					if (taskController.isCancelled()) {
						return;
					}
					try {
						// Gives the device two seconds to acknowledge the batch before anything is
						// resent.
						Thread.sleep(2000L);
					} catch (InterruptedException ex) {
						Thread.currentThread().interrupt();
						LOG.error(ex.getMessage());
					}
					// Resends every chunk still in map every two seconds until all are
					// acknowledged or the task is cancelled. The next batch is read only after
					// this batch has fully drained.
					while (!map.isEmpty() && (!taskController.isCancelled())) {
						for (Map.Entry<Integer, DmFirmwareChunk> y : map.entrySet()) {
							rdcLayer.sendMessage(y.getValue());
						}
						try {
							Thread.sleep(2000L);
						} catch (InterruptedException ex) {
							Thread.currentThread().interrupt();
							LOG.error(ex.getMessage());
						}
					}
					if (taskController.isCancelled()) {
						return;
					}
					batchNbr++;
				}
			} catch (final IOException e) {
				LOG.error(e.getMessage());
			}
			// Also reached after a read failure, because the IOException above is only logged.
			LOG.info("Transferred all data packages to RDC Motion.");
			// Polls once per second until onFwStatus reports COMPLETED or the task is cancelled.
			while (state != DmFirmwareUpdateState.COMPLETED && !taskController.isCancelled()) {
				try {
					Thread.sleep(1000);
				} catch (final InterruptedException e) {
					Thread.currentThread().interrupt();
					LOG.error(e.getMessage());
				}
			}
			
			try {
				// Blocks with no timeout. The permit comes from onFwStatus on COMPLETED, or from
				// buttonCancelClicked.
				semaphoreVerified.acquire();
			} catch (final InterruptedException e) {
			
				Thread.currentThread().interrupt();
				LOG.error(e.getMessage(), e);
			}
			LOG.info("Firmware update completed");
			
			final ThreadPopupHandler restartPopupHandler = new ThreadPopupHandler();
			// The last argument is false, the same form used for the wrong-header notice, unlike
			// the true used for the prompts whose answer is read.
			restartPopupHandler.showPopup(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.FW_UPDATE_RESTART_TITLE),
					I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.FW_UPDATE_RESTART_MESSAGE), false);
		
		} finally {
			// rdcLayer is still null if createAppLayer threw, so there is nothing to release.
			if (rdcLayer != null) {
				LOG.info("Releasing the application layer now. ");
				rdcLayer.release();
			}

			// Runs on every path, including cancellation and early returns, so the dialog's task
			// always finishes.
			taskController.setDone();
		}
	}

	/**
	 * Compares the image version with the device version part by part: major, then minor, state
	 * and patch. The first difference decides the result, and an identical version returns true.
	 * It relies on onFwVersionRsp having filled the device fields first.
	 */
	private boolean isGivenFwVersionNewerOrEquals(final int imageMajor, final int imageMinor, final int imageState, final int imagePatch) {
		
		if(imageMajor > majorFwVersion) {
			return true;	
		} else if (imageMajor < majorFwVersion) {
			return false;
		}
		
		if(imageMinor > minorFwVersion) {
			return true;
		} else if (imageMinor < minorFwVersion) {
			return false;
		}
		
		if(imageState > stateFwVersion) {
			return true;
		} else if (imageState < stateFwVersion) {
			return false;
		}
		
		if(imagePatch > patchFwVersion) {
			return true;
		}  else if (imagePatch < patchFwVersion) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * Same part-by-part comparison, but an identical version returns false. It is used for the
	 * minimum-version check, so a minimum equal to the device version is accepted.
	 */
	private boolean isGivenFwVersionNewer(final int imageMajor, final int imageMinor, final int imageState, final int imagePatch) {
		
		if(imageMajor > majorFwVersion) {
			return true;	
		} else if (imageMajor < majorFwVersion) {
			return false;
		}
		
		if(imageMinor > minorFwVersion) {
			return true;
		} else if (imageMinor < minorFwVersion) {
			return false;
		}
		
		if(imageState > stateFwVersion) {
			return true;
		} else if (imageState < stateFwVersion) {
			return false;
		}
		
		if(imagePatch > patchFwVersion) {
			return true;
		}  else if (imagePatch < patchFwVersion) {
			return false;
		}
		
		return false;
	}

	/**
	 * On error the dialog stays open with retry disabled and cancel enabled, so the only way out
	 * is cancel.
	 */
	@Override
	public void callbackError(final AbstractModalProgressDialogProperties properties, final ITaskStatus result) {
		properties.getDialogOpen().set(true);
		properties.getRetryButtonActive().set(false);
		properties.getCancelButtonActive().set(true);
		super.callbackError(properties, result);
	}

	/**
	 * Starts with cancel as the only usable button. OK is hidden, and retry is shown but inactive.
	 */
	@Override
	public void initializeProperties(final ModalProgressDialogProperties properties) {
		properties.getCancelButtonVisible().set(true);
		properties.getCancelButtonActive().set(true);
		properties.getOkButtonVisible().set(false);
		properties.getOkButtonActive().set(false);

		properties.getRetryButtonVisible().set(true);
		properties.getRetryButtonActive().set(false);
		
		super.initializeProperties(properties);
	}
	
	/**
	 * Besides marking the task cancelled and disabling the button, it releases both semaphores so
	 * the waits in execute return. The sleep-based loops in execute notice the cancel through
	 * isCancelled.
	 */
	@Override
	public void buttonCancelClicked(final AbstractModalProgressDialogProperties properties,
			final ITaskController taskController) {
		super.buttonCancelClicked(properties, taskController);
		
		taskController.setCancelled();
		properties.getCancelButtonActive().set(false);
		//Release semaphore prematurely
		semaphore.release();
		semaphoreVerified.release();
	}
	
	/**
	 * Closes the dialog after the base class has handled completion.
	 */
	@Override
	public void callbackDone(final AbstractModalProgressDialogProperties properties, final ITaskStatus result) {
		super.callbackDone(properties, result);
		
		properties.getDialogOpen().set(false);
	}
	
	/**
	 * Closes the dialog after the base class has handled cancellation.
	 */
	@Override
	public void callbackCancelled(final AbstractModalProgressDialogProperties properties, final ITaskStatus result) {
		super.callbackCancelled(properties, result);
		
		properties.getDialogOpen().set(false);
	}
	
	/**
	 * Receives device messages for the layer set up in execute. Only onFwStatus, onFwChkAck and
	 * onFwVersionRsp act; the other handlers ignore their message.
	 */
	private final class ReceptionListener implements IReceptionListener {

		private final ITaskController taskController;

		public ReceptionListener(final ITaskController taskController) {
			this.taskController = taskController;
		}

		// CHECKSTYLE:OFF
		// implemented interface requires many functions
		@Override
		public void onCti(final DmUniFrame uf) {
			// nothing
		}

		@Override
		public void onCtr(final DmWMBusCTR ctr) {
			// nothing
		}

		@Override
		public void onCtlr(final DmCTOListResponse ctlrfData) {
			// nothing
		}

		@Override
		public void onCtsr(final DmCTOStatusResponse ctsrfData) {
			// nothing
		}

		@Override
		public void onCtAck(final DmCTOAcknowledgement ctAckfData) {
			// nothing
		}

		@Override
		public void onCtcr(final DmCTOCancelResponse ctcrfData) {
			// nothing
		}

		@Override
		public void onLlar(final DmLurkListAddResponse llarfData) {
			// nothing
		}

		@Override
		public void onLlcr(final DmLurkListClearResponse llcrfData) {
			// nothing
		}

		@Override
		public void onLlgr(final DmLurkListGetResponse llgrfData) {
			// nothing
		}

		@Override
		public void onStr(final DmSystemTimeResponse strfData) {
			// nothing
		}

		@Override
		public void onFwStatus(final DmFirmwareUpdateStatus msg) {
			// A progress value of 99 or more only logs the state and leaves the bar as it was.
			// Lower values are scaled, for example 45 becomes 0.45. The state is stored and
			// forwarded on every call, and COMPLETED releases semaphoreVerified.
			Integer progress = msg.getProgress();
			state = msg.getState();
			if (progress != null) {
				if (progress >= 99) {
					LOG.info("The state is {}", state);
				} else {
					taskController.setProgress(progress / 100.0d);
					LOG.info("Already uploaded {} percent!", progress);
				}
			}
			taskController.setStatus(state);
			if (state == DmFirmwareUpdateState.COMPLETED) {
				semaphoreVerified.release();
				LOG.info("Received completed.");
			}
		}

		@Override
		public void onFwChkAck(final DmFirmwareChunkAck msg) {
			// The acknowledgement is cumulative: number n removes chunks 0 to n−1. For example, an
			// ack of 20 clears chunks 0–19, and removing keys already gone has no effect.
			Integer number = msg.getChunkNbr();
			LOG.info("Received ack for number: {}", number);
			
			for(int i = 0; i < number; i++) {
				map.remove(i);
			}
		}

		@Override
		public void onFwVersionRsp(final DmFirmwareVersionResponse msg) {
		
			// Only the item named "Image" sets the device version, and semaphore is released even
			// if no such item is present.
			for (final DmVersionInfo item:msg.getItem()) {
				if(item.getName().equals("Image")) {
					majorFwVersion = item.getMajor();
					minorFwVersion = item.getMinor();
					stateFwVersion = item.getState();
					patchFwVersion = item.getPatch();
				}
			}
			
			semaphore.release();
		}

		@Override
		public void onUtlMemo(final DmMemoryUtilizationResponse msg) {
			// nothing
		}

		@Override
		public void onDutyCycleRsp(final DmDutyCycleResponse msg) {
			// nothing
		}

		@Override
		public void onRadioEventsRsp(final DmRadioEventsResponse msg) {
			// nothing
		}

		@Override
		public void onRebootRsp(final DmRebootResponse msg) {
			// nothing
		}

		@Override
		public void onShutDownRsp(final DmShutdownResponse msg) {
			// nothing
		}

		@Override
		public void onNewException(final Exception exception) {
			// nothing
		}

		@Override
		public void onDmClearAllQueuesResponse(DmClearAllQueuesResponse frame) {
			// nothing
		}

		@Override
		public void onFwUpdateRsp(DmFirmwareUpdateResponse frame) {
			// nothing
		}

		@Override
		public void onInterfaceVersionRsp(final DmInterfaceVersionResponse msg) {
			// nothing
		}

		@Override
		public void onTxBlockerRsp(final DmTxBlockerResponse msg) {
			// nothing
		}

		@Override
		public void onBatteryStatusRsp(final DmBatteryStatusResponse msg) {
			// nothing
		}

		@Override
		public void onSystemFailureIndication(final DmSystemFailureIndication msg) {
			// nothing
		}

		// CHECKSTYLE:ON
	}
}
