/*
 * Checks that a key's full semantic uid, and separately its main id string, each lead back to that
 * same enum constant and not to another key sharing the id, such as a historic one.
 */
package com.bridetra.metering.izar.system.data.dictionary.entity;

import static org.junit.Assert.assertSame;

import org.junit.Test;

public class EnumDictionaryKeyTest {

    @Test
    public void currentValueSemanticGivesCurrentKeyNotHistoricOne() {
        final String uid = EnumDictionaryKey.VALUES_VOLUME_MAIN.getSemanticStrImpl().getUid();
        assertSame(EnumDictionaryKey.VALUES_VOLUME_MAIN, EnumDictionaryKey.getFromFullSemanticStr(uid));
        final String mainId = EnumDictionaryKey.VALUES_ENERGY_MAIN.getSemanticStrImpl().getMainIdStr();
        assertSame(EnumDictionaryKey.VALUES_ENERGY_MAIN, EnumDictionaryKey.getFromSemanticStr(mainId));
    }
}
