/*
 * Drives the agreement dialog that the launcher shows on its first start, using the real activity
 * that the base class's start() builds and settles. The agree button works only once the checkbox
 * is ticked. Accepting then writes sp_islogin into the mainaciivity preferences, so a second
 * start() shows no dialog holding that checkbox. Declining finishes the launcher and leaves the
 * flag unset. The dialog text holds two ClickableSpans. Each starts WebActivity with its own url
 * extra, and WebActivity loads exactly that url.
 */
package chinatelecom.com.zhibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import chinatelecom.com.ctclientlivepush.R;

/** The launcher opens the login screen; the first start shows the agreement dialog. */
@RunWith(RobolectricTestRunner.class)
public class AgreementTest extends BackendTestBase {

    @Test
    public void acceptingStoresTheFlagAndTheNextStartSkipsTheDialog() throws Exception {
        ZBMainActivity activity = start();
        // The agreement dialog is the latest one shown, since start() has just built the launcher.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView agree = dialog.findViewById(R.id.positiveButton);
        assertFalse("agree waits for the tick", agree.isEnabled());
        ((CheckBox) dialog.findViewById(R.id.gaozhi_checkbox)).setChecked(true);
        assertTrue(agree.isEnabled());
        agree.performClick();

        assertFalse(dialog.isShowing());
        assertTrue(activity.getSharedPreferences("mainaciivity", Context.MODE_PRIVATE).getBoolean("sp_islogin", false));
        // Resetting the record of shown dialogs makes the loop below see only dialogs from the
        // second start. Otherwise the first dialog, which does hold the checkbox, would fail the
        // check.
        ShadowDialog.reset();
        start();
        // The loop also passes when no dialog is shown at all. It fails only if a shown dialog
        // contains the agreement checkbox.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertNull("no agreement dialog on the next start", shown.findViewById(R.id.gaozhi_checkbox));
        }
    }

    @Test
    public void decliningClosesTheApp() throws Exception {
        ZBMainActivity activity = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.negativeButton).performClick();
        assertFalse(dialog.isShowing());
        // Declining closes the launcher itself, not just the dialog, and the flag stays false, so
        // a later start would ask again.
        assertTrue(activity.isFinishing());
        assertFalse(activity.getSharedPreferences("mainaciivity", Context.MODE_PRIVATE).getBoolean("sp_islogin", false));
    }

    @Test
    public void bothLinksOpenTheirPages() throws Exception {
        ZBMainActivity activity = start();
        TextView links = ShadowDialog.getLatestDialog().findViewById(R.id.gaozhi_text1);
        // Collects every ClickableSpan over the whole text, from 0 to its length. spans[0] is
        // taken as the privacy link, which the url assertion below confirms.
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.getText().length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        spans[0].onClick(links);
        // getNextStartedActivity removes the intent it returns, so reading right after each click
        // pairs each intent with its own click.
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        spans[1].onClick(links);
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(WebActivity.class.getName(), agreement.getComponent().getClassName());
        assertTrue(privacy.getStringExtra("url").contains("privacy"));
        assertFalse(agreement.getStringExtra("url").equals(privacy.getStringExtra("url")));

        // Building the page from the agreement intent itself checks that WebActivity loads the url
        // extra it was given.
        WebActivity page = Robolectric.buildActivity(WebActivity.class, agreement).setup().get();
        assertEquals(agreement.getStringExtra("url"), shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
