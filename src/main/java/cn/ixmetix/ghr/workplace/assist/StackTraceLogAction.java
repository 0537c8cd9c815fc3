/*
 * Stateless RxJava Action1 that prints the stack trace of each Throwable it receives. One shared
 * instance serves every caller.
 */
package cn.ixmetix.ghr.workplace.assist;

import rx.functions.Action1;

final class StackTraceLogAction implements Action1 {
    private static final StackTraceLogAction INSTANCE = new StackTraceLogAction();

    private StackTraceLogAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    /**
     * An item that is not a Throwable throws ClassCastException here.
     */
    @Override
    public void call(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
