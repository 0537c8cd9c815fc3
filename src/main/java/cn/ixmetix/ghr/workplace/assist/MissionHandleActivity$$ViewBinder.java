/*
 * Binds the views of a MissionHandleActivity layout to its fields, attaches the back-button and
 * more-checkbox listeners, and undoes all of it on unbind. bind builds a HandleActivityUnbinder,
 * whose constructor does every lookup through the Finder against the given source. That unbinder
 * keeps the two views that got listeners so it can detach them later. unbind nulls each bound
 * field, removes both listeners and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package cn.ixmetix.ghr.workplace.assist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;

public class MissionHandleActivity$$ViewBinder<T extends MissionHandleActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new HandleActivityUnbinder<>(target, finder, source);
  }

  protected static class HandleActivityUnbinder<T extends MissionHandleActivity> implements Unbinder {
    protected T target;

    private View backView;

    private View checkboxView;

    protected HandleActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // When the id is absent from source, findRequiredView fails, and this description string
      // names the field and handler in the error.
      view = finder.findRequiredView(source, R.id.textView_missionHandle_back, "field 'textViewMissionHandleBack' and method 'onClick'");
      target.textViewMissionHandleBack = finder.castView(view, R.id.textView_missionHandle_back, "field 'textViewMissionHandleBack'");
      // Kept so unbind can remove the click listener from this same view.
      backView = view;
      // The debouncing wrapper ignores a click that arrives before the previous one has finished
      // posting, so a fast double tap on back reaches target.onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      // findRequiredViewAsType finds and casts in one step, so a view of the wrong type fails here
      // at bind time and not on first use.
      target.textViewMissionHandleTitle = finder.findRequiredViewAsType(source, R.id.textView_missionHandle_title, "field 'textViewMissionHandleTitle'", TextView.class);
      target.radioButtonHandleMissionInRough = finder.findRequiredViewAsType(source, R.id.radioButton_handleMission_inRough, "field 'radioButtonHandleMissionInRough'", RadioButton.class);
      target.radioButtonFinish = finder.findRequiredViewAsType(source, R.id.radioButton_finish, "field 'radioButtonFinish'", RadioButton.class);
      target.radioGroupHandleMission = finder.findRequiredViewAsType(source, R.id.radioGroup_handleMission, "field 'radioGroupHandleMission'", RadioGroup.class);
      target.frameLayoutRadioGroupWrap = finder.findRequiredViewAsType(source, R.id.frameLayout_radioGroupWrap, "field 'frameLayoutRadioGroupWrap'", FrameLayout.class);
      target.recyclerViewMissionHandleContent = finder.findRequiredViewAsType(source, R.id.recyclerView_missionHandle_content, "field 'recyclerViewMissionHandleContent'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.checkbox_handleMission_more, "field 'checkboxHandleMissionMore' and method 'onCheckedChanged'");
      target.checkboxHandleMissionMore = finder.castView(view, R.id.checkbox_handleMission_more, "field 'checkboxHandleMissionMore'");
      // Kept for unbind; the listener forwards every check change, including changes made in code,
      // to target.onCheckedChanged.
      checkboxView = view;
      ((CompoundButton) view).setOnCheckedChangeListener(
          new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
              target.onCheckedChanged(button, isChecked);
            }
          });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, and a repeated call fails here instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.textViewMissionHandleBack = null;
      target.textViewMissionHandleTitle = null;
      target.radioButtonHandleMissionInRough = null;
      target.radioButtonFinish = null;
      target.radioGroupHandleMission = null;
      target.frameLayoutRadioGroupWrap = null;
      target.recyclerViewMissionHandleContent = null;
      target.checkboxHandleMissionMore = null;

      // Removing the listeners means the views no longer hold the anonymous classes, each of which
      // references target.
      backView.setOnClickListener(null);
      backView = null;

      ((CompoundButton) checkboxView).setOnCheckedChangeListener(null);
      checkboxView = null;

      // Clearing target last arms the guard above for any later call.
      this.target = null;
    }
  }
}
