package com.bridetra.metering.izar.mobile.ui.javafx.bean;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.config.DeviceConfigShortcut;
import com.bridetra.metering.izar.mobile.core.bean.services.ITourService;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.collections.ObservableList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Caches the by-default raw data model objects to prevent multiple entities to manipulate a single data model object at
 * the same time on one hand and to give clients as fast as possible access to the data model on the other hand. In
 * order to only deal with creating beans from raw objects, there is no convenience method that would create a whole
 * {@link TourBean} or {@link DeviceConfigShortcutBean} including contained {@link MeteringPointBean}s in one call.
 * 
 */
public final class BeanFactory {
  
  private static final Logger LOG = LoggerFactory.getLogger(BeanFactory.class);
  
  /** the instance */
  public static final BeanFactory INSTANCE = new BeanFactory();
  
  /**
   * Metering point beans are held in two maps. pointCacheById only holds ids > 0, and
   * pointCacheByUid holds every point under its current unique key. One bean can be the value in
   * both maps.
   */
  private final Map<Long, DeviceConfigShortcutBean> shortcutCache = new HashMap<>();
  private final Map<String, MeteringPointBean> pointCacheByUid = new HashMap<>();
  private final Map<Long, MeteringPointBean> pointCacheById = new HashMap<>();
  private final Map<Long, TourBean> tourCache = new HashMap<>();
  
  private BeanFactory() {
  }
  
  /**
   * Beans handed out earlier remain with their holders, but later create calls build new instances
   * for the same ids.
   */
  public void reset() {
    tourCache.clear();
    shortcutCache.clear();
    pointCacheByUid.clear();
    pointCacheById.clear();
  }
  
  public void refreshCachePoint() {
    // Only beans with an id > 0 are in this map, so points cached only by unique key are not
    // refreshed.
    for (Map.Entry<Long, MeteringPointBean> entry : pointCacheById.entrySet()) {
      MeteringPointBean meteringPoint = entry.getValue();
      meteringPoint.setAll(meteringPoint.getMeteringPoint(), meteringPoint.getTourName().get());
    }
  }

  
  /**
   * Create a cached {@link TourBean} from a given {@link Tour}.
   * 
   * @param tour
   *          The {@link Tour} to cache.
   * @return The cached {@link TourBean} that contains all information from tour. An update of an already cached
   *         {@link TourBean} will only be done if it is dirty and the counter of the {@link Tour#getMeteringPoint()}
   *         list equals to the value of {@link Tour#getMeteringPointCounter()}.
   * @throws BeanFactoryCachingException
   *           if tour was null or its id was not set.
   */
  public TourBean createTourBean(Tour tour) throws BeanFactoryCachingException {
    if (tour == null) {
      throw new BeanFactoryCachingException("The raw tour to cache was null", null);
    }
    
    // An id of 0 means "not set" and is rejected, so that unsaved tours never share one cache key.
    if (tour.getId() == 0l) {
      throw new BeanFactoryCachingException("The id of the raw tour to cache was not set.", null);
    }
    
    TourBean result;
    TourBean cacheTour;

    synchronized (tourCache) {
      cacheTour = tourCache.get(tour.getId());
    }
      
    if (cacheTour == null) {
      // The new bean is put into the cache before setAll fills it.
      result = new TourBean();
      synchronized (tourCache) {
        tourCache.put(tour.getId(), result);
      }
      result.setAll(tour);
    } else {
      result = cacheTour;
      
      // A cached bean is refilled only when it is dirty and the point list is complete. For
      // example, a counter of 5 with 3 loaded points leaves the cached state unchanged.
      if (cacheTour.getDirty().get() && tour.getMeteringPointCounter() == tour.getMeteringPoint().size()) {
        cacheTour.setAll(tour);
      }
    }

    return result;
  }
  
  /**
   * @param tourId
   *          The ID of the {@link TourBean} to retrieve.
   * @return The {@link TourBean} specified by the given {@link Tour#getId()} from the cache or null if a tour with the
   *         given id does not exist.
   */
  public TourBean getTourBean(long tourId) {
    // Returns null for an unknown id. This read is not synchronized.
    return tourCache.get(tourId);
  }
  
  /**
   * @param tours
   *          A set of type {@link Tour} to cache.
   * @return The cached {@link TourBean}s for the given {@link Tour}s.
   * @throws BeanFactoryCachingException
   *           if one entry was null.
   */
  public List<TourBean> createTourBeans(List<Tour> tours) throws BeanFactoryCachingException {
    List<TourBean> result = new ArrayList<>();
    
    // A null or unset-id tour throws and the partial list is lost. Beans created before it stay
    // cached.
    for (Tour tour : tours) {
      result.add(createTourBean(tour));
    }
    
    return result;
  }
  
  /**
   * Destroy the tour behind the bean by clearing all containing metering points and cached values.
   * 
   * @param tourId
   *          The ID of the {@link TourBean} to delete.
   */
  public void destroyTour(long tourId) {
    TourBean tourBean = getTourBean(tourId);
    
    if (tourBean != null) {
      if (!tourBean.isEmpty()) {
        ObservableList<MeteringPointBean> meteringPoints = tourBean.getMeteringPoints();
        for (MeteringPointBean mp : meteringPoints) {
          mp.destroy();
        }
        
        // Removes every cache entry whose value is one of this tour's beans, whatever key it is
        // stored under.
        pointCacheByUid.values().removeAll(meteringPoints);
        pointCacheById.values().removeAll(meteringPoints);
        
        tourBean.clearTour();
        // getTour() is read before setTour(null) below, so the raw tour's point list can still be
        // cleared.
        tourBean.getTour().getMeteringPoint().clear();
        tourBean.setTour(null);
      }

      // The tour leaves the cache even when it had no points.
      tourCache.remove(tourId);
      LOG.info("Deleted tour {} (id={}).", tourBean.getTourName().get(), tourBean.getIndex().get());
    }
  }

  /**
   * Clears the tour by remove all containing metering points and cached values. Keep the tour information.
   * 
   * @param tourId
   *          The ID of the {@link TourBean} to clear.
   */
  public void clearTour(long tourId) {
    // Unlike destroyTour, the point beans are not destroyed and the tour stays cached. Only their
    // history and additional info are reset, and they are dropped from both point maps by key.
    TourBean tourBean = getTourBean(tourId);
    if (tourBean != null && !tourBean.isEmpty()) {
      // First remove the beans from the maps, then clear the tour.

      List<String> mpUidKeys = new ArrayList<>();
      List<Long> mpIdKeys = new ArrayList<>();
      for (MeteringPointBean bean : tourBean.getMeteringPoints()) {
        mpUidKeys.add(bean.getUniqueKey());
        mpIdKeys.add(bean.getIndex().get());
        bean.getAllHistoricValues().clear();
        bean.getMeterAdditionalInfo().set("");
      }

      this.pointCacheByUid.keySet().removeAll(mpUidKeys);
      this.pointCacheById.keySet().removeAll(mpIdKeys);
      
      tourBean.clearTour();
      LOG.info("Cleared tour {} (id={}).", tourBean.getTourName().get(), tourBean.getIndex().get());
    }
  }
  
  /**
   * @return A new {@link List} of all favorite tours from cache as copy.
   */
  public List<TourBean> getAllFavoriteTours() {
    // The list is new, but the beans in it are the cached instances.
    List<TourBean> favouriteTours = new ArrayList<>();
    
    for (Map.Entry<Long, TourBean> entry : tourCache.entrySet()) {
      TourBean mocTourBean = entry.getValue();
      
      if (mocTourBean.getFavorite().get()) {
        favouriteTours.add(mocTourBean);
      }
    }
    
    return favouriteTours;
  }
  
  /**
   * @return A new {@link List} of all {@link TourBean}s that are cached at the moment.
   */
  public List<TourBean> getAllTours() {
    return new ArrayList<>(tourCache.values());
  }
  

  /**
   * Create a {@link DeviceConfigShortcutBean} for the given {@link DeviceConfigShortcut}.
   * 
   * @param deviceConfigShortcut
   *          the {@link DeviceConfigShortcut} used to create the {@link DeviceConfigShortcutBean}, if there already is a
   *          {@link DeviceConfigShortcutBean} for the {@link DeviceConfigShortcut} return it.
   * @return the {@link DeviceConfigShortcutBean} cached for the {@link DeviceConfigShortcut}.
   * @throws BeanFactoryCachingException
   *           if deviceConfigShortcut was null or its id was not set
   */
  public DeviceConfigShortcutBean createShortcutBean(DeviceConfigShortcut deviceConfigShortcut)
      throws BeanFactoryCachingException {
    if (deviceConfigShortcut == null) {
      throw new BeanFactoryCachingException("The raw DeviceConfigShortcut to cache was null", null);
    }
    
    if (deviceConfigShortcut.getId() == 0l) {
      throw new BeanFactoryCachingException("The id of the raw tour to cache was not set.", null);
    }

    DeviceConfigShortcutBean result;
    // Lookup and insert happen in one synchronized block, so two callers with the same id get one
    // bean.
    synchronized (shortcutCache) {
      DeviceConfigShortcutBean cacheTour = shortcutCache.get(deviceConfigShortcut.getId());
      
      if (cacheTour == null) {
        result = new DeviceConfigShortcutBean();
        shortcutCache.put(deviceConfigShortcut.getId(), result);
      } else {
        result = cacheTour;
      }
    }
    
    // Runs on every call, so an already cached shortcut bean is always overwritten with the given
    // values.
    result.setAll(deviceConfigShortcut);
    
    return result;
  }
  
  /**
   * Get a by-default cached {@link DeviceConfigShortcutBean} for a given {@link DeviceConfigShortcut} value.
   * 
   * @param id
   *          the id of the {@link DeviceConfigShortcutBean} to find.
   * @return the {@link DeviceConfigShortcutBean} that contains all information of the given id.
   */
  public DeviceConfigShortcutBean getShortcutBean(long id) {
    return shortcutCache.get(id);
  }
  
  /**
   * @param deviceConfigShortcuts
   *          A list of type {@link DeviceConfigShortcut} to cache.
   * @return The cached {@link DeviceConfigShortcutBean}s for the given {@link DeviceConfigShortcut}s.
   * @throws BeanFactoryCachingException
   *           if one entry was null
   */
  public List<DeviceConfigShortcutBean> createShortcutBeans(List<DeviceConfigShortcut> deviceConfigShortcuts)
      throws BeanFactoryCachingException {
    List<DeviceConfigShortcutBean> result = new ArrayList<>();
    
    for (DeviceConfigShortcut deviceConfigShortcut : deviceConfigShortcuts) {
      result.add(createShortcutBean(deviceConfigShortcut));
    }
    
    return result;
    
  }
  
  /**
   * Destroy the {@link DeviceConfigShortcut} behind the bean by clearing the cached value.
   * 
   * @param id
   *          The ID of the {@link DeviceConfigShortcutBean} to delete.
   */
  public void destroyShortcut(long id) {
    // Only drops the cache entry. The bean itself and any holders of it are unchanged.
    shortcutCache.remove(id);
  }
  
  /**
   * Create or fill a cached {@link MeteringPointBean} constructed from a {@link MeteringPoint}.
   * 
   * @param meteringPoint
   *          on which the {@link MeteringPointBean} will be set up
   * @param tourName
   *          the name of the tour containing the metering point
   * @return A cached {@link MeteringPointBean} that is set up using the information contained in the
   *         {@link MeteringPoint}
   * @throws BeanFactoryCachingException
   *           if meteringPoint was null
   */
  public MeteringPointBean createMeteringPointBean(MeteringPoint meteringPoint, String tourName)
      throws BeanFactoryCachingException {

    if (meteringPoint == null) {
      throw new BeanFactoryCachingException("The raw metering point to cache was null.", null);
    }

    // look up the bean by id first, then by unique key
    long id = meteringPoint.getId();
    String uid = meteringPoint.getUniqueKey();
    MeteringPointBean bean;
    // One lock on pointCacheByUid guards the lookup in both maps. A new bean is registered here
    // only under its unique key, and the id entry is added below.
    synchronized (this.pointCacheByUid) {
      MeteringPointBean tmpById = pointCacheById.get(id);
      if (tmpById == null) {
        MeteringPointBean tmpByUid = pointCacheByUid.get(uid);
        if (tmpByUid == null) {
          bean = new MeteringPointBean();
          pointCacheByUid.put(uid, bean);
        } else {
          bean = tmpByUid;
        }
      } else {
        bean = tmpById;
      }
    }
    // Read before setAll, so this is the key the bean is currently cached under.
    String oldUid = bean.getUniqueKey();
    // Points with an id of 0 or less are not cached by id and can only be found by unique key.
    if (id > 0) {
      pointCacheById.put(id, bean);
    }
    // When a bean found by id has a changed unique key, the old key entry is removed and the bean
    // is re-added under the new key.
    if (!StringUtils.equals(oldUid, uid)) {
      pointCacheByUid.remove(oldUid);
      pointCacheByUid.put(uid, bean);
    }

    bean.setAll(meteringPoint, tourName);

    return bean;
  }

  /**
   * Create or fill a cached {@link MeteringPointBean} constructed from a {@link MeteringPoint}.
   * 
   * @param meteringPoint
   *          on which the {@link MeteringPointBean} will be set up
   * @return A cached {@link MeteringPointBean} that is set up using the information contained in the
   *         {@link MeteringPoint}
   * @throws BeanFactoryCachingException
   *           if meteringPoint was null or its tour could not be found
   */
  public MeteringPointBean createMeteringPointBean(MeteringPoint meteringPoint) throws BeanFactoryCachingException {
    if (meteringPoint == null) {
      throw new BeanFactoryCachingException("The raw metering point cache was null.", null);
    }

    long tourId = meteringPoint.getTourId();

    // tourName stays null, and the bean is still created, when the tour is not cached and either
    // no tour service exists or reading it fails. Only a tour missing from the service throws.
    String tourName = null;
    TourBean tour = tourCache.get(tourId);
    if (tour == null) {
      ITourService tourService = ServicesImpl.INSTANCE.getTourService();
      Tour persistedTour;
      if (tourService != null) {
        try {
          persistedTour = tourService.getTourById(tourId, false, false);
          if (persistedTour != null) {
            tourName = persistedTour.getTourName();
          } else {
            throw new BeanFactoryCachingException("The raw metering point cache was null. ", null);
          }
        } catch (PersistencyException ex) {
          LOG.error("Cannot get tour for tour id {}", tourId, ex);
        }
      }
    } else {
      tourName = tour.getTourName().get();
    }

    return createMeteringPointBean(meteringPoint, tourName);
  }
  
  /**
   * Returns the bean. Method has to be replaced since unique key can change whilst page and channel update.
   * @param uniqueKey - Unique key used in a map as index.
   * @return The {@link MeteringPointBean} specified by the given unique key or null if a point with the given unique key
   *         does not exist
   */ 
  @Deprecated
  public MeteringPointBean getMeteringPointBean(String uniqueKey) {
    return pointCacheByUid.get(uniqueKey);
  }
  
  /**
   * Although the ID is not always set, if so it should be used as first access to the map in order to prevent problems
   * caused by the unique key that can change whilst page and channel update.
   * 
   * @param databaseId
   *          the ID of the {@link MeteringPointBean} to find.
   * @return The {@link MeteringPointBean} specified by the given {@link MeteringPoint#getId()} or null if a point with
   *         the given ID does not exist.
   */
  public MeteringPointBean getMeteringPointBean(Long databaseId) {
    
    return pointCacheById.get(databaseId);
  }
  
  /**
   * @param meteringPoint
   *          the {@link MeteringPoint}
   * @return the {@link MeteringPointBean} for the {@link MeteringPoint} or null if a point with the given point does
   *         not exist
   */
  public MeteringPointBean getMeteringPointBean(MeteringPoint meteringPoint) {
    // The id is tried first because the unique key can change on page and channel updates.
    // meteringPoint must not be null.
    MeteringPointBean meteringPointBean = getMeteringPointBean(meteringPoint.getId());
    
    if (meteringPointBean == null) {
      meteringPointBean = pointCacheByUid.get(meteringPoint.getUniqueKey());
    }
    
    return meteringPointBean;
  }
  
  /**
   * Removes the given {@link MeteringPointBean} from the internal cache.
   * 
   * @param id
   *          The ID of the {@link MeteringPointBean} to remove from the internal cache.
   */
  public void removeMeteringPointBean(Long id) {
    MeteringPointBean meteringPointBean = getMeteringPointBean(id);
    
    if (meteringPointBean != null) {
      long tourId = meteringPointBean.getTourId().get();
      
      // For tourId > 0 the point is also removed from its tour, if that tour is cached.
      if (tourId > 0 && tourCache.get(tourId) != null) {
        TourBean tourBean = tourCache.get(tourId);
        tourBean.getMeteringPoints().remove(meteringPointBean);
        tourBean.getTour().getMeteringPoint().remove(meteringPointBean.getMeteringPoint());
      }
      
      // Entries are removed by the raw point's id and the bean's current unique key, not by the
      // given id.
      pointCacheById.remove(meteringPointBean.getMeteringPoint().getId());
      pointCacheByUid.remove(meteringPointBean.getUniqueKey());
    }
  }
}
