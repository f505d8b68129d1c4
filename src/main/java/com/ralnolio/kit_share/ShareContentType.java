/*
 * String values a share request's type field may carry; startShare sends LINK and "1" through one
 * branch and IMAGE and "2" through another.
 */
package com.ralnolio.kit_share;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({ShareContentType.LINK, ShareContentType.LINKs, ShareContentType.IMAGE, ShareContentType.IMAGEs, ShareContentType.VIDEO, ShareContentType.MINIAPP})
@Retention(RetentionPolicy.SOURCE)
public @interface ShareContentType {
    String LINK = "link";
    String LINKs = "1";
    String IMAGE = "image";
    String IMAGEs = "2";
    String VIDEO = "video";
    String MINIAPP = "miniapp";

}
