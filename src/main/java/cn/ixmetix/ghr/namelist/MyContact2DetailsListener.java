/*
 * RxJava success action that forwards each emitted contact-details item to
 * MyContact2Activity.parseContactDetails.
 */
package cn.ixmetix.ghr.namelist;

final class MyContact2DetailsListener implements rx.functions.Action1 {
  /**
   * Fixed at construction and held strongly, so every item this action receives goes to this same
   * activity instance.
   */
  private final MyContact2Activity activity;

  private MyContact2DetailsListener(MyContact2Activity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 of(MyContact2Activity activity) {
    return new MyContact2DetailsListener(activity);
  }

  @Override
  public void call(Object json) {
    // The value must be a String; it is handed over unparsed, so any parse failure arises in the
    // activity.
    activity.parseContactDetails((String) json);
  }
}
