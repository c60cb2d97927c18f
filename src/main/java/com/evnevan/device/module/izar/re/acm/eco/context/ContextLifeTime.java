/*
 * Estimates battery lifetime in years from the radio and scan settings held in RAM data, and
 * writes the result back as days. calcAverageCurrent builds an average current from the telegram
 * patterns, periods and radio flag. On the first call, getRawValue derives the capacity field from
 * the stored lifetime; later calls solve for the lifetime that this capacity allows. The firstRun
 * flag and capacity are shared state, so later calls depend on a first call having set capacity;
 * setFirstRun lets a caller force that step again.
 */
package com.evnevan.device.module.izar.re.acm.eco.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.evnevan.device.module.izar.re.acm.eco.Annotations;
import com.evnevan.device.module.izar.re.acm.eco.EnumParameters;
import com.evnevan.device.module.izar.re.acm.eco.IRamData;
import com.evnevan.device.module.util.internal.LifetimeCalculator;

/**
 * 
  * Calculates battery lifetime from the average current consumption.
 *
 */
public final class ContextLifeTime {

	@Annotations.DeviceInject private IRamData ramData;
	
	public ContextLifeTime(){
	}
	
	/**
	 * While true, capacity has not been derived yet and is still 0.0.
	 */
	private boolean firstRun = true;
	/**
	 * Set on the first run from the stored lifetime; each later bisection solves against it.
	 */
	private double capacity;
	
	public void setFirstRun(boolean val){
		this.firstRun = val;
	}

	
	@Annotations.RawGetter(EnumParameters.LIFETIME)
	public Double getRawValue(){	
		double avgCur = calcAverageCurrent();
		double avgCapacity = avgCur * 365;
		
		double dif;
		double interval;
		double x;
		
		if(!this.firstRun){
			
			x = 0;
			// Bisection over 0 to 178 years. The step is halved before each move, so the first
			// probe is 89, then 89 ± 44.5, and so on. It stops once |dif| ≤ 0.001 or the step is spent.
			interval = 178;
			dif = 1;

			// Bisection: solve for x -> capacityRemaining - capacityUsed(x) = 0
			while(Math.abs(dif) > 0.001 && interval > 0) {
				interval = interval / 2;
				if(dif>0){
					x += interval;
				}
				else{
					x -= interval;
				}				
				// dif compares capacity reduced by 2 % per year (0.98^x) with avgCapacity shaped
				// by calcPolynome over x years; a positive dif moves the next probe up.
				dif = (capacity * Math.pow(0.98, x)) - (avgCapacity * calcPolynome(x));
			}
			
			//x represents "years" and is converted to "days" (365 days in a year)	
			x = (int) (x * 365);
			HexString lifeTimeHex = new HexString(new byte[2]);
			lifeTimeHex.setTypeB(Long.valueOf((long) x), false);
			ramData.setLifeTime(lifeTimeHex);
			
		}
		//Only executed on first run of the module
		else{
			this.firstRun = false;
			// The stored lifetime is read back in days, so the first call reports the existing
			// value rather than a fresh estimate.
			x = (ramData.getLifeTime().getTypeC(false).doubleValue());
			
			// convert "days" -> "years" (365 days in a year)
			capacity = x / 365;
			
			// Inverts the bisection equation so that dif is zero at the stored lifetime; a later
			// run with unchanged settings then lands near the same x.
			capacity = (avgCapacity * calcPolynome(capacity))/(Math.pow(0.98, capacity));
		}
		// Both branches leave x in days, so x / 365 gives years before LifetimeCalculator rounds
		// them.
		return Double.valueOf(LifetimeCalculator.roundYearsToSemester(x / 365)); 
	}
	
	/**
	 * Seventh-degree polynomial in years; at x = 0 it returns 1.
	 */
	private double calcPolynome(double x){
		double polynome = 0;
		polynome += 2.44038389339131e-15*Math.pow(x, 7);
		polynome += -2.36491499617714e-12*Math.pow(x, 6);
		polynome += 1.08325293523324e-09*Math.pow(x, 5);
		polynome += -3.1731106330915e-07*Math.pow(x, 4);
		polynome += 6.62985009851305e-05*Math.pow(x, 3);
		polynome += -0.00997471948888132*Math.pow(x, 2);
		polynome += 0.989697892502219*x;
		polynome += 1;
		return polynome;
	}

	private double calcAverageCurrent(){		
	    double currentPerRF = 0.0;
	    double powerSleepTCXORF = 0.0;
		
	    double currentPerECO = 0.0;
	    double powerSleepTCXOECO = 0.0;
	    
	    int noOfTel = 0;
	    
	    // Telegrams are the set bits of both patterns combined with OR; e.g. 0b0101 | 0b0011 =
	    // 0b0111 gives noOfTel = 3.
	    int noOfTelPattern = ramData.getRfR3Pattern().getTypeC(false).intValue();
	    noOfTelPattern |= ramData.getRfR4Pattern().getTypeC(false).longValue();
	    
	    // The loop runs only while the pattern is positive, so a pattern with its sign bit set
	    // leaves noOfTel at 0.
	    while(noOfTelPattern > 0)
	    {
	        if(( noOfTelPattern & 0x1) > 0)
	        {
	            noOfTel++;
	        }
	        noOfTelPattern = noOfTelPattern>>1;    //shift bits to check all from pattern
	    } 
	    
		long rfSeqLen = ramData.getRfSequenceLen().getTypeC(false).longValue();
		long rfBasePer = ramData.getRfBasePeriod().getTypeC(false).longValue();
		long rfPeriodSyncTel = ramData.getRfSyncTelPer().getTypeC(false).longValue();
		long ecoPeriod = ramData.getECOScanPeriod().getTypeC(false).longValue();
		boolean radioOn = ramData.getRfOnOff().getTypeD(false);

		// With the radio off, both RF terms stay 0.0.
		if(radioOn){
			currentPerRF = 5.5400000000000005e-05;
			// Each division is guarded, so a zero period drops its term instead of dividing by
			// zero.
			if(rfSeqLen * rfBasePer > 0){
				currentPerRF += 0.01156 * noOfTel * 18.0
						      / (rfSeqLen * rfBasePer);
			}
			if(rfPeriodSyncTel > 0){
			currentPerRF += 0.20808000000000001/(rfPeriodSyncTel);
			}
			powerSleepTCXORF = 9.710555555555556e-06;
			if(rfSeqLen * rfBasePer > 0){
			powerSleepTCXORF += 0.016370000000000003 * noOfTel * 2.2
						      / (rfSeqLen * rfBasePer);
			}
			if(rfPeriodSyncTel > 0){
			powerSleepTCXORF += 0.03601400000000001/(rfPeriodSyncTel);
			}
		}
		if(ecoPeriod > 0){
			currentPerECO = 18.0/(ecoPeriod);
		    powerSleepTCXOECO = 5.06/(ecoPeriod);
		}
		
	    // share of time spent in low power mode
	    double powerSleepTCXO = 1;
	    // powerSleepTCXO starts at 1 and loses each active share of time; the remainder weights
	    // the 0.0038 term of avgCur.
	    if((rfBasePer != 0) && (rfSeqLen != 0)){
	    powerSleepTCXO -= 0.016370000000000003 * noOfTel / (rfSeqLen * rfBasePer);
	    }
	    if(rfPeriodSyncTel != 0){
	    powerSleepTCXO -= 0.016370000000000003 / rfPeriodSyncTel;
	    }
	    powerSleepTCXO -= 7.356481481481482e-07;
	    if(ecoPeriod != 0){
	    powerSleepTCXO -= 2.3 / ecoPeriod;
	    }
	    
		double avgCur = currentPerRF + 
		powerSleepTCXORF + 
		currentPerECO + 
		powerSleepTCXOECO + 
		0.00114 + 
		0.0038 * powerSleepTCXO;		
		
		return avgCur;
	}
	
}
