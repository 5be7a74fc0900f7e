/*
 * Shows the trainers stored in the local database and opens a trainer's profile when one is
 * tapped. onCreate inflates the layout and binds views, then sets up the dialog helper, side menu
 * and preferences, and opens the DataSource, which starts FetchTeachersTask. The task shows a
 * progress dialog, reads the teachers off the main thread and fills the list through a
 * TeacherAdapter. The DataSource stays open for the activity's life and is closed in onDestroy.
 */
package com.elbenia.mindworks.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.elbenia.mindworks.R;
import com.elbenia.mindworks.adapters.TeacherAdapter;
import com.elbenia.mindworks.database.DataSource;
import com.elbenia.mindworks.util.Constants;
import com.elbenia.mindworks.util.MWUtil;
import com.elbenia.mindworks.util.UtilDialog;
import com.elbenia.mindworks.vos.Teacher;

import java.util.ArrayList;

public class MindTrainersActivity extends AppCompatActivity {

    private static final String TAG = "MindTrainersActivity";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_tv_title)
    TextView tvTitle;

    @BindView(R.id.activity_mind_trainers_list_view_trainers)
    ListView listViewTrainers;

    private TeacherAdapter teacherAdapter;
    private DataSource dataSource;
    private UtilDialog utilDialog;
    private MWUtil mwUtil;

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mind_trainers);
        // Binding must come before initViews, which uses tvTitle and toolbar.
        ButterKnife.bind(this);
        initParameters();
        initViews();
    }

    void initViews() {
        tvTitle.setText(R.string.mind_trainers);
        setSupportActionBar(toolbar);
        // The toolbar's own title is hidden because the title text is shown in tvTitle.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    void initParameters() {
        utilDialog = new UtilDialog(this);

        mwUtil = new MWUtil();
        mwUtil.initMenuView(this, Constants.TYPE_TRAINERS);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MindTrainersActivity.this);
        editor = sharedPreferences.edit();
        // The database step runs last so utilDialog already exists when execute synchronously
        // calls onPreExecute, which shows the dialog.
        initDatabase();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open side menu; only when none is shown does it leave for
        // HomeActivity.
        if (mwUtil.isMenuVisible)
            mwUtil.closeMenuView();
        else {
            startActivity(new Intent(MindTrainersActivity.this, HomeActivity.class));
            // finish keeps this screen off the back stack beneath the new Home screen.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dataSource.close();
    }

    void initDatabase() {
        dataSource = new DataSource(MindTrainersActivity.this);
        dataSource.open();
        new FetchTeachersTask().execute();

    }

    @OnItemClick(R.id.activity_mind_trainers_list_view_trainers)
    void trainerSelected(int position) {
        // teacherAdapter is set only in onPostExecute, so a row can be tapped only after it
        // exists.
        Teacher teacher = teacherAdapter.getItem(position);
        Intent intent = new Intent(MindTrainersActivity.this, TrainerProfileActivity.class);
        intent.putExtra("id", teacher.getTeacherId());
        // The display name joins first and last name with one space.
        intent.putExtra("name", teacher.getFirstName() + " " + teacher.getLastName());
        intent.putExtra("About", teacher.getShortBio());
        intent.putExtra("ProfilePic", teacher.getProfilePic());
        startActivity(intent);
    }

    class FetchTeachersTask extends AsyncTask<Object, Object, ArrayList<Teacher>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            utilDialog.showDialog(R.string.loading_data, UtilDialog.PROGRESS_DIALOG);
        }

        @Override
        protected ArrayList<Teacher> doInBackground(Object[] objects) {
            // Any exception while reading leaves the result null, and onPostExecute still builds
            // the adapter from it.
            ArrayList<Teacher> teacherArrayList = null;
            try {
                teacherArrayList = dataSource.getTeachersList();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return teacherArrayList;
        }

        @Override
        protected void onPostExecute(ArrayList<Teacher> teacherArrayList) {
            super.onPostExecute(teacherArrayList);
            // The progress dialog is dismissed before the list is given its adapter.
            utilDialog.dismissDialog(UtilDialog.PROGRESS_DIALOG);
            teacherAdapter = new TeacherAdapter(MindTrainersActivity.this, teacherArrayList);
            listViewTrainers.setAdapter(teacherAdapter);
        }
    }
}
