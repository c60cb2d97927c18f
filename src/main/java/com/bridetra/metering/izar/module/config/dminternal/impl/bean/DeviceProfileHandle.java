package com.bridetra.metering.izar.module.config.dminternal.impl.bean;

import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.IDeviceIdentification;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.IDeviceProfileHandle;
import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api.IDeviceDataItem;
import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api.IDeviceProfile;
import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api.IDeviceSnapshot;

/**
 * Implementation of the api IDeviceProfileHandle
 */
public class DeviceProfileHandle implements IDeviceProfileHandle {

	/**
	 * Holds an IDeviceProfile for INCREMENTAL and FULL, or an IDeviceSnapshot for SNAPSHOT. The
	 * typed getters cast it, so the type field must match the wrapped object.
	 */
	private final IDeviceDataItem rawProfile;
	private final EnumProfileType type;
	private final IDeviceIdentification deviceIdentification;

	/**
	 * Constructor
	 *
	 * @param rawProfileArg raw profile, snapshot or data item
	 * @param typeArg type of the profile
	 * @param deviceIdentificationArg identification of the device
	 */
	public DeviceProfileHandle(final IDeviceDataItem rawProfileArg, final EnumProfileType typeArg, final IDeviceIdentification deviceIdentificationArg) {
		super();
		this.rawProfile = rawProfileArg;
		this.type = typeArg;
		this.deviceIdentification = deviceIdentificationArg;
	}
	
	/** {@inheritDoc} */
   @Override
	public IDeviceIdentification getDeviceIdentification() {
      return this.deviceIdentification;
   }

    /** {@inheritDoc} */ 
    @Override
    public EnumProfileType getType() {
       return this.type;
    }
    
    /** {@inheritDoc} */ 
    @Override
    public String getName() {
       String name = ""; //$NON-NLS-1$
       // Only INCREMENTAL and FULL wrap an IDeviceProfile, so any other type, for example
       // SNAPSHOT, gives an empty name.
       switch(this.getType()){
          case INCREMENTAL: //$FALL-THROUGH$
          case FULL:
             name = ((IDeviceProfile) this.rawProfile).getProfileName();
             break;
          default:
             // do nothing
             break;
       }
       return name; 
    }

    /** {@inheritDoc} */ 
    @Override
    public long getCreationTimeInMillis(){
       return this.rawProfile.getCreationTimeMillis() ;
    }

    /**
     * Sets the creation time of the underlying data item.
     *
     * @param newCreationTime new creation time in milliseconds
     */
    public void setCreationTimeInMillis(final long newCreationTime){
       this.rawProfile.setCreationTimeMillis(newCreationTime);
    }
    
    /**
     * Sets the profile name; only applies to INCREMENTAL and FULL profiles.
     *
     * @param newName new profile name
     */
    public void setName(final String newName) {
       // For any other type the new name is silently ignored.
       switch(this.getType()){
          case INCREMENTAL: //$FALL-THROUGH$
          case FULL:
             ((IDeviceProfile) this.rawProfile).setProfileName(newName);
             break;
          default:
             // do nothing
             break;
       }
    }

   /**
    * Methods to get raw profile needed by some internal services.
    * 
    * @return {@link IDeviceProfile}
    */
   public IDeviceProfile getRawProfile() {
      // Throws ClassCastException unless the wrapped item is an IDeviceProfile; check getType
      // first.
      return (IDeviceProfile) this.rawProfile;
   }
   
   


    /**
    * Methods to get raw snapshot needed by some internal services.
    * 
    * @return {@link IDeviceSnapshot}
    */
   public IDeviceSnapshot getRawSnapshot() {
      // Throws ClassCastException unless the wrapped item is an IDeviceSnapshot.
      return (IDeviceSnapshot) this.rawProfile;
   }
   
   /**
    * Methods to get raw data item needed by some internal services.
    * 
    * @return {@link IDeviceDataItem}
    */
   public IDeviceDataItem getRawDataItem() {
      return this.rawProfile;
   }

   @Override
   public int hashCode() {
      final int prime = 31;
      int result = 1;
      // Uses the same three fields as equals, so equal handles hash alike; null fields count as 0.
      result = prime * result + ((this.deviceIdentification == null) ? 0 : this.deviceIdentification.hashCode());
      result = prime * result + ((this.rawProfile == null) ? 0 : this.rawProfile.hashCode());
      result = prime * result + ((this.type == null) ? 0 : this.type.hashCode());
      return result;
   }

   @Override
   public boolean equals(final Object object) {
      boolean actResult = false;
      if (this == object)
         actResult = true;
      else if (object == null)
         actResult = false;
      else if (this.getClass() != object.getClass())
         actResult = false;
      else {
         final DeviceProfileHandle other = (DeviceProfileHandle) object;
         if (this.deviceIdentification == null) {
            if (other.deviceIdentification != null)
               return false;
         } else if (!this.deviceIdentification.equals(other.deviceIdentification)) {
            return false;
         }
         if (this.rawProfile == null) {
            if (other.rawProfile != null)
               return false;
         } else if (!this.rawProfile.equals(other.rawProfile)) {
            return false;
         }
         // Enum constants are singletons, so an identity check is enough.
         if (this.type != other.type)
            actResult = false;
         else {
            actResult = true;
         }
      }
      return actResult;
   }

}
