/*
 * Serializable holder of a code string; setCode returns this for chaining.
 */
package com.vellalor.sweb.js;

import java.io.Serializable;

public class JsBaseModel implements Serializable {

    public String code;

    public JsBaseModel setCode(String code) {
        this.code = code;
        return this;
    }

}
