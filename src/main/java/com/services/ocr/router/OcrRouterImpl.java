/*
 * Routes the OcrService toFace call to RPVerify's native face verification for a given certifyId
 * and maps the finished result onto the callback. init does nothing.
 */
package com.services.ocr.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.ralnolio.interface_ocr.IOcrCallback;
import com.ralnolio.interface_ocr.OcrRouter;
import com.ralnolio.interface_ocr.OcrService;

@Route(path = OcrRouter.PATH_OCR_SERVICE)
public class OcrRouterImpl implements OcrService {

    @Override
    public void toFace(Context context, String certifyId, final IOcrCallback callback) {
        RPVerify.startByNative(context, certifyId, new RPEventListener() {
            @Override
            public void onFinish(RPResult auditResult, String code, String message) {
                // Only pass, fail and not-audited results reach the callback; for any other
                // RPResult value the callback is never notified, and code and message are always
                // dropped.
                if (auditResult == RPResult.AUDIT_PASS) {
                    callback.onPass();
                } else if (auditResult == RPResult.AUDIT_FAIL) {
                    callback.onFail();
                } else if (auditResult == RPResult.AUDIT_NOT) {
                    callback.onAuditNot();
                }
            }
        });
    }

    @Override
    public void init(Context context) {
    }
}
