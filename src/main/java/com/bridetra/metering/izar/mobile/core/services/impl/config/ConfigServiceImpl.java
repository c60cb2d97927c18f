/*
 * Stores, reads and deletes device configuration shortcuts through a DAO, and keeps two
 * registries: one for shortcut modification listeners and one for export connectors. Each database
 * method opens its own connection from the database manager and runs the DAO calls on it. It turns
 * any SQLException into a PersistencyException, then commits and closes the connection in finally,
 * so every call is its own transaction. Writes notify the registered listeners after the DAO call
 * but before that commit. List reads pass through a license filter that drops data concentrator
 * shortcuts when the matching feature is off.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.config;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.EnumPersistencyErr;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.config.DeviceConfigShortcut;
import com.bridetra.metering.izar.mobile.core.bean.config.EnumServiceConfigType;
import com.bridetra.metering.izar.mobile.core.bean.config.EnumShortcutAction;
import com.bridetra.metering.izar.mobile.core.bean.services.IConfigService;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataExportConnector;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.persistence.common.dbconn.DatabaseManager;
import com.bridetra.metering.izar.mobile.core.persistence.config.DeviceConfigShortcutDao;
import com.bridetra.metering.izar.mobile.core.services.impl.tour.FileExport;

import izar.apache.commons.dbutils.DbUtils;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Service implementation allowing to save, delete, list and retrieve device configuration shortcuts.
 */
public final class ConfigServiceImpl implements IConfigService {

	private final static Logger LOG = LoggerFactory.getLogger(ConfigServiceImpl.class);

	/**
	 * Single shared instance; the private constructor keeps it the only one, so the listener and
	 * connector sets below are shared by every user of the service.
	 */
	public final static ConfigServiceImpl INSTANCE = new ConfigServiceImpl();

	/**
	 * Listeners told of new, modified and deleted shortcuts; the HashSet keeps each listener once,
	 * and notification order is not registration order.
	 */
	private final Set<IShortcutModificationListener> listeners = new HashSet<IShortcutModificationListener>();
	/**
	 * Connectors added through registration; the file export connector is not stored here but
	 * appended on every listing.
	 */
	private final Set<IDataExportConnector> xppExportConnectors = new HashSet<IDataExportConnector>();

	// ctor
	private ConfigServiceImpl() {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<DeviceConfigShortcut> getAllShortcuts() throws PersistencyException {
		Connection conn = null;
		try {
			conn = DatabaseManager.INSTANCE.getConnection();
			List<DeviceConfigShortcut> allShortCuts = DeviceConfigShortcutDao.INSTANCE.findAll(conn);
			return filterNotAllowedLicenses(allShortCuts);
		} catch (SQLException ex) {
			// Every SQL failure, whether in getting the connection or in the query, is reported
			// with the same DB_NOT_INITIALIZE code.
			throw new PersistencyException(ex, EnumPersistencyErr.DB_NOT_INITIALIZE);
		} finally {
			// Runs on success and on failure, committing even read-only work and ignoring errors
			// while closing.
			DbUtils.commitAndCloseQuietly(conn);
		}
	}

	/**
	 * Filters shortcut entries for which the actual user has no license
	 * 
	 * @param shortCuts
	 * @return filtered shortcuts
	 */
	private List<DeviceConfigShortcut> filterNotAllowedLicenses(List<DeviceConfigShortcut> shortCuts) {
		// Builds a new list and leaves the DAO result untouched. Data concentrator and remote data
		// concentrator shortcuts are kept only while the MOBILE_SET_RDC feature is enabled, and
		// every other type passes. Example: [DATA_CONCENTRATOR, X, DATA_CONCENTRATOR_REMOTE]
		// without the feature gives [X].
		List<DeviceConfigShortcut> filterShortCuts = new ArrayList<DeviceConfigShortcut>();
		for (DeviceConfigShortcut shortCut : shortCuts) {
			if (shortCut.getType() == EnumServiceConfigType.DATA_CONCENTRATOR ||
					shortCut.getType() == EnumServiceConfigType.DATA_CONCENTRATOR_REMOTE) {
				// The license is queried again for each concentrator shortcut, not once per call.
				if (ServicesImpl.INSTANCE.getLicenseHelperService().isFeatureEnabled(Feature.MOBILE_SET_RDC)) {
					// we only add rdc configuration if the user has a license for it
					filterShortCuts.add(shortCut);
				}
			} else {
				filterShortCuts.add(shortCut);
			}
		}
		return filterShortCuts;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<DeviceConfigShortcut> getAllFavoriteShortcuts() throws PersistencyException {
		Connection conn = null;
		try {
			conn = DatabaseManager.INSTANCE.getConnection();
			// Same connection handling and license filter as getAllShortcuts; only the DAO query
			// differs.
			List<DeviceConfigShortcut> allShortCuts = DeviceConfigShortcutDao.INSTANCE.findAllFav(conn);
			return filterNotAllowedLicenses(allShortCuts);
		} catch (SQLException ex) {
			throw new PersistencyException(ex, EnumPersistencyErr.DB_NOT_INITIALIZE);
		} finally {
			DbUtils.commitAndCloseQuietly(conn);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public DeviceConfigShortcut getShortcutById(final long shortcutId) throws PersistencyException {
		Connection conn = null;
		try {
			conn = DatabaseManager.INSTANCE.getConnection();
			// No license filter here, so a concentrator shortcut is returned by id even when the
			// feature is off.
			return DeviceConfigShortcutDao.INSTANCE.findByPrimaryKey(conn, shortcutId);
		} catch (SQLException ex) {
			throw new PersistencyException(ex, EnumPersistencyErr.DB_NOT_INITIALIZE);
		} finally {
			DbUtils.commitAndCloseQuietly(conn);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void deleteShortcut(final long shortcutId) throws PersistencyException {
		Connection conn = null;
		try {
			conn = DatabaseManager.INSTANCE.getConnection();
			DeviceConfigShortcutDao.INSTANCE.delete(conn, shortcutId);

			// Listeners run after the DAO delete but before the commit in finally. A listener that
			// throws is logged and skipped, so the others still run and the delete is still
			// committed.
			for (IShortcutModificationListener listener : listeners) {
				try {
					listener.onShortcutDeleted(shortcutId);
				} catch (Exception exc) {
					LOG.error(exc.getMessage(), exc);
				}
			}
		} catch (SQLException ex) {
			throw new PersistencyException(ex, EnumPersistencyErr.DB_NOT_INITIALIZE);
		} finally {
			DbUtils.commitAndCloseQuietly(conn);
		}
	}

	@Override
	public void addShortcutModificationListener(final IShortcutModificationListener listener) {
		if (listener != null) {
			listeners.add(listener);
		}
	}

	@Override
	public void removeShortcutModificationListener(final IShortcutModificationListener listener) {
		if (listener != null) {
			listeners.remove(listener);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void saveShortcut(final DeviceConfigShortcut shortcut) throws PersistencyException {
		// A null shortcut is ignored, with no error and no notification.
		if (shortcut != null) {
			Connection conn = null;
			try {
				conn = DatabaseManager.INSTANCE.getConnection();
				// new action entry !
				if (shortcut.getId() <= 0) {
					// An id of zero or below marks a shortcut not yet stored. Both branches call
					// the same DAO save, so the id only decides whether onNewShortcut or
					// onShortcutModified fires.
					DeviceConfigShortcutDao.INSTANCE.save(conn, shortcut);
					// notify listeners
					for (IShortcutModificationListener listener : listeners) {
						try {
							listener.onNewShortcut(shortcut);
						} catch (Exception exc) {
							LOG.error(exc.getMessage(), exc);
						}
					}
				} else { // update existing action entry !
					DeviceConfigShortcutDao.INSTANCE.save(conn, shortcut);
					// notify listeners
					for (IShortcutModificationListener listener : listeners) {
						try {
							listener.onShortcutModified(shortcut);
						} catch (Exception exc) {
							LOG.error(exc.getMessage(), exc);
						}
					}
				}
			} catch (SQLException ex) {
				throw new PersistencyException(ex, EnumPersistencyErr.DB_NOT_INITIALIZE);
			} finally {
				DbUtils.commitAndCloseQuietly(conn);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setShortcutFav(final long shortcutId, final List<EnumShortcutAction> actions)
			throws PersistencyException {
		Connection conn = null;
		try {
			conn = DatabaseManager.INSTANCE.getConnection();
			DeviceConfigShortcut shortcut = DeviceConfigShortcutDao.INSTANCE.findByPrimaryKey(conn, shortcutId);
			if (shortcut != null) {
				// Favorites are replaced, not merged, so the given list becomes the full set of
				// favorite actions. An unknown id changes nothing and notifies no one.
				shortcut.getFavoriteActions().clear();
				shortcut.getFavoriteActions().addAll(actions);
				DeviceConfigShortcutDao.INSTANCE.save(conn, shortcut);
				// notify listeners
				for (IShortcutModificationListener listener : listeners) {
					try {
						listener.onShortcutModified(shortcut);
					} catch (Exception exc) {
						LOG.error(exc.getMessage(), exc);
					}
				}
			}
		} catch (SQLException ex) {
			throw new PersistencyException(ex, EnumPersistencyErr.DB_NOT_INITIALIZE);
		} finally {
			DbUtils.commitAndCloseQuietly(conn);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<IDataExportConnector> listXppExportService() {
		// Copies the registered set and appends the file export connector last. Registered
		// connectors come in HashSet order, and the caller gets an unmodifiable list, so the
		// registry cannot be changed through it.
		final List<IDataExportConnector> result = new ArrayList<IDataExportConnector>(xppExportConnectors);
		// from beginning integrates XPP connector
		result.add(FileExport.INSTANCE);
		return Collections.unmodifiableList(result);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void registerXppExportService(IDataExportConnector connector) {
		if (connector != null) {
			// A null connector is ignored, and registering an equal connector twice keeps one
			// entry.
			xppExportConnectors.add(connector);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void unregisterXppExportService(IDataExportConnector connector) {
		if (connector != null) {
			xppExportConnectors.remove(connector);
		}
	}
}
