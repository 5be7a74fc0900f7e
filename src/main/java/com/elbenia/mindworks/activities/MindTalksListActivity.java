/*
 * Shows a list of MindTalks filters loaded from the local database and, once one is tapped, reuses
 * the same ListView to show the matching media items, with the first match promoted to a large
 * header. onCreate binds views, opens the data source and starts DatabaseSyncTask, which loads
 * filters and content off the main thread and then fills the filter list in onPostExecute, along
 * with top-ten popularity counts and creation dates for FilterAdapter. A tap in onItemClick swaps
 * in a ContentAdapter over listFilteredMediaContents, marks the chosen filter selected and calls
 * filterList, which rebuilds that shared list and fills the header through setHeaderData. Back and
 * Up restart this activity while a filter is open (flag is 1) and go to HomeActivity otherwise.
 */
package com.elbenia.mindworks.activities;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elbenia.mindworks.R;
import com.elbenia.mindworks.adapters.ContentAdapter;
import com.elbenia.mindworks.adapters.FilterAdapter;
import com.elbenia.mindworks.database.DataSource;
import com.elbenia.mindworks.util.Constants;
import com.elbenia.mindworks.util.MWUtil;
import com.elbenia.mindworks.util.SortBy;
import com.elbenia.mindworks.util.UtilDialog;
import com.elbenia.mindworks.vos.MediaContent;
import com.elbenia.mindworks.vos.MindtalkFilter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Acts as the list's item click listener, which is registered only in onPostExecute, so clicks are
 * handled once the filter list is showing.
 */
public class MindTalksListActivity extends AppCompatActivity implements
        AdapterView.OnItemClickListener {

    private final static String TAG = "MindTalksListActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @BindView(R.id.activity_mind_talks_list_listView)
    ListView listView;
    @BindView(R.id.activity_mind_talks_lists_tv_no_content)
    TextView tvNoContent;
    /**
     * Every MindTalks item loaded from the database, sorted with SortBy(1) in onPostExecute;
     * filterList copies from it each time it rebuilds the filtered list.
     */
    ArrayList<MediaContent> listAllMediaContents;
    /**
     * Items shown under the header for the selected filter; ContentAdapter holds this same list,
     * so it is cleared and refilled in place and the adapter notified rather than replaced.
     */
    ArrayList<MediaContent> listFilteredMediaContents;
    ArrayList<String> listAllMindTalkFilter, listAllMindTalkFilterNames;
    ArrayList<Integer> listAllMindTalkFilterCount;
    ImageView ivMeditationPic, ivTrainerPic;
    TextView tvMeditationTitle, tvTrainerName, tvDuration, tvBy;
    public MWUtil mwUtil;
    UtilDialog utilDialog;
    FilterAdapter filterAdapter;
    MindtalkFilter filter;
    HashMap<ArrayList<Integer>, ArrayList<String>> hashMap = new HashMap<ArrayList<Integer>, ArrayList<String>>();
    ContentAdapter contentAdapter;
    private DataSource dataSource;
    /**
     * Set to 1 by getHeaderView once a filter has been opened; onBackPressed reads it to choose
     * between restarting this screen and going home.
     */
    int flag = 0;
    /**
     * Item shown in the header, taken from the front of the filtered list by filterList and opened
     * by any of the header's click targets.
     */
    MediaContent mediaContentHeader;
    /**
     * The inflated header; it stays hidden until filterList finds at least one item.
     */
    private View view;
    /**
     * Index of the filter last tapped; onItemClick clears its selected state before marking the
     * new one.
     */
    private int previousFilterPosition = 0;
    private ArrayList<MindtalkFilter> listMindtalkFilters;
    ArrayList<Integer> filterCount;
    /**
     * Top-ten item lists that filterList builds for filter ids 3 and 1.
     */
    ArrayList<MediaContent> popularFilterList, currentDateFilters;
    ArrayList<String> mKeys, createdAtList, filterCreatedAtList;
    /**
     * Popularity counts of all items, and the ten highest of them that onPostExecute passes to
     * FilterAdapter.
     */
    ArrayList<Integer> popularityCountList, filterPopularityCountList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mind_talks_list);
        ButterKnife.bind(this);
        initParameters();
        initView();
    }

    /**
     * Creates the helpers and the empty lists before initView starts the background load, because
     * onPostExecute and filterList add to these lists directly.
     */
    private void initParameters() {
        utilDialog = new UtilDialog(this);
        mwUtil = new MWUtil();
        mwUtil.initMenuView(this, Constants.TYPE_MIND_TALKS);
        initDatabase();
        listAllMediaContents = new ArrayList<>();
        listMindtalkFilters = new ArrayList<>();
        listFilteredMediaContents = new ArrayList<>();
        listAllMindTalkFilter = new ArrayList<>();
        listAllMindTalkFilterNames = new ArrayList<>();
        listAllMindTalkFilterCount = new ArrayList<>();
        filterPopularityCountList = new ArrayList<>();
        popularFilterList = new ArrayList<>();
        popularityCountList = new ArrayList<>();
        createdAtList = new ArrayList<>();
        filterCreatedAtList = new ArrayList<>();
        currentDateFilters = new ArrayList<>();
        filterCount = new ArrayList<>();
    }

    /**
     * The DataSource is opened here so that prepareContentList can query it from the background
     * task, and closed in onDestroy.
     */
    private void initDatabase() {
        dataSource = new DataSource(this);
        dataSource.open();
    }

    /**
     * Sets the toolbar as action bar and hides its built-in title in favour of tvTitle, then
     * starts the load; the filter list appears only when DatabaseSyncTask finishes.
     */
    void initView() {
        setSupportActionBar(toolbar);
        tvTitle.setText(R.string.mind_talks);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        new DatabaseSyncTask().execute();
    }

    /**
     * Builds the header shown above the filtered items and switches the toolbar to Up navigation;
     * calling it sets flag to 1, marking that a filter is open. The picture area, the title row
     * and the trainer row all open mediaContentHeader, so filterList must set that item before any
     * of them is clicked.
     */
    View getHeaderView() {
        flag = 1;
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp);
        LayoutInflater inflater = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.header_mindtalks_view, null);

        RelativeLayout relativeMindtalks = (RelativeLayout) view.findViewById(R.id.header_mindtalks_view_relative_meditation);
        relativeMindtalks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMeditation(mediaContentHeader);
            }
        });

        LinearLayout linearMindtalks = (LinearLayout) view.findViewById(R.id.header_mindtalks_view_linear_mindtalks);
        LinearLayout layoutTime = (LinearLayout) view.findViewById(R.id.header_mindtalks_view_layout_time);
        ImageView imageView = (ImageView) view.findViewById(R.id.forward_arror);
        imageView.setVisibility(View.GONE);
        layoutTime.setVisibility(View.GONE);
        linearMindtalks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMeditation(mediaContentHeader);
            }
        });

        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.header_mindtalks_view_relative_trainer_details);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMeditation(mediaContentHeader);
            }
        });
        ivMeditationPic = (ImageView) view.findViewById(R.id.header_mindtalks_view_iv_meditation);
        tvMeditationTitle = (TextView) view.findViewById(R.id.header_mindtalks_view_tv_meditation_title);
        ivTrainerPic = (ImageView) view.findViewById(R.id.header_mindtalks_view_iv_trainer_pic);
        tvTrainerName = (TextView) view.findViewById(R.id.header_mindtalks_view_tv_trainer_name);
        tvDuration = (TextView) view.findViewById(R.id.header_mindtalks_view_tv_duration);
        tvBy = (TextView) view.findViewById(R.id.header_mindtalks_view_tv_by);
        tvBy.setText(R.string.by);
        // Hidden here and shown only by setHeaderData, so an empty filter result shows no header.
        view.setVisibility(View.GONE);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        Log.i(TAG, "height: " + height);
        // The picture area gets half the screen height minus featured_pic_difference, e.g. a 1920
        // px screen with a 60 px dimension gives 960 - 60 = 900 px.
        height = height / 2 - (int) getResources().getDimension(R.dimen.featured_pic_difference);
        relativeMindtalks.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        return view;
    }

    /**
     * Locked items send the user to OnBoardActivity at pager position 4; unlocked ones open
     * DoMeditationActivity with the item's id, title and ActivityType 5. The item is read before
     * any check, so it must not be null.
     */
    private void showMeditation(MediaContent mediaContent) {
        Log.i(TAG, mediaContent.getVideoAudioTitle() + ", isLocked: " + mediaContent.isLocked());
        if (mediaContent.isLocked()) {
            Intent intentOnBoard = new Intent(MindTalksListActivity.this, OnBoardActivity.class);
            intentOnBoard.putExtra("viewpager_position", 4);
            startActivity(intentOnBoard);
        } else {
            Intent intent = new Intent(MindTalksListActivity.this, DoMeditationActivity.class);
            intent.putExtra("id", mediaContent.getId());
            intent.putExtra("name", mediaContent.getVideoAudioTitle());
            intent.putExtra("ActivityType", Constants.TYPE_MIND_TALKS);
            startActivity(intent);
        }
    }

    /**
     * While a filter is shown (flag 1) this restarts the activity, which returns the user to the
     * filter list; otherwise it goes to HomeActivity. Both paths finish this instance instead of
     * calling super.
     */
    @Override
    public void onBackPressed() {
        if (flag == 1) {
            Intent intent = new Intent(MindTalksListActivity.this, MindTalksListActivity.class);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(MindTalksListActivity.this, HomeActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Turns the filter list into the content view: a new ContentAdapter over
     * listFilteredMediaContents replaces FilterAdapter, and the header is added before setAdapter
     * is called. Once a filter is open (flag 1) the rows are contents, which open themselves.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (flag == 1) {
            return;
        }
        contentAdapter = new ContentAdapter(this, listFilteredMediaContents, Constants.TYPE_MIND_TALKS);
        listView.addHeaderView(getHeaderView());
        listView.setAdapter(contentAdapter);
        Log.i(TAG, "onFilterSelected position: " + position);
        // Clears the previous selection first so only the tapped filter stays selected; tapping
        // the same filter again leaves it selected, since it is cleared and then toggled back on.
        filterAdapter.getItem(previousFilterPosition).setIsSelected(false);
        previousFilterPosition = position;
        MindtalkFilter filter = filterAdapter.getItem(position);
        filter.setIsSelected(!filter.isSelected());
        filterAdapter.notifyDataSetChanged();
        // Emptied so that filterList refills the shared list from scratch for the new filter.
        listFilteredMediaContents.clear();
        filterList();
    }

    /**
     * Loads filters and content off the main thread while the loading dialog is shown, then builds
     * the filter screen on the main thread.
     */
    class DatabaseSyncTask extends AsyncTask<Object, Object, ArrayList<MediaContent>> {
        @Override
        protected void onPreExecute() {
            utilDialog.showDialog(R.string.loading_data, UtilDialog.PROGRESS_DIALOG);
            super.onPreExecute();
        }

        @Override
        protected ArrayList<MediaContent> doInBackground(Object[] params) {
            try {
                return prepareContentList();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(ArrayList<MediaContent> mediaContents) {
            super.onPostExecute(mediaContents);
            utilDialog.dismissDialog(UtilDialog.PROGRESS_DIALOG);
            listAllMediaContents.addAll(mediaContents);

            // Counts are collected before the sort below, but they are sorted on their own later,
            // so the item order does not affect them.
            for (int i = 0; i < listAllMediaContents.size(); i++) {
                popularityCountList.add(listAllMediaContents.get(i).getPopularityCount());
            }

            // Sorting with SortBy(1) fixes the order of the creation dates collected next, from
            // which the first ten are kept.
            Collections.sort(listAllMediaContents, new SortBy(Constants.FILTER_NEW));

            for (int i = 0; i < listAllMediaContents.size(); i++) {
                String createdAt = listAllMediaContents.get(i).getCreatedAt();

                try {
                    createdAtList.add(createdAt);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Keeps only the first ten dates: with 4 items all 4 are kept, with 25 only indices 0
            // to 9.
            for (int i = 0; i < createdAtList.size(); i++) {
                if (i < 10) {
                    filterCreatedAtList.add(createdAtList.get(i));
                }
            }

            // Sorting then reversing puts the counts in descending order, e.g. 7, 3, 9 becomes 9,
            // 7, 3, so the next loop keeps the ten highest.
            Collections.sort(popularityCountList);
            Collections.reverse(popularityCountList);

            for (int i = 0; i < popularityCountList.size(); i++) {
                if (i < 10) {
                    filterPopularityCountList.add(popularityCountList.get(i));
                }
            }

            Log.i(TAG, "popularity: " + filterPopularityCountList.size());
            filterAdapter = new FilterAdapter(MindTalksListActivity.this, listMindtalkFilters, listAllMediaContents, filterPopularityCountList, filterCreatedAtList);
            listView.setAdapter(filterAdapter);
            // With no filters the list is hidden and the no-content message is shown instead.
            if (listMindtalkFilters.size() == 0) {
                listView.setVisibility(View.GONE);
                tvNoContent.setVisibility(View.VISIBLE);
            }
            listView.setOnItemClickListener(MindTalksListActivity.this);
        }
    }

    /**
     * Runs on the background thread: replaces listMindtalkFilters with the filters from the
     * database and fetches the MindTalks items from mindworks_content; the loops only log each
     * item's index number, id and filter ids.
     */
    ArrayList<MediaContent> prepareContentList() {
        listMindtalkFilters = dataSource.getMindtalkFiltersList();
        ArrayList<MediaContent> mediaContents = dataSource.getSavedMediaContents("mindworks_content", "Activities='MindTalks'", "MindtalkIndexNumber");
        for (MediaContent mediaContent : mediaContents) {
            Log.i(TAG, "MindtalkIndexNumber: " + mediaContent.getMindtalkIndexNumber());
            Log.i(TAG, "contentId: " + mediaContent.getId());
            for (MindtalkFilter filter : mediaContent.getListMindtalkContentFilter()) {
                Log.i(TAG, "FilterId: " + filter.getFilterId());
            }
        }
        return mediaContents;
    }

    /**
     * Refills listFilteredMediaContents for the selected filter and moves its first item into the
     * header. Ids 12, 3 and 1 start from all items: 3 keeps the first ten after SortBy(3), 1 keeps
     * the first ten after SortBy(1), and 12 keeps everything in reversed SortBy(12) order. Id 2
     * keeps featured items, and any other id keeps items tagged with that filter id.
     */
    void filterList() {
        MindtalkFilter filter = filterAdapter.getItem(previousFilterPosition);
        int filterId = getSelectedFilterId();
        // Id 12 is also what getSelectedFilterId returns when nothing is selected, so in that case
        // the general MindTalks title is shown.
        tvTitle.setText(filterId == Constants.FILTER_ALL ? getString(R.string.mind_talks) : filter.getFilterName());

        if (filterId == Constants.FILTER_ALL || filterId == Constants.FILTER_POPULAR || filterId == Constants.FILTER_NEW) {
            listFilteredMediaContents.addAll(listAllMediaContents);

            if (filterId == Constants.FILTER_POPULAR) {
                Collections.sort(listFilteredMediaContents, new SortBy(Constants.FILTER_POPULAR));
                for (int i = 0; i < listFilteredMediaContents.size(); i++) {
                    MediaContent mediaContent = listFilteredMediaContents.get(i);
                    if (i < 10) {
                        popularFilterList.add(mediaContent);
                    }
                }
                listFilteredMediaContents.clear();
                listFilteredMediaContents.addAll(popularFilterList);
            } else if (filterId == Constants.FILTER_NEW) {
                Collections.sort(listFilteredMediaContents, new SortBy(Constants.FILTER_NEW));
                for (int i = 0; i < listFilteredMediaContents.size(); i++) {
                    MediaContent mediaContent = listFilteredMediaContents.get(i);
                    if (i < 10) {
                        currentDateFilters.add(mediaContent);
                    }
                }
                listFilteredMediaContents.clear();
                listFilteredMediaContents.addAll(currentDateFilters);
            } else if (filterId == Constants.FILTER_ALL) {
                Collections.sort(listFilteredMediaContents, new SortBy(Constants.FILTER_ALL));
                Collections.reverse(listFilteredMediaContents);
            }
        } else {
            for (MediaContent mediaContent : listAllMediaContents) {
                if (filterId == Constants.FILTER_FEATURED) {
                    if (mediaContent.isFeatured()) {
                        listFilteredMediaContents.add(mediaContent);
                        Collections.sort(listFilteredMediaContents, new SortBy(Constants.FILTER_FEATURED));
                        Collections.reverse(listFilteredMediaContents);
                    }
                } else {
                    for (MindtalkFilter mindtalkFilter : mediaContent.getListMindtalkContentFilter()) {
                        if (mindtalkFilter.getFilterId() == filterId) {
                            // Each match stores that filter's own index number on the item as its
                            // position before the reversed SortBy(2) sort; items without a
                            // matching tag are skipped.
                            mediaContent.setMediaContentPosition(mindtalkFilter.getMindTalkIndexNo());
                            listFilteredMediaContents.add(mediaContent);
                        }
                    }

                    Collections.sort(listFilteredMediaContents, new SortBy(2));
                    Collections.reverse(listFilteredMediaContents);
                }
            }

            for (MediaContent content : listFilteredMediaContents) {
                Log.i(TAG, "MediaContentPosition: " + content.getMediaContentPosition());
            }
        }

        // The first item becomes the header and is removed from the list so it is not shown twice;
        // with no matches the header is hidden. contentAdapter must already exist, which
        // onItemClick ensures before calling this.
        if (listFilteredMediaContents.size() > 0) {
            mediaContentHeader = listFilteredMediaContents.get(0);
            listFilteredMediaContents.remove(0);
            contentAdapter.notifyDataSetChanged();
            setHeaderData(mediaContentHeader);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the id of the first selected filter in list order, or 12 when none is selected.
     */
    int getSelectedFilterId() {
        for (MindtalkFilter mindtalkFilter : listMindtalkFilters) {
            if (mindtalkFilter.isSelected()) {
                return mindtalkFilter.getFilterId();
            }
        }
        return Constants.FILTER_ALL;
    }

    /**
     * Shows the header and fills it with the title, the teacher's first and last name joined by a
     * space, and the duration. It also loads the featured thumbnail through MWUtil.prepareUrl, and
     * the teacher picture cropped to fit and made circular, with ic_trainer shown while it loads.
     */
    void setHeaderData(MediaContent mediaContent) {
        view.setVisibility(View.VISIBLE);
        tvMeditationTitle.setText(mediaContent.getVideoAudioTitle());
        tvTrainerName.setText(mediaContent.getTeacher().getFirstName() + " " + mediaContent.getTeacher().getLastName());
        tvDuration.setText(mediaContent.getTotalDuration());

        Picasso.with(this)
                .load(MWUtil.prepareUrl(mediaContent.getVideoThumbnailForFeatured()))
                .into(ivMeditationPic);
        Log.i(TAG, "VideoThumbnailForFeatured: " + mediaContent.getVideoThumbnailForFeatured());

        Picasso.with(this)
                .load(mediaContent.getTeacher().getProfilePicThumbnail())
                .centerCrop().fit()
                .transform(MWUtil.transformationCircle())
                .placeholder(R.drawable.ic_trainer)
                .into(ivTrainerPic);
    }

    /**
     * Up acts like back with a filter open: it restarts this activity and finishes the current
     * one.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent intent = new Intent(MindTalksListActivity.this, MindTalksListActivity.class);
                startActivity(intent);
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dataSource.close();
    }

    /**
     * Returns true without adding any items, so the options menu stays empty.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
