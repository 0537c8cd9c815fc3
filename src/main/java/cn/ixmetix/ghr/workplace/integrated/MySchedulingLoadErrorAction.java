package cn.ixmetix.ghr.workplace.integrated;

import rx.functions.Action1;

final /* synthetic */ class MySchedulingLoadErrorAction implements Action1 {
    /**
     * This class holds no state and calls a static method, so one shared instance serves every
     * subscriber.
     */
    private static final MySchedulingLoadErrorAction INSTANCE = new MySchedulingLoadErrorAction();

    private MySchedulingLoadErrorAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object obj) {
        MySchedulingActivity.printError((Throwable) obj);
    }
}
