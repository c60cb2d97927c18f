/*
 * Writes edited settings from the in-memory RAM image back to the meter, then settles the battery,
 * tariff and medium state. execute prepares battery values in the RAM image, calls specialExecute,
 * and afterwards resets the contexts that describe pending changes. specialExecute sends the
 * changed bytes of four address regions. It uses addByte to encode them into a compact buffer and
 * sendBuffer to frame and send that buffer, then sends single-field telegrams picked by the write
 * flags. The encoder keeps its state in instance fields shared by those three methods, so the
 * fields only have meaning during one call of specialExecute.
 */
package com.evnevan.device.module.sharky.typ775.action;

import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.DeviceRuntimeData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceServiceUtil;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.EnumBatteryType;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.EnumRamVariables;
import com.evnevan.device.module.sharky.typ775.IRamData;
import com.evnevan.device.module.sharky.typ775.SimpleParameterValues;
import com.evnevan.device.module.sharky.typ775.SimpleRawValues;
import com.evnevan.device.module.sharky.typ775.context.ContextReplaceBattery;
import com.evnevan.device.module.sharky.typ775.context.ContextReplacementBatteryDate;
import com.evnevan.device.module.sharky.typ775.context.ContextReplacementBatteryType;
import com.evnevan.device.module.sharky.typ775.context.ContextTariff1Clear;
import com.evnevan.device.module.sharky.typ775.context.ContextTariff2Clear;
import com.evnevan.device.module.sharky.typ775.context.ContextTariff3Clear;
import com.evnevan.device.module.sharky.typ775.context.ContextTariff4Clear;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class WriteConfigurationOperation implements IDeviceOperation
{
	private static final Logger LOG = LoggerFactory.getLogger(WriteConfigurationOperation.class);

	/**
	 * Its value is cast straight to Boolean in execute, so when this parameter is present its
	 * value must be a Boolean.
	 */
	@Annotations.ParamInject(EnumParameters.REPLACE_BATTERY)
	private IPrimitiveParameterValue replaceBatteryParameter;

	/**
	 * The selected battery type supplies the capacity and consumption that execute writes into the
	 * RAM image.
	 */
	@Annotations.ParamInject(EnumParameters.REPLACEMENT_BATTERY_TYPE)
	private ISingleSelectionParameterValue<EnumBatteryType> replaceBatteryTypeParameter;

	@Annotations.DeviceInject
	private ContextReplacementBatteryType contextReplacementBatteryType;

	@Annotations.DeviceInject
	private ContextReplaceBattery contextReplaceBattery;

	@Annotations.DeviceInject
	private ContextReplacementBatteryDate contextReplacementBatteryDate;

	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	@Annotations.DeviceInject
	private SimpleParameterValues deviceService;

	/**
	 * Set at the start of execute; specialExecute reads it, so execute must have run before
	 * specialExecute is called on its own.
	 */
	private IDeviceRuntimeData<?, ?> deviceRuntimeData;

	/**
	 * Set together with deviceRuntimeData; every telegram in specialExecute and sendBuffer goes
	 * through it and each write is followed by a read of the reply.
	 */
	private IApplicationLayer applicationlayer;

	@Annotations.DeviceInject
	private IDeviceServiceUtil deviceServiceUtil;

	@Annotations.DeviceInject
	private SimpleRawValues simpleRawValues;

	@Annotations.DeviceInject
	private ResetCountersAndLogsOperation resetOperation;
	
	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.DeviceInject
	private ContextTariff1Clear contextTariff1Clear;

	@Annotations.DeviceInject
	private ContextTariff2Clear contextTariff2Clear;

	@Annotations.DeviceInject
	private ContextTariff3Clear contextTariff3Clear;

	@Annotations.DeviceInject
	private ContextTariff4Clear contextTariff4Clear;

	@Override
	public void execute(final ITaskController progressMonitor) throws DeviceException
	{
		final ITaskController monitor = progressMonitor;
		
		try
		{
			LOG.debug("Writing data to the device");

			// Both fields must be set before specialExecute runs, because it uses them for the key
			// check and for every telegram.
			deviceRuntimeData = deviceModel.getDeviceRuntimeData();
			applicationlayer = deviceRuntimeData.getApplicationLayer();
			
			HexString newMedium = null;
			
			// The medium is taken before the write and applied to the runtime data only after
			// specialExecute returns without an exception.
			if (ramData.isModified(EnumRamVariables.SMED))
			{
				newMedium = ramData.getSMED();
			}
			
			if (replaceBatteryParameter != null && replaceBatteryTypeParameter != null && contextReplacementBatteryType != null)
			{
				// Both values are set in place on the hex values taken from the RAM image and then
				// stored back. The consumption is stored only when the battery type is changing;
				// the capacity is always stored.
				if ((Boolean) replaceBatteryParameter.getValue())
				{
					final EnumBatteryType value = replaceBatteryTypeParameter.getSelection();
					final HexString remabatl = ramData.getREMABATL();
					final HexString rmbqnorm = ramData.getRMBQNORM();
					remabatl.setTypeC(Long.valueOf(value.getCapacity()), false);
					rmbqnorm.setTypeC(Long.valueOf(value.getConsumption()), false);
	
					if (contextReplacementBatteryType.isTypeChange())
					{
						ramData.setRMBQNORM(rmbqnorm);
					}
					
					ramData.setREMABATL(remabatl);
				}
			}

			// A cancelled write still returns normally from here, so the tariff resets, the medium
			// update and the battery bookkeeping below also run after a cancel.
			specialExecute(monitor);
			
			// Each tariff-clear context that was injected is reset once the write has been sent.
			if (contextTariff1Clear != null)
			{
				contextTariff1Clear.reset();
			}
			if (contextTariff2Clear != null)
			{
				contextTariff2Clear.reset();
			}
			if (contextTariff3Clear != null)
			{
				contextTariff3Clear.reset();
			}
			if (contextTariff4Clear != null)
			{
				contextTariff4Clear.reset();
			}
			
			// The cast requires the runtime data to be the concrete DeviceRuntimeData class, and
			// the medium is stored as the int value of the hex value's typeC conversion.
			if (newMedium != null)
			{
				((DeviceRuntimeData) (deviceRuntimeData)).setDeviceMedium(newMedium.getTypeC(false).intValue());
			}

			if (replaceBatteryParameter != null && replaceBatteryTypeParameter != null)
			{
				// Clears the replace request and the type change, and records that the replacement
				// is done, so the next write does not apply the battery values again.
				if ((Boolean) replaceBatteryParameter.getValue())
				{
					contextReplaceBattery.reset();
					contextReplacementBatteryType.reset();
					contextReplacementBatteryDate.replacementDone();
				}
			}
		}
		finally
		{
			// The monitor is marked done even when a DeviceException leaves execute.
			monitor.setDone();
		}
	}

	public void specialExecute(final ITaskController progressMonitor) throws DeviceException
	{
		final ITaskController monitor = progressMonitor;
		
		try
		{
			// The key is split into two-byte words with the bytes of each pair swapped; for key
			// bytes b0..b15, HFKEY1 gets {b1, b0} and HFKEY8 gets {b15, b14}. The key must hold at
			// least 16 bytes, or indexing fails.
			if(deviceRuntimeData.isWritePasswords())
			{
				HexString temp = deviceRuntimeData.getWriteOpenMeteringKey();
				
				if(temp != null)
				{
					final byte[] keyOpenMetering = temp.getByteArray();
					
					ramData.setHFKEY1(new HexString(new byte[]{keyOpenMetering[1], keyOpenMetering[0]}));
					ramData.setHFKEY2(new HexString(new byte[]{keyOpenMetering[3], keyOpenMetering[2]}));
					ramData.setHFKEY3(new HexString(new byte[]{keyOpenMetering[5], keyOpenMetering[4]}));
					ramData.setHFKEY4(new HexString(new byte[]{keyOpenMetering[7], keyOpenMetering[6]}));
					ramData.setHFKEY5(new HexString(new byte[]{keyOpenMetering[9], keyOpenMetering[8]}));
					ramData.setHFKEY6(new HexString(new byte[]{keyOpenMetering[11], keyOpenMetering[10]}));
					ramData.setHFKEY7(new HexString(new byte[]{keyOpenMetering[13], keyOpenMetering[12]}));
					ramData.setHFKEY8(new HexString(new byte[]{keyOpenMetering[15], keyOpenMetering[14]}));
				}
				
				// Set after the first key, so when both keys are present this one wins for HFKEY1
				// to HFKEY4; it needs at least 8 bytes.
				temp = deviceRuntimeData.getWriteRealdataPriosKey();

				if(temp != null)
				{
					final byte[] keyPriosRealdata = temp.getByteArray();
					
					ramData.setHFKEY1(new HexString(new byte[]{keyPriosRealdata[1], keyPriosRealdata[0]}));
					ramData.setHFKEY2(new HexString(new byte[]{keyPriosRealdata[3], keyPriosRealdata[2]}));
					ramData.setHFKEY3(new HexString(new byte[]{keyPriosRealdata[5], keyPriosRealdata[4]}));
					ramData.setHFKEY4(new HexString(new byte[]{keyPriosRealdata[7], keyPriosRealdata[6]}));
				}
			}
			
			monitor.setProgressTimer(0.2, 4);

			final Map<Integer, byte[]> modificationMap = ramData.retrieveModificationMap();

			// With an empty modification map none of the four regions is sent, and only the
			// flagged single-field writes below happen.
			if(!modificationMap.isEmpty())
			{
				// The RAM region covers addresses 512 to 898 inclusive, 387 bytes, and each
				// telegram starts at its first modified byte.
				writeBytes = new HexString(new byte[]{});
				newBytes = new HexString(new byte[]{});
				oldByteCounter = 0;
				writePosition = RAMRANGE_RAM_START;
				currentPosition = RAMRANGE_RAM_START;

				while(currentPosition <= RAMRANGE_RAM_END)
				{
				    byte newByte = ramData.readRam(currentPosition, 1)[0];
					// A mask of -1 (0xFF) means every bit of the byte changed, 0 means unchanged,
					// and anything else is a partial change.
					byte newMask = ramData.getModifiedBits(currentPosition);
				    
						// These variables are never written to the device
						if (currentPosition == ramData.getRamVariableOffset(EnumRamVariables.UVOUTTL) ||
							currentPosition == ramData.getRamVariableOffset(EnumRamVariables.READLEN) || 
							currentPosition == ramData.getRamVariableOffset(EnumRamVariables.READPTR) || 
							currentPosition == ramData.getRamVariableOffset(EnumRamVariables.READPTR) + 1L) 
						{
							// A zero mask makes these bytes count as unchanged, so they become
							// part of a skip or fall before the telegram start.
							newMask = 0;
						}
						
					// Opening a telegram at a modified byte moves its start address here and
					// clears the skip, so no skip precedes the first encoded item.
					if((newMask != 0) && (writeBytes.getByteCount() == 0) && (newBytes.getByteCount() == 0))
		            {
						oldByteCounter = 0;
						writePosition = currentPosition;
		            }

					final int size = addByte(newByte, newMask);
					// The buffer is flushed once the encoded size passes 230 bytes. The pending
					// skip is dropped first, because nothing after it in this telegram is changed.
					if(size > 230)
					{
					    oldByteCounter = 0;
						sendBuffer();
					}

					if (monitor.isCancelled())
					{
						return;
					}

				    // While both buffers are empty the start keeps following the scan, so
				    // unchanged bytes before the next change are never encoded.
				    if(writeBytes.getByteCount() == 0 && newBytes.getByteCount() == 0)
				    {
				    	oldByteCounter = 0;
				    	writePosition = currentPosition;
				    }
				    
					currentPosition++;
				}
				
				// Any trailing skip is dropped, since it would only cover unchanged bytes at the
				// end.
				oldByteCounter = 0;
				sendBuffer();
			
				if (monitor.isCancelled())
				{
					return;
				}

				// The info flash is scanned from 4096 to 4349; the last two bytes of the range are
				// never read. Unlike the RAM region, each telegram here starts at the segment
				// start, so leading unchanged bytes are encoded as skips.
				writeBytes = new HexString(new byte[]{});
				newBytes = new HexString(new byte[]{});
				oldByteCounter = 0;
				writePosition = RAMRANGE_INFOFLASH_START;
				// work records whether any modified byte was added since the last send, so buffers
				// that only hold skips are never sent.
				boolean work = false;
				currentPosition = RAMRANGE_INFOFLASH_START;

				while(currentPosition <= RAMRANGE_INFOFLASH_END-2)
				{
				    byte newByte = ramData.readRam(currentPosition, 1)[0];
					byte newMask = ramData.getModifiedBits(currentPosition);
					
					if(newMask != 0)
					{
						work = true;
					}
					
					// Flush and restart the buffer at the second info flash segment
				    if(currentPosition == RAMRANGE_INFOFLASH_END-129)
				    {
				    	// At 4222 the first segment ends and is sent. currentPosition jumps to
				    	// 4223 and is incremented to 4224, so bytes 4222 and 4223 are never
				    	// encoded. The second segment starts with writePosition 4224, which makes
				    	// both segments 126 bytes: 4096 to 4221 and 4224 to 4349.
				    	if(work)
				    	{
				    		sendBuffer();
				    	}
				    	
				    	if (monitor.isCancelled())
				    	{
				    		return;
				    	}
					    
				    	currentPosition = RAMRANGE_INFOFLASH_END-128;
				    	work = false;
				    	writeBytes  = new HexString(new byte[]{});
				    	newBytes = new HexString(new byte[]{});
				    	oldByteCounter = 0;
				    	writePosition = RAMRANGE_INFOFLASH_END-127;
				    }
				    else
				    {
						int size = addByte(newByte, newMask);
						if(size > 230)
						{
						    // Extends the pending skip over the rest of the 126-byte segment; with
						    // writePosition 4096 and currentPosition 4195 the span is 100, so 26
						    // more bytes are added to the skip.
						    oldByteCounter = oldByteCounter - (126 - ((currentPosition - writePosition + 1)));
							if(work)
							{
								sendBuffer();
								work = false;
							}
							
							if (monitor.isCancelled())
							{
								return;
							}

							writeBytes  = new HexString(new byte[]{});
							newBytes = new HexString(new byte[]{});
							// writePosition is left unchanged, so the next telegram starts again
							// at the segment start with a pending skip over the span already
							// covered, in the example 100 bytes.
							oldByteCounter = 0 - (currentPosition - writePosition + 1);
						}
				    }
					
					currentPosition++;
				}

				if(work)
				{
					sendBuffer();
				}
				
				if (monitor.isCancelled())
				{
					return;
				}

				// The field flash runs from 3072 to 3417 inclusive, 346 bytes, with the same
				// whole-segment scheme but no split and no cancel check inside the loop.
				writeBytes = new HexString(new byte[]{});
				newBytes = new HexString(new byte[]{});
				oldByteCounter = 0;
				writePosition = RAMRANGE_FELDFLASH_START;
				work = false;
				currentPosition = RAMRANGE_FELDFLASH_START;

				while(currentPosition <= RAMRANGE_FELDFLASH_END)
				{
				    byte newByte = ramData.readRam(currentPosition, 1)[0];
					byte newMask = ramData.getModifiedBits(currentPosition);
					
					if(newMask != 0)
					{
						work = true;
					}
					
					int size = addByte(newByte, newMask);
					if(size > 230)
					{
					    // 346 is the length of the field flash range, so here the skip reaches to
					    // its end, just as 126 does for an info flash segment.
					    oldByteCounter = oldByteCounter - (346 - ((currentPosition - writePosition + 1)));
						if(work)
						{
							sendBuffer();
							work = false;
						}

						writeBytes  = new HexString(new byte[]{});
						newBytes = new HexString(new byte[]{});
						oldByteCounter = 0 - (currentPosition - writePosition + 1);
					}
					
					currentPosition++;
				}

				if(work)
				{
					sendBuffer();
				}
				
				if (monitor.isCancelled())
				{
					return;
				}

				monitor.setProgressTimer(0.4, 3);

				// Each of the bytes 1537 and 1538 goes in its own telegram carrying the value
				// masked by its changed bits. A changed bit that is now zero sends nothing.
				currentPosition = RAMRANGE_PLEV_START;

				while(currentPosition <= RAMRANGE_PLEV_END)
				{
				    final byte newByte = ramData.readRam(currentPosition, 1)[0];
					final byte newMask = ramData.getModifiedBits(currentPosition);

					if((newMask & newByte) != 0)
				    {
						final byte data[] = new byte[]{0x2F, 0x0F};

						final HexString telegram = new HexString(data);
						telegram.append(new HexString(new byte[]{}));
						telegram.append(new HexString(new int[]{4}));
						telegram.append(new HexString(new int[]{0x00, (byte) (newByte & newMask), 0x00, 0x00}));
						
						applicationlayer.write(telegram.getByteArray());

						TelegramChecker.checkTelegram(applicationlayer.read());
				    }

				    currentPosition++;
				}
			}
			
			// Each flagged field is sent as a fixed header followed by its value with the byte
			// order reversed by getReverted, and each reply is checked before the next write. The
			// progress fractions climb from 0.45 to 0.95.
			if (simpleRawValues.getWriteDate())
			{
				monitor.setProgressTimer(0.45, 1);
				int[] data = new int[]{0x04, 0x6D};
				HexString telegram = new HexString(data);
				telegram.append(HexString.getReverted(ramData.getDTFZEIT()));
	
				applicationlayer.write(telegram.getByteArray());
				TelegramChecker.checkTelegram(applicationlayer.read());
			}
			
			if (simpleRawValues.getWritePrimaryAddress1())
			{
				monitor.setProgressTimer(0.5, 1);
				int[] data = new int[]{0x02, 0x7A, 0x01};
				HexString telegram = new HexString(data);
				telegram.append(HexString.getReverted(ramData.getUVOWNAD1()));
	
				applicationlayer.write(telegram.getByteArray());
				TelegramChecker.checkTelegram(applicationlayer.read());
			}
			
			if (simpleRawValues.getWritePrimaryAddress2())
			{
				monitor.setProgressTimer(0.55, 1);
				int[] data = new int[]{0x02, 0x7A, 0x02};
				HexString telegram = new HexString(data);
				telegram.append(HexString.getReverted(ramData.getUVOWNAD2()));
	
				applicationlayer.write(telegram.getByteArray());
				TelegramChecker.checkTelegram(applicationlayer.read());
			}
			
			if (simpleRawValues.getWriteSecondaryAddress())
			{
				monitor.setProgressTimer(0.6, 1);
				int[] data = new int[]{0x0C, 0x79};
				HexString telegram = new HexString(data);
				telegram.append(HexString.getReverted(ramData.getNNUM()));
	
				applicationlayer.write(telegram.getByteArray());
				TelegramChecker.checkTelegram(applicationlayer.read());
			}
			
			if (simpleRawValues.getWritePulseInputValue1())
			{
				monitor.setProgressTimer(0.65, 1);
				int[] data = new int[]{};
				HexString telegram = new HexString(data);
				telegram.append(HexString.getReverted(ramData.getIMPCNT1()));
	
				applicationlayer.write(telegram.getByteArray());
				TelegramChecker.checkTelegram(applicationlayer.read());
			}
			
			if (simpleRawValues.getWritePulseInputValue2())
			{
				monitor.setProgressTimer(0.7, 1);
				int[] data = new int[]{};
				HexString telegram = new HexString(data);
				telegram.append(HexString.getReverted(ramData.getIMPCNT2()));
	
				applicationlayer.write(telegram.getByteArray());
				TelegramChecker.checkTelegram(applicationlayer.read());
			}
			
			if (simpleRawValues.getWriteAccountingDate1())
			{
				monitor.setProgressTimer(0.75, 1);
				int[] data = new int[]{0x42, (byte) 0xEC, 0x7E};
				HexString telegram = new HexString(data);
				telegram.append(HexString.getReverted(ramData.getST1DATEN()));
	
				applicationlayer.write(telegram.getByteArray());
				TelegramChecker.checkTelegram(applicationlayer.read());
			}
			
			if (simpleRawValues.getWriteAccountingDate2())
			{
				monitor.setProgressTimer(0.8, 1);
				int[] data = new int[]{};
				HexString telegram = new HexString(data);
				telegram.append(HexString.getReverted(ramData.getST2DATEN()));
	
				applicationlayer.write(telegram.getByteArray());
				TelegramChecker.checkTelegram(applicationlayer.read());
			}
			
			if (simpleRawValues.getWriteBattery())
			{
				monitor.setProgressTimer(0.85, 1);
				int[] data = new int[]{0x03, (byte) 0xFD, 0x74};
				HexString telegram = new HexString(data);
				telegram.append(HexString.getReverted(ramData.getREMABATL()));
	
				applicationlayer.write(telegram.getByteArray());
				TelegramChecker.checkTelegram(applicationlayer.read());
			}
			
			if (simpleRawValues.getResetHistoryLog1())
			{
				monitor.setProgressTimer(0.9, 1);
				int[] data = new int[]{};
				HexString telegram = new HexString(data);
	
				applicationlayer.write(telegram.getByteArray());
				TelegramChecker.checkTelegram(applicationlayer.read());
			}
			
			if (simpleRawValues.getResetHistoryLog2())
			{
				monitor.setProgressTimer(0.95, 1);
				int[] data = new int[]{};
				HexString telegram = new HexString(data);
	
				applicationlayer.write(telegram.getByteArray());
				TelegramChecker.checkTelegram(applicationlayer.read());
			}

			// The reset runs as a subtask of this monitor, and the flag is then stored as false so
			// the next write does not reset again.
			if (deviceService.retrieveResetMeterOnWrite())
			{
				resetOperation.execute(monitor.createSubTask(0.9));

				deviceService.storeResetMeterOnWrite(false);
			}
		}
		catch (IOException ex)
		{
			// I/O failures from any telegram, including those sent by sendBuffer, leave as
			// DeviceException.
			throw new DeviceException(ex);
		}
	}

	/**
	 * All range bounds are inclusive addresses in the RAM image.
	 */
	private static final int RAMRANGE_RAM_START = 512;
	private static final int RAMRANGE_RAM_END = 898;
	private static final int RAMRANGE_PLEV_START = 1537;
	private static final int RAMRANGE_PLEV_END = 1538;
	private static final int RAMRANGE_INFOFLASH_START = 4096;
	private static final int RAMRANGE_INFOFLASH_END = 4351;
	private static final int RAMRANGE_FELDFLASH_START = 3072;
	private static final int RAMRANGE_FELDFLASH_END = 3417;
	
	/**
	 * Encoder state shared by specialExecute, addByte and sendBuffer; addByte and sendBuffer also
	 * read currentPosition and writePosition to work out the free space.
	 */
	private int currentPosition;
	/**
	 * writeBytes holds the encoded stream of the current telegram; newBytes holds the pending run
	 * of fully changed bytes; oldByteCounter is minus the number of unchanged bytes waiting to be
	 * written as a skip; writePosition is the address of the first byte the telegram covers.
	 */
	private HexString writeBytes;
	private HexString newBytes;
	private int oldByteCounter;
	private int writePosition;
	
	// Appends a byte to the write buffer and returns the resulting payload size
	private int addByte(final byte newByte, final byte newMask)
	{
		// An unchanged byte lengthens the pending skip and closes any open run, which is written
		// as a count byte followed by the bytes.
		if(newMask == 0)
		{
			oldByteCounter--;
			if(newBytes.getByteCount() > 0)
			{
				writeBytes.append(new HexString(new byte[]{(byte) newBytes.getByteCount()}));
				writeBytes.append(newBytes);
				newBytes = new HexString(new byte[] {});
			}
		}
		else
		{
			if(oldByteCounter != 0)
			{
				// Before a pending skip is closed, free compares 114 plus the encoded length with
				// the span covered so far. For example, with 10 encoded bytes and a span of 130,
				// free is -6, so six 0xFF bytes are appended, each shortening the skip by one,
				// until free reaches 0.
				int free = 112 + writeBytes.getByteCount() + 2 - ((currentPosition - writePosition + 1));
				while(free < 0)
				{
					writeBytes.append(new HexString(new byte[]{(byte) 0xFF}));
					oldByteCounter++;
					free = 112 + writeBytes.getByteCount() + 2 - ((currentPosition - writePosition + 1));
				}
				// The skip is written as its negative count plus 256, so three skipped bytes (-3)
				// give 253 (0xFD).
				writeBytes.append(new HexString(new byte[]{(byte) (oldByteCounter+256)}));
				oldByteCounter = 0;
			}
			if(newMask == -1)
			{
				newBytes.append(new HexString(new byte[]{newByte}));
				
				// The run is cut at 127, which keeps every count byte in 1 to 127, below the 0x80
				// marker used for partial bytes.
				if(newBytes.getByteCount() >= 127)
				{
					writeBytes.append(new HexString(new byte[]{(byte) newBytes.getByteCount()}));
					writeBytes.append(newBytes);
					newBytes = new HexString(new byte[] {});
				}
			}
			else
			{
				if(newBytes.getByteCount() > 0)
				{
					writeBytes.append(new HexString(new byte[]{(byte) newBytes.getByteCount()}));
					writeBytes.append(newBytes);
					newBytes = new HexString(new byte[] {});
				}
				// A partly changed byte takes three bytes: the 0x80 marker, the mask, and the
				// value masked to its changed bits.
				writeBytes.append(new HexString(new byte[]{(byte) 0x80, newMask, (byte) (newByte & newMask)}));
			}
		}
		
		// The returned size counts what a send would produce: the encoded stream, a still-open run
		// with its count byte, and one skip byte plus any padding the free check would add.
		int size = writeBytes.getByteCount();
		if(newBytes.getByteCount() > 0)
		{
			size += 1 + newBytes.getByteCount();
		}
		if(oldByteCounter < 0)
		{
			int free = 112 + writeBytes.getByteCount() + 2 - ((currentPosition - writePosition + 1));
			if(free < 0)
			{
				size -= free;
			}
			size += 1;
		}
		return size;
	}

	private void sendBuffer() throws DeviceException
	{
		try
		{
			if(newBytes.getByteCount() > 0)
			{
				writeBytes.append(new HexString(new byte[]{(byte) newBytes.getByteCount()}));
				writeBytes.append(newBytes);
				newBytes = new HexString(new byte[] {});
			}

			if(oldByteCounter != 0)
			{
				// Skips longer than 254 bytes are first shortened one byte at a time with 0xFF
				// items.
				while(oldByteCounter < -254)
				{
					writeBytes.append(new HexString(new byte[]{(byte) 0xFF}));
					oldByteCounter++;
				}
				int free = 112 + writeBytes.getByteCount() + 2 - ((currentPosition - writePosition + 1)) + oldByteCounter;
				// A skip longer than 127 is split in two. If free is below 128, one skip of free
				// bytes is written. Otherwise, for -200 the code writes 183 (0xB7), a skip of 73,
				// and keeps -127 for the final 129 (0x81); 73 plus 127 gives 200.
				if((oldByteCounter < -127) && (free > 0))
				{
					if(free < 128)
					{
						writeBytes.append(new HexString(new byte[]{(byte) (0-free)}));
						oldByteCounter = oldByteCounter + free;
					}
					else
					{
						writeBytes.append(new HexString(new byte[]{(byte) (oldByteCounter+383)}));
						oldByteCounter = -127;
					}
				}
				while(oldByteCounter < -127)
				{
					writeBytes.append(new HexString(new byte[]{(byte) 0xFF}));
					oldByteCounter++;
				}
				// After the loop the skip is between -127 and -1, so this final skip byte lies in
				// 0x81 to 0xFF.
				writeBytes.append(new HexString(new byte[]{(byte) (oldByteCounter+256)}));
				oldByteCounter = 0;
			}

			// The telegram carries the fixed bytes 0x00 0x01, then the start address with the low
			// byte first, then the encoded stream; 4224 is sent as 0x80 0x10.
			if(writeBytes.getByteCount() > 0)
			{
				final byte data[] = new byte[]{};

				final HexString telegram = new HexString(data);
				telegram.append(new HexString(new byte[]{}));
				telegram.append(new HexString(new int[]{0x00, 0x01}));
				telegram.append(new HexString(new int[]{writePosition & 0xFF, (writePosition >> 8) & 0xFF}));
				telegram.append(writeBytes);
				
				applicationlayer.write(telegram.getByteArray());

				TelegramChecker.checkTelegram(applicationlayer.read());
			}

			// Along with the earlier resets, this leaves the run empty and the skip at zero;
			// writePosition is left for the caller to set.
			writeBytes = new HexString(new byte[]{});
		}
		catch (IOException ex)
		{
			throw new DeviceException(ex);
		}
	}
}
