/*
 * An immutable wrapper around one message string.
 */
package com.galmeto.base.bean.event;

public class MessageEvent {
    public final String message;

    public MessageEvent(String message) {
        this.message = message;
    }
}
