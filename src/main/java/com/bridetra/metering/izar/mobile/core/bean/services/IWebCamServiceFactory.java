/*
 * Hands out the camera service and defines the callbacks it reports to. IWebCamService is set up
 * with init, which takes the folder for pictures and the picture callback, and is released with
 * close. Barcode scanning runs between startSearchBarcode and stopSearchBarcode and reports each
 * result to IBarcodeCallback, while IPictureCallback receives either onNewPicture or cancel.
 */
package com.bridetra.metering.izar.mobile.core.bean.services;

import com.bridetra.metering.izar.mobile.core.bean.services.includes.EnumImageFormat;

import java.io.File;

/**
 * Gives the camera service of the operating system.
 */
public interface IWebCamServiceFactory {

	/**
	 * The operating systems with a camera service.
	 */
	enum EnumOperatingSystem {
		WINDOWS,
		ANDROID
	}

	/**
	 * Called when a picture was taken, or when taking it was cancelled.
	 */
	interface IPictureCallback {

		void onNewPicture();

		void cancel();
	}

	/**
	 * Called with the content of a scanned barcode.
	 */
	interface IBarcodeCallback {

		void onBarcode(String barcode);
	}

	/**
	 * The camera service.
	 */
	interface IWebCamService {

		void init(File savePathFile, IPictureCallback callback);

		void close();

		Object getUiWidgetForLive();

		boolean isSwitchAble();

		boolean isWebCamFound();

		void switchCamera();

		EnumOperatingSystem getOperatingSystem();

		void startSearchBarcode(IBarcodeCallback callback);

		/**
		 * @return true if an application that scans barcodes is installed
		 */
		boolean isBarcodeApplicationInstalled();

		void stopSearchBarcode();

		void takeAPhoto(File savePathFile, EnumImageFormat format);
	}

	/**
	 * @return the camera service
	 */
	IWebCamService getInstance();
}
