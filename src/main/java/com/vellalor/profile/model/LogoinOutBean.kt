/*
 * Declares no properties, so loginOutApi's payload maps to no fields.
 */
package com.vellalor.profile.model

class LogoinOutBean
