/*
 * Wraps a WorkplaceFragment in a Runnable whose run calls its scrollToNext, so that step can be
 * posted or scheduled as a task.
 */
package cn.ixmetix.ghr.homepage;

final class WorkplaceRunnable implements Runnable{
    private final WorkplaceFragment fragment;
    private WorkplaceRunnable(WorkplaceFragment fragment){
        this.fragment = fragment;
    }
    public static Runnable create(WorkplaceFragment fragment){return new WorkplaceRunnable(fragment);}

    @Override
    public void run() {
        fragment.scrollToNext();
    }
}
