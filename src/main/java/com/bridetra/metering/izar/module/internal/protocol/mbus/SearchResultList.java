/*
 * Keeps one SearchResult per uid in a map, so recording the same uid again replaces its earlier
 * outcome. Each add method first stores the new entry and then removes the entry for testId, the
 * collision the address was derived from. The getters filter entries by FoundType into new lists
 * whose order follows the HashMap and is unspecified.
 */
package com.bridetra.metering.izar.module.internal.protocol.mbus;

import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.internal.readout.address.mbus.MbusMeterAddress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects the found devices and collisions of REQ_Search.
 * 
 *
 */
public class SearchResultList {
    
    private final Map <String, SearchResult> results = new HashMap<>();
    
    public void addCollision(final MbusMeterAddress id, final MbusMeterAddress testId) {
        final String uid = id.getUid();
        results.put(uid, new SearchResult(id, FoundType.COLLISION));
        if ( null != testId ) {
            results.remove(testId.getUid());
        }
    }

    /**
     * Keyed by the Identifiable's uid. SearchResult keeps a null address when id is not an
     * MbusMeterAddress.
     */
    public void addFoundDevice( final Identifiable id, final MbusMeterAddress testId) {
        final String uid = id.getUid();
        results.put(uid, new SearchResult(id, FoundType.FOUND));
        if ( null != testId ) {
            results.remove(testId.getUid());
        }
    }

    public void addFoundDevice( final MbusMeterAddress id, final MbusMeterAddress testId) {
        final String uid = id.getUid();
        results.put(uid, new SearchResult(id, FoundType.FOUND));
        if ( null != testId ) {
            results.remove(testId.getUid());
        }
    }
    
    public void addGetStandardTelegramError( final MbusMeterAddress id, final MbusMeterAddress testId) {
        final String uid = id.getUid();
        results.put(uid, new SearchResult(id, FoundType.ERROR_GET_STANDARD));
        if ( null != testId ) {
            results.remove(testId.getUid());
        }
    }

    /**
     * Returns a new list on each call, so callers can change this map while iterating over the
     * result.
     */
    public List<MbusMeterAddress> getCollisions() {
        final List<MbusMeterAddress> ret = new ArrayList<>();
        for ( final SearchResult sr : results.values() ) {
            if (sr.getType() == FoundType.COLLISION ) {
                ret.add(sr.getMbusMeterAddress());
            }
        }
        return ret;
    }
    
    public List<MbusMeterAddress> getFoundDevices() {
        final List<MbusMeterAddress> ret = new ArrayList<>();
        for ( final SearchResult sr : results.values() ) {
            if (sr.getType() == FoundType.FOUND ) {
                ret.add(sr.getMbusMeterAddress());
            }
        }
        return ret;
    }

    /**
     * Stores nothing for id; only the source collision is dropped, so a wildcard that got no
     * answer is no longer searched.
     */
    public void noAnswer( final MbusMeterAddress id, final MbusMeterAddress testId) {
        // remove the possible collision we tested
        if (null != testId ) {
            results.remove(testId.getUid());
        }
    }

}
