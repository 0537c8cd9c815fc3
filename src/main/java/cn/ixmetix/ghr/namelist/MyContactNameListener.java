package cn.ixmetix.ghr.namelist;

import java.lang.invoke.LambdaForm$Hidden;

final class MyContactNameListener implements rx.c.c {
  private final MyContactActivity activity;

  private MyContactNameListener(MyContactActivity activity) {
    this.activity = activity;
  }

  public static rx.c.c of(MyContactActivity activity) {
    return new MyContactNameListener(activity);
  }

  private static rx.c.c create(MyContactActivity activity) {
    return new MyContactNameListener(activity);
  }

  @Override
  @LambdaForm$Hidden
  public void call(Object json) {
    // Expects a String; it is passed unparsed, so malformed content fails inside the activity.
    activity.parseContactDetails((String) json);
  }
}
