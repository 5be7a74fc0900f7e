/*
 * Shows one list that switches between two adapters: chapters loaded in the background from
 * DataSource, and a chosen chapter's events loaded in the click handler. contentAdapter being null
 * or not is the only state telling which list is shown, so chapterSelected, onBackPressed and
 * onActivityResult all test it. The DataSource opened in onCreate is used by FetchChaptersTask and
 * chapterSelected and is closed in onDestroy.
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
import butterknife.OnItemClick;

import com.elbenia.mindworks.R;
import com.elbenia.mindworks.adapters.ContentAdapter;
import com.elbenia.mindworks.database.DataSource;
import com.elbenia.mindworks.util.Constants;
import com.elbenia.mindworks.util.MWUtil;
import com.elbenia.mindworks.util.UtilDialog;
import com.elbenia.mindworks.vos.EventChapter;

import java.util.ArrayList;

/**
 * Lists the live event chapters, then a chosen chapter's events in the same list, whose rows open
 * EventDetailsActivity; back returns from the events to the chapters.
 */
public class LiveEventChapterListActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_tv_title)
    TextView tvTitle;

    @BindView(R.id.activity_mind_trainers_list_view_trainers)
    ListView listViewEvents;

    /**
     * Holds the chapter rows; it is kept after an event list replaces it so that back can reattach
     * it without another query. It stays null until FetchChaptersTask finishes.
     */
    private LiveEventAdapter liveEventAdapter;
    /**
     * The events of the chosen chapter; null while the chapters are shown.
     */
    private ContentAdapter contentAdapter;
    private DataSource dataSource;
    private UtilDialog utilDialog;
    private MWUtil mwUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mind_trainers);
        // Binding must come before any use of tvTitle, toolbar or listViewEvents below.
        ButterKnife.bind(this);
        utilDialog = new UtilDialog(this);
        mwUtil = new MWUtil();
        mwUtil.initMenuView(this, Constants.TYPE_LIVE_EVENTS);
        tvTitle.setText(R.string.live_events);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        dataSource = new DataSource(this);
        // Opened before the task starts because doInBackground reads from it right away.
        dataSource.open();
        new FetchChaptersTask().execute();
    }

    @OnItemClick(R.id.activity_mind_trainers_list_view_trainers)
    void chapterSelected(int position) {
        // While events are listed, a row click must not be treated as a chapter position.
        if (contentAdapter != null)
            return;
        EventChapter eventChapter = liveEventAdapter.getItem(position);
        tvTitle.setText(eventChapter.getChapterName());
        // The query keeps rows whose Activities is 'LiveEvents' and binds the chapter's id, as a
        // string, to the ChapterId placeholder.
        contentAdapter = new ContentAdapter(this, dataSource.getSavedMediaContents("mindworks_content", "Activities='LiveEvents' AND ChapterId=?", "eventIndexNumber", String.valueOf(eventChapter.getId())), Constants.TYPE_LIVE_EVENTS);
        listViewEvents.setAdapter(contentAdapter);
    }

    @Override
    public void onBackPressed() {
        // Back steps out one level at a time: the open menu first, then events back to chapters,
        // and only from the chapter list to HomeActivity.
        if (mwUtil.isMenuVisible)
            mwUtil.closeMenuView();
        else if (contentAdapter != null) {
            // Clearing contentAdapter first turns chapterSelected back on for the reattached
            // chapter list.
            contentAdapter = null;
            tvTitle.setText(R.string.live_events);
            listViewEvents.setAdapter(liveEventAdapter);
        } else {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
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
        // Closes the connection opened in onCreate; a FetchChaptersTask still running at this
        // point would be reading from it.
        dataSource.close();
    }

    class FetchChaptersTask extends AsyncTask<Object, Object, ArrayList<EventChapter>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            utilDialog.showDialog(R.string.loading_data, UtilDialog.PROGRESS_DIALOG);
        }

        @Override
        protected ArrayList<EventChapter> doInBackground(Object... objects) {
            return dataSource.getLiveEventsList();
        }

        @Override
        protected void onPostExecute(ArrayList<EventChapter> eventChapters) {
            super.onPostExecute(eventChapters);
            // The progress dialog is shown in onPreExecute and is dismissed here on the main
            // thread once the rows have been read.
            utilDialog.dismissDialog(UtilDialog.PROGRESS_DIALOG);
            liveEventAdapter = new LiveEventAdapter(LiveEventChapterListActivity.this, eventChapters);
            listViewEvents.setAdapter(liveEventAdapter);
        }
    }
}
