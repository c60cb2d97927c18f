/*
 * Reads a fixed list of memory blocks from the device over the Prios application layer and copies
 * each reply into the injected RAM model at the offset it was read from. It then requests a
 * standard reply to get the radio module type and release numbers. Block reads and the standard
 * reply both use the same request, read and TelegramChecker.checkTelegram sequence. Progress is
 * reported after each of nine steps, cancellation is checked between steps, and the finally block
 * marks the task controller done whether execute returns or throws.
 */
package com.evnevan.device.module.izar.re.scr.om.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationPrios;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.prios.StandardReplyA;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.prios.StandardReplyB;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceServiceUtil;
import com.evnevan.device.module.izar.re.scr.om.Annotations;
import com.evnevan.device.module.izar.re.scr.om.IRamData;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ReadConfigurationOperation
    implements IDeviceOperation {
  
  private static final Logger LOG = LoggerFactory.getLogger(ReadConfigurationOperation.class);
  
  @Annotations.DeviceInject
  private IDeviceModel deviceModel;
  
  @Annotations.DeviceInject
  private IDeviceServiceUtil deviceUtil;
  
  @Annotations.DeviceInject
  private IRamData ramData;

  
  /**
   * Sends one read request for length bytes at offset, takes the next reply from the same layer,
   * checks it with TelegramChecker and stores the payload in ramdata at the same offset, so RAM
   * model offsets match device addresses. If the task is already cancelled it does nothing and
   * returns normally, leaving that block unread.
   */
  private void readBlock(final int offset, final int length, final ITaskController monitor, final IApplicationPrios applicationlayer, final IRamData ramdata) throws IOException, DeviceException {
    if (!monitor.isCancelled()) {
      applicationlayer.sendReadingData(offset, length);
      final Object reply = applicationlayer.read();
      final ReceiveData receiveData = TelegramChecker.checkTelegram(reply);
      final byte[] blockData = receiveData.getData();
      // The payload is stored as returned, without being trimmed or checked against the requested
      // length here.
      ramdata.writeRam(offset, blockData);
    }
  }
  
  /**
   * Führt die ReadGeraeteDaten-Aktion aus. Dabei werden verschiedene Prios-Kommandos
   * zum Auslesen des Geräte betriebsdaten versendet. Die Daten werden in der
   * SCR als HexStrings abgelegt.
   * 
   * @param monitor
   *            Runtime Instanz für die Benutzerinteraktion während der Aktion.
   *            
   * @throws DeviceException
   *            Wenn die Aktion fehlschlägt, kapselt die Exception die Ursache 
   *            bis zur GUI.
   *            
   */
  @Override
  public void execute(final ITaskController monitor)
      throws DeviceException {
    try {
      final IApplicationPrios applicationlayer = (IApplicationPrios)this.deviceModel.getDeviceRuntimeData()
          .getApplicationLayer();
      // counter counts finished steps, each worth 0.1111111111111111 (one ninth). After the third
      // block the progress is 3 * 0.111 = 0.333, and after the standard reply it is 9 * 0.111,
      // about 1.0.
      int counter = 0;
      this.readBlock(0x0000021e, 10, monitor, applicationlayer, this.ramData);
      counter++;
      monitor.setProgressTimer(counter * 0.1111111111111111D, 1);
      this.readBlock(0x0000022a, 20, monitor, applicationlayer, this.ramData);
      counter++;
      monitor.setProgressTimer(counter * 0.1111111111111111D, 1);
      this.readBlock(0x000002c8, 15, monitor, applicationlayer, this.ramData);
      counter++;
      monitor.setProgressTimer(counter * 0.1111111111111111D, 1);
      this.readBlock(0x00000300, 8, monitor, applicationlayer, this.ramData);
      counter++;
      monitor.setProgressTimer(counter * 0.1111111111111111D, 1);
      this.readBlock(0x00000310, 27, monitor, applicationlayer, this.ramData);
      counter++;
      monitor.setProgressTimer(counter * 0.1111111111111111D, 1);
      this.readBlock(0x0000032b, 15, monitor, applicationlayer, this.ramData);
      counter++;
      monitor.setProgressTimer(counter * 0.1111111111111111D, 1);
      // Lese 16 Byte ab Adresse 0x1000
      this.readBlock(0x00001000, 16, monitor, applicationlayer, this.ramData);
      counter++;
      monitor.setProgressTimer(counter * 0.1111111111111111D, 1);
      // Lese 12 Byte ab Adresse 0x1018
      this.readBlock(0x00001018, 12, monitor, applicationlayer, this.ramData);
      counter++;
      monitor.setProgressTimer(counter * 0.1111111111111111D, 1);
      // A cancel during the block reads only turns the remaining readBlock calls into no-ops, so
      // this check is what stops the standard reply from being sent. The finally block still calls
      // setDone.
      if (monitor.isCancelled()) {
        return;
      }
      // Sendet Kommando ("Standard Reply" prios)
      applicationlayer.sendStandardReply();
      // Lese Empfangsbestaetigung
      final Object reply = applicationlayer.read();
      counter++;
      monitor.setProgressTimer(counter * 0.1111111111111111D, 1);
      
      // Nutzdaten pruefen
      final ReceiveData receiveData = TelegramChecker.checkTelegram(reply);
      // Nutzdaten
      final byte[] data = receiveData.getData();
      // The reply length selects the format. 14 bytes is format A, which gives only the module
      // type and main version. 12 bytes is format B, which also gives the sub and patch versions.
      // In format A the sub and patch release fields are left unchanged.
      if (data.length == 14) {
        // Format: A (neu)
        final StandardReplyA streply = new StandardReplyA(data);
        // Radiomodul-Typ
        this.ramData.setReleaseType(new HexString(new byte[] {streply.getRadioModuleType()}));
        // Versions-Nummer: Haupt-Version (Haupt-Release)
        this.ramData.setReleaseMain(new HexString(new byte[] {streply.getMainVersion()}));
      } else if (data.length == 12) {
        // Format: B (alt)
        final StandardReplyB streply = new StandardReplyB(data);
        // Radiomodul-Typ
        this.ramData.setReleaseType(new HexString(new byte[] {streply.getRadioModuleType()}));
        // Versions-Nummer: Haupt-Version (Haupt-Release)
        this.ramData.setReleaseMain(new HexString(new byte[] {streply.getMainVersion()}));
        // Unter-Version (Sub-Release)
        this.ramData.setReleaseSub(new HexString(new byte[] {streply.getSubVersion()}));
        // ESW Patch Version
        this.ramData.setReleasePatch(new HexString(new byte[] {streply.getPatchVersion()}));
      } else {
        // This DeviceException is not an IOException, so it skips the catch below and propagates
        // directly, and finally still runs setDone.
        throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
      }

      // Setze Status der Geräte-SCR im Runtime-Model 
      // TODO: Was ist mit Status COMMUNICATION_ERROR??
      byte status = this.ramData.getHfState().getByteArray()[0];
      this.deviceUtil.setStatusByScrBytes(this.deviceModel, status);
      
    } catch (final IOException ex) {
      // I/O failures are logged with their stack trace and rethrown wrapped in a DeviceException,
      // the only checked exception execute declares.
      LOG.error(ex.getMessage(), ex);
      throw new DeviceException(ex);
    } finally {
      monitor.setDone();
    }
  }
}
