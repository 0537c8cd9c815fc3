/*
 * Shared Rx error callback that prints the stack trace of each Throwable it receives; any other
 * value fails the cast.
 */
package cn.ixmetix.ghr;

import rx.functions.Action1;

final class StackTracePrinter implements Action1 {
    private static final StackTracePrinter INSTANCE = new StackTracePrinter();

    private StackTracePrinter() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(final Object e) {
        ((Throwable) e).printStackTrace();
    }
}
