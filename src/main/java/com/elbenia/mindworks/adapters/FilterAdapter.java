/*
 * Lists mind-talk filters, each with the number of media items it matches, and works that number
 * out inside getView. Every call resets shared scratch lists, then counts by filter kind: all
 * items, items matching the popularity values or creation dates passed in, featured items, or
 * items whose own filter list carries the row's filter id. The count is stored per position in
 * listFilteredMediaCounts and shown in the row's count text. The scratch lists, filterId and
 * featureSizeCount are instance fields reused by every call rather than kept per row.
 */
package com.elbenia.mindworks.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elbenia.mindworks.R;
import com.elbenia.mindworks.util.Constants;
import com.elbenia.mindworks.vos.MediaContent;
import com.elbenia.mindworks.vos.MindtalkFilter;

import java.util.ArrayList;

public class FilterAdapter extends BaseAdapter {

    private static final String TAG = "FilterAdapter";
    Context context;
    ArrayList<MindtalkFilter> listMindTalkFilters;
    ArrayList<MediaContent> allMediaContents;
    private LayoutInflater inflater;
    public ArrayList<Integer> filterPopularityCountList;
    ArrayList<String> filterCreatedAtList;
    ArrayList<MediaContent> listFilteredArrayList;
    /**
     * Holds one count slot per filter, filled with zeros in the constructor. getView writes by
     * position, so the filter list must not grow after construction, or set throws
     * IndexOutOfBoundsException.
     */
    ArrayList<Integer> listFilteredMediaCounts;
    ArrayList<MediaContent> taggedMediaContents;
    MediaContent mediaContent;
    int filterId = 0;
    /**
     * Tracks the latest matched list size during a call and is set back to 0 before getView
     * returns.
     */
    int featureSizeCount;

    public FilterAdapter(Context context, ArrayList<MindtalkFilter> listMindTalkFilters, ArrayList<MediaContent> allMediaContents, ArrayList<Integer> filterPopularityCountList, ArrayList<String> filterCreatedAtList) {
        this.context = context;
        this.listMindTalkFilters = listMindTalkFilters;
        this.allMediaContents = allMediaContents;
        inflater = LayoutInflater.from(context);

        this.filterPopularityCountList = filterPopularityCountList;
        this.filterCreatedAtList = filterCreatedAtList;
        listFilteredArrayList = new ArrayList<>();
        listFilteredMediaCounts=new ArrayList<>();
        taggedMediaContents = new ArrayList<>();
        // Pre-sizing with zeros lets getView use set(position) for every row from the start.
        for (int i=0;i<listMindTalkFilters.size();i++){
            listFilteredMediaCounts.add(0);
        }
    }

    @Override
    public int getCount() {
        return listMindTalkFilters.size();
    }

    @Override
    public MindtalkFilter getItem(int position) {
        return listMindTalkFilters.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View rowView, ViewGroup parent) {
        // Matches from the previously bound row are discarded so they cannot add to this row's
        // count.
        taggedMediaContents.clear();
        taggedMediaContents = new ArrayList<>();
        listFilteredArrayList.clear();
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.row_filter, parent, false);
            rowView.setTag(new ViewHolder(rowView));
        }

        ViewHolder holder = (ViewHolder) rowView.getTag();

        MindtalkFilter mindTalkFilter = getItem(position);
        // Zeroed first because the branches below write only on a match, so an older count cannot
        // linger.
        listFilteredMediaCounts.set(position, 0);

        // Kept in a field for the tag loop below, which compares each item's filters against it.
        filterId = mindTalkFilter.getFilterId();
        // filter id 12: all contents
        if(Constants.FILTER_ALL == mindTalkFilter.getFilterId()){
            // The all filter shows the total number of items, without looking at tags or flags.
            listFilteredMediaCounts.set(position,allMediaContents.size());
        }
        // filter id 3: contents matching the popularity counts
        if(Constants.FILTER_POPULAR == mindTalkFilter.getFilterId()){
            // Each popularity value counts once, for its first matching item, so the count is the
            // number of values kept, as many as the popular list shows.
            for (int k = 0; k < filterPopularityCountList.size(); k++) {
                // Example: values [5, 9, 4] checked against items with popularity 9 and 5 find 5
                // and 9 and miss 4, so the count is 2.
                for (int j = 0; j < allMediaContents.size(); j++) {
                    MediaContent mediaContent = allMediaContents.get(j);

                    if (mediaContent.getPopularityCount() == filterPopularityCountList.get(k)) {
                        listFilteredArrayList.add(mediaContent);
                        featureSizeCount = listFilteredArrayList.size();
                        listFilteredMediaCounts.set(position, listFilteredArrayList.size());
                        break;
                    }
                }
            }
        }
        // filter id 1: contents matching the creation dates
        if(Constants.FILTER_NEW == mindTalkFilter.getFilterId()){

            for (int k = 0; k < filterCreatedAtList.size(); k++) {
                for (int j = 0; j < allMediaContents.size(); j++) {
                    MediaContent mediaContent = allMediaContents.get(j);

                    // Dates are compared as exact strings, so a different format of the same
                    // moment does not match; each date counts once, like the popularity values.
                    if (filterCreatedAtList.get(k).equals(mediaContent.getCreatedAt())) {
                        listFilteredArrayList.add(mediaContent);
                        featureSizeCount = listFilteredArrayList.size();
                        listFilteredMediaCounts.set(position, listFilteredArrayList.size());
                        break;
                    }
                }
            }
        }

        // Featured items and items tagged with this filter are counted in one pass; tags count only
        // for the filters other than all, popular, new and featured.
        for (int m = 0; m < allMediaContents.size(); m++) {
            mediaContent = allMediaContents.get(m);
            // filter id 2: featured contents
            if(mindTalkFilter.getFilterId() == Constants.FILTER_FEATURED){
                // Each featured item adds one, so the featured row's count is the number of
                // featured items.
                if ( mediaContent.isFeatured()) {
                    listFilteredArrayList.add(mediaContent);
                    featureSizeCount = listFilteredArrayList.size();
                    listFilteredMediaCounts.set(position, listFilteredArrayList.size());
                }
            }

            // An item is added once per matching entry in its own filter list, so an item listing
            // the row's id twice counts twice.
            for (MindtalkFilter contentFilter : mediaContent.getListMindtalkContentFilter()) {

                if (contentFilter.getFilterId() == filterId && filterId != Constants.FILTER_ALL && filterId != Constants.FILTER_POPULAR && filterId != Constants.FILTER_NEW && filterId != Constants.FILTER_FEATURED) {
                    taggedMediaContents.add(mediaContent);
                    featureSizeCount = taggedMediaContents.size();
                    listFilteredMediaCounts.set(position, taggedMediaContents.size());
                }
            }
        }

        holder.tvTitle.setText( mindTalkFilter.getFilterName());
        // A row with no match shows 0.
        holder.tvcount.setText(String.valueOf(listFilteredMediaCounts.get(position)));
        featureSizeCount=0;
        return rowView;
    }

    /**
     * Holds a filter row's name, count and check views, filled by ButterKnife.bind from the row by
     * id.
     */
    class ViewHolder {

        @BindView(R.id.row_filter_tv_name)
        TextView tvTitle;
        @BindView(R.id.row_filter_tv_count)
        TextView tvcount;
        @BindView(R.id.row_guided_meditation_iv_icon_play)
        ImageView ivCheck;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
