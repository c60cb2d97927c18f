/*
 * Acts as a dynamic proxy handler that turns calls on a RAM model interface into reads and writes
 * on the device's RAM cache. Each call is routed by the getter and setter annotation types that
 * the device model supplies. A getter returns the bytes of the annotation's variable as a
 * HexString, and a setter writes its single HexString argument to that variable. Unannotated
 * methods are matched by name, return type and the runtime types of their arguments against a
 * fixed set of operations, most of which are delegated to RamModelUtil. Writes always go through
 * the UI command stack as RamValueSetCommand; reads go through RamValueGetCommand only when debug
 * RAM is enabled.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.device.model.reflection;

import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.DeviceRuntimeData;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.IDeviceModelInternal;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.command.RamValueGetCommand;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.command.RamValueSetCommand;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.EnumHexStringErr;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.EnumRamErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.RamDataException;
import com.bridetra.metering.izar.module.internal.iface.device.runtimemodel.ram.util.RamValueUtil;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.api.IRAMValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.api.IRamCache;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.command.CommandStack;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.ArrayUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * The Class RamValueInvocationHandler.
 */
public class RamValueInvocationHandler implements InvocationHandler {

    /** The Constant LOG. */
    private static final Logger LOG = LoggerFactory.getLogger(RamValueInvocationHandler.class);

    /** Whether RAM getters are executed through the command stack. */
    private final boolean debugRamGetters;

    /** The ram manager. */
    private final IRamCache ramManager;

    /** The uiCommandStack */
    private final CommandStack commandStack;

    /** The ram enum class. */
    private final Class<? extends IEnumParameters> ramEnumClass;

    /** The ramGetterAnnotationClass */
    private final Class<? extends Annotation> ramGetterAnnotationClass;

    /** The ramSetterAnnotationClass */
    private final Class<? extends Annotation> ramSetterAnnotationClass;

    /**
     * 
     * Constructor of RamValueInvocationHandler
     * 
     * @param deviceModel
     *            concrete device model
     */
    public RamValueInvocationHandler(final IDeviceModelInternal deviceModel) {
        // The runtime data must be a DeviceRuntimeData, or this cast throws ClassCastException and
        // no handler is built.
        this.debugRamGetters = ((DeviceRuntimeData) deviceModel.getDeviceRuntimeData()).isDebugRam();
        this.ramManager = deviceModel.getRamCache();
        this.commandStack = deviceModel.getUiCommandStack();
        this.ramEnumClass = deviceModel.getRamEnumClass();
        // The annotation types are looked up once here, so every later invoke call tests methods
        // against the same getter and setter classes.
        this.ramGetterAnnotationClass = deviceModel.getAnnotations()
                .getRamGetterClass();
        this.ramSetterAnnotationClass = deviceModel.getAnnotations()
                .getRamSetterClass();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object invoke(final Object proxy, final Method method,
            final Object[] args) throws Throwable {

        final Annotation getter = method.getAnnotation(ramGetterAnnotationClass);
        final Annotation setter = method.getAnnotation(ramSetterAnnotationClass);

        final Object result;
        // A method that carries both annotations is rejected before anything is read or written. A
        // proxy rethrows this checked exception wrapped in UndeclaredThrowableException unless the
        // interface method declares it.
        if (getter != null && setter != null) {
            // some error must be thrown...
            throw new InvocationTargetException(new Throwable(),
                    "Getter and setter annotations are set on method "
                            + method.getName());
        } else {
            // With neither annotation present, the method is treated as one of the named helper
            // operations below.
            if (getter == null && setter == null) {
                result = handleUnannotatedMethod(method, args);
            } else if (setter != null && args == null) {
                throw new InvocationTargetException(new Throwable(),
                        "Setter annotation on method without parameters"
                                + method.getName() + " is invalid!");
            } else if (setter == null) {
                // A getter ignores any arguments; only the variable named by its annotation
                // matters.
                result = handleGetter(getter);
            } else {
                // handleSetter checks the argument count and type itself, so a setter with two
                // arguments fails there and not here.
                handleSetter(setter, args);
                result = null;
            }
        }
        return result;
    }

    /**
     * Checks if a method has the given name and parameter list.
     * 
     * @param method
     *            object to investigate
     * @param params
     *            the actual parameters for the method
     * @param name
     *            name to check
     * @param returnType
     *            return type to check
     * @param types
     *            parameter types to check
     * @return true if method has the given name and parameter list
     */
    protected static boolean checkMethod(final Method method,
            final Object[] params, final String name,
            final Class<?> returnType, final Class<?>... types) {
        // Matches only when the name is equal and the actual argument count equals the number of
        // expected types. A null returnType accepts any return type; otherwise the match needs the
        // exact same class. Each argument must be an instance of its expected type.
        boolean result = false;
        if (StringUtils.equals(method.getName(), name)) {
            // ArrayUtils.getLength gives 0 for a null array, so a no-argument call (args == null)
            // matches an empty types list.
            final int numParams = ArrayUtils.getLength(params);
            final int numTypes = ArrayUtils.getLength(types);
            if (numParams == numTypes
                    && (returnType == null || method.getReturnType().equals(
                            returnType))) {
                result = true;
                for (int index = 0; index < numTypes; index++) {
                    final Class<?> type = types[index];
                    // A null expected type never matches, and isInstance is false for a null
                    // argument. For example, readRam(5, null) fails the second Integer check and
                    // falls through to the next candidate.
                    if (type == null || !type.isInstance(params[index])) {
                        result = false;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Evaluate all none annotated Method from IRAMModel
     * 
     * @param method
     *            the methods which shall be processed
     * @param args
     *            parameter list of the method
     */
    @SuppressWarnings("unchecked")
    private Object handleUnannotatedMethod(final Method method,
            final Object[] args) {
        final Object result;
        final Class<?> ramEnumArrayClass;
        // When the device model gives no RAM enum class, the branches that test for its array type
        // get a null type and can never match.
        if (ramEnumClass == null) {
            ramEnumArrayClass = null;
        } else {
            // A zero-length array is created only to obtain the array class, for example
            // MyRamEnum[], so that an array argument can be tested with isInstance.
            ramEnumArrayClass = Array.newInstance(ramEnumClass, 0).getClass();
        }
        final Class<?> enumParametersArrayClass = Array.newInstance(
                IEnumParameters.class, 0).getClass();

        // Matches clearModifications with no arguments and any return type.
        if (checkMethod(method, args, "clearModifications", null)) {
            RamModelUtil.INSTANCE.clearModifications(ramManager);
            result = null;
        } else if (checkMethod(method, args, "retrieveModificationMap", Map.class)) {
            result = RamModelUtil.INSTANCE.getModificationMap(ramManager);
        } else if (checkMethod(method, args, "retrieveModifiedVariables",
                Map.class)) {
            result = RamModelUtil.INSTANCE.createModifiedVariablesMap(
                    ramManager, ramEnumClass);
        } else if (checkMethod(method, args, "readRam", byte[].class,
                Integer.class, Integer.class)) {
            result = RamModelUtil.INSTANCE.readRAM(ramManager,
                    (Integer) args[0], (Integer) args[1]);
        } else if (checkMethod(method, args, "writeRam", void.class,
                Integer.class, byte[].class)) {
            RamModelUtil.INSTANCE.writeRAM(ramManager, (Integer) args[0],
                    (byte[]) args[1]);
            result = null;
        } else if (checkMethod(method, args, "isAvailable", Boolean.class,
                ramEnumArrayClass)
                || (checkMethod(method, args, "isAvailable", Boolean.class,
                        enumParametersArrayClass))) {
            final List<IEnumParameters> varList = new ArrayList<IEnumParameters>();
            // Elements are copied one by one into a list for RamModelUtil. Each one is cast to
            // IEnumParameters, and null elements are kept as null.
            for (final Object obj : (Object[]) args[0]) { // NOPMD
                varList.add((IEnumParameters) obj);
            }
            result = RamModelUtil.INSTANCE.isVariableAvailable(ramManager,
                    varList);
        } else if (checkMethod(method, args, "isModified", Boolean.class,
                ramEnumArrayClass)
                || checkMethod(method, args, "isModified", Boolean.class,
                enumParametersArrayClass)) {
            final List<IEnumParameters> varList = new ArrayList<IEnumParameters>();
            for (final Object obj : (Object[]) args[0]) { // NOPMD
                varList.add((IEnumParameters) obj);
            }
            result = RamModelUtil.INSTANCE.isVariableModified(ramManager,
                    varList);
        } else if (checkMethod(method, args, "setModified", null,
                Boolean.class, ramEnumArrayClass)) {
            final List<IEnumParameters> varList = new ArrayList<IEnumParameters>();
            for (final Object obj : (Object[]) args[1]) { // NOPMD
                varList.add((IEnumParameters) obj);
            }
            RamModelUtil.INSTANCE.setVariableModified(ramManager,
                    (Boolean) args[0], varList);
            result = null;
        } else if (checkMethod(method, args, "setModified", null,
                Boolean.class, ramEnumClass)) {
            final List<IEnumParameters> varList = new ArrayList<IEnumParameters>();
            varList.add((IEnumParameters) args[1]);
            RamModelUtil.INSTANCE.setVariableModified(ramManager,
                    (Boolean) args[0], varList);
            result = null;
        } else if (checkMethod(method, args, "getModifiedBits", null,
                Long.class)) {
            result = RamModelUtil.INSTANCE.getModifiedBits(ramManager,
                    (Long) args[0]);
        } else if (checkMethod(method, args, "getRamVariableOffset", null,
                IEnumParameters.class)) {
            result = RamModelUtil.INSTANCE.getRamVariableOffset(ramManager,
                    (IEnumParameters) args[0]);
        } else if (checkMethod(method, args, "getRamVariableSize", null,
                IEnumParameters.class)) {
            result = RamModelUtil.INSTANCE.getRamVariableSize(ramManager,
                    (IEnumParameters) args[0]);
        } else if (checkMethod(method, args, "getRamVariableValue", null,
                IEnumParameters.class)) {
            // Uses the same lookup as annotated getters, so an unknown variable yields an empty
            // HexString here too.
            result = getRamVariableValue(ramManager,
                    (IEnumParameters) args[0]);
        } else if (checkMethod(method, args, "setRamVariableValue", null,
                IEnumParameters.class, HexString.class)) {
            // Uses the same validation and command-stack write as annotated setters.
            setRamVariableValue(ramManager, (IEnumParameters) args[0],
                    (HexString) args[1]);
            result = null;

        } else {
            // No operation matched, so the declared parameter types are listed for the error. Each
            // simple type name is followed by a comma; for writeRam(Integer, byte[]) the text is
            // "(Integer,byte[],".
            final StringBuilder builder = new StringBuilder();
            builder.append('(');
            for (final Class<?> parameterType : method.getParameterTypes()) {
                builder.append(parameterType.getSimpleName());
                builder.append(',');
            }

            throw new RamDataException(EnumRamErrorMessage.UNKNOWN_METHOD_CALLED,
                    method.getName(), builder.toString());
        }
        return result;

    }

    /**
     * Get the value from the RAM Model and return it as {@link HexString}
     * 
     * @param getter
     *            Annotation which was set on the invoked method
     * @return the value of the RamModel variable as {@link HexString}
     */
    private HexString handleGetter(final Annotation getter) {
        // The variable to read is the annotation's value member. If that cannot be read
        // reflectively, null is passed on as the key.
        final IEnumParameters annotatedRamValueName = getAnnotationValue(getter,
                IEnumParameters.class);
        return getRamVariableValue(ramManager, annotatedRamValueName);
    }

    /**
     * Retrieve the value of the given IRAMEnum from the ramCache
     * 
     * @param ramCache
     *            access to the ram values
     * @param ramVar
     *            the given ram enum
     * @return the value of ramVar as {@link HexString}
     */
    private HexString getRamVariableValue(final IRamCache ramCache,
            final IEnumParameters ramVar) {
        // Variables are found through the enum cache map keyed by the enum constant.
        final IRAMValue ramValue = ramCache.getEnumCache().get(ramVar);
        final HexString result;
        // A variable missing from the model is only logged and yields an empty value. Setting a
        // missing variable, by contrast, throws.
        if (ramValue == null) {
            LOG.debug("Variable {} is not present in RAM model.",
                    ramVar.getUniqueId());
            result = new HexString(new byte[0]);
        } else if (debugRamGetters && commandStack != null) {
            final RamValueGetCommand command = new RamValueGetCommand(ramValue);
            commandStack.execute(command);// NOPMD
            result = new HexString(command.getResultBytes());
        } else {
            // Normal path: the bytes come straight from the RAM value with no command executed.
            result = new HexString(
                    RamValueUtil.INSTANCE.getRamValueBytes(ramValue));
        }
        return result;
    }

    /**
     * Write the value from the given {@link HexString} object to the appropriate
     * IRamEnum in the ram model.
     * 
     * @param setter
     *            Annotation which was set on the invoked method
     * @param params
     *            params which is reused as parameter for the invoked method
     */
    private void handleSetter(final Annotation setter, final Object[] params) {
        // Exactly one argument, and it must be a HexString; anything else is reported as an
        // unparsable value.
        if (params == null || params.length != 1
                || !(params[0] instanceof HexString)) {
            throw new HexStringException(
                    EnumHexStringErr.CANNOT_PARSE_VALUE);
        }

        final HexString hexBytes = (HexString) params[0];
        final IEnumParameters annotatedRamValueName = getAnnotationValue(setter,
                IEnumParameters.class);
        setRamVariableValue(ramManager, annotatedRamValueName, hexBytes);

    }

    /**
     * Set the value of the given IRAMEnum from the ramManager directly.
     * 
     * @param ramManager
     *            access to the ram values
     * @param ramVar
     *            the given ram enum
     * @param newValue
     *            the value to set to the ram enum
     */
    private void setRamVariableValue(final IRamCache ramManager,
            final IEnumParameters ramVar, final HexString newValue) {
        final IRAMValue ramValue = ramManager.getEnumCache().get(ramVar);

        // An unknown variable fails before the value is checked, so its error takes priority over
        // an empty input.
        if (ramValue == null) {
            LOG.debug("Variable {} is not present in RAM model.",
                    ramVar.getUniqueId());
            throw new RamDataException(EnumRamErrorMessage.UNKNOWN_RAM_VARIABLE, ramVar.getUniqueId());
        }

        // A null HexString or one with zero bytes is rejected, so a write always carries at least
        // one byte.
        if (newValue == null || newValue.getByteCount() == 0) {
            LOG.error("Given new value is null or empty");
            throw new RamDataException(EnumRamErrorMessage.EMPTY_INPUT);
        }

        final long ramSize = ramValue.getSize();
        // A value longer than the variable is rejected unless a non-blank mask has at least two
        // characters per new byte. Example: with size 2, a 3-byte value and mask "FFFFFF", 6 < 6
        // is false, so the write passes; with mask "FFFF", 4 < 6 is true, so it fails. Values that
        // fit within the size always pass.
        if (ramSize < newValue.getByteCount()
                && (!StringUtils.isNotBlank(ramValue.getMask()) || ramValue.getMask().length() < newValue.getByteCount() * 2)) {
            final StringBuilder builder = new StringBuilder();
            builder.append("Variable ");
            builder.append(ramVar.getUniqueId());
            builder.append(" has size ");
            builder.append(ramValue.getSize());
            builder.append(". But given newValue ");
            builder.append(newValue.getHumanReadableString());
            builder.append(" has size ");
            builder.append(newValue.getByteCount());
            LOG.error(builder.toString());
            // The exception carries the variable id, its size and the given byte count.
            throw new RamDataException(EnumRamErrorMessage.RAM_VARIABLE_SIZE_MISMATCH, ramVar.getUniqueId(), ramValue.getSize(), newValue
                    .getByteCount());
        }
        // Without a command stack the write is skipped after logging, and the caller gets no
        // exception.
        if (commandStack == null) {
            LOG.error("No command stack available");
        } else {
            // Running the write as a command puts it on the UI command stack instead of changing
            // the RAM value directly.
            commandStack.execute(new RamValueSetCommand(ramValue, newValue.getByteArray()));// NOPMD
        }

    }

    /**
     * Get the value for the given Annotation and class. The value needs to be
     * called "value".
     * 
     * @param annotation
     *            {@link Annotation}
     * @param clazz
     *            the class of the annotation's object
     * @param <T>
     *            value type
     * @return the value of the given annotation
     */
    private <T> T getAnnotationValue(final Annotation annotation,
            final Class<T> clazz) {
        T result;
        try {
            // The value member is looked up on the annotation instance's runtime class, which
            // implements the annotation interface and so exposes value() as a public method.
            final Method method = annotation.getClass().getMethod("value");
            final Object resultObj = method.invoke(annotation);
            // A value of another type makes cast throw ClassCastException, which the catch below
            // does not handle.
            result = clazz.cast(resultObj);
        } catch (NoSuchMethodException | SecurityException
                | IllegalAccessException | IllegalArgumentException
                | InvocationTargetException e) { // NOPMD
            // Reflection failures are logged and turned into a null result, so callers receive a
            // null variable key instead of an exception.
            LOG.error(e.getMessage(), e);
            result = null;
        }
        return result;
    }
}
