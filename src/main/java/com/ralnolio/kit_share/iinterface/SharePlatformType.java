/*
 * Integer codes for the target share platform, passed to listeners and receivers; the
 * source-retained IntDef lets lint flag other ints on annotated parameters, with no check at
 * runtime.
 */
package com.ralnolio.kit_share.iinterface;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <p>
 * 分享的平台范围
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({SharePlatformType.WECHAT, SharePlatformType.QQ, SharePlatformType.QZONE,
        SharePlatformType.MOMENT, SharePlatformType.DINGDING,SharePlatformType.WECHAT_MINI_PROGRAM})
public @interface SharePlatformType {
    int WECHAT = 1;
    int QQ = 2;
    int QZONE = 3;
    int MOMENT = 4;
    int DINGDING = 5;
    int WECHAT_MINI_PROGRAM =6;
}
