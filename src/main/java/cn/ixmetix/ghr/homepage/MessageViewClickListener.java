/*
 * Routes every click to MessageFragment.onPopupItemClick with the clicked view, so the fragment
 * picks the action from that view; each listener serves one fragment and is built only through
 * create.
 */
package cn.ixmetix.ghr.homepage;

import android.view.View;

final class MessageViewClickListener implements View.OnClickListener {
  private final MessageFragment fragment;

  private MessageViewClickListener(MessageFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(MessageFragment fragment) {
    return new MessageViewClickListener(fragment);
  }

  @Override
  public void onClick(View v) {
    fragment.onPopupItemClick(v);
  }
}
