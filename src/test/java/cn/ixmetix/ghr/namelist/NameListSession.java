/*
 * Shared helpers for the name list tests: sign-in of a user, waiting for a SweetAlert dialog with
 * a given title, and finding or tapping a view by its exact text. find walks the view tree
 * depth-first, and tap starts from the found view and climbs until it reaches a list, a
 * RecyclerView or a clickable view, then clicks in the way that container expects.
 */
package cn.ixmetix.ghr.namelist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.ixmetix.ghr.SignIn;
import cn.ixmetix.ghr.TestServer;
import cn.ixmetix.ghr.start.Phone;

import static org.junit.Assert.assertNotNull;

/** Test help for the name list: a signed-in user (GHR, EHR and IM, as the login screen does) and taps on rows. */
final class NameListSession {

    private NameListSession() {
    }

    /** Logs in through the app's own calls: GHR login, EHR login with the GHR sign, IM login. */
    static void signIn(Phone phone, String mobile, String pass) {
        // Runs before the two logins, which both go to the test server.
        TestServer.enableClicks();
        SignIn.as(phone, mobile, pass);
        SignIn.im(phone);
    }

    /** Waits for the showing alert dialog to carry this title; null if it does not come. */
    static android.app.Dialog dialogTitled(Phone phone, String text) {
        return phone.waitFor(() -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            // Only a showing dialog that has a SweetAlert title view counts. Any other latest
            // dialog gives null, and waiting goes on.
            TextView title = d == null || !d.isShowing() ? null : d.findViewById(cn.pedant.SweetAlert.R.id.title_text);
            return title != null && text.equals(title.getText().toString()) ? d : null;
        }, 5000);
    }

    /** The view showing exactly this text, or null. */
    static TextView find(View root, String text) {
        // Matches whole text only, not a substring. The visibility check covers this view alone,
        // so a visible text inside a hidden group can still be found.
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Depth-first in child order, so the first match in that order wins when two views
                // show the same text.
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the list row, grid tile or view that shows this text. */
    static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull(text, view);
        while (view.getParent() instanceof View) {
            View parent = (View) view.getParent();
            // Rows of an AdapterView are clicked through performItemClick with their position,
            // because the item click listener is not reached by a plain click on the row.
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            // Here the view is the RecyclerView's direct child, the row's item view, so that view
            // gets the click.
            if (parent instanceof RecyclerView) {
                view.performClick();
                return;
            }
            // A clickable view below any list is clicked itself, such as a tile with its own
            // listener.
            if (view.isClickable()) {
                break;
            }
            view = parent;
        }
        // If no list or clickable view is found, the climb ends at the top view, whose parent is
        // not a View, and that view is clicked.
        view.performClick();
    }
}
