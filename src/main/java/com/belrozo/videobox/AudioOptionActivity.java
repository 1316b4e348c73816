/*
 * Hosts AudioOptionFragment in its own activity for a caller fragment and returns the chosen audio
 * option. show passes the item and user id as extras, onCreate hands them to the fragment on a
 * first creation only, and onAudioOptionResult sets RESULT_OK with the item before finishing, so
 * the caller receives it in onActivityResult with its requestCode.
 */
package com.belrozo.videobox;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.confapp.meeting.AudioOptionParcelItem;
import com.belrozo.videobox.fragment.schedule.AudioOptionFragment;

import us.zoom.androidlib.app.ZMActivity;

/**
 * The phone's audio option screen (AudioOptionFragment); the option chosen finishes it as
 * "RESULT_SELECT_AUDIO_OPTION_ITEM".
 */
public class AudioOptionActivity extends ZMActivity {

    public static void show(Fragment fragment, int requestCode, AudioOptionParcelItem item, String userId) {
        // The user id key is lowercase here, unlike the item key; onCreate must read it with the
        // same spelling.
        fragment.startActivityForResult(new Intent(fragment.requireContext(), AudioOptionActivity.class)
                .putExtra("ARG_SELECT_AUDIO_OPTION_ITEM", item).putExtra("arg_user_id", userId), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            AudioOptionFragment.show(this, getIntent().getParcelableExtra("ARG_SELECT_AUDIO_OPTION_ITEM"),
                    getIntent().getStringExtra("arg_user_id"));
        }
    }

    public void onAudioOptionResult(AudioOptionParcelItem item) {
        setResult(RESULT_OK, new Intent().putExtra("RESULT_SELECT_AUDIO_OPTION_ITEM", item));
        finish();
    }
}
