/*
 * Lists guided meditation chapters read from the local database and opens MeditationListActivity
 * for the chosen one. onCreate binds the views, then initParameters builds the dialog helper, the
 * side menu and the preferences, and opens the DataSource. FetchMeditationsTask then reads the
 * chapters off the main thread while a progress dialog is shown. When the task finishes, a new
 * GuidedMeditationAdapter is set on the list and the pattern image is made visible.
 * chapterSelected reads from that adapter, so it depends on the task having finished, and the
 * DataSource opened at start is closed in onDestroy.
 */
package com.elbenia.mindworks.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.elbenia.mindworks.R;
import com.elbenia.mindworks.adapters.GuidedMeditationAdapter;
import com.elbenia.mindworks.database.DataSource;
import com.elbenia.mindworks.util.Constants;
import com.elbenia.mindworks.util.MWUtil;
import com.elbenia.mindworks.util.UtilDialog;
import com.elbenia.mindworks.vos.GuidedMeditationChapter;

import java.util.ArrayList;

/**
 * Shows the guided meditation chapters and opens the selected one
 *
 */

public class GuidedMeditationActivity extends AppCompatActivity
{
    @BindView(R.id.activity_mind_trainers_list_view_trainers)
    ListView listViewChapters;

    @BindView(R.id.activity_mind_trainers_iv_pattern)
    ImageView ivPattern;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_tv_title)
    TextView tvTitle;

    private static final String TAG = "GuidedMeditActivity";

    private GuidedMeditationAdapter meditationAdapter;

    private DataSource dataSource;

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    private UtilDialog utilDialog;
    private MWUtil mwUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mind_trainers);
        // Binding must come before initViews, which writes to tvTitle and toolbar.
        ButterKnife.bind(this);
        initParameters();
        initViews();
    }

    /**
     * Setting the tool bar
     */
    void initViews()
    {
        tvTitle.setText(R.string.guided_meditations);
        setSupportActionBar(toolbar);
        // The toolbar's own TextView carries the title, so the default action bar title is turned
        // off to avoid showing it twice.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Initialization of all the required details
     */
    void initParameters()
    {
        utilDialog = new UtilDialog(this);

        mwUtil = new MWUtil();
        // Sets up the side menu for this screen type; onBackPressed later reads its isMenuVisible
        // flag.
        mwUtil.initMenuView(this, Constants.TYPE_GUIDED_MEDITATION);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();
        initDatabase();
    }

    /**
     * On pressing the back button
     */
    @Override
    public void onBackPressed()
    {
        // Back first closes an open side menu, and only when the menu is hidden does it start
        // HomeActivity and finish this screen.
        if (mwUtil.isMenuVisible)
            mwUtil.closeMenuView();
        else
        {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
    }

    /**
     * Closing all database connection when activity is destroyed
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Closes the connection opened in initDatabase.
        dataSource.close();
    }

    /**
     * Initialize database
     */
    void initDatabase()
    {
        dataSource = new DataSource(this);
        dataSource.open();
        // The task starts only after open, because doInBackground queries this same DataSource.
        new FetchMeditationsTask().execute();
    }

    /**
     * To open the list of selected guided meditation
     *
     * @param position
     */
    @OnItemClick(R.id.activity_mind_trainers_list_view_trainers)
    void chapterSelected(int position)
    {
        Log.i(TAG, "trainerSelected position: " + position);
        GuidedMeditationChapter meditationChapter = meditationAdapter.getItem(position);
        Intent intent = new Intent(this, MeditationListActivity.class);
        // MeditationListActivity receives the chapter's id and name under the extras "id" and
        // "name".
        intent.putExtra("id", meditationChapter.getId());
        intent.putExtra("name", meditationChapter.getChapterName());
        startActivity(intent);
    }


    /**
     * Fetching all the meditation list in background
     */
    class FetchMeditationsTask extends AsyncTask<Object, Object, ArrayList<GuidedMeditationChapter>>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            utilDialog.showDialog(R.string.loading_data, UtilDialog.PROGRESS_DIALOG);
        }

        @Override
        protected ArrayList<GuidedMeditationChapter> doInBackground(Object... params)
        {
            try
            {
                // Any exception is printed and turned into a null result, which onPostExecute
                // hands to the adapter as it is.
                return dataSource.getGuidedMeditationList();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(ArrayList<GuidedMeditationChapter> meditationChapters)
        {
            super.onPostExecute(meditationChapters);
            utilDialog.dismissDialog(UtilDialog.PROGRESS_DIALOG);
            // A new adapter replaces any earlier one, and chapterSelected looks up rows in this
            // field by list position.
            meditationAdapter = new GuidedMeditationAdapter(GuidedMeditationActivity.this, meditationChapters);
            listViewChapters.setAdapter(meditationAdapter);
            ivPattern.setVisibility(View.VISIBLE);
        }
    }
}
