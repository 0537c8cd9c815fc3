/*
 * Stand-in for the Hyphenate IM SDK: listener for contact events of the signed-in user
 * (invitations from others, answers to the user's own invitations, contacts added or removed).
 * The in-process IM (com.hyphenate.chat.EMContactManager) calls it on the main thread.
 */
package com.hyphenate;

public interface EMContactListener {
    /** username is now a contact. */
    void onContactAdded(String username);

    /** username removed the signed-in user from the contacts. */
    void onContactDeleted(String username);

    /** username asks to become a contact, with the reason typed. */
    void onContactInvited(String username, String reason);

    /** username accepted the signed-in user's invitation. */
    void onFriendRequestAccepted(String username);

    /** username declined the signed-in user's invitation. */
    void onFriendRequestDeclined(String username);
}
