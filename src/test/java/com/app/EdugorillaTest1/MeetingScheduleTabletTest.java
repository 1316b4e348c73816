/*
 * Robolectric tests of tablet scheduling. Each test starts the home activity, opens the schedule
 * dialog or the PMI edit as a dialog fragment, and clicks option rows. The pickers these clicks
 * open live in the dialog's child fragment manager. After a picker is answered, the tests check
 * the row's text and that the picker has been removed. Before each test,
 * `MeetingScheduleTest.engineDataIn` ties the engine data to a temporary folder, and afterwards
 * the `PTApp` file paths are set back to the stub files. The helpers `idle`, `tapRow`, `text` and
 * `type` come from `MeetingScheduleTest`. The last test checks the settings view model's live
 * values.
 */
package com.app.EdugorillaTest1;

import static com.app.EdugorillaTest1.MeetingScheduleTest.idle;
import static com.app.EdugorillaTest1.MeetingScheduleTest.tapRow;
import static com.app.EdugorillaTest1.MeetingScheduleTest.text;
import static com.app.EdugorillaTest1.MeetingScheduleTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.fragment.HomeFragmentHelper;
import com.belrozo.videobox.fragment.tablet.schedule.TabletApproveBlockRegionsFragment;
import com.belrozo.videobox.fragment.tablet.schedule.TabletAudioOptionFragment;
import com.belrozo.videobox.fragment.tablet.schedule.TabletChooseUserTypeFragment;
import com.belrozo.videobox.fragment.tablet.schedule.TabletDataRegionsFragment;
import com.belrozo.videobox.fragment.tablet.schedule.TabletDialInCountryFragment;
import com.belrozo.videobox.fragment.tablet.schedule.TabletDomainListFragment;
import com.belrozo.videobox.fragment.tablet.schedule.TabletE2eFragment;
import com.belrozo.videobox.fragment.tablet.schedule.TabletJbhTimeFragment;
import com.belrozo.videobox.fragment.tablet.schedule.TabletPmiEditFragment;
import com.belrozo.videobox.fragment.tablet.schedule.TabletScheduleDialogFragment;
import com.belrozo.videobox.fragment.tablet.schedule.TabletTemplateFragment;
import com.belrozo.videobox.fragment.tablet.schedule.TabletTimeZoneFragment;
import com.belrozo.videobox.fragment.tablet.schedule.TabletTrackFieldFragment;
import com.belrozo.videobox.fragment.tablet.viewmodel.ZmSettingsViewModel;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.nio.file.Path;

/** Scheduling on a tablet: the schedule screen and the PMI edit as dialogs over the home, their pickers routed. */
@RunWith(AppTestRunner.class)
public class MeetingScheduleTabletTest {
    /**
     * JUnit creates a fresh folder for each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void engineDataInATempFolder() throws Exception {
        MeetingScheduleTest.engineDataIn(folder);
    }

    @After
    public void engineDataBack() {
        // `PTApp` is a singleton, so its paths are reset here or later tests would keep reading
        // the temporary folder.
        PTApp.getInstance().meetingsFile = Path.of("stubs/meeting/meetings.json");
        PTApp.getInstance().userSettingsFile = Path.of("stubs/meeting/user_settings.json");
    }

    static IMActivity home() {
        // Builds the home activity, runs it through setup and makes it visible, so dialogs and
        // clicks work on it.
        return Robolectric.buildActivity(IMActivity.class).setup().visible().get();
    }

    static TabletScheduleDialogFragment schedule(IMActivity home) {
        // `show` only posts the transaction; the `idle` that follows commits it before the lookup
        // by tag, which gives null if nothing was shown.
        TabletScheduleDialogFragment.show(home.getSupportFragmentManager(), null, false);
        idle();
        return (TabletScheduleDialogFragment) home.getSupportFragmentManager().findFragmentByTag(TabletScheduleDialogFragment.getFragmentTag());
    }

    /** The picker dialog open in the screen's own fragment manager under tag. */
    static View picker(Fragment screen, String tag) {
        idle();
        // If no picker is open under `tag`, the lookup gives null and `getView` throws.
        return screen.getChildFragmentManager().findFragmentByTag(tag).getView();
    }

    @Test
    public void savedMeetingGoesToTheHomesMeetingsListAndTheDialogCloses() {
        IMActivity home = home();
        TabletScheduleDialogFragment schedule = schedule(home);
        View form = schedule.getView();
        // the form is the alert's content
        assertSame(form.findViewById(R.id.edtTopic), ((AlertDialog) schedule.getDialog()).findViewById(R.id.edtTopic));
        type(form, R.id.edtTopic, "Physics revision");
        form.findViewById(R.id.btnSchedule).performClick();
        idle();

        FragmentManager fm = home.getSupportFragmentManager();
        // The dialog is gone, but the home activity keeps running.
        assertNull(fm.findFragmentByTag(TabletScheduleDialogFragment.getFragmentTag()));
        assertFalse(home.isFinishing());
        ScheduledMeetingItem item = HomeFragmentHelper.findMeetingsFragment(fm).meetings.get(0);
        // The adapter shows each item as topic followed by its meeting number in parentheses.
        assertEquals("Physics revision (" + item.meetingNo + ")", HomeFragmentHelper.findMeetingsFragment(fm).adapter.getItem(0));
        // The saved item is read back from `PTApp` by its meeting number as a string.
        assertEquals("Physics revision", PTApp.getInstance().getMeetingItem(String.valueOf(item.meetingNo)).topic);
    }

    @Test
    public void eachPickerAnswersTheScheduleScreenThroughTheRouter() {
        TabletScheduleDialogFragment schedule = schedule(home());
        View form = schedule.getView();
        // The first child of the tracking-fields panel is the row for the first field.
        View trackingField = ((ViewGroup) form.findViewById(R.id.panelTrackingFields)).getChildAt(0);
        // Columns: the row clicked, the picker's tag, the list row to tap, whether Back must be
        // pressed to apply (set for the two multi-select pickers), and the row text expected
        // afterwards.
        Object[][] pickers = {
                {form.findViewById(R.id.optionTimeZone), TabletTimeZoneFragment.getFragmentTag(), 3, false, "Time zone: Europe/London"},
                {form.findViewById(R.id.optionJbh), TabletJbhTimeFragment.getFragmentTag(), 1, false, "Join before host: Anytime"},
                {form.findViewById(R.id.optionE2E), TabletE2eFragment.getFragmentTag(), 1, false, "Encryption: End-to-end encryption"},
                {form.findViewById(R.id.optionTemplate), TabletTemplateFragment.getFragmentTag(), 0, false, "Template: Doubt session"},
                {trackingField, TabletTrackFieldFragment.getFragmentTag(), 2, false, "Batch: Weekend"},
                {form.findViewById(R.id.optionDataRegions), TabletDataRegionsFragment.getFragmentTag(), 0, true,
                        "Data centre regions: Singapore, Germany, United States"},
                {form.findViewById(R.id.optionRegions), TabletApproveBlockRegionsFragment.getFragmentTag(), 2, true,
                        "Countries/regions: Block users from these countries/regions (India)"}};
        for (Object[] row : pickers) {
            View rowView = (View) row[0];
            rowView.performClick();
            View picker = picker(schedule, (String) row[1]);
            tapRow(picker, R.id.lvSelectType, (Integer) row[2]);
            if ((Boolean) row[3]) {
                picker.findViewById(R.id.btnBack).performClick();
            }
            idle();
            // Each option row is a `TextView` whose text shows the chosen value.
            assertEquals(row[4], ((android.widget.TextView) rowView).getText().toString());
            // Once answered, the picker is removed from the dialog's child manager.
            assertNull(schedule.getChildFragmentManager().findFragmentByTag((String) row[1]));
        }
    }

    @Test
    public void audioAndAuthenticationPickersOpenTheirCountryAndDomainLists() {
        TabletScheduleDialogFragment schedule = schedule(home());
        View form = schedule.getView();
        form.findViewById(R.id.optionAudio).performClick();
        View audio = picker(schedule, TabletAudioOptionFragment.getFragmentTag());
        // List row 1 selects the telephone audio option, and then the country list can be edited.
        tapRow(audio, R.id.lvSelectType, 1);
        audio.findViewById(R.id.txtEditCountry).performClick();
        View countries = picker(schedule, TabletDialInCountryFragment.getFragmentTag());
        // Tapping row 1 adds a country to the list, which already holds India.
        tapRow(countries, R.id.rvCountries, 1);
        countries.findViewById(R.id.btnClose).performClick();
        idle();
        // Back applies the audio choice, and the row then lists both countries.
        audio.findViewById(R.id.btnBack).performClick();
        idle();
        assertEquals("Audio: Telephone (India, United Arab Emirates)", text(form, R.id.optionAudio));

        form.findViewById(R.id.optionMeetingAuth).performClick();
        // Choosing row 1 of the user types opens the domain list right away.
        tapRow(picker(schedule, TabletChooseUserTypeFragment.getFragmentTag()), R.id.lvSelectType, 1);
        View domains = picker(schedule, TabletDomainListFragment.getFragmentTag());
        type(domains, R.id.edtDomains, "school.org; college.edu");
        domains.findViewById(R.id.btnDone).performClick();
        idle();
        assertEquals("Who can join: Users from these domains (school.org; college.edu)", text(form, R.id.optionMeetingAuth));
        // Every picker is closed once both choices are applied.
        assertTrue(schedule.getChildFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void pmiEditRoutesItsPickersAndSavesThePersonalMeeting() {
        IMActivity home = home();
        // `showNow` commits at once, under the class name as tag.
        new TabletPmiEditFragment().showNow(home.getSupportFragmentManager(), TabletPmiEditFragment.getFragmentClassName());
        idle();
        TabletPmiEditFragment pmi = (TabletPmiEditFragment) home.getSupportFragmentManager().findFragmentByTag(TabletPmiEditFragment.getFragmentClassName());
        View form = pmi.getView();
        // The PMI form is prefilled with a topic built from the user's name, and it hides the
        // time-zone row.
        assertEquals("Asha Verma's Personal Meeting Room", text(form, R.id.edtTopic));
        assertEquals(View.GONE, form.findViewById(R.id.optionTimeZone).getVisibility());

        form.findViewById(R.id.optionE2E).performClick();
        // The encryption picker applies on the row tap, with no Back press.
        tapRow(picker(pmi, TabletE2eFragment.getFragmentTag()), R.id.lvSelectType, 1);
        assertEquals("Encryption: End-to-end encryption", text(form, R.id.optionE2E));
        form.findViewById(R.id.btnSchedule).performClick();
        idle();

        assertNull(home.getSupportFragmentManager().findFragmentByTag(TabletPmiEditFragment.getFragmentClassName()));
        // The personal meeting is saved under its fixed meeting number, together with its password
        // and region lists.
        ScheduledMeetingItem saved = PTApp.getInstance().getMeetingItem("81234500101");
        assertTrue(saved.e2e);
        assertEquals("av8Pm1", saved.password);
        // Both list fields are joined with a space, using their `toString` forms.
        assertEquals("[IN] [IN, SG, DE, US]", saved.dialInCountries + " " + saved.dataRegions);
    }

    @Test
    public void settingsTabKeepsItsSelectedIndexAndFlipsItsToggles() {
        // The provider is scoped to the activity.
        ZmSettingsViewModel settings = new ViewModelProvider(home()).get(ZmSettingsViewModel.class);
        settings.setSelectedIndex(2);
        assertEquals(Integer.valueOf(2), settings.getSelectedIndex().getValue());
        // Starts from `true`, so the two toggles give `false` and then `true`.
        settings.getFlagSecond().setValue(true);
        settings.toggleFlagSecond();
        assertEquals(Boolean.FALSE, settings.getFlagSecond().getValue());
        settings.toggleFlagSecond();
        assertEquals(Boolean.TRUE, settings.getFlagSecond().getValue());
    }
}
