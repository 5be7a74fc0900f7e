/*
 * Renders one page of a summary pager: the number of days this week the user attended one of three
 * activity types, chosen by the position argument. The count is a float read from the default
 * SharedPreferences, under keys that NetworkReceiver writes after a sync. It is shown as a number,
 * a singular or plural "day" label and a circular progress bar out of seven days. Tapping the page
 * starts that activity type's screen and finishes the host activity. Instances must come from
 * newInstance, because onCreateView reads the position from the arguments bundle.
 */
package com.elbenia.mindworks.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.elbenia.mindworks.R;
import com.elbenia.mindworks.activities.DailyCupActivity;
import com.elbenia.mindworks.activities.GoSoloActivity;
import com.elbenia.mindworks.activities.GuidedMeditationActivity;

public class SummaryFragment extends Fragment {

    public static final String TAG = "SummaryFragment";

    // The Key of Activity Position, used in arguments
    public static final String POSITION = "Position";

    private SharedPreferences sharedPreferences;

    /**
     * Set in onCreateView for positions 0 to 2. It stays null for any other position, and then a
     * tap does nothing.
     */
    private Intent intent = null;

    /**
     * Creates a new instance of SummaryFragment class with arguments added to it
     *
     * @param position int position of fragment in ViewPager adapter
     * @return SummaryFragment SummaryFragment instance
     */
    public static SummaryFragment newInstance(int position) {
        SummaryFragment summaryFragment = new SummaryFragment();

        // Arguments are kept by the system when it recreates the fragment, so the position
        // survives configuration changes.
        Bundle arguments = new Bundle();
        arguments.putInt(POSITION, position);
        summaryFragment.setArguments(arguments);

        return summaryFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded here because onCreateView reads attendance values from these preferences.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_summary, container, false);

        CircularProgressBar circularProgressBar = (CircularProgressBar) view.findViewById(R.id.fragment_summary_circular_progress_bar);

        ImageView ivActivityIcon = (ImageView) view.findViewById(R.id.fragment_summary_iv_activity_icon);

        TextView tvActivityType = (TextView) view.findViewById(R.id.fragment_summary_tv_activity_type);

        TextView tvCount = (TextView) view.findViewById(R.id.fragment_summary_tv_count);

        TextView tvDays = (TextView) view.findViewById(R.id.fragment_summary_tv_days);

        TextView tvWeek = (TextView) view.findViewById(R.id.fragment_summary_tv_week);
        tvWeek.setVisibility(View.VISIBLE);

        int pos = getArguments().getInt(POSITION);
        Log.i(TAG, "pos: "+pos);
        // These defaults cover a position outside 0 to 2: the daily cup icon and title with an
        // attendance of 0.
        int iconResId = R.drawable.ic_g_daily_cup;
        int titleResId = R.string.daily_cup;
        float weekAttendance = 0;

        switch (pos) {

            case 0:
                // The keys match those written by NetworkReceiver.onSuccess. The value is 0 until
                // a sync has stored one.
                weekAttendance = sharedPreferences.getFloat("DailyCupWeekAttendance", 0);
                iconResId = R.drawable.ic_g_daily_cup;
                titleResId = R.string.daily_cup;
                intent = new Intent(getActivity(), DailyCupActivity.class);
                break;

            case 1:
                weekAttendance = sharedPreferences.getFloat("GuidedMeditationWeekAttendance", 0);
                iconResId = R.drawable.ic_g_guided_meditation;
                titleResId = R.string.guided_meditations;
                intent = new Intent(getActivity(), GuidedMeditationActivity.class);
                break;

            case 2:
                weekAttendance = sharedPreferences.getFloat("GoSoloWeekAttendance", 0);
                iconResId = R.drawable.ic_g_go_solo;
                titleResId = R.string.go_solo_meditation;
                intent = new Intent(getActivity(), GoSoloActivity.class);
                break;

        }

        ivActivityIcon.setImageResource(iconResId);
        // The cast truncates, so 3.0 shows as "3" and 2.5 as "2".
        tvCount.setText(""+(int) weekAttendance);
        tvActivityType.setText(titleResId);
        // The singular label is used only for exactly 1. A value of 0 shows "days".
        tvDays.setText((weekAttendance == 1 ? R.string.day:R.string.days));

        // Progress as a percentage of the 7 days in a week
        int progress = (int) ((weekAttendance / 7.0f) * 100);
        // For example, 3 days gives (3 / 7) * 100 = 42.86, stored as 42. 7 days gives 100, and
        // values above 7 go beyond 100.
        Log.i(TAG, "progress: "+progress);
        circularProgressBar.setProgressWithAnimation(progress, 1500);

        // The whole page acts as the button, not just the progress bar.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(intent != null){
                    startActivity(intent);
                    // Finishing the host after starting the new screen means back does not return
                    // to this summary.
                    getActivity().finish();
                }

            }
        });

        return view;
    }

}
