package com.bridetra.metering.izar.modules.sensor.status.interpreter.control;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.InterpretationInformation;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.StatusDefinition;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.StatusSource;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IzarStatusInterpreter {

	private static final Logger LOG = LoggerFactory.getLogger(IzarStatusInterpreter.class);

	/**
	 * This method is a shortcut for {@link #interpretStatus(byte[], StatusSource, boolean)}.
	 */
	public List<StatusDefinition> interpretStatus(byte[] status, StatusSource statusSource) {
		return interpretStatus(status, statusSource, false);
	}

	/**
	 * Interprets a bit string according to a {@link StatusSource}.
	 * 
	 * <p>The interpretation considers the {@link InterpretationInformation} <code>validBitMask</code>, which is applied to the status if it is defined.
	 * If no bits of the status are set, no states are returned. If there is a value that is represented by zero, it must be parsed using the
	 * parameter <code>zeroIsSignificant</code>.
	 * 
	 * @param zeroIsSignificant if <code>true</code> a zero is also analyzed if no bits of the <code>status</code> are set 
	 */
	public List<StatusDefinition> interpretStatus(byte[] status, StatusSource statusSource, boolean zeroIsSignificant) {
		// get out early in specific cases
		if(status == null) {
			return Collections.emptyList();
		}
		// BitSet.valueOf is little-endian: bit 0 is the lowest bit of status[0], and bit 8 is the
		// lowest bit of status[1].
		BitSet statusBitSet = BitSet.valueOf(status);
		// length() is 0 only when no bit is set, so an all-zero status of any size counts as
		// empty.
		if(!zeroIsSignificant && statusBitSet.length() == 0) {
			return Collections.emptyList();
		}
		if(statusSource == null) {
			LOG.debug("There are no interpretation rules for the status {}", statusBitSet.toLongArray());
			return Collections.emptyList();
		}
		
		// apply valid bit mask if there is one
		InterpretationInformation interpretationInformation = statusSource.getInterpretationInfo();
		BitSet validBitMask = new BitSet(0);
		if(interpretationInformation != null) {
			Map<String, String> map = interpretationInformation.getInterpretationInformation();
			if(map.containsKey("validBitMask")) {
				String validBitMaskStr = map.get("validBitMask");
				try {
					// The first two characters are dropped before hex parsing, so the configured
					// value must carry a two-character prefix.
					validBitMask = BitSet.valueOf(HexString.getByteArray(validBitMaskStr.substring(2)));
				}
				catch(HexStringException ex) {
					LOG.error("The defined valid bit mask is invalid.", ex);
					// An unparsable mask stops interpretation entirely rather than being ignored.
					return Collections.emptyList();
				}
			}			
		}
		// A mask with no bits set is treated as "no mask"; otherwise it would clear every status
		// bit.
		if(!validBitMask.isEmpty()) {
			statusBitSet.and(validBitMask);
		}
		
		List<StatusDefinition> parallelStatusDefinitions = statusSource.getParallelStatusDefs();
		List<StatusDefinition> exclusiveStatusDefinitions = statusSource.getExclusiveStatusDefs();
		
		// Returns empty even when bits are set, so UNKNOWN is not reported for sources without
		// definitions.
		if(parallelStatusDefinitions.isEmpty() && exclusiveStatusDefinitions.isEmpty()) {
			return Collections.emptyList();
		}

		List<StatusDefinition> detectedStatusDefinitions = new ArrayList<>();
		
		// A parallel pattern matches when all of its bits are set in the status. An empty pattern
		// therefore always matches.
		for(StatusDefinition parallelStatusDefinition : parallelStatusDefinitions) {
			BitSet bitPattern = parallelStatusDefinition.getBitPattern();
			BitSet clone = (BitSet) statusBitSet.clone();
			clone.and(bitPattern);
			if(clone.equals(bitPattern)) {
				detectedStatusDefinitions.add(parallelStatusDefinition);
				// Every bit of the pattern is set, so the xor clears exactly those bits. Later
				// parallel patterns sharing them can no longer match, which makes list order
				// significant.
				statusBitSet.xor(bitPattern);
			}
		}
		
		for(StatusDefinition exclusiveStatusDefinition : exclusiveStatusDefinitions) {
			BitSet bitPattern = exclusiveStatusDefinition.getBitPattern();			
			BitSet clone = (BitSet) statusBitSet.clone();
			// An exclusive pattern must equal the remaining bits exactly. For example, status 0111
			// with parallel 0001 leaves 0110, which matches an exclusive 0110. An empty exclusive
			// pattern matches an all-zero remainder, which is how zeroIsSignificant reports a zero
			// state.
			if(clone.equals(bitPattern)) {
				detectedStatusDefinitions.add(exclusiveStatusDefinition);
				statusBitSet.xor(bitPattern);
				break; // only one exclusive status definition
			}
		}
		
		if(!statusBitSet.isEmpty()) {
			// unexpected remaining bits
			detectedStatusDefinitions.add(StatusDefinition.UNKNOWN_STATUS_DEFINITION);
		}	
		
		return detectedStatusDefinitions;
	}

}
