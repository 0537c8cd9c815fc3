package cn.ixmetix.ghr.workplace.integrated;

import cn.ixmetix.ghr.bean.Bean_MyPayDetail;

import rx.functions.Action1;

/**
 * Callback for a successful pay-detail load. Unlike the list and attendance callbacks it carries
 * no dialog, so only the bean reaches handleDetail.
 */
final class MyPayDetailLoadSuccessAction implements Action1 {
    private final MyPayDetailActivity activity;

    private MyPayDetailLoadSuccessAction(MyPayDetailActivity myPayDetailActivity) {
        this.activity = myPayDetailActivity;
    }

    public static Action1 create(MyPayDetailActivity activity) {
        return new MyPayDetailLoadSuccessAction(activity);
    }

    @Override
    public void call(Object obj) {
        this.activity.handleDetail((Bean_MyPayDetail) obj);
    }
}
