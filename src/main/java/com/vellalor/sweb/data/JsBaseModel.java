/*
 * Serializable result that holds one public code string, which the album saver sets to "1" on
 * success and "0" on failure.
 */
package com.vellalor.sweb.data;

import java.io.Serializable;

public class JsBaseModel implements Serializable {

    /**返回code*/
    public String code;

    /**返回编号 */
    public JsBaseModel setCode(String code) {
        // Returns this, so new JsBaseModel().setCode(...) builds a result in one expression.
        long startTime = System.currentTimeMillis();
        JsBaseModel result = null;
        try {
            this.code = code;
            result = this;
        } finally {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 500) {
                System.out.println("com/vellalor/sweb/data/JsBaseModel/setCode --> execution time : (" + (endTime - startTime) + "ms)");
            }
        }
        return result;
    }

}
