/*
 * Converts between a power-of-ten pulse weight and the integer pulse setting derived from it, the
 * unit code and nks, and lists the weights valid for a unit; the single shared INSTANCE holds no
 * state.
 */
package com.evnevan.device.module.common.hydrus;

import com.evnevan.device.module.common.types.PulseWeight;

import java.util.ArrayList;
import java.util.List;

public class PulseWeightHelper {

	public static final PulseWeightHelper INSTANCE = new PulseWeightHelper();

	private PulseWeightHelper() {
	}

	/**
	 * The setting is the truncated power of ten plus nks plus 2, less 3 when unit is 0; e.g.
	 * weight 10/1, nks 3, unit 0 gives 1+3+2-3 = 3.
	 */
	public int calculatePulseSlowV(PulseWeight pulseWeight, int unit, int nks) {
	    double pot = getPot(pulseWeight);
	    int pulsslowv = (int) pot + nks + 2;
	    if (unit == 0) { //m3
	        pulsslowv = pulsslowv - 3;
	    }
	    return pulsslowv;
	}

	/**
	 * Uses the numerator's exponent when it exceeds 1, else the negated denominator exponent, else
	 * 0; e.g. 1/100 gives -2.
	 */
	public double getPot(PulseWeight pulseWeight) {
	    double pot;
	    Long numerator = pulseWeight.getNumerator();
	    if (numerator > 1) {
	        pot = Math.log10(numerator);
	    } else {
	        Long denominator = pulseWeight.getDenominator();
	        if (denominator > 1) {
	            pot = -1 * Math.log10(denominator);
	        } else {
	            pot = 0;
	        }
	    }
	    return pot;
	}

	/**
	 * Inverse of calculatePulseSlowV: setting 3, nks 3, unit 0 gives exponent 1 and weight 10/1.
	 */
	public PulseWeight getPulseWeight(int pulseSlowV, int unit, int nks) {
	    int pot;
	    if (unit == 0) { //m3
	        pot = pulseSlowV - nks + 1;
	    } else {
	        pot = pulseSlowV - nks - 2;
	    }
	    int numerator = 1;
	    int denominator = 1;
	    if (pot > 0) {
	        for (int i = 0; i < pot; i++) {
	            numerator *= 10;
	        }
	    } else if (pot < 0) {
	        for (int i = 0; i < -1 * pot; i++) {
	            denominator *= 10;
	        }
	    }
	    return new PulseWeight(numerator, denominator);
	}

	/**
	 * Tries 1/10^10 through 10^9/1 and keeps weights with setting 0..7 and code 0..8; unit 0 with
	 * nks 3 yields 1/100 up to 1000/1.
	 */
	public List<PulseWeight> getPossiblePulseWeights(int unit, int nks) {
	    List<PulseWeight> posVals = new ArrayList<>();
	    for (int i = -10; i < 10; i++) {
	        PulseWeight pulseWeight;
	        if (i < 0) {
	            pulseWeight = new PulseWeight(1, (int) Math.pow(10, Math.abs(i)));
	        } else {
	            pulseWeight = new PulseWeight((int) Math.pow(10, i), 1);
	        }
	        int pulsslowv = PulseWeightHelper.INSTANCE.calculatePulseSlowV(pulseWeight, unit, nks);
	        int vif;
	        if (unit == 0) {
	            vif = pulsslowv - nks + 6;
	        } else {
	            vif = (int) PulseWeightHelper.INSTANCE.getPot(pulseWeight) + 8;
	        }
	        if (0 <= pulsslowv && pulsslowv <= 7 && 0 <= vif && vif <= 8) {
	            posVals.add(pulseWeight);
	        }
	    }
	    return posVals;
	}
}
