/*
 * Connects a SearchUserFragment to its inflated layout: bind builds an unbinder that finds four
 * views by id, stores them in the fragment's fields and routes taps on three of them to the
 * fragment's onClick. The unbinder keeps those three clickable views so unbind can later null the
 * fragment's fields and detach their listeners. The editable account field gets no listener, so
 * for it only the fragment field is cleared.
 */
package cn.ixmetix.ghr.homepage.conversation;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;

public class SearchUserFragment$$ViewBinder<T extends SearchUserFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new SearchUserViewUnbinder<>(target, finder, source);
  }

  protected static class SearchUserViewUnbinder<T extends SearchUserFragment> implements Unbinder {
    /**
     * Set to null by unbind; a null here marks the bindings as already cleared.
     */
    protected T target;

    /**
     * Kept only so unbind can remove this view's click listener; searchView and clearView are held
     * for the same reason.
     */
    private View backView;

    private View searchView;

    private View clearView;

    protected SearchUserViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string names the field and method and is used in the error reported when
      // the id cannot be found in the layout.
      view = finder.findRequiredView(source, R.id.imageView_searchUser_back, "field 'imageViewSearchUserBack' and method 'onClick'");
      target.imageViewSearchUserBack = finder.castView(view, R.id.imageView_searchUser_back, "field 'imageViewSearchUserBack'");
      backView = view;
      // The debouncing listener drops further taps until the current one has been handled, so a
      // quick double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.textView_searchUser_search, "field 'textViewSearchUserSearch' and method 'onClick'");
      target.textViewSearchUserSearch = finder.castView(view, R.id.textView_searchUser_search, "field 'textViewSearchUserSearch'");
      searchView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
      target.editTextSearchUserAccount = finder.findRequiredViewAsType(source, R.id.editText_searchUser_account, "field 'editTextSearchUserAccount'", EditText.class);
      view = finder.findRequiredView(source, R.id.imageView_searchUser_clear, "field 'imageViewSearchUserClear' and method 'onClick'");
      target.imageViewSearchUserClear = finder.castView(view, R.id.imageView_searchUser_clear, "field 'imageViewSearchUserClear'");
      clearView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind fails here instead of dereferencing views that were already set to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imageViewSearchUserBack = null;
      target.textViewSearchUserSearch = null;
      target.editTextSearchUserAccount = null;
      target.imageViewSearchUserClear = null;

      backView.setOnClickListener(null);
      backView = null;
      searchView.setOnClickListener(null);
      searchView = null;
      clearView.setOnClickListener(null);
      clearView = null;

      this.target = null;
    }
  }
}
