/*
 * Holds the custom push-message permission names as string constants inside the nested permission
 * class.
 */
package com.veldalin.salesman;

public final class Manifest {
    public static final class permission {
        /**
         * Permission to receive remote push messages
         */
        public static final String JPUSH_MESSAGE="com.veldalin.salesman.permission.JPUSH_MESSAGE";
        public static final String C2D_MESSAGE="com.veldalin.salesman.permission.C2D_MESSAGE";
    }

}
