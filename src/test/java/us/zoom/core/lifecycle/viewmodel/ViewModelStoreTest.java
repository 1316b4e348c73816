/*
 * Checks the view-model store, the holder and the base view model's lifecycle hooks against the
 * meeting activity. SettingsViewModel records each hook it receives and notes onCleared, with each
 * override calling the base first. The first test files two provider-made view models in a store
 * under string keys. It shows that replacing, removing or clearing a holder does not clear a view
 * model, while destroying the activity does. The second test registers a view model as a lifecycle
 * observer and checks which hooks fire.
 */
package us.zoom.core.lifecycle.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.app.EdugorillaTest1.AppTestRunner;
import com.app.EdugorillaTest1.Views.ZoomSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * View models of the meeting screen, kept in a store by key and handed around in holders.
 */
@RunWith(AppTestRunner.class)
public class ViewModelStoreTest {

    public static class SettingsViewModel extends ZmBaseViewModel {
        /**
         * Hook names in arrival order; the second test asserts on both their content and their
         * count.
         */
        final List<String> calls = new ArrayList<>();
        boolean cleared;

        @Override public String getTag() { return "SettingsViewModel"; }
        @Override public void onCreate() { super.onCreate(); calls.add("create"); }
        @Override public void onResume() { super.onResume(); calls.add("resume"); }
        @Override public void onPause() { super.onPause(); calls.add("pause"); }
        @Override public void onDestroy() { super.onDestroy(); calls.add("destroy"); }
        /**
         * Records "any " plus the event name, so an event that also has its own overridden hook
         * appears twice, e.g. "pause" and "any ON_PAUSE".
         */
        @Override public void onAny(LifecycleOwner owner, Lifecycle.Event event) { super.onAny(owner, event); calls.add("any " + event.name()); }
        @Override public void onCleared() { super.onCleared(); cleared = true; }
    }

    /**
     * A second class is needed because the provider keeps one instance per class; asking for
     * SettingsViewModel twice would return the same object.
     */
    public static class ChatViewModel extends SettingsViewModel {
        @Override public String getTag() { return "ChatViewModel"; }
    }

    static class Store extends ZmViewModelStore {
        @Override public String getLogTag() { return "MeetingViewModels"; }
    }

    static class Holder extends ZmViewModelHolder {
        Holder(ZmBaseViewModel viewModel) { super(viewModel); }
        @Override public String getLogTag() { return "SettingsHolder"; }
    }

    @Test
    public void storeKeepsTheScreensViewModelsByKeyAndHoldersLetGoWithoutClearing() {
        ActivityController<ZoomSession> controller = Robolectric.buildActivity(ZoomSession.class).setup();
        ZoomSession meeting = controller.get();
        SettingsViewModel settings = new ViewModelProvider(meeting).get(SettingsViewModel.class);
        ChatViewModel chat = new ViewModelProvider(meeting).get(ChatViewModel.class);

        Store store = new Store();
        // Keys are free strings: nothing ties "settings" to the view model's class or tag.
        store.addViewModel("settings", settings);
        store.addViewModel("chat", chat);
        assertSame(settings, store.viewModels.get("settings"));
        // a second view model under the key replaces the first, which is not cleared
        store.addViewModel("settings", chat);
        assertSame(chat, store.viewModels.get("settings"));
        assertFalse(settings.cleared);
        store.removeViewModel("chat");
        assertFalse(store.viewModels.containsKey("chat"));

        Holder holder = new Holder(settings);
        holder.clear();
        // Clearing a holder only drops its reference to the view model; onCleared is not called.
        assertNull(holder.viewModel);
        assertFalse(settings.cleared);

        // A real destroy (not a configuration change) clears the activity's ViewModelStore, which
        // calls onCleared on both models, including chat, although it was removed from the custom
        // store.
        controller.pause().stop().destroy();
        assertTrue(settings.cleared);
        assertTrue(chat.cleared);
    }

    @Test
    public void aViewModelObservingTheScreensLifecycleHearsEachEventAndAny() {
        ActivityController<ZoomSession> controller = Robolectric.buildActivity(ZoomSession.class).setup();
        SettingsViewModel settings = new ViewModelProvider(controller.get()).get(SettingsViewModel.class);
        // Adding an observer to an already resumed lifecycle replays ON_CREATE, ON_START and
        // ON_RESUME to it, so the create and resume hooks are seen after the fact.
        controller.get().getLifecycle().addObserver(settings);
        assertTrue(settings.calls.containsAll(Arrays.asList("create", "any ON_CREATE", "resume", "any ON_RESUME")));
        settings.calls.clear();
        controller.pause().stop().destroy();
        assertTrue(settings.calls.containsAll(Arrays.asList("pause", "any ON_PAUSE", "any ON_STOP", "destroy", "any ON_DESTROY")));
        // Exactly five: pause, stop and destroy each add an "any" entry, and only pause and
        // destroy add their own, since onStop is not overridden.
        assertEquals(5, settings.calls.size());
    }
}
