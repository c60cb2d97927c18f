/*
 * Computes, for one UI parameter, which user roles may read it and which may write it, from
 * per-RAM-position role maps, and records the RAM names it reads and writes. The read side and the
 * write side each run the same two passes: a union over every position that has a role entry, then
 * an intersection with each of those entries. Results go into whichever of the four caller-owned
 * output maps are non-null, keyed by the parameter name, replacing any earlier entry for that
 * name.
 */
package com.bridetra.metering.izar.device.module.framework.utils;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.EnumUserRole;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IRAMPosition;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IUIParameter;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class UserRoleUtil  {


    public void scanParameterUserRoles(String parameterName, IUIParameter param,
            Map<String, List<EnumUserRole>> RightesReadList, Map<String, List<EnumUserRole>> RightesWriteList,
            Map<String, List<EnumUserRole>> ramNameToRolesReadMap, Map<String, List<EnumUserRole>> ramNameToRolesWriteMap,
            Map<String, List<String>> getRamReadVariableNames, Map<String, List<String>> getRamWriteVariableNames) {
        
        // Builds an empty EnumSet, so the result lists hold no duplicate roles and come out in
        // enum declaration order.
        Set<EnumUserRole> rightesRead = EnumSet.of(EnumUserRole.CONSUMER);
        rightesRead.clear();
        Set<EnumUserRole> rightesWrite = EnumSet.of(EnumUserRole.CONSUMER);
        rightesWrite.clear();
        // The TreeSet sorts the RAM names and drops repeated ones.
        Set<String> ramReadVariableNames = new TreeSet<String>();
        Set<String> ramWriteVariableNames = new TreeSet<String>();
        
        List<IRAMPosition> readRamPositions = param.getParameter().getReadsRam();
        List<IRAMPosition> writeRamPositions = param.getParameter().getWritesRam();
        
        // collect all roles of the RAM positions
        for (IRAMPosition ramPosition : readRamPositions) {
            String ramName = ramPosition.getName();
            if (ramNameToRolesReadMap.containsKey(ramName)) {
                List<EnumUserRole> actualRoles = ramNameToRolesReadMap.get(ramName);
                rightesRead.addAll(actualRoles);
            }
        }
        // Positions with no entry in the role map are skipped here and in the intersection below,
        // so they never restrict the result; if no position has an entry, the role set stays
        // empty.
        for (IRAMPosition ramPosition : writeRamPositions) {
            String ramName = ramPosition.getName();
            if (ramNameToRolesWriteMap.containsKey(ramName)) {
                rightesWrite.addAll(ramNameToRolesWriteMap.get(ramPosition.getName()));
            }
        }
        
        // keep only the roles granted by every RAM position
        for (IRAMPosition ramPosition : readRamPositions) {
            String ramName = ramPosition.getName();
            // Every read position's name is recorded, whether or not it has a role entry.
            ramReadVariableNames.add(ramName);
            if (ramNameToRolesReadMap.containsKey(ramName)) {
                // Example: position A grants {R1, R2}, B grants {R2} and C has no entry. The union
                // gives {R1, R2}, and retaining A's roles and then B's leaves {R2}.
                rightesRead.retainAll(ramNameToRolesReadMap.get(ramPosition.getName()));
            }
        }
                
        
        for (IRAMPosition ramPosition : writeRamPositions) {
            String ramName = ramPosition.getName();
            ramWriteVariableNames.add(ramName);
            if (ramNameToRolesWriteMap.containsKey(ramName)) {
                rightesWrite.retainAll(ramNameToRolesWriteMap.get(ramPosition.getName()));
            }
        }
        
        if (getRamReadVariableNames != null) {
            getRamReadVariableNames.put(parameterName, new ArrayList<String>(ramReadVariableNames));
        }
        
        if (getRamWriteVariableNames != null) {
            getRamWriteVariableNames.put(parameterName, new ArrayList<String>(ramWriteVariableNames));
        }
            
        if (RightesReadList != null) {
            RightesReadList.put(parameterName, new ArrayList<EnumUserRole>(rightesRead));
        }
        
        if (RightesWriteList != null) {
            RightesWriteList.put(parameterName, new ArrayList<EnumUserRole>(rightesWrite));
        }            
        
        
    }
    
    
    
 
}
