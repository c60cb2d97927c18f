package com.bridetra.metering.izar.mobile.core.bean.services;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.config.DeviceConfigShortcut;
import com.bridetra.metering.izar.mobile.core.bean.config.EnumShortcutAction;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataExportConnector;

import java.util.Collection;
import java.util.List;

/**
 * Service for app's configuration.
 *
 */
public interface IConfigService {

    /**
     * Listener for shortcut changes. saveShortcut and deleteShortcut call it, as their own
     * descriptions state. onNewShortcut covers a first save, onShortcutModified covers a later
     * save, and onShortcutDeleted receives only the id, because the shortcut itself is gone.
     * Register it with addShortcutModificationListener, and remove it with
     * removeShortcutModificationListener once the screen showing the shortcut goes away.
     */
    public interface IShortcutModificationListener {

    	/**
    	 * GUI needs to update the shortcut.
    	 */
        void onShortcutModified(DeviceConfigShortcut newShortcut);

        /**
         * GUI should delete all displayed icons for this shortcut (if any).
         */
        void onShortcutDeleted(long shortcutId);

        /**
         * A new shortcut was stored. Check if GUI needs to update...
         */
        void onNewShortcut(DeviceConfigShortcut newShortcut);

    }

    /**
     * Registers a shortcut modification listener, which is called every time a shortcut will change/was changed.
     */
    public void addShortcutModificationListener(IShortcutModificationListener listener);

    /**
     * Removes an already registered {@link IShortcutModificationListener}.
     */
    public void removeShortcutModificationListener(IShortcutModificationListener listener);

    /**
     * Saves the state of the shortcut and calls registered {@link IShortcutModificationListener}s.
     */
    public void saveShortcut(DeviceConfigShortcut shortcut) throws PersistencyException;

    /**
     * Deletes a stored shortcut and calls registered {@link IShortcutModificationListener}s.
     *
     * @param id id of the shortcut
     */
    public void deleteShortcut(long id) throws PersistencyException;

    /**
     * Lists all shortcuts
     */
    public List<DeviceConfigShortcut> getAllShortcuts() throws PersistencyException;


    /**
     * Lists all favorite shortcuts
     */
    public List<DeviceConfigShortcut> getAllFavoriteShortcuts() throws PersistencyException;

    /**
     * Returns the shortcut with the given id.
     */
    public DeviceConfigShortcut getShortcutById(long shortcutId) throws PersistencyException;
  
    /**
     * Sets the favorite actions of the shortcut with the given id.
     *
     */
    public void setShortcutFav(long id, List<EnumShortcutAction> action) throws PersistencyException;

    /**
     * Registers a DataExport service for listing in GUI
     *
     */
    public void registerXppExportService(IDataExportConnector service);

    /**
     * Unregisters a DataExport service for listing in GUI
     *
     */
    public void unregisterXppExportService(IDataExportConnector service);
    
    /**
     * List all registered DataExport services.
     *
     */
    public Collection<IDataExportConnector> listXppExportService();
    
}
