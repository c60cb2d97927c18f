package com.bridetra.metering.izar.mobile.core.persistence.tour;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.persistence.common.dao.AbstractS4DatabaseAccessObject;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.sql.Connection;
import java.util.List;

/**
 * {@link MeteringPoint} access object.
 *
 */
@SuppressWarnings("nls")
@KeepName
public abstract class AbstractMeteringPointDao extends AbstractS4DatabaseAccessObject<MeteringPoint> {

  /**
   * @param connection
   *          the connection
   * @param tourId
   *          the tour id
   * @throws PersistencyException
   *           exception
   */
  public abstract void clearTourData(Connection connection, long tourId) throws PersistencyException;

  /**
   * Save the simple data only of a list of {@link MeteringPoint}.
   *
   * @param connection
   *          the connection
   * @param meteringPoints
   *          the {@link MeteringPoint}
   * @throws PersistencyException
   *           exception
   */
  public abstract void saveSimpleWithActions(Connection connection, List<MeteringPoint> meteringPoints) throws PersistencyException;

  /**
   * Save the simple data only of a list of {@link MeteringPoint}.
   *
   * @param connection
   *          the connection
   * @param meteringPoints
   *          the {@link MeteringPoint}
   * @throws PersistencyException
   *           exception
   */
  public abstract void saveSimple(Connection connection, List<MeteringPoint> meteringPoints) throws PersistencyException;

  /**
   * Remove all rows from deleting ids.
   * 
   * @param connection
   *          the connection to the database
   * @param deletingIds
   *          the list of deleting ids
   * @throws PersistencyException
   *           exception
   */
  public abstract void deleteMeteringPoints(Connection connection, List<Long> deletingIds) throws PersistencyException;

  /**
   * @param connection
   *          the connection
   * @param tourId
   *          the tour id
   * @throws PersistencyException
   *           exception
   */
  public abstract void clearActionMpoints(Connection connection, long tourId) throws PersistencyException;

  /**
   * Save method
   *
   * @param connection
   *          connection
   * @param mpoint
   *          mpoint to save
   * @param ignoreValue
   *          ignore value to save
   * @throws PersistencyException
   *           exception
   */
  public abstract void save(Connection connection, MeteringPoint mpoint, final boolean ignoreValue)
          throws PersistencyException;

  /**
   * Find all {@link MeteringPoint}.
   *
   * @param connection
   *          conn
   * @param tourId
   *          tourId
   * @param flagSort
   *          sort flag
   * @return List of {@link MeteringPoint}
   * @throws PersistencyException
   *           database exception
   */
  public abstract List<MeteringPoint> findByReadingTourIdOrderByTourPosition(Connection connection,
                                                                             final long tourId,
                                                                             final boolean flagSort)
          throws PersistencyException;

  /**
   * delete mpoint of tour.
   *
   * @param connection
   *          conn
   * @param tourId
   *          tourId
   * @throws PersistencyException
   *           database exception
   */
  public abstract void deleteByReadingTour(Connection connection, final long tourId) throws PersistencyException;


  /**
   * Find all {@link MeteringPoint} with the same deviceId
   *
   * @param cnx
   *          conn
   * @param deviceId
   *          deviceId
   * @return List of {@link MeteringPoint}
   * @throws PersistencyException
   *           database exception
   */
  public abstract List<MeteringPoint> findByDeviceId(Connection cnx, final String deviceId) throws PersistencyException;
}
