// A stand-in for the app's HTTP API servers, which can't be had: the cashier (pay orders stay
// unpaid: nothing here pays them), the user's orders, online consultations with a simulated doctor
// side, and the tracking log server.
// Callers: CashierApiService, buis_main HomeApiService (fetchMyOrder), InqueryApiService, TrackApiService.
// The doctors (and the IM administrator) talk to the app over the IM stand-in's relay (TIMRelay).
package stubserver;

import com.google.gson.*;
import com.tencent.imsdk.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import stubserver.ApiServer.*;

import static stubserver.ApiServer.*;

final class OrderApi {
    /** Consultation status: waiting, in progress, timed out, ended, cancelled. */
    private static final int WAITING = 0, ACTIVE = 1, TIMED_OUT = 2, ENDED = 3, CANCELLED = 4;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final ApiServer s;
    private final Map<String, JsonObject> payOrders = new LinkedHashMap<>(), payments = new LinkedHashMap<>(),
            consultations = new LinkedHashMap<>();
    private final List<JsonObject> events = new ArrayList<>();

    OrderApi(ApiServer s) {
        this.s = s;
        for (JsonObject o : s.list("orders")) {
            JsonObject c = o.deepCopy();
            double amount = 0;
            int count = 0;
            for (JsonElement e : c.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject(), p = product(num(item, "prodId"));
                item.add("prodName", p.get("prodName"));
                item.add("pic", p.get("pic"));
                item.add("price", p.get("price"));
                amount += num(p, "price") * num(item, "prodCount");
                count += (int) num(item, "prodCount");
            }
            c.addProperty("amount", Math.round(amount * 100) / 100.0);
            c.addProperty("productNums", count);
            c.addProperty("createTime", time(s.startedAt));
            c.addProperty("deadline", s.startedAt + 60_000L * (long) num(o, "timeoutMinutes"));
            payOrders.put(str(o, "payOrderId"), c);
        }
        s.route("POST", "pay-gateway/pay/getPrePayOrderInfo", this::prePayInfo);
        s.route("POST", "pay-gateway/pay/getOptionalMerchantList", r -> {
            if (r.s("strParam") != null) payOrder(r.s("strParam"));
            return s.seed.get("merchants");
        });
        s.route("POST", "pay-gateway/pay/getPayTimeoutTime", r -> payOrder(r.need("strParam")).get("deadline"));
        s.route("POST", "pay-gateway/pay/createPayOrder", this::createPayment);
        s.route("POST", "p/myOrder/myOrderPage", this::myOrders);
        s.route("POST", "banyan/consultation/getSign", r -> {
            String user = "p" + str(r.user(), "userId"), appId = str(s.seed.getAsJsonObject("config"), "imAppId");
            // The signature here is a plain SHA-256 hex digest of the app id and user, with no
            // secret key and no expiry. Tencent Cloud IM's real UserSig is different: it is an
            // HMAC-SHA256 signed with the app's secret key over the user, app id, time and expiry,
            // then compressed and base64-encoded.
            return obj("user", user, "signature", sha256("im:" + appId + ":" + user), "appId", appId);
        });
        s.route("POST", "banyan/consultation/openConsultation", this::open);
        s.route("GET", "banyan/consultation/info", r -> view(advance(consultation(r))));
        s.route("GET", "banyan/consultation/getMessageList", r -> consultation(r).get("messages"));
        s.route("POST", "banyan/consultation/cancelConsultation/v2", this::cancel);
        s.route("GET", "banyan/consultation/getDoctorConfig", r -> {
            JsonObject o = consultation(r);
            return obj("consultationWay", o.get("consultationType"), "list", doctor(num(o, "doctorId")).get("services"));
        });
        s.route("POST", "banyan/consultation/answerQuestion", this::answer);
        s.route("POST", "log/addLog", this::addLog);
        for (JsonObject d : s.list("doctors")) {
            String imId = str(d, "imId");
            TIMRelay.connect(imId, new TIMRelay.Peer() {
                @Override
                public void receive(List<TIMMessage> msgs) {
                    synchronized (s) {
                        for (TIMMessage m : msgs) heard(imId, m);
                    }
                }

                @Override
                public void run(Runnable r) {
                    r.run();
                }
            });
        }
    }

    /** A patient's IM message to a doctor: kept in the record of their consultation in progress. */
    private void heard(String doctorImId, TIMMessage m) {
        JsonObject o = null;
        for (JsonObject c : consultations.values()) {
            if (num(c, "status") == ACTIVE && m.getSender().equals("p" + str(c, "userId"))
                    && doctorImId.equals(str(doctor(num(c, "doctorId")), "imId"))) o = c;
        }
        if (o == null || m.getElementCount() == 0) return;
        TIMElem e = m.getElement(0);
        if (e instanceof TIMTextElem) {
            say(o, false, "TIMTextElem", ((TIMTextElem) e).getText(), "", "");
        } else if (e instanceof TIMImageElem) {
            // the IM service keeps the picture: stored as an upload, recorded with its URL
            Upload up = new Upload();
            try {
                up.data = Files.readAllBytes(Paths.get(((TIMImageElem) e).getPath()));
            } catch (java.io.IOException ex) {
                return;
            }
            up.name = Paths.get(((TIMImageElem) e).getPath()).getFileName().toString();
            up.type = up.name.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg";
            String url = s.base + "files/" + s.nextId() + "/" + up.name;
            s.uploads.put(url, up);
            say(o, false, "TIMImageElem", "", "", "");
            JsonArray images = new JsonArray();
            images.add(obj("url", url, "imageUrl", url, "size", String.valueOf(up.data.length), "width", "", "height", "", "sizeTypeString", ""));
            last(o).getAsJsonObject("payload").add("imageInfoArray", images);
        }
    }

    private static JsonObject last(JsonObject o) {
        JsonArray a = o.getAsJsonArray("messages");
        return a.get(a.size() - 1).getAsJsonObject();
    }

    /** The doctor closes a consultation in progress; the IM administrator tells the app. */
    void close(String orderId) {
        JsonObject o = consultations.get(orderId);
        if (o == null || num(o, "status") != ACTIVE) throw new IllegalStateException("no consultation in progress: " + orderId);
        o.addProperty("status", ENDED);
        TIMCustomElem e = new TIMCustomElem();
        e.setExt(GSON.toJson(obj("type", "doctorClose", "sound", 0, "orderId", Long.parseLong(orderId))).getBytes(StandardCharsets.UTF_8));
        TIMMessage m = new TIMMessage();
        m.addElement(e);
        TIMRelay.send("administrator", "p" + str(o, "userId"), m);
    }

    /**
     * The doctor sends a custom message in a consultation in progress: a tip with the service
     * terms (consultationTip), a report picture (reportImg) or a prescription (prescription).
     */
    void send(String orderId, String kind) {
        JsonObject o = consultations.get(orderId);
        if (o == null || num(o, "status") != ACTIVE) throw new IllegalStateException("no consultation in progress: " + orderId);
        JsonObject d = doctor(num(o, "doctorId")), p = o.getAsJsonObject("patient");
        JsonObject ext;
        switch (kind) {
            case "consultationTip":
                ext = obj("content", "问诊前请阅读《互联网诊疗服务规范》", "url", s.base + "h5/hospital/#/service-specification");
                break;
            case "reportImg":
                ext = obj("imgUrl", s.base + "img/report-" + orderId + ".png");
                break;
            case "prescription":
                String rxId = s.nextId();
                o.addProperty("prescriptionId", rxId);
                ext = obj("prescriptionId", Long.parseLong(rxId), "createTime", time(System.currentTimeMillis()),
                        "patientName", p.get("name"), "doctorInfo", str(d, "name") + " " + str(d, "deptName"));
                break;
            default:
                throw new IllegalArgumentException("unknown custom message " + kind);
        }
        say(o, true, "TIMCustomElem", "", kind, GSON.toJson(ext));
    }

    private static String time(long millis) {
        return TIME.format(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()));
    }

    private JsonObject product(double id) {
        for (JsonObject p : s.list("products")) if (num(p, "prodId") == id) return p;
        throw new IllegalStateException("seed order names unknown product " + id);
    }

    private JsonObject payOrder(String id) {
        JsonObject o = payOrders.get(id);
        if (o == null) throw refuse(NOT_FOUND, "订单不存在");
        return o;
    }

    /** Amount, payment deadline (epoch millis) and merchants of an unpaid order. */
    private Object prePayInfo(Req r) {
        JsonObject o = payOrder(r.need("strParam"));
        if (num(o, "status") != 1) throw refuse(CONFLICT, "订单已支付或已关闭");
        String detail = s.base + "h5/mall/#/orderDetail?orderNumber=" + str(o, "orderNumber");
        return obj("orderNumber", o.get("orderNumber"), "orderInfo", o.get("orderInfo"), "payOrderId", o.get("payOrderId"),
                "amount", o.get("amount"), "timeout", o.get("deadline"), "merchantList", s.seed.get("merchants"),
                "targetUrl", detail, "cancelUrl", detail);
    }

    /**
     * Creates a payment with the chosen merchant and answers what its pay SDK takes: WeChat (type 1)
     * a JSON string of the app-pay request, Alipay (type 2) an order string. It stays unpaid.
     */
    private Object createPayment(Req r) {
        JsonObject u = r.user(), o = payOrder(r.need("payOrderNo")), merchant = null;
        if (!str(u, "userId").equals(str(o, "userId"))) throw refuse(NOT_FOUND, "订单不存在");
        if (num(o, "status") != 1) throw refuse(CONFLICT, "订单已支付或已关闭");
        if (num(o, "deadline") < System.currentTimeMillis()) throw refuse(CONFLICT, "订单已超时");
        for (JsonElement m : s.seed.getAsJsonArray("merchants")) if (num(m.getAsJsonObject(), "id") == r.d("merchantId", -1)) merchant = m.getAsJsonObject();
        if (merchant == null) throw refuse(NOT_FOUND, "支付方式不存在");
        String payId = "PAY" + s.nextId(), nonce = s.token(), amount = String.format("%.2f", num(o, "amount"));
        payments.put(payId, obj("payOrderId", o.get("payOrderId"), "merchantId", merchant.get("id"), "status", "UNPAID"));
        if (num(merchant, "type") == 1) {
            String ts = String.valueOf(System.currentTimeMillis() / 1000);
            // The app id and partner id are fixed values, and the sign is a SHA-256 over prepay
            // id, nonce and timestamp cut to 32 characters. WeChat Pay signs an app-pay request
            // differently: it uses MD5 or HMAC-SHA256 over all its key=value parameters in sorted
            // order, together with the merchant's API key.
            return GSON.toJson(obj("appid", "wx-stub-app", "partnerid", "stub-partner", "prepayid", payId, "package", "Sign=WXPay",
                    "noncestr", nonce, "timestamp", ts, "sign", sha256(payId + nonce + ts).substring(0, 32).toUpperCase()));
        }
        // This order string puts its fields at the top level, leaves the subject unencoded and
        // signs with a SHA-256 hex digest. Alipay's app-pay order strings are different: they
        // carry the order in biz_content with charset, sign_type, timestamp and version, are
        // URL-encoded, and are signed with the merchant's RSA key.
        return "app_id=stub-alipay&method=alipay.trade.app.pay&out_trade_no=" + payId + "&total_amount=" + amount
                + "&subject=" + str(o, "orderInfo") + "&sign=" + sha256(payId + amount);
    }

    /** The user's orders (of one status if given), ten a page. */
    private Object myOrders(Req r) {
        String userId = str(r.user(), "userId"), status = r.s("status");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : payOrders.values()) {
            if (!userId.equals(str(o, "userId")) || status != null && !status.equals(str(o, "status"))) continue;
            JsonObject shop = null;
            for (JsonObject sh : s.list("shops")) if (num(sh, "shopId") == num(o, "shopId")) shop = sh;
            l.add(obj("orderNumber", o.get("orderNumber"), "orderId", o.get("payOrderId"), "actualTotal", String.format("%.2f", num(o, "amount")),
                    "createTime", o.get("createTime"), "status", o.get("status"), "shopId", o.get("shopId"), "shopName", shop.get("shopName"),
                    "productNums", o.get("productNums"), "orderItemDtos", o.get("items")));
        }
        return page(l, r.i("current", 1), r.i("size", 10));
    }

    private JsonObject doctor(double id) {
        for (JsonObject d : s.list("doctors")) if (num(d, "id") == id) return d;
        throw refuse(NOT_FOUND, "医生不存在");
    }

    /** Opens a consultation with a doctor for one of the user's patients (patientId 0: the user). */
    private Object open(Req r) {
        JsonObject u = r.user(), d = doctor(r.d("doctorId", -1)), patient = null;
        for (JsonObject p : s.list("patients")) if (num(p, "id") == r.d("patientId", 0) && str(u, "userId").equals(str(p, "userId"))) patient = p;
        if (patient == null && r.d("patientId", 0) != 0) throw refuse(NOT_FOUND, "就诊人不存在");
        if (patient == null) patient = obj("id", 0, "name", u.has("realName") ? u.get("realName") : u.get("nickName"), "phone", u.get("mobile"));
        String id = s.nextId();
        consultations.put(id, obj("id", id, "orderNum", "IQ" + id, "userId", str(u, "userId"), "patient", patient, "doctorId", d.get("id"),
                "consultationType", r.i("orderType", 1), "status", WAITING, "polls", 0, "asked", 0, "answered", 0,
                "beginTime", System.currentTimeMillis(), "messages", new JsonArray()));
        return obj("orderId", id, "orderNum", "IQ" + id, "status", WAITING, "doctorIMId", d.get("imId"));
    }

    private JsonObject consultation(Req r) {
        JsonObject u = r.user(), o = consultations.get(r.need("orderId"));
        if (o == null || !str(o, "userId").equals(str(u, "userId"))) throw refuse(NOT_FOUND, "问诊订单不存在");
        return o;
    }

    /**
     * The simulated doctor side, moved on by each status check: an online doctor accepts at the
     * second check (greets and asks the first question); an offline one never does, and the order
     * times out at the fourth check.
     */
    private JsonObject advance(JsonObject o) {
        o.addProperty("polls", (int) num(o, "polls") + 1);
        JsonObject d = doctor(num(o, "doctorId"));
        if (num(o, "status") == WAITING && num(d, "onlineState") == 1 && num(o, "polls") > 1) {
            o.addProperty("status", ACTIVE);
            say(o, true, "TIMTextElem", str(d, "greeting"), "", "");
            askNext(o);
        } else if (num(o, "status") == WAITING && num(d, "onlineState") != 1 && num(o, "polls") > 3) {
            o.addProperty("status", TIMED_OUT);
        }
        return o;
    }

    private void askNext(JsonObject o) {
        int asked = (int) num(o, "asked");
        if (asked >= doctor(num(o, "doctorId")).getAsJsonArray("questions").size()) return;
        say(o, true, "TIMCustomElem", "", "phraseQuestion", GSON.toJson(question(o, asked)));
        o.addProperty("asked", asked + 1);
    }

    /** A doctor's question as CustomOrderQuestionBean. */
    private JsonObject question(JsonObject o, int index) {
        JsonObject q = doctor(num(o, "doctorId")).getAsJsonArray("questions").get(index).getAsJsonObject();
        JsonArray replies = new JsonArray();
        for (JsonElement e : q.getAsJsonArray("replies")) replies.add(obj("replyText", e, "replyValue", e));
        return obj("orderId", Long.parseLong(str(o, "id")), "questionIndex", index + 1, "question", q.get("question"), "questionType", "text",
                "replyList", replies, "replyType", "select", "selectType", q.get("selectType"), "type", "phraseQuestion", "phraseId", q.get("phraseId"));
    }

    /**
     * Adds a message to the order's chat record (ChatRecordBean); the doctor's also goes to the
     * patient over IM. A question is described by its text.
     */
    private void say(JsonObject o, boolean fromDoctor, String type, String text, String data, String ext) {
        String me = "p" + str(o, "userId"), doc = str(doctor(num(o, "doctorId")), "imId"), id = s.nextId();
        String desc = "phraseQuestion".equals(data) ? str(JsonParser.parseString(ext).getAsJsonObject(), "question") : "";
        o.getAsJsonArray("messages").add(obj("id", id, "conversationType", "C2C", "flow", fromDoctor ? "in" : "out",
                "from", fromDoctor ? doc : me, "to", fromDoctor ? me : doc, "type", type, "time", String.valueOf(System.currentTimeMillis() / 1000),
                "payload", obj("text", text, "data", data, "extension", ext, "description", desc, "url", "", "imageInfoArray", new JsonArray())));
        if (!fromDoctor) return;
        TIMElem e;
        if (type.equals("TIMCustomElem")) {
            TIMCustomElem c = new TIMCustomElem();
            c.setData(data.getBytes(StandardCharsets.UTF_8));
            c.setExt(ext.getBytes(StandardCharsets.UTF_8));
            c.setDesc(desc);
            e = c;
        } else {
            TIMTextElem t = new TIMTextElem();
            t.setText(text);
            e = t;
        }
        TIMMessage m = new TIMMessage();
        m.addElement(e);
        TIMRelay.send(doc, me, m);
    }

    /** The order as RefreshQueueResponse; replyMap and phraseId carry the question waiting for an answer. */
    private Object view(JsonObject o) {
        JsonObject d = doctor(num(o, "doctorId")), p = o.getAsJsonObject("patient");
        JsonObject q = num(o, "answered") < num(o, "asked") ? question(o, (int) num(o, "asked") - 1) : null;
        return obj("id", o.get("id"), "orderNum", o.get("orderNum"), "status", o.get("status"), "doctorId", String.valueOf((long) num(d, "id")),
                "doctorName", d.get("name"), "doctorImg", d.get("frontImg"), "doctorIMId", d.get("imId"), "title", d.get("title"),
                "departmentName", d.get("deptName"), "name", p.get("name"), "beginTimeStr", time((long) num(o, "beginTime")),
                "cancelDesc", o.get("cancelDesc"), "phraseId", q == null ? 0 : q.get("phraseId"), "replyMap", q);
    }

    /** handlerType 1 cancels a waiting consultation, 2 ends one in progress. */
    private Object cancel(Req r) {
        JsonObject o = consultation(r);
        int type = r.i("handlerType", 0), status = (int) num(o, "status");
        if (type != 1 && type != 2) throw refuse(BAD_PARAM, "handlerType 无效");
        if (type == 1 ? status != WAITING : status != ACTIVE) throw refuse(CONFLICT, "问诊状态已变更，无法操作");
        o.addProperty("status", type == 1 ? CANCELLED : ENDED);
        if (type == 1) {
            o.addProperty("cancelDesc", r.s("cancelDesc") == null ? "" : r.s("cancelDesc"));
            o.addProperty("cancelType", r.i("cancelType", 0));
        }
        return obj("orderId", o.get("id"), "status", o.get("status"));
    }

    /** Records the patient's reply to an asked question; answering the latest one asks the next. */
    private Object answer(Req r) {
        JsonObject o = consultation(r);
        if (num(o, "status") != ACTIVE) throw refuse(CONFLICT, "问诊未在进行中");
        JsonArray qs = doctor(num(o, "doctorId")).getAsJsonArray("questions");
        int index = -1;
        for (int i = 0; i < num(o, "asked"); i++) if (num(qs.get(i).getAsJsonObject(), "phraseId") == r.d("phraseId", -1)) index = i;
        if (index < 0) throw refuse(NOT_FOUND, "问题不存在");
        say(o, false, "TIMTextElem", r.need("reply"), "", "");
        if (index + 1 == num(o, "asked") && num(o, "answered") < num(o, "asked")) {
            o.addProperty("answered", index + 1);
            askNext(o);
        }
        return question(o, index);
    }

    private Object addLog(Req r) {
        r.need("evtCode");
        JsonObject e = r.body.deepCopy();
        e.addProperty("reqTransID", s.nextId());
        events.add(e);
        return obj("reqTransID", e.get("reqTransID"), "reqDateTime", time(System.currentTimeMillis()), "rcvCode", "0000", "errorMes", "",
                "result", "success");
    }

    int trackCount(String evtCode) {
        return (int) events.stream().filter(e -> evtCode == null || evtCode.equals(str(e, "evtCode"))).count();
    }

    String lastTrack(String evtCode) {
        for (int i = events.size() - 1; i >= 0; i--) if (evtCode.equals(str(events.get(i), "evtCode"))) return events.get(i).toString();
        return null;
    }
}
