package cn.ixmetix.ghr.namelist;

import java.lang.invoke.LambdaForm$Hidden;
import java.util.List;

final class MyContact2DataListener implements rx.c.c {
  private final MyContact2Activity activity;

  private MyContact2DataListener(MyContact2Activity activity) {
    this.activity = activity;
  }

  public static rx.c.c of(MyContact2Activity activity) {
    return new MyContact2DataListener(activity);
  }

  private static rx.c.c create(MyContact2Activity activity) {
    return new MyContact2DataListener(activity);
  }

  @Override
  @LambdaForm$Hidden
  public void call(Object list) {
    // Only the List type is checked by this cast; the element types are not verified here.
    activity.onContactsFetched((List) list);
  }
}
