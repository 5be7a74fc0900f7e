/*
 * Turns a list of MediaContent items into list rows, styled by the content type passed to the
 * constructor, and routes taps on those rows. getView reuses a row's ViewHolder kept in the view
 * tag and fills its texts. It loads the thumbnail with Glide and the trainer picture with Picasso,
 * sets visibility from the item's activities string and the adapter type, then attaches fresh
 * click listeners. A row tap sends locked items to onboarding or subscription, depending on a flag
 * read from the default SharedPreferences at tap time, and sends the rest to event details or the
 * course screen. The trainer area opens the trainer profile.
 */
package com.elbenia.mindworks.adapters;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.elbenia.mindworks.R;
import com.elbenia.mindworks.activities.DoCoursesActivity;
import com.elbenia.mindworks.activities.EventDetailsActivity;
import com.elbenia.mindworks.activities.OnBoardActivity;
import com.elbenia.mindworks.activities.SubscribeActivity;
import com.elbenia.mindworks.activities.TrainerProfileActivity;
import com.elbenia.mindworks.util.Constants;
import com.elbenia.mindworks.util.MWUtil;
import com.elbenia.mindworks.vos.MediaContent;
import com.elbenia.mindworks.vos.Teacher;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;

public class CourseContentAdapter extends BaseAdapter {
    private static final String TAG = "ContentAdapter";

    Activity activity;
    /**
     * The adapter reads courseContents on every call, so its size at that moment is the row count;
     * typeCoursesClassess is compared against the Constants type codes in getView.
     */
    ArrayList<MediaContent> courseContents;
    private LayoutInflater inflater;
    int typeCoursesClassess;

    /**
     * Also sets the sharedPreferences and editor fields declared near the end of the class; the
     * row click listener reads the preview flag through them.
     */
    public CourseContentAdapter(Activity activity, ArrayList<MediaContent> courseContents,int typeCoursesClassess) {
        this.activity = activity;
        this.courseContents=courseContents;
        this.typeCoursesClassess=typeCoursesClassess;
        inflater = LayoutInflater.from(activity);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        editor = sharedPreferences.edit();

    }

    @Override
    public int getCount() {
        return courseContents.size();
    }

    @Override
    public MediaContent getItem(int position) {
        return courseContents.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change when items shift.
        return position;
    }

    @Override
    public View getView(final int position, View rowView, ViewGroup parent) {

        // Only a row not offered for reuse is inflated; its holder is stored in the tag so reused
        // rows skip the view lookups.
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.row_media_content, parent, false);
            rowView.setTag(new ViewHolder(rowView));
        }

        ViewHolder holder = (ViewHolder) rowView.getTag();

        final MediaContent courseContent = getItem(position);

        // The header is hidden on every bind.
        holder.tvHeader.setVisibility(View.GONE);
        holder.tvTitle.setText(courseContent.getVideoAudioTitle());
        holder.tvDescription.setText(courseContent.getVideoAudioDescription());
        // Only items whose activities value is Course show a time, converting createdAt from UTC
        // to local with the event format. Every other item gets empty text, so a reused row drops
        // its old time.
        holder.tvTime.setText(courseContent.getActivities().equals("Course")?MWUtil.convertUtcToLocal(courseContent.getCreatedAt(),MWUtil.FORMAT_LOCAL_EVENT):"");

        // Glide shows the placeholder until the thumbnail loads and crops the image to fill the
        // view.
        Glide.with(activity)
                .load(courseContent.getVideoThumbnail())
                .centerCrop()
                .placeholder(R.drawable.ic_place_holder)
                .into(holder.ivPhoto);

        // The teacher's thumbnail is the trainer picture; when it is null or empty a recycled row's
        // pending load is cancelled and the placeholder shown.
        String speakerPic = courseContent.getTeacher().getProfilePicThumbnail();
        if (speakerPic != null && !speakerPic.isEmpty())
            Picasso.with(activity)
                    .load(speakerPic)
                    .centerCrop().fit()
                    .transform(MWUtil.transformationCircle())
                    .placeholder(R.drawable.ic_trainer)
                    .into(holder.ivTrainerPic);
        else {
            Picasso.with(activity).cancelRequest(holder.ivTrainerPic);
            holder.ivTrainerPic.setImageResource(R.drawable.ic_trainer);
        }

        // Course items show the time block and play icon; others remove the time block from layout
        // (GONE) but keep the play icon's space (INVISIBLE).
        holder.layoutTime.setVisibility(courseContent.getActivities().equals("Course")?View.VISIBLE:View.GONE);
        holder.ivPlayThumb.setVisibility(courseContent.getActivities().equals("Course")?View.VISIBLE:View.INVISIBLE);

        // Branches go by the type passed to the constructor; 2, 6 and 5 show the total duration, and
        // any unmatched type shows trainer details without duration.
        if (typeCoursesClassess == Constants.TYPE_GUIDED_MEDITATION){
            holder.relativeTrainerDetails.setVisibility(View.GONE);
            holder.tvDuration.setVisibility(View.VISIBLE);
            holder.tvDuration.setText(courseContent.getTotalDuration());
        }
        else if (typeCoursesClassess == Constants.TYPE_CLASSES_COURSES){
            holder.relativeTrainerDetails.setVisibility(View.GONE);
            holder.tvDuration.setVisibility(View.VISIBLE);
            holder.tvDuration.setText(courseContent.getTotalDuration());
        }
        else if (typeCoursesClassess == Constants.TYPE_CLASSES_COURSES){
            holder.relativeTrainerDetails.setVisibility(View.GONE);
            holder.tvDuration.setVisibility(View.GONE);
        }
        else if (typeCoursesClassess == Constants.TYPE_MIND_TALKS){
            holder.relativeTrainerDetails.setVisibility(View.VISIBLE);
            // Mind talks hide the time block even for Course items, overriding the visibility set
            // a few lines earlier, so this step must stay after that one.
            holder.layoutTime.setVisibility(View.GONE);
            holder.tvDuration.setVisibility(View.VISIBLE);
            holder.tvDuration.setText(courseContent.getTotalDuration());
        }
        else {
            holder.relativeTrainerDetails.setVisibility(View.VISIBLE);
            holder.tvDuration.setVisibility(View.GONE);
        }

        // INVISIBLE keeps the lock icon's space, so the row layout is the same for locked and
        // unlocked items.
        holder.ivLock.setVisibility(courseContent.isLocked() ? View.VISIBLE : View.INVISIBLE);

        // A new listener is set on each bind so it captures this position's item; a recycled row
        // would otherwise open the item it showed before.
        holder.relativeContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent activityIntent = new Intent(activity, DoCoursesActivity.class);
                if (courseContent.isLocked()){
                    // A missing is_Preview key counts as true and leads to subscription; only a
                    // stored false opens onboarding at pager position 4.
                    if (!sharedPreferences.getBoolean("is_Preview", true)) {
                        Intent onBoardIntent = new Intent(activity, OnBoardActivity.class);
                        onBoardIntent.putExtra("viewpager_position", 4);
                        activity.startActivity(onBoardIntent);
                    }
                    else {
                        Intent subscribeIntent = new Intent(activity, SubscribeActivity.class);
                        // Started for a result, so the activity receives the outcome with request
                        // code 9187 in its onActivityResult.
                        activity.startActivityForResult(subscribeIntent,9187);
                    }
                }else {
                    // Live events replace the course intent with one for event details that
                    // carries only the id.
                    if(courseContent.getActivities().equals("LiveEvents")){
                        activityIntent = new Intent(activity, EventDetailsActivity.class);
                        activityIntent.putExtra("id",courseContent.getId());
                    }else {
                        activityIntent.putExtra("id", courseContent.getId());
                        activityIntent.putExtra("name", courseContent.getVideoAudioTitle());
                        int contentType = getContentType(courseContent.getActivities());
                        // An activities value other than MindTalks, GuidedMeditations or Course
                        // yields -1, and the tap then does nothing. For example, a value of Course
                        // passes TYPE_CLASSES_COURSES as ActivityType.
                        if (contentType == -1){
                            return;
                        }
                        activityIntent.putExtra("ActivityType",contentType);
                    }
                    activity.startActivity(activityIntent);
                }

            }
        });

        holder.relativeTrainerDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Teacher teacher = courseContent.getTeacher();
                Intent intent = new Intent(activity, TrainerProfileActivity.class);
                intent.putExtra("id",teacher.getTeacherId());
                // The name extra joins first and last name with one space.
                intent.putExtra("name",teacher.getFirstName()+" "+teacher.getLastName());
                intent.putExtra("About",teacher.getShortBio());
                intent.putExtra("ProfilePic",teacher.getProfilePic());
                activity.startActivity(intent);
            }
        });

        return rowView;
    }

    // Maps an activity name to its content type code, or -1 if unknown
    public static int getContentType(String activityType){
        // The argument must not be null, because a switch on a String throws NullPointerException
        // for null. Matching is case-sensitive, so course returns -1.
        switch (activityType){
            case "MindTalks":
                return Constants.TYPE_MIND_TALKS;
            case "GuidedMeditations":
                return Constants.TYPE_GUIDED_MEDITATION;
            case "Course":
                return Constants.TYPE_CLASSES_COURSES;
            default:return -1;
        }
    }

    /**
     * Builds a Picasso transformation with 3 dp rounded corners that stays rectangular rather than
     * oval.
     */
    Transformation transformationRoundedCorner(){
        return new RoundedTransformationBuilder()
                .cornerRadiusDp(3)
                .oval(false)
                .build();

    }

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    /**
     * Holds one row's views; ButterKnife.bind fills the annotated fields from the row by id, and
     * the binder class for this holder clears them on unbind.
     */
    class ViewHolder {
        @BindView(R.id.row_media_content_relative_content_details)
        RelativeLayout relativeContent;
        @BindView(R.id.row_media_content_iv_photo)
        ImageView ivPhoto;
        @BindView(R.id.row_media_content_iv_play_thumb)
        ImageView ivPlayThumb;
        @BindView(R.id.row_media_content_tv_header)
        TextView tvHeader;
        @BindView(R.id.row_media_content_tv_title)
        TextView tvTitle;
        @BindView(R.id.row_media_content_relative_trainer_details)
        RelativeLayout relativeTrainerDetails;
        @BindView(R.id.row_media_content_iv_trainer_pic)
        ImageView ivTrainerPic;
        @BindView(R.id.row_media_content_tv_trainer_name)
        TextView tvTrainerName;
        @BindView(R.id.row_media_content_tv_time)
        TextView tvTime;
        @BindView(R.id.row_media_content_layout_time)
        LinearLayout layoutTime;
        @BindView(R.id.row_media_content_tv_description)
        TextView tvDescription;
        @BindView(R.id.row_media_content_tv_duration)
        TextView tvDuration;
        @BindView(R.id.row_media_content_iv_lock)
        ImageView ivLock;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
