package com.bridetra.metering.izar.module.readout.impl.java.mbus;

import com.bridetra.metering.izar.license.api.LicenseService;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.internal.readout.bean.ReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumParsingLevel;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBusRadio;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretMBusRadio;
import com.bridetra.metering.izar.module.readout.impl.ReadoutDecryptImplV1R0;
import com.bridetra.metering.izar.module.readout.impl.java.mbus.radio.InterpreterService;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.StatusMappings;
import com.bridetra.metering.izar.system.data.device.entity.DeviceDefinitions;

import java.util.List;

/**
 * Interprets wireless M-Bus C1 frames; each call goes to the shared radio InterpreterService
 * singleton.
 */
public final class InterpretMBusRadioImpl implements IInterpretMBusRadio {

	/**
	 * Created once per instance and reused by every interpretFull call that has no decryptor or
	 * key list of its own.
	 */
	private final ReadoutDecryptImplV1R0 defaultDecryptImpl = new ReadoutDecryptImplV1R0();
	
	public InterpretMBusRadioImpl() {
		// Construction fails with IllegalStateException unless the license validates, so an
		// unlicensed setup has no usable instance.
		if( LicenseService.getInstance().validate() == false) throw new IllegalStateException( "Invalid license" );
	}
	
	/** Interpret C1 packet plus possible MAC-Layer extensions.
	 * 
	 * @param bytes raw message
	 * @param callables interpretation callbacks
	 * @return interpreted data
	 */
	@Override
	public AbstractReadingData<AbstractFrameDescMBusRadio, ISemanticValue> interpretFull(final RawMessage bytes, final IInterpretCallable... callables) {
		return InterpreterService.INSTANCE.interpretFull(bytes, defaultDecryptImpl, callables);
	}
	
	/** Interpret C1 packet plus possible MAC-Layer extensions.
	 * 
	 * @param bytes raw message
	 * @param decrySpi SPI for custom security context
	 * @param callables interpretation callbacks
	 * @return interpreted data
	 */
	@Override
	public AbstractReadingData<AbstractFrameDescMBusRadio, ISemanticValue> interpretFull(final RawMessage bytes, final IReadoutDecryptSPI decrySpi , final IInterpretCallable... callables) {
		return InterpreterService.INSTANCE.interpretFull(bytes, decrySpi, callables);
	}
	
	/** Interpret C1 packet plus possible MAC-Layer extensions.
	 * 
	 * @param bytes raw message
	 * @param keyList list of symmetric security keys
	 * @param callables interpretation callbacks
	 * @return interpreted data
	 */
	@Override
	public AbstractReadingData<AbstractFrameDescMBusRadio, ISemanticValue> interpretFull(final RawMessage bytes, final List<byte[]> keyList, final IInterpretCallable... callables) {
		// A new decryptor is built on every call, with the same key list given as both constructor
		// arguments.
		return interpretFull( bytes, new ReadoutDecryptImplV1R0( keyList, keyList), callables );
	}
	
	
	/** Interpret just the header of a C1 packets
	 * 
	 * @param bytes raw message
	 * @return interpreted data
	 */
	@Override
	public AbstractReadingData<AbstractFrameDescMBusRadio, ISemanticValue> interpretHead( final byte[] bytes ) {
		// Wraps the bytes with 0L as the second RawMessage value; nothing else is supplied.
		return interpretHead( new RawMessage(bytes, 0L) );
	}
	
	/** Interpret just the header of a C1 packets
	 * 
	 * @param bytes raw message
	 * @return interpreted data
	 */
	@Override
	public AbstractReadingData<AbstractFrameDescMBusRadio, ISemanticValue> interpretHead( final RawMessage bytes ) {
		// The head parser's result is used as is, apart from the parsing level, and its exceptions
		// reach the caller.
		final ReadingData<AbstractFrameDescMBusRadio, ISemanticValue> result = InterpreterService.INSTANCE.interpretHead(bytes);
        // Marks the result as header-only so callers do not take it for a full interpretation.
        result.setFrameParsingLevel(EnumParsingLevel.HEAD_ONLY);
        return result;
	}
    
	/**
	 * STATUS_INTERPRET is a static member, so this replaces the mappings for every instance, not
	 * just this one.
	 */
	public void setStatusMappings( StatusMappings mappings )
	{
	    InterpreterService.STATUS_INTERPRET.setStatusMappings(mappings);
	}
	
	/**
	 * Same as the status mappings: the definitions are set on a static member shared by all
	 * instances.
	 */
	public void setDeviceDefinitions( DeviceDefinitions deviceDefs )
    {
        InterpreterService.STATUS_INTERPRET.setDeviceDefinitions(deviceDefs);
    }

	/**
	 * Sets the mode on the singleton service, so it applies to all later calls from every
	 * instance.
	 */
	@Override
	public void setWinCeCiFieldMode(boolean ciFieldMode) {
		InterpreterService.INSTANCE.setWinCeCiFieldMode(ciFieldMode);
	}
}
