/*
 * Adds the SITP encryption and key-management protocol on top of a lower application layer, either
 * an IrDA optical head or wired M-Bus, and forwards every lifecycle, listener and parameter call
 * to it unchanged. Outgoing data becomes an encrypted SITP request built by SitpHandler. The
 * M-Bus-like telegram creator then wraps it with the device's secondary address, and it is sent
 * with CI field 0xC3. Replies have the lower layer's framing sliced off and are decoded by
 * SitpHandler. Encrypted traffic depends on shared state: the meter's active key list read by
 * keyReadActive or keyReadActiveWithCounters, the key configured in the parameters, and a local
 * key counter. The expected order is setParams or reserve, then a key read, then encrypted writes
 * and reads; checkActiveEncryptionKeys enforces this and runs again whenever the parameters or the
 * key list change.
 */
package com.bridetra.metering.izar.module.internal.protocol.sitp;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumConnectionServiceStatus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayerStatusListener;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ICommunicationWriterReader;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IPhysicalWriterReader;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.IApplicationLayerMBus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationHygroupIrda;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.hygroup.SetupAnswer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.EnumSitpBlockControlField;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.EnumSitpStatus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.IApplicationLayerSitp;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.ISitpData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.SitpDataContainer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.SitpEmpty;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.SitpKeyInformation;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.SitpKeyInformationActivateDeactivate;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.SitpKeyInformationList;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.MbusSecondaryAddress;
import com.bridetra.metering.izar.module.internal.protocol.mbus.MBusLikeTelegramCreator;
import com.bridetra.metering.izar.module.internal.protocol.mbus.creator.EllSettings;
import com.bridetra.metering.izar.module.internal.protocol.mbus.creator.LlSettings;
import com.bridetra.metering.izar.module.internal.protocol.mbus.creator.TplSettings;
import com.bridetra.metering.izar.module.internal.readout.sitp.SitpException;
import com.bridetra.metering.izar.module.internal.readout.sitp.SitpHandler;

import izar.bouncycastle.util.Arrays;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ApplicationLayerSitp implements IApplicationLayerSitp
{
  private static final Logger LOG = LoggerFactory.getLogger(ApplicationLayerSitp.class);
  
  // Lower layer all calls are delegated to
  private final IApplicationLayer applicationlayer; 
  
  // Telegram creator wrapping the SITP datagrams
  private final MBusLikeTelegramCreator telegramCreator;
  
  // Whether the next reply is read without SITP decoding
  private final AtomicBoolean expectRaw = new AtomicBoolean(false);

  // The ongoing key counter
  private Long keyCounter = Long.MIN_VALUE;
  
  // External communication settings
  private ConfigurationCommunicationSettings communicationSettings;

  
  @Override
  public IApplicationLayer getApplicationlayer()
  {
    return applicationlayer;
  }
  
  /**
   * Fixes the telegram creator's layer settings once: no link-layer type, TPL security mode 0 and
   * access number 0 with no extra CI field, and no extended link layer. Later, only the security
   * mode changes, through setTplSecurityMode, and setParams fills in the TPL address.
   */
  public ApplicationLayerSitp(IApplicationLayer applicationlayer)
  {
    this.applicationlayer = applicationlayer;
    
    telegramCreator = new MBusLikeTelegramCreator();
    
    LlSettings llSetting = new LlSettings();
    llSetting.setType(null);
    telegramCreator.set(llSetting);

    TplSettings tplSetting = new TplSettings();
    tplSetting.setSecurityMode(0);
    tplSetting.setAccessNo((byte)0);
    tplSetting.setAddCiField(false);
    telegramCreator.set(tplSetting);

    EllSettings ellSetting = new EllSettings();
    ellSetting.setUse(false);
    telegramCreator.set(ellSetting);   
  }
  
  @Override
  public void addListener(IApplicationLayerStatusListener listener)
  {
    applicationlayer.addListener(listener);
  }

  @Override
  public ConfigurationCommunicationSettings getParams()
  {
    return applicationlayer.getParams();
  }

  @Override
  public EnumConnectionServiceStatus getStatus()
  {
    return applicationlayer.getStatus();
  }

  /**
   * Unlike the other lifecycle calls, this one is not forwarded to the lower layer.
   */
  @Override
  public void stopOpen()
  {
    // Nothing to do here
  }

  @Override
  public Object read() throws IOException
  {
    // The key check runs before the lower layer is read, but only when expectRaw is clear.
    if (!expectRaw.get())
    {
      checkActiveEncryptionKeys();
    }
    
    Object objResult = applicationlayer.read();
    
    // getAndSet(false) both tests and clears the flag, so a raw read covers one reply only.
    // Otherwise the reply is cast to ReceiveData, its SITP payload is decrypted and parsed into a
    // SitpDataContainer, and a new ReceiveData holds only the plain data while keeping the
    // original receive time.
    if (!expectRaw.getAndSet(false))
    {
      ReceiveData result = (ReceiveData)objResult;
      byte[] rawTelegram = result.getData();
      
      HexString sitpHexData = extractSitpData(rawTelegram, applicationlayer);
  
      // Decoding uses the key information that checkActiveEncryptionKeys last stored in the
      // parameters, including its merged key version, key data and counter.
      SitpDataContainer sitpContainer = SitpHandler.INSTANCE.parseReply(sitpHexData, EnumSitpBlockControlField.DATA_SEND_ENCRYPTED,
                                                                   SitpDataContainer.class, getParams().getSitpKeyInformation(),
                                                                   communicationSettings);
      objResult = new ReceiveData(sitpContainer.getHexData().getByteArray(), result.getTime());
    }

    return objResult;    
  }

  /**
   * Extract the data field of the SITP protocol.
   * 
   * @param rawTelegram Raw telegram input
   * @param applicationlayer The used lower layer (IR or MBus)
   * @return The appropriate <code>HexString</code>. 
   * @throws IOException If no supported layer has been used.
   */
  private HexString extractSitpData(byte[] rawTelegram, IApplicationLayer applicationlayer) throws IOException
  {
    HexString rawTelegramHex = new HexString(rawTelegram);

    HexString sitpHexData;
    // The IrDA test comes first, so a layer implementing both interfaces gets the IrDA offset. An
    // optical-head reply is sliced from offset 7. A wired M-Bus reply is sliced from offset 11,
    // bounded by the byte count minus 2, for example 11 to 28 for a 30-byte telegram.
    if (IApplicationHygroupIrda.class.isInstance(applicationlayer))
    {
      sitpHexData = rawTelegramHex.getSlice(7);
    }
    else if (IApplicationLayerMBus.class.isInstance(applicationlayer))
    {
      sitpHexData = rawTelegramHex.getSlice(11, rawTelegramHex.getByteCount() - 2);
    }
    else
    {
      throw new IOException("Unknown layer used");
    }
    
    return sitpHexData;
  }
  
  @Override
  public void release()
  {
    applicationlayer.release();
  }

  @Override
  public boolean removeListener(IApplicationLayerStatusListener listener)
  {
    return applicationlayer.removeListener(listener);
  }
  
  @Override
  public void reserve(ConfigurationCommunicationSettings communicationSettings) throws IOException
  {
    // Parameters are applied before the lower layer is reserved, so the telegram creator already
    // holds the SITP address and the key check is armed again by the time the first telegram is
    // built.
    this.setParams(communicationSettings);
    applicationlayer.reserve(communicationSettings);
  }

  @Override
  public void setCommunicationWriterReader(ICommunicationWriterReader communicationWriterReader)
  {
    applicationlayer.setCommunicationWriterReader(communicationWriterReader);
  }

  @Override
  public void setParams(ConfigurationCommunicationSettings settings)
  {
    // For setting up the right secondary address
    MbusSecondaryAddress sitpAddress = settings.getSitpDeviceAddress();
    // A missing SITP address only logs a warning, and any address set by an earlier call stays in
    // the TPL settings.
    if (sitpAddress == null)
    {
      LOG.warn("Setting params without SITP address given.");
    }
    else
    {
      // Copy the address for the telegram creator
      MbusSecondaryAddress mbusAddress = new MbusSecondaryAddress(sitpAddress);
      telegramCreator.getTplSettings().setAddress(mbusAddress);
    }
    
    applicationlayer.setParams(settings);
    // This is the settings object handed to SitpHandler, and wired M-Bus writes read their retry
    // count from it; it stays null until setParams or reserve runs.
    communicationSettings = settings;
    
    // New parameters may carry a different key, so the next encrypted operation must validate the
    // key again against the meter's active list.
    doCheck = true;
  }

  @Override
  public void setPhysicalWriterReader(IPhysicalWriterReader physicalWriterReader)
  {
    applicationlayer.setPhysicalWriterReader(physicalWriterReader);
  }

  @Override
  public void shutDown()
  {
    applicationlayer.shutDown();
  }

  /**
   * The ciField argument is not consulted: the SITP telegram always goes out with CI field 0xC3.
   * Wired M-Bus uses the local retry loop around writeWithoutRetries, and every other layer uses
   * its plain write.
   */
  @Override
  public void write(byte[] data, Integer... ciField) throws IOException
  {
    checkActiveEncryptionKeys();
    
    // Clearing expectRaw makes the next read decode the reply to this telegram as SITP.
    expectRaw.set(false);
    
    if (applicationlayer instanceof IApplicationLayerMBus)
    {
      handleWiredMbusWrite(data);
    }
    else
    {
      applicationlayer.write(generateSitpDataTelegram(data), 0xC3);  // CI field 0xC3
    }
  }

  @Override
  public void writeWithoutRetries(byte[] data, Integer... ciField)
  {
    throw new UnsupportedOperationException();
  }

  /**
   * Makes retries + 1 attempts in all: with retries = 2 the attempts run with i = 2, 1 and 0, and
   * a failure at i = 0 rethrows its IOException. Each attempt rebuilds the telegram, so each one
   * advances keyCounter and carries a new counter value, e.g. 42, 43 and 44.
   */
  private void handleWiredMbusWrite(byte[] rawTelegram) throws IOException
  {
    // Handle retries for wired MBus communication
    int retries = communicationSettings.getRetries();

    int i = retries;
    while (i >= 0)
    {
      try
      {
        applicationlayer.writeWithoutRetries(generateSitpDataTelegram(rawTelegram), 0xC3);  // CI field 0xC3
        
        // Break loop
        break;
      }
      catch (IOException ex)
      {
        LOG.warn("Timeout occured. Remaining retries: {}", i);
        
        if (i > 0)
        {
          i--;
          continue;
        }
        
        throw ex;
      }      
    }
  }
  
  /**
   * Wrap the given data into an SITP telegram and advance the key counter.
   * 
   * @param rawTelegram The data to send.
   * @return The SITP datagram wrapped within a telegram
   * @throws SitpException If the request cannot be created.
   */
  private byte[] generateSitpDataTelegram(byte[] rawTelegram) throws SitpException
  {
    // The request is built with the current keyCounter, which moves on only after both the SITP
    // request and the link-layer telegram were built. An SitpException from createRequest
    // therefore leaves the counter unchanged.
    HexString hexData = new HexString(rawTelegram);
    HexString rawData = SitpHandler.INSTANCE.createRequest(EnumSitpBlockControlField.DATA_SEND_ENCRYPTED,
                                                           new SitpDataContainer(hexData, keyCounter), getParams().getSitpKeyInformation(), 
                                                           communicationSettings);
    byte[] sitpTelegram = telegramCreator.createWithLl(rawData.getByteArray());
    
    keyCounter++;
    
    return sitpTelegram;
  }
  
  @Override
  public void writeRaw(byte[] data, Integer... ciField) throws IOException
  {
    // Bypasses SITP wrapping, the key check and the key counter, and passes the caller's ciField
    // through unchanged.
    applicationlayer.write(data, ciField);
  }

  @Override
  public Object readRaw() throws IOException
  {
    // Returns the lower layer's reply as it is, without the key check or SITP decoding, and leaves
    // expectRaw untouched.
    return applicationlayer.read();
  }

  @Override
  public SitpKeyInformationList keyReadActive() throws IOException
  {
    // The reply replaces the stored active key list and arms the key check again, so the next
    // encrypted operation merges the configured key with this list and may reseed keyCounter.
    SitpKeyInformationList result = executeSitpCommand(EnumSitpBlockControlField.KEY_GET_ACTIVE, SitpEmpty.INSTANCE, SitpKeyInformationList.class);
    
    doCheck = true;
    activeKeys = result;
    
    return result;
  }
  
  @Override
  public SitpKeyInformationList keyReadActiveWithCounters() throws IOException
  {
    // Same as keyReadActive, but the list carries the meter's key counters, which the check needs.
    // If the matching entry holds INVALID_KEY_COUNTER or a negative counter, the next check throws
    // DATA_ERROR_KEY_COUNTER.
    SitpKeyInformationList result = executeSitpCommand(EnumSitpBlockControlField.KEY_GET_ACTIVE_WITH_COUNTER, SitpEmpty.INSTANCE, SitpKeyInformationList.class);
    
    doCheck = true;
    activeKeys = result;
    
    return result;
  }

  @Override
  public EnumSitpStatus keySetNew(int keyId, int keyVersion, HexString key) throws IOException
  {
    SitpKeyInformation newKeyToSet = new SitpKeyInformation(keyId, keyVersion, key);
    // No key check is forced here; executeSitpCommand runs it only when the data structure of
    // KEY_SET_NEW is marked encrypted.
    return executeSitpCommand(EnumSitpBlockControlField.KEY_SET_NEW, newKeyToSet, EnumSitpStatus.class);
  }

  @Override
  public EnumSitpStatus keyActivateDeactivate(int keyId, int activateKeyVersion, int deactivateKeyVersion) throws IOException
  {
    // This command builds and sends its request directly instead of through executeSitpCommand.
    // The key check runs unconditionally, and the reply is parsed with null key information rather
    // than the configured key.
    checkActiveEncryptionKeys();
    
    SitpKeyInformationActivateDeactivate activateDeactivate = new SitpKeyInformationActivateDeactivate(keyId, activateKeyVersion, deactivateKeyVersion, false);
    HexString content = SitpHandler.INSTANCE.createRequest(EnumSitpBlockControlField.KEY_COMBINED_ACTIVATE_DEACTIVATE, activateDeactivate, getParams().getSitpKeyInformation(), communicationSettings);
    byte[] rawTelegram = telegramCreator.createWithLl(content.getByteArray());
            
    applicationlayer.write(rawTelegram, new Integer[] { 0xC3 }); 
   
    ReceiveData receiveData = (ReceiveData)applicationlayer.read();  
    
    byte[] rawData = receiveData.getData();    
    HexString sitpData = extractSitpData(rawData, applicationlayer);
    
    return SitpHandler.INSTANCE.parseReply(sitpData, EnumSitpBlockControlField.KEY_COMBINED_ACTIVATE_DEACTIVATE, EnumSitpStatus.class, null, communicationSettings);
  }

  @Override
  public EnumSitpStatus keyResetVersion(int keyId) throws IOException
  {
    // The key check runs unconditionally. If MANUF_KEY_VERSION_RESET is marked encrypted, the
    // second check inside executeSitpCommand returns at once, because a successful first check
    // cleared doCheck.
    checkActiveEncryptionKeys();
    
    SitpKeyInformation keyToReset = new SitpKeyInformation(keyId, 0, new HexString(new byte[16]));     
    return executeSitpCommand(EnumSitpBlockControlField.MANUF_KEY_VERSION_RESET, keyToReset, EnumSitpStatus.class);
  }

  @Override
  public EnumSitpStatus keyDelete(int keyId, int keyVersion) throws IOException
  {
    SitpKeyInformation keyToDelete = new SitpKeyInformation(keyId, keyVersion, new HexString(new byte[16]));
    return executeSitpCommand(EnumSitpBlockControlField.MANUF_KEY_DELETE, keyToDelete, EnumSitpStatus.class);
  }
  
  /**
   * Holds the meter's active keys from the last keyReadActive or keyReadActiveWithCounters call;
   * it stays null until one of them succeeds.
   */
  private SitpKeyInformationList activeKeys;
  /**
   * True when the key check must run again. setParams and both key reads set it, and only the end
   * of a fully successful check clears it, so a failed check is repeated in full on the next call.
   */
  private boolean doCheck;

  /**
   * Merges the configured key information with the meter's matching active key. The merged result,
   * holding the meter's key id, the chosen version and key, and the local counter, is stored back
   * into the parameters for SitpHandler to use. Each failure throws an SitpException carrying a
   * status and leaves doCheck set.
   */
  private void checkActiveEncryptionKeys() throws SitpException
  {
    if (!doCheck)
      return;
   
    if (activeKeys == null)
    {
      LOG.error("No key information read yet. Please call keyReadActiveWithCounter() first");
      throw new SitpException(EnumSitpStatus.DATA_ERROR_UNKNOWN_INVALID_KEY_ID_VERSION);     
    }
    
    SitpKeyInformation sitpKeyInformation = getParams().getSitpKeyInformation();
    if (sitpKeyInformation == null)
    {
      LOG.error("No encryption key information available. Please set it via setParams()");
      throw new SitpException(EnumSitpStatus.DATA_ERROR_UNKNOWN_INVALID_KEY_ID_VERSION);     
    }
       
    if (!activeKeys.isAvailable(sitpKeyInformation))
    {
      LOG.error("Meter's keys do not match given encryption key.");
      throw new SitpException(EnumSitpStatus.DATA_ERROR_UNKNOWN_INVALID_KEY_ID_VERSION);     
    }
    
    SitpKeyInformation foundKey = activeKeys.getKey(sitpKeyInformation);

    // Key counter
    if (foundKey.getKeyCounter() == SitpKeyInformation.INVALID_KEY_COUNTER || foundKey.getKeyCounter() < 0)
    {
      LOG.error("No key counter available");
      throw new SitpException(EnumSitpStatus.DATA_ERROR_KEY_COUNTER);   
    }
    
    // Key version
    int keyVersionToUse;
    // The configured version wins unless it is INVALID_KEY_VERSION. A configured 3 with a meter
    // version 2 gives 3, a configured INVALID with a meter 2 gives 2, and both INVALID throws.
    if (foundKey.getKeyVersion() == SitpKeyInformation.INVALID_KEY_VERSION && sitpKeyInformation.getKeyVersion() == SitpKeyInformation.INVALID_KEY_VERSION)
    {
      LOG.error("No key version information given");
      throw new SitpException(EnumSitpStatus.DATA_ERROR_UNKNOWN_INVALID_KEY_ID_VERSION);          
    }
    else if (sitpKeyInformation.getKeyVersion() != SitpKeyInformation.INVALID_KEY_VERSION)
    {
      keyVersionToUse = sitpKeyInformation.getKeyVersion();
    }
    else
    {
      keyVersionToUse = foundKey.getKeyVersion();
    }
    
    // Key data
    HexString keyToUse = null;
    // Key data follows the same rule: the configured key is preferred, the meter's key is the
    // fallback, and both null throws.
    if (foundKey.getKey() == null && sitpKeyInformation.getKey() == null)
    {
      LOG.error("No key information given");
      throw new SitpException(EnumSitpStatus.DATA_ERROR_UNKNOWN_INVALID_KEY_ID_VERSION);          
    }
    else if (sitpKeyInformation.getKey() != null)
    {
      keyToUse = sitpKeyInformation.getKey();
    }
    else
    {
      keyToUse = foundKey.getKey();
    }
    
    // keyCounter starts at Long.MIN_VALUE, so the first check seeds it from the meter: a meter
    // counter of 41 gives 42. Later checks re-seed it whenever the meter's counter has reached the
    // running local counter.
    if (keyCounter <= foundKey.getKeyCounter())
    {
      LOG.debug("Set key counter to {}", foundKey.getKeyCounter() + 1);
      keyCounter = foundKey.getKeyCounter() + 1;
    }
    
    SitpKeyInformation useKeyInformation = new SitpKeyInformation(foundKey.getKeyId(), keyVersionToUse, keyToUse, keyCounter);
    // getParams() returns the lower layer's settings object, so replacing its key information here
    // makes every later getParams().getSitpKeyInformation() call see the merged values.
    getParams().setSitpKeyInformation(useKeyInformation);
    
    doCheck = false;
  }

  @Override
  public void readDeviceIdentification() throws IOException
  {
    // Only the optical head is accepted here, because the exchange starts with its
    // sendSetupAnswer.
    if (!(applicationlayer instanceof IApplicationHygroupIrda))
    {
      LOG.error("Unsupported communication layer type {}", applicationlayer.getClass());
      throw new IOException("Unsupported communication layer");
    }
    
    ((IApplicationHygroupIrda)applicationlayer).sendSetupAnswer();
    
    Object objReply = applicationlayer.read();
    // A reply that is not a ReceiveData is ignored, and no address is set.
    if (objReply instanceof ReceiveData)
    {
      ReceiveData recReply = (ReceiveData)objReply;
      SetupAnswer setupAnswer = new SetupAnswer(recReply.getData());
      
      // The identification number goes into the secondary address byte-reversed, through
      // Arrays.reverse.
      MbusSecondaryAddress secAddr = new MbusSecondaryAddress(setupAnswer.getManufacturerID(), 
                                                              Arrays.reverse(setupAnswer.getIdentificationNumber()), 
                                                              setupAnswer.getDeviceType(), 
                                                              setupAnswer.getGenerationOfMeter());      
      ConfigurationCommunicationSettings settings = this.getParams();
      settings.setSitpDeviceAddress(secAddr);
      // Going through setParams, rather than only the settings object, also copies the new address
      // into the telegram creator and arms the key check again.
      this.setParams(settings);
    }
  }

  //
  //
  // Private helpers
  //
  //

  private <I extends ISitpData, O extends ISitpData> O executeSitpCommand(EnumSitpBlockControlField field, I data, Class<O> outputClazz) throws IOException
  {
    // Only commands whose data structure is marked encrypted need the configured key validated and
    // merged first; the rest skip the check and can run while activeKeys is still null.
    if (field.getDataStructure().isEncrypted())
    {
      checkActiveEncryptionKeys();
    }
    
    HexString content = SitpHandler.INSTANCE.createRequest(field, data, getParams().getSitpKeyInformation(), communicationSettings);
    byte[] rawTelegram = telegramCreator.createWithLl(content.getByteArray());
    
    // Each command is one write and one read on the lower layer, with CI field 0xC3 and no local
    // retry loop. The reply is cast to ReceiveData and unwrapped with the same layer-specific
    // slicing as read.
    applicationlayer.write(rawTelegram, new Integer[] { 0xC3 });  
   
    ReceiveData receiveData = (ReceiveData)applicationlayer.read();  
    
    byte[] rawData = receiveData.getData();
    HexString sitpData = extractSitpData(rawData, applicationlayer);

    return SitpHandler.INSTANCE.parseReply(sitpData, field, outputClazz, getParams().getSitpKeyInformation(), communicationSettings);
  }

  @Override
  public ICommunicationWriterReader getCommunicationWriterReader()
  {
    return applicationlayer.getCommunicationWriterReader();
  }

  @Override
  public void setTplSecurityMode(int mode)
  {
    // Replaces the security mode the constructor set to 0 for every telegram built afterwards.
    telegramCreator.getTplSettings().setSecurityMode(mode);
  }
}
