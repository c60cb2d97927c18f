/*
 * Gives one process-wide holder for the module's service implementations: connection factory, OS
 * helper, primary module management, primary module search and physical connection factory. Each
 * getter locks the single instance and returns the cached implementation if one is set. Otherwise
 * it asks ServiceLoader for the first registered provider and caches it. The override methods let
 * a caller install its own OS helper, management or search implementation. Installed before the
 * first getter call, an override keeps ServiceLoader from being consulted for that service.
 */
package com.bridetra.metering.izar.module.common.api.v1r0;

import com.bridetra.metering.izar.module.common.api.v1r0.hw.IPrimaryModuleMngService;
import com.bridetra.metering.izar.module.common.api.v1r0.hw.IPrimaryModuleSearchService;
import com.bridetra.metering.izar.module.common.api.v1r0.service.IConnectionFactoryService;
import com.bridetra.metering.izar.module.common.api.v1r0.service.IOSHelper;
import com.bridetra.metering.izar.module.common.api.v1r0.service.IPhysicalConnectionFactoryService;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.Iterator;
import java.util.ServiceLoader;

@Keep
public final class PrimaryModuleService {

    /**
     * The only instance, since the private constructor blocks others, so every cached service
     * below is shared across the process.
     */
    public static final PrimaryModuleService INSTANCE = new PrimaryModuleService();

    /**
     * Each field stays null until a getter finds a provider or an override sets it, and all reads
     * and writes happen while holding this instance's lock.
     */
    private IConnectionFactoryService connectionFactoryService;
    private IOSHelper osHelper;
    private IPrimaryModuleMngService primaryModuleMngService;
    private IPrimaryModuleSearchService primaryModuleSearchService;
    private IPhysicalConnectionFactoryService physicalConnectionFactoryService;

    private PrimaryModuleService() {
        // singleton
    }


    /**
     * return default service impl from SPI
     */
    public IConnectionFactoryService getConnectionFactoryService() {
        // Locking on the instance makes the check-then-load step atomic, so two threads calling at
        // once cannot load two different providers.
        synchronized (this) {
            if (this.connectionFactoryService != null) {
                return this.connectionFactoryService;
            }
            ServiceLoader<IConnectionFactoryService> serviceLoader = ServiceLoader.load(IConnectionFactoryService.class);
            // Only the first provider in ServiceLoader's order is kept, because the break stops
            // iteration. With no provider the field stays null, null is returned, and the next
            // call searches again. ServiceLoader.load uses the thread context class loader, so
            // which providers are visible depends on the calling thread.
            for (Iterator<IConnectionFactoryService> it = serviceLoader.iterator(); it.hasNext();) {
                this.connectionFactoryService = it.next();
                break;
            }
            return this.connectionFactoryService;
        }
    }


    public IOSHelper getDefaultOSHelperSPI() {
        synchronized (this) {
            if (this.osHelper != null) {
                return osHelper;
            }
            ServiceLoader<IOSHelper> serviceLoader = ServiceLoader.load(IOSHelper.class);
            for (Iterator<IOSHelper> it = serviceLoader.iterator(); it.hasNext();) {
                this.osHelper = it.next();
                break;
            }
            return this.osHelper;
        }
    }


    public IPrimaryModuleMngService getDefaultPrimaryModuleMngService() {
        synchronized (this) {
            if (this.primaryModuleMngService != null) {
                return this.primaryModuleMngService;
            }
            ServiceLoader<IPrimaryModuleMngService> serviceLoader = ServiceLoader.load(IPrimaryModuleMngService.class);
            for (Iterator<IPrimaryModuleMngService> it = serviceLoader.iterator(); it.hasNext();) {
                this.primaryModuleMngService = it.next();
                break;
            }
            return this.primaryModuleMngService;
        }
    }


    public IPrimaryModuleSearchService getDefaultPrimaryModuleSearchService() {
        synchronized (this) {
            if (this.primaryModuleSearchService != null) {
                return this.primaryModuleSearchService;
            }
            ServiceLoader<IPrimaryModuleSearchService> serviceLoader = ServiceLoader.load(IPrimaryModuleSearchService.class);
            for (Iterator<IPrimaryModuleSearchService> it = serviceLoader.iterator(); it.hasNext();) {
                this.primaryModuleSearchService = it.next();
                break;
            }
            return this.primaryModuleSearchService;
        }
    }


    public IPhysicalConnectionFactoryService getPhysicalConnectionFactoryService() {
        synchronized (this) {
            if (this.physicalConnectionFactoryService != null) {
                return this.physicalConnectionFactoryService;
            }
            ServiceLoader<IPhysicalConnectionFactoryService> serviceLoader = ServiceLoader.load(IPhysicalConnectionFactoryService.class);
            for (Iterator<IPhysicalConnectionFactoryService> it = serviceLoader.iterator(); it.hasNext();) {
                this.physicalConnectionFactoryService = it.next();
                break;
            }
            return this.physicalConnectionFactoryService;
        }
    }


    /**
     * Replaces the cached OS helper, so later getDefaultOSHelperSPI calls return it. Passing null
     * clears the cache, and the next getter call loads from ServiceLoader again.
     */
    public void overrideOsHelperServiceImpl(IOSHelper osHelperParam) {
        synchronized (this) {
            this.osHelper = osHelperParam;
        }
    }


    public void overridePrimaryModuleMngServiceImpl(IPrimaryModuleMngService primaryModuleMngSrv) {
        synchronized (this) {
            this.primaryModuleMngService = primaryModuleMngSrv;
        }
    }


    public void overridePrimaryModuleSearchServiceImpl(IPrimaryModuleSearchService primaryModuleSearchSrv) {
        synchronized (this) {
            this.primaryModuleSearchService = primaryModuleSearchSrv;
        }
    }
}
