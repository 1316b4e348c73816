/*
 * Calls CommonMethods' static helpers the way screens do, mostly with a signed-in dashboard as the
 * context, against the app's test backend. Every test first points the app at that backend. coi
 * reads the courses of interest straight from the API, so assertions check what the backend holds
 * rather than anything cached in the app. The checks cover the stored exam choice, adding that
 * exam to the courses of interest, the PDF gate while videos are downloading, the password-sent
 * dialog's continue button, the drawer avatar fallback, and flavour checks decided by package
 * name.
 */
package com.app.EdugorillaTest1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.widget.TextView;

import com.app.EdugorillaTest1.EduGorillaDatabase.EduGorillaDatabase;
import com.app.EdugorillaTest1.Helpers.AppPreferences;
import com.app.EdugorillaTest1.Helpers.CommonMethods;
import com.app.EdugorillaTest1.Modals.ProfileCardModal;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.app.EdugorillaTest1.Views.MainDashboard;
import com.app.EdugorillaTest1.Views.PdfViewerActivity;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** CommonMethods' helpers, called as the app's screens call them. */
@RunWith(AppTestRunner.class)
public class CommonMethodsTest {
    @Before
    public void pointTheAppAtTheBackend() throws Exception {
        TestApp.useBackend();
    }

    /**
     * A synchronous request made with execute on the test thread; the raw body string is what the
     * tests search with contains.
     */
    static String coi() throws Exception {
        return ApiClient.getClient(false).create(ApiInterface.class).getCoi().execute().body();
    }

    @Test
    public void choosingAnExamStoresItAndAddsItToTheCoursesOfInterest() throws Exception {
        MainDashboard dashboard = TestApp.signIn("asha@example.com", "asha-pass");
        // The id and name are stored against the context and read back through getExamId and
        // getExamName.
        CommonMethods.setNewExam(dashboard, 12, "IBPS PO");
        assertEquals(12, CommonMethods.getExamId(dashboard));
        assertEquals("IBPS PO", CommonMethods.getExamName(dashboard));

        // Precondition: the exam is not yet listed, so finding it later shows that addExamToCoi
        // added it.
        assertFalse(coi().contains("IBPS PO"));
        CommonMethods.addExamToCoi(12, dashboard);
        // The add request is asynchronous, so this polls the backend; a failed request counts as
        // not yet added.
        TestApp.waitFor(() -> {
            try {
                return coi().contains("IBPS PO");
            } catch (Exception e) {
                return false;
            }
        });
        // The exam that was already there stays, so adding appends to the list rather than
        // replacing it.
        assertTrue(coi().contains("SSC CGL"));
        assertTrue(coi().contains("IBPS PO"));
    }

    @Test
    public void aPdfWaitsForVideoDownloadsThenOpens() throws Exception {
        MainDashboard dashboard = TestApp.signIn("asha@example.com", "asha-pass");
        EduGorillaDatabase database = EduGorillaDatabase.getDBInstance(dashboard);
        // One row with in_progress set to 1 is enough for openPdf to refuse to open the ebook.
        database.getWritableDatabase().execSQL("INSERT INTO video_download_details (video_id, in_progress) VALUES (3, 1)");
        CommonMethods.openPdf("sm_9001", 501, 3, "Notes", true, new ProgressDialog(dashboard), dashboard);
        // The toast begins with the number of downloads in progress, here 1, followed by the
        // warning text.
        assertEquals("1 " + dashboard.getString(R.string.toast_for_do_not_open_ebook_when_downloading_video), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(dashboard).getNextStartedActivity());

        // Once no download is in progress, the same call opens the viewer.
        database.getWritableDatabase().execSQL("UPDATE video_download_details SET in_progress = 0");
        CommonMethods.openPdf("sm_9001", 501, 3, "Notes", true, new ProgressDialog(dashboard), dashboard);
        Intent viewer = TestApp.awaitNextActivity(dashboard);
        assertEquals(PdfViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // The numeric part of the id "sm_9001" becomes the path media/study/9001.pdf.
        assertTrue(viewer.getStringExtra("PDF_URL").endsWith("media/study/9001.pdf"));
        assertEquals("Notes", viewer.getStringExtra("PDF_NAME"));
    }

    @Test
    public void afterTheEmailedPasswordTheUserGoesOnWithTheChosenExam() throws Exception {
        MainDashboard dashboard = TestApp.signIn("asha@example.com", "asha-pass");
        ProfileCardModal profile = new Gson().fromJson("{\"name\":\"Asha Verma\"}", ProfileCardModal.class);
        // The JSON array holds pairs of id and exam name; on continue, pair [12, "IBPS PO"]
        // becomes the chosen exam, so the exam id read back afterwards is 12.
        CommonMethods.showPasswordSentToEmailDialog(new JSONArray("[[12, \"IBPS PO\"]]"), "asha@example.com", profile, false, null, null, null, dashboard, true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("asha@example.com", ((TextView) dialog.findViewById(R.id.tv_email)).getText().toString());

        // Continue starts MainDashboard, stores the exam, and toasts the welcome text followed by
        // the profile name.
        dialog.findViewById(R.id.btn_continue).performClick();
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(MainDashboard.class.getName(), next.getComponent().getClassName());
        assertEquals(12, CommonMethods.getExamId(dashboard));
        assertEquals(dashboard.getString(R.string.welcome_text) + " Asha Verma", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDrawersAvatarFallsBackWhenNoProfileComes() throws Exception {
        // Only the logged-in flag is set and no sign-in is made, so the dashboard receives no
        // profile to take a picture from.
        AppPreferences.putBoolean("is_logged_in", true);
        MainDashboard dashboard = Robolectric.buildActivity(MainDashboard.class).setup().get();
        // The avatar may be set more than once, so the test waits until the drawable comes from
        // the fallback resource.
        TestApp.waitFor(() -> dashboard.profile_image.getDrawable() != null
                && shadowOf(dashboard.profile_image.getDrawable()).getCreatedFromResId() == R.drawable.ic_account_balance_black_24dp);
        assertEquals(R.drawable.ic_account_balance_black_24dp, shadowOf(dashboard.profile_image.getDrawable()).getCreatedFromResId());
    }

    /**
     * Only getPackageName is overridden, so helpers that decide by package name can be given any
     * name while every other call goes to the real application.
     */
    static Context app(String package_name) {
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return package_name;
            }
        };
    }

    @Test
    public void appFlavourFollowsThePackageName() {
        // The app's own package counts as the single app and not as a white-label one.
        assertTrue(CommonMethods.isSingleApp(app("com.app.EdugorillaTest1")));
        assertFalse(CommonMethods.isWhiteLabelApp(app("com.app.EdugorillaTest1")));
        // A white-label package passes the white-label and mobile-OTP checks but does not sign up
        // through the API, while the xmbuddy package does.
        assertFalse(CommonMethods.isSingleApp(app("com.app.testseries.mymaxacademy")));
        assertTrue(CommonMethods.isWhiteLabelApp(app("com.app.testseries.mymaxacademy")));
        assertFalse(CommonMethods.isWhiteLabelApp(app("com.app.testseries.edugorillaprime")));
        assertTrue(CommonMethods.checkMobileOTPWLClient(app("com.app.testseries.mymaxacademy")));
        assertFalse(CommonMethods.checkSignUpViaApi(app("com.app.testseries.mymaxacademy")));
        assertTrue(CommonMethods.checkSignUpViaApi(app("com.app.testseries.xmbuddy")));
    }
}
