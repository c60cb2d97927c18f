package com.bridetra.metering.izar.module.readout.impl.java.mbus;

import com.bridetra.metering.izar.license.api.LicenseService;
import com.bridetra.metering.izar.module.common.api.v1r0.EnumTelegramType;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.internal.readout.bean.FrameDescMBusWired;
import com.bridetra.metering.izar.module.internal.readout.bean.ReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumParsingLevel;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBusWired;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretMBusWired;
import com.bridetra.metering.izar.module.readout.impl.ReadoutDecryptImplV1R0;
import com.bridetra.metering.izar.module.readout.impl.java.mbus.wired.InterpreterService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Interprets wired M-Bus frames through the wired InterpreterService singleton.
 */
public final class InterpretMBusWiredImpl implements IInterpretMBusWired {
	
	private final static Logger LOG = LoggerFactory.getLogger(InterpretMBusWiredImpl.class);
    
	private final ReadoutDecryptImplV1R0 defaultDecryptImpl = new ReadoutDecryptImplV1R0();
	
	public InterpretMBusWiredImpl() {
		if( LicenseService.getInstance().validate() == false) throw new IllegalStateException( "Invalid license" );
	}
	
	/** Interpret just the header of a M-Bus wired packet
	 * 
	 * @param bytes raw message
	 * @return interpreted data
	 */
	@Override
	public AbstractReadingData<AbstractFrameDescMBusWired, ISemanticValue> interpretHead(final RawMessage bytes) {
		// Unlike the radio and OMS LPWAN variants, a failed head parse here returns a result
		// instead of throwing.
		ReadingData<AbstractFrameDescMBusWired, ISemanticValue> result;
		try
        {
		    result = InterpreterService.INSTANCE.interpretHead(bytes);
		    result.setFrameParsingLevel(EnumParsingLevel.HEAD_ONLY);
        }
        catch( Exception e ) {
            // The exception is logged only at debug level; callers learn of the failure only
            // through the format-error flag.
            LOG.debug(e.getMessage(), e);
            
            // The fallback keeps the raw message and sets frame type UNKNOWN, so the result has a
            // frame description even after a parse failure.
            result = new ReadingData<AbstractFrameDescMBusWired, ISemanticValue>();
            result.setRawMessage(bytes);
            
            final AbstractFrameDescMBusWired frameDesc = new FrameDescMBusWired();
            frameDesc.setFrameType( EnumTelegramType.UNKNOWN );            
            result.setFrameDescription( frameDesc );
            
            // Callers must check this flag to tell a placeholder from a parsed header.
            result.setFrameFormatError(true);
        }

		return result;
	}

	/** Interpret just the header of a M-Bus wired packet
	 * 
	 * @param bytes raw message
	 * @return interpreted data
	 */
	@Override
	public AbstractReadingData<AbstractFrameDescMBusWired, ISemanticValue> interpretHead( final byte[] bytes ) {
		return interpretHead( new RawMessage(bytes, 0L) );
	}
	
	/** Interpret M-Bus wired packet incl. decryption (uses the default decryption).
	 * 
	 * @param bytes raw message
	 * @param callables interpretation callbacks
	 * @return interpreted data
	 */
	@Override
	public AbstractReadingData<AbstractFrameDescMBusWired, ISemanticValue> interpretFull(final RawMessage bytes, final IInterpretCallable... callables) {
		// Routed through interpretFullInternal, which uses the shared default decryptor.
		return interpretFullInternal(bytes, callables);
	}
	
	/** Interpret M-Bus wired packet incl. decryption.
	 * 
	 * @param bytes raw message
	 * @param decrySpi SPI for custom decryption
	 * @param callables interpretation callbacks
	 * @return interpreted data
	 */
	@Override
	public AbstractReadingData<AbstractFrameDescMBusWired, ISemanticValue> interpretFull(final RawMessage bytes, final IReadoutDecryptSPI decrySpi, final IInterpretCallable... callables) {
		return InterpreterService.INSTANCE.interpretFull(bytes, decrySpi, callables);
	}
	
	/** Interpret M-Bus wired packet incl. decryption with the given keys.
     * 
     * @param bytes raw message
     * @param keyList list of symmetric security keys
     * @param callables interpretation callbacks
     * @return interpreted data
     */
    @Override
    public AbstractReadingData<AbstractFrameDescMBusWired, ISemanticValue> interpretFull(final RawMessage bytes, final List<byte[]> keyList, final IInterpretCallable... callables) {
        // Unlike the radio and OMS LPWAN variants, the second constructor argument is null here,
        // not the key list.
        return InterpreterService.INSTANCE.interpretFull( bytes, new ReadoutDecryptImplV1R0( keyList, null), callables );
    }
	
	
	/** Interpret M-Bus wired packet incl. decryption (uses the default decryption).
	 * 
	 * @param bytes raw message
	 * @param callables interpretation callbacks
	 * @return interpreted data
	 */
    public AbstractReadingData<AbstractFrameDescMBusWired, ISemanticValue> interpretFullInternal(final RawMessage bytes, final IInterpretCallable... callables) {
        // Public but not part of the interface; it uses the same decryptor instance on every call.
        return InterpreterService.INSTANCE.interpretFull( bytes, defaultDecryptImpl, callables );
    }
}
