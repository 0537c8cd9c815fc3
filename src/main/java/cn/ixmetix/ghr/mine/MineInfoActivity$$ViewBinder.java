/*
 * Binds the views and click handlers that MineInfoActivity declares. bind returns a
 * BindingUnbinder whose constructor looks up each required id in source and stores the result in
 * the matching target field. For the nine clickable ids it also installs a debouncing listener
 * that forwards the click to target.onClick. The unbinder keeps its own reference to each
 * clickable view so that unbind can detach those listeners, then null both those references and
 * the target's fields. Each binding supports one unbind; a second call throws.
 */
package cn.ixmetix.ghr.mine;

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

/**
 * Generic over T so that a subclass of MineInfoActivity binds through the same code; the bound
 * fields must be visible to this package.
 */
public class MineInfoActivity$$ViewBinder<T extends MineInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen inside the returned object's constructor. The caller must keep the
    // Unbinder to release the views later.
    return new BindingUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target plus one View per clickable id, so listeners can still be removed after the
   * target's fields are cleared.
   */
  protected static class BindingUnbinder<T extends cn.ixmetix.ghr.mine.MineInfoActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared as the last step of unbind; a null here is what marks the
     * binding as already released.
     */
    protected T target;

    /**
     * Kept only so unbind can remove this view's click listener. The other eight View fields below
     * serve the same purpose for their own ids.
     */
    private View backView;

    private View nickNameView;

    private View avatarView;

    private View genderView;

    private View birthdayView;

    private View countryView;

    private View wxView;

    private View qqView;

    private View commitView;

    /**
     * Every lookup is a required one, so a layout missing any of the sixteen ids fails here and
     * not later with a null field. The description strings are used only in that failure's
     * message.
     */
    protected BindingUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // One lookup serves both the field and the click binding, so the same View is cast into the
      // field, kept for unbind and given a listener.
      view = finder.findRequiredView(source, R.id.imageView_mineInfo_back, "field 'imageViewMineInfoBack' and method 'onClick'");
      target.imageViewMineInfoBack = finder.castView(view, R.id.imageView_mineInfo_back, "field 'imageViewMineInfoBack'");
      backView = view;
      // The debouncing base class filters rapid repeat clicks, so a fast double tap on back or
      // commit reaches onClick only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All nine listeners forward to the one onClick, which tells them apart by the clicked
          // view's id.
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.textView_mineInfo_commit, "field 'textViewMineInfoCommit' and method 'onClick'");
      target.textViewMineInfoCommit = finder.castView(view, R.id.textView_mineInfo_commit, "field 'textViewMineInfoCommit'");
      commitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The avatar image itself has no click binding; the tappable area is the surrounding layout
      // bound next.
      target.avatarMineInfo = finder.findRequiredViewAsType(source, R.id.avatar_mineInfo, "field 'avatarMineInfo'", XCRoundRectImageView.class);
      view = finder.findRequiredView(source, R.id.linearLayout_mineInfo_Avatar, "field 'linearLayoutMineInfoAvatar' and method 'onClick'");
      target.linearLayoutMineInfoAvatar = finder.castView(view, R.id.linearLayout_mineInfo_Avatar, "field 'linearLayoutMineInfoAvatar'");
      avatarView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Display-only text fields are fetched and type-checked in one call. Only click targets need
      // the two-step lookup, because their raw View is kept for unbind.
      target.textViewMineInfoNickName = finder.findRequiredViewAsType(source, R.id.textView_mineInfo_nickName, "field 'textViewMineInfoNickName'", TextView.class);
      view = finder.findRequiredView(source, R.id.linearLayout_mineInfo_nickName, "field 'linearLayoutMineInfoNickName' and method 'onClick'");
      target.linearLayoutMineInfoNickName = finder.castView(view, R.id.linearLayout_mineInfo_nickName, "field 'linearLayoutMineInfoNickName'");
      nickNameView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.textViewMineInfoGender = finder.findRequiredViewAsType(source, R.id.textView_mineInfo_gender, "field 'textViewMineInfoGender'", TextView.class);
      view = finder.findRequiredView(source, R.id.linearLayout_mineInfo_gender, "field 'linearLayoutMineInfoGender' and method 'onClick'");
      target.linearLayoutMineInfoGender = finder.castView(view, R.id.linearLayout_mineInfo_gender, "field 'linearLayoutMineInfoGender'");
      genderView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.textViewMineInfoBirthday = finder.findRequiredViewAsType(source, R.id.textView_mineInfo_birthday, "field 'textViewMineInfoBirthday'", TextView.class);
      view = finder.findRequiredView(source, R.id.linearLayout_mineInfo_birthday, "field 'linearLayoutMineInfoBirthday' and method 'onClick'");
      target.linearLayoutMineInfoBirthday = finder.castView(view, R.id.linearLayout_mineInfo_birthday, "field 'linearLayoutMineInfoBirthday'");
      birthdayView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.textViewMineInfoCountry = finder.findRequiredViewAsType(source, R.id.textView_mineInfo_country, "field 'textViewMineInfoCountry'", TextView.class);
      view = finder.findRequiredView(source, R.id.linearLayout_mineInfo_country, "field 'linearLayoutMineInfoCountry' and method 'onClick'");
      target.linearLayoutMineInfoCountry = finder.castView(view, R.id.linearLayout_mineInfo_country, "field 'linearLayoutMineInfoCountry'");
      countryView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The phone text and the root layout are display-only, so they get no listener and no kept
      // reference.
      target.textViewMineInfoPhone = finder.findRequiredViewAsType(source, R.id.textView_mineInfo_phone, "field 'textViewMineInfoPhone'", TextView.class);
      target.activityMineInfo = finder.findRequiredViewAsType(source, R.id.activity_mine_info, "field 'activityMineInfo'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.imageView_mineInfo_wx, "field 'imageViewMineInfoWx' and method 'onClick'");
      target.imageViewMineInfoWx = finder.castView(view, R.id.imageView_mineInfo_wx, "field 'imageViewMineInfoWx'");
      wxView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.imageView_mineInfo_qq, "field 'imageViewMineInfoQq' and method 'onClick'");
      target.imageViewMineInfoQq = finder.castView(view, R.id.imageView_mineInfo_qq, "field 'imageViewMineInfoQq'");
      qqView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // Copied to a local so the null check and the clearing below work from a single read of the
      // field.
      T target = this.target;
      // A second unbind reaches this line with target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clears all sixteen view fields on the activity so it no longer refers to the views after
      // unbinding.
      target.imageViewMineInfoBack = null;
      target.textViewMineInfoCommit = null;
      target.avatarMineInfo = null;
      target.linearLayoutMineInfoAvatar = null;
      target.textViewMineInfoNickName = null;
      target.linearLayoutMineInfoNickName = null;
      target.textViewMineInfoGender = null;
      target.linearLayoutMineInfoGender = null;
      target.textViewMineInfoBirthday = null;
      target.linearLayoutMineInfoBirthday = null;
      target.textViewMineInfoCountry = null;
      target.linearLayoutMineInfoCountry = null;
      target.textViewMineInfoPhone = null;
      target.activityMineInfo = null;
      target.imageViewMineInfoWx = null;
      target.imageViewMineInfoQq = null;

      // The listener is removed before the reference is dropped. Each listener captures target, so
      // a listener left on the view would keep the activity reachable through that view.
      backView.setOnClickListener(null);
      backView = null;
      nickNameView.setOnClickListener(null);
      nickNameView = null;
      avatarView.setOnClickListener(null);
      avatarView = null;
      genderView.setOnClickListener(null);
      genderView = null;
      birthdayView.setOnClickListener(null);
      birthdayView = null;
      countryView.setOnClickListener(null);
      countryView = null;
      wxView.setOnClickListener(null);
      wxView = null;
      qqView.setOnClickListener(null);
      qqView = null;
      commitView.setOnClickListener(null);
      commitView = null;

      // Done last; only after this step does a further unbind call fail the check above.
      this.target = null;
    }
  }
}
