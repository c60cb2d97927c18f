/*
 * Declares a self-typed javax.measure Quantity so amounts and units can be bound to it.
 */
package com.bridetra.metering.izar.module.unit.api.quantity;

import com.bridetra.metering.izar.obfuscation.Keep;

import javax.measure.Quantity;

@Keep
public interface DeltaTemperature extends Quantity<DeltaTemperature> {

}
