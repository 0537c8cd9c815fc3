/*
 * Stand-in for the Hyphenate IM SDK: one page of a paged IM query, with the cursor that
 * fetches the next page.
 */
package com.hyphenate.chat;

import java.util.List;

public class EMCursorResult<T> {
    private final List<T> data;
    private final String cursor;

    EMCursorResult(List<T> data, String cursor) {
        this.data = data;
        this.cursor = cursor;
    }

    /** This page's items (an ArrayList). */
    public List<T> getData() {
        return data;
    }

    /** Pass this to get the next page; "" when there is none. */
    public String getCursor() {
        return cursor;
    }
}
