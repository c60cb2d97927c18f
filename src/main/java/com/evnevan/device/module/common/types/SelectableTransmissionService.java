/*
 * Selection key that combines a transmission scheme's name with a transmission interval written as
 * decimal text.
 */
package com.evnevan.device.module.common.types;

public final class SelectableTransmissionService extends AbstractSelectionKey {

	public SelectableTransmissionService(final EnumTransmissionScheme scheme, final int interval) {

		super(SelectableTransmissionService.class.getSimpleName(),
			scheme.getName(),
			Integer.toString(interval));
	}
}
