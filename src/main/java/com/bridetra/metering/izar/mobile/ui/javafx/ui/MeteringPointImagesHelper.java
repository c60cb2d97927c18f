/*
 * Lets the user attach photos to a metering point, either by importing an existing file or by
 * picking the image id for a new photo and handing it to the caller's listener. When the point has
 * sub-meter keys, both flows first show a modal with a combo box of those keys; otherwise they go
 * on at once with an empty key. Import runs from showPhotoImportDialog through showFileDialog and
 * the chooser callback into copyFile, which writes into the point's image directory. Closing any
 * of these dialogs refreshes the detail images and makes the navigation and crumbs bars visible
 * again.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui;

import com.bridetra.metering.izar.mobile.core.bean.settings.beans.FilesParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.common.UtilityHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.fs.IFsDialogCallback;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.CrumbsBar;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationBar;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.ButtonDesc;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.GenericMessageBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.mobile.ui.javafx.util.MeteringPointImagesDirectoryHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class MeteringPointImagesHelper {
	
	private static final Logger LOG = LoggerFactory.getLogger(MeteringPointImagesHelper.class);
	
	/**
	 * Single shared instance; the class holds no per-call state, so every caller uses this one.
	 */
	public static final MeteringPointImagesHelper INSTANCE = new MeteringPointImagesHelper();
	
	/**
	 * Callback for showTakePhotoDialog: result gets the chosen sub-meter key, or an empty string
	 * when the point has none, and cancel is called when the user dismisses the modal.
	 */
	public static interface ImageIdListener {
		
		public void result(String imageId);
		public void cancel();
	}
	
	/**
	 * Private constructor (instance is created via directly build-in INSTANCE).
	 * <br/>
	 */
	private MeteringPointImagesHelper() {
	}
	
	public void showPhotoImportDialog(MeteringPointBean meteringPointBean) {
		final IMainController mainController = ControllerHelper.INSTANCE.getMainController();
		if (meteringPointBean.isSubMeterKeysAvailable()) {
			final VBox pane = new VBox();
			pane.setPadding(new Insets(20));
			pane.setSpacing(10);
			pane.setAlignment(Pos.CENTER_LEFT);
			
			final IzarComboBox<String> combo = new IzarComboBox<>();
			combo.addItems(meteringPointBean.subMeterKeys());
			combo.selectFirst();
			pane.getChildren().add(combo);
			
			final GenericMessageBox message = new GenericMessageBox(
					false, 
					ButtonDesc.createCancelButton(new EventHandler<ActionEvent>() {
						
						@Override
						public void handle(ActionEvent event) {
							mainController.closeModal();
							mainController.refreshDetailImages();
							showNavBars();
						}
					}),
					ButtonDesc.createOkButton(new EventHandler<ActionEvent>() {
						
						@Override
						public void handle(ActionEvent event) {
							mainController.closeModal();
							// The modal is closed first, then the file chooser opens with the
							// selected key, which feeds into the target file name.
							showFileDialog(meteringPointBean, combo.getSelectedItem(), mainController);
							mainController.refreshDetailImages();
							showNavBars();
						}
					})
			);
			message.setContent(pane);
			
			mainController.showModal(
					I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.PHOTO_ADD_TITLE),
					message.getNode(), 
					false);
		}
		else {
			// Without sub-meter keys an empty key is passed, so the file name is built with no key
			// part from the combo box.
			showFileDialog(meteringPointBean, "", mainController);
			mainController.refreshDetailImages();
			showNavBars();
		}
	}

	private void showFileDialog(MeteringPointBean meteringPointBean, String selectedItem, IMainController mainController) {
		try {
			// The chooser starts in the device import directory context; the callback is also
			// handed a null file, which this code treats as nothing to copy.
			UtilityHelper.INSTANCE.getFsDialogUtil().chooseFile(mainController.getWindow(), "", null, FilesParameter.EnumDirectoryContext.DEVICE_IMPORT, new IFsDialogCallback() {
				@Override
				public void newFileSelect(File file) {
					if (file != null) {
						String targetDir = MeteringPointImagesDirectoryHelper.INSTANCE.getDeviceImagePath(meteringPointBean);
						File destDir = new File(targetDir);
						// Creates the point's image directory and any missing parents so the
						// destination file can be made inside it.
						destDir.mkdirs();
						try {
							// The file name comes from the point and the selected key; the third
							// argument is passed as null.
							String fileName = MeteringPointImagesDirectoryHelper.INSTANCE.getImageFilename(meteringPointBean, selectedItem, null);
							File destination = new File(destDir, fileName);
							copyFile(file, destination);
						} catch (IOException e) {
							// A failed name lookup or copy is only logged, and the user sees no
							// message.
							LOG.error(e.getMessage(), e);
						}
					}
				}
			});
		}
		catch (IOException e) {
			LOG.error("Cannot open native file chooser.", e);
		}
	}

	
	
	/**
	 * Takes no photo itself: it only settles the image id and returns it through the listener.
	 * With no sub-meter keys the listener's result is called straight away, before this method
	 * returns, with an empty string.
	 */
	public void showTakePhotoDialog(MeteringPointBean meteringPointBean, ImageIdListener listener) {
		if (!meteringPointBean.isSubMeterKeysAvailable()) {
			listener.result("");
		}
		else {
			final VBox pane = new VBox();
			pane.setPadding(new Insets(20));
			pane.setSpacing(10);
			pane.setAlignment(Pos.CENTER_LEFT);
			
			final IzarComboBox<String> combo = new IzarComboBox<>();
			combo.addItems(meteringPointBean.subMeterKeys());
			combo.selectFirst();
			pane.getChildren().add(combo);
			
			final GenericMessageBox message = new GenericMessageBox(
					false, 
					
					ButtonDesc.createCancelButton(new EventHandler<ActionEvent>() {
						
						@Override
						public void handle(ActionEvent event) {
							final IMainController mainController = ControllerHelper.INSTANCE.getMainController();
							mainController.closeModal();
							mainController.refreshDetailImages();
							showNavBars();
							
							// The listener is called through UiThreadUtil.runLater rather than
							// inline, after the modal has been closed and the bars shown again.
							UiThreadUtil.INSTANCE.runLater(new Runnable() {
								@Override
								public void run() {
									listener.cancel();										
								}
							});
						}
					}),
					ButtonDesc.createOkButton(new EventHandler<ActionEvent>() {
						
						@Override
						public void handle(ActionEvent event) {
							final IMainController mainController = ControllerHelper.INSTANCE.getMainController();
							mainController.closeModal();
							mainController.refreshDetailImages();
							showNavBars();
							
							UiThreadUtil.INSTANCE.runLater(new Runnable() {
								@Override
								public void run() {
									// The OK path hands over the key selected in the combo box,
									// which selectFirst set to the first key unless the user
									// changed it.
									listener.result(combo.getSelectedItem());										
								}
							});
						}
					})
			);
			message.setContent(pane);
			
			ControllerHelper.INSTANCE.getMainController().showModal(
					I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.PHOTO_ADD_TITLE),
					message.getNode(), 
					false);
		}
	}
	
	/**
	 * Creates the destination when it is missing, then copies the bytes channel to channel. A
	 * failed createFile only logs a warning, because opening the file in "rw" mode below can still
	 * create it.
	 */
	private void copyFile(File sourceFile, File destFile) throws IOException {
		if(!destFile.exists()) {
			if (!ServicesImpl.INSTANCE.getFileUtils().createFile(destFile)) {
				LOG.warn("Cannot create file {}.", destFile.getAbsoluteFile());
			}
		}
		
		try(RandomAccessFile source = new RandomAccessFile(sourceFile, "r");
			RandomAccessFile destination = new RandomAccessFile(destFile, "rw");
			FileChannel sourceChannel = source.getChannel();
			FileChannel destinationChannel = destination.getChannel()) {
		   
		    long count = sourceChannel.size();  
		    // Transfers from position 0 for the whole source length; for example, a 2,000,000-byte
		    // photo asks for all 2,000,000 bytes in one call.
		    sourceChannel.transferTo(0, count, destinationChannel);     
		}
	}
	
	
	/**
	 * Called on every path that closes a dialog here, so both bars are visible again afterwards.
	 */
	private void showNavBars() {
		NavigationBar.INSTANCE.setVisible(true);
		CrumbsBar.INSTANCE.setVisible(true);
	}
}
