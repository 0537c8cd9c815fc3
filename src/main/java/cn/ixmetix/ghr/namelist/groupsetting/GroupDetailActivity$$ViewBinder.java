/*
 * Wires the views of GroupDetailActivity's layout into the activity's fields and click handling,
 * and later undoes that wiring. bind creates an ActivityUnbinder, whose constructor looks up every
 * view by id in source and connects three clickable views (back button, name row, description row)
 * to the activity's onClick through a debouncing listener. The unbinder keeps those three views so
 * that unbind can detach their listeners after setting each bound field of the activity back to
 * null. unbind works once; a second call throws.
 */
package cn.ixmetix.ghr.namelist.groupsetting;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.ixmetix.ghr.R;

public class GroupDetailActivity$$ViewBinder<T extends cn.ixmetix.ghr.namelist.groupsetting.GroupDetailActivity> implements butterknife.internal.ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder,T target, Object source) {
    // All binding happens in the unbinder's constructor, so the target's fields are already set
    // when this returns.
    return new ActivityUnbinder<>(target, finder, source);
  }

  protected static class ActivityUnbinder<T extends cn.ixmetix.ghr.namelist.groupsetting.GroupDetailActivity> implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    protected T target;

    /**
     * This field and the next two hold the three views that get click listeners, so unbind can
     * remove those listeners again.
     */
    private View view2131624155;

    private View view2131624157;

    private View view2131624658;

    protected ActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each findRequired call looks the view up in source by id; the quoted text names the field,
      // and the handler where one exists, for the finder's message when the view is missing or of
      // the wrong type.
      target.recyclerViewGD = finder.findRequiredViewAsType(source, R.id.recyclerView_GD, "field 'recyclerViewGD'", RecyclerView.class);
      // For clickable views the plain view is found first, so the same reference can be cast into
      // the field, stored for unbind and given a listener.
      view = finder.findRequiredView(source, R.id.textView_toolBar_back, "field 'textViewToolBarBack' and method 'onClick'");
      target.textViewToolBarBack = (ImageView) finder.castView(view, R.id.textView_toolBar_back, "field 'textViewToolBarBack'");
      view2131624658 = view;
      // The debouncing listener drops repeat clicks that arrive in quick succession and forwards
      // the rest to the activity's single onClick, which switches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.textViewToolBarTitle = finder.findRequiredViewAsType(source, R.id.textView_toolBar_title, "field 'textViewToolBarTitle'", TextView.class);
      target.textViewGroupSettingAvatar = finder.findRequiredViewAsType(source, R.id.textView_groupSetting_avatar, "field 'textViewGroupSettingAvatar'", TextView.class);
      target.textViewGroupSettingName = finder.findRequiredViewAsType(source, R.id.textView_groupSetting_name, "field 'textViewGroupSettingName'", TextView.class);
      view = finder.findRequiredView(source, R.id.linearLayout_groupSetting_setName, "field 'linearLayoutGroupSettingSetName' and method 'onClick'");
      target.linearLayoutGroupSettingSetName = (LinearLayout) finder.castView(view, R.id.linearLayout_groupSetting_setName, "field 'linearLayoutGroupSettingSetName'");
      view2131624155 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.switchGroupSettingSilence = finder.findRequiredViewAsType(source, R.id.switch_groupSetting_silence, "field 'switchGroupSettingSilence'", Switch.class);
      target.scrollViewGroupSetting = finder.findRequiredViewAsType(source, R.id.scrollView_groupSetting, "field 'scrollViewGroupSetting'", NestedScrollView.class);
      target.textViewGroupSettingDescription = finder.findRequiredViewAsType(source, R.id.textView_groupSetting_description, "field 'textViewGroupSettingDescription'", TextView.class);
      view = finder.findRequiredView(source, R.id.linearLayout_groupSetting_setDescription, "field 'linearLayoutGroupSettingSetDescription' and method 'onClick'");
      target.linearLayoutGroupSettingSetDescription = (LinearLayout) finder.castView(view, R.id.linearLayout_groupSetting_setDescription, "field 'linearLayoutGroupSettingSetDescription'");
      view2131624157 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.textViewGroupSettingDissolution = finder.findRequiredViewAsType(source, R.id.textView_groupSetting_dissolution, "field 'textViewGroupSettingDissolution'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here instead of writing to fields that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recyclerViewGD = null;
      target.textViewToolBarBack = null;
      target.textViewToolBarTitle = null;
      target.textViewGroupSettingAvatar = null;
      target.textViewGroupSettingName = null;
      target.linearLayoutGroupSettingSetName = null;
      target.switchGroupSettingSilence = null;
      target.scrollViewGroupSetting = null;
      target.textViewGroupSettingDescription = null;
      target.linearLayoutGroupSettingSetDescription = null;
      target.textViewGroupSettingDissolution = null;

      // Each anonymous listener captures target, so leaving it attached would keep the activity
      // reachable from its views after unbind.
      view2131624658.setOnClickListener(null);
      view2131624658 = null;
      view2131624155.setOnClickListener(null);
      view2131624155 = null;
      view2131624157.setOnClickListener(null);
      view2131624157 = null;


      // Clearing target last is what makes the already-cleared check above work on the next call.
      this.target = null;
    }
  }
}
