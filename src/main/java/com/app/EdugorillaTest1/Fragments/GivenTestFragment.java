/*
 * Requests the user's given tests once, when the view is created, and shows them through
 * AttemptedAdapter. The response's data string is parsed as an array of positional rows, which
 * fill the shared list; the adapter is then notified. After that, either the list or the empty
 * text is shown, depending on whether any rows arrived. The progress view stays visible from the
 * request until either callback runs.
 */
package com.app.EdugorillaTest1.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.EdugorillaTest1.Adapter.AttemptedAdapter;
import com.app.EdugorillaTest1.CustomViews.CustomRecyclerView;
import com.app.EdugorillaTest1.Modals.AttemptedModal;
import com.app.EdugorillaTest1.Modals.Response;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

import app.conf.util.ConfUtil;
import butterknife.ButterKnife;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * The tests given to the signed-in user, in the same positional rows as the attempted tests, or a
 * text saying there are none.
 */
public class GivenTestFragment extends Fragment {
    public LinearLayout progressBar;
    public CustomRecyclerView recyclerView;
    public TextView empty;
    /**
     * This final list is shared with the adapter. The callback clears and refills this same object
     * rather than replacing it, so the adapter keeps seeing the current rows.
     */
    public final ArrayList<AttemptedModal> list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_given_test, container, false);
        ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new AttemptedAdapter(list, getContext()));
        progressBar.setVisibility(View.VISIBLE);
        // The call is sent asynchronously; Retrofit on Android runs these callbacks on the main
        // thread, so they can change views directly.
        ConfUtil.getApiService(false, ApiInterface.class).getGivenTests().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                progressBar.setVisibility(View.GONE);
                // Clearing first means that a false status or an early parse error leaves an empty
                // list, and the empty text is then shown.
                list.clear();
                Response res = ApiClient.getResponseModal(response.body());
                // If a row fails to parse, the rows added before it are kept. For example, if the
                // third row has non-numeric text where the marks belong, getInt throws and only
                // the first two rows are shown.
                try {
                    // When the status is false, no rows are added and the list stays empty.
                    if (res.getStatus()) {
                        // Each row: 0 title, 1 question count, 2 marks, 3 minutes, 4 url, 5 id, 6 date.
                        JSONArray rows = new JSONArray(res.getResult().getData());
                        for (int i = 0; i < rows.length(); i++) {
                            JSONArray row = rows.getJSONArray(i);
                            AttemptedModal modal = new AttemptedModal();
                            modal.setTitle(row.getString(0));
                            modal.setQuestion(row.getInt(1));
                            modal.setMarks(row.getInt(2));
                            modal.setMinutes(row.getInt(3));
                            modal.setUrl(row.getString(4));
                            modal.setId(row.getInt(5));
                            modal.setDate(row.getString(6));
                            list.add(modal);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The adapter is notified of the refilled list before the visibility toggles below
                // run.
                recyclerView.getAdapter().notifyDataSetChanged();
                recyclerView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                empty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On a network failure the empty text is shown, while the list keeps whatever
                // visibility it already had.
                progressBar.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);
            }
        });
        return view;
    }
}
