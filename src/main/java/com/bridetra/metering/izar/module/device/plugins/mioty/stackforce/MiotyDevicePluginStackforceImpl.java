/*
 * Interprets mioty radio payloads from one device family, handling two payload shapes: a fixed
 * seven-byte analog reading, and a wireless M-Bus frame carried inside the mioty payload. Analog
 * payloads are turned directly into a current or water-level measurement. Embedded M-Bus payloads
 * are rebuilt into a standalone M-Bus frame and handed to the shared M-Bus radio interpreter. The
 * result is merged back into the mioty reading: meter id, names, medium and every measurement. The
 * M-Bus interpreter is looked up lazily, the first time a payload is recognised as embedded M-Bus,
 * and is cached in an instance field that all M-Bus paths check for null.
 */
package com.bridetra.metering.izar.module.device.plugins.mioty.stackforce;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.common.EnumDeviceCategory;
import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.IzarInterpretationService;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.AbstractMeasurementData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementSource;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBusRadio;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMioty;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.DeviceDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.DeviceViewDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMioty;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretMBusRadio;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IDevicePluginSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IMiotyDevicePluginSPI;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tec.uom.se.ComparableQuantity;
import tec.uom.se.quantity.Quantities;
import tec.uom.se.unit.MetricPrefix;
import tec.uom.se.unit.Units;

import thirdparty.org.apache.commons.lang3.ArrayUtils;

public final class MiotyDevicePluginStackforceImpl extends IMiotyDevicePluginSPI {
   private static final Logger LOG = LoggerFactory.getLogger(MiotyDevicePluginStackforceImpl.class);
   /**
    * The single device filter handed back by initialize.
    */
   private static final List<DeviceFilterMioty> SUPPORTED_DEVICES = Collections.singletonList(new DeviceFilterMioty("70B3D5E87", null));
   // devices whose analog input is reported as a water level instead of a current
   private static final Set<String> WATER_LEVEL_TEST;
   /**
    * CI values which, together with a cField of 68, mark a 132-type payload whose bytes from index
    * 5 on already form a complete M-Bus frame apart from the length byte.
    */
   private static final Set<Integer> POSSIBLE_CI_FIELD;
   /**
    * Set on first use by initRadioInterpretationService; stays null if the lookup throws, so every
    * M-Bus path skips its work rather than failing.
    */
   private IInterpretMBusRadio interpretMBusRadio;

   private void initRadioInterpretationService() {
      // The lookup is done only once; later calls return at once while the field is set.
      if (this.interpretMBusRadio == null) {
         try {
            this.interpretMBusRadio = IzarInterpretationService.INSTANCE.getDefaultReadoutInterpret().getInterpretMBusRadio();
         } catch (Exception ex) {
            // The exception is swallowed after logging, so callers must recheck the field for
            // null.
            LOG.error("cannot instantiate the M-Bus interpretation service", ex);
         }

      }
   }

   private boolean isSensorToIoT(byte[] rawData, int offset, int len) {
      // Matches only a payload of exactly seven bytes whose first three bytes, read unsigned, are
      // 23, 1 and 131. Bytes 5 and 6 then carry the analog value read by interpretData.
      return len == 7 && (rawData[offset] & 255) == 23 && (rawData[offset + 1] & 255) == 1 && (rawData[offset + 2] & 255) == 131;
   }

   private boolean isEmbeddedMBus(byte[] rawData, int offset, int len) {
      if (len < 4) {
         return false;
      } else {
         // Bytes 1 and 2 must both equal 1, and byte 3, read unsigned, must be 131 or 132. That
         // last value selects the rebuild branch in extractMBusFrame.
         boolean b = rawData[offset + 1] == 1 && rawData[offset + 2] == 1 && ((rawData[offset + 3] & 255) == 131 || (rawData[offset + 3] & 255) == 132);
         if (b) {
            // Recognising a frame is also the trigger that loads the M-Bus interpreter, so later
            // null checks of the field only make sense after this call.
            this.initRadioInterpretationService();
         }

         return b;
      }
   }

   public <F extends AbstractFrameDescMioty> List<DeviceErrorDesc> determineStatus(AbstractReadingData<F, ISemanticValue> origData, IDevicePluginSPI.AbstractDefaultStatusInterpreter<AbstractFrameDescMioty, ISemanticValue> defaultStatusInterpreter, IInterpretCallable... callbacks) {
      List<DeviceErrorDesc> errorDesc = new LinkedList();
      RawMessage msg = origData.getRawMessage();
      byte[] payload = msg.getRawFrame();
      // Analog payloads carry no status bytes, so they yield an empty list.
      if (!this.isSensorToIoT(payload, 0, payload.length)) {
         if (this.isEmbeddedMBus(payload, 0, payload.length)) {
            // Without an interpreter, an embedded M-Bus payload also yields an empty list instead
            // of an error.
            if (this.interpretMBusRadio != null) {
               RawMessage mbusRawMessage = this.extractMBusFrame(msg);
               // Only the head is interpreted, since just its error descriptions are needed here.
               AbstractReadingData<AbstractFrameDescMBusRadio, ISemanticValue> head = this.interpretMBusRadio.interpretHead(mbusRawMessage);
               errorDesc.addAll(head.getFrameDescription().getErrorDesc());
            }
         } else {
            LOG.info("message not support {}", HexString.getHumanReadableString('-', payload));
         }
      }

      return errorDesc;
   }

   // rebuilds a wireless M-Bus frame from the embedded payload; empty if the payload is not usable
   private RawMessage extractMBusFrame(RawMessage rawMsg) {
      byte[] mbusFrame = new byte[0];
      byte[] payload = rawMsg.getRawFrame();
      int totalLen = payload.length;
      // Byte 3 is the same value tested in isEmbeddedMBus; it selects the frame layout below.
      int ctlField = payload[3] & 255;
      // Payloads of 25 bytes or fewer produce an empty frame, and byte values other than 131 or
      // 132 do too.
      if (totalLen > 25) {
         if (ctlField == 131) {
            // The output is the whole payload length plus one. Byte 0 holds the payload length,
            // and a fixed 17-byte header precedes the data copied from payload index 16. For a
            // 30-byte payload, the frame is 31 bytes with byte 0 = 30, and payload bytes 16..29
            // land at 17..30.
            mbusFrame = new byte[payload.length + 1];
            mbusFrame[0] = (byte)payload.length;
            mbusFrame[1] = 68;
            // Payload bytes 4-5 are copied in reversed order, and bytes 6-9 follow, also reversed.
            mbusFrame[2] = payload[5];
            mbusFrame[3] = payload[4];
            mbusFrame[4] = payload[9];
            mbusFrame[5] = payload[8];
            mbusFrame[6] = payload[7];
            mbusFrame[7] = payload[6];
            mbusFrame[8] = payload[10];
            mbusFrame[9] = payload[11];
            mbusFrame[10] = payload[12];
            mbusFrame[11] = 0;
            mbusFrame[12] = payload[13];
            mbusFrame[13] = 0;
            mbusFrame[14] = 0;
            mbusFrame[15] = 47;
            mbusFrame[16] = 47;
            // This fills the frame exactly to its end: payload.length - 16 bytes starting at index
            // 17 end at index payload.length.
            System.arraycopy(payload, 16, mbusFrame, 17, payload.length - 16);
         } else if (ctlField == 132) {
            int cField = payload[5] & 255;
            int ciField = payload[14] & 255;
            // In this case the payload from index 5 is taken unchanged, with only a length byte
            // prepended. For totalLen 40, the frame is 36 bytes with byte 0 = 35.
            if (cField == 68 && POSSIBLE_CI_FIELD.contains(ciField)) {
               mbusFrame = new byte[totalLen - 5 + 1];
               mbusFrame[0] = (byte)(totalLen - 5);
               System.arraycopy(payload, 5, mbusFrame, 1, totalLen - 5);
            } else {
               // Otherwise a 15-byte header is built and the data is copied from payload index 23.
               // This makes the frame payload.length - 8 bytes long, with byte 0 one less than
               // that.
               mbusFrame = new byte[payload.length - 9 + 1];
               mbusFrame[0] = (byte)(payload.length - 9);
               mbusFrame[1] = 68;
               mbusFrame[2] = payload[5];
               mbusFrame[3] = payload[4];
               mbusFrame[4] = payload[9];
               mbusFrame[5] = payload[8];
               mbusFrame[6] = payload[7];
               mbusFrame[7] = payload[6];
               mbusFrame[8] = payload[10];
               mbusFrame[9] = payload[11];
               mbusFrame[10] = payload[12];
               mbusFrame[11] = payload[13];
               mbusFrame[12] = payload[14];
               // Payload byte 15 decides the values written at frame indexes 13 and 14.
               switch(payload[15]) {
               case 0:
                  // With byte 15 equal to 0, data that starts with two bytes of 47 gets zeros at
                  // indexes 13-14, exactly as an unknown byte 15 does.
                  if (payload[23] == 47 && payload[24] == 47) {
                     mbusFrame[13] = 0;
                     mbusFrame[14] = 0;
                  } else {
                     // The shift is applied after the integer division, giving the count of whole
                     // 16-byte blocks moved into the upper nibble. For a 55-byte payload, (55 -
                     // 23) / 16 = 2, and 2 << 4 = 32.
                     mbusFrame[13] = (byte)((payload.length - 23) / 16 << 4);
                     mbusFrame[14] = 5;
                  }
                  break;
               case 5:
                  mbusFrame[13] = (byte)((payload.length - 23) / 16 << 4);
                  mbusFrame[14] = 5;
                  break;
               default:
                  mbusFrame[13] = 0;
                  mbusFrame[14] = 0;
               }

               System.arraycopy(payload, 23, mbusFrame, 15, payload.length - 23);
            }
         }
      } else {
         mbusFrame = new byte[0];
      }

      // Reception metadata is copied over so the M-Bus reading keeps the mioty reception context;
      // the frame bytes are the only thing that differs.
      RawMessage mbusMsg = new RawMessage(mbusFrame, rawMsg.getReceptionInstant());
      mbusMsg.setModuleId(rawMsg.getModuleId());
      mbusMsg.setModuleType(rawMsg.getModuleType());
      mbusMsg.setReceptionCoordinate(rawMsg.getReceptionCoordinate());
      mbusMsg.setReceptionQualityIndicator(rawMsg.getReceptionQualityIndicator());
      mbusMsg.setTransmissionEncoding(rawMsg.getTransmissionEncoding());
      return mbusMsg;
   }

   public <F extends AbstractFrameDescMioty> DeviceDesc interpretDeviceDesc(AbstractReadingData<F, ISemanticValue> origData, IDevicePluginSPI.IDefaultDeviceDescInterpreter<AbstractFrameDescMioty, ISemanticValue> defaultDeviceDescInterpreter, IInterpretCallable... callbacks) {
      DeviceDesc deviceDesc = new DeviceDesc();
      RawMessage msg = origData.getRawMessage();
      byte[] payload = msg.getRawFrame();
      // Analog payloads get only a medium and no manufacturer name.
      if (this.isSensorToIoT(payload, 0, payload.length)) {
         deviceDesc.setDeviceMedium(EnumDeviceCategory.LEVEL);
      } else {
         AbstractReadingData data;
         // Walks to the innermost wrapped reading and takes the manufacturer from there. The
         // medium, however, comes from the outer reading.
         for(data = origData; data.hasWrapped(); data = data.getWrapped()) {
         }

         deviceDesc.setManufacturerName(data.getFrameDescription().getManufacturerName());
         deviceDesc.setDeviceMedium(origData.getFrameDescription().getDeviceMedium());
      }

      return deviceDesc;
   }

   public <F extends AbstractFrameDescMioty> DeviceViewDesc getViewDesc(AbstractReadingData<F, ISemanticValue> origData, IDevicePluginSPI.IDefaultViewDescGetter<AbstractFrameDescMioty, ISemanticValue> defaultViewDescGetter, IInterpretCallable... callbacks) {
      // View descriptions are left entirely to the default getter.
      return defaultViewDescGetter.getViewDesc(origData, callbacks);
   }

   public <F extends AbstractFrameDescMioty> AbstractReadingData<F, ISemanticValue> interpretData(AbstractReadingData<F, ISemanticValue> origData, byte[] appData, int appDataOffset, IReadoutDecryptSPI decryptService, IDevicePluginSPI.IDefaultDataInterpreter<AbstractFrameDescMioty, ISemanticValue> defaultDataInterpreter, IInterpretCallable... callbacks) {
      if (ArrayUtils.isNotEmpty(appData)) {
         // len counts the bytes from the offset to the end, so the recognisers see only the
         // application part.
         int len = appData.length - appDataOffset;
         if (this.isSensorToIoT(appData, appDataOffset, len)) {
            // The two bytes are combined big-endian and unsigned. Bytes 3 and 32 give 3 * 256 + 32
            // = 800.
            int analogInput = (appData[appDataOffset + 5] & 255) << 8;
            analogInput += appData[appDataOffset + 6] & 255;
            Measurement<ISemanticValue> curVal = origData.getOrCreateTimePoint(0);
            double x;
            // Membership is checked against the EUI uid of the frame description, so only the
            // listed devices get the water-level formula.
            if (WATER_LEVEL_TEST.contains(origData.getFrameDescription().getEpEui().getUid())) {
               // A raw value of 800 gives (800 - 400) / 400 = 1.0 metre; a raw value of 400 gives
               // 0.
               x = (double)(analogInput - 400) / 400.0;
               ComparableQuantity temperature = Quantities.getQuantity(x, Units.METRE);
               ISemanticValue tempSem = new SemanticValueMioty(SemanticValueMioty.EnumDescription.WATER_LEVEL);
               MeasurementQuantity temperatureMeas = new MeasurementQuantity(temperature, 3, tempSem);
               curVal.addMeasurement(temperatureMeas);
            } else {
               // The same raw value of 800 gives 8.0 milliamperes here.
               x = (double)analogInput / 100.0;
               ComparableQuantity temperature = Quantities.getQuantity(x, MetricPrefix.MILLI(Units.AMPERE));
               ISemanticValue tempSem = new SemanticValueMioty(SemanticValueMioty.EnumDescription.ANALOG_INPUT_1);
               MeasurementQuantity temperatureMeas = new MeasurementQuantity(temperature, 2, tempSem);
               curVal.addMeasurement(temperatureMeas);
            }
         } else if (this.isEmbeddedMBus(appData, appDataOffset, len) && this.interpretMBusRadio != null) {
            RawMessage mbusRawMessage = this.extractMBusFrame(origData.getRawMessage());
            // Unlike postHeadParsing, this step interprets the full frame, including measurements,
            // and passes the decryption service along.
            AbstractReadingData<AbstractFrameDescMBusRadio, ISemanticValue> mbusReading = this.interpretMBusRadio.interpretFull(mbusRawMessage, decryptService, callbacks);
            this.mergeMBusFrameToMainMioty(mbusReading, origData);
         }
      }

      return origData;
   }

   public List<DeviceFilterMioty> initialize() {
      // Returns the same shared list instance on each call.
      return SUPPORTED_DEVICES;
   }

   public <F extends AbstractFrameDescMioty> AbstractReadingData<F, ISemanticValue> postHeadParsing(AbstractReadingData<F, ISemanticValue> origData, byte[] appData, int appDataOffset, Map<String, IMiotyAppLayerParser> knownAppLayerParsers, IReadoutDecryptSPI decryptService, IInterpretCallable... callbacks) {
      if (ArrayUtils.isNotEmpty(appData)) {
         int len = appData.length - appDataOffset;
         if (this.isEmbeddedMBus(appData, appDataOffset, len)) {
            LOG.trace("M-Bus frame");
            // Skipped for readings that already wrap another, which keeps the head merge from
            // running again on a wrapped result.
            if (this.interpretMBusRadio != null && !origData.hasWrapped()) {
               RawMessage mbusRawMessage = this.extractMBusFrame(origData.getRawMessage());
               AbstractReadingData<AbstractFrameDescMBusRadio, ISemanticValue> mbusReading = this.interpretMBusRadio.interpretHead(mbusRawMessage);
               this.mergeMBusFrameToMainMioty(mbusReading, origData);
               // The rebuilt frame bytes are kept on the mioty frame description along with the
               // merged head data.
               origData.getFrameDescription().setEmbeddedMBusFrame(new AbstractFrameDescMioty.EmbeddedFrame(mbusRawMessage.getRawFrame()));
            }
         }
      }

      return origData;
   }

   private <F extends AbstractFrameDescMioty> void mergeMBusFrameToMainMioty(AbstractReadingData<AbstractFrameDescMBusRadio, ISemanticValue> mbusReading, AbstractReadingData<F, ISemanticValue> origData) {
      AbstractFrameDescMBusRadio mbusFrameDesc = mbusReading.getFrameDescription();
      // The M-Bus meter id, together with its parent chain, becomes the mioty reading's meter id.
      Identifiable mioctyDevId = mbusFrameDesc.getMeterId();
      Identifiable masterId = mioctyDevId;

      // the mioty meter id becomes the parent of the topmost M-Bus id
      for(Identifiable m = masterId.getParent(); m != null; m = masterId.getParent()) {
         // Ends at the topmost id, the one with no parent.
         masterId = m;
      }

      F miotyFrameDesc = origData.getFrameDescription();
      // The current mioty meter id must be read before setMeterId replaces it below; swapping
      // these two lines would attach the M-Bus id to itself.
      masterId.setParent(miotyFrameDesc.getMeterId());
      miotyFrameDesc.setMeterId(mioctyDevId);
      miotyFrameDesc.setMeterName(mbusFrameDesc.getMeterName());
      miotyFrameDesc.setManufacturerName(mbusFrameDesc.getManufacturerName());
      miotyFrameDesc.setDeviceMedium(mbusFrameDesc.getDeviceMedium());

      for (MeasurementSource measurementSource : mbusReading.getMeasurementSources()) {
         String uid = measurementSource.getUid().getUid();

         for (Integer timepoint : mbusReading.getMeasurementsTimePoints(uid)) {
            Measurement<ISemanticValue> curMbusVal = mbusReading.getMeasurementsForTimePoint(timepoint, uid);
            // Time points are created per source uid on the mioty side, so measurements from
            // different M-Bus sources stay apart.
            Measurement<ISemanticValue> curMiotyVal = origData.getOrCreateTimePoint4Uid(timepoint, measurementSource.getUid());

            for (AbstractMeasurementData<ISemanticValue> curMsg : curMbusVal) {
               curMiotyVal.addMeasurement(curMsg);
            }

            // The M-Bus timestamp and precision overwrite whatever the mioty time point held
            // before.
            curMiotyVal.setTimePoint(curMbusVal.getTimePoint(), curMbusVal.getTsPrecision());
         }
      }

   }

   static {
      Set<String> temp = new HashSet();
      temp.add("70B3D5E870000042");
      temp.add("70B3D5E870000043");
      temp.add("70B3D5E870000044");
      temp.add("70B3D5E870000045");
      temp.add("70B3D5E870000046");
      // Both sets are wrapped as unmodifiable once filled, so the lookups in the methods above
      // cannot change them.
      WATER_LEVEL_TEST = Collections.unmodifiableSet(temp);
      Set<Integer> tempPossibleCi = new HashSet();
      tempPossibleCi.add(122);
      tempPossibleCi.add(140);
      tempPossibleCi.add(113);
      tempPossibleCi.add(160);
      tempPossibleCi.add(161);
      tempPossibleCi.add(162);
      tempPossibleCi.add(163);
      tempPossibleCi.add(164);
      tempPossibleCi.add(165);
      tempPossibleCi.add(166);
      tempPossibleCi.add(167);
      POSSIBLE_CI_FIELD = Collections.unmodifiableSet(tempPossibleCi);
   }
}
