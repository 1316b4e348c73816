package app.ui.defaults;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.androidlib.data.OnFragmentResultListener;

public final class FragmentResultDefaults {
    /**
     * Ignores the result, whether the bundle is null or not.
     */
    public static void onFragmentResult(@NonNull OnFragmentResultListener listener,
                                        @Nullable Bundle result) {}
}
