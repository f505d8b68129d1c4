/*
 * Mutable type and value pair; serializing fails if value is not itself serializable.
 */
package com.ralnolio.interface_login

import java.io.Serializable

data class ConsumableEvent(var type: String? = null, var value: Any? = null) : Serializable
