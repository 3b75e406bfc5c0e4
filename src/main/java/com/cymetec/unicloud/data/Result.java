package com.cymetec.unicloud.data;

/**
 * The server's answer, as its JSON maps onto it.
 */
public final class Result {
    /**
     * No setters: code stays 0 and the strings stay null unless filled from JSON.
     */
    private int code;
    private String message;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
