/*
 * Binds a MeteringPoint's fields onto the numbered placeholders of a JDBC PreparedStatement in a
 * fixed order, and stores its device actions. Each binding helper takes the last parameter index
 * already used, increments it before every set call, and returns the last index it filled, so the
 * helpers chain into one another. saveHelper fills a full row and saveHelperSimple a shorter one;
 * both reuse fillStatementFirstPart and the flag and severity helpers. The caller's SQL must list
 * its placeholders in exactly this order, or values land in the wrong columns.
 */
package com.bridetra.metering.izar.mobile.core.persistence.tour;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterValue;

import java.io.StringReader;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class MeteringPointDaoSaveHelper {
    /** LOGGER */
    private static final Logger LOG = LoggerFactory.getLogger(MeteringPointDaoSaveHelper.class);

    private MeteringPointDaoSaveHelper() {
    }

    /**
     * Returns the last index bound, which is the placeholder count. With ignoreValue false: tourId
     * 1, position 2, storage ids 3-4, passwords 5, first part 6-15, info 16, feature type 17,
     * constant 0 at 18, location 19, contacts 20, values 21, history 22, flags 23-26, action 27,
     * picture 28, child flag 29, label 30, operator 31, osn 32, extra fields 33, parent 34. With
     * ignoreValue true the values and four flags are skipped, giving 29.
     */
    public static int saveHelper(PreparedStatement stmt, MeteringPoint meteringPoint, Connection cnx, boolean ignoreValue) throws SQLException {
        int x = 0;
        // METERING POINT
        x++;
        stmt.setLong(x, meteringPoint.getTourId());
        x++;
        stmt.setInt(x, meteringPoint.getTourPosition());
        x++;
        stmt.setString(x, meteringPoint.getMeterStorageId());
        x++;
        stmt.setString(x, meteringPoint.getGatewayStorageId());
        x++;
        final StringReader clobMeterPasswords = new StringReader(meteringPoint.getMeterPasswords().save());
        stmt.setClob(x, clobMeterPasswords);
        x = fillStatementFirstPart(stmt, meteringPoint, x);
        x++;
        stmt.setString(x, meteringPoint.getMeterAdditionalInfo());
        x++;
        stmt.setString(x, meteringPoint.getDeviceFeatureType());
        x++;
        // A constant 0 is bound here, whatever the metering point holds.
        stmt.setLong(x, 0);
        x++;

        final StringReader clobLocation = new StringReader(meteringPoint.getLocation().save());
        stmt.setClob(x, clobLocation);
        final StringReader clobContacts = new StringReader(meteringPoint.getContacts().save());
        x++;
        stmt.setClob(x, clobContacts);

        // Skipping this clob shifts every later index down by one, so the statement used with
        // ignoreValue must omit this placeholder too.
        if (!ignoreValue) {
            final MeterValue values = meteringPoint.getValues();
            final StringReader clobValue = new StringReader(values.save());
            x++;
            stmt.setClob(x, clobValue);
        }

        final StringReader clobHistory = new StringReader(meteringPoint.getHistory().save());
        x++;
        stmt.setClob(x, clobHistory);
        // Like the values clob, the four flag and severity placeholders exist only when
        // ignoreValue is false.
        if (!ignoreValue) {
            x = saveHelperFlags(stmt, meteringPoint, x);
        }

        final EnumMeteringPointAction action = meteringPoint.getAction();
        x++;
        // A missing action is stored as the name of R, so this column is never null.
        stmt.setString(x, (action == null) ? EnumMeteringPointAction.R.name() : action.name());

        // The blob comes from the connection; JDBC blob positions are 1-based, so the picture
        // bytes are written from the start.
        final Blob picture = cnx.createBlob();
        picture.setBytes(1, meteringPoint.getPicture());
        x++;
        stmt.setBlob(x, picture);
        x++;
        stmt.setBoolean(x, meteringPoint.isAChildDevice());

        x++;
        stmt.setString(x, meteringPoint.getLabel());
        x++;
        stmt.setString(x, meteringPoint.getOperator());
        x++;
        stmt.setString(x, meteringPoint.getOsnNumber());

        final StringReader clobExtraField = new StringReader(meteringPoint.getAdditionalFields().save());
        x++;
        stmt.setClob(x, clobExtraField);

        // The choice is made on the parent object, but the value written is getParentId; 0 marks a
        // point without a parent.
        if (meteringPoint.getParentMeteringPoint() == null) {
            x++;
            stmt.setLong(x, 0);
        } else {
            x++;
            stmt.setLong(x, meteringPoint.getParentId());
        }

        return x;
    }

    /**
     * Starts directly with the first part, so there are no tour or storage fields: first part
     * 1-10, values 11, location 12, flags 13-16, label 17, operator 18, osn 19; returns 19. Unlike
     * saveHelper, values come before location.
     */
    public static int saveHelperSimple(PreparedStatement stmt, MeteringPoint meteringPoint) throws SQLException {
        int x = 0;
        x = fillStatementFirstPart(stmt, meteringPoint, x);
        final MeterValue values = meteringPoint.getValues();
        final StringReader clobValue = new StringReader(values.save());
        x++;
        stmt.setClob(x, clobValue);
        final StringReader clobLocation = new StringReader(meteringPoint.getLocation().save());
        x++;
        stmt.setClob(x, clobLocation);
        x = saveHelperFlags(stmt, meteringPoint, x);
        x++;
        stmt.setString(x, meteringPoint.getLabel());
        x++;
        stmt.setString(x, meteringPoint.getOperator());
        x++;
        stmt.setString(x, meteringPoint.getOsnNumber());

        return x;
    }

    /**
     * This function fill meteringpoint.
     *
     * @param stmt
     *          statement
     * @param meteringPoint
     *          metering point
     * @param indexIn
     *          index in
     * @return index out
     * @throws SQLException
     *           sqlexception
     */
    private static int fillStatementFirstPart(PreparedStatement stmt, MeteringPoint meteringPoint, int indexIn)
    throws SQLException {
        // indexIn is the last index already used, so the first value goes to indexIn + 1 and the
        // method returns indexIn + 10.
        int x = indexIn;

        x++;
        stmt.setString(x, meteringPoint.getMeterDeviceId());
        x++;
        stmt.setString(x, meteringPoint.getGatewayDeviceId());
        x++;
        stmt.setString(x, meteringPoint.getMeterNumber());
        x++;
        stmt.setString(x, meteringPoint.getSpdeNumber());
        x++;
        stmt.setString(x, meteringPoint.getMeterDeviceManu());
        x++;
        stmt.setInt(x, meteringPoint.getMeterDeviceVersion());
        x++;
        stmt.setString(x, meteringPoint.getMeterSerialNumber());
        x++;
        stmt.setString(x, meteringPoint.getDinNumber());
        x++;
        stmt.setString(x, meteringPoint.getMeterDeviceKey());
        x++;
        stmt.setString(x, meteringPoint.getMeterDeviceType());

        return x;
    }

    /**
     * Writes one done-state code and then three severity codes, returning indexParam + 4. The code
     * is S when done and skipped, Y when done and not skipped, and N when not done, whatever
     * isSkipped says.
     */
    public static int saveHelperFlags(PreparedStatement stmt,
                                      MeteringPoint meteringPoint, int indexParam)
    throws SQLException {
        int x = indexParam;
        if (meteringPoint.isDone()) {
            if (meteringPoint.isSkipped()) {
                x++;
                stmt.setString(x, "S");
            } else {
                x++;
                stmt.setString(x, "Y");
            }
        } else {
            x++;
            stmt.setString(x, "N");
        }
        return setSeverities(stmt, meteringPoint, x);
    }

    /**
     * An action with id 0 takes the point's id and tour id, so each point must already have its
     * own id when this runs. A storage id that differs from the point's is only logged; the action
     * is still saved. Child devices are handled by the same method, so nested levels are covered
     * too.
     */
    public static void saveMeteringPointAction(Connection cnx, List<MeteringPoint> mpointsTmp) throws PersistencyException {
        // Saves the actions of each metering point, then recurses into its child devices.
        for (MeteringPoint mpoint : mpointsTmp) {
            for (MeteringPointAction action : mpoint.getDeviceActions().values()) {
                if (action.getId() == 0) {
                    action.setMeteringPointId(mpoint.getId());
                    action.setTourId(mpoint.getTourId());
                }
                if (!StringUtils.equals(action.getStorageId(), mpoint.getMeterStorageId())) {
                    LOG.error("Device {} with storageId {} has an task with a other storageId {}.",
                            mpoint.getUniqueKey(), mpoint.getMeterStorageId(), action.getStorageId());
                }
                MeteringPointActionDao.INSTANCE.save(cnx, action);
            }
            saveMeteringPointAction(cnx, mpoint.getChildDevices());
        }
    }

    /**
     * Writes alarm, error and info in that order, each as Y or N, and returns indexIn + 3.
     */
    public static int setSeverities(PreparedStatement stmt, MeteringPoint meteringPoint, int indexIn) throws SQLException {
        int x = indexIn;
        if (meteringPoint.isAlarm()) {
            x++;
            stmt.setString(x, "Y");
        } else {
            x++;
            stmt.setString(x, "N");
        }
        if (meteringPoint.isError()) {
            x++;
            stmt.setString(x, "Y");
        } else {
            x++;
            stmt.setString(x, "N");
        }
        if (meteringPoint.isInfo()) {
            x++;
            stmt.setString(x, "Y");
        } else {
            x++;
            stmt.setString(x, "N");
        }
        return x;
    }
}
