package com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service;

import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 
 * 
 * Service providing pop up functionality for device configuration.
 * 
 *
 **/
public interface IDeviceConfigurationPopUpService {

    /**
     * 
     * 
     * Calling this method shall display a pop-up to the user allowing him/her to choose a file.
     * 
     * <br/>
     * <br/>
     * Use add a file filter using {@link FileNameExtensionFilter} in the {@link javax.swing.JFileChooser
     * JFileChooser} if you need extensions filtering.
     * 
     * @param title
     * @param initialDirPath
     *            Initial directory path to display
     * @param initialFileName
     *            Initial file name to display
     * @param extensions
     *            Extensions of files to display
     * 
     * @return The file or null in case of cancel or return other value than JFileChooser.APPROVE_OPTION
     * @throws IOException
     *             In case of any problem
     */
    File showFileSelectionDialog(String title, String initialDirPath, String initialFileName, String... extensions)
            throws IOException;

    /**
     * 
     * 
     * Calling this method shall display a pop-up to the user allowing him/her to choose a file or
     * a directory.
     * 
     * @param title
     *            The title of the directory selection dialog
     * 
     * @return The directory or null in case of cancel
     * @throws IOException
     *             In case of any problem
     */
    File showDirectorySelectionDialog(String title) throws IOException;

    /**
     * 
     * 
     * Calling this method shall display a pop-up to the user allowing him/her to select an action
     * according to the description in the popUp.
     * 
     * @param description
     *            A complete description of action that will occur if confirmed by the user.
     * @param title
     *            The title of the pop up.
     * @param parameters
     * @param device
     * 
     * @return True if pop up response is yes, false otherwise.
     */
    boolean showUserInputPopUp(String title, String description, List<IParameter> parameters, IDeviceHandle device);

    /**
     * 
     * 
     * Calling this method shall display a pop-up to the user allowing him/her to select an action
     * according to the description in the popUp.
     * 
     * @param description
     *            A complete description of action that will occur if confirmed by the user.
     * 
     * @return True if pop up response is yes, false otherwise.
     */
    boolean showUserConfirmationPopUp(String description);

    /**
     * 
     * 
     * Calling this method shall display a pop-up to the user to inform him/her about an information.
     * The method is called synchronously.
     * 
     * @param information
     * 
     */
    void showInformationPopUp(String information);

    /**
     * 
     * 
     * Calling this method shall display a toast message to the user.
     * 
     * @param message
     * 
     */
    void showToastMessage(String message);

}
