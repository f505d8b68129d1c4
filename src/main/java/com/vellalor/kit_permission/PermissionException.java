/*
 * A checked exception for this package that carries either a message or a wrapped cause.
 */
package com.vellalor.kit_permission;

public class PermissionException extends Exception {

    public PermissionException(String message) {
        super(message);
    }

    public PermissionException(Throwable e) {
        super(e);
    }


}
