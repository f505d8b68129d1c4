/*
 * Source-only StringDef constants naming four share targets, letting lint limit parameters
 * annotated with SharePlatformType to these strings.
 */
package com.ralnolio.kit_share;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({SharePlatformType.COPY, SharePlatformType.WECHATMESSAGE, SharePlatformType.WECHATTIMELINE, SharePlatformType.QRCODE})
@Retention(RetentionPolicy.SOURCE)
public @interface SharePlatformType {
    String COPY = "copyText";
    String WECHATMESSAGE = "wechatMessage";
    String WECHATTIMELINE = "wechatTimeline";
    String QRCODE = "qrCode";

}
