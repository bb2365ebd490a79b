/*
 * Checks the consent step MainActivity runs after the test server answers a country lookup. The
 * country comes from the api.geo.country system property, which the test server reads. Without it
 * the answer is a non-EU country. EU countries get GdprDialog, where accept stores consent and
 * decline stores a refusal and exits. Every test clears the property afterwards so it does not
 * reach later tests in the same JVM.
 */
package com.zalnenor.ukuleletabs2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.zalnenor.ukuleletabs2.preferences.GlobalPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;

/**
 * MainActivity asks the server for the caller's country; in the EU it shows GdprDialog,
 * elsewhere consent is confirmed at once.
 */
@RunWith(RobolectricTestRunner.class)
public class GdprTest extends ServerTest {

    @After
    public void backToDefaultCountry() {
        // System properties are JVM-wide, so leaving "DE" or "FR" set would send later tests down
        // the EU path.
        System.clearProperty("api.geo.country");
    }

    @Test
    public void euCountryShowsTheDialogAndAcceptConfirmsConsent() {
        System.setProperty("api.geo.country", "DE");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialog only appears once the country reply arrives.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(GlobalPrefs.get().isGDRPChecked());

        dialog.findViewById(R.id.privacy_policy_accept).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(GlobalPrefs.get().isGDRPChecked());
        assertFalse(main.isFinishing());
    }

    @Test
    public void declineRecordsItAndClosesTheApp() {
        System.setProperty("api.geo.country", "FR");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();

        // GdprDialog ends the process after a decline; the test keeps it alive and notes the exit.
        int[] exitStatus = {-1};
        // checkPermission allows everything, so installing and later removing this manager is not
        // itself refused. checkExit records the status and throws, which stops System.exit from
        // ending the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            dialog.findViewById(R.id.privacy_policy_decline_container).performClick();
        } catch (SecurityException expected) {
            // the System.exit(0) of the decline
        } finally {
            // Removing the manager in finally keeps later code free to exit even if the click
            // throws something else.
            System.setSecurityManager(null);
        }

        assertEquals(0, exitStatus[0]);
        assertTrue(main.isFinishing());
        assertFalse(dialog.isShowing());
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("global_prefs", Context.MODE_PRIVATE);
        // Decline writes the gdpr_checked key, but its value stays false, so consent is recorded
        // as refused rather than missing.
        assertTrue(prefs.contains("gdpr_checked"));
        assertFalse(GlobalPrefs.get().isGDRPChecked());
    }

    @Test
    public void nonEuCountryConfirmsConsentWithoutDialog() {
        // No country property is set, so the server's default country leads to consent being
        // confirmed without a dialog.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> GlobalPrefs.get().isGDRPChecked());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
