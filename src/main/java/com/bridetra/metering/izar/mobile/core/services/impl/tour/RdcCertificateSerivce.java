/*
 * Singleton service that stores, finds and deletes RDC certificates through RdcCertificateDao.
 * Each method gets its own database connection and commits and closes it quietly in finally. SQL
 * and persistence errors are logged with their message only and never rethrown, so failures show
 * up as no change, null or an empty list.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.tour;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.config.RdcCertificate;
import com.bridetra.metering.izar.mobile.core.bean.services.IRdcCertificateService;
import com.bridetra.metering.izar.mobile.core.persistence.common.dbconn.DatabaseManager;
import com.bridetra.metering.izar.mobile.core.persistence.config.RdcCertificateDao;

import izar.apache.commons.dbutils.DbUtils;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RdcCertificateSerivce implements IRdcCertificateService {
  
  public static final RdcCertificateSerivce INSTANCE = new RdcCertificateSerivce();
  
  private static final Logger LOG = LoggerFactory.getLogger(RdcCertificateSerivce.class);
  

  private RdcCertificateSerivce() { }

  @Override
  public void createCertificate(RdcCertificate cert) {
    Connection conn = null;
    try {
      conn = DatabaseManager.INSTANCE.getConnection();
      RdcCertificateDao.INSTANCE.save(conn, cert);
    } catch(SQLException | PersistencyException e) {
      LOG.error(e.getMessage());
    } finally {
      DbUtils.commitAndCloseQuietly(conn);
    }
  }

  @Override
  public void deleteCertificate(RdcCertificate cert) {
    Connection conn = null;
    try {
      // The lookup opens and closes its own connection first. If it finds nothing or fails, conn
      // stays null, nothing is deleted, and the quiet commit in finally has no connection to act
      // on.
      RdcCertificate certificate = getByMacAddress(cert.getMacAddress());
      if(certificate != null) {
        conn = DatabaseManager.INSTANCE.getConnection();
        RdcCertificateDao.INSTANCE.delete(conn, certificate.getId());
      }
    } catch(SQLException | PersistencyException e) {
      LOG.error(e.getMessage());
    } finally {
      DbUtils.commitAndCloseQuietly(conn);
    }
  }

  @Override
  public RdcCertificate getByMacAddress(String macAddress) {
    Connection conn = null;
    try {
      conn = DatabaseManager.INSTANCE.getConnection();
      return RdcCertificateDao.INSTANCE.findByMacAddress(conn, macAddress);
    } catch(SQLException | PersistencyException e) {
      LOG.error(e.getMessage());
      // On failure the caller gets null; the finally block still commits and closes the
      // connection.
      return null;
    } finally {
      DbUtils.commitAndCloseQuietly(conn);
    }
  }

  
  @Override
  public List<RdcCertificate> getAllRdcCertificates() {
    Connection conn = null;
    try {
      conn = DatabaseManager.INSTANCE.getConnection();
      return RdcCertificateDao.INSTANCE.findAll(conn);
    } catch(SQLException | PersistencyException e) {
      LOG.error(e.getMessage());
      // On failure the caller gets a new empty list rather than null.
      return new ArrayList<RdcCertificate>();
    } finally {
      DbUtils.commitAndCloseQuietly(conn);
    }
  }

  @Override
  public void deleteAll() {
    Connection conn = null;
    try {
      conn = DatabaseManager.INSTANCE.getConnection();
      RdcCertificateDao.INSTANCE.deleteAll(conn);
    } catch(SQLException | PersistencyException e) {
      LOG.error(e.getMessage());
    } finally {
      DbUtils.commitAndCloseQuietly(conn);
    }
  }
}
