/*
 * Clears izar-net connection settings and wipes tour data in two parts that run at the same time.
 * performUnregister starts a background thread that strips each metering point of every tour,
 * saves the tour and deletes the backup properties file. Meanwhile the calling thread blanks the
 * broker, customer and certificate settings and sets the connection to NONE. The finished property
 * tracks only the background part.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.g5;

import com.bridetra.metering.izar.mobile.core.bean.common.enums.EnumG5Connection;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.services.ITourService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.IzarNetParameter;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterPasswordElt;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import javafx.beans.property.BooleanProperty;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class RegistrationUtils {
   private static final Logger LOG = LoggerFactory.getLogger(RegistrationUtils.class);
   /**
    * There is a single shared instance; the constructor is private, so callers always go through
    * INSTANCE.
    */
   public static final RegistrationUtils INSTANCE = new RegistrationUtils();

   private RegistrationUtils() {
      super();
   }

   public void performUnregister(BooleanProperty finished) {
      // Returns as soon as the thread starts. The settings reset below runs concurrently, so
      // finished can become true before or after the settings are saved.
      ThreadUtils.INSTANCE.createThread(() -> _lambda$performUnregister$0(this, finished), "izarnetUnregister").start();
      ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
      // Without a settings service nothing is reset, but the tour cleanup thread is already
      // running.
      if (configService != null) {
         try {
            IzarNetParameter settings = configService.getConfig(new IzarNetParameter());
            // Copies the broker URL into the old-URL field before blanking it, so the last broker
            // stays recorded in the saved settings.
            settings.setOldBrokerUrl(settings.getBrokerUrl());
            settings.setBrokerUrl("");
            settings.setBrokerLogin("");
            settings.setBrokerPwd("");
            settings.setBrokerSslTrustorePem("");
            settings.setCustomerUid("");
            settings.setServerCaCertPem("");
            settings.setServerMeterdataCertPem("");
            settings.setServerMonitoringCertPem("");
            // The certificate list is cleared only when both the holder and its list exist;
            // otherwise it is left as it is.
            if (settings.getRemoteCerts() != null && settings.getRemoteCerts().getCerts() != null) {
               settings.getRemoteCerts().getCerts().clear();
            }

            settings.setG5connection(EnumG5Connection.NONE);
            configService.setConfig(settings);
         } catch (IOException e) {
            // Only IOException is caught and logged here; any other exception propagates to the
            // caller.
            LOG.error("Cannot load izarnet settings.", e);
         }
      }

   }

   // Clears the metering point data of all tours and removes the izar-net backup file; always marks the work as finished.
   static void _lambda$performUnregister$0(RegistrationUtils utils, BooleanProperty finished) {
      // An exception from any tour ends the loop, so later tours stay uncleaned and the backup
      // file is kept; the finally block still sets finished.
      try {
         ITourService tourService = ServicesImpl.INSTANCE.getTourService();
         Iterator tourIterator = tourService.getAllTours(true, true).iterator();

         while(tourIterator.hasNext()) {
            Tour tour = (Tour)tourIterator.next();
            Iterator pointIterator = tour.getMeteringPoint().iterator();

            while(pointIterator.hasNext()) {
               MeteringPoint pdl = (MeteringPoint)pointIterator.next();
               pdl.getLocation().clear();
               pdl.getContacts().getElements().clear();
               pdl.getContacts().clear();
               pdl.getHistory().clear();
               utils.purgePasswords(pdl);
               pdl.setMeterAdditionalInfo("");
            }

            LOG.info("Cleaning tour {}.", tour.getTourName());
            tourService.saveTour(tour);
         }

         String backupLocation = ServicesImpl.INSTANCE.getSettingsService().getInstallPath() + "/configuration/izar-net.properties.backup";
         File backupFile = new File(backupLocation);
         // If the delete fails, deleteOnExit schedules another attempt when the JVM exits.
         if (!backupFile.delete()) {
            backupFile.deleteOnExit();
         }
      } catch (Exception ex) {
         LOG.error("Cannot clear tour.", ex);
      } finally {
         finished.set(true);
      }

   }

   // Removes every password that is not marked as changed, one per pass, until none is left.
   protected void purgePasswords(MeteringPoint pdl) {
      while(true) {
         MeterPasswordElt toDelete = null;
         // The scan restarts after every deletion, so the password list is never changed while an
         // iterator is walking it.
         Iterator it = pdl.getMeterPasswords().iterator();

         while(it.hasNext()) {
            MeterPasswordElt elt = (MeterPasswordElt)it.next();
            // Boolean.parseBoolean returns false for null or for any text other than "true" (case
            // ignored), so a missing CHANGED value counts as unchanged. For example, with A=true,
            // B=false and C unset, the first pass deletes B, the second deletes C and the third
            // finds nothing and returns.
            if (!Boolean.parseBoolean(elt.get(MeterPasswordElt.FieldEltValue.CHANGED))) {
               toDelete = elt;
               break;
            }
         }

         if (toDelete == null) {
            return;
         }

         pdl.getMeterPasswords().delete(toDelete);
      }
   }
}
