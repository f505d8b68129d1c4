package com.vellalor.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.vellalor.router.utli.RouterUrlUtil;

import org.junit.Test;

public class RouterUrlUtilTest {

    @Test
    public void filterKeepsTelAndDslAndPrefixesTheRest() {
        assertEquals("tel://10086", RouterUrlUtil.filter("tel://10086"));
        assertEquals("dsl://mine/setting", RouterUrlUtil.filter("dsl://mine/setting"));
        assertEquals("dsl:///web/webview", RouterUrlUtil.filter("/web/webview"));
    }

    @Test
    public void parseSplitsPathAndParams() {
        // Surrounding spaces are dropped, giving path "pay/toPay" and params payOrderId=56,
        // from=web.
        RouterUrlUtil.UrlEntity entity = RouterUrlUtil.parse(" dsl://pay/toPay?payOrderId=56&from=web ");
        assertEquals("pay/toPay", entity.baseUrl);
        assertEquals("56", entity.params.get("payOrderId"));
        assertEquals("web", entity.params.get("from"));

        RouterUrlUtil.UrlEntity plain = RouterUrlUtil.parse("dsl:///main/tabs");
        assertEquals("/main/tabs", plain.baseUrl);
        // With no query, params is null rather than an empty map.
        assertNull(plain.params);
    }

    @Test
    public void parseGivesNoPathOutsideTheDslScheme() {
        assertNull(RouterUrlUtil.parse("tel://10086").baseUrl);
        assertNull(RouterUrlUtil.parse("   ").baseUrl);
        assertNull(RouterUrlUtil.parse(null).baseUrl);
    }
}
