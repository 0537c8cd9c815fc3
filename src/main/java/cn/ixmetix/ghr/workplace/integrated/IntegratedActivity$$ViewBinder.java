/*
 * Binds the workplace menu screen's views for ButterKnife. The unbinder's constructor looks up the
 * back image and five entry layouts by id, stores each in the activity's matching field, and gives
 * each a debouncing listener that calls the activity's single onClick. It also keeps its own
 * reference to each of the six views, so unbind can null the activity's fields first and still
 * reach the views to remove their listeners before clearing the target. Unbinding is allowed once;
 * a second call fails on the null target.
 */
package cn.ixmetix.ghr.workplace.integrated;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;

public class IntegratedActivity$$ViewBinder<T extends IntegratedActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new IntegratedUnbinder<>(target, finder, source);
  }

  protected static class IntegratedUnbinder<T extends IntegratedActivity> implements Unbinder {
    protected T target;

    /**
     * These six view fields exist so unbind can detach listeners, and they mirror the activity
     * fields that unbind nulls first.
     */
    private View viewBack;

    private View viewMyAttendance;

    private View viewSignHistory;

    private View viewMyVacation;

    private View viewMyPay;

    private View viewMyScheduling;

    protected IntegratedUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each lookup fails with its quoted description if the layout lacks the id, so all six views
      // must be present for binding to succeed.
      view = finder.findRequiredView(source, R.id.imageView_integrated_back, "field 'imageViewIntegratedBack' and method 'onClick'");
      target.imageViewIntegratedBack = finder.castView(view, R.id.imageView_integrated_back, "field 'imageViewIntegratedBack'");
      viewBack = view;
      // All six listeners forward to the same onClick, which branches on the view id, and
      // debouncing drops rapid repeat taps before they reach it.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The local view variable is reused, which is why each view is copied to its own field
      // before the next lookup overwrites it.
      view = finder.findRequiredView(source, R.id.linearLayout_integrated_myAttendance, "field 'linearLayoutIntegratedMyAttendance' and method 'onClick'");
      target.linearLayoutIntegratedMyAttendance = finder.castView(view, R.id.linearLayout_integrated_myAttendance, "field 'linearLayoutIntegratedMyAttendance'");
      viewMyAttendance = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.linearLayout_integrated_signHistory, "field 'linearLayoutIntegratedSignHistory' and method 'onClick'");
      target.linearLayoutIntegratedSignHistory = finder.castView(view, R.id.linearLayout_integrated_signHistory, "field 'linearLayoutIntegratedSignHistory'");
      viewSignHistory = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.linearLayout_integrated_myVacation, "field 'linearLayoutIntegratedMyVacation' and method 'onClick'");
      target.linearLayoutIntegratedMyVacation = finder.castView(view, R.id.linearLayout_integrated_myVacation, "field 'linearLayoutIntegratedMyVacation'");
      viewMyVacation = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.linearLayout_integrated_myPay, "field 'linearLayoutIntegratedMyPay' and method 'onClick'");
      target.linearLayoutIntegratedMyPay = finder.castView(view, R.id.linearLayout_integrated_myPay, "field 'linearLayoutIntegratedMyPay'");
      viewMyPay = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.linearLayout_integrated_myScheduling, "field 'linearLayoutIntegratedMyScheduling' and method 'onClick'");
      target.linearLayoutIntegratedMyScheduling = finder.castView(view, R.id.linearLayout_integrated_myScheduling, "field 'linearLayoutIntegratedMyScheduling'");
      viewMyScheduling = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imageViewIntegratedBack = null;
      target.linearLayoutIntegratedMyAttendance = null;
      target.linearLayoutIntegratedSignHistory = null;
      target.linearLayoutIntegratedMyVacation = null;
      target.linearLayoutIntegratedMyPay = null;
      target.linearLayoutIntegratedMyScheduling = null;

      // Listeners are removed through the unbinder's own references because the activity's fields
      // were already set to null above.
      viewBack.setOnClickListener(null);
      viewBack = null;
      viewMyAttendance.setOnClickListener(null);
      viewMyAttendance = null;
      viewSignHistory.setOnClickListener(null);
      viewSignHistory = null;
      viewMyVacation.setOnClickListener(null);
      viewMyVacation = null;
      viewMyPay.setOnClickListener(null);
      viewMyPay = null;
      viewMyScheduling.setOnClickListener(null);
      viewMyScheduling = null;

      // Clearing the target last marks the unbinder as used, which the check at the top of unbind
      // relies on.
      this.target = null;
    }
  }
}
