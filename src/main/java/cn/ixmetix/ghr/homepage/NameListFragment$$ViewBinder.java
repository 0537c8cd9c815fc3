/*
 * Binds NameListFragment's views from a layout source and clears them again. bind hands off to
 * InnerUnbinder, whose constructor looks up seven required views by id, stores each in the
 * fragment's matching field, and attaches a click listener to five of them that forwards the
 * clicked view to the fragment's onClick. Those five clickable views are also kept here, so unbind
 * can detach their listeners after it has nulled the fragment's fields. unbind is meant to follow
 * bind, and a second call throws.
 */
package cn.ixmetix.ghr.homepage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;

public class NameListFragment$$ViewBinder<T extends NameListFragment> implements ViewBinder<T> {
  /**
   * bind does no work itself; the returned Unbinder holds everything needed to undo these
   * bindings, so the caller must keep it to release the views later.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new NameListFragment$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends NameListFragment> implements Unbinder {
    protected T target;

    /**
     * These references are the only way unbind can reach the clickable views again, because it
     * nulls the fragment's fields before it removes the listeners.
     */
    private View viewAdd;

    private View viewSearch;

    private View viewMyGroup;

    private View viewCompanyContact;

    private View viewEHRContact;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails if the id is absent from the source, and the description string,
      // naming the field and the click method, is used in that failure's message.
      view = finder.findRequiredView(source, R.id.imageView_nameList_add, "field 'imageViewNameListAdd' and method 'onClick'");
      // castView converts the found view to the field's declared type, ImageView here, and reports
      // the same field name if the cast fails.
      target.imageViewNameListAdd = finder.castView(view, R.id.imageView_nameList_add, "field 'imageViewNameListAdd'");
      viewAdd = view;
      // The debouncing listener drops a repeat click that arrives before the previous one has been
      // handled, so a quick double tap reaches onClick once; each listener passes the clicked view
      // so onClick can switch on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.linearLayout_nameList_search, "field 'linearLayoutNameListSearch' and method 'onClick'");
      target.linearLayoutNameListSearch = finder.castView(view, R.id.linearLayout_nameList_search, "field 'linearLayoutNameListSearch'");
      viewSearch = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
      // The query field, like the list at the end, gets no listener, so one call both finds and
      // casts it and no reference is kept for unbind.
      target.editTextNameListQuery = finder.findRequiredViewAsType(source, R.id.editText_nameList_query, "field 'editTextNameListQuery'", EditText.class);
      view = finder.findRequiredView(source, R.id.textView_nameList_companyContact, "field 'textViewNameListCompanyContact' and method 'onClick'");
      target.textViewNameListCompanyContact = finder.castView(view, R.id.textView_nameList_companyContact, "field 'textViewNameListCompanyContact'");
      viewCompanyContact = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.textView_nameList_EHRContact, "field 'textViewNameListEHRContact' and method 'onClick'");
      target.textViewNameListEHRContact = finder.castView(view, R.id.textView_nameList_EHRContact, "field 'textViewNameListEHRContact'");
      viewEHRContact = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.textView_nameList_myGroup, "field 'textViewNameListMyGroup' and method 'onClick'");
      target.textViewNameListMyGroup = finder.castView(view, R.id.textView_nameList_myGroup, "field 'textViewNameListMyGroup'");
      viewMyGroup = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
      target.recyclerViewNameListContent = finder.findRequiredViewAsType(source, R.id.recyclerView_nameList_content, "field 'recyclerViewNameListContent'", RecyclerView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws here rather than touching views that
      // were released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imageViewNameListAdd = null;
      target.linearLayoutNameListSearch = null;
      target.editTextNameListQuery = null;
      target.textViewNameListCompanyContact = null;
      target.textViewNameListEHRContact = null;
      target.textViewNameListMyGroup = null;
      target.recyclerViewNameListContent = null;

      // Removing each listener drops the anonymous class's hold on the fragment, which every
      // listener captured as target.
      viewAdd.setOnClickListener(null);
      viewAdd = null;
      viewSearch.setOnClickListener(null);
      viewSearch = null;
      viewCompanyContact.setOnClickListener(null);
      viewCompanyContact = null;
      viewEHRContact.setOnClickListener(null);
      viewEHRContact = null;
      viewMyGroup.setOnClickListener(null);
      viewMyGroup = null;

      // Clearing target last is what makes a later unbind fail the null check above.
      this.target = null;
    }
  }
}
