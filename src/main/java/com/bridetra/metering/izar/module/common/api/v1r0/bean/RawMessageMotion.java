/*
 * Adds three immutable values, fixed at construction, to the raw frame container; the superclass
 * copies the frame and keeps the timestamp.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.bean;

/**
 * RawMessage for motion subscription.
 */
public class RawMessageMotion extends RawMessage {
  private final int pps;
  private final double receptionValue;
  private final int mid;

  public RawMessageMotion(byte[] pRawFrame, long ts, int pps, double rpeRss, int mid) {
    // This path leaves the microsecond part at zero and marks the frame as encrypted.
    super(pRawFrame, ts);
    this.pps = pps;
    // Stored under a different name: the constructor's rpeRss argument becomes receptionValue.
    this.receptionValue = rpeRss;
    this.mid = mid;
  }

  public int getPps() {
    return pps;
  }

  public double getReceptionValue() {
    return receptionValue;
  }

  public int getMid() {
    return mid;
  }
}
