/*
 * Rx callback that passes a received contacts list, with the name captured at creation, to the
 * fragment's updateFriendButtons.
 */
package cn.ixmetix.ghr.homepage.conversation;

import java.util.List;

import rx.functions.Action1;

final class ContactsAction implements Action1 {
  private final OtherUserFragment fragment;
  private final String name;

  private ContactsAction(OtherUserFragment fragment, String name) {
    this.fragment = fragment;
    this.name = name;
  }

  public static Action1 create(OtherUserFragment fragment, String name) {
    return new ContactsAction(fragment, name);
  }

  @Override
  public void call(Object contacts) {
    // At runtime only the List type is checked; its elements are not checked as String.
    fragment.updateFriendButtons(name, (List<String>) contacts);
  }
}
