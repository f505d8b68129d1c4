// A stand-in for the app's HTTP API servers, which can't be had: sign-in (SMS, WeChat, one-click),
// token refresh and logout, the user's own data, real-name certification, uploads and the wallet.
// Callers: LoginApiService, ProfileApiService, WebApiService, InqueryApiService.
package stubserver;

import com.google.gson.*;
import java.util.*;
import stubserver.ApiServer.*;

import static stubserver.ApiServer.*;

final class UserApi {
    /** Codes the app reads with error_code 0: login done, WeChat not bound, bind timed out, not an ID card, wrong phone. */
    private static final int LOGIN_OK = 10000, NOT_BOUND = 10001, BIND_EXPIRED = 409, NOT_ID_CARD = 450, WRONG_PHONE = 460;

    private final ApiServer s;
    private final Map<String, String[]> pendingBinds = new HashMap<>();     // nonceStr -> {openId, expiry}
    private final Map<String, JsonObject> certifications = new HashMap<>(); // bizId -> {userId, userName, idNo}

    UserApi(ApiServer s) {
        this.s = s;
        s.route("POST", "api-auth/sms/send", this::sendSms);
        s.route("POST", "api-auth/user/auth/login", r -> answered(this::login, r));
        s.route("POST", "api-auth/user/auth/bind", r -> answered(this::bind, r));
        s.route("GET", "api-auth/oauth/refresh/token", this::refresh);
        s.route("POST", "api-auth/oauth/logout", this::logout);
        s.route("POST", "member-cnt/member/center/getMemberBasic", r -> profile(r.user()));
        s.route("GET", "api-user/user/findUserByToken", r -> profile(r.user()));
        s.route("POST", "api-user/user/updateUserAccountByToken", this::update);
        s.route("POST", "api-user/user/bind/weChat", this::bindWechat);
        s.route("POST", "api-user/user/unbind/weChat", this::unbindWechat);
        s.route("POST", "api-user/user/cancelAccount", this::cancelAccount);
        s.route("POST", "api-user/user/aliYun/authToken", this::certifyToken);
        s.route("POST", "api-user/user/aliYun/realAuth", this::realAuth);
        s.route("POST", "p/patient/scanIdCard", this::scanIdCard);
        s.route("POST", "p/file/upload", r -> upload(r, false));
        s.route("POST", "banyan/consultation/file/upload", r -> upload(r, true));
        s.route("POST", "p/appWallet/getWalletByUser", this::wallet);
    }

    /**
     * Sign-in and binding answer a refused check (a wrong SMS code, a malformed one-click token) with
     * error_code 0 and the refusal's code and message: the app shows the message of any code but 10000.
     */
    private static Object answered(Route route, Req r) {
        try {
            return route.handle(r);
        } catch (Refused e) {
            if (e.http != 200) throw e;
            return new Reply(e.code, e.getMessage(), null);
        }
    }

    /** Stores a fresh 4-digit code for the phone and prints it to the server's log. */
    private Object sendSms(Req r) {
        String mobile = r.need("mobile");
        if (!mobile.matches("1\\d{10}")) throw refuse(BAD_PARAM, "手机号格式不正确");
        String code = String.format("%04d", s.random.nextInt(10000));
        s.smsCodes.put(mobile, new String[]{code, String.valueOf(System.currentTimeMillis() + 1000L * s.config("smsCodeSeconds"))});
        System.out.println("[stubserver] SMS code for " + mobile + ": " + code);
        return obj("code", 200, "msg", "验证码已发送", "data", mobile.substring(0, 3) + "****" + mobile.substring(7));
    }

    private Object login(Req r) {
        switch (r.need("regLoginType")) {
            case "Mobile":
                s.checkSms(r.need("mobile"), r.need("validCode"));
                return signIn(r.need("mobile"), null);
            case "Quicklogin":
                // the carrier's token for the SIM's number: ql-token-<number>
                String token = r.need("encryptedData");
                if (!token.matches("ql-token-1\\d{10}")) throw refuse(BAD_TOKEN, "一键登录失败，请使用其他方式登录");
                return signIn(token.substring("ql-token-".length()), null);
            case "Wechat":
                String openId = openId(r.need("encryptedData"));
                JsonObject u = s.userBy("wxOpenId", openId);
                if (u != null) return answer(u, false);
                String nonce = s.token();
                pendingBinds.put(nonce, new String[]{openId, String.valueOf(System.currentTimeMillis() + 600_000)});
                return new Reply(NOT_BOUND, "该微信未绑定手机号，请绑定",
                        obj("loginStatus", false, "isBind", false, "openId", openId, "nonceStr", nonce));
            default:
                throw refuse(BAD_PARAM, "不支持的登录方式");
        }
    }

    /**
     * Binds a phone to the WeChat account a login left waiting (openId + nonceStr), or to the
     * signed-in user, or signs in by phone.
     */
    private Object bind(Req r) {
        String mobile = r.need("mobile"), openId = r.s("openId"), nonce = r.s("nonceStr");
        s.checkSms(mobile, r.need("validCode"));
        if (openId == null && nonce == null) return r.token == null ? signIn(mobile, null) : bindPhone(r.user(), mobile);
        String[] p = nonce == null ? null : pendingBinds.remove(nonce);
        if (p == null || !p[0].equals(openId) || Long.parseLong(p[1]) < System.currentTimeMillis()) {
            return new Reply(BIND_EXPIRED, "授权超时，请重新登录", null);
        }
        JsonObject u = s.userBy("mobile", mobile);
        if (u != null && str(u, "wxOpenId") != null && !openId.equals(str(u, "wxOpenId"))) throw refuse(CONFLICT, "该手机号已绑定其他微信");
        return signIn(mobile, openId);
    }

    /** Binds the phone to the user, who stays signed in; refused when another account holds it. */
    private Reply bindPhone(JsonObject u, String mobile) {
        JsonObject other = s.userBy("mobile", mobile);
        if (other != null && other != u) throw refuse(CONFLICT, "该手机号已绑定其他账号");
        u.addProperty("mobile", mobile);
        return answer(u, false);
    }

    /** Finds the user by phone (registering a new one), binds WeChat if given, and signs in. */
    private Reply signIn(String mobile, String openId) {
        JsonObject u = s.userBy("mobile", mobile);
        boolean fresh = u == null;
        if (fresh) {
            u = obj("userId", s.nextId(), "mobile", mobile, "nickName", "用户" + mobile.substring(7), "avatar", s.base + "img/avatar.png",
                    "score", 0, "balance", "0.00");
            s.users.add(u);
        }
        if (openId != null) u.addProperty("wxOpenId", openId);
        return answer(u, fresh);
    }

    private Reply answer(JsonObject u, boolean fresh) {
        JsonObject d = tokens(s.login(u));
        for (Map.Entry<String, JsonElement> e : profile(u).entrySet()) d.add(e.getKey(), e.getValue());
        d.add("openId", u.get("wxOpenId"));
        d.addProperty("loginStatus", true);
        d.addProperty("isBind", true);
        d.addProperty("isRegister", fresh);
        return new Reply(LOGIN_OK, "登录成功", d);
    }

    private static JsonObject tokens(Session se) {
        return obj("access_token", se.access, "refresh_token", se.refresh, "token_type", "bearer", "scope", "app",
                "expires_in", (se.accessUntil - System.currentTimeMillis()) / 1000, "userId", se.userId);
    }

    /** A new token pair for a valid refresh token; 402 when the login has expired. */
    private Object refresh(Req r) {
        Session old = s.byRefresh.get(r.need("refreshToken"));
        if (old == null || old.refreshUntil < System.currentTimeMillis()) throw new Refused(402, 402, "登录已过期，请重新登录");
        s.logout(old);
        return tokens(s.login(s.userById(old.userId)));
    }

    private Object logout(Req r) {
        Session se = r.token == null ? null : s.byAccess.get(r.token);
        if (se != null) s.logout(se);
        return obj("logout", se != null);
    }

    /** The WeChat account an auth code stands for: the WeChat app's code is wx-code-<account>. */
    private static String openId(String code) {
        return "oWX-" + code.replaceFirst("^wx-code-", "");
    }

    /**
     * The user as getMemberBasic and findUserByToken answer it (UserInforBean, UserDto, UserSettingDto).
     * The gender is sent as text ("1" man, "2" woman): the account settings compare it with "1" and "2".
     */
    private static JsonObject profile(JsonObject u) {
        int score = (int) num(u, "score");
        boolean certified = str(u, "authTime") != null;
        return obj("userId", u.get("userId"), "userMobile", u.get("mobile"), "nickName", u.get("nickName"), "avatar", u.get("avatar"),
                "birthday", u.get("birthday"), "gender", str(u, "gender"), "userMail", u.get("userMail"), "score", score,
                "level", 1 + score / 100, "balance", u.get("balance"), "realName", u.get("realName"), "idNo", u.get("idNo"),
                "idType", u.has("idNo") ? 1 : null, "authTime", u.get("authTime"), "isBindWx", u.has("wxOpenId"),
                "isRealAuth", certified, "isIsRealAuth", certified);
    }

    private Object update(Req r) {
        JsonObject u = r.user();
        if (r.s("nickName") != null && r.s("nickName").trim().isEmpty()) throw refuse(BAD_PARAM, "昵称不能为空");
        for (String k : new String[]{"nickName", "avatar", "birthday", "gender", "userMail"}) {
            if (r.s(k) != null) u.add(k, r.body.get(k));
        }
        return obj("userId", str(u, "userId"));
    }

    /** Binds the WeChat account of an auth code (strParam) to the user; code 0 on success. */
    private Object bindWechat(Req r) {
        JsonObject u = r.user(), other = s.userBy("wxOpenId", openId(r.need("strParam")));
        if (other != null && other != u) throw refuse(CONFLICT, "该微信已绑定其他账号");
        u.addProperty("wxOpenId", openId(r.need("strParam")));
        return new Reply(0, "绑定成功", obj("isLogin", true));
    }

    private Object unbindWechat(Req r) {
        JsonObject u = r.user();
        if (u.remove("wxOpenId") == null) throw refuse(CONFLICT, "未绑定微信");
        return new Reply(0, "解绑成功", obj("isLogin", true));
    }

    /** Cancels the signed-in user's account: the user and every sign-in of theirs are gone. */
    private Object cancelAccount(Req r) {
        Session se = r.session();
        s.users.remove(s.userById(se.userId));
        for (Session x : new ArrayList<>(s.byAccess.values())) if (x.userId.equals(se.userId)) s.logout(x);
        return obj("userId", se.userId);
    }

    /** Starts real-name certification: checks the SMS code, card type and phone, then issues a face-check token. */
    private Object certifyToken(Req r) {
        JsonObject u = r.user();
        String mobile = r.need("userMobile"), name = r.need("userName"), idNo = r.need("idNo");
        s.checkSms(mobile, r.need("validCode"));
        if (r.i("idType", 1) != 1) return new Reply(NOT_ID_CARD, "在线实人认证仅支持二代身份证", null);
        if (!mobile.equals(str(u, "mobile"))) return new Reply(WRONG_PHONE, "认证手机号与账号手机号不一致", null);
        boolean white = s.seed.getAsJsonArray("realAuthWhitelist").contains(new JsonPrimitive(idNo));
        if (white) certified(u, name, idNo);
        if (str(u, "authTime") != null) return obj("isRealAuth", true, "hasNeedRealAuth", false);
        String bizId = "BIZ" + s.nextId();
        certifications.put(bizId, obj("userId", str(u, "userId"), "userName", name, "idNo", idNo));
        return obj("bizId", bizId, "verifyToken", s.token(), "hasNeedRealAuth", true, "isRealAuth", false);
    }

    /** Confirms certification once the face check passed on the device. */
    private Object realAuth(Req r) {
        JsonObject u = r.user(), c = certifications.get(r.need("bizId"));
        if (c == null || !str(c, "userId").equals(str(u, "userId"))) throw refuse(NOT_FOUND, "认证记录不存在");
        certifications.remove(r.need("bizId"));
        certified(u, str(c, "userName"), str(c, "idNo"));
        return obj("bizId", r.need("bizId"), "isRealAuth", true, "hasNeedRealAuth", false);
    }

    private static void certified(JsonObject u, String name, String idNo) {
        u.addProperty("realName", name);
        u.addProperty("idNo", idNo);
        u.addProperty("authTime", String.valueOf(System.currentTimeMillis())); // epoch millis, as the app reads it
    }

    /** Reads an uploaded ID card picture: the seed lists the cards it knows by file name. */
    private Object scanIdCard(Req r) {
        r.user();
        Upload up = s.uploads.get(r.need("imgUrl"));
        JsonObject card = up == null ? null : s.seed.getAsJsonObject("idCards").getAsJsonObject(up.name);
        if (card == null) throw refuse(NOT_FOUND, "识别失败，请上传清晰的身份证照片");
        return card;
    }

    /**
     * Keeps an upload, served from /files/. The consultation's upload answers the file's whole address
     * (resourcesUrl) and its path; the patient service's (p/file/upload) the resource host and the
     * path, which its callers join into the address.
     */
    private Object upload(Req r, boolean whole) {
        r.user();
        Upload up = r.parts.get("file");
        if (up == null) throw refuse(BAD_PARAM, "缺少文件");
        if (up.name == null || up.name.isEmpty()) up.name = "file";
        String path = "files/" + s.nextId() + "/" + up.name;
        s.uploads.put(s.base + path, up);
        return obj("resourcesUrl", whole ? s.base + path : s.base, "filePath", path);
    }

    private Object wallet(Req r) {
        JsonObject u = r.user();
        return obj("availableAmount", str(u, "balance"), "availableAmountStr", str(u, "balance"),
                "couponNum", u.has("coupons") ? u.getAsJsonArray("coupons").size() : 0);
    }
}
