package com.bridetra.metering.izar.module.mbus.utils.locale;

import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumDescription;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumDescriptionExt;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumFunctionField;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Class responsible for translating the semantic values of the M-Bus data
 * to a human equivalent interpretation.
 * The translation is done using external .i18n files.
 *
 */
public final class MBusTranslationManager {

    /**
     * Separates the main description, each sub-description and the function, tariff and
     * tariff-number parts of a label.
     */
    private static final char SPACE = ' ';

    /**
     * Single shared instance. The private constructor below keeps it the only one.
     */
    public static final MBusTranslationManager INSTANCE;
    
    static {
        INSTANCE = new MBusTranslationManager();
    }
    
    private MBusTranslationManager() {
    }
    
    /**
     * Method used to get an interpretation from the main description.
     * @param description Main description.
     * @return A human-readable main description.
     */
    protected String getMessage(EnumDescription description) {
        // Both enum kinds are looked up by their enum name in the same "/i18n/mbus/mbus" bundle.
        return I18nManager.INSTANCE.getMessage(
                "/i18n/mbus/mbus", description.name());
    }
    
    /**
     * Method used to get an interpretation from the sub description.
     * @param extension The sub-description.
     * @return A human-readable sub-description.
     */
    protected String getMessage(EnumDescriptionExt extension) {
        return I18nManager.INSTANCE.getMessage(
                "/i18n/mbus/mbus", extension.name());
    }
    
    /**
     * Method used to get the interpretation of the whole semantic value.
     * @param semanticId The semantic ID. First we deserialize it into the needed
     * components.
     * @return The human-readable semantic value of the received data for the given
     * semantic ID.
     */
    public String getMessage(String semanticId) {
        // A null ID gives a null label rather than an empty one.
        if(semanticId == null) {
            return null;
        }
        
        /**
         * At this point we have a semantic ID that we want to translate.
         * The semantic ID is composed out of the semantic value, along with a list
         * of semantic extensions, a function field (if present) and a
         * tariff.
         * Now we split up the semantic ID into all these components.
         * First we 'get' the semantic value enum that is found in the semantic ID.
         */
        String semanticIdTemp = semanticId;
        EnumDescription enumDesc = null;
        // The first enum value whose human string occurs anywhere in the ID wins. The declaration
        // order of EnumDescription therefore decides which value matches when one human string is
        // part of another.
        for(EnumDescription currentEnumDesc : EnumDescription.values()) {
            String tmpString = currentEnumDesc.toHumanString();
            if (semanticId.contains(tmpString)) {
                semanticIdTemp = StringUtils.remove(semanticId, tmpString);
                enumDesc = currentEnumDesc;
                break;
            }
        }
        
        // An ID with no known main description is returned as it is, like an untranslated key.
        if (enumDesc == null) {
            return semanticId;
        }
        
        /**
         * Next we get the extensions from the semantic ID string.
         */
        List<EnumDescriptionExt> extensions = new ArrayList<>();
        // Unlike the main description, every matching extension is collected, in declaration order
        // rather than in the order they appear in the ID.
        for (EnumDescriptionExt extension: EnumDescriptionExt.values()) {
            String currentString = Objects.toString(extension, "");
            if (semanticId.contains(currentString)) {
                semanticIdTemp = StringUtils.removeFirst(semanticId, '.' + currentString);
                extensions.add(extension);
            }
        }
        
        /**
         * Then we obtain the function field, the same way as
         * we do for the description. INSTANT is used if none is found.
         */
        EnumFunctionField ef = EnumFunctionField.INSTANT;
        // Only the first function field found counts. With none found, INSTANT is kept, which adds
        // no suffix to the label.
        for(EnumFunctionField currentEf : EnumFunctionField.values()) {
            if (semanticId.contains(currentEf.name())) {
                StringUtils.remove(semanticIdTemp, '.' + currentEf.name());
                ef = currentEf;
                break;
            }
        }
        
        /**
         * At last we get the tariff component: the digits between '[' and ']'.
         */
        int tariff = 0;
        // With no '[' the tariff stays 0, which later means "no tariff". The scan runs up to the
        // next ']'.
        int index = semanticId.indexOf('[');
        if(index >= 0) {
            StringBuilder sb = new StringBuilder();
            char tmp = SPACE;
            while (tmp != ']') {
                index++;
                tmp = semanticId.charAt(index);
                // Non-digit characters between the brackets are skipped, so "[ 1 2]" gives tariff
                // 12.
                if(tmp >= '0' && tmp <= '9') {
                    sb.append(tmp);
                }
            }
            tariff = Integer.parseInt(sb.toString());
        }
        
        /**
         * Finally, after all the components were grabbed from the semantic ID,
         * we create a semantic value object to deserialize the translation.
         */
        SemanticValueMBus semanticValueMBus = new SemanticValueMBus(enumDesc, 
                ef, 0, tariff, extensions);
        
        return this.getMessage(semanticValueMBus);
    }
    
    /**
     * Method used to get the interpretation of the whole semantic value.
     * @param bus The semantic value.
     * @return The human-readable semantic value of the received data for the given
     * deserialized semantic value.
     */
    public String getMessage(SemanticValueMBus bus) {
        StringBuilder sb = new StringBuilder();
        
        // With no extensions only the main description is translated.
        if (bus.getDescExtension().isEmpty()) {
            sb.append(this.getMessage(bus.getMainDesc()));
        } else {
            String combinedString = getMessageCombined(bus.getMainDesc(), bus.getDescExtension());
            
            // A combined key translation is preferred. Only when the bundle has none are the
            // separate translations joined with spaces.
            if (StringUtils.isEmpty(combinedString)) {
                sb.append(getMessageSeparate(bus.getMainDesc(), bus.getDescExtension()));
            } else {
                sb.append(combinedString);
            }
        }
        
        // Only MAX and MIN add a suffix. All other function fields leave the label unchanged.
        switch (bus.getFunctionField()) {
            case MAX:
                sb.append(SPACE);
                sb.append(I18nManager.INSTANCE.getMessage(
                        "/i18n/mbus/mbus", EnumDescriptionUtils.MAX.name()));
                break;
                
            case MIN:
                sb.append(SPACE);
                sb.append(I18nManager.INSTANCE.getMessage(
                        "/i18n/mbus/mbus", EnumDescriptionUtils.MIN.name()));
                break;
                
            default:
                break;
        }
        
        int tariff = bus.getTariff();
        // Tariff 0 adds nothing. Tariff 2 appends " <tariff label> 2".
        if(tariff > 0) {
            sb.append(SPACE);
            sb.append(I18nManager.INSTANCE.getMessage(
                "/i18n/mbus/mbus", EnumDescriptionUtils.TARIFF.name()));
            sb.append(SPACE);
            sb.append(tariff);
        }
        
        return sb.toString();
    }
    
    /**
     * Method used to get the combined translation from the main description
     * and the sub-descriptions found
     * @param description Main description.
     * @param descExtensions Descriptions extensions.
     * @return The combined translation from the received parameters. If none is found an
     * empty {@link String}
     */
    protected String getMessageCombined(final EnumDescription description,
            final List<EnumDescriptionExt> descExtensions) {
        // The key is the main name followed by each extension name, each joined with '_', for
        // example "<main>_<ext1>_<ext2>".
        StringBuilder key = new StringBuilder();
        key.append(description.name());
        
        
        for (EnumDescriptionExt enumDescExt : descExtensions) {
            key.append('_');
            key.append(enumDescExt.name());
        }
        
        String message = I18nManager.INSTANCE.getMessage("/i18n/mbus/mbus", key.toString());
        
        // A lookup result equal to the key is treated as "no translation", and the caller then
        // falls back to the separate translations.
        if (StringUtils.equals(message, key.toString())) {
            return "";
        }
        
        return message;
    }
    
    /**
     * Method used to concatenate each translation from the main description
     * and the sub-descriptions found
     * @param description Main description.
     * @param descExtensions Descriptions extensions.
     * @return The translations from the received parameters.
     */
    protected String getMessageSeparate(final EnumDescription description,
            final List<EnumDescriptionExt> descExtensions) {
        StringBuilder label = new StringBuilder();
        label.append(getMessage(description));
        
        for (EnumDescriptionExt enumDescExt : descExtensions) {
            label.append(SPACE).append(getMessage(enumDescExt));
        }
        return label.toString();
    }
}
