/*
 * Declares an empty class with no properties, methods or constructor parameters.
 */
package com.vellalor.profile.model

class UserUpdateDto
