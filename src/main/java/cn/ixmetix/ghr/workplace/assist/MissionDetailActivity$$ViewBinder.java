/*
 * Connects MissionDetailActivity's view fields and its onClick handler to the inflated layout
 * through ButterKnife's Finder. bind returns an ActivityBinding whose constructor looks up each
 * required id and stores the view in the matching activity field. It also wires the seven
 * clickable views, the back arrow and six action buttons, to debounced listeners that all forward
 * to target.onClick. The binding keeps its own references to those seven views so that unbind can
 * detach their listeners. unbind then nulls every field it set, and a second call throws.
 */
package cn.ixmetix.ghr.workplace.assist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;

/**
 * Each call to bind builds a fresh ActivityBinding, so the Unbinder it returns belongs to that one
 * bind only.
 */
public class MissionDetailActivity$$ViewBinder<T extends MissionDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new ActivityBinding<>(target, finder, source);
  }

  protected static class ActivityBinding<T extends MissionDetailActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled at the end of unbind; a null here is how unbind knows it
     * has already run.
     */
    protected T target;

    /**
     * This field and the six below exist only so unbind can remove the click listeners; the
     * activity gets the same view instances through its own typed fields.
     */
    private View backView;

    private View dealView;

    private View rejectView;

    private View forwardView;

    private View commentView;

    private View urgeView;

    private View cancelView;

    /**
     * findRequiredView and findRequiredViewAsType throw with the given description when an id is
     * absent, so a layout lacking any of these ids fails the whole bind instead of leaving a null
     * field.
     */
    protected ActivityBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Clickable views are fetched untyped first so one View instance can be cast into the field,
      // kept for unbind and given a listener.
      view = finder.findRequiredView(source, R.id.imageView_missionDetail_back, "field 'imageViewMissionDetailBack' and method 'onClick'");
      target.imageViewMissionDetailBack = finder.castView(view, R.id.imageView_missionDetail_back, "field 'imageViewMissionDetailBack'");
      backView = view;
      // ButterKnife's debouncing listener ignores a repeat click that comes before it re-enables,
      // then calls doClick, which hands the view to onClick so the activity can switch on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // Display-only views are found and cast in one call and are not kept here, because unbind
      // has no listener to remove from them.
      target.textViewMissionDetailTitle = finder.findRequiredViewAsType(source, R.id.textView_missionDetail_title, "field 'textViewMissionDetailTitle'", TextView.class);
      target.textViewMissionDetailLastProgressText = finder.findRequiredViewAsType(source, R.id.textView_missionDetail_lastProgressText, "field 'textViewMissionDetailLastProgressText'", TextView.class);
      target.textViewMissionDetailLastProgressName = finder.findRequiredViewAsType(source, R.id.textView_missionDetail_lastProgressName, "field 'textViewMissionDetailLastProgressName'", TextView.class);
      target.textViewMissionDetailLastProgressState = finder.findRequiredViewAsType(source, R.id.textView_missionDetail_lastProgressState, "field 'textViewMissionDetailLastProgressState'", TextView.class);
      target.textViewMissionDetailDepartment = finder.findRequiredViewAsType(source, R.id.textView_missionDetail_department, "field 'textViewMissionDetailDepartment'", TextView.class);
      target.linearLayoutMissionDetailContent = finder.findRequiredViewAsType(source, R.id.linearLayout_missionDetail_content, "field 'linearLayoutMissionDetailContent'", LinearLayout.class);
      target.recyclerViewNameListContent = finder.findRequiredViewAsType(source, R.id.recyclerView_nameList_content, "field 'recyclerViewNameListContent'", RecyclerView.class);
      // Same pattern as the back arrow; all six action views share the target's one onClick, which
      // tells them apart by view id.
      view = finder.findRequiredView(source, R.id.textView_missionDetail_deal, "field 'textViewMissionDetailDeal' and method 'onClick'");
      target.textViewMissionDetailDeal = finder.castView(view, R.id.textView_missionDetail_deal, "field 'textViewMissionDetailDeal'");
      dealView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.textView_missionDetail_reject, "field 'textViewMissionDetailReject' and method 'onClick'");
      target.textViewMissionDetailReject = finder.castView(view, R.id.textView_missionDetail_reject, "field 'textViewMissionDetailReject'");
      rejectView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.textView_missionDetail_forward, "field 'textViewMissionDetailForward' and method 'onClick'");
      target.textViewMissionDetailForward = finder.castView(view, R.id.textView_missionDetail_forward, "field 'textViewMissionDetailForward'");
      forwardView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.textView_missionDetail_comment, "field 'textViewMissionDetailComment' and method 'onClick'");
      target.textViewMissionDetailComment = finder.castView(view, R.id.textView_missionDetail_comment, "field 'textViewMissionDetailComment'");
      commentView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.textView_missionDetail_urg, "field 'textViewMissionDetailUrg' and method 'onClick'");
      target.textViewMissionDetailUrg = finder.castView(view, R.id.textView_missionDetail_urg, "field 'textViewMissionDetailUrg'");
      urgeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.textView_missionDetail_cancel, "field 'textViewMissionDetailCancel' and method 'onClick'");
      target.textViewMissionDetailCancel = finder.castView(view, R.id.textView_missionDetail_cancel, "field 'textViewMissionDetailCancel'");
      cancelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.linearLayoutMissionDetailBottom = finder.findRequiredViewAsType(source, R.id.linearLayout_missionDetail_bottom, "field 'linearLayoutMissionDetailBottom'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      // A second unbind throws IllegalStateException instead of passing silently.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imageViewMissionDetailBack = null;
      target.textViewMissionDetailTitle = null;
      target.textViewMissionDetailLastProgressText = null;
      target.textViewMissionDetailLastProgressName = null;
      target.textViewMissionDetailLastProgressState = null;
      target.textViewMissionDetailDepartment = null;
      target.linearLayoutMissionDetailContent = null;
      target.recyclerViewNameListContent = null;
      target.textViewMissionDetailDeal = null;
      target.textViewMissionDetailReject = null;
      target.textViewMissionDetailForward = null;
      target.textViewMissionDetailComment = null;
      target.textViewMissionDetailUrg = null;
      target.textViewMissionDetailCancel = null;
      target.linearLayoutMissionDetailBottom = null;

      // Each anonymous listener captures target, so removing it keeps the views from holding the
      // activity after unbind.
      backView.setOnClickListener(null);
      backView = null;
      dealView.setOnClickListener(null);
      dealView = null;
      rejectView.setOnClickListener(null);
      rejectView = null;
      forwardView.setOnClickListener(null);
      forwardView = null;
      commentView.setOnClickListener(null);
      commentView = null;
      urgeView.setOnClickListener(null);
      urgeView = null;
      cancelView.setOnClickListener(null);
      cancelView = null;

      // Cleared last so the guard above rejects any later call.
      this.target = null;
    }
  }
}
