/*
 * Wires MainActivity's three annotated views to its fields and routes their clicks to its onClick,
 * then removes that wiring on request. bind only creates an unbinder, whose constructor does every
 * lookup, cast and listener setup. The unbinder keeps its own references to the views, so unbind
 * can detach their listeners after the activity fields have been nulled. Each bind allows exactly
 * one unbind.
 */
package cn.ixmetix.ghr;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new MainActivityUnbinder<>(target, finder, source);
  }

  protected static class MainActivityUnbinder<T extends MainActivity>
      implements Unbinder {
    protected T activity;

    private View bigIconView;

    private View appNameView;

    private View appSubtitleView;

    /**
     * Each view is required: findRequiredView throws with the given description if the id is
     * absent from source, so a layout lacking any of the three ids stops binding.
     */
    protected MainActivityUnbinder(T activity, Finder finder, Object source) {
      this.activity = activity;

      View bigIconView = finder.findRequiredView(source, R.id.bigIcon, "field 'bigIcon' and method 'onClick'");
      activity.bigIcon = (ImageView) finder.castView(bigIconView, R.id.bigIcon, "field 'bigIcon'");
      this.bigIconView = bigIconView;
      // DebouncingOnClickListener collapses rapid repeat taps, so a burst of clicks reaches
      // onClick once.
      bigIconView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          activity.onClick(view);
        }
      });
      View appNameView = finder.findRequiredView(source, R.id.app_name, "field 'appName' and method 'onClick'");
      activity.appName = (TextView) finder.castView(appNameView, R.id.app_name, "field 'appName'");
      this.appNameView = appNameView;
      appNameView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          activity.onClick(view);
        }
      });
      View appSubtitleView = finder.findRequiredView(source, R.id.app_subtitle, "field 'appSubtitle' and method 'onClick'");
      activity.appSubtitle = (TextView) finder.castView(appSubtitleView, R.id.app_subtitle, "field 'appSubtitle'");
      this.appSubtitleView = appSubtitleView;
      appSubtitleView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          activity.onClick(view);
        }
      });
    }

    @Override
    public void unbind() {
      T activity = this.activity;
      // A null activity marks an unbinder that has already been cleared, so a second unbind throws
      // instead of touching views that are now null.
      if (activity == null) throw new IllegalStateException("Bindings already cleared.");

      activity.bigIcon = null;
      activity.appName = null;
      activity.appSubtitle = null;

      // Listeners are removed through the kept view references because the activity fields were
      // just nulled; this also drops the listeners' captured reference to the activity.
      bigIconView.setOnClickListener(null);
      bigIconView = null;
      appNameView.setOnClickListener(null);
      appNameView = null;
      appSubtitleView.setOnClickListener(null);
      appSubtitleView = null;

      this.activity = null;
    }
  }
}
