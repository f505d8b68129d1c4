/*
 * Checks that the app starts pointed at ApiServer on the loopback address and that LoginApiService
 * calls reach it. Requesting an SMS code makes the server record a code for the number. Signing in
 * with a different code comes back as data carrying code 40001. The assertions run right after
 * subscribe, so they rely on each call completing before subscribe returns.
 */
package com.vellalor.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.tc.yjk.AppTestRunner;
import com.vellalor.login.api.LoginApiService;
import com.vellalor.login.dto.LoginSmsResp;
import com.vellalor.login.dto.UserInforBean;
import com.vellalor.net.bean.ResultEntity;
import com.vellalor.net.url.UrlUtils;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.ApiServer;

@RunWith(AppTestRunner.class)
public class ApiServerSettingTest {

    /**
     * Stores the success value or the error code that ResultObserver passes on, so the test can
     * inspect them after subscribing.
     */
    static class Recorder<T> extends ResultObserver<T> {
        T data;
        int errorCode;

        @Override
        protected void onHandleSuccess(T t) {
            data = t;
        }

        @Override
        protected void onHandleError(String message, int code) {
            errorCode = code;
        }
    }

    @Test
    public void theStartPointsTheAppAtTheServerOfTheSetting() throws Exception {
        assertTrue(UrlUtils.getReferUrl(), UrlUtils.getReferUrl().startsWith("http://127.0.0.1:"));

        Map<String, Object> phone = new HashMap<>();
        phone.put("mobile", "13800000019");
        Recorder<ResultEntity<LoginSmsResp>> sent = new Recorder<>();
        RetrofitHelp.getService(LoginApiService.class).loginApi(phone).subscribe(sent);
        assertNotNull(sent.data);
        String code = ApiServer.shared().lastSmsCode("13800000019");
        assertNotNull(code);

        Map<String, Object> login = new HashMap<>();
        login.put("regLoginType", "Mobile");
        login.put("mobile", "13800000019");
        // Choosing between two fixed values always gives a code different from the recorded one.
        login.put("validCode", code.equals("0000") ? "1111" : "0000");
        Recorder<ResultEntity<UserInforBean>> refused = new Recorder<>();
        // The refusal arrives through onHandleSuccess, not onHandleError, so its code is read from
        // the delivered entity.
        RetrofitHelp.getService(LoginApiService.class).fetchShLogin(login).subscribe(refused);
        assertEquals(40001, refused.data.getCode()); // sign-in answers a refused check with its code
    }
}
