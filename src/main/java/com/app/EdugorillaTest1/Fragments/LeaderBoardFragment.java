/*
 * Shows the current exam's leaderboard in a list and fills the signed-in user's own row from the
 * same data. The fragment creates one list and hands that same object to the adapter. It then
 * requests the leaderboard for the exam id from CommonMethods. A successful answer empties and
 * refills that list and tells the adapter to redraw. While it walks the rows, the row whose id
 * equals the stored user id also sets the position, score and picture views. A failed call or a
 * false status changes nothing on screen.
 */
package com.app.EdugorillaTest1.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.Adapter.LeaderBoardAdapter;
import com.app.EdugorillaTest1.Helpers.AppPreferences;
import com.app.EdugorillaTest1.Helpers.CommonMethods;
import com.app.EdugorillaTest1.Helpers.Utils;
import com.app.EdugorillaTest1.Modals.LeaderBoardModal;
import com.app.EdugorillaTest1.Modals.Response;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

import app.conf.util.ConfUtil;
import butterknife.ButterKnife;
import de.hdodenhof.circleimageview.CircleImageView;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * The current exam's leaderboard, best first, with the signed-in user's own rank, score and
 * picture in the "you" row.
 */
public class LeaderBoardFragment extends Fragment {
    public RecyclerView recyclerView;
    public TextView tv_position;
    public TextView tv_score_you;
    public CircleImageView iv_you;
    /**
     * Final because the adapter keeps this exact object: rows are swapped in place, never by
     * assigning a new list.
     */
    public final ArrayList<LeaderBoardModal> list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leader_board, container, false);
        ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts on the empty list; the rows appear only after the response fills it
        // and notifyDataSetChanged runs.
        recyclerView.setAdapter(new LeaderBoardAdapter(getContext(), list));
        // A new request goes out each time the view is created, and the callback runs later.
        ConfUtil.getApiService(false, ApiInterface.class).getLeaderBoard(CommonMethods.getExamId(getContext())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Response res = ApiClient.getResponseModal(response.body());
                // A missing body or a false status returns before the old rows are cleared, so
                // whatever was shown stays.
                if (res == null || !res.getStatus()) {
                    return;
                }
                // Cleared first so that a repeated response does not append the same rows twice.
                list.clear();
                // Reads 0 when no user id is stored, and then only a row with id 0 would count as
                // "you".
                int user_id = AppPreferences.getUserPreference("user_id");
                try {
                    // Each row, best first: 0 user id, 1 name, 2 score (average percent), 3 profile image URL or null.
                    JSONArray rows = new JSONArray(res.getResult().getData());
                    for (int i = 0; i < rows.length(); i++) {
                        JSONArray row = rows.getJSONArray(i);
                        // isNull is checked first so that a JSON null becomes a Java null instead
                        // of text, which the image check below relies on.
                        LeaderBoardModal modal = new LeaderBoardModal(row.getInt(0), row.getString(1), row.getDouble(2), row.isNull(3) ? null : row.getString(3));
                        list.add(modal);
                        if (modal.getUserId() == user_id) {
                            // Rows arrive best first, so the rank is the index plus one: the third
                            // row, i = 2, shows "3".
                            tv_position.setText(String.valueOf(i + 1));
                            tv_score_you.setText(String.valueOf(modal.getValue()));
                            // With no image, iv_you keeps whatever picture it already had.
                            if (modal.getStudentProfileImage() != null) {
                                Utils.LoadImage(getContext(), iv_you, modal.getStudentProfileImage(), R.drawable.user_profile);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A parse error stops the loop, but rows added before it stay in the list and
                    // are still drawn below.
                    e.printStackTrace();
                }
                recyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // The page has no error view: the list stays as it was.
            }
        });
        return view;
    }
}
