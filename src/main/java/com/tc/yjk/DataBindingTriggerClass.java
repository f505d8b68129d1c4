/*
 * Declares an empty class; warnings for being unused are suppressed.
 */
package com.tc.yjk;

@SuppressWarnings({"unused", "WeakerAccess"})
public class DataBindingTriggerClass {
}
