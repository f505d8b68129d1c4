/*
 * Route path that DebugToolProvider uses to resolve the debug tool service.
 */
package com.vellalor.idebug.router;

public class DebugToolUrl {

    public static final String DEBUG_TOOL_URL = "/debug/tools";
}
