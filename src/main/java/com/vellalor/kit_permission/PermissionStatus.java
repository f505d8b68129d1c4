/*
 * Holds what is known about one permission in separate flags that other code sets through the
 * setters. The queries combine the flags. isGranted is true if either the initial flag or the
 * result flag is set. isGrantedByInit reads only the initial flag. isForeverRefuse and
 * isRequestTimeIllegal read the initial flag together with lastRefuseTime, so a grant recorded
 * only through setGrantedByResult does not clear them.
 */
package com.vellalor.kit_permission;

/**
 * 权限状态
 */
public class PermissionStatus {

    private String name;
    /**
     * Read alone by isGrantedByInit; isGranted() also accepts isGrantedByResult.
     */
    private boolean isGranted;
    /**
     * Compared with System.currentTimeMillis, so it holds milliseconds since the epoch; 0 or less
     * counts as no recorded refusal.
     */
    private long lastRefuseTime;
    private boolean isForeverRefuse;
    private boolean isGrantedByResult;

    public PermissionStatus(String name) {
        this.name = name;
    }

    public void setGranted(boolean granted) {
        long startTime = System.currentTimeMillis();
        isGranted = granted;
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 500) {
            System.out.println("com/vellalor/kit_permission/PermissionStatus/setGranted --> execution time : (" + dur + "ms)");
        }
    }

    public void setLastRefuseTime(long lastRefuseTime) {
        long startTime = System.currentTimeMillis();
        this.lastRefuseTime = lastRefuseTime;
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 500) {
            System.out.println("com/vellalor/kit_permission/PermissionStatus/setLastRefuseTime --> execution time : (" + dur + "ms)");
        }
    }

    public void setForeverRefuse(boolean foreverRefuse) {
        long startTime = System.currentTimeMillis();
        isForeverRefuse = foreverRefuse;
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 500) {
            System.out.println("com/vellalor/kit_permission/PermissionStatus/setForeverRefuse --> execution time : (" + dur + "ms)");
        }
    }

    public void setGrantedByResult(boolean grantedByResult) {
        long startTime = System.currentTimeMillis();
        isGrantedByResult = grantedByResult;
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 500) {
            System.out.println("com/vellalor/kit_permission/PermissionStatus/setGrantedByResult --> execution time : (" + dur + "ms)");
        }
    }

    public boolean isForeverRefuse() {
        long startTime = System.currentTimeMillis();
        // All three must hold: a recorded refusal time, not granted by the initial flag, and the
        // forever flag set; the flag alone is not enough.
        boolean b = lastRefuseTime > 0 && !isGranted && isForeverRefuse;
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 500) {
            System.out.println("com/vellalor/kit_permission/PermissionStatus/isForeverRefuse --> execution time : (" + dur + "ms)");
        }
        return b;
    }

    public boolean isRequestTimeIllegal() {
        long startTime = System.currentTimeMillis();
        // The window is 2*24*3600*1000 = 172,800,000 ms. A refusal 86,400,000 ms (one day) ago
        // gives true; one three days ago (259,200,000 ms) gives false.
        boolean b = !isGranted && lastRefuseTime > 0 && System.currentTimeMillis() - lastRefuseTime < 2 * 24 * 3600 * 1000L;
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 500) {
            System.out.println("com/vellalor/kit_permission/PermissionStatus/isRequestTimeIllegal --> execution time : (" + dur + "ms)");
        }
        return b;
    }

    public String getName() {
        long startTime = System.currentTimeMillis();
        String name1 = name;
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 500) {
            System.out.println("com/vellalor/kit_permission/PermissionStatus/getName --> execution time : (" + dur + "ms)");
        }
        return name1;
    }

    public boolean isGranted() {
        long startTime = System.currentTimeMillis();
        // Either source of grant is enough; the initial flag and the result flag are not
        // reconciled anywhere here.
        boolean b = isGranted || isGrantedByResult;
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 500) {
            System.out.println("com/vellalor/kit_permission/PermissionStatus/isGranted --> execution time : (" + dur + "ms)");
        }
        return b;
    }

    public boolean isGrantedByInit() {
        long startTime = System.currentTimeMillis();
        boolean granted = isGranted;
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 500) {
            System.out.println("com/vellalor/kit_permission/PermissionStatus/isGrantedByInit --> execution time : (" + dur + "ms)");
        }
        return granted;
    }

    @Override
    public String toString() {
        long startTime = System.currentTimeMillis();
        String s = "PermissionStatus{" +
                "name='" + name + '\'' +
                ", isGranted=" + isGranted +
                ", lastRefuseTime=" + lastRefuseTime +
                ", isForeverRefuse=" + isForeverRefuse +
                ", isGrantedByResult=" + isGrantedByResult +
                '}';
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 500) {
            System.out.println("com/vellalor/kit_permission/PermissionStatus/toString --> execution time : (" + dur + "ms)");
        }
        return s;
    }
}
