/*
 * Checked exception for server errors that keeps its text in its own field instead of the
 * superclass. getMessage returns that text, and toString adds a Chinese label.
 */
package com.zalrotia.grapes.common.exception;

public class ServerException extends Exception {

    private String message;

    public ServerException(String s) {
        this.message = s;

    }

    @Override
    public String getMessage() {
        return this.message;
    }

    @Override
    public String toString() {
        return "服务器异常：" + "ServerException" + " = " + this.message;
    }
}
