/*
 * Holds helpers shared by the mine-area tests: the running application, string values from its
 * user_info preferences, a tap followed by a short looper run, and a wait on a dialog's title.
 */
package cn.ixmetix.ghr.mine;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.ixmetix.ghr.GHRApplication;
import cn.ixmetix.ghr.start.Phone;

import org.robolectric.RuntimeEnvironment;

/** The mine area's shared test steps: a tap, and reading what a screen shows. */
final class Account {

    private Account() {
    }

    static GHRApplication app() {
        return (GHRApplication) RuntimeEnvironment.getApplication();
    }

    static String pref(String key) {
        // A missing key reads as "", so a logged-out user shows an empty user_id.
        return app().getSharedPreferences("user_info", Context.MODE_PRIVATE).getString(key, "");
    }

    /** Taps the view, then lets the looper run a moment (ButterKnife takes one tap per frame). */
    static void tap(Phone phone, View view) {
        view.performClick();
        phone.run(50);
    }

    /** The title of a SweetAlertDialog, once it reads other than the loading text. */
    static String title(Phone phone, Dialog dialog, String loading) {
        return phone.waitFor(() -> {
            String text = ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString();
            // While the title still equals the loading text, null keeps waitFor polling for up to
            // 30 s. The first other title is returned, whether it reports success or an error.
            return text.equals(loading) ? null : text;
        }, 30000);
    }
}
