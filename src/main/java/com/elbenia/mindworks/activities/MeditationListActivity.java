/*
 * Loads the meditations of the chapter passed as the "id" extra in a background task and shows
 * them through a ContentAdapter. The DataSource opened in onCreate feeds the task and is closed in
 * onDestroy. contentAdapter is created only when the task finishes, so onActivityResult checks it
 * for null before refreshing rows after a purchase.
 */
package com.elbenia.mindworks.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elbenia.mindworks.R;
import com.elbenia.mindworks.adapters.ContentAdapter;
import com.elbenia.mindworks.database.DataSource;
import com.elbenia.mindworks.util.Constants;
import com.elbenia.mindworks.util.MWUtil;
import com.elbenia.mindworks.util.UtilDialog;
import com.elbenia.mindworks.vos.MediaContent;

import java.util.ArrayList;

/**
 * Lists the guided meditations of one chapter ("id", "name"); on the list layout of
 * GuidedMeditationActivity.
 */
public class MeditationListActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_tv_title)
    TextView tvTitle;

    @BindView(R.id.activity_mind_trainers_list_view_trainers)
    ListView listViewMeditations;

    private ContentAdapter contentAdapter;
    private DataSource dataSource;
    private UtilDialog utilDialog;
    private MWUtil mwUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mind_trainers);
        ButterKnife.bind(this);
        utilDialog = new UtilDialog(this);
        mwUtil = new MWUtil();
        // Sets up the side menu for this section; onBackPressed then closes the menu before
        // leaving the screen.
        mwUtil.initMenuView(this, Constants.TYPE_GUIDED_MEDITATION);
        // The title comes straight from the "name" extra, so a missing extra leaves it empty.
        tvTitle.setText(getIntent().getStringExtra("name"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        dataSource = new DataSource(this);
        // The database must be open before the task starts, because doInBackground queries it
        // right away.
        dataSource.open();
        new FetchMeditationsTask().execute();
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes an open menu; the next one leaves through the default
        // handling.
        if (mwUtil.isMenuVisible)
            mwUtil.closeMenuView();
        else
            super.onBackPressed();
    }

    /**
     * ContentAdapter reads the subscription flag on each bind, so a bought subscription shows once
     * the rows are bound again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && contentAdapter != null)
            contentAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the connection opened in onCreate; a FetchMeditationsTask still running at this
        // point would be reading from it.
        dataSource.close();
    }

    class FetchMeditationsTask extends AsyncTask<Object, Object, ArrayList<MediaContent>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            utilDialog.showDialog(R.string.loading_data, UtilDialog.PROGRESS_DIALOG);
        }

        @Override
        protected ArrayList<MediaContent> doInBackground(Object... objects) {
            // A missing "id" extra falls back to -1, so the query binds "-1" as the ChapterId and
            // the list holds whatever rows match that value. The rows are filtered to
            // 'GuidedMeditations'.
            return dataSource.getSavedMediaContents("mindworks_content", "Activities='GuidedMeditations' AND ChapterId=?", "GuidedMeditationIndexNumber", String.valueOf(getIntent().getIntExtra("id", -1)));
        }

        @Override
        protected void onPostExecute(ArrayList<MediaContent> mediaContents) {
            super.onPostExecute(mediaContents);
            // The progress dialog is shown in onPreExecute and is dismissed here on the main
            // thread once the rows have been read.
            utilDialog.dismissDialog(UtilDialog.PROGRESS_DIALOG);
            contentAdapter = new ContentAdapter(MeditationListActivity.this, mediaContents, Constants.TYPE_GUIDED_MEDITATION);
            listViewMeditations.setAdapter(contentAdapter);
        }
    }
}
