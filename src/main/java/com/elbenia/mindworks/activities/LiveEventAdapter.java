/*
 * Adapts a list of EventChapter items to list rows that show an icon, the chapter name and its
 * content count. getView inflates row_live_events only when no recycled view is offered, binds a
 * ViewHolder to it and stores the holder in the view's tag, so recycled rows reuse their looked-up
 * views. getCount and getItem read the list directly, so it must be non-null.
 */
package com.elbenia.mindworks.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.elbenia.mindworks.R;
import com.elbenia.mindworks.vos.EventChapter;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;

class LiveEventAdapter extends BaseAdapter
{

    private static final String TAG = "GuidedMeditationAdapter";

    private LayoutInflater inflater;
    private Context context;
    private ArrayList<EventChapter> listLiveEvents;

    public LiveEventAdapter(Context context, ArrayList<EventChapter> listLiveEvents)
    {
        this.context = context;
        this.listLiveEvents = listLiveEvents;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount()
    {
        return listLiveEvents.size();
    }

    @Override
    public EventChapter getItem(int position)
    {
        return listLiveEvents.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        ViewHolder viewHolder;

        if (view == null)
        {

            // parent supplies the layout params, and attachToRoot is false because the list view
            // adds the row itself.
            view = inflater.inflate(R.layout.row_live_events, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) view.getTag();
        }

        EventChapter liveEvent = getItem(position);

        // Every row gets the same fixed icon; only the title and count change by position.
        viewHolder.ivPlay.setImageResource(R.drawable.ic_meditation_program);

        viewHolder.tvTitle.setText(liveEvent.getChapterName());

        // Appending an empty string turns the count into its text form, so a count of 5 is shown
        // as "5".
        viewHolder.tvCount.setText(liveEvent.getEventContentCont() + "");

        return view;
    }

    /**
     * Builds an oval Picasso transformation with 30dp corners and center-crop scaling.
     */
    Transformation transformationCircle()
    {
        return new RoundedTransformationBuilder()
                .cornerRadiusDp(30)
                .oval(true)
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .build();
    }

    class ViewHolder
    {
        @BindView(R.id.row_live_events_iv_icon_play)
        ImageView ivPlay;

        @BindView(R.id.row_live_events_tv_count)
        TextView tvCount;

        @BindView(R.id.row_live_events_tv_name)
        TextView tvTitle;

        public ViewHolder(View view)
        {
            // Binds the annotated fields against the given row view rather than an activity.
            ButterKnife.bind(this, view);
        }
    }
}
