// Stand-in for the Alibaba security-guard (JAQ) SDK, which no registry serves: the SDK's checked failure.
package com.alibaba.wireless.security.jaq;

public class JAQException extends Exception {
    public JAQException(String message) {
        super(message);
    }

    public JAQException(String message, Throwable cause) {
        super(message, cause);
    }
}
