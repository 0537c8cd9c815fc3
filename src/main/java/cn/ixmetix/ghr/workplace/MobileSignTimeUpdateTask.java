/*
 * Runnable that hands a time string, fixed at creation, to MobileSignActivity.updateTime.
 */
package cn.ixmetix.ghr.workplace;

/**
 * The time text is fixed at creation, so updateTime receives it even if the task runs much
 * later.
 */
final class MobileSignTimeUpdateTask implements Runnable{
    private final MobileSignActivity activity;
    private final String time;

    private MobileSignTimeUpdateTask(MobileSignActivity activity, String time) {
        this.activity = activity;
        this.time = time;
    }

    /**
     * The text cannot be changed later, so each time value needs a new task.
     */
    public static Runnable create(MobileSignActivity activity, String time) {
        return new MobileSignTimeUpdateTask(activity, time);
    }

    @Override
    public void run() {
        this.activity.updateTime(this.time);
    }
}
