/*
 * Shows one teacher's name, about text and picture taken from the launching intent, and below them
 * the teacher's contents read from the local database. onCreate binds the views, builds the dialog
 * helper and the side menu, fills the header, opens the DataSource and starts FetchContentsTask.
 * That task shows a progress dialog, queries the contents off the main thread, and then sets a
 * ContentAdapter on the list. The DataSource stays open until onDestroy.
 */
package com.elbenia.mindworks.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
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
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Shows one teacher ("id", "name", "About", "ProfilePic") and the teacher's contents in their
 * teacher-wise order.
 */
public class TrainerProfileActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_tv_title)
    TextView tvTitle;

    @BindView(R.id.activity_trainer_profile_iv_pic)
    ImageView ivPic;

    @BindView(R.id.activity_trainer_profile_tv_about)
    TextView tvAbout;

    @BindView(R.id.activity_trainer_profile_list_view_contents)
    ListView listViewContents;

    private ContentAdapter contentAdapter;
    private DataSource dataSource;
    private UtilDialog utilDialog;
    private MWUtil mwUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trainer_profile);
        ButterKnife.bind(this);
        utilDialog = new UtilDialog(this);
        mwUtil = new MWUtil();
        // Runs after setContentView and ButterKnife.bind because initMenuView finds the menu and
        // the toolbar's menu button in this layout.
        mwUtil.initMenuView(this, Constants.TYPE_TRAINERS);
        initViews();
        dataSource = new DataSource(this);
        // Opened before the task executes, since doInBackground reads through dataSource.
        dataSource.open();
        new FetchContentsTask().execute();
    }

    void initViews() {
        // The teacher's name goes in the toolbar's own TextView; the action bar's title is hidden
        // below.
        tvTitle.setText(getIntent().getStringExtra("name"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tvAbout.setText(getIntent().getStringExtra("About"));
        // Picasso shows the teacher placeholder until the picture at the "ProfilePic" URL has
        // loaded.
        Picasso.with(this)
                .load(getIntent().getStringExtra("ProfilePic"))
                .placeholder(R.drawable.ic_trainer)
                .into(ivPic);
    }

    @Override
    public void onBackPressed() {
        // The first back press closes the open side menu; only when the menu is hidden does back
        // leave the screen.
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
        // Redraws only when a launched screen reports RESULT_OK and the task has already built the
        // adapter; before that there are no rows.
        if (resultCode == RESULT_OK && contentAdapter != null)
            contentAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the database opened in onCreate.
        dataSource.close();
    }

    class FetchContentsTask extends AsyncTask<Object, Object, ArrayList<MediaContent>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            utilDialog.showDialog(R.string.loading_data, UtilDialog.PROGRESS_DIALOG);
        }

        @Override
        protected ArrayList<MediaContent> doInBackground(Object... objects) {
            // Passes the table "mindworks_content", the selection TeacherId=?, the column
            // TeacherWiseIndexNumber and the "id" extra as the argument; a missing extra is sent
            // as "-1".
            return dataSource.getSavedMediaContents("mindworks_content", "TeacherId=?", "TeacherWiseIndexNumber", String.valueOf(getIntent().getIntExtra("id", -1)));
        }

        @Override
        protected void onPostExecute(ArrayList<MediaContent> mediaContents) {
            super.onPostExecute(mediaContents);
            // The dialog shown in onPreExecute is dismissed before the list is filled.
            utilDialog.dismissDialog(UtilDialog.PROGRESS_DIALOG);
            // Type 2 rows show each content's duration and leave out the teacher shown above.
            contentAdapter = new ContentAdapter(TrainerProfileActivity.this, mediaContents, 2);
            listViewContents.setAdapter(contentAdapter);
        }
    }
}
