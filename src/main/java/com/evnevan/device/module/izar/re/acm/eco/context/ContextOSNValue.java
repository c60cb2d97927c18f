/*
 * Converts the ownership number stored in RAM data to and from a string, using a header whose byte
 * 0 holds a format code and byte 3 a length. Reading decodes packed BCD or ASCII according to the
 * injected OSNMenu's BCD flag. Writing picks the code from the string, sets that flag and rebuilds
 * both the number buffer and the header. Number bytes are stored in reverse, so the last character
 * sits in the first byte.
 */
package com.evnevan.device.module.izar.re.acm.eco.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.common.types.EnumOwnershipNumberType;
import com.evnevan.device.module.common.utils.AsciiHelper;
import com.evnevan.device.module.izar.re.acm.eco.Annotations;
import com.evnevan.device.module.izar.re.acm.eco.EnumParameters;
import com.evnevan.device.module.izar.re.acm.eco.IRamData;
import com.evnevan.device.module.izar.re.acm.eco.util.OSNMenu;

/**
 * 
  * Delivers the value of the ownership number fields.
 *
 */
public final class ContextOSNValue {

	@Annotations.DeviceInject private IRamData ramData;
	@Annotations.DeviceInject private AsciiHelper asciiHelper;
	@Annotations.DeviceInject private OSNMenu osnMenu;

	public void setOsnMenu(OSNMenu osnMenu){
		this.osnMenu = osnMenu;
	}
	
	public ContextOSNValue(){
	}

	@Annotations.RawGetter(EnumParameters.OSNVALUE)
	public String getRawValue(){
		HexString ownershipNoValue = ramData.getOwnershipNo();
		HexString osnHeader = ramData.getOSNHeader();
		
		return getRawValue(ownershipNoValue, osnHeader);
	}
	
	public String getRawValue(HexString ownershipNoValue, HexString osnHeader){
		byte[] noarr = ownershipNoValue.getByteArray();
		byte[] header = osnHeader.getByteArray();
		// In BCD mode len counts bytes of two digits each; in ASCII mode it counts characters.
		int len = header[3];
		
		if (len < 0){
			throw new ParameterUnknownValueException(new Object[] { Integer.valueOf(len) });
		}
		StringBuilder nostr = new StringBuilder();
		if(osnMenu.isBcdMode()){

			
			// Each byte is prepended, so the last stored byte ends up first; e.g. bytes 0x34, 0x12
			// with len 2 give "1234", and a byte 0x05 becomes "05" through the padding step.
			for (int i=0;i<len;i++){
				String bcd = Integer.toHexString(255 & noarr[i]);
				nostr.insert(0, bcd);
				if(bcd.length()==1){
					nostr.insert(0, '0');
				}
			}
			
		}
		else{
			// Reverses the first len bytes, then decodes them with the platform default charset.
			byte[] strarr = new byte[len];
			for(int i=0;i<len;i++){
				strarr[i] = (noarr[len-i-1]);
			}
			nostr.append(new String(strarr));
		}

		return nostr.toString();
	}

	@Annotations.RawSetter(EnumParameters.OSNVALUE)
	public void setRawValue(final String value){
		byte[] header = ramData.getOSNHeader().getByteArray();
		byte[] data = new byte[20 * 2];
		for (int i=0;i< data.length;i++){ data[i] = 0;}

		// Starts as code 10 and switches to 13 at the first character that is not a digit.
		header[0] = 10;// bcd by default
		for (int i = 0;i<value.length();i++){
			if ((value.charAt(i) >= '0') && (value.charAt(i) <= '9')){
				continue;
			}
			header[0] = 13;//bcd false, ascii true
			break;
		}
		int len = value.length(); 
		if (header[0] != 13){
			// All-digit strings keep BCD only at lengths 4, 6, 8 or 12, coded 10, 11, 12 and 14;
			// any other length falls back to ASCII code 13.
			switch (len){
			case 4:							
				header[0] = 10;//bcd 4char
				break;
			case 6:
				header[0] = 11;//bcd 6char
				break;
			case 8:
				header[0] = 12;//bcd 8char
				break;
			case 12:
				header[0] = 14;//bcd 12char
				break;
			default:
				header[0] = 13;//bcd false, ascii true 
			}
		}
			
		// getRawValue later reads this flag to choose its decoding.
		osnMenu.setBcdMode(false);

		if (header[0] != 13){
			osnMenu.setBcdMode(true);

			// Example: "1234" gives len 2; i = 1 packs '3','4' into data[0] = 0x34, then i = 0
			// packs '1','2' into data[1] = 0x12, the reversed order getRawValue expects.
			len = len/2;
			for (int i=len;i-->0;){
				data[len-i-1] = (byte)(value.charAt(i * 2) - '0');
				data[len-i-1] = (byte) (data[len-i-1] << 4);
				data[len-i-1] |= (byte)(value.charAt(i * 2 + 1) - '0');
			}
			}
		else{
			// Bytes are written backwards from index len - 1, filling the 40-byte buffer from its
			// start.
			byte[] valb = value.getBytes();
			for (int i = 0;i<valb.length;i++){
				data[len-i-1] = valb[i];
			}
		}
		
		HexString no = new HexString(data);
		// header[3] receives the byte count for BCD or the character count for ASCII.
		header[3] = ((byte)len);
		ramData.setOwnershipNo(no);
		ramData.setOSNHeader(new HexString(header));

	}

	@Annotations.ParameterGetter(EnumParameters.OSNVALUE)
	public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue parametervalue){
		parametervalue.setValue(getRawValue());
		byte[] header = ramData.getOSNHeader().getByteArray();
		Boolean intosn = ramData.getRfUseInternalOSN().getTypeD(false);
		// The label comes from the header together with the internal-OSN flag; only METER_POINT_ID
		// and OWNERSHIP_NUMBER make the value editable.
		if ((osnMenu.getLabel(header, intosn) == EnumOwnershipNumberType.METER_POINT_ID) ||
				(osnMenu.getLabel(header, intosn) == EnumOwnershipNumberType.OWNERSHIP_NUMBER)){
			parametervalue.setActive(true);
		}
		else{
			parametervalue.setActive(false);
		}
		return parametervalue;
	}

	@Annotations.RawValidator(EnumParameters.OSNVALUE)
	public final EnumParameterErrorMessage validateValue(final String value){
		// Checks the length over 40 first, then non-ASCII. Null means valid.
		return (value.length() > 40) ? EnumParameterErrorMessage.OSN_TOO_LONG : (!this.asciiHelper.isPureAscii(value)) ? EnumParameterErrorMessage.OSN_NOT_ASCII : null;
	}
}
