/*
 * An rx success callback that casts the emitted value to a raw List and forwards it to the
 * activity's onContactsFetched; elements are not type-checked here.
 */
package cn.ixmetix.ghr.namelist;

import java.util.List;

final class MyContactDataListener implements rx.functions.Action1 {
  private final MyContactActivity activity;

  private MyContactDataListener(MyContactActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 of(MyContactActivity activity) {
    return new MyContactDataListener(activity);
  }

  @Override
  public void call(Object list) {
    activity.onContactsFetched((List) list);
  }
}
