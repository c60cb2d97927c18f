/*
 * Reads the device configuration over the IrDA application layer in one pass. It builds every read
 * request up front, then sends an application reset, a command reply and each request in turn,
 * collecting the checked replies in send order. The replies are parsed back in exactly that order
 * into the injected RAM data, so the request list and the parse sequence must stay aligned,
 * including the two variant-dependent requests at the end. Afterwards the ownership number, when a
 * context is injected, and a status derived from the error state are written to the device model,
 * and the task is marked done in a finally block.
 */
package com.evnevan.device.module.izar.rc.pulse.g4.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationHygroupIrda;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceServiceUtil;
import com.evnevan.device.module.common.g4.EnumCommandConstant;
import com.evnevan.device.module.common.g4.IRciG4Variant;
import com.evnevan.device.module.izar.rc.pulse.g4.Annotations;
import com.evnevan.device.module.izar.rc.pulse.g4.IRamData;
import com.evnevan.device.module.izar.rc.pulse.g4.context.ContextOwnershipNumber;
import com.evnevan.device.module.izar.rc.pulse.g4.util.ReadOperationTelegramCreator;
import com.evnevan.device.module.izar.rc.pulse.g4.util.ReadOperationTelegramParser;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Class is responsible for reading the configuration from the device.
 */
public final class ReadConfigurationOperation implements IDeviceOperation {

	/**
	 * Every field is filled through the DeviceInject annotation; only contextOsn is tested for
	 * null, so the others must be injected before execute runs.
	 */
	@Annotations.DeviceInject
	private IDeviceModel deviceModel;
	@Annotations.DeviceInject
	private ReadOperationTelegramParser telegramParser;
	@Annotations.DeviceInject
	private ReadOperationTelegramCreator telegramCreator;
	@Annotations.DeviceInject
	private IDeviceServiceUtil deviceUtil;
	@Annotations.DeviceInject
	private ContextOwnershipNumber contextOsn;
	@Annotations.DeviceInject
	private IRciG4Variant variant;
	@Annotations.DeviceInject
	private IRamData ramData;

	@Override
	public void execute(ITaskController controller) throws DeviceException {
		IApplicationHygroupIrda applicationlayer = (IApplicationHygroupIrda) deviceModel.getDeviceRuntimeData()
				.getApplicationLayer();

		ITaskController monitor = controller;
		List<HexString> requests = new ArrayList<>();
		List<Object> replies = new ArrayList<>();

		fillRequestList(requests);

		try {
			readout(requests, replies, applicationlayer, monitor);
			parseReplies(replies);

			// The raw ownership number is copied into the runtime data only when an
			// ownership-number context was injected; otherwise the runtime data keeps its previous
			// value.
			if (contextOsn != null) {
				String osn = contextOsn.getRawValue();
				deviceModel.getDeviceRuntimeData().setDeviceOwnershipNumber(osn);
			}
			// The full error state is byte-reversed before conversion, so the status utility
			// receives the info code in the opposite byte order from the one ramData returns.
			byte[] infoCode = HexString.getReverted(ramData.getNewFullErrorState()).getByteArray();
			deviceUtil.setStatusByInfoCode(deviceModel, infoCode);

		} catch (IOException e) {
			throw new DeviceException(e);
		} catch (IndexOutOfBoundsException e) {
			throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR, e);
		} finally {
			monitor.setDone();
		}
	}

	private void fillRequestList(List<HexString> requestList) {
		List<HexString> requests = requestList;
		HexString communicationpassword = deviceModel.getDeviceRuntimeData().getCommunicationPassword();

		// prepare all telegrams before the communication starts
		requests.add(telegramCreator.prepareRfTransmissionSchemes(communicationpassword));
		// The order of these additions fixes the order of the replies, and parseReplies consumes
		// them in the same sequence, so a new request must be added at the matching position there
		// as well.
		requests.add(telegramCreator.prepareDateTime(communicationpassword));
		requests.add(telegramCreator.prepareLifetime(communicationpassword));
		requests.add(telegramCreator.prepareDueDate(communicationpassword));
		requests.add(telegramCreator.prepareOwnershipNumber(communicationpassword));
		requests.add(telegramCreator.preparePulseWeight(communicationpassword));
		requests.add(telegramCreator.prepareAlarms(communicationpassword));
		requests.add(telegramCreator.prepareFunctionsProfile(communicationpassword));

		// The two optional requests come last and in this order; parseReplies tests the same
		// variant flags in the same order, so both methods see the same number of telegrams.
		if (variant.isWaterbox()) {
			requests.add(telegramCreator.prepareDatalogger(communicationpassword));
		}

		if (variant.isInverseCompactProfileAvailable()) {
			requests.add(telegramCreator.prepareDueDateInverseCompactProfile(communicationpassword));
		}
	}

	private void readout(List<HexString> requestList, List<Object> replyList, IApplicationHygroupIrda irda,
			ITaskController controller) throws IOException, DeviceException {

		List<HexString> requests = requestList;
		List<Object> replies = replyList;
		IApplicationHygroupIrda applicationLayer = irda;
		ITaskController monitor = controller;

		double currentProgress = 0.01;
		monitor.setProgress(currentProgress);

		// 0.98 of the progress is spread over all telegrams
		// 2 + requests.size() because of application reset and command reply,
		// times 2 for each write and read
		int numOfTelegrams = (2 + requests.size()) * 2;
		// Example: with the eight fixed requests and neither optional one, numOfTelegrams = (2 +
		// 8) * 2 = 20 and each step adds 0.049; progress starts at 0.01 and the last value
		// reported is 0.01 + 19 * 0.049 = 0.941.
		double progressPerTelegram = 0.98 / numOfTelegrams;

		HexString sendDataAR = new HexString(EnumCommandConstant.STANDARD_REPLY.getHexValue());
		// The application reset and the command reply are written with the extra argument 80,
		// while the request telegrams in the loop below use the single-argument write.
		applicationLayer.write(sendDataAR.getByteArray(), Integer.valueOf(80));
		monitor.setProgress(currentProgress);
		currentProgress += progressPerTelegram;

		Object replyAr = applicationLayer.read();
		// The application reset reply is stored first and the command reply second, ahead of all
		// request replies, matching the first two reads in parseReplies.
		replies.add(TelegramChecker.checkTelegram(replyAr));
		monitor.setProgress(currentProgress);
		currentProgress += progressPerTelegram;

		HexString sendDataCR = new HexString(EnumCommandConstant.COMMAND_REPLY.getHexValue());
		applicationLayer.write(sendDataCR.getByteArray(), Integer.valueOf(80));
		monitor.setProgress(currentProgress);
		currentProgress += progressPerTelegram;

		Object replyCr = applicationLayer.read();
		replies.add(TelegramChecker.checkTelegram(replyCr));
		monitor.setProgress(currentProgress);
		currentProgress += progressPerTelegram;

		// Each request is written, then its reply is read before the next write, so replies stay
		// one-to-one with requests.
		for (HexString hexString : requests) {
			applicationLayer.write(hexString.getByteArray());
			monitor.setProgress(currentProgress);
			currentProgress += progressPerTelegram;

			Object reply = applicationLayer.read();
			monitor.setProgress(currentProgress);
			currentProgress += progressPerTelegram;
			replies.add(TelegramChecker.checkTelegram(reply));
		}

	}

	private void parseReplies(List<Object> replies) throws DeviceException {

		Iterator<Object> replyiterator = replies.iterator();
		checkNext(replyiterator);
		telegramParser.readApplicationReset(ramData, replyiterator.next());
		checkNext(replyiterator);
		telegramParser.readCommandReply(replyiterator.next());
		checkNext(replyiterator);
		telegramParser.readRfTransmissionScheme(ramData, replyiterator.next());
		telegramParser.readDateTime(ramData, replyiterator.next());
		checkNext(replyiterator);
		telegramParser.readLifetime(ramData, replyiterator.next());
		checkNext(replyiterator);
		telegramParser.readDueDate(ramData, replyiterator.next());
		checkNext(replyiterator);
		telegramParser.readOwnershipNumber(ramData, replyiterator.next());
		checkNext(replyiterator);
		telegramParser.readPulseWeight(ramData, replyiterator.next());
		checkNext(replyiterator);
		telegramParser.readAlarms(ramData, replyiterator.next());
		checkNext(replyiterator);
		telegramParser.readFunctionProfile(ramData, replyiterator.next());
		if (variant.isWaterbox()) {
			checkNext(replyiterator);
			telegramParser.readDatalogger(ramData, replyiterator.next());
		}
		if (variant.isInverseCompactProfileAvailable()) {
			checkNext(replyiterator);
			telegramParser.readDueDateInverseCompactProfile(ramData, replyiterator.next());
		}
	}

	/**
	 * Turns a missing reply into a communication data error instead of letting Iterator.next throw
	 * NoSuchElementException.
	 */
	private void checkNext(Iterator<Object> iterator) throws DeviceException {
		if (!iterator.hasNext()) {
			throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
		}
	}

}
