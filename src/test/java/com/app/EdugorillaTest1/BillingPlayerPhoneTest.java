/*
 * Exercises screens of the embedded meeting engine under Robolectric: the subscription billing
 * manager, the local media player activity, the call-transfer controller and the SMS image saver.
 * Billing and transfer results come back through callbacks. The tests record these into lists
 * (Told.events, results) and compare them in order, so each assertion also fixes the order of the
 * calls. Shared singletons such as PTApp, CmmSIPCallManager, PBXMessageManager and BillingState
 * are set up directly before each scenario. Dialog flows are driven by clicking buttons and then
 * idling the main looper so that posted work runs.
 */
package com.app.EdugorillaTest1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.app.EdugorillaTest1.Views.ZoomSession;
import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.billing.BillingState;
import com.belrozo.videobox.billing.google.GoogleBillingManager;
import com.belrozo.videobox.mediaplayer.ZMMediaPlayerActivity;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.sip.server.CmmSIPCallManager;
import com.belrozo.videobox.sip.server.IPBXFile;
import com.belrozo.videobox.sip.server.IPBXMessageSession;
import com.belrozo.videobox.sip.server.PBXMessageManager;
import com.belrozo.videobox.util.PreferenceUtil;
import com.belrozo.videobox.view.sip.sms.util.SmsImageSaver;
import com.belrozo.videobox.view.sip.util.SipTransferController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.proguard.BillingCallback;
import us.zoom.proguard.ZmBillingClient;

/** Subscription billing, the local video player, phone-call transfer and saving SMS images. */
@RunWith(AppTestRunner.class)
public class BillingPlayerPhoneTest {

    /** A screen's billing callback, writing down what it is told. */
    static class Told implements BillingCallback {
        /**
         * Events are appended in arrival order, so a test can check both which callbacks fired and
         * in what sequence. onError keeps its message so that the cause can be matched by prefix.
         */
        final List<String> events = new ArrayList<>();

        public void onSkuDetailsLoaded(List<SkuDetails> skuDetails) { events.add("loaded"); }
        public void onPurchaseSucceeded() { events.add("succeeded"); }
        public void onPurchaseCanceled() { events.add("canceled"); }
        public void onPurchaseFailed(String message) { events.add("failed"); }
        public void onSubscriptionChecked() { events.add("checked"); }
        public void onError(String message) { events.add("error " + message); }
    }

    /**
     * Builds a purchase whose JSON differs only in purchaseState. The tests pass 4 for a purchase
     * the manager must ignore and 0 for one it must treat as bought.
     */
    private static Purchase purchase(int purchaseState) throws Exception {
        return new Purchase("{\"productId\":\"edu_monthly\",\"purchaseToken\":\"token-1\",\"purchaseState\":"
                + purchaseState + ",\"acknowledged\":false}", "signature");
    }

    @Test
    public void withoutAStoreNobodyIsSubscribedAndOnlyAPurchasedPurchaseCounts() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // Clears the engine's subscription flag and marks billing as pending first, so the later
        // checks show exactly which purchase update changed them.
        PTApp.getInstance().getBillingDataReceiver().subscriptionPurchased = false;
        BillingState.setPending(true);
        GoogleBillingManager manager = new GoogleBillingManager(screen);
        Told told = new Told();

        // no store on the device: the billing service is unavailable (3), the purchase never starts
        manager.subscribe("edu_monthly", "learner-7", told);
        // Without a store the connection fails, so subscribe and checkSubscription each end in one
        // onError, giving two events in all.
        manager.checkSubscription(screen, told);
        assertEquals(2, told.events.size());
        for (String event : told.events) {
            assertTrue(event, event.startsWith("error startServiceConnection() failed"));
        }
        // A failed connection must not mark the subscription as purchased.
        assertFalse(PreferenceUtil.readBooleanValue("IS_IN_APP_SUBSCRIPTION_PURCHASED", false));

        // a pending purchase does nothing; a purchased one is told to the screen, the app and the engine
        BillingResult ok = BillingResult.newBuilder().setResponseCode(0).build();
        // A purchaseState of 4 leaves everything untouched: no new event, billing still pending
        // and the engine's flag still false.
        manager.onPurchasesUpdated(ok, List.of(purchase(4)));
        assertEquals(2, told.events.size());
        assertTrue(BillingState.isPending());
        assertFalse(PTApp.getInstance().getBillingDataReceiver().subscriptionPurchased);
        // Only purchaseState 0 takes the success path, which updates all four things checked
        // below: the callback, the pending state, the stored preference and the engine's receiver.
        manager.onPurchasesUpdated(ok, List.of(purchase(0)));
        assertEquals("succeeded", told.events.get(2));
        assertFalse(BillingState.isPending());
        assertTrue(PreferenceUtil.readBooleanValue("IS_IN_APP_SUBSCRIPTION_PURCHASED", false));
        assertTrue(PTApp.getInstance().getBillingDataReceiver().subscriptionPurchased);

        // the user backs out of the store's flow, or it fails
        manager.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(1).build(), null);
        manager.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(6).build(), null);
        assertEquals(List.of("canceled", "failed"), told.events.subList(3, 5));
    }

    @Test
    public void anUpgradeWithoutTheOldPurchaseTokenIsRefused() throws Exception {
        SkuDetails yearly = new SkuDetails("{\"productId\":\"edu_yearly\",\"type\":\"subs\"}");
        // the test's own billing client, which offers the yearly subscription
        ZmBillingClient store = new ZmBillingClient() {
            @Override
            public void startConnection(BillingClientStateListener listener) {
                listener.onBillingSetupFinished(BillingResult.newBuilder().setResponseCode(0).build());
            }

            @Override
            public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
                listener.onSkuDetailsResponse(BillingResult.newBuilder().setResponseCode(0).build(), List.of(yearly));
            }
        };
        GoogleBillingManager manager = new GoogleBillingManager(store, Robolectric.buildActivity(Activity.class).setup().get());
        try {
            // A null old token with an empty old id must be rejected with IllegalArgumentException
            // before any purchase flow starts.
            manager.upgradeSubscription("edu_yearly", null, "", new Told());
            fail("upgraded without the old purchase");
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().startsWith("Old SKU purchase information(token/id)"));
        }
    }

    @Test
    public void thePlayerPlaysTheFileKeepsItsPlaceAndGoesBack() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "lesson.mp4");
        // A few bytes are enough here, because the test only checks which file the player was
        // pointed at, not whether it can be played.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        Activity course = Robolectric.buildActivity(Activity.class).setup().get();
        ZMMediaPlayerActivity.start(course, video.getPath());
        Intent opened = shadowOf(course).getNextStartedActivity();
        ActivityController<ZMMediaPlayerActivity> controller = Robolectric.buildActivity(ZMMediaPlayerActivity.class, opened).setup();
        ZMMediaPlayerActivity player = controller.get();
        // The player loads the path passed to start as it is, so its media item's URI equals
        // Uri.parse of that path.
        assertEquals(Uri.parse(video.getPath()), player.player.getCurrentMediaItem().localConfiguration.uri);
        assertEquals(player.player, player.playerView.getPlayer());

        player.player.seekTo(40_000);
        // Stopping the activity releases the player and nulls the field. Resuming builds a new
        // player, which must seek back to the saved 40,000 ms.
        controller.pause().stop();
        assertNull(player.player);
        controller.restart().resume();
        assertEquals(40_000, player.player.getCurrentPosition());

        // The back button finishes the activity, and destroying it afterwards must leave the
        // player released.
        player.backButton.performClick();
        assertTrue(player.isFinishing());
        controller.pause().stop().destroy();
        assertNull(player.player);
    }

    @Test
    public void aCallIsTransferredAfterTheHiddenCallerIdTip() {
        ZMActivity phone = Robolectric.buildActivity(ZMActivity.class).setup().get();
        CmmSIPCallManager calls = CmmSIPCallManager.getInstance();
        // With the hidden caller ID tip turned on, the numbers below that start with *67 or *mp
        // ask the user before they transfer.
        calls.callConfigration.setCallerIdHiddenTipEnabled(true);
        calls.calls.put("call-1", "+15550100");
        calls.calls.put("call-2", "+15550101");
        List<Integer> results = new ArrayList<>();
        // The result callback collects one integer per completed transfer. In this test, blind
        // transfers report 0 and the attended one reports 1.
        SipTransferController controller = new SipTransferController(phone, results::add);

        // An ordinary number transfers at once. The call leaves the map, the manager records the
        // target with type 0, and the tip shows the transferring string.
        controller.blindTransfer("call-1", "+15550199", "Asha", 0);
        assertFalse(calls.calls.containsKey("call-1"));
        CmmSIPCallManager.Transfer transfer = calls.transfers.get(calls.transfers.size() - 1);
        assertEquals("+15550199 0", transfer.to + " " + transfer.type);
        assertEquals(List.of(0), results);
        assertEquals(phone.getString(R.string.zm_sip_transferring_31432), calls.tip);

        // a number that hides the caller ID: the tip first, the transfer once the user goes on
        controller.blindTransfer("call-2", "*6715550199", "Asha", 0);
        // The call is still in the map because its transfer waits on the tip dialog.
        assertTrue(calls.calls.containsKey("call-2"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The transfer that follows the positive button is posted to the main looper, so idling
        // runs it before the call is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(calls.calls.containsKey("call-2"));
        assertEquals(List.of(0, 0), results);

        // "Don't show again" transfers too, and later transfers go on without the tip
        calls.calls.put("call-4", "+15550104");
        calls.calls.put("call-5", "+15550105");
        controller.attendedTransfer("call-4", "*mp15550199", "Asha", 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        controller.blindTransfer("call-5", "*6715550199", "Asha", 0);
        assertFalse(calls.calls.containsKey("call-4") || calls.calls.containsKey("call-5"));
        // The results in order are two blind transfers as 0, the attended transfer as 1, then the
        // last blind one as 0.
        assertEquals(List.of(0, 0, 1, 0), results);
    }

    @Test
    public void aTransferIntoTheMeetingIsConfirmedFirst() throws Exception {
        TestApp.useBackend();
        ZoomSession session = Robolectric.buildActivity(ZoomSession.class,
                MeetingTest.liveClassCard(TestApp.signIn("asha@example.com", "asha-pass"))).setup().get();
        ConfActivityNormal meeting = TestApp.open(session, ConfActivityNormal.class);
        CmmSIPCallManager.getInstance().calls.put("call-3", "+15550102");
        List<Integer> results = new ArrayList<>();

        // A transfer into the meeting asks first, and the call remains until the confirm dialog's
        // positive button is pressed.
        new SipTransferController(meeting, results::add).transferInMeeting("call-3", "meeting", "Asha", 0);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertTrue(CmmSIPCallManager.getInstance().calls.containsKey("call-3"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(CmmSIPCallManager.getInstance().calls.containsKey("call-3"));
        // A transfer into the meeting reports 2 to the result callback.
        assertEquals(List.of(2), results);
    }

    /** Saves the message's picture and returns what the saver told: started?, result. */
    private static List<Object> save(String msgGuid) throws InterruptedException {
        // onSaveStarted adds "started" and onSaveResult adds the success flag. The list therefore
        // reads, for example, [started, true], or just [false] when the saver refuses before
        // starting.
        List<Object> told = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        SmsImageSaver.saveImageToGallery(RuntimeEnvironment.getApplication(), "sms-1", msgGuid, false,
                new SmsImageSaver.SaveCallback() {
                    public void onSaveStarted(String sessionId, String guid) {
                        told.add("started");
                    }

                    public void onSaveResult(String sessionId, String guid, boolean success) {
                        told.add(success);
                        done.countDown();
                    }
                });
        // The latch holds the test until onSaveResult arrives, and five seconds without it fail
        // the test.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        return told;
    }

    @Test
    public void anSmsPictureIsSavedToTheGallery() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sunset.png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(picture.toPath(), bytes);
        IPBXMessageSession sms = new IPBXMessageSession();
        // Three messages in one session: msg-1 is the existing file marked 2, msg-2 is the same
        // file marked 0, and msg-3 is marked 2 but its path does not exist.
        sms.files.put("msg-1", new IPBXFile(2, picture.getPath(), null, true));
        sms.files.put("msg-2", new IPBXFile(0, picture.getPath(), null, true));
        sms.files.put("msg-3", new IPBXFile(2, picture.getPath() + ".gone", null, true));
        // The saver finds messages through this session map, keyed by the same session id that
        // save passes.
        PBXMessageManager.getInstance().getMessageDataAPI().sessions.put("sms-1", sms);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ShadowContentResolver gallery = shadowOf(resolver);
        // With the insert id counter at 0, the saver's gallery insert yields the image URI ending
        // in 1. The stream registered below captures what is written there.
        gallery.setNextDatabaseIdForInserts(0);
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        gallery.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), saved);

        assertEquals(List.of("started", true), save("msg-1"));
        assertEquals("sunset.png", gallery.getInsertStatements().get(0).getContentValues()
                .getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        // The bytes written to the gallery must equal the file's bytes exactly.
        assertEquals(new String(bytes), saved.toString());

        // not a picture, or a picture whose file is gone
        assertEquals(List.of(false), save("msg-2"));
        assertEquals(List.of("started", false), save("msg-3"));
    }
}
