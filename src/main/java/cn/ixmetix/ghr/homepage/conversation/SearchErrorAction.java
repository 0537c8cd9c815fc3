/*
 * Rx error callback for the account search: it carries the progress dialog the search opened, so
 * SearchUserFragment.handleSearchError can turn that same dialog into a failure warning.
 */
package cn.ixmetix.ghr.homepage.conversation;

import cn.pedant.SweetAlert.SweetAlertDialog;

import rx.functions.Action1;

final class SearchErrorAction implements Action1 {
  private final SearchUserFragment fragment;
  private final SweetAlertDialog progressDialog;

  private SearchErrorAction(SearchUserFragment fragment, SweetAlertDialog progressDialog) {
    this.fragment = fragment;
    this.progressDialog = progressDialog;
  }

  public static Action1 create(SearchUserFragment fragment, SweetAlertDialog progressDialog) {
    return new SearchErrorAction(fragment, progressDialog);
  }

  @Override
  public void call(Object error) {
    fragment.handleSearchError(progressDialog, (Throwable) error);
  }
}
