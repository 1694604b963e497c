/*
 * Declares an empty public class with no fields or methods.
 */
package com.torvalin.agecalculator;

public class DataBindingInfo {
}
