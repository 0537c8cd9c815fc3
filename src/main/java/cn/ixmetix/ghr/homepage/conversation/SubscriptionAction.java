/*
 * Stateless Rx OnSubscribe, shared as one instance, that hands each subscriber to
 * OtherUserFragment's static fetchContacts.
 */
package cn.ixmetix.ghr.homepage.conversation;

import rx.Observable;
import rx.Subscriber;

final class SubscriptionAction implements Observable.OnSubscribe {
  private static final SubscriptionAction instance = new SubscriptionAction();

  private SubscriptionAction() {
  }

  public static Observable.OnSubscribe get() {
    return instance;
  }

  @Override
  public void call(Object subscriber) {
    OtherUserFragment.fetchContacts((Subscriber) subscriber);
  }
}
