/*
 * Translates the tariff 4 gate mode between an EnumTariffGatemode value and four raw RAM fields:
 * TAGM4, TASWO4, TAANDN4 and TACM4. getRawValue reads the three digit fields, packs them into a
 * decimal signature and maps it to a mode, using TACM4 only to refine gate code 3. setRawValue
 * writes the inverse combination back. getValue rebuilds the selectable modes, which depend on the
 * variant, sets the current selection by calling getRawValue, and sets the read-only flag from
 * PLEV and TA4PL. ramData must be available before any method is called, and variant must also be
 * set before getValue.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.sharky.ISharkyVariant;
import com.evnevan.device.module.common.types.EnumTariffGatemode;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

/**
 * Beschreibt den Tarif 4 Schalter
 */
public final class ContextTariff4GateMode {
	
	/**
	 * Every raw read and write in this class goes through this object. It is filled by the
	 * injection annotation or by setRamData.
	 */
	@Annotations.DeviceInject
	private IRamData ramData;

	/**
	 * Used only in getValue, where it decides whether the two externally controlled modes are
	 * offered.
	 */
	@Annotations.DeviceInject
	private ISharkyVariant variant;

    /**
     * Replaces the RAM data source directly. There is no matching setter for variant, so getValue
     * still depends on variant being injected.
     */
    public void setRamData(IRamData ramData) {
		this.ramData = ramData;
	}

    /**
     * Holt den Wert aus dem Messwerk
     * @return der Wert
     */
    @Annotations.RawGetter(EnumParameters.TARIFF_4_GATEMODE)
    public EnumTariffGatemode getRawValue() {
    	
		// All four fields are read on every call as ints, even though TACM4 only affects the
		// result when TAGM4 is 3.
		int tagm = ramData.getTAGM4().getTypeC(false).intValue();  // Tarif 4 Schalteridentifizierung
		int taswo = ramData.getTASWO4().getTypeC(false).intValue(); // Tarif 4 Schaltersinn
		int taandn = ramData.getTAANDN4().getTypeC(false).intValue(); // Tarifumschaltung
		int tacm = ramData.getTACM4().getTypeC(false).intValue(); // Schaltschwelle von Tarif 4
    	
        // The signature packs the fields as decimal digits: TAANDN4 is the hundreds, TASWO4 the
        // tens and TAGM4 the ones. This assumes each field holds 0 to 9. For example, TAANDN4=1,
        // TASWO4=1 and TAGM4=2 give 100+10+2=112, which decodes to TF_HS_LIMIT_AND_NOT_TARIFF_3.
        EnumTariffGatemode value;

        // Hunderter: TAANDN4, Zehner: TASWO4, Einer: TAGM4
        int signature = (taandn * 100) + (taswo * 10) + (tagm);

        // Only the listed signatures are accepted. Gaps such as 8, 13, 16, 17, 113 or any hundreds
        // digit above 1 fall through to the default branch and throw. Gate codes 3, 6 and 7 are
        // only decoded with TASWO4=0.
        switch (signature) {
            case 0:
                value = EnumTariffGatemode.DT_L_LIMIT;
                break;
            case 1:
                value = EnumTariffGatemode.TR_L_LIMIT;
                break;
            case 2:
                value = EnumTariffGatemode.TF_L_LIMIT;
                break;
            case 3:
            	// With signature 3, TACM4 selects the variant. Values 4 to 7 give the four
            	// difference modes, and any other value, including the 0 that setRawValue writes
            	// for FIX_ON, gives FIX_ON.
            	if(tacm == 4) {
               	 value = EnumTariffGatemode.DT_TF_MINUS_LIMIT;
            	} else if(tacm == 5) {
            	 value = EnumTariffGatemode.DT_LIMIT_MINUS_TF;
            	} else if(tacm == 6) {
            	 value = EnumTariffGatemode.DT_TR_MINUS_LIMIT;
            	} else if(tacm == 7) {
            		value = EnumTariffGatemode.DT_LIMIT_MINUS_TR;
            	} else {
            		value = EnumTariffGatemode.FIX_ON;
            	}
                break;
            case 4:
                value = EnumTariffGatemode.P_L_LIMIT;
                break;
            case 5:
                value = EnumTariffGatemode.Q_L_LIMIT;
                break;
            case 6:
                value = EnumTariffGatemode.TIME_CONTROLLED;
                break;
            case 7:
                value = EnumTariffGatemode.EXTERNAL_CONTROLLED;
                break;
            case 10:
                value = EnumTariffGatemode.DT_HS_LIMIT;
                break;
            case 11:
                value = EnumTariffGatemode.TR_HS_LIMIT;
                break;
            case 12:
                value = EnumTariffGatemode.TF_HS_LIMIT;
                break;
            case 14:
                value = EnumTariffGatemode.P_HS_LIMIT;
                break;
            case 15:
                value = EnumTariffGatemode.Q_HS_LIMIT;
                break;
            case 100:
            	value = EnumTariffGatemode.DT_L_LIMIT_AND_NOT_TARIFF_3;
                break;
            case 101:
            	value = EnumTariffGatemode.TR_L_LIMIT_AND_NOT_TARIFF_3;
                break;
            case 102:
            	value = EnumTariffGatemode.TF_L_LIMIT_AND_NOT_TARIFF_3;
                break;
            case 103:
                // This is the same TACM4 refinement as for signature 3, here with the tariff 3
                // exclusion. TACM4=6, for example, yields DT_TR_MINUS_LIMIT_AND_NOT_TARIFF_3, and
                // any value outside 4 to 7 yields FIX_ON_AND_NOT_TARIFF_3.
                switch (tacm) {
	                case 4: value = EnumTariffGatemode.DT_TF_MINUS_LIMIT_AND_NOT_TARIFF_3; break;
	                case 5: value = EnumTariffGatemode.DT_LIMIT_MINUS_TF_AND_NOT_TARIFF_3; break;
	                case 6: value = EnumTariffGatemode.DT_TR_MINUS_LIMIT_AND_NOT_TARIFF_3; break;
	                case 7: value = EnumTariffGatemode.DT_LIMIT_MINUS_TR_AND_NOT_TARIFF_3; break;
	                default: value = EnumTariffGatemode.FIX_ON_AND_NOT_TARIFF_3;
	            }
                break;                
            case 104:
                value = EnumTariffGatemode.P_L_LIMIT_AND_NOT_TARIFF_3;
                break;
            case 105:
                value = EnumTariffGatemode.Q_L_LIMIT_AND_NOT_TARIFF_3;
                break;
            case 106:
                value = EnumTariffGatemode.TIME_CONTROLLED_AND_NOT_TARIFF_3;
                break;
            case 107:
            	value = EnumTariffGatemode.EXTERNAL_CONTROLLED_AND_NOT_TARIFF_3;
                break;
            case 110:
                value = EnumTariffGatemode.DT_HS_LIMIT_AND_NOT_TARIFF_3;
                break;
            case 111:
                value = EnumTariffGatemode.TR_HS_LIMIT_AND_NOT_TARIFF_3;
                break;
            case 112:
                value = EnumTariffGatemode.TF_HS_LIMIT_AND_NOT_TARIFF_3;
                break;
            case 114:
                value = EnumTariffGatemode.P_HS_LIMIT_AND_NOT_TARIFF_3;
                break;
            case 115:
                value = EnumTariffGatemode.Q_HS_LIMIT_AND_NOT_TARIFF_3;
                break;
            default:
                // The exception reports the three digit fields but not TACM4, because TACM4 never
                // causes a rejection.
                throw new ParameterUnknownValueException(tagm, taswo, taandn);
        }
        
        // By this point value has been assigned on every non-throwing path, since each case either
        // assigns and breaks or throws.
        return value;
    }

    /**
     * Schreibt die zum Schaltmodus gehörenden Werte (TAGM4, TASWO4,
     * TAANDN4 und ggf. TACM4) in das Messwerk.
     * 
     * @param value der zu setzende neue Wert
     */

    @Annotations.RawSetter(EnumParameters.TARIFF_4_GATEMODE)
    public void setRawValue(EnumTariffGatemode value) {
    	 // This is the inverse of getRawValue. Each field is written as a one-element HexString
    	 // holding the digit. TACM4 is written only for modes with gate code 3; the other modes
    	 // leave it unchanged, and getRawValue ignores it in those cases.
    	 if (value == EnumTariffGatemode.DT_L_LIMIT) { // 000
    		 ramData.setTAGM4(new HexString(new int[]{0}));
    		 ramData.setTASWO4(new HexString(new int[]{0}));
    		 ramData.setTAANDN4(new HexString(new int[]{0}));
    	 } else if (value == EnumTariffGatemode.DT_HS_LIMIT){ // 010
    		 ramData.setTAGM4(new HexString(new int[]{0}));
    		 ramData.setTASWO4(new HexString(new int[]{1}));
    		 ramData.setTAANDN4(new HexString(new int[]{0}));
    	 } else if (value == EnumTariffGatemode.TR_L_LIMIT){ // 001
    		 ramData.setTAGM4(new HexString(new int[]{1}));
    		 ramData.setTASWO4(new HexString(new int[]{0}));
    		 ramData.setTAANDN4(new HexString(new int[]{0}));
         } else if(value == EnumTariffGatemode.TR_HS_LIMIT){ // 011
        	 ramData.setTAGM4(new HexString(new int[]{1}));
    		 ramData.setTASWO4(new HexString(new int[]{1}));
    		 ramData.setTAANDN4(new HexString(new int[]{0}));
         } else if(value == EnumTariffGatemode.TF_L_LIMIT){
        	 ramData.setTAGM4(new HexString(new int[]{2}));
    		 ramData.setTASWO4(new HexString(new int[]{0}));
    		 ramData.setTAANDN4(new HexString(new int[]{0}));
         } else if(value == EnumTariffGatemode.TF_HS_LIMIT){
        	 ramData.setTAGM4(new HexString(new int[]{2}));
    		 ramData.setTASWO4(new HexString(new int[]{1}));
    		 ramData.setTAANDN4(new HexString(new int[]{0}));
         }
         else if (value == EnumTariffGatemode.FIX_ON) {
        	 // Writing TACM4=0 here matters. If a value of 4 to 7 were left over from an earlier
        	 // difference mode, reading back would return that difference mode instead of FIX_ON.
        	 ramData.setTAGM4(new HexString(new int[]{3}));
    		 ramData.setTASWO4(new HexString(new int[]{0}));
    		 ramData.setTAANDN4(new HexString(new int[]{0}));
    		 ramData.setTACM4(new HexString(new int[]{0}));
         }
         else if (value == EnumTariffGatemode.DT_TF_MINUS_LIMIT) {
        	 // Difference modes share TAGM4=3, TASWO4=0 and TAANDN4=0, so TACM4 alone tells them
        	 // apart. Here 4 matches the tacm == 4 branch in getRawValue.
        	 ramData.setTAGM4(new HexString(new int[]{3}));
    		 ramData.setTASWO4(new HexString(new int[]{0}));
    		 ramData.setTAANDN4(new HexString(new int[]{0}));
    		 ramData.setTACM4(new HexString(new int[]{4}));
         }
         else if (value == EnumTariffGatemode.DT_LIMIT_MINUS_TF) {
        	 ramData.setTAGM4(new HexString(new int[]{3}));
    		 ramData.setTASWO4(new HexString(new int[]{0}));
    		 ramData.setTAANDN4(new HexString(new int[]{0}));
    		 ramData.setTACM4(new HexString(new int[]{5}));
         }
         else if (value == EnumTariffGatemode.DT_TR_MINUS_LIMIT) {
        	 ramData.setTAGM4(new HexString(new int[]{3}));
    		 ramData.setTASWO4(new HexString(new int[]{0}));
    		 ramData.setTAANDN4(new HexString(new int[]{0}));
    		 ramData.setTACM4(new HexString(new int[]{6}));
         }
         else if (value == EnumTariffGatemode.DT_LIMIT_MINUS_TR) {
        	 ramData.setTAGM4(new HexString(new int[]{3}));
    		 ramData.setTASWO4(new HexString(new int[]{0}));
    		 ramData.setTAANDN4(new HexString(new int[]{0}));
    		 ramData.setTACM4(new HexString(new int[]{7}));
         }
         else if (value == EnumTariffGatemode.P_L_LIMIT) { 
        	 // Gate codes 4 and 5 follow the same pattern as 0 to 2: TASWO4 0 selects the L_LIMIT
        	 // form and 1 the HS_LIMIT form.
        	 ramData.setTAGM4(new HexString(new int[]{4}));
    		 ramData.setTASWO4(new HexString(new int[]{0}));
    		 ramData.setTAANDN4(new HexString(new int[]{0}));
         }
         else if (value == EnumTariffGatemode.P_HS_LIMIT) {
        	 ramData.setTAGM4(new HexString(new int[]{4}));
    		 ramData.setTASWO4(new HexString(new int[]{1}));
    		 ramData.setTAANDN4(new HexString(new int[]{0}));
         }
         else if (value == EnumTariffGatemode.Q_L_LIMIT) { 
        	 ramData.setTAGM4(new HexString(new int[]{5}));
    		 ramData.setTASWO4(new HexString(new int[]{0}));
    		 ramData.setTAANDN4(new HexString(new int[]{0}));
         }
         else if (value == EnumTariffGatemode.Q_HS_LIMIT) { 
        	 ramData.setTAGM4(new HexString(new int[]{5}));
    		 ramData.setTASWO4(new HexString(new int[]{1}));
    		 ramData.setTAANDN4(new HexString(new int[]{0}));
         } 
         else if (value == EnumTariffGatemode.TIME_CONTROLLED) { 
        	 // Gate codes 6 and 7 are only ever written with TASWO4=0, matching the only
        	 // signatures 6 and 7 that getRawValue accepts.
        	 ramData.setTAGM4(new HexString(new int[]{6}));
    		 ramData.setTASWO4(new HexString(new int[]{0}));
    		 ramData.setTAANDN4(new HexString(new int[]{0}));
         }
         else if (value == EnumTariffGatemode.EXTERNAL_CONTROLLED) { 
        	 ramData.setTAGM4(new HexString(new int[]{7}));
    		 ramData.setTASWO4(new HexString(new int[]{0}));
    		 ramData.setTAANDN4(new HexString(new int[]{0}));
         }
         else if (value == EnumTariffGatemode.DT_L_LIMIT_AND_NOT_TARIFF_3) { // 100
        	 ramData.setTAGM4(new HexString(new int[]{0}));
    		 ramData.setTASWO4(new HexString(new int[]{0}));
    		 ramData.setTAANDN4(new HexString(new int[]{1}));
         }
         else if (value == EnumTariffGatemode.DT_HS_LIMIT_AND_NOT_TARIFF_3){ // 110
        	 ramData.setTAGM4(new HexString(new int[]{0}));
    		 ramData.setTASWO4(new HexString(new int[]{1}));
    		 ramData.setTAANDN4(new HexString(new int[]{1}));
         }
         else if (value == EnumTariffGatemode.TR_L_LIMIT_AND_NOT_TARIFF_3){ // 101
        	 ramData.setTAGM4(new HexString(new int[]{1}));
    		 ramData.setTASWO4(new HexString(new int[]{0}));
    		 ramData.setTAANDN4(new HexString(new int[]{1}));
         }
         else if (value == EnumTariffGatemode.TR_HS_LIMIT_AND_NOT_TARIFF_3){ // 111
        	 ramData.setTAGM4(new HexString(new int[]{1}));
    		 ramData.setTASWO4(new HexString(new int[]{1}));
    		 ramData.setTAANDN4(new HexString(new int[]{1}));
         } else if (value == EnumTariffGatemode.TF_L_LIMIT_AND_NOT_TARIFF_3){ //102
        	 ramData.setTAGM4(new HexString(new int[]{2}));
    		 ramData.setTASWO4(new HexString(new int[]{0}));
    		 ramData.setTAANDN4(new HexString(new int[]{1}));
         } else if (value == EnumTariffGatemode.TF_HS_LIMIT_AND_NOT_TARIFF_3){ //112
        	 ramData.setTAGM4(new HexString(new int[]{2}));
    		 ramData.setTASWO4(new HexString(new int[]{1}));
    		 ramData.setTAANDN4(new HexString(new int[]{1}));
         } else if (value == EnumTariffGatemode.FIX_ON_AND_NOT_TARIFF_3){ //103
        	 // TACM4 is reset to 0 for the same reason as in FIX_ON, so the value decodes back
        	 // through the default branch of the inner switch under signature 103.
        	 ramData.setTAGM4(new HexString(new int[]{3}));
    		 ramData.setTASWO4(new HexString(new int[]{0}));
    		 ramData.setTAANDN4(new HexString(new int[]{1}));
    		 ramData.setTACM4(new HexString(new int[]{0}));
         }
         else if (value == EnumTariffGatemode.DT_TF_MINUS_LIMIT_AND_NOT_TARIFF_3) { //103
        	 // This mode shares signature 103 with FIX_ON_AND_NOT_TARIFF_3 and differs from it
        	 // only in TACM4=4.
        	 ramData.setTAGM4(new HexString(new int[]{3}));
    		 ramData.setTASWO4(new HexString(new int[]{0}));
    		 ramData.setTAANDN4(new HexString(new int[]{1}));
    		 ramData.setTACM4(new HexString(new int[]{4}));
         }
         else if (value == EnumTariffGatemode.DT_LIMIT_MINUS_TF_AND_NOT_TARIFF_3) {
        	 ramData.setTAGM4(new HexString(new int[]{3}));
    		 ramData.setTASWO4(new HexString(new int[]{0}));
    		 ramData.setTAANDN4(new HexString(new int[]{1}));
    		 ramData.setTACM4(new HexString(new int[]{5}));
         }
         else if (value == EnumTariffGatemode.DT_TR_MINUS_LIMIT_AND_NOT_TARIFF_3) {
        	 ramData.setTAGM4(new HexString(new int[]{3}));
    		 ramData.setTASWO4(new HexString(new int[]{0}));
    		 ramData.setTAANDN4(new HexString(new int[]{1}));
    		 ramData.setTACM4(new HexString(new int[]{6}));
         }
         else if (value == EnumTariffGatemode.DT_LIMIT_MINUS_TR_AND_NOT_TARIFF_3) {
        	 ramData.setTAGM4(new HexString(new int[]{3}));
    		 ramData.setTASWO4(new HexString(new int[]{0}));
    		 ramData.setTAANDN4(new HexString(new int[]{1}));
    		 ramData.setTACM4(new HexString(new int[]{7}));
         }
         else if (value == EnumTariffGatemode.P_L_LIMIT_AND_NOT_TARIFF_3) { 
        	 ramData.setTAGM4(new HexString(new int[]{4}));
    		 ramData.setTASWO4(new HexString(new int[]{0}));
    		 ramData.setTAANDN4(new HexString(new int[]{1}));
         }
         else if (value == EnumTariffGatemode.P_HS_LIMIT_AND_NOT_TARIFF_3) {
        	 ramData.setTAGM4(new HexString(new int[]{4}));
    		 ramData.setTASWO4(new HexString(new int[]{1}));
    		 ramData.setTAANDN4(new HexString(new int[]{1}));
         }
         else if (value == EnumTariffGatemode.Q_L_LIMIT_AND_NOT_TARIFF_3) { 
        	 ramData.setTAGM4(new HexString(new int[]{5}));
    		 ramData.setTASWO4(new HexString(new int[]{0}));
    		 ramData.setTAANDN4(new HexString(new int[]{1}));
         }
         else if (value == EnumTariffGatemode.Q_HS_LIMIT_AND_NOT_TARIFF_3) { 
        	 ramData.setTAGM4(new HexString(new int[]{5}));
    		 ramData.setTASWO4(new HexString(new int[]{1}));
    		 ramData.setTAANDN4(new HexString(new int[]{1}));
         } 
         else if (value == EnumTariffGatemode.TIME_CONTROLLED_AND_NOT_TARIFF_3) { 
        	 ramData.setTAGM4(new HexString(new int[]{6}));
    		 ramData.setTASWO4(new HexString(new int[]{0}));
    		 ramData.setTAANDN4(new HexString(new int[]{1}));
         }
         else if (value == EnumTariffGatemode.EXTERNAL_CONTROLLED_AND_NOT_TARIFF_3) { 
        	 ramData.setTAGM4(new HexString(new int[]{7}));
    		 ramData.setTASWO4(new HexString(new int[]{0}));
    		 ramData.setTAANDN4(new HexString(new int[]{1}));
         }
         else {
            // A null argument also ends here. The == comparisons never dereference it, so the
            // exception is built with null.
            throw new ParameterUnknownValueException(value);
         }
    }

    /**
     * liefert den Wert des Parameters zurück
     * genauer gesagt: den SingleSelectionParameterValue, welcher in diesem
     * Fall auch sagt, ob der Wert Readonly ist, also nicht gesetzt werden kann.
     * Die möglichen Werte werden hier neu gefüllt; die extern gesteuerten
     * Modi nur, wenn es kein Sharky 774 ist.
     * 
     * @return immer der übergebene Parameterwert-Container, aber umgebaut
     */
    @Annotations.ParameterGetter(EnumParameters.TARIFF_4_GATEMODE)
    public final ISingleSelectionParameterValue<EnumTariffGatemode> getValue(ISingleSelectionParameterValue<EnumTariffGatemode> value) {

        // The list is cleared first, so the container holds exactly the modes added below,
        // whatever it held before and however often this is called.
        value.getPossibleValues().clear();
        value.getPossibleValues().add(EnumTariffGatemode.DT_L_LIMIT);
        value.getPossibleValues().add(EnumTariffGatemode.DT_HS_LIMIT);
        value.getPossibleValues().add(EnumTariffGatemode.DT_L_LIMIT_AND_NOT_TARIFF_3);
        value.getPossibleValues().add(EnumTariffGatemode.DT_HS_LIMIT_AND_NOT_TARIFF_3);
        value.getPossibleValues().add(EnumTariffGatemode.DT_TF_MINUS_LIMIT);
        value.getPossibleValues().add(EnumTariffGatemode.DT_LIMIT_MINUS_TF);
        value.getPossibleValues().add(EnumTariffGatemode.DT_TF_MINUS_LIMIT_AND_NOT_TARIFF_3);
        value.getPossibleValues().add(EnumTariffGatemode.DT_LIMIT_MINUS_TF_AND_NOT_TARIFF_3);
        value.getPossibleValues().add(EnumTariffGatemode.DT_TR_MINUS_LIMIT);
        value.getPossibleValues().add(EnumTariffGatemode.DT_LIMIT_MINUS_TR);
        value.getPossibleValues().add(EnumTariffGatemode.DT_TR_MINUS_LIMIT_AND_NOT_TARIFF_3);
        value.getPossibleValues().add(EnumTariffGatemode.DT_LIMIT_MINUS_TR_AND_NOT_TARIFF_3);
        value.getPossibleValues().add(EnumTariffGatemode.TR_L_LIMIT);
        value.getPossibleValues().add(EnumTariffGatemode.TR_HS_LIMIT);
        value.getPossibleValues().add(EnumTariffGatemode.TR_L_LIMIT_AND_NOT_TARIFF_3);
        value.getPossibleValues().add(EnumTariffGatemode.TR_HS_LIMIT_AND_NOT_TARIFF_3);
        value.getPossibleValues().add(EnumTariffGatemode.TF_L_LIMIT);
        value.getPossibleValues().add(EnumTariffGatemode.TF_HS_LIMIT);
        value.getPossibleValues().add(EnumTariffGatemode.TF_L_LIMIT_AND_NOT_TARIFF_3);
        value.getPossibleValues().add(EnumTariffGatemode.TF_HS_LIMIT_AND_NOT_TARIFF_3);
        value.getPossibleValues().add(EnumTariffGatemode.FIX_ON);
        value.getPossibleValues().add(EnumTariffGatemode.FIX_ON_AND_NOT_TARIFF_3);
        value.getPossibleValues().add(EnumTariffGatemode.P_L_LIMIT);
        value.getPossibleValues().add(EnumTariffGatemode.P_HS_LIMIT);
        value.getPossibleValues().add(EnumTariffGatemode.P_L_LIMIT_AND_NOT_TARIFF_3);
        value.getPossibleValues().add(EnumTariffGatemode.P_HS_LIMIT_AND_NOT_TARIFF_3);
        value.getPossibleValues().add(EnumTariffGatemode.Q_L_LIMIT);
        value.getPossibleValues().add(EnumTariffGatemode.Q_HS_LIMIT);
        value.getPossibleValues().add(EnumTariffGatemode.Q_L_LIMIT_AND_NOT_TARIFF_3);
        value.getPossibleValues().add(EnumTariffGatemode.Q_HS_LIMIT_AND_NOT_TARIFF_3);
        value.getPossibleValues().add(EnumTariffGatemode.TIME_CONTROLLED);
        value.getPossibleValues().add(EnumTariffGatemode.TIME_CONTROLLED_AND_NOT_TARIFF_3);
        // The two externally controlled modes are added only when the variant check returns false.
        // On the other variant, a device whose TAGM4 is already 7 still decodes to an externally
        // controlled selection, but that mode is missing from the offered list.
        if (!variant.isSharky774()) {
        	value.getPossibleValues().add(EnumTariffGatemode.EXTERNAL_CONTROLLED); //Sharky 775 Only
            value.getPossibleValues().add(EnumTariffGatemode.EXTERNAL_CONTROLLED_AND_NOT_TARIFF_3); //Sharky 775 Only
        } 

        // If the stored fields form an unknown signature, getRawValue throws. The possible values
        // have already been rebuilt at that point, but the selection and read-only flag stay as
        // they were in the container.
        value.setSelection(getRawValue());

        // The flag is reset on every call because the caller's container may still carry true from
        // an earlier evaluation.
        value.setReadOnly(false);

        // The parameter is locked only when PLEV and TA4PL both read exactly 1. Any other pair,
        // such as PLEV=1 with TA4PL=0, leaves it writable.
        if ((ramData.getPLEV().getTypeC(false).intValue() == 1) && (ramData.getTA4PL().getTypeC(false).intValue() == 1)) {
        	value.setReadOnly(true);
        }

        // The method returns the same container instance it received, after changing it in place.
        return value;
    }
}
