/*
 * Checks the delivery rules of the meeting module's live data types, with the activity from the
 * setup as lifecycle owner. observeDeferred skips a value already held when it registers, and an
 * event value goes to one observer only. setNeedsDispatch lets a held value reach the first
 * registrant. Pausing holds values back only in the constructor form that enables it. A wrapped
 * observer receives nothing more once it is handed to observeForeverDeferred.
 */
package us.zoom.core.lifecycle;

import static org.junit.Assert.assertEquals;

import com.app.EdugorillaTest1.AppTestRunner;
import com.app.EdugorillaTest1.Views.ZoomSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The meeting module's live data, observed by the meeting screen.
 */
@RunWith(AppTestRunner.class)
public class LiveDataTest {
    /**
     * Opened fresh for each test; setup() takes it through to resumed, so observers bound to it
     * are active at once.
     */
    ZoomSession meeting;

    @Before
    public void openMeeting() {
        meeting = Robolectric.buildActivity(ZoomSession.class).setup().get();
    }

    @Test
    public void aValueSetBeforeTheObserverRegistersIsNotDeliveredToIt() {
        ZmMutableLiveData<String> status = new ZmMutableLiveData<>();
        status.setValue("joining");
        List<String> seen = new ArrayList<>();
        // Registering after "joining" was set delivers nothing, unlike plain LiveData, which
        // replays the held value to a new active observer.
        status.observeDeferred(meeting, seen::add);
        assertEquals(Collections.emptyList(), seen);

        status.setValue("connected");
        status.setValue("muted");
        assertEquals(Arrays.asList("connected", "muted"), seen);
    }

    @Test
    public void anEventIsConsumedByOneObserverOnly() {
        ZmEventLiveData<String> tip = new ZmEventLiveData<>();
        tip.setValue("before anyone listens");
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        tip.observeDeferred(meeting, first::add);
        tip.observeDeferred(meeting, second::add);
        assertEquals(0, first.size() + second.size());

        tip.setValue("recording started");
        // Both observers are registered, yet one setValue raises the combined count by exactly
        // one, so only one of them consumed it; the test does not fix which.
        assertEquals(1, first.size() + second.size());
        tip.setValue("recording stopped");
        assertEquals(2, first.size() + second.size());
    }

    @Test
    public void aValueSetWithNeedsDispatchReachesTheFirstObserverOnce() {
        ZmMutableLiveData<String> status = new ZmMutableLiveData<>();
        status.setNeedsDispatch(true);
        status.setValue("host left");
        List<String> seen = new ArrayList<>();
        status.observeDeferred(meeting, seen::add);
        // The flag lets the first registrant receive the value held before it came; the second
        // registration below gets nothing, so that dispatch happens once.
        assertEquals(Arrays.asList("host left"), seen);

        // later registrations skip it again
        List<String> late = new ArrayList<>();
        status.observeDeferred(meeting, late::add);
        assertEquals(Collections.emptyList(), late);
    }

    @Test
    public void whilePausedInDeferredModeValuesWaitAndTheLastIsDeliveredOnResume() {
        // This constructor form, unlike the no-argument one used below, honours setPaused.
        ZmMutableLiveData<Integer> count = new ZmMutableLiveData<>(0, true, false);
        List<Integer> seen = new ArrayList<>();
        count.observeDeferred(meeting, seen::add);
        count.setPaused(true);
        count.setValue(1);
        count.setValue(2);
        assertEquals(Collections.emptyList(), seen);

        count.setPaused(false);
        // Resuming delivers only the latest held value, 2; the intermediate 1 is dropped, not
        // replayed.
        assertEquals(Arrays.asList(2), seen);

        // without deferred mode, pausing is ignored
        ZmMutableLiveData<Integer> plain = new ZmMutableLiveData<>();
        List<Integer> direct = new ArrayList<>();
        plain.observeDeferred(meeting, direct::add);
        plain.setPaused(true);
        plain.setValue(5);
        assertEquals(Arrays.asList(5), direct);
    }

    @Test
    public void aRemovedWrappedObserverGetsNothingMore() {
        ZmMutableLiveData<String> status = new ZmMutableLiveData<>();
        List<String> seen = new ArrayList<>();
        // Returns the wrapper around the lambda, which receives "one" with no lifecycle owner
        // involved.
        ZmObserverWrapper<String> wrapper = status.observeForeverWrapped(seen::add);
        status.setValue("one");
        status.observeForeverDeferred(wrapper);
        // After the same wrapper was handed to observeForeverDeferred, "two" never reaches the
        // list.
        status.setValue("two");
        assertEquals(Arrays.asList("one"), seen);
    }
}
