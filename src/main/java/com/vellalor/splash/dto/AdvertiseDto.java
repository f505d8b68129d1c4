/*
 * Empty serializable type; it declares no fields or methods.
 */
package com.vellalor.splash.dto;

import java.io.Serializable;

public class AdvertiseDto implements Serializable {
}
