package us.zoom.androidlib.data;

import android.os.AsyncTask;

/**
 * A task run off the main thread (doInBackground) whose start, result and cancel are told on the
 * main thread: Android's AsyncTask under the meeting module's name.
 */
public abstract class ZMAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
