package com.evnevan.device.module.common.rc.pulse;

public class RcLifetimeCalculator{
  
  /**
   * Calculate Critical Charge Consumption in Ah
   * 
   * @param LXT
   *          Temperture in Degree Celcius
   * @param I
   *          Consumption in Ampere
   * @param D
   *          Days of Operation
   * @return Critical Charge Consumption in Ah
   */
  public double calculateCr(double LXT, double I, double D) {
    // Example: LXT 0, I 0.001 A, D 1000 gives 3 * 100 * 0.001 / 12500 * 1000 = 0.024 Ah.
    return 3 * (100 + LXT) * I / 12500 * D;
  }
  
  /**
   * Calculate Days unitl the predefined Charge Consumption is attained
   * 
   * The Equation
   * 
   * From current consumption I =
   * consumption for measurement + consumption for gsm
   * 
   * CR = 3 * (100 + CI) * I / 12500 * D,
   * 
   * together with D = AC / I gives
   * AC = (12500 * CR) / (3 * (100 + CI)) / I,
   * 
   * where CI is the temperature coefficient from table below;
   * remaining charge AC is specified in the Datasheet and
   * constant measurement+gsm-current I is defined by the parameters.
   * 
   * T in °C CI
   * -25 80
   * 0 25
   * 35 0
   * 45 -15
   * 55 -30
   * 
   * @param CR
   *          Critical Charge Consumption in [Ah]
   * @param Im
   *          Referred Consumption from for measurements and GSM transmission in
   *          [A]
   * @param S
   *          Temperature coefficient
   * @return Days of operation
   */
  public long calculateDays(double CR, double Im, double S) {
    // This inverts calculateCr, with S in place of LXT. Example: CR 0.024, S 0, Im 0.001 gives 300
    // / 0.3 = 1000 days. If S is -100 or Im is 0, the result is infinite, and Math.round returns
    // Long.MAX_VALUE.
    final double ddays = 12500 * CR
        / (3 * (100 + S) * Im);
    return Math.round(ddays);
  }
  
  /**
   * Calculate Referred Consumption from for measurements and GSM transmission
   * using the formula
   * ti = Iv + Ic + (Qn / (tp,i *2^i ) * x) without extensive history
   * ti = Iv + Ic + (Ql / (tp,i *2^i ) * x) with extensive history
   * for 0 < N < 14.
   * 
   * @param Iv
   *          Current for general operation
   * @param Qn
   *          Charge Consumption required for billing MeasurementRap for combination
   *          i, at temperature +35 °C
   * @param Ql
   *          Charge Consumption used with extensive history
   * @param N
   *          Number of storage combinations for enabled measurements data values during the whole lifetime
   * @param Ic
   *          Current consumption for GSM transmission
   * @param x
   *          St.Daten
   * @param history
   *          is extensive history enabled
   * @param historySupport
   *          does the device support extensive history (new MCI devices)
   * @return Referred Consumption from for measurements and GSM transmission in [A]
   */
  public double calculateIm(double Iv, double Qn, double Ql, long N, double Ic, double x  , boolean history, boolean historySupport) {
    // With x = 0 the factor is 2048 / 2080, about 0.985.
    final double newX = 2048 / (2080 + x);
    double Im = Iv + Ic;
    
    // For N 0, both Ql and Qn are counted, divided by 8. For N 1 to 13, only one of them is
    // counted, divided by 4 * 2^N, so N 1 also divides by 8. A negative N or one of 14 or more
    // adds nothing beyond Iv + Ic.
    if (N == 0) {
      Im += (Ql + Qn) / (8 * Math.pow(2, N)) * newX;
    } else if (N > 0 && N < 14 && history && historySupport) {
      Im += Ql / (4 * Math.pow(2, N)) * newX;
    } else if (N > 0 && N < 14){
      Im += Qn / (4 * Math.pow(2, N)) * newX;
    }
    return Im;
  }
}
