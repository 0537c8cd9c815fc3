package cn.ixmetix.ghr.namelist;

import java.lang.invoke.LambdaForm$Hidden;

final class MyContact2NameListener implements rx.c.c {
  private final MyContact2Activity activity;

  private MyContact2NameListener(MyContact2Activity activity) {
    this.activity = activity;
  }

  public static rx.c.c of(MyContact2Activity activity) {
    return new MyContact2NameListener(activity);
  }

  private static rx.c.c create(MyContact2Activity activity) {
    return new MyContact2NameListener(activity);
  }

  @Override
  @LambdaForm$Hidden
  public void call(Object json) {
    // The value must be a String; it is handed over unparsed, so any parse failure arises in the
    // activity.
    activity.parseContactDetails((String) json);
  }
}
