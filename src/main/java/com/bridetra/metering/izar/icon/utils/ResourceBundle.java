/*
 * Resolves resource names against a class-path prefix joined with '/', checks existence through
 * the class loader and reports the joined path as the name.
 */
package com.bridetra.metering.izar.icon.utils;

import com.bridetra.metering.izar.icon.api.IResourceBundle;

public class ResourceBundle implements IResourceBundle {

	private final String path;

	public ResourceBundle(final String path) {
		this.path = path;
	}

	@Override
	public com.bridetra.metering.izar.icon.api.IResourceBundle.IResource resolve(final String resourceName) {
		final String fullPath = path + '/' + resourceName;
		return new Resource(fullPath);
	}

	public static final class Resource implements IResourceBundle.IResource {

		private final String file;

		private Resource(final String file) {
			this.file = file;
		}

		@Override
		public boolean exists() {
			// Class.getResource reads a path without a leading slash relative to this class's
			// package, so "pictogram" plus "GAS.png" is looked up under that package.
			return getClass().getResource(file) != null;
		}

		@Override
		public String getName() {
			return file;
		}
	}
}
