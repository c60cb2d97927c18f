/*
 * Reads the device's error log as fixed-size memory blocks over the application layer, checks each
 * reply, joins the payloads, then turns each 4-byte record into a dated log entry with info codes
 * and custom flags. execute drives the block loop and calls getEntryForBytes once per valid
 * record, with the record count taken from the first block's header. All entries go into one
 * shared OperationResultMBusDataRecords, which getResult returns and which is sorted newest first
 * once reading completes. An interruption returns early, and the finally block marks the monitor
 * done on every path.
 */
package com.evnevan.device.module.sharky.typ775.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.IApplicationLayerMBus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.hygroup.HyGroupIrdaTelegram;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.enums.EnumMeterParams;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperationWithResult;
import com.bridetra.metering.izar.module.internal.iface.device.common.operationresult.MeasurementEntry;
import com.bridetra.metering.izar.module.internal.iface.device.common.operationresult.OperationResultMBusDataRecords;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

public final class ReadLogErrorOperation implements IDeviceOperationWithResult<OperationResultMBusDataRecords> {

	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	private final OperationResultMBusDataRecords operationResult = new OperationResultMBusDataRecords();

	@Override
	public void execute(ITaskController monitor) throws DeviceException {
		try { 
			monitor.setCancelable(true);

			IApplicationLayer applicationLayer = deviceModel.getDeviceRuntimeData().getApplicationLayer();
			boolean isMbus = applicationLayer instanceof IApplicationLayerMBus;// Is mbus communication channel

			// Evaluates to ceil(513 / 3) = 171 bytes per read, so addresses 5760, 5931 and 6102
			// are read and the loop stops at 6273.
			int readLen = (int) Math.ceil(513d / Math.ceil(2.28));
			int nextReadAdress = 5760;
			
			HexString returnData = new HexString(new byte[0]);
			int validEntries = 0; //taken from the first block
			
			try {
			
				// ######## Error log read out ########
				{
					monitor.setProgressTimer(0.1, 3.0);
					if(monitor.isInterrupted()){
						return;
					}
					
					double progress = 0.3;
					while (true) {
						
						if(monitor.isInterrupted()){
							return;
						}
						
						// The address is sent low byte first; for example, 5760 (0x1680) gives
						// 0x80 then 0x16.
						byte readPtr1 = (byte) (nextReadAdress % 256);
						byte readPtr2 = (byte) (nextReadAdress / 256);					
						// With 171-byte reads this is about 0.117 per half step; three reads add
						// roughly 0.70, taking progress from 0.3 to about 1.0.
						double readStepPercentage = 0.7/(512d/readLen)/2d;
						
						HexString sendTelegram = new HexString(new byte[]{0x2F,0x0F});
						sendTelegram.append(new HexString(new byte[]{(byte) 0xB0,(byte) readLen,readPtr1,readPtr2}));
						sendTelegram.append(new HexString(new byte[]{-1,-1,-1,-1,-1}));
						
						byte[] telegramBytes = sendTelegram.getByteArray();
						
						applicationLayer.write(telegramBytes);						
						//Half step after sending
						progress+=readStepPercentage;
						monitor.setProgressTimer(progress, 1.0);	
						
						Object response = applicationLayer.read();
						ReceiveData checkedResponse = TelegramChecker.checkTelegram(response);
						byte[] responseTelegram = checkedResponse.getData();				
						
						// On M-Bus the reply is reshaped before parsing: a leading byte 2 is put
						// in front of the slice that starts at byte 5 and leaves out the last two
						// bytes.
						if(isMbus){
							responseTelegram = HexString.concatenate(new HexString[]{new HexString(new byte[]{2}),
									new HexString(responseTelegram).getSlice(5, responseTelegram.length-2)}).getByteArray();
						}
						
						HyGroupIrdaTelegram hygroupTelegram = new HyGroupIrdaTelegram(responseTelegram);
						
						if(hygroupTelegram.getCField() != 2){
							throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
						}
						
						byte[] data = hygroupTelegram.getData();
						HexString dataHex = new HexString(data);
						
						// Any mismatch in these fixed header bytes aborts the whole read with a
						// communication error instead of skipping the block.
						if(dataHex.getByteArray()[1]!=(byte)0x72) {
							throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);	
						}else if(dataHex.getByteArray()[14]!=(byte)15) {
							throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);								
						}else if(dataHex.getByteArray()[15]!=(byte)4) {
							throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);								
						}
						
						
						// The reply echoes its start address; comparing it with the requested one
						// keeps the blocks in order and rejects a reply to a different request.
						int returnAdress = dataHex.getSlice(17, 19).getTypeC().intValue();
						
						if(returnAdress!=nextReadAdress) {
							throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);								
						}
						
						// Only the first block carries a header byte with the record count in its
						// upper seven bits (for example, 0x0B gives 5), and its records start four
						// bytes later than in the other blocks.
						if(returnAdress==5760) { //First
							validEntries=(dataHex.getSlice(19, 20).getTypeC().intValue()&254)>>1;
							returnData.append(dataHex.getSlice(23));
						}else {															
							returnData.append(dataHex.getSlice(19));
						}
						//Half step after receiving
						progress+=readStepPercentage;
						monitor.setProgressTimer(progress, 1.0);	
					
						nextReadAdress+=readLen;
						
						if(monitor.isInterrupted()){
							return;
						}
						
						// 6272 is 5760 + 512, so the loop ends once 512 bytes from the start are
						// covered; the last read runs past that end.
						if(nextReadAdress>=6272) {
							break;
						}
					}	
					
					
					
					// Each record is 4 bytes: a 2-byte type G date followed by two error bytes, so
					// record 2 covers bytes 8 to 11 of the joined data.
					for(int i=0;i<validEntries;i++) {
						int errorbyte1=returnData.getSlice(i*4+2,i*4+3).getTypeC().intValue();
						int errorbyte2=returnData.getSlice(i*4+3,i*4+4).getTypeC().intValue();
						DatePoint datepoint=returnData.getSlice(i*4+0,i*4+2).getTypeG();
						
						getEntryForBytes(errorbyte1,errorbyte2,datepoint,i);
					}
					// Entries are added only after the read loop has finished, so an interrupted
					// read leaves the result empty.
					operationResult.sortByDateNewToOld();
				}
			}catch (IOException e1) {
				// I/O failures from write or read are rethrown as DeviceException, so callers see
				// a single exception type.
				throw new DeviceException(e1);
			}	
			

	
		} finally {
			monitor.setDone();
		}		
	}


	/**
	 * Builds one log entry. The low five bits of errorbyte2 give the hour, with minute and second
	 * set to zero. errorbyte1 fills two info code words with masks, and single flag bits become
	 * custom values. Records with an index above 100 keep only bits 0, 2 and 3 of errorbyte1, and
	 * their masks shrink from {31, 6} to {13, 0}, leaving the dropped bits out of the masks.
	 */
	protected void getEntryForBytes(int errorbyte1, int errorbyte2, DatePoint datepoint, int i) {
		TimePoint timePoint =new TimePoint(errorbyte2&31, 0, 0);
		DateTimePoint saveDateTime = new DateTimePoint(datepoint, timePoint);
		final MeasurementEntry entry = operationResult.addLogEntry(saveDateTime);
		
		int[] errorCode = {0,0};
		int[] errorMask = {31,6};
		errorCode[0]|=errorbyte1&1;
		errorCode[0]|=errorbyte1&4;
		errorCode[0]|=errorbyte1&8;
		
		if(i>100) {
			errorMask[0]&=~2;
			errorMask[0]&=~16;
			errorMask[1]&=~2;
			errorMask[1]&=~4;
		}else {		
		errorCode[0]|=errorbyte1&2;
		errorCode[0]|=errorbyte1&16;
		// Bits 5 and 6 of errorbyte1 move to bits 1 and 2 of the second word, matching its mask of
		// 6; for example, 0x60 gives 6.
		errorCode[1]|=(errorbyte1&32)>>4;
		errorCode[1]|=(errorbyte1&64)>>4;
		}
		
		entry.addInfoCode(errorCode, errorMask);	
		// Bit 7 of errorbyte1 and bits 5 and 6 of errorbyte2 are each stored as a 0 or 1 value.
		entry.addCustom("METER."+EnumMeterParams.PROTECTION_LEVEL.name(), (errorbyte1& 128)>>7);
		
		entry.addCustom("SFCNT", (errorbyte2& 32)>>5);
		entry.addCustom("Reseted on time and error hours", (errorbyte2& 64)>>6);

		
	}

	@Override
	public OperationResultMBusDataRecords getResult() {
		return operationResult;
	}
}
