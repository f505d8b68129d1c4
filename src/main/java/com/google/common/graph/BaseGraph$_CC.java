/*
 * Exposes a BaseGraph's predecessors and successors of a node as plain Iterables by forwarding the
 * node to the Set-returning method on _this. Each call is timed with System.currentTimeMillis, and
 * the method path and duration go to standard output when the call ran over 500 ms.
 */
package com.google.common.graph;

import java.util.Set;

public final class BaseGraph$_CC {
    public static Iterable $default$predecessors(BaseGraph _this, Object node) {
        long currentTimeMillis = System.currentTimeMillis();
        Set predecessors = _this.predecessors(node);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        // Calls at or under 500 ms print nothing, and the Set is returned the same way in both
        // cases.
        if (currentTimeMillis2 > 500) {
            System.out.println("com/google/common/graph/BaseGraph/predecessors --> execution time : (" + currentTimeMillis2 + "ms)");
        }
        return predecessors;
    }

    public static Iterable $default$successors(BaseGraph _this, Object node) {
        long currentTimeMillis = System.currentTimeMillis();
        Set successors = _this.successors(node);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 500) {
            System.out.println("com/google/common/graph/BaseGraph/successors --> execution time : (" + currentTimeMillis2 + "ms)");
        }
        return successors;
    }
}
