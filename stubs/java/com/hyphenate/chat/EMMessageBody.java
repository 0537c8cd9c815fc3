/*
 * Stand-in for the Hyphenate IM SDK: the body of an IM message (text or command).
 */
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
