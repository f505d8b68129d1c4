package com.vellalor.splash.dto;

import com.vellalor.ihome.model.ResourceDto;

/**
 * A splash ad: a resource of the resource centre, as the home banner has them.
 */
public class SplashDto extends ResourceDto {
}
