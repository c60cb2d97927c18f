/*
 * Persists metering points in a single Device table over JDBC, reading them back through a LEFT
 * JOIN with DeviceAction so each point arrives with its actions. Every finder runs its query and
 * hands the rows to readAll, which calls getObject per row. getObject builds a point on the first
 * row for a Device Id and keeps it in the shared points map; on later rows for the same Id it only
 * adds the joined action, and the map is cleared when the read ends. Saving writes a point, then
 * its parent, then its children depth-first, and then its actions through MeteringPointActionDao.
 * The one instance is created eagerly, checking the schema and deleting rows with TourId 0 on
 * construction.
 */
package com.bridetra.metering.izar.mobile.core.persistence.tour;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.EnumPersistencyErr;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.AbstractPropBean;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.AdditionalFields;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterPasswordElt;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterPasswords;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterValue;
import com.bridetra.metering.izar.mobile.core.persistence.common.dbconn.DatabaseManager;
import com.bridetra.metering.izar.mobile.core.persistence.tour.sql.MeteringPointDaoSql;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.IzarKeyType;
import com.bridetra.metering.izar.obfuscation.KeepName;
import com.bridetra.metering.izar.system.data.provider.IzarSystemDefinitionProvider;

import izar.apache.commons.dbutils.DbUtils;
import izar.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * SQL DB access object to Metering-Points.
 */
@KeepName
public final class MeteringPointDao extends AbstractMeteringPointDao {
   /**
    * Schema version reported by getVersion; updateSchema works from an older stored number, and
    * values up to 3 trigger the DeviceType conversion there.
    */
   private static final int VERSION = 15;
   private static final Logger LOG = LoggerFactory.getLogger(MeteringPointDao.class);
   /**
    * Eager singleton: the constructor runs when the class is first initialized, so the schema
    * check and the tour 0 cleanup happen before any caller can use INSTANCE.
    */
   public static final MeteringPointDao INSTANCE = new MeteringPointDao();
   /**
    * Per-read cache keyed by Device Id, filled by getObject while one result set is walked so that
    * repeated join rows for a device reuse the same object. The readAll and readFirstOrNull
    * overrides clear it afterwards and are synchronized because this one map is shared by every
    * caller of the singleton.
    */
   private final Map<Long, MeteringPoint> points = new HashMap();

   /**
    * The schema must be verified before cleanUpDatabase, since the cleanup deletes from the Device
    * table. Touching MeteringPointActionDao.INSTANCE here initializes that singleton before any
    * point is read or saved.
    */
   private MeteringPointDao() {
      this.verifyDatabaseSchema();
      LOG.debug("version {}", MeteringPointActionDao.INSTANCE.getVersion());
      this.cleanUpDatabase();
   }

   /**
    * Removes Device rows whose TourId is 0 at start-up. Failures are only logged, so construction
    * does not fail for this reason, and the connection is committed and closed in every case.
    */
   protected void cleanUpDatabase() {
      Connection conn = null;

      try {
         conn = DatabaseManager.INSTANCE.getConnection();
         this.deleteByReadingTour(conn, 0L);
      } catch (Exception exc) {
         LOG.error(exc.getMessage(), exc);
      } finally {
         DbUtils.commitAndCloseQuietly(conn);
      }

   }

   /**
    * Deletes one Device row by Id. On failure the transaction is rolled back before the
    * PersistencyException is thrown, so earlier uncommitted work on conn is lost as well.
    */
   @Override
   public void delete(Connection conn, long id) throws PersistencyException {
      PreparedStatement pStatement = null;

      try {
         pStatement = conn.prepareStatement("DELETE FROM Device WHERE Id = ?");
         pStatement.setLong(1, id);
         pStatement.executeUpdate();
      } catch (SQLException ex) {
         rollbackQuietly(conn);
         throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_DELETE);
      } finally {
         DbUtils.closeQuietly(pStatement);
      }

   }

   /**
    * A null or empty list does nothing. The Ids are joined into a literal IN list, e.g. [4, 7, 9]
    * gives "DELETE FROM Device WHERE Id IN (4,7,9) "; since they are Long values only digits and
    * minus signs reach the SQL text.
    */
   @Override
   public void deleteMeteringPoints(Connection conn, List<Long> ids) throws PersistencyException {
      if (ids != null && !ids.isEmpty()) {
         PreparedStatement pStatement = null;

         try {
            String strMark = " (" + StringUtils.join(ids, ',') + ") ";
            pStatement = conn.prepareStatement("DELETE FROM Device WHERE Id IN" + strMark);
            pStatement.executeUpdate();
         } catch (SQLException ex) {
            rollbackQuietly(conn);
            throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_DELETE);
         } finally {
            DbUtils.closeQuietly(pStatement);
         }

      }
   }

   /**
    * Same rollback-then-throw contract as delete; tourId 0 is the value cleanUpDatabase uses.
    */
   @Override
   public void deleteByReadingTour(Connection conn, long tourId) throws PersistencyException {
      PreparedStatement pStatement = null;

      try {
         pStatement = conn.prepareStatement("DELETE FROM Device WHERE TourId = ?");
         pStatement.setLong(1, tourId);
         pStatement.executeUpdate();
      } catch (SQLException ex) {
         rollbackQuietly(conn);
         throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_DELETE);
      } finally {
         DbUtils.closeQuietly(pStatement);
      }

   }

   /**
    * Returns every device with its actions; a device joined to several DeviceAction rows appears
    * once in the list because readAll merges those rows.
    */
   @Override
   public List<MeteringPoint> findAll(Connection conn) throws PersistencyException {
      Statement statement = null;
      ResultSet resultSet = null;

      List<MeteringPoint> result;
      try {
         statement = conn.createStatement();
         // getObject reads this SELECT by position: the 35 Device columns come first, then the
         // DeviceAction columns after them. All SELECT lists in this class must keep the same
         // column order.
         resultSet = statement.executeQuery("SELECT Device.Id, Device.TourId, Device.TourPosition, Device.StorageId2, Device.GwStorageId2, Device.Passwords,  Device.DeviceId, Device.GatewayId, Device.MeterNumber, Device.SPDENumber, Device.Manufacturer, Device.DeviceVersion, Device.SerialNumber,  Device.DinNumber, Device.DeviceKey, Device.DeviceType, Device.AdditionalInfo, Device.DeviceFeatureType, Device.ChildDeviceId, Device.Location, Device.Customer, Device.MeterValue, Device.MeterHist, Device.Action, Device.IsDone, Device.HasAlarm, Device.HasError, Device.HasInfo, Device.Picture, Device.IsChildDevice,  Device.Label, Device.Operator, Device.OsnNumber, Device.AdditionalFields, Device.MasterKey, DeviceAction.Id, DeviceAction.TourDeviceId, DeviceAction.ReplacedTourDeviceId,  DeviceAction.TourId, DeviceAction.ActionDate, DeviceAction.IsSucceed, DeviceAction.FurtherInfo, DeviceAction.Reason, DeviceAction.AdditionalFields,  DeviceAction.TypeName, DeviceAction.Source, DeviceAction.JobUUID, DeviceAction.StorageId, DeviceAction.PlannedTaskFrom, DeviceAction.PlannedTaskTo FROM Device LEFT JOIN DeviceAction ON Device.Id = DeviceAction.TourDeviceId");
         result = this.readAll(conn, resultSet);
      } catch (Exception ex) {
         throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_SELECT);
      } finally {
         DbUtils.closeQuietly(null, statement, resultSet);
      }

      return result;
   }

   /**
    * Returns null when no row matches; extra join rows for the same device are merged by readAll,
    * so the first list element is the whole device.
    */
   @Override
   public MeteringPoint findByPrimaryKey(Connection conn, long id) throws PersistencyException {
      PreparedStatement statement = null;
      ResultSet resultSet = null;

      MeteringPoint result;
      try {
         statement = conn.prepareStatement("SELECT Device.Id, Device.TourId, Device.TourPosition, Device.StorageId2, Device.GwStorageId2, Device.Passwords,  Device.DeviceId, Device.GatewayId, Device.MeterNumber, Device.SPDENumber, Device.Manufacturer, Device.DeviceVersion, Device.SerialNumber,  Device.DinNumber, Device.DeviceKey, Device.DeviceType, Device.AdditionalInfo, Device.DeviceFeatureType, Device.ChildDeviceId, Device.Location, Device.Customer, Device.MeterValue, Device.MeterHist, Device.Action, Device.IsDone, Device.HasAlarm, Device.HasError, Device.HasInfo, Device.Picture, Device.IsChildDevice,  Device.Label, Device.Operator, Device.OsnNumber, Device.AdditionalFields, Device.MasterKey, DeviceAction.Id, DeviceAction.TourDeviceId, DeviceAction.ReplacedTourDeviceId,  DeviceAction.TourId, DeviceAction.ActionDate, DeviceAction.IsSucceed, DeviceAction.FurtherInfo, DeviceAction.Reason, DeviceAction.AdditionalFields,  DeviceAction.TypeName, DeviceAction.Source, DeviceAction.JobUUID, DeviceAction.StorageId, DeviceAction.PlannedTaskFrom, DeviceAction.PlannedTaskTo FROM Device LEFT JOIN DeviceAction ON Device.Id = DeviceAction.TourDeviceId WHERE Device.Id = ? ");
         statement.setLong(1, id);
         resultSet = statement.executeQuery();
         List<MeteringPoint> all = this.readAll(conn, resultSet);
         result = all.isEmpty() ? null : all.get(0);
      } catch (Exception ex) {
         throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_SELECT);
      } finally {
         DbUtils.closeQuietly(null, statement, resultSet);
      }

      return result;
   }

   /**
    * Matches the MeterNumber column exactly; the list holds one entry per matching device and is
    * empty when none match.
    */
   public List<MeteringPoint> findByMeterNumber(Connection conn, String deviceNumber) throws PersistencyException {
      PreparedStatement statement = null;
      ResultSet resultSet = null;

      List<MeteringPoint> result;
      try {
         statement = conn.prepareStatement("SELECT Device.Id, Device.TourId, Device.TourPosition, Device.StorageId2, Device.GwStorageId2, Device.Passwords,  Device.DeviceId, Device.GatewayId, Device.MeterNumber, Device.SPDENumber, Device.Manufacturer, Device.DeviceVersion, Device.SerialNumber,  Device.DinNumber, Device.DeviceKey, Device.DeviceType, Device.AdditionalInfo, Device.DeviceFeatureType, Device.ChildDeviceId, Device.Location, Device.Customer, Device.MeterValue, Device.MeterHist, Device.Action, Device.IsDone, Device.HasAlarm, Device.HasError, Device.HasInfo, Device.Picture, Device.IsChildDevice,  Device.Label, Device.Operator, Device.OsnNumber, Device.AdditionalFields, Device.MasterKey, DeviceAction.Id, DeviceAction.TourDeviceId, DeviceAction.ReplacedTourDeviceId,  DeviceAction.TourId, DeviceAction.ActionDate, DeviceAction.IsSucceed, DeviceAction.FurtherInfo, DeviceAction.Reason, DeviceAction.AdditionalFields,  DeviceAction.TypeName, DeviceAction.Source, DeviceAction.JobUUID, DeviceAction.StorageId, DeviceAction.PlannedTaskFrom, DeviceAction.PlannedTaskTo FROM Device LEFT JOIN DeviceAction ON Device.Id = DeviceAction.TourDeviceId WHERE Device.MeterNumber = ? ");
         statement.setString(1, deviceNumber);
         resultSet = statement.executeQuery();
         result = this.readAll(conn, resultSet);
      } catch (Exception ex) {
         throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_SELECT);
      } finally {
         DbUtils.closeQuietly(null, statement, resultSet);
      }

      return result;
   }

   /**
    * Same as findByMeterNumber but on the SPDENumber column.
    */
   public List<MeteringPoint> findBySpdeNumber(Connection conn, String spdeNumber) throws PersistencyException {
      PreparedStatement statement = null;
      ResultSet resultSet = null;

      List<MeteringPoint> result;
      try {
         statement = conn.prepareStatement("SELECT Device.Id, Device.TourId, Device.TourPosition, Device.StorageId2, Device.GwStorageId2, Device.Passwords,  Device.DeviceId, Device.GatewayId, Device.MeterNumber, Device.SPDENumber, Device.Manufacturer, Device.DeviceVersion, Device.SerialNumber,  Device.DinNumber, Device.DeviceKey, Device.DeviceType, Device.AdditionalInfo, Device.DeviceFeatureType, Device.ChildDeviceId, Device.Location, Device.Customer, Device.MeterValue, Device.MeterHist, Device.Action, Device.IsDone, Device.HasAlarm, Device.HasError, Device.HasInfo, Device.Picture, Device.IsChildDevice,  Device.Label, Device.Operator, Device.OsnNumber, Device.AdditionalFields, Device.MasterKey, DeviceAction.Id, DeviceAction.TourDeviceId, DeviceAction.ReplacedTourDeviceId,  DeviceAction.TourId, DeviceAction.ActionDate, DeviceAction.IsSucceed, DeviceAction.FurtherInfo, DeviceAction.Reason, DeviceAction.AdditionalFields,  DeviceAction.TypeName, DeviceAction.Source, DeviceAction.JobUUID, DeviceAction.StorageId, DeviceAction.PlannedTaskFrom, DeviceAction.PlannedTaskTo FROM Device LEFT JOIN DeviceAction ON Device.Id = DeviceAction.TourDeviceId WHERE Device.SPDENumber = ? ");
         statement.setString(1, spdeNumber);
         resultSet = statement.executeQuery();
         result = this.readAll(conn, resultSet);
      } catch (Exception ex) {
         throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_SELECT);
      } finally {
         DbUtils.closeQuietly(null, statement, resultSet);
      }

      return result;
   }

   /**
    * Matches the DeviceId column; several devices may share the value, so a list is returned.
    */
   @Override
   public List<MeteringPoint> findByDeviceId(Connection conn, String deviceId) throws PersistencyException {
      PreparedStatement statement = null;
      ResultSet resultSet = null;

      List<MeteringPoint> result;
      try {
         statement = conn.prepareStatement("SELECT Device.Id, Device.TourId, Device.TourPosition, Device.StorageId2, Device.GwStorageId2, Device.Passwords,  Device.DeviceId, Device.GatewayId, Device.MeterNumber, Device.SPDENumber, Device.Manufacturer, Device.DeviceVersion, Device.SerialNumber,  Device.DinNumber, Device.DeviceKey, Device.DeviceType, Device.AdditionalInfo, Device.DeviceFeatureType, Device.ChildDeviceId, Device.Location, Device.Customer, Device.MeterValue, Device.MeterHist, Device.Action, Device.IsDone, Device.HasAlarm, Device.HasError, Device.HasInfo, Device.Picture, Device.IsChildDevice,  Device.Label, Device.Operator, Device.OsnNumber, Device.AdditionalFields, Device.MasterKey, DeviceAction.Id, DeviceAction.TourDeviceId, DeviceAction.ReplacedTourDeviceId,  DeviceAction.TourId, DeviceAction.ActionDate, DeviceAction.IsSucceed, DeviceAction.FurtherInfo, DeviceAction.Reason, DeviceAction.AdditionalFields,  DeviceAction.TypeName, DeviceAction.Source, DeviceAction.JobUUID, DeviceAction.StorageId, DeviceAction.PlannedTaskFrom, DeviceAction.PlannedTaskTo FROM Device LEFT JOIN DeviceAction ON Device.Id = DeviceAction.TourDeviceId WHERE Device.DeviceId = ? ");
         statement.setString(1, deviceId);
         resultSet = statement.executeQuery();
         result = this.readAll(conn, resultSet);
      } catch (Exception ex) {
         throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_SELECT);
      } finally {
         DbUtils.closeQuietly(null, statement, resultSet);
      }

      return result;
   }

   /**
    * With withExChangedMeteringPoints false, a row is dropped only when Action is 'X', IsDone is
    * 'Y' and StorageId2 holds a value other than empty, NULL or '0'. For example Action 'X',
    * IsDone 'Y', StorageId2 '17' is skipped, while the same row with StorageId2 '0' or IsDone 'S'
    * is returned. Both variants sort by TourPosition.
    */
   @Override
   public List<MeteringPoint> findByReadingTourIdOrderByTourPosition(Connection conn, long tourId, boolean withExChangedMeteringPoints) throws PersistencyException {
      PreparedStatement statement = null;
      ResultSet resultSet = null;

      List<MeteringPoint> result;
      try {
         if (withExChangedMeteringPoints) {
            statement = conn.prepareStatement("SELECT Device.Id, Device.TourId, Device.TourPosition, Device.StorageId2, Device.GwStorageId2, Device.Passwords,  Device.DeviceId, Device.GatewayId, Device.MeterNumber, Device.SPDENumber, Device.Manufacturer, Device.DeviceVersion, Device.SerialNumber,  Device.DinNumber, Device.DeviceKey, Device.DeviceType, Device.AdditionalInfo, Device.DeviceFeatureType, Device.ChildDeviceId, Device.Location, Device.Customer, Device.MeterValue, Device.MeterHist, Device.Action, Device.IsDone, Device.HasAlarm, Device.HasError, Device.HasInfo, Device.Picture, Device.IsChildDevice,  Device.Label, Device.Operator, Device.OsnNumber, Device.AdditionalFields, Device.MasterKey, DeviceAction.Id, DeviceAction.TourDeviceId, DeviceAction.ReplacedTourDeviceId,  DeviceAction.TourId, DeviceAction.ActionDate, DeviceAction.IsSucceed, DeviceAction.FurtherInfo, DeviceAction.Reason, DeviceAction.AdditionalFields,  DeviceAction.TypeName, DeviceAction.Source, DeviceAction.JobUUID, DeviceAction.StorageId, DeviceAction.PlannedTaskFrom, DeviceAction.PlannedTaskTo FROM Device LEFT JOIN DeviceAction ON Device.Id = DeviceAction.TourDeviceId WHERE Device.TourId = ? ORDER BY TourPosition");
         } else {
            statement = conn.prepareStatement("SELECT Device.Id, Device.TourId, Device.TourPosition, Device.StorageId2, Device.GwStorageId2, Device.Passwords,  Device.DeviceId, Device.GatewayId, Device.MeterNumber, Device.SPDENumber, Device.Manufacturer, Device.DeviceVersion, Device.SerialNumber,  Device.DinNumber, Device.DeviceKey, Device.DeviceType, Device.AdditionalInfo, Device.DeviceFeatureType, Device.ChildDeviceId, Device.Location, Device.Customer, Device.MeterValue, Device.MeterHist, Device.Action, Device.IsDone, Device.HasAlarm, Device.HasError, Device.HasInfo, Device.Picture, Device.IsChildDevice,  Device.Label, Device.Operator, Device.OsnNumber, Device.AdditionalFields, Device.MasterKey, DeviceAction.Id, DeviceAction.TourDeviceId, DeviceAction.ReplacedTourDeviceId,  DeviceAction.TourId, DeviceAction.ActionDate, DeviceAction.IsSucceed, DeviceAction.FurtherInfo, DeviceAction.Reason, DeviceAction.AdditionalFields,  DeviceAction.TypeName, DeviceAction.Source, DeviceAction.JobUUID, DeviceAction.StorageId, DeviceAction.PlannedTaskFrom, DeviceAction.PlannedTaskTo FROM Device LEFT JOIN DeviceAction ON Device.Id = DeviceAction.TourDeviceId WHERE Device.TourId = ? AND NOT( (Device.Action = 'X') AND Device.IsDone = 'Y' AND NOT (Device.StorageId2= '' OR Device.StorageId2 IS NULL  OR Device.StorageId2='0') ) ORDER BY TourPosition");
         }

         // Binding is shared because both statements take the tour Id as their only parameter.
         statement.setLong(1, tourId);
         resultSet = statement.executeQuery();
         result = this.readAll(conn, resultSet);
      } catch (Exception ex) {
         throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_SELECT);
      } finally {
         DbUtils.closeQuietly(null, statement, resultSet);
      }

      return result;
   }

   /**
    * Resets the reading state of all devices of a tour: meter values become empty, the four flags
    * become 'N' and AdditionalInfo is cleared, while identity, position and action columns stay as
    * they are. Unlike the delete methods, it leaves rollback to the caller on failure.
    */
   @Override
   public void clearTourData(Connection conn, long readingTourId) throws PersistencyException {
      PreparedStatement statement = null;
      ResultSet resultSet = null;

      try {
         statement = conn.prepareStatement("UPDATE Device SET MeterValue = '', IsDone = 'N', HasAlarm = 'N', HasError = 'N', HasInfo = 'N', AdditionalInfo = NULL WHERE TourId = ?");
         statement.setLong(1, readingTourId);
         statement.executeUpdate();
      } catch (Exception ex) {
         throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_SELECT);
      } finally {
         DbUtils.closeQuietly(null, statement, resultSet);
      }

   }

   /**
    * Deletes devices of a tour that have no storage id, sit at TourPosition 0 and are not done. A
    * row whose StorageId2 is '0' is kept, because only NULL and empty count as missing here.
    */
   @Override
   public void clearActionMpoints(Connection conn, long readingTourId) throws PersistencyException {
      PreparedStatement statement = null;
      ResultSet resultSet = null;

      try {
         statement = conn.prepareStatement("DELETE FROM Device WHERE TourId = ? AND (StorageId2 IS NULL OR StorageId2 ='') AND TourPosition = 0 AND IsDone ='N'");
         statement.setLong(1, readingTourId);
         statement.executeUpdate();
      } catch (Exception ex) {
         throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_SELECT);
      } finally {
         DbUtils.closeQuietly(null, statement, resultSet);
      }

   }

   @Override
   public int getVersion() {
      return VERSION;
   }

   /**
    * Full save: measured values and result flags are written as well; see the simpleUpdate
    * overload.
    */
   @Override
   public void save(Connection conn, MeteringPoint obj) throws PersistencyException {
      this.save(conn, obj, false);
   }

   /**
    * Order matters. The point is saved first so it has an Id, then its direct parent (one level
    * only), then its children recursively; saveChild copies the point's Id into children whose
    * parent Id is still 0.
    */
   @Override
   public void save(Connection conn, MeteringPoint obj, boolean simpleUpdate) throws PersistencyException {
      this.saveMpoint(conn, obj, simpleUpdate);
      if (obj.getParentMeteringPoint() != null) {
         this.saveMpoint(conn, obj.getParentMeteringPoint(), simpleUpdate);
      }

      this.saveChild(obj, conn, simpleUpdate);
   }

   /**
    * Walks the child tree depth-first. Each child always takes the owner's tour Id. It takes the
    * owner's position and gateway device id only when its own are 0 or empty, and the owner's Id
    * as parent Id only when its own is unset. For example a child at position 0 under an owner at
    * position 12 is stored at 12, while a child at position 3 keeps 3.
    */
   private void saveChild(MeteringPoint obj, Connection conn, boolean simpleUpdate) throws PersistencyException {
      Iterator it = obj.getChildDevices().iterator();

      while(it.hasNext()) {
         MeteringPoint mp = (MeteringPoint)it.next();
         mp.setTourId(obj.getTourId());
         if (mp.getTourPosition() == 0) {
            mp.setTourPosition(obj.getTourPosition());
         }

         if (StringUtils.isEmpty(mp.getGatewayDeviceId())) {
            mp.setGatewayDeviceId(obj.getMeterDeviceId());
         }

         if (mp.getParentId() == 0L) {
            mp.setParentId(obj.getId());
         }

         // The child is written before its own children so that its Id exists when they copy it as
         // their parent Id.
         this.saveMpoint(conn, mp, simpleUpdate);
         this.saveChild(mp, conn, simpleUpdate);
      }

   }

   /**
    * Inserts when the Id is 0 and updates when it is positive; a negative Id writes no Device row,
    * but the attached actions are still saved. Any error rolls back conn and ends the method
    * before any action is saved.
    */
   private void saveMpoint(Connection conn, MeteringPoint obj, boolean simpleUpdate) throws PersistencyException {
      PreparedStatement statement = null;

      try {
         long id = obj.getId();
         int offs;
         if (id == 0L) {
            // RETURN_GENERATED_KEYS lets getLastInsertedId hand the new Id back to obj.
            statement = conn.prepareStatement("INSERT INTO Device ( TourId,  TourPosition, StorageId2, GwStorageId2, Passwords, DeviceId, GatewayId, MeterNumber, SPDENumber, Manufacturer, DeviceVersion, SerialNumber, DinNumber,  DeviceKey, DeviceType, AdditionalInfo, DeviceFeatureType, ChildDeviceId, Location, Customer, MeterValue, MeterHist, IsDone, HasAlarm, HasError, HasInfo, Action, Picture, IsChildDevice, Label, Operator, OsnNumber, AdditionalFields, MasterKey ) VALUES (?,?,?,?,?,?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?)", Statement.RETURN_GENERATED_KEYS);
            // The helper binds the column values in statement order and returns the index of the
            // last parameter it set.
            offs = MeteringPointDaoSaveHelper.saveHelper(statement, obj, conn, false);
            statement.executeUpdate();
            // The generated key is stored back on obj, which the action loop below and saveChild
            // both rely on.
            obj.setId(this.getLastInsertedId(statement));
         } else if (id > 0L) {
            // The simple update leaves MeterValue, IsDone, HasAlarm, HasError and HasInfo out of
            // the SET list, so readings and flags already stored are kept; the true flag passed to
            // the helper goes with this shorter list.
            if (simpleUpdate) {
               statement = conn.prepareStatement("UPDATE Device SET  TourId = ?, TourPosition = ?, StorageId2 = ?, GwStorageId2 = ?, Passwords = ?, DeviceId = ?, GatewayId = ?,  MeterNumber = ?, SPDENumber = ?, Manufacturer = ?, DeviceVersion = ?, SerialNumber = ?, DinNumber = ?, DeviceKey = ?, DeviceType = ?,  AdditionalInfo = ?, DeviceFeatureType= ?, ChildDeviceId = ?, Location = ?, Customer = ?, MeterHist = ?,  Action = ?, Picture = ?, IsChildDevice = ?, Label = ?, Operator = ?, OsnNumber = ?, AdditionalFields = ?,MasterKey= ? WHERE Id = ?");
               offs = MeteringPointDaoSaveHelper.saveHelper(statement, obj, conn, true);
            } else {
               statement = conn.prepareStatement("UPDATE Device SET  TourId = ?, TourPosition = ?, StorageId2 = ?, GwStorageId2 = ?, Passwords = ?, DeviceId = ?, GatewayId = ?,  MeterNumber = ?, SPDENumber = ?, Manufacturer = ?, DeviceVersion = ?, SerialNumber = ?, DinNumber = ?, DeviceKey = ?, DeviceType = ?,  AdditionalInfo = ?, DeviceFeatureType= ?, ChildDeviceId = ?, Location = ?, Customer = ?, MeterValue = ?, MeterHist = ?, IsDone = ?, HasAlarm = ?, HasError = ?, HasInfo = ?, Action = ?, Picture = ?, IsChildDevice = ?, Label = ?, Operator = ?, OsnNumber = ?, AdditionalFields = ?, MasterKey= ? WHERE Id = ?");
               offs = MeteringPointDaoSaveHelper.saveHelper(statement, obj, conn, false);
            }

            // Id is the parameter just after the last one the helper bound: the simple update has
            // 29 SET parameters, so Id goes to 30, and the full update has 34, so Id goes to 35.
            ++offs;
            statement.setLong(offs, id);
            statement.executeUpdate();
         }
      } catch (Exception ex) {
         rollbackQuietly(conn);
         throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_UPSERT);
      } finally {
         DbUtils.closeQuietly(statement);
      }

      // Actions are saved only after the Device row succeeded. New actions (Id 0) get this point's
      // Id and tour Id; existing actions keep theirs.
      Iterator it = obj.getDeviceActions().values().iterator();

      while(it.hasNext()) {
         MeteringPointAction mpaction = (MeteringPointAction)it.next();
         if (mpaction.getId() == 0L) {
            mpaction.setMeteringPointId(obj.getId());
            mpaction.setTourId(obj.getTourId());
         }

         // A storage id mismatch is only logged; the action is saved anyway.
         if (!StringUtils.equals(mpaction.getStorageId(), obj.getMeterStorageId())) {
            LOG.error("Device {} with storageId {} has an task with a other storageId {}.", new Object[]{obj.getUniqueKey(), obj.getMeterStorageId(), mpaction.getStorageId()});
         }

         MeteringPointActionDao.INSTANCE.save(conn, mpaction);
      }

   }

   /**
    * Batch save with one reused insert statement and one reused update statement. A commit follows
    * every 25 top-level points and once at the end; e.g. 60 points commit after the 25th, the 50th
    * and the last. A failure rolls back only the work done since the last commit. Both statements
    * are closed by the try block.
    */
   @Override
   public void saveSimple(Connection conn, List<MeteringPoint> points) throws PersistencyException {
      try (PreparedStatement stmtInsert = conn.prepareStatement("INSERT INTO Device (  DeviceId, GatewayId, MeterNumber, SPDENumber, Manufacturer, DeviceVersion, SerialNumber, DinNumber, DeviceKey, DeviceType,  MeterValue, Location, IsDone, HasAlarm, HasError, HasInfo, Label, Operator, OsnNumber, TourId, TourPosition, Action, IsChildDevice, MasterKey) VALUES (?,?,?,?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", Statement.RETURN_GENERATED_KEYS);
           PreparedStatement stmtUpdate = conn.prepareStatement("UPDATE Device SET  DeviceId = ?, GatewayId = ?, MeterNumber = ?, SPDENumber = ?, Manufacturer = ?, DeviceVersion = ?, SerialNumber = ?, DinNumber = ?, DeviceKey = ?, DeviceType = ?,  MeterValue = ?, Location = ?, IsDone = ?, HasAlarm = ?, HasError = ?, HasInfo = ?, Label = ?, Operator = ?, OsnNumber = ?, MasterKey= ? WHERE Id = ?")) {
         int i = 0;
         Iterator it = points.iterator();

         while(it.hasNext()) {
            MeteringPoint obj = (MeteringPoint)it.next();
            this.saveSimple(conn, stmtInsert, stmtUpdate, i, obj);
            ++i;
            // i counts only points in the list; children written by the recursive call do not
            // advance it.
            if (i % 25 == 0) {
               conn.commit();
            }
         }

         conn.commit();
      } catch (Exception ex) {
         rollbackQuietly(conn);
         throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_UPSERT);
      }
   }

   /**
    * Writes the point and then its children with the same two statements. The helper binds the
    * shared columns first. The insert then adds TourId, TourPosition, Action, IsChildDevice and
    * MasterKey, while the update adds only MasterKey and Id, so the tour, position and action of
    * an existing row are not changed here. MasterKey receives the parent point's Id, or 0 when
    * there is no parent.
    */
   private void saveSimple(Connection conn, PreparedStatement stmtInsert, PreparedStatement stmtUpdate, int i, MeteringPoint obj) throws SQLException {
      int offs;
      EnumMeteringPointAction val;
      if (obj.getId() == 0L) {
         offs = MeteringPointDaoSaveHelper.saveHelperSimple(stmtInsert, obj);
         ++offs;
         stmtInsert.setLong(offs, obj.getTourId());
         ++offs;
         stmtInsert.setInt(offs, obj.getTourPosition());
         val = obj.getAction();
         ++offs;
         // A point with no action is stored as EnumMeteringPointAction.R.
         stmtInsert.setString(offs, val == null ? EnumMeteringPointAction.R.name() : val.name());
         ++offs;
         stmtInsert.setBoolean(offs, obj.isAChildDevice());
         if (obj.getParentMeteringPoint() == null) {
            ++offs;
            stmtInsert.setLong(offs, 0L);
         } else {
            ++offs;
            stmtInsert.setLong(offs, obj.getParentMeteringPoint().getId());
         }

         stmtInsert.executeUpdate();
         // Children are written after this line, so a child whose parent is this point sees its
         // new Id when MasterKey is bound.
         obj.setId(this.getLastInsertedId(stmtInsert));
      } else {
         offs = MeteringPointDaoSaveHelper.saveHelperSimple(stmtUpdate, obj);
         if (obj.getParentMeteringPoint() == null) {
            ++offs;
            stmtUpdate.setLong(offs, 0L);
         } else {
            ++offs;
            stmtUpdate.setLong(offs, obj.getParentMeteringPoint().getId());
         }

         ++offs;
         stmtUpdate.setLong(offs, obj.getId());
         stmtUpdate.executeUpdate();
      }

      Iterator it = obj.getChildDevices().iterator();

      while(it.hasNext()) {
         MeteringPoint childobj = (MeteringPoint)it.next();
         this.saveSimple(conn, stmtInsert, stmtUpdate, i, childobj);
      }

   }

   /**
    * Actions are written only after saveSimple has committed the points, so each point already has
    * its generated Id when the helper saves its actions.
    */
   @Override
   public void saveSimpleWithActions(Connection conn, List<MeteringPoint> points) throws PersistencyException {
      this.saveSimple(conn, points);
      MeteringPointDaoSaveHelper.saveMeteringPointAction(conn, points);
   }

   /**
    * Applies the version-specific SQL first. For an old version of 3 or less, rows whose
    * DeviceType equals the key from getDeviceTypeKey are rewritten to the hex string of that
    * type's byte. For each i from -128 to 126, i & 255 gives the unsigned value looked up; e.g. i
    * = -1 looks up the key for 255 and writes the hex of byte 0xFF. Changes are committed here,
    * and an SQL error becomes INIT_DB_ERROR.
    */
   @Override
   protected void updateSchema(Connection conn, int oldSchemaVersion) throws PersistencyException {
      super.doUpdateSchema(conn, MeteringPointDaoSql.getUpdateSchema(oldSchemaVersion));
      if (oldSchemaVersion <= 3) {
         PreparedStatement statement = null;

         try {
            statement = conn.prepareStatement(" UPDATE Device set DeviceType = ? WHERE DeviceType = ?");

            for(int i = -128; i < 127; ++i) {
               String oldTEXTval = IzarSystemDefinitionProvider.INSTANCE.getDeviceTypeKey(i & 255);
               statement.setString(1, HexString.getString(new byte[]{(byte)i}));
               statement.setString(2, oldTEXTval);
               statement.executeUpdate();
            }

            conn.commit();
         } catch (SQLException ex) {
            throw new PersistencyException(ex, EnumPersistencyErr.INIT_DB_ERROR);
         } finally {
            DbUtils.closeQuietly(statement);
         }
      }

   }

   /**
    * Builds the table from MeteringPointDaoSql, passing the drop SQL along with the create SQL.
    */
   @Override
   protected void createSchema(Connection conn) throws PersistencyException {
      super.doCreateSchema(conn, MeteringPointDaoSql.getCreateTable(), MeteringPointDaoSql.getDropTable());
   }

   /**
    * Reads one joined row. last tracks the 1-based column read most recently, so after the Device
    * part it points at the final Device column, and doSpecialMPointActionHandling reads the
    * DeviceAction columns after it. The first row for an Id builds the point and caches it; later
    * rows for that Id reuse the cached point.
    */
   @Override
   protected MeteringPoint getObject(Connection conn, ResultSet rs) throws SQLException, PersistencyException {
      int last = 0;
      MeteringPoint mpoint;
      // Column 1 is Device.Id, checked before anything else is read.
      if (!this.points.containsKey(rs.getLong(1))) {
         mpoint = new MeteringPoint();
         mpoint.setId(rs.getLong(++last));
         mpoint.setTourId(rs.getLong(++last));
         mpoint.setTourPosition(rs.getInt(++last));
         String readID = rs.getString(++last);
         // A missing storage id is stored on the point as "0", the same text the finder filter
         // treats as no storage id.
         if (StringUtils.isEmpty(readID)) {
            mpoint.setMeterStorageId("0");
         } else {
            mpoint.setMeterStorageId(readID);
         }

         mpoint.setGatewayStorageId(rs.getString(++last));
         this.loadProperty(rs.getClob(++last), mpoint.getMeterPasswords());
         mpoint.setMeterDeviceId(rs.getString(++last));
         mpoint.setGatewayDeviceId(rs.getString(++last));
         mpoint.setMeterNumber(rs.getString(++last));
         mpoint.setSpdeNumber(rs.getString(++last));
         mpoint.setMeterDeviceManu(rs.getString(++last));
         mpoint.setMeterDeviceVersion(rs.getInt(++last));
         mpoint.setMeterSerialNumber(rs.getString(++last));
         mpoint.setDinNumber(rs.getString(++last));
         mpoint.setMeterDeviceKey(rs.getString(++last));
         // Type codes are normalized to trimmed upper case with a fixed locale, so a stored " 1a"
         // becomes "1A", NULL becomes "", and the result does not depend on the device locale.
         mpoint.setMeterDeviceType(StringUtils.trimToEmpty(rs.getString(++last)).toUpperCase(Locale.ENGLISH));
         mpoint.setMeterAdditionalInfo(rs.getString(++last));
         mpoint.setDeviceFeatureType(rs.getString(++last));
         // Skips the ChildDeviceId column, which is not read into the point.
         ++last;
         this.loadProperty(rs.getClob(++last), mpoint.getLocation());
         this.loadProperty(rs.getClob(++last), mpoint.getContacts());
         // MeterValue goes into getValues and MeterHist into getHistory, while Customer fills
         // getContacts.
         this.loadProperty(rs.getClob(++last), mpoint.getValues());
         this.loadProperty(rs.getClob(++last), mpoint.getHistory());
         mpoint.setAction(EnumMeteringPointAction.getFromCode(rs.getString(++last)));
         MeteringPointAction actionNewDevice;
         // For action X or I, an action found by this point's Id through
         // findMeteringPointActionByReplacedMeteringPointID is added under its own action type
         // before the joined action is handled.
         if (mpoint.getAction() == EnumMeteringPointAction.X || mpoint.getAction() == EnumMeteringPointAction.I) {
            actionNewDevice = MeteringPointActionDao.INSTANCE.findMeteringPointActionByReplacedMeteringPointID(conn, mpoint.getId());
            if (actionNewDevice != null) {
               mpoint.getDeviceActions().put(actionNewDevice.getActionType(), actionNewDevice);
            }
         }

         readID = rs.getString(++last);
         // IsDone has three states: "N" means not done, "S" means done and skipped, and any other
         // value, such as "Y", means done.
         mpoint.setDone(!"N".equalsIgnoreCase(readID));
         mpoint.setSkipped("S".equalsIgnoreCase(readID));
         mpoint.setAlarm("Y".equalsIgnoreCase(rs.getString(++last)));
         mpoint.setError("Y".equalsIgnoreCase(rs.getString(++last)));
         mpoint.setInfo("Y".equalsIgnoreCase(rs.getString(++last)));

         try {
            // The picture is copied into a byte array and the stream is closed. A close error is
            // added as suppressed to a read error, and any failure here becomes a
            // PersistencyException.
            Blob read = rs.getBlob(++last);
            if (read != null) {
               InputStream is = read.getBinaryStream();
               Throwable primaryExc = null;

               try {
                  mpoint.setPicture(IOUtils.toByteArray(is));
               } catch (Throwable t) {
                  primaryExc = t;
                  throw t;
               } finally {
                  if (is != null) {
                     if (primaryExc != null) {
                        try {
                           is.close();
                        } catch (Throwable closeExc) {
                           primaryExc.addSuppressed(closeExc);
                        }
                     } else {
                        is.close();
                     }
                  }

               }
            }
         } catch (Exception ex) {
            throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_SELECT);
         }

         mpoint.setAChildDevice(rs.getBoolean(++last));
         mpoint.setLabel(rs.getString(++last));
         mpoint.setOperator(rs.getString(++last));
         mpoint.setOsnNumber(rs.getString(++last));
         this.loadProperty(rs.getClob(++last), mpoint.getAdditionalFields());
         // The MasterKey column is read as the parent Id, matching what saveSimple writes into it.
         mpoint.setParentId(rs.getLong(++last));
         this.points.put(mpoint.getId(), mpoint);
      } else {
         mpoint = this.points.get(rs.getLong(1));
         // number of Device columns, i.e. the offset of the joined DeviceAction columns
         String[] columns = "CREATE CACHED TABLE Device (Id BIGINT NOT NULL GENERATED ALWAYS AS IDENTITY(START WITH 1), TourId BIGINT, TourPosition INTEGER NOT NULL, StorageId2 VARCHAR(64) , GwStorageId2 VARCHAR(64) , Passwords CLOB(1000000), DeviceId VARCHAR(32) , GatewayId VARCHAR(32) , MeterNumber VARCHAR(16) , SPDENumber VARCHAR(16) , Manufacturer VARCHAR(8), DeviceVersion INTEGER, SerialNumber VARCHAR(64), DinNumber VARCHAR(32), DeviceKey VARCHAR(32), DeviceType VARCHAR(32), AdditionalInfo CLOB, DeviceFeatureType VARCHAR(32), ChildDeviceId BIGINT, Location CLOB(1000000), Customer CLOB(1000000), MeterValue CLOB(1000000), MeterHist CLOB(1000000) , IsDone CHAR(1) DEFAULT 'N' NOT NULL, HasAlarm CHAR(1) DEFAULT 'N' NOT NULL, HasError CHAR(1) DEFAULT 'N' NOT NULL, HasInfo CHAR(1) DEFAULT 'N' NOT NULL, Action CHAR(1) DEFAULT 'R' NOT NULL, Picture BLOB, IsChildDevice SMALLINT NOT NULL, Label VARCHAR(64), Operator VARCHAR(64), OsnNumber VARCHAR(64), AdditionalFields CLOB(1000000) , MasterKey BIGINT, PRIMARY KEY (Id))".split(",");
         // The split yields 36 pieces, which are 35 columns plus the PRIMARY KEY clause, so last
         // becomes 35, the same index the full read ends on. The DDL text and the SELECT lists
         // must stay in step for cached rows to find the action columns.
         last = columns.length - 1;
      }

      // Runs for every row, so each joined action is attached whether the point was new or cached.
      this.doSpecialMPointActionHandling(rs, last, mpoint);
      return mpoint;
   }

   /**
    * Reads the DeviceAction columns after position last. When that yields null and the point is
    * done, a succeeded action with the point's own type, storage id and tour is made up, so a
    * finished device always carries an action. The first action of a type is stored under that
    * type. A later one with the same type goes under CHILD_PARENT_DUPLICATED_TASK, replacing any
    * earlier duplicate, and for done points the two are reconciled.
    */
   private void doSpecialMPointActionHandling(ResultSet rs, int last, MeteringPoint mpoint) throws SQLException {
      MeteringPointAction action = MeteringPointActionDao.INSTANCE.getObject(rs, last);
      if (action == null && mpoint.isDone()) {
         action = new MeteringPointAction();
         action.setActionType(mpoint.getAction());
         action.setStorageId(mpoint.getMeterStorageId());
         action.setSucceed(true);
         action.setTourId(mpoint.getTourId());
      }

      if (action != null) {
         if (!StringUtils.equals(action.getStorageId(), mpoint.getMeterStorageId())) {
            LOG.warn("Device {} with storageId {} has an task with a other storageId {}.", new Object[]{mpoint.getUniqueKey(), mpoint.getMeterStorageId(), action.getStorageId()});
         }

         if (mpoint.getDeviceActions().containsKey(action.getActionType())) {
            mpoint.getDeviceActions().put(EnumMeteringPointAction.CHILD_PARENT_DUPLICATED_TASK, action);
            if (mpoint.isDone()) {
               this.fixNotSyncChildParentAction(mpoint, action);
            }
         } else {
            mpoint.getDeviceActions().put(action.getActionType(), action);
            long key = mpoint.getId();
            this.points.computeIfAbsent(key, (k) -> {
               return mpoint;
            });
         }
      }

   }

   /**
    * Makes the success state agree between the stored action and its duplicate: if either one
    * succeeded, the other is marked succeeded and takes the succeeded one's action date. For
    * example a stored action that failed and a duplicate that succeeded leave both succeeded with
    * the duplicate's date.
    */
   @Deprecated
   private void fixNotSyncChildParentAction(MeteringPoint mpoint, MeteringPointAction actionEx) {
      MeteringPointAction action = mpoint.getDeviceActions().get(actionEx.getActionType());
      if (action != null) {
         if (actionEx.isSucceed()) {
            if (!action.isSucceed()) {
               action.setSucceed(true);
               action.setActionDate(actionEx.getActionDate());
            }
         } else if (action.isSucceed()) {
            actionEx.setSucceed(true);
            actionEx.setActionDate(action.getActionDate());
         }
      }

   }

   /**
    * AdditionalFields load from the Clob itself; a null Clob leaves the fields unchanged, and load
    * errors are only logged.
    */
   private void loadProperty(Clob cl, AdditionalFields prop) {
      if (prop != null && cl != null) {
         try {
            prop.load(cl);
         } catch (Exception ex) {
            LOG.error("Cannot load additional fields.", ex);
         }
      }

   }

   /**
    * A null Clob clears the bean, so values from an earlier load do not remain. The reader is
    * always closed, as try-with-resources would do. An IOException is rethrown as
    * PersistencyException, while any other exception is logged and the read goes on.
    */
   private void loadProperty(Clob cl, AbstractPropBean prop) throws PersistencyException {
      if (prop != null) {
         if (cl == null) {
            prop.clear();
         } else {
            try {
               Reader cr = cl.getCharacterStream();
               Throwable primaryExc = null;

               try {
                  prop.load(cr);
               } catch (Throwable t) {
                  primaryExc = t;
                  throw t;
               } finally {
                  if (cr != null) {
                     if (primaryExc != null) {
                        try {
                           cr.close();
                        } catch (Throwable closeExc) {
                           primaryExc.addSuppressed(closeExc);
                        }
                     } else {
                        cr.close();
                     }
                  }

               }
            } catch (IOException ex) {
               throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_SELECT);
            } catch (Exception e) {
               LOG.error(e.getMessage(), e);
            }

         }
      }
   }

   /**
    * Same handling for MeterValue: null clears it, an IOException fails the read, and other errors
    * are logged.
    */
   private void loadProperty(Clob cl, MeterValue prop) throws PersistencyException {
      if (prop != null) {
         if (cl == null) {
            prop.clear();
         } else {
            try {
               Reader cr = cl.getCharacterStream();
               Throwable primaryExc = null;

               try {
                  prop.load(cr);
               } catch (Throwable t) {
                  primaryExc = t;
                  throw t;
               } finally {
                  if (cr != null) {
                     if (primaryExc != null) {
                        try {
                           cr.close();
                        } catch (Throwable closeExc) {
                           primaryExc.addSuppressed(closeExc);
                        }
                     } else {
                        cr.close();
                     }
                  }

               }
            } catch (IOException ex) {
               throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_SELECT);
            } catch (Exception e) {
               LOG.error(e.getMessage(), e);
            }

         }
      }
   }

   @Override
   protected String[] getTableNames() {
      return new String[]{"Device"};
   }

   /**
    * Walks all rows and collects one point per Device Id in first-seen order, which keeps the
    * query's ORDER BY. The contains check stops a point reached again through another join row
    * from being added twice. The cache is cleared at the end so no point carries over into the
    * next read.
    */
   @Override
   protected synchronized List<MeteringPoint> readAll(Connection conSysDb, ResultSet rs) throws SQLException, PersistencyException {
      List<MeteringPoint> list = new ArrayList();

      while(rs.next()) {
         MeteringPoint obj = this.getObject(conSysDb, rs);
         if (!list.contains(obj)) {
            list.add(obj);
         }
      }

      this.points.clear();
      return list;
   }

   /**
    * Clears the per-read cache after the inherited single-row read, keeping it empty between
    * calls.
    */
   @Override
   protected synchronized MeteringPoint readFirstOrNull(Connection conSysDb, ResultSet rs) throws SQLException, PersistencyException {
      MeteringPoint first = super.readFirstOrNull(conSysDb, rs);
      this.points.clear();
      return first;
   }

   /**
    * Same clearing for the count-limited read.
    */
   @Override
   protected synchronized List<MeteringPoint> readAll(Connection conSysDb, ResultSet rs, int count) throws SQLException, PersistencyException {
      List<MeteringPoint> result = super.readAll(conSysDb, rs, count);
      this.points.clear();
      return result;
   }

   /**
    * Looks at every device whose MeterNumber equals the given value. Across all their password
    * entries with owner "CONFIG", it keeps the one whose role ranks highest by checkIsRoleHigher,
    * and returns null if there is none.
    */
   public MeterPasswordElt getConfigPasswordHighest(Connection con, String serialNumber) throws PersistencyException {
      PreparedStatement statement = null;
      ResultSet resultSet = null;
      MeterPasswordElt result = null;

      try {
         statement = con.prepareStatement("SELECT Passwords FROM Device WHERE MeterNumber = ? ");
         statement.setString(1, serialNumber);
         resultSet = statement.executeQuery();

         while(resultSet.next()) {
            MeterPasswords passwords = new MeterPasswords();
            this.loadProperty(resultSet.getClob(1), passwords);
            Iterator it = passwords.iterator();

            while(it.hasNext()) {
               MeterPasswordElt pwetl = (MeterPasswordElt)it.next();
               // The first CONFIG entry is always accepted because result is still null; later
               // ones replace it only when checkIsRoleHigher says so.
               if ("CONFIG".equals(pwetl.get(MeterPasswordElt.FieldEltValue.OWNER)) && this.checkIsRoleHigher(result, pwetl.get(MeterPasswordElt.FieldEltValue.ROLE))) {
                  result = pwetl;
               }
            }
         }
      } catch (Exception ex) {
         throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_SELECT);
      } finally {
         DbUtils.closeQuietly(null, statement, resultSet);
      }

      return result;
   }

   /**
    * Returns true when nothing is held yet or the held entry has no role, so any candidate wins;
    * returns false when the candidate's role is empty. Otherwise the IzarKeyType of the held role
    * is compared with the candidate's using isLess. E.g. a null held entry and a candidate with
    * any role gives true.
    */
   protected boolean checkIsRoleHigher(MeterPasswordElt otherEl, String role) {
      boolean returnRet;
      if (otherEl != null && !StringUtils.isEmpty(otherEl.get(MeterPasswordElt.FieldEltValue.ROLE))) {
         if (StringUtils.isEmpty(role)) {
            returnRet = false;
         } else {
            IzarKeyType actRole = IzarKeyType.getByKeyRoleName(otherEl.get(MeterPasswordElt.FieldEltValue.ROLE));
            IzarKeyType newRole = IzarKeyType.getByKeyRoleName(role);
            returnRet = actRole.isLess(newRole);
         }
      } else {
         returnRet = true;
      }

      return returnRet;
   }

}
