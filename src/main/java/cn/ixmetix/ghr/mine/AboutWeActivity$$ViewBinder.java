/*
 * Binds the views of the about screen into an AboutWeActivity and routes taps on five of them to
 * its onClick(View), then undoes both in unbind. bind hands all the work to the unbinder's
 * constructor. For each view it looks the view up by id in the source, stores it in the target's
 * field, keeps a private reference to the clickable ones and attaches a debouncing listener.
 * unbind nulls the target fields, detaches the listeners through the kept references and clears
 * target, so it can run only once per bind.
 */
package cn.ixmetix.ghr.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;

public class AboutWeActivity$$ViewBinder<T extends AboutWeActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups and listeners are set up inside the constructor, so the returned Unbinder is the
    // only handle for releasing them.
    return new AboutWeActivityUnbinder<>(target, finder, source);
  }

  protected static class AboutWeActivityUnbinder<T extends AboutWeActivity> implements Unbinder {
    /**
     * Doubles as the already-cleared flag: it is non-null from construction until unbind sets it
     * to null.
     */
    protected T target;

    /**
     * The clickable views are kept here as well as in the target, because unbind nulls the target
     * fields before it removes the listeners.
     */
    private View welcomeView;

    private View functionView;

    private View agreementView;

    private View privacyView;

    private View backView;

    protected AboutWeActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup fails with an error naming this field and method when the id is missing
      // from the source, so the field is never left silently null.
      view = finder.findRequiredView(source, R.id.textView_aboutWe_welcome, "field 'textViewAboutWeWelcome' and method 'onClick'");
      target.textViewAboutWeWelcome = finder.castView(view, R.id.textView_aboutWe_welcome, "field 'textViewAboutWeWelcome'");
      welcomeView = view;
      // The debouncing listener drops a tap that follows another too closely, so a quick double
      // tap does not run onClick twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.textView_aboutWe_function, "field 'textViewAboutWeFunction' and method 'onClick'");
      target.textViewAboutWeFunction = finder.castView(view, R.id.textView_aboutWe_function, "field 'textViewAboutWeFunction'");
      functionView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.textView_aboutWe_agreement, "field 'textViewAboutWeAgreement' and method 'onClick'");
      target.textViewAboutWeAgreement = finder.castView(view, R.id.textView_aboutWe_agreement, "field 'textViewAboutWeAgreement'");
      agreementView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.textView_aboutWe_privacy, "field 'textViewAboutWePrivacy' and method 'onClick'");
      target.textViewAboutWePrivacy = finder.castView(view, R.id.textView_aboutWe_privacy, "field 'textViewAboutWePrivacy'");
      privacyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // The root layout gets no listener, so it has no private reference, and unbind only nulls
      // its field.
      target.activityAboutWe = finder.findRequiredViewAsType(source, R.id.activity_about_we, "field 'activityAboutWe'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.imageView_aboutWe_back, "field 'imageViewAboutWeBack' and method 'onClick'");
      target.imageViewAboutWeBack = finder.castView(view, R.id.imageView_aboutWe_back, "field 'imageViewAboutWeBack'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind, or one after a failed bind, finds target null and throws instead of
      // touching the views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.textViewAboutWeWelcome = null;
      target.textViewAboutWeFunction = null;
      target.textViewAboutWeAgreement = null;
      target.textViewAboutWePrivacy = null;
      target.activityAboutWe = null;
      target.imageViewAboutWeBack = null;

      // Listeners are removed through the kept references because the target's fields were nulled
      // just above.
      welcomeView.setOnClickListener(null);
      welcomeView = null;
      functionView.setOnClickListener(null);
      functionView = null;
      agreementView.setOnClickListener(null);
      agreementView = null;
      privacyView.setOnClickListener(null);
      privacyView = null;
      backView.setOnClickListener(null);
      backView = null;

      // Cleared last, so the guard above rejects any later call.
      this.target = null;
    }
  }
}
