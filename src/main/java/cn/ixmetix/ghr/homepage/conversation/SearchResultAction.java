/*
 * Rx success callback for the account search: it keeps the fragment and the progress dialog shown
 * for the request, and passes the response, cast to String, to handleExistsResponse along with
 * that dialog.
 */
package cn.ixmetix.ghr.homepage.conversation;

import cn.pedant.SweetAlert.SweetAlertDialog;

import rx.functions.Action1;

final class SearchResultAction implements Action1 {
  private final SearchUserFragment fragment;
  private final SweetAlertDialog progressDialog;

  private SearchResultAction(SearchUserFragment fragment, SweetAlertDialog progressDialog) {
    this.fragment = fragment;
    this.progressDialog = progressDialog;
  }

  public static Action1 create(SearchUserFragment fragment, SweetAlertDialog progressDialog) {
    return new SearchResultAction(fragment, progressDialog);
  }

  @Override
  public void call(Object response) {
    fragment.handleExistsResponse(progressDialog, (String) response);
  }
}
