/*
 * Process-wide singleton that holds two replaceable UI helpers: the file-system dialog helper,
 * which defaults to FileSystemDialogUtil.INSTANCE, and a map service that stays null until
 * setMapService is called.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.common;

import com.bridetra.metering.izar.mobile.ui.javafx.common.fs.FileSystemDialogUtil;
import com.bridetra.metering.izar.mobile.ui.javafx.common.fs.IFsDialogUtil;

public final class UtilityHelper {
	public static final UtilityHelper INSTANCE = new UtilityHelper();

	private IFsDialogUtil fsDialogUtil = FileSystemDialogUtil.INSTANCE;
	/**
	 * getMapService returns null until a service has been set, so callers must handle that case.
	 */
	private IMapService mapService;

	public void setFsDialogUtil(final IFsDialogUtil util) {
		this.fsDialogUtil = util;
	}

	public void setMapService(final IMapService service) {
		this.mapService = service;
	}

	public IMapService getMapService() {
		return this.mapService;
	}

	private UtilityHelper() {
	}

	/**
	 * @return the fsDialogUtil
	 */
	public IFsDialogUtil getFsDialogUtil() {
		return this.fsDialogUtil;
	}
}
