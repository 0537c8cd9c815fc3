package cn.ixmetix.ghr.workplace;

/**
 * The message is fixed at creation, so updateTime receives that text even if the task runs much
 * later.
 */
final class MobileSignMessageTask implements Runnable{
    private final MobileSignActivity activity;
    private final String message;

    private MobileSignMessageTask(MobileSignActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public static Runnable create(MobileSignActivity activity, String message) {
        return new MobileSignMessageTask(activity, message);
    }

    private static Runnable createInstance(MobileSignActivity activity, String message) {
        return new MobileSignMessageTask(activity, message);
    }

    @Override
    public void run() {
        this.activity.updateTime(this.message);
    }
}
