/*
 * Hands out one lazily created camera service, built only after the activity holds the CAMERA
 * permission. Until then getInstance returns null; once built, the same object is returned without
 * checking again.
 */
package com.bridetra.metering.mobile.android.services;

import android.Manifest;
import android.content.pm.PackageManager;

import com.bridetra.metering.izar.mobile.core.bean.services.IWebCamServiceFactory;
import com.bridetra.metering.mobile.android.BridetraFXActivity;

public class AndroidWebCamServiceFactoryImpl implements IWebCamServiceFactory {

	public static final AndroidWebCamServiceFactoryImpl INSTANCE = new AndroidWebCamServiceFactoryImpl();

	private AndroidWebCamServiceImpl impl = null;

	private AndroidWebCamServiceFactoryImpl(){}

	@Override
	public IWebCamService getInstance() {
		if(impl ==null && BridetraFXActivity.getInstance().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
			impl = new AndroidWebCamServiceImpl(BridetraFXActivity.getInstance());
		}
		return impl;
	}

}
