package cn.ixmetix.ghr.workplace.assist;

import rx.functions.Action1;

/**
 * Stateless, so one shared instance serves every subscriber. The argument must be a Throwable, or
 * the cast throws ClassCastException.
 */
final class StackTracePrintAction implements Action1 {
    private static final StackTracePrintAction INSTANCE = new StackTracePrintAction();

    private StackTracePrintAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
