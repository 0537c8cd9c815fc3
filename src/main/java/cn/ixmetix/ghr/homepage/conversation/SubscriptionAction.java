package cn.ixmetix.ghr.homepage.conversation;

import rx.e_2;
import rx.k;

/**
 * Holds no state, so one shared instance serves every subscription.
 */
final class SubscriptionAction implements e_2.a_2 {
  private static final SubscriptionAction instance = new SubscriptionAction();

  private SubscriptionAction() {
  }

  public static e_2.a_2 get() {
    return instance;
  }

  @Override
  public void call(Object o) {
    OtherUserFragment.fetchAllContacts((k) o);
  }
}
