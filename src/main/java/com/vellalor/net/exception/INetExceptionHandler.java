/*
 * Contract that turns any Throwable into a NetThrowable holding a code and a message.
 */
package com.vellalor.net.exception;

/**
 * 对应Http常见的异常code
 */
public interface INetExceptionHandler {

   int BAD_GATEWAY = 502;
   int UNAUTHORIZED = 401;
   int ERROR_400 = 400;
   int FORBIDDEN = 403;
   int INTERNAL_SERVER_ERROR = 500;
   int GATEWAY_TIMEOUT = 504;
   int SERVICE_UNAVAILABLE = 503;
   int NOT_FOUND = 404;
   int REQUEST_TIMEOUT = 408;

   /**
    * Implementations build the result themselves and return it.
    */
   NetThrowable handleException(Throwable e);
}
