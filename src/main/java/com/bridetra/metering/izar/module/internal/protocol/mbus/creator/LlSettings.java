/*
 * Wraps a payload in a link layer header chosen by the configured type and by the telegram type
 * passed to create. For HYGROUP_IRDA it builds an eleven-byte envelope around the data. Otherwise
 * only SECURITY_INFORMATION_TRANSFER gets a ten-byte header from cField and the secondary address,
 * and every other telegram type passes through unchanged.
 */
package com.bridetra.metering.izar.module.internal.protocol.mbus.creator;

import com.bridetra.metering.izar.module.common.api.v1r0.EnumTelegramType;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.MbusSecondaryAddress;

public class LlSettings
{

	private MbusSecondaryAddress address;
	private byte cField = 0x0;
	private EnumTelegramType type = EnumTelegramType.OPEN_METERING_LONG;

	public LlSettings setAddress(MbusSecondaryAddress address)
	{
		this.address = new MbusSecondaryAddress(address);
		return this;
	}

	public LlSettings setCField(byte cField)
	{
		this.cField = cField;
		return this;
	}

	public void setType(EnumTelegramType type)
	{
		this.type = type;
	}

	public byte[] create(EnumTelegramType telegramType, byte[] data)
	{
		byte[] ret = data;
		if (this.type != null)
		{
			if (this.type == EnumTelegramType.HYGROUP_IRDA)
			{
				// The length is stored twice, low byte first, as the total minus nine: a 20-byte
				// payload gives 31 bytes and stores 22 then 0 at positions 2..5.
				ret = new byte[data.length + 3 + 8];
				ret[0] = 0;
				ret[1] = (byte) 0xbf;
				ret[2] = ret[4] = (byte) ((ret.length - 9) & 0xff);
				ret[3] = ret[5] = (byte) (((ret.length - 9) >> 8) & 0xff);
				ret[6] = cField;
				ret[7] = 2;
				System.arraycopy(data, 0, ret, 8, data.length);
				ret[ret.length - 1] = (byte) 0xef;
				ret[ret.length - 2] = 0;
				ret[ret.length - 3] = 0;
			}
			else
			{
				// telegramType must be non-null here, or the enum switch throws
				// NullPointerException.
				switch (telegramType)
				{
					case SECURITY_INFORMATION_TRANSFER:
						if (this.address == null)
						{
							// Without an address the result is an empty array, not the payload.
							ret = new byte[0];
						}
						else
						{
							ret = new byte[data.length + 10];

							// The first byte counts the bytes after itself.
							ret[0] = (byte) (ret.length - 1);
							ret[1] = cField;
							System.arraycopy(this.address.getSerialNumberLsbFirst(), 0, ret, 2, 4);
							System.arraycopy(this.address.getManufacturer().getManufacturerCode(), 0, ret, 6, 2);
							ret[8] = this.address.getVersion();
							ret[9] = this.address.getType();
							System.arraycopy(data, 0, ret, 10, data.length);
						}
						break;
					default:
				}
			}
		}
		return ret;
	}

}
