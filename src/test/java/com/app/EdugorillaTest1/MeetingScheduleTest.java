/*
 * Exercises the scheduling form by hosting its fragment in a bare activity, typing into its
 * fields, tapping its option rows and reading both what it returns and what the engine stored.
 * Each option row that opens its own screen launches an activity for result. Picker takes that
 * launch off the caller's queue, builds the screen from the same intent, and back() replays the
 * screen's result into the caller. So a row must be tapped before its Picker is built, and the
 * screen must have finished before back() is called. Before each test the engine singleton's
 * meetings and settings paths point at copies in a temporary folder, so saves and settings edits
 * stay within one test; they are reset afterwards. idle() drains the main looper after each step
 * so fragment commits and posted updates land before the assertions.
 */
package com.app.EdugorillaTest1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.Views.ZoomSession;
import com.belrozo.videobox.ApproveOrBlockRegionsOptionActivity;
import com.belrozo.videobox.AudioOptionActivity;
import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.DataRegionsOptionActivity;
import com.belrozo.videobox.E2EOptionActivity;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.TemplateOptionActivity;
import com.belrozo.videobox.TrackFieldOptionActivity;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.fragment.schedule.ScheduleMeetingFragment;
import com.belrozo.videobox.fragment.schedule.SchedulePickerFragment;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.nio.file.Files;
import java.nio.file.Path;

import us.zoom.androidlib.app.ZMActivity;

/** Scheduling a meeting on a phone: the schedule screen, and each picker on its own screen. */
@RunWith(AppTestRunner.class)
public class MeetingScheduleTest {
    /**
     * A new folder is created for each test and deleted after it, taking the copied engine files
     * with it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The engine stand-in keeps its meetings and the user's settings in copies the test may change. */
    @Before
    public void engineDataInATempFolder() throws Exception {
        engineDataIn(folder);
    }

    /**
     * The temporary copies are deleted along with the folder, so the shared engine singleton is
     * pointed back at the stub files instead of being left on paths that no longer exist.
     */
    @After
    public void engineDataBack() {
        PTApp.getInstance().meetingsFile = Path.of("stubs/meeting/meetings.json");
        PTApp.getInstance().userSettingsFile = Path.of("stubs/meeting/user_settings.json");
    }

    /**
     * Selects the backend first, then swaps in the copies. Taking the folder as a parameter lets
     * it run with any folder, not just this class's rule. Files.copy throws
     * FileAlreadyExistsException if m.json or s.json is already there, so it can run once per
     * folder.
     */
    static void engineDataIn(TemporaryFolder folder) throws Exception {
        TestApp.useBackend();
        PTApp.getInstance().meetingsFile = Files.copy(Path.of("stubs/meeting/meetings.json"), folder.getRoot().toPath().resolve("m.json"));
        PTApp.getInstance().userSettingsFile = Files.copy(Path.of("stubs/meeting/user_settings.json"), folder.getRoot().toPath().resolve("s.json"));
    }

    /**
     * Runs the tasks queued on the main looper, so fragment transactions, clicks that post work
     * and result handling complete before the next assertion.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A null item opens the blank form, and any other item opens the edit form for that meeting.
     * The fragment is looked up with its class name as tag, which finds it only after idle() has
     * run the commit.
     */
    static ScheduleMeetingFragment schedule(ZMActivity host, ScheduledMeetingItem edit) {
        if (edit == null) {
            ScheduleMeetingFragment.show(host);
        } else {
            ScheduleMeetingFragment.showEdit(host, edit);
        }
        idle();
        return (ScheduleMeetingFragment) host.getSupportFragmentManager().findFragmentByTag(ScheduleMeetingFragment.class.getName());
    }

    /** A picker screen that caller started for its result, running; back() hands its result to caller. */
    static class Picker<T extends Activity> {
        final Activity caller;
        /**
         * Kept from the launch so that back() delivers the result under the same request code the
         * caller asked with.
         */
        final int requestCode;
        final T screen;

        Picker(Activity caller, Class<T> type) {
            // Consumes the caller's next recorded launch, so pickers must be built in the order
            // their screens were started. If nothing was started this returns null and the next
            // line throws.
            ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
            // A wrong component fails here, pointing at the row tapped rather than at a later
            // missing view.
            assertEquals(type.getName(), started.intent.getComponent().getClassName());
            this.caller = caller;
            requestCode = started.requestCode;
            // The screen is built from the caller's own intent so it sees the extras the caller
            // sent, and setup() takes it through create, start and resume.
            screen = Robolectric.buildActivity(type, started.intent).setup().visible().get();
            idle();
        }

        View view() {
            return screen.findViewById(android.R.id.content);
        }

        void back() {
            // The final result code and intent are read from the screen's shadow, so the screen
            // must already have called finish(). Tapping a row, Done or back is what finishes
            // these screens.
            assertTrue(screen.isFinishing());
            // Robolectric does not carry a result from one activity to another by itself, so it is
            // handed to the caller's onActivityResult here; idle() then lets the caller update its
            // row.
            shadowOf(caller).callOnActivityResult(requestCode, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            idle();
        }
    }

    /** Taps the form's row and returns the picker screen it opened. */
    static <T extends Activity> Picker<T> open(ZMActivity host, View form, int rowId, Class<T> type) {
        // The click is what makes the form call startActivityForResult, which the Picker then
        // takes from the host's queue.
        form.findViewById(rowId).performClick();
        return new Picker<>(host, type);
    }

    static void tapRow(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out, so
        // the position must be among the rows the list has bound.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** In the country picker the picker opened: taps these rows, then Done. */
    static void pickCountries(Activity picker, int... rows) {
        // The country screen is started by the option screen, not by the host, so that screen is
        // the caller and the countries go back to it.
        Picker<SimpleActivity> countries = new Picker<>(picker, SimpleActivity.class);
        // Rows are tapped in the order given, and the tests read each tap as switching that row's
        // country on or off. For example, rows 4 then 0 add the United States and drop India,
        // which was already picked.
        for (int row : rows) {
            tapRow(countries.view(), R.id.rvCountries, row);
        }
        // Close finishes the country screen, which back() requires.
        countries.view().findViewById(R.id.btnClose).performClick();
        countries.back();
    }

    /**
     * An activity with no intent extras, used only to host the form. The form's Schedule button
     * sets this activity's result and finishes it.
     */
    static ZMActivity host() {
        return Robolectric.buildActivity(ZMActivity.class).setup().get();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * setText replaces the whole text without key events, so only listeners on text changes see
     * the input.
     */
    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    @Test
    public void scheduledMeetingIsStoredReturnedAndJoinedByItsNumberAndPasscode() throws Exception {
        ZMActivity host = host();
        View form = schedule(host, null).getView();
        type(form, R.id.edtTopic, "Algebra doubts");
        type(form, R.id.edtStartTime, "2030-01-15 18:30");
        type(form, R.id.edtPassword, "alg123");
        // Scheduling saves the meeting and finishes the host with RESULT_OK, carrying the meeting
        // in a "meetingItem" extra.
        form.findViewById(R.id.btnSchedule).performClick();

        assertTrue(host.isFinishing());
        ShadowActivity shadow = shadowOf(host);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // Worked value for the start asserted below: 18:30 at UTC+5:30 is 13:00 UTC on 2030-01-15.
        // That is 21929 days and 13 hours after the epoch, or 1894712400000 ms.
        ScheduledMeetingItem item = (ScheduledMeetingItem) shadow.getResultIntent().getSerializableExtra("meetingItem");
        assertEquals("Algebra doubts", item.topic);
        // 18:30 in the user's first time zone, India
        assertEquals(1894712400000L, item.startTime);
        // The lookup takes the number as text. Finding the meeting with the same start shows it
        // was written to the engine's meetings file, not just returned in the intent.
        ScheduledMeetingItem stored = PTApp.getInstance().getMeetingItem(String.valueOf(item.meetingNo));
        assertEquals("Algebra doubts", stored.topic);
        assertEquals(1894712400000L, stored.startTime);

        // Passes the number and passcode as the live class join does, so the join succeeds only if
        // they match the meeting just saved.
        Intent join = new Intent(host, ZoomSession.class).putExtra("zoom_meeting_id", String.valueOf(item.meetingNo))
                .putExtra("zoom_meeting_password", "alg123");
        ZoomSession session = Robolectric.buildActivity(ZoomSession.class, join).setup().get();
        TestApp.open(session, ConfActivityNormal.class);
        // The topic in the conference context comes from the joined meeting, which ties the join
        // to the saved item.
        assertEquals("Algebra doubts", ConfInstMgr.getInstance().getDefaultConfContext().getMeetingTopic());
    }

    @Test
    public void editedMeetingOpensWithItsValuesAndSavingChangesIt() {
        // This meeting is in the copied stub meetings file, and the edit form opens filled with
        // its topic and passcode.
        ScheduledMeetingItem existing = PTApp.getInstance().getMeetingItem("81234567891");
        ZMActivity host = host();
        View form = schedule(host, existing).getView();
        assertEquals("Blood relations", text(form, R.id.edtTopic));
        assertEquals("br4Xw9", text(form, R.id.edtPassword));

        type(form, R.id.edtTopic, "Blood relations, part 2");
        form.findViewById(R.id.btnSchedule).performClick();

        ScheduledMeetingItem saved = (ScheduledMeetingItem) shadowOf(host).getResultIntent().getSerializableExtra("meetingItem");
        // The saved item keeps the existing number, so the edit replaces that meeting rather than
        // adding one.
        assertEquals(81234567891L, saved.meetingNo);
        assertEquals("Blood relations, part 2", PTApp.getInstance().getMeetingItem("81234567891").topic);
        // The passcode was not touched, so joining with the old one still succeeds.
        assertEquals(PTApp.JOIN_OK, PTApp.getInstance().findMeeting("81234567891", "br4Xw9"));
    }

    @Test
    public void timeZonePickedIsTheOneTheStartIsTakenIn() {
        ZMActivity host = host();
        View form = schedule(host, null).getView();
        Picker<SimpleActivity> zones = open(host, form, R.id.optionTimeZone, SimpleActivity.class);
        // Row 3 of the zone list is Europe/London. A tap alone finishes the zone screen, so back()
        // follows at once.
        tapRow(zones.view(), R.id.lvSelectType, 3);
        zones.back();
        assertEquals("Time zone: Europe/London", text(form, R.id.optionTimeZone));

        type(form, R.id.edtStartTime, "2030-01-15 18:30");
        form.findViewById(R.id.btnSchedule).performClick();
        // London in January is UTC+0, so 18:30 there is 18:30 UTC. That is 5.5 hours (19800000 ms)
        // after the India start: 1894712400000 + 19800000 = 1894732200000.
        assertEquals(1894732200000L, ((ScheduledMeetingItem) shadowOf(host).getResultIntent().getSerializableExtra("meetingItem")).startTime);
    }

    @Test
    public void audioOptionKeepsTheDialInCountriesPicked() {
        ZMActivity host = host();
        View form = schedule(host, null).getView();
        Picker<AudioOptionActivity> audio = open(host, form, R.id.optionAudio, AudioOptionActivity.class);
        // Row 1 picks telephone audio, which brings up the dial-in country link tapped next.
        tapRow(audio.view(), R.id.lvSelectType, 1);
        audio.view().findViewById(R.id.txtEditCountry).performClick();
        // India was offered; the United States is added, India taken off
        pickCountries(audio.screen, 4, 0);
        // The audio screen finishes on its back button, carrying the chosen type and countries.
        audio.view().findViewById(R.id.btnBack).performClick();
        audio.back();
        assertEquals("Audio: Telephone (United States)", text(form, R.id.optionAudio));
    }

    @Test
    public void regionsAreAllowedOrBlockedWithTheirCountriesUnlessTheAccountLocksThem() throws Exception {
        ZMActivity host = host();
        View form = schedule(host, null).getView();
        Picker<ApproveOrBlockRegionsOptionActivity> regions = open(host, form, R.id.optionRegions, ApproveOrBlockRegionsOptionActivity.class);
        // Row 1 allows users from chosen countries, so the country panel is shown for editing.
        tapRow(regions.view(), R.id.lvSelectType, 1);
        assertEquals(View.VISIBLE, regions.view().findViewById(R.id.llSelectCountryPanel).getVisibility());
        regions.view().findViewById(R.id.txtEditCountry).performClick();
        // Row 2 adds Singapore to India, which the option starts with.
        pickCountries(regions.screen, 2);
        regions.view().findViewById(R.id.btnBack).performClick();
        regions.back();
        assertEquals("Countries/regions: Allow users from these countries/regions (India, Singapore)", text(form, R.id.optionRegions));

        Path settings = PTApp.getInstance().userSettingsFile;
        // Turning the lock on in the temporary settings copy affects only this test. A new host
        // and form are opened so the setting is read again.
        Files.writeString(settings, Files.readString(settings).replace("\"allow_deny_regions\": false", "\"allow_deny_regions\": true"));
        ZMActivity lockedHost = host();
        View lockedForm = schedule(lockedHost, null).getView();
        Picker<ApproveOrBlockRegionsOptionActivity> locked = open(lockedHost, lockedForm, R.id.optionRegions, ApproveOrBlockRegionsOptionActivity.class);
        tapRow(locked.view(), R.id.lvSelectType, 2);
        // performClick returns false when no click listener ran, so under the lock the country
        // link does nothing.
        assertFalse(locked.view().findViewById(R.id.txtEditCountry).performClick());
        assertEquals(View.GONE, locked.view().findViewById(R.id.llSelectCountryPanel).getVisibility());
        locked.view().findViewById(R.id.btnBack).performClick();
        locked.back();
        assertEquals("Countries/regions: None", text(lockedForm, R.id.optionRegions));
    }

    @Test
    public void dataRegionsTurnedOffAreLeftOut() {
        ZMActivity host = host();
        View form = schedule(host, null).getView();
        Picker<DataRegionsOptionActivity> regions = open(host, form, R.id.optionDataRegions, DataRegionsOptionActivity.class);
        // The row's summary is rebuilt from the data regions screen's result once back() has run.
        tapRow(regions.view(), R.id.lvSelectType, 2);
        regions.view().findViewById(R.id.btnBack).performClick();
        regions.back();
        assertEquals("Data centre regions: India, Singapore, United States", text(form, R.id.optionDataRegions));
    }

    @Test
    public void endToEndEncryptionChosenIsSavedWithTheMeeting() {
        ZMActivity host = host();
        View form = schedule(host, null).getView();
        Picker<E2EOptionActivity> e2e = open(host, form, R.id.optionE2E, E2EOptionActivity.class);
        // Row 1 picks end-to-end encryption. The tap finishes the screen, so back() follows
        // directly.
        tapRow(e2e.view(), R.id.lvSelectType, 1);
        e2e.back();
        assertEquals("Encryption: End-to-end encryption", text(form, R.id.optionE2E));
        form.findViewById(R.id.btnSchedule).performClick();
        long number = ((ScheduledMeetingItem) shadowOf(host).getResultIntent().getSerializableExtra("meetingItem")).meetingNo;
        // The e2e flag is checked on the stored meeting, not just on the row text.
        assertTrue(PTApp.getInstance().getMeetingItem(String.valueOf(number)).e2e);
    }

    @Test
    public void joinBeforeHostTimeIsPickedInADialogOverTheHost() {
        ZMActivity host = host();
        View form = schedule(host, null).getView();
        // This row opens a dialog fragment inside the host rather than a separate screen. It is
        // therefore read from the host's fragment manager instead of through Picker.
        form.findViewById(R.id.optionJbh).performClick();
        idle();
        SchedulePickerFragment picker = (SchedulePickerFragment) host.getSupportFragmentManager().findFragmentByTag(SchedulePickerFragment.class.getName());
        // Tapping a row both updates the form and dismisses the dialog, as the next two checks
        // show.
        tapRow(picker.getView(), R.id.lvSelectType, 3);
        assertEquals("Join before host: 10 minutes before start", text(form, R.id.optionJbh));
        assertNull(host.getSupportFragmentManager().findFragmentByTag(SchedulePickerFragment.class.getName()));
    }

    @Test
    public void templateAndTrackingFieldValuePickedShowOnTheirRows() {
        ZMActivity host = host();
        View form = schedule(host, null).getView();
        Picker<TemplateOptionActivity> templates = open(host, form, R.id.optionTemplate, TemplateOptionActivity.class);
        tapRow(templates.view(), R.id.lvSelectType, 1);
        templates.back();
        assertEquals("Template: Mock test review", text(form, R.id.optionTemplate));

        // Tracking field rows are added as children of this panel, so the first one is reached by
        // index rather than by id.
        ViewGroup fields = form.findViewById(R.id.panelTrackingFields);
        fields.getChildAt(0).performClick();
        // Built directly because the click came from the panel's child, not through open().
        Picker<TrackFieldOptionActivity> batch = new Picker<>(host, TrackFieldOptionActivity.class);
        tapRow(batch.view(), R.id.lvSelectType, 1);
        batch.back();
        // The child row itself shows the field's name and picked value.
        assertEquals("Batch: Evening", ((TextView) fields.getChildAt(0)).getText().toString());
    }

    @Test
    public void meetingAuthenticationByDomainTakesTheDomainsEntered() {
        ZMActivity host = host();
        View form = schedule(host, null).getView();
        Picker<SimpleActivity> auth = open(host, form, R.id.optionMeetingAuth, SimpleActivity.class);
        // Row 1 picks authentication by domain, which starts a second screen from the
        // authentication screen for entering domains.
        tapRow(auth.view(), R.id.lvSelectType, 1);
        // The domains screen was started by the authentication screen, so that screen is its
        // caller.
        Picker<SimpleActivity> domains = new Picker<>(auth.screen, SimpleActivity.class);
        assertEquals("example.com", text(domains.view(), R.id.edtDomains));
        type(domains.view(), R.id.edtDomains, "school.org");
        domains.view().findViewById(R.id.btnDone).performClick();
        // Results unwind in order: the domains go back to the authentication screen first, and
        // only then does that screen's result reach the form.
        domains.back();
        auth.back();
        assertEquals("Who can join: Users from these domains (school.org)", text(form, R.id.optionMeetingAuth));
    }
}
