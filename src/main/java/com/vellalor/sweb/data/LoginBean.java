/*
 * Serializable holder for a login flag and a code, with timed accessors for the flag that print a
 * line when a call takes over 500 ms.
 */
package com.vellalor.sweb.data;

import java.io.Serializable;

public class LoginBean implements Serializable {

    /**
     * Defaults to false until setLogin is called, so a fresh bean reads as not logged in.
     */
    private boolean isLogin;

    private String code;

    public boolean isLogin() {
        long startTime = System.currentTimeMillis();
        boolean result = false;
        try {
            result = isLogin;
        } finally {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 500) {
                System.out.println("com/vellalor/sweb/data/LoginBean/isLogin --> execution time : (" + (endTime - startTime) + "ms)");
            }
        }
        return result;
    }

    public void setLogin(boolean login) {
        long startTime = System.currentTimeMillis();
        try {
            // Plain assignment; isLogin and setLogin are the only accessors for this flag.
            isLogin = login;
        } finally {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 500) {
                System.out.println("com/vellalor/sweb/data/LoginBean/setLogin --> execution time : (" + (endTime - startTime) + "ms)");
            }
        }
    }
}
