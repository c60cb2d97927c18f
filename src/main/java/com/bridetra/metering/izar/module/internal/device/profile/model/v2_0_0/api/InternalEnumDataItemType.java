/*
 * Package-private type that adds nothing to the EMF Enumerator contract.
 */
package com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api;

import org.eclipse.emf.common.util.Enumerator;

interface InternalEnumDataItemType extends Enumerator {
}
