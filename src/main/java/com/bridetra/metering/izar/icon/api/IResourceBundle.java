/*
 * Resolves resource names to resources that report existence and a name.
 */
package com.bridetra.metering.izar.icon.api;

public interface IResourceBundle {

	IResource resolve(String resourceName);

	interface IResource {

		boolean exists();

		String getName();
	}
}
