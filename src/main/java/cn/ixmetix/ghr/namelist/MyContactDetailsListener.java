/*
 * RxJava success action that hands each emitted details item to
 * MyContactActivity.parseContactDetails.
 */
package cn.ixmetix.ghr.namelist;

final class MyContactDetailsListener implements rx.functions.Action1 {
  /**
   * Fixed when of is called, so every item this action receives goes to that same activity
   * instance.
   */
  private final MyContactActivity activity;

  private MyContactDetailsListener(MyContactActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 of(MyContactActivity activity) {
    return new MyContactDetailsListener(activity);
  }

  @Override
  public void call(Object json) {
    // Expects a String; it is passed unparsed, so malformed content fails inside the activity.
    activity.parseContactDetails((String) json);
  }
}
