/*
 * Declares this package's C2D_MESSAGE permission name as a string constant.
 */
package com.torvalin.agecalculator;

public final class Manifest {
    public final static class permission {
        public static final String C2D_MESSAGE = "com.torvalin.agecalculator.permission.C2D_MESSAGE";
    }
}
