/*
 * Holds a single public integer constant, _all, equal to zero.
 */
package com.torvalin.agecalculator;

public class BR {
    public static final int _all = 0;
}
