// A stand-in for the app's HTTP API servers, which can't be had: home and "me" modules, content
// feed, resources (banner, splash ad, pop-up picture), sign-in calendar, activity awards, the main
// screen's pop-up and update check, shops and products, search and messages.
// Callers: ihome and buis_main HomeApiService, the splash service, ProfileApiService (userCenter),
// ShopApiService, SearchApiService, MessageApiService.
package stubserver;

import com.google.gson.*;
import java.time.*;
import java.util.*;
import stubserver.ApiServer.*;

import static stubserver.ApiServer.*;

/**
 * Serves the home, sign-in, activity, pop-up, update-check, shop, search and message endpoints
 * from the seed. The constructor registers each route on the server and places a small text body
 * at the latest version's url as an upload. Handlers run under the server's lock and build fresh
 * lists from the seed on each call. Per-user state lives in four maps: sign days and mailboxes are
 * filled from the seed's signedDaysAgo and messages the first time a user is seen, while search
 * history and pop-up counts start empty. Routes that call r.user() refuse anonymous callers, while
 * userOrNull and viewer let them through.
 */
final class HomeApi {
    private final ApiServer s;
    private final Map<String, TreeSet<LocalDate>> signs = new HashMap<>();   // userId -> signed days
    private final Map<String, Integer> popupShown = new HashMap<>();         // viewer|popupId -> times shown
    private final Map<String, List<JsonObject>> history = new HashMap<>();   // userId -> searches, newest first
    private final Map<String, List<JsonObject>> mailboxes = new HashMap<>(); // userId -> messages, newest first

    HomeApi(ApiServer s) {
        this.s = s;
        s.route("POST", "app-manager/manager/showModuleList/homePage", r -> modules("homeModules"));
        s.route("POST", "app-manager/manager/showModuleList/userCenter", r -> modules("userCenterModules"));
        s.route("GET", "home/content/channel-list", r -> s.seed.get("channels"));
        s.route("GET", "home/content/list", this::contents);
        s.route("POST", "resource-center/resource/info/mobile/platform", this::resources);
        s.route("POST", "member-cnt/member/center/getSignByDate", r -> signInfo(r.userOrNull()));
        s.route("POST", "member-cnt/member/center/doSignIn", this::doSign);
        s.route("POST", "p/appActivity/getActivity", r -> obj("activityNo", activity("typeCode", r.need("typeCode")).get("activityNo")));
        s.route("POST", "p/appActivity/getActivityAward", this::awards);
        s.route("POST", "p/appActivity/receiveAwardStatus", this::awardStatus);
        s.route("POST", "app-manager/manager/popupWindow/info", this::popup);
        s.route("POST", "app-manager/manager/appVersion/checkUpdate", this::update);
        publishLatestVersion();
        s.route("GET", "shopNew/checkedShop", this::nearestShop);
        s.route("GET", "categoryNew/categoryInfo", this::categories);
        s.route("GET", "searchNew/searchProdPage", this::shopProducts);
        s.route("POST", "search-service/hot/word/get", r -> page(sorted(s.list("hotWords"), "hotWordSort", 1), r.i("currentPage", 1), r.i("pageSize", 20)));
        s.route("POST", "search-service/recommend/word/get", this::recommendWords);
        s.route("POST", "search-service/getAllUserHistorySearch", r -> {
            JsonObject u = r.userOrNull();
            return u == null ? new ArrayList<>() : history.getOrDefault(str(u, "userId"), new ArrayList<>());
        });
        s.route("POST", "search-service/deleteUserHistorySearch", r -> {
            history.remove(str(r.user(), "userId"));
            return obj("dataCategory", 0);
        });
        s.route("POST", "search-service/mainSearch", r -> search(r, r.i("dataCategory", 1)));
        s.route("POST", "search-service/doctorSearch", r -> search(r, 2));
        s.route("POST", "push-msg/msg/list", this::messageGroups);
        s.route("POST", "push-msg/msg/info/list", this::groupMessages);
        s.route("POST", "push-msg/msg/delete/batch", this::deleteGroup);
    }

    /** The list sorted by a number, ascending (order 1) or descending (-1). */
    private static List<JsonObject> sorted(List<JsonObject> l, String key, int order) {
        l.sort(Comparator.comparingDouble(o -> order * num(o, key)));
        return l;
    }

    /** Module groups by location, their modules by weight; isNeedLogin follows needLogin. */
    private Object modules(String key) {
        List<JsonObject> groups = new ArrayList<>();
        for (JsonObject g : s.list(key)) {
            List<JsonObject> mods = new ArrayList<>();
            for (JsonElement m : g.getAsJsonArray("moduleList")) mods.add(m.getAsJsonObject().deepCopy());
            mods.forEach(m -> m.addProperty("isNeedLogin", num(m, "needLogin") == 1));
            JsonObject c = g.deepCopy();
            c.add("moduleList", GSON.toJsonTree(sorted(mods, "weight", -1)));
            groups.add(c);
        }
        return sorted(groups, "groupLocation", 1);
    }

    /** One page of a channel's articles, newest first. */
    private Object contents(Req r) {
        int channel = r.i("channelId", -1);
        if (s.list("channels").stream().noneMatch(c -> num(c, "channelId") == channel)) throw refuse(NOT_FOUND, "频道不存在");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : s.list("contents")) if (num(c, "channelId") == channel) l.add(c);
        l.sort(Comparator.comparing((JsonObject c) -> str(c, "publishTime")).reversed());
        return page(l, r.i("current", 1), r.i("size", 10));
    }

    /** Live resources of one group code (G100001 home banner, G100002 splash ad, G100003 pop-up), in show order. */
    private Object resources(Req r) {
        String code = r.need("strParam");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : s.list("resources")) if (code.equals(str(o, "resourceGroupCode")) && num(o, "status") == 1) l.add(o);
        return sorted(l, "resourceShowOrder", 1);
    }

    private TreeSet<LocalDate> signs(JsonObject u) {
        return signs.computeIfAbsent(str(u, "userId"), id -> {
            TreeSet<LocalDate> days = new TreeSet<>();
            if (u.has("signedDaysAgo")) for (JsonElement e : u.getAsJsonArray("signedDaysAgo")) days.add(LocalDate.now().minusDays(e.getAsInt()));
            return days;
        });
    }

    /**
     * The 7-day cycle holding today: days 1-5 give 1 point, days 6-7 give 7. Today's place is the
     * streak before today modulo 7; numberDays counts the days left to the first 7-point day.
     */
    private JsonObject signInfo(JsonObject u) {
        LocalDate today = LocalDate.now();
        TreeSet<LocalDate> days = u == null ? new TreeSet<>() : signs(u);
        boolean signed = days.contains(today);
        int before = 0;
        while (days.contains(today.minusDays(before + 1))) before++;
        int p = before % 7;
        JsonArray list = new JsonArray();
        for (int i = 0; i < 7; i++) {
            LocalDate d = today.minusDays(p).plusDays(i);
            list.add(obj("signDate", d.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(), "signType", days.contains(d) ? 1 : 0,
                    "score", i >= 5 ? 7 : 1, "today", i == p, "last", false, "userId", u == null ? null : str(u, "userId")));
        }
        return obj("contniuous", before + (signed ? 1 : 0), "count", days.size(), "today", signed, "score", p >= 5 ? 7 : 1,
                "numberDays", Math.max(0, 5 - p), "signState", signed ? 1 : 0, "list", list);
    }

    /** Signs today, once: adds the day's points; the 7th day in a row also grants the sign activity's awards. */
    private Object doSign(Req r) {
        JsonObject u = r.user(), before = signInfo(u);
        if (before.get("today").getAsBoolean()) throw refuse(CONFLICT, "今日已签到");
        signs(u).add(LocalDate.now());
        u.addProperty("score", (int) (num(u, "score") + num(before, "score")));
        if (before.getAsJsonArray("list").get(6).getAsJsonObject().get("today").getAsBoolean()) {
            JsonArray mine = u.has("coupons") ? u.getAsJsonArray("coupons") : new JsonArray();
            u.add("coupons", mine);
            for (JsonElement c : activity("activityNo", str(s.seed.getAsJsonObject("config"), "signActivityNo")).getAsJsonArray("awards")) {
                if (!mine.contains(c.getAsJsonObject().get("couponCode"))) mine.add(c.getAsJsonObject().get("couponCode"));
            }
        }
        return new Reply(200, "签到成功", signInfo(u));
    }

    private JsonObject activity(String key, String value) {
        for (JsonObject a : s.list("activities")) if (value.equals(str(a, key))) return a;
        throw refuse(NOT_FOUND, "活动不存在");
    }

    /** The caller: signed in, or named by eJkCusId, or nobody. */
    private JsonObject viewer(Req r) {
        JsonObject u = r.userOrNull();
        return u != null ? u : r.s("eJkCusId") == null ? null : s.userById(r.s("eJkCusId"));
    }

    private static boolean received(JsonObject u, JsonObject award) {
        return u != null && u.has("coupons") && u.getAsJsonArray("coupons").contains(award.get("couponCode"));
    }

    /** The activity's awards, each marked received (status 1) or not for the caller. */
    private Object awards(Req r) {
        JsonObject a = activity("activityNo", r.need("activityNo")).deepCopy(), u = viewer(r);
        StringBuilder ids = new StringBuilder();
        for (JsonElement e : a.getAsJsonArray("awards")) {
            e.getAsJsonObject().addProperty("status", received(u, e.getAsJsonObject()) ? 1 : 0);
            ids.append(ids.length() == 0 ? "" : ",").append(str(e.getAsJsonObject(), "couponCode"));
        }
        a.add("list", a.remove("awards"));
        a.addProperty("awardIds", ids.toString());
        return a;
    }

    private Object awardStatus(Req r) {
        JsonObject u = viewer(r);
        boolean all = true;
        for (JsonElement e : activity("activityNo", r.need("activityNo")).getAsJsonArray("awards")) all &= received(u, e.getAsJsonObject());
        return obj("receiveStatus", all, "useStatus", false);
    }

    /** The highest-priority live pop-up for the tab's URI that this device has seen fewer than frequency times. */
    private Object popup(Req r) {
        String uri = r.s("popupWindowUri"), device = r.s("deviceId");
        JsonObject u = r.userOrNull(), best = null;
        String who = device != null && !device.isEmpty() ? device : u != null ? str(u, "userId") : "anonymous";
        for (JsonObject p : s.list("popups")) {
            if (num(p, "status") == 1 && Objects.equals(uri, str(p, "popupWindowUri"))
                    && popupShown.getOrDefault(who + "|" + str(p, "popupWindowId"), 0) < num(p, "frequency")
                    && (best == null || num(p, "priority") > num(best, "priority"))) best = p;
        }
        if (best != null) popupShown.merge(who + "|" + str(best, "popupWindowId"), 1, Integer::sum);
        return best;
    }

    /** Compares the app's version (header or parameter appVersion) with the latest: state 0 optional, 1 forced, 2 none. */
    private Object update(Req r) {
        JsonObject latest = s.seed.getAsJsonObject("config").getAsJsonObject("latestVersion").deepCopy();
        String v = r.ex.getRequestHeaders().getFirst("appVersion");
        v = v != null ? v : r.s("appVersion");
        latest.addProperty("state", v == null || ver(v) >= ver(str(latest, "appVersion")) ? 2 : ver(v) < ver(str(latest, "minVersion")) ? 1 : 0);
        latest.add("memo", latest.get("versionDesc"));
        return latest;
    }

    /** The latest version's package, served at its url like an upload. */
    private void publishLatestVersion() {
        JsonObject latest = s.seed.getAsJsonObject("config").getAsJsonObject("latestVersion");
        ApiServer.Upload apk = new ApiServer.Upload();
        apk.name = "app-release.apk";
        apk.type = "application/vnd.android.package-archive";
        apk.data = ("package " + str(latest, "appVersion")).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        s.uploads.put(str(latest, "url"), apk);
    }

    /** "1.2.3" as 1002003. */
    private static long ver(String v) {
        String[] p = (v + ".0.0").replaceAll("^\\D+", "").split("\\D+");
        return Long.parseLong(p[0]) * 1_000_000 + Long.parseLong(p[1]) * 1000 + Long.parseLong(p[2]);
    }

    private static double metres(double lat1, double lng1, JsonObject shop) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(num(shop, "shopLat"));
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(num(shop, "shopLng") - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** The nearest shop open now that serves the place (within its serviceRadius metres), with its distance; null when none. */
    private Object nearestShop(Req r) {
        double lat = r.d("lat", 0), lng = r.d("lng", 0);
        JsonObject best = null;
        LocalTime now = LocalTime.now().withSecond(0).withNano(0);   // hours are whole minutes: "23:59" is open through 23:59:59
        for (JsonObject sh : s.list("shops")) {
            boolean open = !now.isBefore(LocalTime.parse(str(sh, "startTime"))) && !now.isAfter(LocalTime.parse(str(sh, "endTime")));
            boolean serves = !sh.has("serviceRadius") || metres(lat, lng, sh) <= num(sh, "serviceRadius");
            if (open && serves && (best == null || metres(lat, lng, sh) < metres(lat, lng, best))) best = sh;
        }
        if (best == null) return null;
        double m = metres(lat, lng, best);
        JsonObject out = best.deepCopy();
        out.addProperty("distance", Math.round(m * 100) / 100.0);
        out.addProperty("distanceStr", m < 1000 ? Math.round(m) + "m" : String.format("%.1fkm", m / 1000));
        out.add("gcj02Lat", best.get("shopLat"));
        out.add("gcj02Lng", best.get("shopLng"));
        return out;
    }

    private List<JsonObject> products(String shopId, String categoryId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : s.list("products")) {
            if ((shopId == null || shopId.equals(str(p, "shopId"))) && (categoryId == null || categoryId.equals(str(p, "categoryId")))) l.add(p);
        }
        return l;
    }

    /** The categories a shop has products in. */
    private Object categories(Req r) {
        List<JsonObject> stocked = products(r.s("shopId"), null), l = new ArrayList<>();
        for (JsonObject c : s.list("categories")) {
            if (stocked.stream().anyMatch(p -> str(p, "categoryId").equals(str(c, "categoryId")))) l.add(c);
        }
        return l;
    }

    /** One page of a shop's products in one category, best sellers first. */
    private Object shopProducts(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : products(r.s("shopId"), r.s("shopCategoryId"))) {
            JsonObject o = p.deepCopy();
            JsonArray skus = new JsonArray();
            skus.add(obj("skuId", p.get("skuId"), "skuName", p.get("prodName"), "properties", p.get("skuSpec"), "price", p.get("price"),
                    "oriPrice", p.get("oriPrice"), "stocks", p.get("stocks")));
            o.add("skuList", skus);
            l.add(o);
        }
        return page(sorted(l, "soldNum", -1), r.i("current", 1), r.i("size", 10));
    }

    private Object recommendWords(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject w : s.list("hotWords")) if (w.has("recommend")) l.add(w);
        return l;
    }

    private static boolean matches(JsonObject o, String kw, String... keys) {
        for (String k : keys) if (str(o, k) != null && str(o, k).toLowerCase().contains(kw)) return true;
        return kw.isEmpty();
    }

    /**
     * Products (dataCategory 1: keyword, priceSort 0 best sellers / 1 price up / 2 price down,
     * distance from lat/lng) or doctors (2: keyword; with no match the recommended doctors and
     * dftState 1), ten a page. A signed-in user's keywords go to the search history.
     */
    private Object search(Req r, int category) {
        String keyword = r.s("keyword") == null ? "" : r.s("keyword").trim(), kw = keyword.toLowerCase();
        int current = r.i("currentPage", 1), size = r.i("pageSize", 10), dft = 0;
        JsonObject u = r.userOrNull();
        if (u != null && !kw.isEmpty() && current == 1) {
            List<JsonObject> h = history.computeIfAbsent(str(u, "userId"), k -> new ArrayList<>());
            h.removeIf(e -> str(e, "historySearchName").equals(keyword));
            h.add(0, obj("historySearchId", Integer.parseInt(s.nextId()), "userId", Long.parseLong(str(u, "userId")), "historySearchName", keyword,
                    "searchTime", LocalDateTime.now().withNano(0).toString().replace('T', ' '), "historySearchState", 1, "searchType", category));
            if (h.size() > 10) h.remove(10);
        }
        List<JsonObject> l = new ArrayList<>();
        if (category == 2) {
            for (int pass = 0; pass < 2 && l.isEmpty(); pass++) {
                for (JsonObject d : s.list("doctors")) {
                    if (pass == 1 || matches(d, kw, "name", "deptName", "hospitalName", "professional", "title")) l.add(doctor(d));
                }
                dft = pass;
            }
            sorted(sorted(l, "acceptNum", -1), "onlineState", -1);
        } else {
            double lat = r.d("lat", 0), lng = r.d("lng", 0);
            Map<String, String> catNames = new LinkedHashMap<>();
            for (JsonObject c : s.list("categories")) catNames.put(str(c, "categoryId"), str(c, "categoryName"));
            for (JsonObject p : s.list("products")) {
                JsonObject o = p.deepCopy(), sh = null;
                o.addProperty("categoryName", catNames.get(str(p, "categoryId")));
                if (!matches(o, kw, "prodName", "categoryName")) continue;
                for (JsonObject x : s.list("shops")) if (num(x, "shopId") == num(p, "shopId")) sh = x;
                int m = lat == 0 && lng == 0 ? 0 : (int) metres(lat, lng, sh);
                o.addProperty("skuName", str(p, "prodName") + " " + str(p, "skuSpec"));
                o.addProperty("shopName", str(sh, "shopName"));
                o.add("shopCategoryId", p.get("categoryId"));
                o.addProperty("distance", m);
                o.addProperty("geoDistance", m);
                o.addProperty("stockStatus", num(p, "stocks") > 0 ? 1 : 0);
                o.addProperty("shopStatus", 1);
                l.add(o);
            }
            int sort = r.i("priceSort", 0);
            sorted(l, sort == 0 ? "soldNum" : "price", sort == 1 ? 1 : -1);
        }
        JsonObject pg = page(l, current, size);
        JsonObject out = obj("list", pg.get("records"), "totalPages", pg.get("pages"), "totalCount", l.size(), "currentPage", current,
                "pageSize", size, "dftState", dft);
        return obj("dataCategory", category, "productList", category == 2 ? null : out, "doctorList", category == 2 ? out : null);
    }

    private static JsonObject doctor(JsonObject d) {
        JsonObject o = d.deepCopy();
        for (String k : new String[]{"imId", "greeting", "questions", "services"}) o.remove(k);
        o.addProperty("minPriceStr", String.format("%.2f", num(d, "minPrice")));
        return o;
    }

    private List<JsonObject> mailbox(JsonObject u) {
        return mailbox(str(u, "userId"));
    }

    private List<JsonObject> mailbox(String userId) {
        return mailboxes.computeIfAbsent(userId, id -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : s.list("messages")) l.add(m.deepCopy());
            l.sort(Comparator.comparing((JsonObject m) -> str(m, "pushTime")).reversed());
            return l;
        });
    }

    void push(String userId, JsonObject m) {
        if (!m.has("status")) m.addProperty("status", 0);
        if (!m.has("pushTime")) m.addProperty("pushTime", String.valueOf(System.currentTimeMillis()));
        mailbox(userId).add(0, m);
    }

    /** One row per message group (busId): its newest message, with count = the group's unread messages. */
    private Object messageGroups(Req r) {
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject m : mailbox(r.user())) {
            JsonObject row = rows.computeIfAbsent(str(m, "busId"), b -> m.deepCopy());
            row.addProperty("count", (int) num(row, "count") + (num(m, "status") == 0 ? 1 : 0));
        }
        return page(new ArrayList<>(rows.values()), r.i("current", 1), r.i("size", 10));
    }

    /** One page of a group's messages, newest first; the messages returned are marked read. */
    private Object groupMessages(Req r) {
        String busId = r.need("busId");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : mailbox(r.user())) if (busId.equals(str(m, "busId"))) l.add(m);
        JsonObject pg = page(l, r.i("current", 1), r.i("size", 10));
        for (JsonElement m : pg.getAsJsonArray("records")) m.getAsJsonObject().addProperty("status", 1);
        return pg;
    }

    private Object deleteGroup(Req r) {
        String busId = r.need("busId");
        List<JsonObject> box = mailbox(r.user());
        int before = box.size();
        box.removeIf(m -> busId.equals(str(m, "busId")));
        if (box.size() == before) throw refuse(NOT_FOUND, "消息不存在");
        return obj("deleted", before - box.size());
    }
}
