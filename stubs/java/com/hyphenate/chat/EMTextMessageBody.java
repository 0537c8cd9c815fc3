/*
 * Stand-in for the Hyphenate IM SDK: the body of a text message.
 */
package com.hyphenate.chat;

public class EMTextMessageBody extends EMMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /** Written as txt:"<text>"; the app's message list strips the "txt:" and the quotes. */
    @Override
    public String toString() {
        return "txt:\"" + message + "\"";
    }
}
