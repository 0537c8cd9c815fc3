package cn.ixmetix.ghr.mine;

import android.net.Uri;

import rx.e_2;

/**
 * Passes the Uri fixed at creation, together with the incoming argument cast to rx.k, to
 * compressToFile.
 */
final class MineInfoUriAction implements e_2.a_2 {
    private final MineInfoActivity activity;
    private final Uri uri;

    private MineInfoUriAction(MineInfoActivity mineInfoActivity, Uri uri) {
        this.activity = mineInfoActivity;
        this.uri = uri;
    }

    public static e_2.a_2 create(MineInfoActivity mineInfoActivity, Uri uri) {
        return new MineInfoUriAction(mineInfoActivity, uri);
    }

    private static e_2.a_2 newInstance(MineInfoActivity mineInfoActivity, Uri uri) {
        return new MineInfoUriAction(mineInfoActivity, uri);
    }

    @Override
    public void call(Object obj) {
        // An argument of another type throws ClassCastException here.
        this.activity.compressToFile(this.uri, (rx.k) obj);
    }
}
