/*
 * Binds WorkplaceFragment's annotated fields to views in an inflated layout, and later undoes that
 * binding. bind creates an unbinder whose constructor looks up each required view by id and
 * assigns it to the matching fragment field. For the ten clickable views it also installs a
 * debouncing listener that calls the fragment's onClick, and it keeps its own reference to each of
 * those views. unbind runs after bind: it nulls the fragment's fields, detaches the ten listeners,
 * drops its references and clears target, so calling it a second time throws.
 */
package cn.ixmetix.ghr.homepage;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.custom.WorkPlacePointer;

/**
 * Entry point ButterKnife calls for this fragment type; each call returns a new unbinder that owns
 * the state of that one binding.
 */
public class WorkplaceFragment$$ViewBinder<T extends WorkplaceFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new WorkplaceFragmentUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound fragment until unbind; a null target also serves as the flag that the bindings
   * are already cleared.
   */
  protected static class WorkplaceFragmentUnbinder<T extends WorkplaceFragment> implements Unbinder {
    protected T target;

    /**
     * References to the ten views that received click listeners, kept here so unbind can still
     * reach them after the fragment's own fields have been nulled.
     */
    private View companyInfoView;

    private View companyDynamicView;

    private View companySpaceView;

    private View companyNoticeView;

    private View companyAssistView;

    private View searchOverallView;

    private View localSignView;

    private View signHistoryView;

    private View managerView;

    private View allServerView;

    /**
     * Lookups run top to bottom, and findRequiredView throws on the first id that is absent,
     * naming the field in its message; fields assigned before that point stay set.
     */
    protected WorkplaceFragmentUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Views without click handling are looked up and cast to the field's type in a single call.
      target.viewPagerWorkPlace = finder.findRequiredViewAsType(source, R.id.viewPager_workPlace, "field 'viewPagerWorkPlace'", ViewPager.class);
      target.workPlacePointerWorkPlace = finder.findRequiredViewAsType(source, R.id.workPlacePointer_workPlace, "field 'workPlacePointerWorkPlace'", WorkPlacePointer.class);
      // Clickable views take two steps, find and then cast, so the uncast view can also be stored
      // and given a listener; the local view is reused for each of the ten.
      View view = finder.findRequiredView(source, R.id.linearLayout_workplace_company_info, "field 'linearLayoutWorkplaceCompanyInfo' and method 'onClick'");
      target.linearLayoutWorkplaceCompanyInfo = finder.castView(view, R.id.linearLayout_workplace_company_info, "field 'linearLayoutWorkplaceCompanyInfo'");
      companyInfoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          // All ten listeners call the same onClick, and the fragment tells the views apart by
          // their ids.
          target.onClick(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.linearLayout_workplace_company_dynamic, "field 'linearLayoutWorkplaceCompanyDynamic' and method 'onClick'");
      target.linearLayoutWorkplaceCompanyDynamic = finder.castView(view, R.id.linearLayout_workplace_company_dynamic, "field 'linearLayoutWorkplaceCompanyDynamic'");
      companyDynamicView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.linearLayout_workplace_company_space, "field 'linearLayoutWorkplaceCompanySpace' and method 'onClick'");
      target.linearLayoutWorkplaceCompanySpace = finder.castView(view, R.id.linearLayout_workplace_company_space, "field 'linearLayoutWorkplaceCompanySpace'");
      companySpaceView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.linearLayout_workplace_company_notice, "field 'linearLayoutWorkplaceCompanyNotice' and method 'onClick'");
      target.linearLayoutWorkplaceCompanyNotice = finder.castView(view, R.id.linearLayout_workplace_company_notice, "field 'linearLayoutWorkplaceCompanyNotice'");
      companyNoticeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.linearLayout_workplace_company_assist, "field 'linearLayoutWorkplaceCompanyAssist' and method 'onClick'");
      target.linearLayoutWorkplaceCompanyAssist = finder.castView(view, R.id.linearLayout_workplace_company_assist, "field 'linearLayoutWorkplaceCompanyAssist'");
      companyAssistView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.linearLayout_workplace_search_overall, "field 'linearLayoutWorkplaceSearchOverall' and method 'onClick'");
      target.linearLayoutWorkplaceSearchOverall = finder.castView(view, R.id.linearLayout_workplace_search_overall, "field 'linearLayoutWorkplaceSearchOverall'");
      searchOverallView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.linearLayout_workplace_local_sign, "field 'linearLayoutWorkplaceLocalSign' and method 'onClick'");
      target.linearLayoutWorkplaceLocalSign = finder.castView(view, R.id.linearLayout_workplace_local_sign, "field 'linearLayoutWorkplaceLocalSign'");
      localSignView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.linearLayout_workplace_sign_history, "field 'linearLayoutWorkplaceSignHistory' and method 'onClick'");
      target.linearLayoutWorkplaceSignHistory = finder.castView(view, R.id.linearLayout_workplace_sign_history, "field 'linearLayoutWorkplaceSignHistory'");
      signHistoryView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.linearLayout_workplace_manager, "field 'linearLayoutWorkplaceManager' and method 'onClick'");
      target.linearLayoutWorkplaceManager = finder.castView(view, R.id.linearLayout_workplace_manager, "field 'linearLayoutWorkplaceManager'");
      managerView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
      // The only clickable view whose field is a TextView; castView converts the found view to the
      // field's declared type.
      view = finder.findRequiredView(source, R.id.textView_workPlace_allServer, "field 'textViewWorkPlaceAllServer' and method 'onClick'");
      target.textViewWorkPlaceAllServer = finder.castView(view, R.id.textView_workPlace_allServer, "field 'textViewWorkPlaceAllServer'");
      allServerView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
      // This layout gets no listener, so no view is stored for it and unbind only nulls the field.
      target.linearLayoutWorkPlaceRecommendServer = finder.findRequiredViewAsType(source, R.id.linearLayout_workPlace_recommendServer, "field 'linearLayoutWorkPlaceRecommendServer'", LinearLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // target is null only after an earlier unbind, so a second call fails here instead of on the
      // cleared view references below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulls every field the constructor set, clickable or not.
      target.viewPagerWorkPlace = null;
      target.workPlacePointerWorkPlace = null;
      target.linearLayoutWorkplaceCompanyInfo = null;
      target.linearLayoutWorkplaceCompanyDynamic = null;
      target.linearLayoutWorkplaceCompanySpace = null;
      target.linearLayoutWorkplaceCompanyNotice = null;
      target.linearLayoutWorkplaceCompanyAssist = null;
      target.linearLayoutWorkplaceSearchOverall = null;
      target.linearLayoutWorkplaceLocalSign = null;
      target.linearLayoutWorkplaceSignHistory = null;
      target.linearLayoutWorkplaceManager = null;
      target.textViewWorkPlaceAllServer = null;
      target.linearLayoutWorkPlaceRecommendServer = null;

      // Each anonymous listener captures target, so removing it also cuts the view's path back to
      // the fragment.
      companyInfoView.setOnClickListener(null);
      companyInfoView = null;
      companyDynamicView.setOnClickListener(null);
      companyDynamicView = null;
      companySpaceView.setOnClickListener(null);
      companySpaceView = null;
      companyNoticeView.setOnClickListener(null);
      companyNoticeView = null;
      companyAssistView.setOnClickListener(null);
      companyAssistView = null;
      searchOverallView.setOnClickListener(null);
      searchOverallView = null;
      localSignView.setOnClickListener(null);
      localSignView = null;
      signHistoryView.setOnClickListener(null);
      signHistoryView = null;
      managerView.setOnClickListener(null);
      managerView = null;
      allServerView.setOnClickListener(null);
      allServerView = null;

      // Cleared last, which marks this unbinder as spent for the check at the top.
      this.target = null;
    }
  }
}
