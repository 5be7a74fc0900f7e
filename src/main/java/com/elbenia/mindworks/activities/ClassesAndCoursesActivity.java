/*
 * Drives a two-level browser in one ListView: chapters load from the local database off the main
 * thread, a tap swaps in an adapter of that chapter's course contents, and back swaps the chapter
 * adapter in again. selectedChapter records which level is shown and decides what taps and back
 * do. The DataSource is opened in onCreate, read by the background task and by showChapter, and
 * closed in onDestroy.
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
import com.elbenia.mindworks.adapters.ClassesAndCoursesAdapter;
import com.elbenia.mindworks.adapters.CourseContentAdapter;
import com.elbenia.mindworks.database.DataSource;
import com.elbenia.mindworks.util.Constants;
import com.elbenia.mindworks.util.MWUtil;
import com.elbenia.mindworks.util.UtilDialog;
import com.elbenia.mindworks.vos.CourseChapter;

import java.util.ArrayList;

/**
 * Lists the course chapters, then a chosen chapter's contents in the same list, whose rows open
 * DoCoursesActivity; back returns from the contents to the chapters.
 */
public class ClassesAndCoursesActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_tv_title)
    TextView tvTitle;

    @BindView(R.id.activity_mind_trainers_list_view_trainers)
    ListView listViewCourses;

    /**
     * Kept after loading so back can restore the chapter list without reading the database again.
     */
    private ClassesAndCoursesAdapter classesAndCoursesAdapter;
    /**
     * The chapter whose contents are shown; null while the chapters are shown.
     */
    private CourseChapter selectedChapter;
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
        mwUtil.initMenuView(this, Constants.TYPE_CLASSES_COURSES);
        tvTitle.setText(R.string.classes_and_courses);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        dataSource = new DataSource(this);
        // The source must be open before FetchChaptersTask runs, since its background read uses
        // it.
        dataSource.open();
        new FetchChaptersTask().execute();
    }

    @OnItemClick(R.id.activity_mind_trainers_list_view_trainers)
    void chapterSelected(int position) {
        // Taps on the contents level are ignored here; before the chapters load the list has no
        // adapter, so there is no row to tap.
        if (selectedChapter == null)
            showChapter(classesAndCoursesAdapter.getItem(position));
    }

    void showChapter(CourseChapter courseChapter) {
        selectedChapter = courseChapter;
        tvTitle.setText(courseChapter.getChapterName());
        // Contents are chosen by the selection with the chapter id as its one argument; a chapter
        // with id 7 queries Activities='Course' AND ChapterId=7.
        listViewCourses.setAdapter(new CourseContentAdapter(this, dataSource.getSavedMediaContents("mindworks_content", "Activities='Course' AND ChapterId=?", null, String.valueOf(courseChapter.getId())), Constants.TYPE_CLASSES_COURSES));
    }

    @Override
    public void onBackPressed() {
        // Back unwinds in order: an open menu, then the contents level, then the screen itself.
        if (mwUtil.isMenuVisible)
            mwUtil.closeMenuView();
        else if (selectedChapter != null) {
            selectedChapter = null;
            tvTitle.setText(R.string.classes_and_courses);
            listViewCourses.setAdapter(classesAndCoursesAdapter);
        } else {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
    }

    /**
     * A bought subscription unlocks the stored contents, so the chapter's contents are read again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts; with the chapter list showing there is nothing to reload.
        if (resultCode == RESULT_OK && selectedChapter != null)
            showChapter(selectedChapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dataSource.close();
    }

    class FetchChaptersTask extends AsyncTask<Object, Object, ArrayList<CourseChapter>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog covers the list until onPostExecute dismisses it on the main
            // thread.
            utilDialog.showDialog(R.string.loading_data, UtilDialog.PROGRESS_DIALOG);
        }

        @Override
        protected ArrayList<CourseChapter> doInBackground(Object... objects) {
            // Runs on a background thread, so it touches only the data source and no views.
            return dataSource.getCourseChapter();
        }

        @Override
        protected void onPostExecute(ArrayList<CourseChapter> courseChapters) {
            super.onPostExecute(courseChapters);
            utilDialog.dismissDialog(UtilDialog.PROGRESS_DIALOG);
            // Built in onPostExecute, on the main thread, where setting the adapter is allowed.
            classesAndCoursesAdapter = new ClassesAndCoursesAdapter(ClassesAndCoursesActivity.this, courseChapters);
            listViewCourses.setAdapter(classesAndCoursesAdapter);
        }
    }
}
