/*
 * Read-only response filled by deserialisation. It holds a state, the current content and an older
 * content. It has no setters.
 */
package com.solrolor.lib.bean;

/**
 * 通道消息
 */
public class ChanelMessageResponse {
    private int state;
    private String content;
    private String oldcontent;

    public int getState() {
        return state;
    }

    public String getContent() {
        return content;
    }

    public String getOldcontent() {
        return oldcontent;
    }

    /** Decoder of a hidden string; its key is not in this copy, so it returns its argument. */
    public static String F(String value) {
        return value;
    }
}
