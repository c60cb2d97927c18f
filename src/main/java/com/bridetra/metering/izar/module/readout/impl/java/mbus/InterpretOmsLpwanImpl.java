package com.bridetra.metering.izar.module.readout.impl.java.mbus;

import com.bridetra.metering.izar.license.api.LicenseService;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.internal.readout.bean.ReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumParsingLevel;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescOmsLpwan;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretOmsLpwan;
import com.bridetra.metering.izar.module.readout.impl.ReadoutDecryptImplV1R0;
import com.bridetra.metering.izar.module.readout.impl.java.mbus.omslpwan.InterpreterService;

import java.util.List;

/**
 * Interprets OMS LPWAN frames through the omslpwan InterpreterService singleton.
 */
public final class InterpretOmsLpwanImpl implements IInterpretOmsLpwan {
	
	/**
	 * Shared by every interpretFull call on this instance that has no decryptor or key list of its
	 * own.
	 */
	private final ReadoutDecryptImplV1R0 defaultDecryptImpl = new ReadoutDecryptImplV1R0();
	
	public InterpretOmsLpwanImpl() {
		if( LicenseService.getInstance().validate() == false) throw new IllegalStateException( "Invalid license" );
	}
	
	/** Interpret OMS LPWAN packet (uses the default decryption).
	 * 
	 * @param bytes raw message
	 * @param callables interpretation callbacks
	 * @return interpreted data
	 */
	@Override
	public AbstractReadingData<AbstractFrameDescOmsLpwan, ISemanticValue> interpretFull(final RawMessage bytes, final IInterpretCallable... callables) {
		return InterpreterService.INSTANCE.interpretFull(bytes, defaultDecryptImpl, callables);
	}
	
	/** Interpret OMS LPWAN packet.
	 * 
	 * @param bytes raw message
	 * @param decrySpi SPI for custom decryption
	 * @param callables interpretation callbacks
	 * @return interpreted data
	 */
	@Override
	public AbstractReadingData<AbstractFrameDescOmsLpwan, ISemanticValue> interpretFull(final RawMessage bytes, final IReadoutDecryptSPI decrySpi , final IInterpretCallable... callables) {
		return InterpreterService.INSTANCE.interpretFull(bytes, decrySpi, callables);
	}
	
	/** Interpret OMS LPWAN packet with the given keys.
	 * 
	 * @param bytes raw message
	 * @param keyList list of symmetric security keys
	 * @param callables interpretation callbacks
	 * @return interpreted data
	 */
	@Override
	public AbstractReadingData<AbstractFrameDescOmsLpwan, ISemanticValue> interpretFull(final RawMessage bytes, final List<byte[]> keyList, final IInterpretCallable... callables) {
		// Passes the key list as both constructor arguments, as the radio variant does, and builds
		// a new decryptor per call.
		return interpretFull( bytes, new ReadoutDecryptImplV1R0( keyList, keyList), callables );
	}
	
	
	/** Interpret just the header of an OMS LPWAN packet
	 * 
	 * @param bytes raw message
	 * @return interpreted data
	 */
	@Override
	public AbstractReadingData<AbstractFrameDescOmsLpwan, ISemanticValue> interpretHead( final byte[] bytes ) {
		return interpretHead( new RawMessage(bytes, 0L) );
	}
	
	/** Interpret just the header of an OMS LPWAN packet
	 * 
	 * @param bytes raw message
	 * @return interpreted data
	 */
	@Override
	public AbstractReadingData<AbstractFrameDescOmsLpwan, ISemanticValue> interpretHead( final RawMessage bytes ) {
		// Exceptions from the head parser propagate; there is no placeholder result as in the
		// wired variant.
		final ReadingData<AbstractFrameDescOmsLpwan, ISemanticValue> result = InterpreterService.INSTANCE.interpretHead(bytes);
        result.setFrameParsingLevel(EnumParsingLevel.HEAD_ONLY);
        return result;
	}
}
