package com.vellalor.splash.dto;

/**
 * The shop area of a location, as the home tab reads it.
 */
public class ShopAreaBean extends com.vellalor.ihome.model.ShopAreaBean {
}
