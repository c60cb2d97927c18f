/*
 * Keeps device data items as one file each in a folder chosen by the subclass, and mirrors them in
 * two in-memory maps. initialize sets the configuration and folder, clears both maps, loads every
 * matching file, marks the storage initialized and then calls the subclass cleanUp.
 * storeDeviceDataItem and deleteDeviceDataItem change files and maps together. dumpDeviceDataItem
 * and loadDeviceDataItemFromStream work only on streams and never touch the maps.
 */
package com.bridetra.metering.izar.module.internal.device.profile.impl;

import com.bridetra.metering.izar.device.module.framework.factory.DeviceDataEncryptingResourceFactoryImpl;
import com.bridetra.metering.izar.device.module.framework.factory.DeviceDataUnencryptedResourceFactoryImpl;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.DeviceProfileManagementParam;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.EnumProfileErrorMessage;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.ProfileStorageException;
import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api.IDeviceDataItem;
import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.impl.ProfileModel_2_0_0PackageImpl;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base of the file storages of device data (profiles, snapshots, log data). Each storage keeps its files in
 * its own folder below the storage path of the configuration. Items are stored as XMI resources, encrypted
 * when encryption is used, and kept in two maps: per device module, and item to resource.
 */
public abstract class AbstractDeviceDataFileStorageService {

    private static final Logger LOG = LoggerFactory.getLogger(AbstractDeviceDataFileStorageService.class);

    /** Stored items are always encrypted; the plain form is only read from files of older versions. */
    private static final boolean USE_ENCRYPTION = true;

    /** Prefix the storages put before absolute file paths. */
    private static final String FILE_PREFIX = "file:/";

    /** Name of the in-memory resource used to serialize single items. */
    private static final String STREAM_RESOURCE_NAME = "stream";

    /**
     * Each per-module list is an ArrayList made on the first registration for that module. An item
     * whose module name does not resolve is kept only in the resource map.
     */
    private final Map<EnumDeviceModule, List<IDeviceDataItem>> deviceToDeviceDataItemMap = new ConcurrentHashMap<>();

    /**
     * Keyed by the item object. The resource is the one its file was read from or last saved to,
     * and it is what deleteDeviceDataItem deletes.
     */
    private final Map<IDeviceDataItem, Resource> deviceDataItemToResourceMap = new ConcurrentHashMap<>();

    private DeviceProfileManagementParam currentConfig;

    /**
     * Absolute folder path; initialize sets it even when the folder could not be created.
     */
    private String fileRoot;

    private volatile boolean initialized;

    /**
     * @return name of the folder of this storage below the storage path
     */
    protected abstract String getDefaultRootFolder();

    /**
     * @return file ending of the stored items
     */
    protected abstract String getDefaultFileEnding();

    /**
     * @return class of the stored items, or null if the storage keeps no model items
     */
    protected abstract org.eclipse.emf.ecore.EClass getObjectClass();

    /**
     * Deletes the items the configuration no longer keeps.
     *
     * @return number of deleted items
     */
    protected abstract int cleanUp();

    /**
     * Sets the configuration, creates the folder, loads the stored items and cleans up.
     *
     * @param param configuration
     */
    public void initialize(final DeviceProfileManagementParam param) {
        this.currentConfig = param;
        // The folder is the subclass folder name below the configured storage path: a storage path
        // of /var/data and a folder name of profiles give /var/data/profiles.
        final File root = new File(param.getStoragePath(), getDefaultRootFolder());
        // A failed mkdirs is only logged. Initialization goes on, and loadAll then finds no files
        // to list.
        if (!root.isDirectory() && !root.mkdirs()) {
            LOG.error("Cannot create storage folder {}", root.getAbsolutePath());
        }
        this.fileRoot = root.getAbsolutePath();
        // Both maps are cleared so that calling initialize again reloads the items instead of
        // adding them twice.
        this.deviceToDeviceDataItemMap.clear();
        this.deviceDataItemToResourceMap.clear();
        if (getObjectClass() != null) {
            loadAll(root);
        }
        // Set before cleanUp, so cleanUp already sees an initialized storage with its items
        // loaded.
        this.initialized = true;
        final int deleted = cleanUp();
        if (deleted > 0) {
            LOG.info("Deleted {} items from {}", deleted, this.fileRoot);
        }
    }

    private void loadAll(final File root) {
        // Only names ending in a dot plus the file ending match: with ending abc, p1.abc matches,
        // while p1.abc.bak and p1abc do not. listFiles returns null when the folder is missing or
        // unreadable.
        final File[] files = root.listFiles((dir, name) -> name.endsWith('.' + getDefaultFileEnding()));
        if (files == null) {
            return;
        }
        final ResourceSet resourceSet = createResourceSet(isUseEncryption(), getDefaultFileEnding());
        for (final File file : files) {
            try {
                // Loads the file. A RuntimeException from one bad file is logged below, and the
                // loop goes on with the next file.
                final Resource resource = resourceSet.getResource(URI.createFileURI(file.getAbsolutePath()), true);
                for (final EObject object : resource.getContents()) {
                    // Only objects of exactly the storage's class are registered; objects of any
                    // other class, subclasses included, stay in the resource unregistered.
                    if (object.eClass().equals(getObjectClass())) {
                        register((IDeviceDataItem) object, resource);
                    }
                }
            } catch (final RuntimeException e) {
                LOG.error("Cannot load device data file {}", file.getAbsolutePath(), e);
            }
        }
    }

    private void register(final IDeviceDataItem item, final Resource resource) {
        // The resource is recorded first, so the item stays deletable even when its module name is
        // unknown.
        this.deviceDataItemToResourceMap.put(item, resource);
        try {
            // valueOf throws IllegalArgumentException for an unknown name and NullPointerException
            // for a null one; both are caught and only logged.
            final EnumDeviceModule module = EnumDeviceModule.valueOf(item.getEnumDeviceModule());
            this.deviceToDeviceDataItemMap.computeIfAbsent(module, key -> new ArrayList<>()).add(item);
        } catch (final IllegalArgumentException | NullPointerException e) {
            LOG.error("No device module {} for device data item", item.getEnumDeviceModule());
        }
    }

    private void unregister(final IDeviceDataItem item) {
        this.deviceDataItemToResourceMap.remove(item);
        // Searches every module list rather than looking up the item's module, so it works even
        // when that name never resolved. remove drops only the first equal entry of each list.
        for (final List<IDeviceDataItem> items : this.deviceToDeviceDataItemMap.values()) {
            items.remove(item);
        }
    }

    public boolean isInitialized() {
        return this.initialized;
    }

    /**
     * @return absolute path of the folder of this storage
     */
    public String getFileRoot() {
        return this.fileRoot;
    }

    public DeviceProfileManagementParam getCurrentConfig() {
        return this.currentConfig;
    }

    public boolean isUseEncryption() {
        return USE_ENCRYPTION;
    }

    /**
     * @return the stored items per device module (the live map)
     */
    public Map<EnumDeviceModule, List<IDeviceDataItem>> getDeviceToDeviceDataItemMap() {
        return this.deviceToDeviceDataItemMap;
    }

    /**
     * @return the stored items with their resources (the live map)
     */
    public Map<IDeviceDataItem, Resource> getDeviceDataItemToResourceMap() {
        return this.deviceDataItemToResourceMap;
    }

    /**
     * @param encrypted  whether the resources are encrypted
     * @param fileEnding file ending the resource factory is registered for
     * @return a resource set for the items of this storage
     */
    protected ResourceSet createResourceSet(final boolean encrypted, final String fileEnding) {
        // Touching the package instance makes EMF initialize and register the profile model
        // package before any resource is parsed.
        ProfileModel_2_0_0PackageImpl.eINSTANCE.eClass();
        final ResourceSet resourceSet = new ResourceSetImpl();
        final Resource.Factory factory = encrypted ? new DeviceDataEncryptingResourceFactoryImpl()
            : new DeviceDataUnencryptedResourceFactoryImpl();
        // The same factory is registered for the file ending and for the default extension, so
        // every URI in this set, whatever its ending, is read and written by it.
        resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put(fileEnding, factory);
        resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put(Resource.Factory.Registry.DEFAULT_EXTENSION, factory);
        return resourceSet;
    }

    /**
     * @return a resource set that reads files of older versions, which were stored unencrypted
     */
    protected ResourceSet createResourceSetOld() {
        return createResourceSet(false, getDefaultFileEnding());
    }

    /**
     * Stores an item as a file.
     *
     * @param item   the item
     * @param path   file URI of the file, without file ending
     * @param export true to write an export copy that is not added to the storage
     * @throws ProfileStorageException if the file cannot be written
     */
    protected void storeDeviceDataItem(final IDeviceDataItem item, final String path, final boolean export)
        throws ProfileStorageException {
        // Adds the ending only when it is missing: with ending abc, /data/p1 becomes /data/p1.abc,
        // and /data/p1.abc stays as is.
        final String fileName = path.endsWith('.' + getDefaultFileEnding()) ? path : path + '.' + getDefaultFileEnding();
        final ResourceSet resourceSet = createResourceSet(isUseEncryption(), getDefaultFileEnding());
        final Resource resource = resourceSet.createResource(toFileUri(fileName));
        // An export writes a copy, because adding the item itself to the new resource would take
        // it out of the resource it belongs to.
        final IDeviceDataItem toStore = export ? EcoreUtil.copy(item) : item;
        if (!export) {
            // For a normal store, the item leaves its old resource first; the old file itself is
            // not touched here.
            final Resource old = this.deviceDataItemToResourceMap.get(item);
            if (old != null) {
                old.getContents().remove(item);
            }
        }
        resource.getContents().add(toStore);
        try {
            // If saving fails, the exception leaves before the maps change, so they still point at
            // the old resource.
            resource.save(null);
        } catch (final IOException e) {
            throw new ProfileStorageException(EnumProfileErrorMessage.STORE_FAILED, e);
        }
        if (!export) {
            // Unregistering and then registering moves the item to the new resource without
            // leaving a second entry in its module list.
            unregister(item);
            register(item, resource);
        }
    }

    /**
     * @param path a path, optionally after the prefix "file:/" that the storages put before absolute paths
     * @return file URI of the path
     */
    private static URI toFileUri(final String path) {
        // Strips the prefix together with its slash, then makes the path absolute, resolving a
        // relative one against the working directory. For example, file:/C:/data/p1.abc becomes
        // C:/data/p1.abc.
        final String filePath = path.startsWith(FILE_PREFIX) ? path.substring(FILE_PREFIX.length()) : path;
        return URI.createFileURI(new File(filePath).getAbsolutePath());
    }

    /**
     * Deletes the file of an item and removes it from the storage.
     *
     * @param item the item
     * @throws ProfileStorageException if the file cannot be deleted
     */
    protected void deleteDeviceDataItem(final IDeviceDataItem item) throws ProfileStorageException {
        final Resource resource = this.deviceDataItemToResourceMap.get(item);
        if (resource != null) {
            try {
                // Deletes the file behind the resource. If no resource is known, only the maps are
                // updated.
                resource.delete(null);
            } catch (final IOException e) {
                throw new ProfileStorageException(EnumProfileErrorMessage.DELETE_FAILED, e);
            }
        }
        unregister(item);
    }

    /**
     * Writes an item as plain XMI.
     *
     * @param item   the item
     * @param stream target
     */
    protected void dumpDeviceDataItem(final IDeviceDataItem item, final OutputStream stream) {
        // Always plain, whatever the storage's encryption setting. The URI only names the
        // in-memory resource, so that the factory is found by its ending.
        final Resource resource = createResourceSet(false, getDefaultFileEnding())
            .createResource(URI.createURI(STREAM_RESOURCE_NAME + '.' + getDefaultFileEnding()));
        resource.getContents().add(EcoreUtil.copy(item));
        try {
            resource.save(stream, null);
        } catch (final IOException e) {
            // Write failures are logged and not rethrown.
            LOG.error("Cannot write device data item", e);
        }
    }

    /**
     * Reads an item.
     *
     * @param stream    source
     * @param encrypted whether the stream is encrypted
     * @return the item, or null if the stream holds none
     */
    protected IDeviceDataItem loadDeviceDataItemFromStream(final InputStream stream, final boolean encrypted) {
        // The encrypted flag chooses the factory that reads the stream, so it has to match how the
        // stream was written.
        final Resource resource = createResourceSet(encrypted, getDefaultFileEnding())
            .createResource(URI.createURI(STREAM_RESOURCE_NAME + '.' + getDefaultFileEnding()));
        try {
            resource.load(stream, null);
        } catch (final IOException e) {
            LOG.error("Cannot read device data item", e);
            return null;
        }
        // Returns the first data item found and ignores anything else in the stream; null comes
        // back when the stream holds no data item.
        for (final EObject object : resource.getContents()) {
            if (object instanceof IDeviceDataItem) {
                return (IDeviceDataItem) object;
            }
        }
        return null;
    }
}
