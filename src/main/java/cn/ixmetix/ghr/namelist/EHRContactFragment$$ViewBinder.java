/*
 * Binds the EHR contact fragment's views to its fields and wires up its click handling. bind
 * creates a FragmentBinding. Its constructor looks up each required view by id, casts it into the
 * matching field of the target, and hooks the back, call, send-message and delete views to the
 * target's single onClick, which tells them apart by view id. The binding keeps those four views
 * so that unbind can detach their listeners. unbind then nulls every field and the target, so the
 * binding can be used only once.
 */
package cn.ixmetix.ghr.namelist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.custom.XCRoundRectImageView;

public class EHRContactFragment$$ViewBinder<T extends cn.ixmetix.ghr.namelist.EHRContactFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new FragmentBinding<>(target, finder, source);
  }

  /**
   * Holds the target and the four clickable views from construction until unbind, which clears
   * each of them.
   */
  protected static class FragmentBinding<T extends cn.ixmetix.ghr.namelist.EHRContactFragment> implements Unbinder {
    protected T target;

    private View backView;

    private View callView;

    private View sendMessageView;

    private View deleteView;

    protected FragmentBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView reports a missing id using this description, so every id looked up here
      // must exist in the fragment's layout.
      view = finder.findRequiredView(source, R.id.imageView_ehrContact_back, "field 'imageViewEhrContactBack' and method 'onClick'");
      target.imageViewEhrContactBack = finder.castView(view, R.id.imageView_ehrContact_back, "field 'imageViewEhrContactBack'");
      backView = view;
      // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap reaches
      // onClick only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
      // Display-only views are bound by type with no listener, so the binding keeps no reference
      // of its own to them.
      target.avatarEhrContact = finder.findRequiredViewAsType(source, R.id.avatar_ehrContact, "field 'avatarEhrContact'", XCRoundRectImageView.class);
      target.textViewEhrContactNickName = finder.findRequiredViewAsType(source, R.id.textView_ehrContact_nickName, "field 'textViewEhrContactNickName'", TextView.class);
      target.linearLayoutEhrContactBg = finder.findRequiredViewAsType(source, R.id.linearLayout_ehrContact_bg, "field 'linearLayoutEhrContactBg'", LinearLayout.class);
      target.textViewEhrContactCompany = finder.findRequiredViewAsType(source, R.id.textView_ehrContact_company, "field 'textViewEhrContactCompany'", TextView.class);
      target.textViewEhrContactMobile = finder.findRequiredViewAsType(source, R.id.textView_ehrContact_mobile, "field 'textViewEhrContactMobile'", TextView.class);
      target.textViewEhrContactFrom = finder.findRequiredViewAsType(source, R.id.textView_ehrContact_from, "field 'textViewEhrContactFrom'", TextView.class);
      // The call view shares the same onClick as the others; the fragment's switch on the view id
      // decides what happens.
      view = finder.findRequiredView(source, R.id.textView_ehrContact_Call, "field 'textViewEhrContactCall' and method 'onClick'");
      target.textViewEhrContactCall = finder.castView(view, R.id.textView_ehrContact_Call, "field 'textViewEhrContactCall'");
      callView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
      target.textViewEhrContactEmail = finder.findRequiredViewAsType(source, R.id.textView_ehrContact_email, "field 'textViewEhrContactEmail'", TextView.class);
      view = finder.findRequiredView(source, R.id.textView_ehrContact_sendMessage, "field 'textViewEhrContactSendMessage' and method 'onClick'");
      target.textViewEhrContactSendMessage = finder.castView(view, R.id.textView_ehrContact_sendMessage, "field 'textViewEhrContactSendMessage'");
      sendMessageView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.textView_ehrContact_delete, "field 'textViewEhrContactDelete' and method 'onClick'");
      target.textViewEhrContactDelete = finder.castView(view, R.id.textView_ehrContact_delete, "field 'textViewEhrContactDelete'");
      deleteView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is set to null at the end of unbind, so a second call fails at this check.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields drops the fragment's references into the view tree once unbound.
      target.imageViewEhrContactBack = null;
      target.avatarEhrContact = null;
      target.textViewEhrContactNickName = null;
      target.linearLayoutEhrContactBg = null;
      target.textViewEhrContactCompany = null;
      target.textViewEhrContactMobile = null;
      target.textViewEhrContactFrom = null;
      target.textViewEhrContactCall = null;
      target.textViewEhrContactEmail = null;
      target.textViewEhrContactSendMessage = null;
      target.textViewEhrContactDelete = null;

      // Listeners are removed before the views are dropped, because each anonymous listener
      // captures target.
      backView.setOnClickListener(null);
      backView = null;
      callView.setOnClickListener(null);
      callView = null;
      sendMessageView.setOnClickListener(null);
      sendMessageView = null;
      deleteView.setOnClickListener(null);
      deleteView = null;

      this.target = null;
    }
  }
}
