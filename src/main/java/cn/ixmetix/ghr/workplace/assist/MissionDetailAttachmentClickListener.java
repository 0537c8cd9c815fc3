/*
 * Click listener for an attachment in the mission progress list. It holds the progress adapter, a
 * URL string and one AttachmentsBean, and on each click passes all three plus the clicked view to
 * MissionDetailProgressAdapter.openAttachment.
 */
package cn.ixmetix.ghr.workplace.assist;

import android.view.View;

import cn.ixmetix.ghr.bean.Bean_MissionDetail;

final class MissionDetailAttachmentClickListener implements View.OnClickListener {
    private final MissionDetailActivity.MissionDetailProgressAdapter adapter;
    /**
     * ehrUrl is captured as a string when the listener is created, so reassigning the caller's
     * variable later does not change what this listener passes on.
     */
    private final String ehrUrl;
    private final Bean_MissionDetail.ProcessesBean.AttachmentsBean attachment;

    private MissionDetailAttachmentClickListener(MissionDetailActivity.MissionDetailProgressAdapter missionDetailProgressAdapter, String ehrUrl, Bean_MissionDetail.ProcessesBean.AttachmentsBean attachmentsBean) {
        this.adapter = missionDetailProgressAdapter;
        this.ehrUrl = ehrUrl;
        this.attachment = attachmentsBean;
    }

    public static View.OnClickListener create(MissionDetailActivity.MissionDetailProgressAdapter missionDetailProgressAdapter, String ehrUrl, Bean_MissionDetail.ProcessesBean.AttachmentsBean attachmentsBean) {
        return new MissionDetailAttachmentClickListener(missionDetailProgressAdapter, ehrUrl, attachmentsBean);
    }

    @Override
    public void onClick(View view) {
        this.adapter.openAttachment(this.ehrUrl, this.attachment, view);
    }
}
