package com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.param;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Container for parameters and the dependencies between them
 */
@Keep
public class ParameterInfo {
    private final List<Parameter> parameters = new ArrayList<>();
    /**
     * Maps parent name to parent value to dependent names; a child "x" added under parent "mode"
     * for {"A","B"} gives {"mode": {"A": ["x"], "B": ["x"]}}.
     */
    private final Map<String, Map<String, List<String>>> parameterDependencies = new HashMap<>();

    /**
     * Adds a parameter without any dependency on a parent parameter
     *
     * @param parameter the parameter to be added
     */
    public void addParameter(Parameter parameter) {
        this.parameters.add(parameter);
    }

    /**
     * Adds a parameter which is only active when the value of its parent parameter is contained in the activation constraints
     *
     * @param parameterToAdd         - parameter which is only active if the value of its parent parameter is member of the activation constraints
     * @param parentParameter        - parent parameter. Note that the type needs to be Enum
     * @param activationConstraints values of the enum which activate the parameter
     * @throws IllegalArgumentException if activationConstraints is null or empty or the parentParameter's type is not ENUM
     */
    public void addDependentParameter(Parameter parameterToAdd, Parameter parentParameter, Collection<String> activationConstraints) {
        // Both checks run before anything is added, so a rejected call leaves this container
        // unchanged.
        if(activationConstraints == null || activationConstraints.isEmpty()){
            throw new IllegalArgumentException("Cannot add parameter '" + parentParameter.getName() + "' without activationConstraints as parent for parameter '" + parameterToAdd.getName() + "' (allowed enum) ");
        }

        if (parentParameter.getType() != EnumVariableType.ENUM) {
            throw new IllegalArgumentException("Cannot add parameter '" + parentParameter.getName() + "' with type '" + parentParameter.getType() + "' as parent for parameter '" + parameterToAdd.getName() + "' (allowed enum) ");
        }

        // Only the child is added here; the parent has to be added separately with addParameter.
        parameters.add(parameterToAdd);
        // Keyed by name, so parents sharing a name share one activation map.
        if (!parameterDependencies.containsKey(parentParameter.getName())) {
            parameterDependencies.put(parentParameter.getName(), new HashMap<String, List<String>>());
        }

        Map<String, List<String>> dependendParametersForParent = parameterDependencies.get(parentParameter.getName());
        for (String activationConstraint : activationConstraints) {
            if (!dependendParametersForParent.containsKey(activationConstraint)) {
                dependendParametersForParent.put(activationConstraint, new ArrayList<String>());
            }
            // Duplicates are not filtered, so adding the same child twice lists it twice.
            dependendParametersForParent.get(activationConstraint).add(parameterToAdd.getName());
        }
    }

    /**
     * Adds a parameter which is only active when the value of its parent parameter is the boolean value defined as {@code activationConstraint}
     *
     * @param parameterToAdd the parameter which is only active if the value of its parent parameter matches
     * @param parentParameter the parent parameter. Note that the type needs to be Boolean
     * @param activationConstraint the boolean value which activates the parameter {@code parameterToAdd}
     * @throws IllegalArgumentException if the parentParameter's type is not BOOLEAN or activationConstraint is null.
     */
    public void addDependentParameter(Parameter parameterToAdd, Parameter parentParameter, Boolean activationConstraint) {
        if (parentParameter.getType() != EnumVariableType.BOOLEAN || activationConstraint == null) {
            throw new IllegalArgumentException("Cannot add parameter '" + parentParameter.getName() + "' with type '" + parentParameter.getType() + "' as parent for parameter '" + parameterToAdd.getName() + "' (allowed boolean) ");
        }

        parameters.add(parameterToAdd);
        if (!parameterDependencies.containsKey(parentParameter.getName())) {
            parameterDependencies.put(parentParameter.getName(), new HashMap<String, List<String>>());
        }

		// Boolean.toString gives "true" or "false", the same text a boolean parameter stores and
		// returns from getValueAsString.
		String stringVal = activationConstraint.toString();
        Map<String, List<String>> dependendParametersForParent = parameterDependencies.get(parentParameter.getName());
        if (!dependendParametersForParent.containsKey(stringVal)) {
            dependendParametersForParent.put(stringVal, new ArrayList<String>());
        }
        dependendParametersForParent.get(stringVal).add(parameterToAdd.getName());
    }

    public List<Parameter> getParameters() {
        // This is the live list, so changes by the caller affect this container.
        return parameters;
    }

    public Map<String, Map<String, List<String>>> getParameterDependencies() {
        return parameterDependencies;
    }
}
