/*
 * Resolves resource names against a file-system directory; each resource wraps a File, checks
 * existence on disk and reports its absolute path as its name.
 */
package com.bridetra.metering.izar.icon.utils;

import com.bridetra.metering.izar.icon.api.IResourceBundle;

import java.io.File;
import java.nio.file.Path;

public class PathResourceBundle implements IResourceBundle {

	private final Path path;

	public PathResourceBundle(final Path path) {
		this.path = path;
	}

	@Override
	public com.bridetra.metering.izar.icon.api.IResourceBundle.IResource resolve(final String resourceName) {
		// Resolving only builds the path and checks nothing, and an absolute resourceName replaces
		// the base path.
		return new FileResource(path.resolve(resourceName).toFile());
	}

	public static final class FileResource implements IResourceBundle.IResource {

		private final File file;

		private FileResource(final File file) {
			this.file = file;
		}

		@Override
		public boolean exists() {
			return file.exists();
		}

		@Override
		public String getName() {
			return file.getAbsolutePath();
		}
	}
}
