/*
 * Connects AssistActivity's layout to its fields and its click handler through ButterKnife. bind
 * only creates an unbinder, and that unbinder's constructor does all the work. For each of five
 * views it looks the view up by id, casts it into the activity field, keeps its own reference to
 * it and attaches a debouncing listener that forwards the click to AssistActivity.onClick. The
 * recycler view is only looked up. unbind undoes this in reverse and can run once; a second call
 * throws.
 */
package cn.ixmetix.ghr.workplace;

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

public class AssistActivity$$ViewBinder<T extends cn.ixmetix.ghr.workplace.AssistActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned unbinder is the only handle that can later clear the fields and listeners set
    // up in its constructor.
    return new AssistActivityUnbinder<>(target, finder, source);
  }

  /**
   * Besides the target, this keeps one view reference per clickable view, so unbind can detach
   * exactly the listeners it attached.
   */
  protected static class AssistActivityUnbinder<T extends AssistActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove this view's listener after the matching target field has been
     * nulled.
     */
    private View viewAssistBack;

    private View viewAssistBeHandle;

    /**
     * The text view for "my mission"; it is separate from the layout with the same meaning, and
     * each gets its own listener.
     */
    private View viewAssistMyMissionText;

    private View viewAssistMyMission;

    private View viewAssistMyObservation;

    protected AssistActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when the id is absent from source, and the description string names
      // the field and method so the failure points at the broken binding.
      view = finder.findRequiredView(source, R.id.imageView_assist_back, "field 'imageViewAssistBack' and method 'onClick'");
      target.imageViewAssistBack = finder.castView(view, R.id.imageView_assist_back, "field 'imageViewAssistBack'");
      viewAssistBack = view;
      // The debouncing listener drops rapid repeat clicks, then passes the view to onClick, which
      // switches on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.linearLayout_assist_beHandle, "field 'linearLayoutAssistBeHandle' and method 'onClick'");
      target.linearLayoutAssistBeHandle = finder.castView(view, R.id.linearLayout_assist_beHandle, "field 'linearLayoutAssistBeHandle'");
      viewAssistBeHandle = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.textView_assist_myMission, "field 'textViewAssistMyMission' and method 'onClick'");
      target.textViewAssistMyMission = finder.castView(view, R.id.textView_assist_myMission, "field 'textViewAssistMyMission'");
      viewAssistMyMissionText = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.linearLayout_assist_myMission, "field 'linearLayoutAssistMyMission' and method 'onClick'");
      target.linearLayoutAssistMyMission = finder.castView(view, R.id.linearLayout_assist_myMission, "field 'linearLayoutAssistMyMission'");
      viewAssistMyMission = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.linearLayout_assist_myObservation, "field 'linearLayoutAssistMyObservation' and method 'onClick'");
      target.linearLayoutAssistMyObservation = finder.castView(view, R.id.linearLayout_assist_myObservation, "field 'linearLayoutAssistMyObservation'");
      viewAssistMyObservation = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // The recycler view is a plain field with no listener, so the unbinder keeps no view
      // reference for it.
      target.recyclerViewAssist = finder.findRequiredViewAsType(source, R.id.recyclerView_assist, "field 'recyclerViewAssist'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is set to null at the end of unbind, so a second call fails here instead of
      // touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imageViewAssistBack = null;
      target.linearLayoutAssistBeHandle = null;
      target.textViewAssistMyMission = null;
      target.linearLayoutAssistMyMission = null;
      target.linearLayoutAssistMyObservation = null;
      target.recyclerViewAssist = null;

      // Listeners are removed through the unbinder's own references, because the target fields
      // that held the same views were nulled just above.
      viewAssistBack.setOnClickListener(null);
      viewAssistBack = null;
      viewAssistBeHandle.setOnClickListener(null);
      viewAssistBeHandle = null;
      viewAssistMyMissionText.setOnClickListener(null);
      viewAssistMyMissionText = null;
      viewAssistMyMission.setOnClickListener(null);
      viewAssistMyMission = null;
      viewAssistMyObservation.setOnClickListener(null);
      viewAssistMyObservation = null;
      this.target = null;
    }
  }
}
