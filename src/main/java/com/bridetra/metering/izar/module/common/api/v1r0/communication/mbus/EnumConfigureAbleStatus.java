/*
 * Three status constants plus a comparator that sorts them by a fixed rank rather than by
 * declaration order: Y first, then U, then N, with null after all of them.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus;

import java.util.Comparator;

public enum EnumConfigureAbleStatus {
    N,
    U,
    Y;

    /** Orders configurable devices first (Y), then unknown (U), then not configurable (N); null last. */
    public static class ComparatorEnumConfigureAbleStatus implements Comparator<EnumConfigureAbleStatus> {

        @Override
        public int compare(final EnumConfigureAbleStatus status0, final EnumConfigureAbleStatus status1) {
            // Integer.compare on the ranks gives the sign: compare(N, Y) is compare(2, 0), which
            // is positive, so Y sorts before N.
            return Integer.compare(rank(status0), rank(status1));
        }

        private static int rank(final EnumConfigureAbleStatus status) {
            if (status == null) {
                // Null gets rank 3, so a list containing null sorts without a NullPointerException
                // and the nulls end up last.
                return 3;
            }
            switch (status) {
                case Y:
                    return 0;
                case U:
                    return 1;
                // The default branch covers N; any other constant not named above would also get
                // rank 2.
                default:
                    return 2;
            }
        }
    }
}
