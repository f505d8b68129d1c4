/*
 * Holds a device identifier as one non-null string.
 */
package com.vellalor.sweb.data

data class DeviceInfo(val deviceId: String)
