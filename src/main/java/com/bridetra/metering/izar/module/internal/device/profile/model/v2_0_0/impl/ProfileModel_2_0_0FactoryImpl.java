/*
 * Supplies EMF with new profile model 2.0.0 objects and with conversions between the data item
 * type enumeration and its literal. The shared eINSTANCE comes from init(), which uses the factory
 * already registered under the package namespace URI when there is one. create(EClass),
 * createFromString and convertToString all dispatch on classifier IDs from
 * ProfileModel_2_0_0PackageImpl. Each typed create method returns a new object that is not yet
 * attached to anything.
 */
package com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.impl;

import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api.EnumDataItemType;
import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api.IDeviceProfile;
import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api.IDeviceProfileValue;
import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api.IDeviceSnapshot;
import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.util.IProfileModel_2_0_0Factory;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * Factory of the profile model 2.0.0. Creates the instantiable classes (classifier IDs 1 to 3) and converts
 * the data item type enumeration (ID 4) from and to its literal.
 */
public class ProfileModel_2_0_0FactoryImpl extends EFactoryImpl implements IProfileModel_2_0_0Factory {

    /** The factory registered for the package namespace, or a new one. */
    public static final ProfileModel_2_0_0FactoryImpl eINSTANCE = init();

    /**
     * Public, so that init() can fall back to building a fresh factory.
     */
    public ProfileModel_2_0_0FactoryImpl() {
        super();
    }

    /**
     * @return the factory registered for the package namespace URI, or a new one
     */
    public static ProfileModel_2_0_0FactoryImpl init() {
        try {
            // The cast throws ClassCastException if a factory of another type is registered under
            // this URI; the catch below logs it, and a new instance is returned instead.
            final ProfileModel_2_0_0FactoryImpl theFactory = (ProfileModel_2_0_0FactoryImpl) EPackage.Registry.INSTANCE
                .getEFactory(ProfileModel_2_0_0PackageImpl.eNS_URI);
            // A null lookup, when nothing is registered under the URI, also falls through to a new
            // factory, and that factory is not registered.
            if (theFactory != null) {
                return theFactory;
            }
        } catch (final Exception exception) {
            EcorePlugin.INSTANCE.log(exception);
        }
        return new ProfileModel_2_0_0FactoryImpl();
    }

    @Override
    public EObject create(final EClass eClass) {
        // Only DEVICE_PROFILE, DEVICE_SNAPSHOT and DEVICE_PROFILE_VALUE can be created; the enum
        // data type and every other ID end in the exception.
        switch (eClass.getClassifierID()) {
            case ProfileModel_2_0_0PackageImpl.DEVICE_PROFILE:
                return (EObject) createDeviceProfile();
            case ProfileModel_2_0_0PackageImpl.DEVICE_SNAPSHOT:
                return (EObject) createDeviceSnapshot();
            case ProfileModel_2_0_0PackageImpl.DEVICE_PROFILE_VALUE:
                return (EObject) createDeviceProfileValue();
            default:
                throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
        }
    }

    @Override
    public Object createFromString(final EDataType eDataType, final String initialValue) {
        if (eDataType.getClassifierID() == ProfileModel_2_0_0PackageImpl.ENUM_DATA_ITEM_TYPE) {
            // Searches all enumerators in turn with a case-sensitive equals on getLiteral(), so a
            // string that differs from a valid literal only in case matches nothing and throws
            // below.
            for (final EnumDataItemType type : EnumDataItemType.values()) {
                if (type.getLiteral().equals(initialValue)) {
                    return type;
                }
            }
            throw new IllegalArgumentException(
                "The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
        }
        throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
    }

    @Override
    public String convertToString(final EDataType eDataType, final Object instanceValue) {
        if (eDataType.getClassifierID() == ProfileModel_2_0_0PackageImpl.ENUM_DATA_ITEM_TYPE) {
            // A null value converts to null rather than to the text "null"; any other value uses
            // its own toString().
            return instanceValue == null ? null : instanceValue.toString();
        }
        throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
    }

    @Override
    public IDeviceProfile createDeviceProfile() {
        return new DeviceProfileImpl();
    }

    @Override
    public IDeviceSnapshot createDeviceSnapshot() {
        return new DeviceSnapshotImpl();
    }

    @Override
    public IDeviceProfileValue createDeviceProfileValue() {
        return new DeviceProfileValueImpl();
    }
}
