/*
 * Integer codes for the kind of content to share; the source-retained IntDef lets lint check
 * annotated int parameters, while the values stay plain ints at runtime.
 */
package com.ralnolio.kit_share.iinterface;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <p>
 * 分享内容的参数
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({ShareContentType.TEXT, ShareContentType.IMAGE,
        ShareContentType.MINI_PROGRAM, ShareContentType.WEB_PAGE, ShareContentType.VIDEO,
        ShareContentType.AUDIO})
public @interface ShareContentType {
    int TEXT = 1;
    int IMAGE = 2;
    int WEB_PAGE = 3;
    int MINI_PROGRAM = 4;
    int FILE = 5;
    int VIDEO = 6;
    int AUDIO = 7;
}
