/*
 * Supplies the work for an Observable built with it. When the Observable is subscribed, Rx calls
 * this hook, and compressToFile gets the subscriber it must emit results and completion to. The
 * Uri is bound once per create call.
 */
package cn.ixmetix.ghr.mine;

import android.net.Uri;

import rx.Observable;

/**
 * Passes the Uri fixed at creation, together with the incoming argument cast to rx.Subscriber, to
 * compressToFile.
 */
final class MineInfoCompressAction implements Observable.OnSubscribe {
    private final MineInfoActivity activity;
    /**
     * Each new subscription compresses this same Uri again; no result is kept between
     * subscriptions.
     */
    private final Uri uri;

    private MineInfoCompressAction(MineInfoActivity mineInfoActivity, Uri uri) {
        this.activity = mineInfoActivity;
        this.uri = uri;
    }

    public static Observable.OnSubscribe create(MineInfoActivity mineInfoActivity, Uri uri) {
        return new MineInfoCompressAction(mineInfoActivity, uri);
    }

    @Override
    public void call(Object obj) {
        // An argument of another type throws ClassCastException here.
        this.activity.compressToFile(this.uri, (rx.Subscriber) obj);
    }
}
