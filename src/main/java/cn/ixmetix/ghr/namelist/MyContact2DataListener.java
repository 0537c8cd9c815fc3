/*
 * An rx success callback that casts the emitted value to a raw List and forwards it to the
 * activity's onContactsFetched; a non-List value fails the cast.
 */
package cn.ixmetix.ghr.namelist;

import java.util.List;

final class MyContact2DataListener implements rx.functions.Action1 {
  private final MyContact2Activity activity;

  private MyContact2DataListener(MyContact2Activity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 of(MyContact2Activity activity) {
    return new MyContact2DataListener(activity);
  }

  @Override
  public void call(Object list) {
    activity.onContactsFetched((List) list);
  }
}
