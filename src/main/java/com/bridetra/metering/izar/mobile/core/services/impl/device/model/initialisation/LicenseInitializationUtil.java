/*
 * Decides, for a loaded device model, which runtime operations can be executed and which
 * parameters, subgroups and tabs are visible or writeable, from a license level and an optional
 * user role. The public method first checks that the role concept is switched on in both the
 * device model and the matcher data. It then walks the static UI definition to collect the
 * required license level per parameter and per operation, and, when roles are active, the read and
 * write roles per parameter. Finally it walks the runtime screen and sets each element's flags
 * from those maps. The helpers share no state beyond the maps passed to them and the fixed fields
 * used for type checks.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.device.model.initialisation;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.EnumUserRole;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IParameter;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IUIDefinition;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IUIGroup;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IUIOperation;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IUIParameter;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.UserGroup;
import com.bridetra.metering.izar.device.module.framework.devicemodel.impl.DeviceModelPackageImpl;
import com.bridetra.metering.izar.device.module.framework.utils.UserRoleUtil;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.DeviceModelImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.DeviceRuntimeData;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.GeneralRuntimeException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.api.IRamCache;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.IOperation;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.IScreen;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.ISubGroup;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.ITab;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.emf.ecore.EClass;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 *
 * Contains several methods for initializing a device model.
 *
 */
public final class LicenseInitializationUtil
{
    private static final Logger LOG = LoggerFactory.getLogger(LicenseInitializationUtil.class);

    /**
     * Shared instance. The fields hold only a role helper and two fixed EClass handles, and all
     * per-call data lives in local maps.
     */
    public static final LicenseInitializationUtil INSTANCE = new LicenseInitializationUtil();

    /**
     * Merges the role lists of each static parameter into the by-role maps during the static scan.
     */
    private final UserRoleUtil userRoleUtil = new UserRoleUtil();

    /**
     * EMF metaclass of simple parameters. Calling isInstance on it and on the context metaclass
     * below decides which static parameters get rights recorded.
     */
    private final EClass simpleParameterClass = DeviceModelPackageImpl.eINSTANCE.getSimpleParameter();

    private final EClass contextParameterClass = DeviceModelPackageImpl.eINSTANCE.getContextParameter();

    /**
     * Private constructor, use INSTANCE
     */
    private LicenseInitializationUtil()
    {
    }

    /**
     * Reads the user group and role and initializes the user rights accordingly.
     *
     * @param deviceModel the device model initialise
     * @param userGroup the user group to initialise with, is allowed to be null
     * @param userRole the user role to initialise with, is allowed to be null
     *
     * @throws GeneralRuntimeException if the role concept is enabled in the device model but not in matcher files or vice versa
     */
    public void initializeLicenseFlags(final DeviceModelImpl deviceModel, final UserGroup userGroup, final EnumUserRole userRole)
    {
        final UserGroup availableUserGroup;

        // A missing license is not rejected. It falls back to STANDARD and is only logged as an
        // error.
        if (userGroup == null)
        {
            LOG.error("No user group given from license. Falling back to level STANDARD");
            availableUserGroup = UserGroup.STANDARD;
        }
        else
        {
            availableUserGroup = userGroup;
        }

        final boolean roleModelEnabled;
        final boolean roleModelEnabledFromDeviceModel = deviceModel.getStaticDeviceModel().isRoleConceptEnabled();
        final boolean roleModelEnabledFromMatcherFiles = deviceModel.getDeviceRuntimeData().getStaticData().isRoleConceptSupported();
        // Both sources must agree. Enabled in both turns the role checks on, disabled in both
        // turns them off, and any mismatch aborts the whole initialisation with an internal error
        // before any flag is set.
        if (roleModelEnabledFromDeviceModel && roleModelEnabledFromMatcherFiles)
        {
            roleModelEnabled = true;
        }
        else if (roleModelEnabledFromDeviceModel && !roleModelEnabledFromMatcherFiles)
        {
            LOG.error("Role model is enabled by devicemodel file but not in matcher files");
            throw new GeneralRuntimeException(EnumDeviceErrorMessage.INTERNAL_ERROR);
        }
        else if (!roleModelEnabledFromDeviceModel && roleModelEnabledFromMatcherFiles)
        {
            LOG.error("Role model is enabled in matcher files but not by devicemodel file");
            throw new GeneralRuntimeException(EnumDeviceErrorMessage.INTERNAL_ERROR);
        }
        else
        {
            roleModelEnabled = false;
        }

        final EnumUserRole availableUserRole;
        // The CONSUMER fallback applies only when roles are active. With roles off, a null role
        // stays null and is never consulted below, because every role check sits inside the
        // roleModelEnabled branch.
        if (userRole == null && roleModelEnabled)
        {
            LOG.error("No user role given for the meter. Falling back to CONSUMER");
            availableUserRole = EnumUserRole.CONSUMER;
        }
        else
        {
            availableUserRole = userRole;
        }
        LOG.info("Using license {} and role {} to initialize meter", availableUserGroup.getLiteral(), availableUserRole == null ? "none" : availableUserRole.getLiteral());

        // Store the given user role in the device runtime data
        final DeviceRuntimeData<?, ?> data = (DeviceRuntimeData<?, ?>)deviceModel.getDeviceRuntimeData();
        // Stores the role exactly as passed in, so it can be null even when the checks below use
        // the CONSUMER fallback.
        data.setUserRole(userRole);

        // All devicemodel parameter should be visible or writeable according to:
        // The intersection between the devicemodel parameter rights and the device rights
        final Map<String, UserGroup> readRightsByLicense = new ConcurrentHashMap<String, UserGroup>();
        final Map<String, UserGroup> writeRightsByLicense = new ConcurrentHashMap<String, UserGroup>();
        final Map<String, UserGroup> execRightsByLicense = new ConcurrentHashMap<String, UserGroup>();

        // Fill all rights in a cache, first collect associated (read/write) user roles from RAM value in the RamCache.
        final Map<String, List<EnumUserRole>> readRightsByRole = new ConcurrentHashMap<String, List<EnumUserRole>>();
        final Map<String, List<EnumUserRole>> writeRightsByRole = new ConcurrentHashMap<String, List<EnumUserRole>>();

        // ... then we add the additional information stored in the parameter
        for (final IUIGroup staticGroup : deviceModel.getStaticUiScreen().getUIGroups())
        {
            // Each top-level static group is scanned recursively. This fills both license maps
            // and, when roles are active, both role maps.
            scanSubGroup(staticGroup, readRightsByLicense, writeRightsByLicense, roleModelEnabled, readRightsByRole, writeRightsByRole, deviceModel.getRamCache());
        }

        // Operations do not have associated roles
        scanOperations(deviceModel.getStaticUiScreen(), execRightsByLicense);

        final IScreen runtimeUiScreen = deviceModel.getRuntimeUiScreen();

        // Now parse the runtime model and disable everything that is not allowed by the license.
        for (final IOperation operation : runtimeUiScreen.getOperations())
        {
            // Operations placed directly on the screen. Their rights come from the screen-level
            // part of the operation scan.
            setOperationExecutable(operation, execRightsByLicense, availableUserGroup);
        }

        for (final ITab tab : runtimeUiScreen.getTabs())
        {
            // A tab becomes visible only when at least one of its subgroups is. Operations alone
            // never make a tab or subgroup visible.
            boolean userTabVisible = false;

            for (final IOperation operation : tab.getOperations())
            {
                setOperationExecutable(operation, execRightsByLicense, availableUserGroup);
            }

            for (final ISubGroup subGroup : tab.getSubGroups())
            {
                boolean userGroupVisible = false;

                for (final IOperation operation : subGroup.getOperations())
                {
                    setOperationExecutable(operation, execRightsByLicense, availableUserGroup);
                }

                for (final IParameterValue parameterValue : subGroup.getParameters())
                {
                    UserGroup userGroupRead = readRightsByLicense.get(parameterValue.getEnum().getUniqueId());
                    UserGroup userGroupWrite = writeRightsByLicense.get(parameterValue.getEnum().getUniqueId());

                    boolean visible;
                    boolean writeable;
                    // License check: a parameter is visible when the available group ranks at or
                    // above the read group, and writeable when it ranks at or above the write
                    // group, using UserGroup's compareTo order. If either right was not collected,
                    // both flags end false.
                    if (userGroupRead != null && userGroupWrite != null)
                    {
                        // If the requested read right is higher than the write right ...
                        if (userGroupRead.compareTo(userGroupWrite) > 0)
                        {
                            // ... simply set it equal
                            LOG.warn("Possible devicemodel error for parameter {}: requested read right {} is higher than write right {}. Write right will be set to read right.", parameterValue.getEnum().getUniqueId(), userGroupRead, userGroupWrite);
                            // Raising write to read means a parameter can never be writeable by
                            // license while hidden by license. For example, a read right one level
                            // above the write right makes both require the read level.
                            userGroupWrite = userGroupRead;
                        }
                        visible = availableUserGroup.compareTo(userGroupRead) >= 0;
                        writeable = availableUserGroup.compareTo(userGroupWrite) >= 0;
                    }
                    else
                    {
                        LOG.error("Devicemodel error: Read or write right was null for parameter {}. Skipping parameter.", parameterValue.getEnum().getUniqueId());
                        visible = false;
                        writeable = false;
                    }

                    if (roleModelEnabled)
                    {
                        // Parameters without collected RAM roles get an empty list. That makes
                        // them non-writeable and sends the visibility check to the dependency
                        // branch.
                        final List<EnumUserRole> userRolesRamRead = readRightsByRole.containsKey(parameterValue.getEnum().getUniqueId()) ? readRightsByRole.get(parameterValue.getEnum().getUniqueId()) : new LinkedList<EnumUserRole>();
                        final List<EnumUserRole> userRolesRamWrite = writeRightsByRole.containsKey(parameterValue.getEnum().getUniqueId()) ? writeRightsByRole.get(parameterValue.getEnum().getUniqueId()) : new LinkedList<EnumUserRole>();

                        final List<EnumUserRole> userRolesParameterDependencies = new LinkedList<EnumUserRole>();
                        final List<IParameterValue> visitedParameters = new LinkedList<IParameterValue>();
                        // All dependencies should have the same rights as the parent parameter.
                        // If the parameter listens on nothing, the visitedParameters list contains only the parameter itself
                        scanParameterDependencies(parameterValue, userRolesParameterDependencies, visitedParameters, readRightsByRole);

                        final boolean hasRamRoles = !userRolesRamRead.isEmpty();
                        // The visited list always holds the parameter itself, so a size above one
                        // means it listens on at least one other parameter.
                        final boolean hasParameterDependencies = visitedParameters.size() > 1;
                        final boolean hasParameterRoles = !userRolesParameterDependencies.isEmpty();

                        // Role checks can only narrow the license result, never widen it. With RAM
                        // roles and role-bearing dependencies, the role must be in both lists;
                        // with one source, it must be in that one. With neither, the parameter is
                        // hidden whatever its license.
                        if (hasRamRoles && hasParameterDependencies && hasParameterRoles)
                        {
                            visible &= userRolesRamRead.contains(availableUserRole);
                            visible &= userRolesParameterDependencies.contains(availableUserRole);
                        }
                        else if (hasRamRoles)
                        {
                            visible &= userRolesRamRead.contains(availableUserRole);
                        }
                        else if (hasParameterDependencies && hasParameterRoles)
                        {
                            visible &= userRolesParameterDependencies.contains(availableUserRole);
                        }
                        else
                        {
                            LOG.warn("Parameter {} does not have any role information. Do not show it.", parameterValue.getEnum().getUniqueId());
                            visible = false;
                        }
                        // Write access by role depends only on the RAM write roles. An empty list
                        // makes the parameter read-only for every role.
                        writeable &= userRolesRamWrite.contains(availableUserRole);
                    }

                    parameterValue.setUserVisible(visible);
                    parameterValue.setUserWriteable(writeable);

                    // Any one visible parameter makes the subgroup visible.
                    if (visible && !userGroupVisible)
                    {
                        userGroupVisible = true;
                    }
                }

                subGroup.setUserVisible(userGroupVisible);

                if (subGroup.isUserVisible() && !userTabVisible)
                {
                    userTabVisible = true;
                }
            }

            tab.setUserVisible(userTabVisible);
        }

        // Set first tab always visible
        if (!runtimeUiScreen.getTabs().isEmpty())
        {
            // Runs after all tabs are set, so the first tab ends visible even if none of its
            // parameters passed.
            runtimeUiScreen.getTabs().get(0).setUserVisible(true);
        }
    }

    // Walks the listen-on dependencies of the parameter, visiting each parameter only once,
    // and collects the read roles of the visited parameters into the given roles list.
    private void scanParameterDependencies(final IParameterValue parameter, final List<EnumUserRole> roles, final List<IParameterValue> alreadyScannedParameters, final Map<String, List<EnumUserRole>> readRightsByRole)
    {
        // Marking the parameter before recursing stops cycles in the listens-on links from
        // recursing forever.
        alreadyScannedParameters.add(parameter);

        for (final IParameterValue listenOnParameter : parameter.getListensOn())
        {
            if (!alreadyScannedParameters.contains(listenOnParameter))
            {
                // Depth-first: dependencies are merged before the parameter's own roles, so the
                // starting parameter is merged last.
                scanParameterDependencies(listenOnParameter, roles, alreadyScannedParameters, readRightsByRole);
            }
        }

        final List<EnumUserRole> readRights = readRightsByRole.get(parameter.getEnum().getUniqueId());
        if (readRights != null && !readRights.isEmpty())
        {
            // addAll followed by retainAll keeps only entries that appear in this parameter's read
            // roles, duplicates included. For example, collected [A, B] with read roles [B, C]
            // gives [A, B, B, C] and then [B, B, C]. A parameter with no read roles leaves the
            // list unchanged.
            roles.addAll(readRights);
            roles.retainAll(readRights);
        }
    }

    /**
     * Collects the execute permission of each static operation on the screen, on each tab and on
     * each direct subgroup of a tab, keyed by its default operation's name. Deeper subgroups are
     * not visited. A name seen twice keeps the last put, so subgroup entries override tab entries
     * and tab entries override screen entries.
     */
    private static void scanOperations(final IUIDefinition uiDefinition, final Map<String, UserGroup> execRights)
    {
        for (final IUIOperation operation : uiDefinition.getUIOperations())
        {
            execRights.put(operation.getDeviceOperation().getDefaultOperation().getName(), operation.getExecutePermission());
        }
        for (final IUIGroup tab : uiDefinition.getUIGroups())
        {
            for (final IUIOperation operation : tab.getUIOperations())
            {
                execRights.put(operation.getDeviceOperation().getDefaultOperation().getName(), operation.getExecutePermission());
            }
            for (final IUIGroup group : tab.getSubGroups())
            {
                for (final IUIOperation operation : group.getUIOperations())
                {
                    execRights.put(operation.getDeviceOperation().getDefaultOperation().getName(), operation.getExecutePermission());
                }
            }
        }
    }

    private void scanSubGroup(final IUIGroup group, final Map<String, UserGroup> readRightsByLicense, final Map<String, UserGroup> writeRightsByLicense, final boolean roleModelEnabled, final Map<String, List<EnumUserRole>> readRightsByRole, final Map<String, List<EnumUserRole>> writeRightsByRole, final IRamCache ramCache)
    {
        // Children are scanned before this group's own parameters. If a name appears in both, the
        // later put from this group wins.
        for (final IUIGroup subGroup : group.getSubGroups())
        {
            scanSubGroup(subGroup, readRightsByLicense, writeRightsByLicense, roleModelEnabled, readRightsByRole, writeRightsByRole, ramCache);
        }

        for (final IUIParameter staticUiParameter : group.getUIParameter())
        {
            final IParameter staticParameter = staticUiParameter.getParameter();
            // Requires a default group whose name and the default parameter name are both
            // non-blank. isAnyBlank treats null, empty and whitespace-only values as blank.
            if (staticParameter.getDefaultGroup() != null && !StringUtils.isAnyBlank(staticParameter.getDefaultGroup().getName(), staticParameter.getDefaultParameter()))
            {
                // For example, group name "G" and default parameter "P" give the key "G.P".
                final String parameterName = staticParameter.getDefaultGroup().getName() + "." + staticParameter.getDefaultParameter();

                // Only simple and context parameters get rights. Other parameter types with valid
                // names are skipped without a log entry.
                if (simpleParameterClass.isInstance(staticParameter) || contextParameterClass.isInstance(staticParameter))
                {
                    readRightsByLicense.put(parameterName, staticUiParameter.getReadPermission());
                    writeRightsByLicense.put(parameterName, staticUiParameter.getWritePermission());

                    // The role lists are read from the RAM cache's name-to-roles maps, which
                    // RamModelInitializationUtil.readDeviceDataIntoCache fills per RAM value.
                    if (roleModelEnabled)
                    {
                        // Context parameter have each one role attached,
                        // associated parameter have multiple roles attached,
                        // we add both to a single roles list and check later if one is contained there
                        userRoleUtil.scanParameterUserRoles(parameterName, staticUiParameter, readRightsByRole, writeRightsByRole,
                                ramCache.getNameToRolesRead(), ramCache.getNameToRolesWrite(), null, null);
                    }
                }
            }
            else
            {
                // This branch covers only a missing default group or blank names, not the type
                // check above.
                LOG.warn("Found parameter with old name {} which does not have defined default group and name. Skipping it.", staticParameter.getName());
            }
        }
    }

    private static void setOperationExecutable(final IOperation operation, final Map<String, UserGroup> execRights, final UserGroup availableUserGroup)
    {
        // Runtime operations are looked up by their ID name against the default-operation names
        // collected from the static model.
        final UserGroup userGroupExec = execRights.get(operation.getID().getName());
        if (userGroupExec == null)
        {
            LOG.error("Right was null for operation {}", operation.getID().getName());
        }
        // A missing right denies execution. The operation's parameters are then hidden and
        // read-only as well, because their flags follow the operation alone.
        final boolean executable = userGroupExec != null && availableUserGroup.compareTo(userGroupExec) >= 0;
        operation.setUserExecutable(executable);

        for (final IParameterValue operationParameter : operation.getParameters())
        {
            operationParameter.setUserVisible(executable);
            operationParameter.setUserWriteable(executable);
        }
    }
}
