package cn.ixmetix.ghr.namelist;

import java.lang.invoke.LambdaForm$Hidden;
import java.util.List;

final class MyContactDataListener implements rx.c.c {
  private final MyContactActivity activity;

  private MyContactDataListener(MyContactActivity activity) {
    this.activity = activity;
  }

  public static rx.c.c of(MyContactActivity activity) {
    return new MyContactDataListener(activity);
  }

  private static rx.c.c create(MyContactActivity activity) {
    return new MyContactDataListener(activity);
  }

  @Override
  @LambdaForm$Hidden
  public void call(Object list) {
    // The cast confirms only a List; its elements are not type-checked at this point.
    activity.onContactsFetched((List) list);
  }
}
