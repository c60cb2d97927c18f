/*
 * Singleton holding the program's directory layout, all derived from one root: configuration,
 * images and logs below the root, and two log files inside logs. It starts at the working
 * directory ".", and each setRootPath call recomputes all paths together.
 */
package com.bridetra.metering.izar.mobile.core.bean.common.utils;

import java.io.File;

public class PathManager {

	private static final String CONFIGDIR = "configuration";
	public static final PathManager INSTANCE = new PathManager();
	private File rootPath;
	private File configPath;
	private File logDirectoryPath;
	private File csiLogPath;
	private File csiPlLogPath;
	private File photoDirectoryPath;

	public File getRootPath() {
		return rootPath;
	}

	public File getConfigPath() {
		return configPath;
	}

	public File getCsiLogPath() {
		return csiLogPath;
	}

	public File getCsiPlLogPath() {
		return csiPlLogPath;
	}


	public File getLogDirectoryPath() {
		return logDirectoryPath;
	}

	public File getPhotoDirectoryPath() {
		return photoDirectoryPath;
	}


	private PathManager() {
		setRootPath(".");
	}

	/**
	 * File objects that callers already fetched keep pointing at the old location.
	 */
	public void setRootPath(final String pathName) {
		rootPath = new File(pathName);
		configPath = new File(rootPath, CONFIGDIR);
		photoDirectoryPath = new File(rootPath, "images");
		logDirectoryPath = new File(rootPath, "logs");
		csiLogPath = new File(logDirectoryPath, "csi.log");
		csiPlLogPath = new File(logDirectoryPath, "csiPl.log");
	}
}
