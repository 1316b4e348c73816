/*
 * Shows a text file as a scrolling list with one row per line. setTxtFile checks the path, cancels
 * any earlier load, empties the adapter and starts a background task that reads the file into its
 * own list. When that task finishes, the whole list is appended to the adapter in one step. The
 * adapter's lines list is the state shared between the loader and the rows. Detaching the view
 * cancels a running load.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.data.ZMAsyncTask;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmCollectionsUtils;
import us.zoom.androidlib.utils.ZmStringUtils;

public class ZMFileReaderView extends RecyclerView {
    public TextLinesAdapter adapter;
    public String filePath;
    public final String logTag = "ZMFileReaderTextView";
    public ZMAsyncTask<String, String, Boolean> loadTask;

    public ZMFileReaderView(Context context) {
        super(context);
        initLayout();
    }

    public ZMFileReaderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initLayout();
    }

    public ZMFileReaderView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initLayout();
    }

    /**
     * Every constructor runs this, so the adapter and layout manager exist before any file is set.
     */
    private void initLayout() {
        this.adapter = new TextLinesAdapter(getContext());
        setLayoutManager(new LinearLayoutManager(getContext()) {
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each row's plain TextView, which
                // has no params of its own, takes the full width and the height of its text.
                return new RecyclerView.LayoutParams(-1, -2);
            }
        });
        setAdapter(this.adapter);
    }

    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ZMAsyncTask<String, String, Boolean> task = this.loadTask;
        if (task != null) {
            task.cancel(true);
        }
    }

    /**
     * Null or empty paths are ignored, and missing files or directories are ignored with an error
     * log. A path equal to filePath is skipped. Because filePath is recorded before loading
     * starts, repeating a path whose read failed does not retry it.
     */
    public void setTxtFile(String path) {
        if (!ZmStringUtils.isEmptyOrNull(path)) {
            File file = new File(path);
            if (!file.exists() || file.isDirectory()) {
                ZMLog.e(this.logTag, "setTxtFile invalid file", new Object[0]);
            } else if (!ZmStringUtils.isSameString(path, this.filePath)) {
                this.filePath = path;
                ZMAsyncTask<String, String, Boolean> task = this.loadTask;
                // Stops the previous load and clears its lines before starting one for the new path.
                if (task != null) {
                    task.cancel(true);
                }
                this.adapter.lines.clear();
                this.adapter.notifyDataSetChanged();
                this.loadTask = new ZMAsyncTask<String, String, Boolean>() {
                    public final List<String> lines = new ArrayList();

                    // The reader is closed both at end of file and when a read throws. An
                    // Exception then reaches the outer catch, which logs and returns FALSE, and
                    // lines read before the failure stay in the list.
                    public Boolean doInBackground(String... paths) {
                        try {
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(paths[0])));
                            while (true) {
                                try {
                                    String readLine = bufferedReader.readLine();
                                    if (readLine != null) {
                                        this.lines.add(readLine);
                                    } else {
                                        bufferedReader.close();
                                        return Boolean.TRUE;
                                    }
                                } catch (Throwable error) {
                                    try {
                                        bufferedReader.close();
                                    } catch (Throwable unused) {
                                    }
                                    throw error;
                                }
                            }
                        } catch (Exception e) {
                            ZMLog.e(ZMFileReaderView.this.logTag, e, "setTxtFile doInBackground failed", new Object[0]);
                            return Boolean.FALSE;
                        }
                    }

                    // The result flag is not checked, so lines gathered before a failure are still
                    // appended. An empty file appends nothing and leaves the view cleared.
                    public void onPostExecute(Boolean result) {
                        if (!ZmCollectionsUtils.isCollectionEmpty(this.lines)) {
                            ZMFileReaderView.this.adapter.appendLines(this.lines);
                        }
                    }
                };
                this.loadTask.execute(new String[]{path});
            }
        }
    }

    public static class TextLineViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public TextLineViewHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }

        private void setText(String str) {
            this.textView.setText(str);
        }
    }

    /**
     * Keeps every displayed line in memory. Each row is a new TextView built from the adapter's
     * context.
     */
    public static class TextLinesAdapter extends RecyclerView.Adapter<TextLineViewHolder> {
        public Context context;
        public List<String> lines = new ArrayList();

        public TextLinesAdapter(Context context) {
            this.context = context;
        }

        /**
         * Adds all lines at once and then refreshes the whole list, not just the inserted range.
         */
        private void appendLines(List<String> list) {
            this.lines.addAll(list);
            notifyDataSetChanged();
        }

        public int getItemCount() {
            return this.lines.size();
        }

        public void onBindViewHolder(TextLineViewHolder textLineViewHolder, int i) {
            // A position past the end of the list is not bound, and a recycled row then keeps its
            // previous text.
            if (i < this.lines.size()) {
                textLineViewHolder.setText(this.lines.get(i));
            }
        }

        public TextLineViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new TextLineViewHolder(new TextView(this.context));
        }
    }
}
