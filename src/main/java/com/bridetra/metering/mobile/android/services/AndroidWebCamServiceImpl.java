/*
 * Each operation starts another activity with startActivityForResult, and each launch first
 * installs a fresh result handler on the FX activity. Only the handler of the most recent photo or
 * scan request receives results, and those results are told apart by the TAKE_PICTURE and
 * SCAN_CODE request codes. cameraAvailable starts true and is only updated by init, so
 * isWebCamFound reports true before the first capture attempt.
 */
package com.bridetra.metering.mobile.android.services;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.MediaStore;

import com.bridetra.metering.izar.mobile.core.bean.services.IWebCamServiceFactory;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.EnumImageFormat;
import com.bridetra.metering.mobile.android.BridetraScanActivity;

import java.io.File;
import java.util.List;

import javafxports.android.FXActivity;
import javafxports.android.IntentHandler;

/**
 * Hands photo capture to the system camera app and barcode scanning to BridetraScanActivity. There is
 * no live preview or direct camera control.
 */
public class AndroidWebCamServiceImpl implements IWebCamServiceFactory.IWebCamService, Runnable {

	private static final int TAKE_PICTURE = 2;
	private final static int SCAN_CODE = 3;

	private final FXActivity fxActivity;
	private boolean cameraAvailable = true;

	public AndroidWebCamServiceImpl(FXActivity fxActivity){
		this.fxActivity = fxActivity;
	}

	@Override
	public void close() {
		// camera cannot be closed
	}

	@Override
	public void run() {
		// do nothing here
	}

	@Override
	public Object getUiWidgetForLive() {
		// there is no live preview
		return null;
	}

	@Override
	public void init(File savePathFile, IWebCamServiceFactory.IPictureCallback callback) {
		StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
		StrictMode.setVmPolicy(builder.build());

		Uri imageUri = Uri.fromFile(savePathFile);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		PackageManager manager = fxActivity.getPackageManager();
		// Null means no activity can handle the capture intent; then nothing is launched and no
		// callback fires.
		cameraAvailable = (intent.resolveActivity(manager) != null);

		// The camera app writes the photo to savePathFile itself, so onNewPicture carries no data
		// and the caller reads that file.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		if (cameraAvailable) {
			fxActivity.setOnActivityResultHandler(new IntentHandler() {
				@Override
				public void gotActivityResult(int requestCode, int resultCode, Intent intent) {
					// A cancelled capture or any other request code is ignored.
					if (requestCode == TAKE_PICTURE && resultCode == Activity.RESULT_OK) {
						callback.onNewPicture();
					}
				}
			});
			fxActivity.startActivityForResult(intent, TAKE_PICTURE);
		}
	}


	@Override
	public boolean isSwitchAble() {
		// not necessary
		return true;
	}

	@Override
	public boolean isWebCamFound() {
		return cameraAvailable;
	}

	@Override
	public void switchCamera() {
		// not necessary

	}

	@Override
	public IWebCamServiceFactory.EnumOperatingSystem getOperatingSystem() {
		return IWebCamServiceFactory.EnumOperatingSystem.ANDROID;
	}

	@Override
	public void startSearchBarcode(final IWebCamServiceFactory.IBarcodeCallback callback) {

		StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
		// Same policy reset as in init, applied before each scan launch.
		StrictMode.setVmPolicy(builder.build());

		Intent intent = new Intent(fxActivity, BridetraScanActivity.class);

		fxActivity.setOnActivityResultHandler(new IntentHandler() {
			@Override
			public void gotActivityResult(int requestCode, int resultCode, Intent intent) {
				// resultCode is not checked; a result counts only if it carries a non-null
				// scan_result string extra.
				if (requestCode == SCAN_CODE && intent != null && intent.hasExtra("scan_result")) {
					String barcode = intent.getStringExtra("scan_result");
					if (barcode != null) {
						callback.onBarcode(barcode);
					}
				}
			}
		});

		fxActivity.startActivityForResult(intent, SCAN_CODE);
	}

	@Override
	public void stopSearchBarcode() {
		// camera cannot be stopped

	}

	@Override
	public void takeAPhoto(File savePathFile, EnumImageFormat format) {
		// cannot be done programmatically

	}

	@Override
	public boolean isBarcodeApplicationInstalled() {
		boolean result = false;
		PackageManager pckManager = fxActivity.getPackageManager();
		// Flag 0 lists installed applications with no extra data; the loop stops at the first
		// match.
		List<ApplicationInfo> applications = pckManager.getInstalledApplications(0);
		for (ApplicationInfo applicationInfo : applications) {
			// True if any installed package name contains "zxing". This does not check
			// BridetraScanActivity.
			if (applicationInfo.packageName.contains("zxing")) {
				result = true;
				break;
			}
		}
		return result;
	}
}
