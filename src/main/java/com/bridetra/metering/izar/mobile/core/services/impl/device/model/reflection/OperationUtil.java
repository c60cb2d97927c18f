package com.bridetra.metering.izar.mobile.core.services.impl.device.model.reflection;

import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.IDeviceModelInternal;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.initialisation.ClassInitializationUtil;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.initialisation.InjectionUtil;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.IDeviceOperationResult;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceRuntimeException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.AbstractDeviceCommonOperation;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperationWithPermission;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperationWithResult;
import com.bridetra.metering.izar.module.internal.iface.device.common.operationresult.OperationResultEmpty;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.EnumDeviceDefaultOperation;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.IOperation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stateless singleton that runs device operations. An operation handed in only supplies its class,
 * and every run gets a fresh, injected instance.
 */
public final class OperationUtil {

   private static final Logger LOG = LoggerFactory.getLogger(OperationUtil.class);

   /**
    * This is an implementation class which does not provide any interface
    * Therefore all additional methods are also not part of the API
    */
   public static final OperationUtil INSTANCE = new OperationUtil();

   private OperationUtil() {
      //
   }

   /**
    * Creates a device operation instance, injects its dependencies and, for common operations, sets the device model.
    *
    * @param <O> the operation type
    * @param deviceHandle the device handle
    * @param theOperationClass the operation class
    * @return the operation instance
    */
   public <O extends IDeviceOperation> O createDeviceOperation(final IDeviceModel deviceHandle,
         final Class<O> theOperationClass) {
      final O theOperation = (O) ClassInitializationUtil.INSTANCE.createOperationInstance(theOperationClass);
      // deviceHandle must be an IDeviceModelInternal, otherwise this cast throws
      // ClassCastException.
      InjectionUtil.INSTANCE.injectDependencies((IDeviceModelInternal) deviceHandle, theOperation);
      // Only AbstractDeviceCommonOperation subclasses receive the model itself. Other operations
      // see only their injected dependencies.
      if (theOperation instanceof AbstractDeviceCommonOperation) {
         final AbstractDeviceCommonOperation specificOperation = (AbstractDeviceCommonOperation) theOperation;
         specificOperation.setDeviceModel(deviceHandle);
      }
      return theOperation;
   }

   /**
    * Instantiates a new {@link IDeviceOperation} class for an {@link EnumDeviceDefaultOperation} and executes the
    * operation
    * If the model implementation does not provide an operation for the default operation, task status is set to DONE.
    *
    * @param deviceHandle The handle for the model
    * @param taskController The task controller of the operation
    * @param enumDeviceOp The default operation that should be executed
    * @throws DeviceException
    */
   public void executeDefault(final EnumDeviceDefaultOperation enumDeviceOp, final IDeviceModel deviceHandle,
         final ITaskController taskController) throws DeviceException {
      // deviceHandle must not be null here, since it is used before the null checks in execute.
      final IDeviceOperation operation =
         deviceHandle.getRuntimeUiScreen().getDefaultOperations().get(enumDeviceOp);
      // A missing default operation is not an error, so the task is marked done.
      // execute(IOperation) instead throws UNKNOWN_OPERATION.
      if (operation == null) {
         LOG.info("No implementation available for default operation {}", enumDeviceOp.getLiteral());
         taskController.setDone();
         return;
      }
      execute(operation, deviceHandle, taskController);
   }

   /**
    * Instantiates a new {@link IDeviceOperation} class for an {@link IOperation} and executes the operation
    *
    * @param deviceHandle The handle for the model
    * @param taskController The task controller of the operation
    * @param operation The operation that should be executed
    * @throws DeviceException
    */
   public void execute(final IOperation operation, final IDeviceModel deviceHandle,
         final ITaskController taskController) throws DeviceException {
      // Failures are reported as unchecked DeviceRuntimeException, not the declared
      // DeviceException.
      if (operation == null) {
         LOG.error("No operation given");
         throw new DeviceRuntimeException(EnumDeviceErrorMessage.UNKNOWN_OPERATION);
      }
      if (deviceHandle == null) {
         throw new DeviceRuntimeException(EnumDeviceErrorMessage.DEVICE_HANDLE_NULL);
      }
      // The returned instance only supplies its class, and execute runs a new instance of it.
      final IDeviceOperation operationImpl = operation.getOperation();
      if (operationImpl == null) {
         LOG.error("No implementation available for operation {}", operation);
         throw new DeviceRuntimeException(EnumDeviceErrorMessage.UNKNOWN_OPERATION);
      }
      execute(operationImpl, deviceHandle, taskController);
   }

   /**
    * Instantiates a new device operation of the same type as the class of the operation parameter and executes this new
    * operation. Returns the IDeviceOperationResult.
    * In case the device model wants to abort the execution of an operation, a {@linkplain IDeviceOperationWithPermission}
    * can be used instead of a {@linkplain IDeviceOperation} to prohibit the execution of an operation based on its
    * parameters.
    * 
    * 
    * @param theOperation the device operation
    * @param deviceHandle the device model
    * @param taskController the task controller
    * @return the IDeviceOperationResult
    * @throws DeviceException
    */
   public IDeviceOperationResult execute(final IDeviceOperation theOperation, final IDeviceModel deviceHandle,
         final ITaskController taskController) throws DeviceException {

      final IDeviceOperationResult result;

      if (theOperation == null) {
         throw new DeviceRuntimeException(EnumDeviceErrorMessage.UNKNOWN_OPERATION);
      }
      if (deviceHandle == null) {
         throw new DeviceRuntimeException(EnumDeviceErrorMessage.DEVICE_HANDLE_NULL);
      }


      // Only the class of theOperation is used. Fields set on the passed instance do not reach the
      // instance that runs.
      final Class<? extends IDeviceOperation> theOperationClass = theOperation.getClass();
      final IDeviceOperation theOperationToExecute = createDeviceOperation(deviceHandle, theOperationClass);

      // Optional check of operation parameters. not permitted if #isExecutionPermitted() returns false
      if (theOperationToExecute instanceof IDeviceOperationWithPermission) {
         final IDeviceOperationWithPermission operationWithPermission =
            (IDeviceOperationWithPermission) theOperationToExecute;
         if (!operationWithPermission.isExecutionPermitted()) {
            
            LOG.info("Execution of operation {} not permitted by device",
                  theOperationClass.getName());
            // A denied operation sets this status instead of throwing and returns an empty result.
            // Its execute is never called, and the task is not marked done here.
            taskController.setStatus(EnumDeviceErrorMessage.OPERATION_EXECUTION_PROHIBITED);
            
            result = new OperationResultEmpty();
            return result;
         }
      }


      theOperationToExecute.execute(taskController);

      // The result is read only after execute returns. Operations without a result yield an empty
      // result, not null.
      if (theOperationToExecute instanceof IDeviceOperationWithResult) {
         final IDeviceOperationWithResult operation = (IDeviceOperationWithResult) theOperationToExecute;
         result = operation.getResult();
      } else {
         result = new OperationResultEmpty();
      }
      
      return result;
   }
   /**
    * Checks whether the operation may be executed on the device model.
    * 
    * @param theOperation the device operation
    * @param deviceHandle the device model
    * @return false if the operation declares a permission check that denies execution, otherwise true
    */
	public boolean isPermitted(final IDeviceOperation theOperation, final IDeviceModel deviceHandle) {
		// These are the same null rules as execute.
		if (theOperation == null) {
			throw new DeviceRuntimeException(EnumDeviceErrorMessage.UNKNOWN_OPERATION);
		}
		if (deviceHandle == null) {
			throw new DeviceRuntimeException(EnumDeviceErrorMessage.DEVICE_HANDLE_NULL);
		}

		final Class<? extends IDeviceOperation> theOperationClass = theOperation.getClass();
		boolean withPermission = false;
		// getInterfaces lists only interfaces declared directly on the concrete class. A
		// permission interface reached through a superclass or another interface is not found, and
		// such operations count as permitted.
		for (final Class<?> interfazze : theOperationClass.getInterfaces()) {
			if (interfazze.equals(IDeviceOperationWithPermission.class)) {
				withPermission = true;
				break;
			}
		}

		boolean permitted = true;
		if (withPermission) {
			// A new injected instance answers the check. Nothing is executed and no task status
			// changes.
			final IDeviceOperationWithPermission theOperationToExecute = (IDeviceOperationWithPermission) this
					.createDeviceOperation(deviceHandle, theOperationClass);
			permitted = theOperationToExecute.isExecutionPermitted();
		}
		
		return permitted;
	}
}
