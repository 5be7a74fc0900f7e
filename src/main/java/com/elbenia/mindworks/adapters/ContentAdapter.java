/*
 * Renders a list of MediaContent items as row_media_content rows. Taps on a row's content or
 * trainer area go to a screen chosen by the user's subscription state and the item's category.
 * getView reuses a recycled row's ViewHolder and rebinds text, thumbnails and visibility for the
 * current position. It also reads the subscription flag from default SharedPreferences and
 * installs fresh click listeners that capture the position. The activityType given at construction
 * picks which row parts show, and the holder and mediaContent fields are shared across all getView
 * calls and listeners.
 */
package com.elbenia.mindworks.adapters;

import android.app.Activity;
import android.content.Context;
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

import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.elbenia.mindworks.R;
import com.elbenia.mindworks.activities.DoMeditationActivity;
import com.elbenia.mindworks.activities.EventDetailsActivity;
import com.elbenia.mindworks.activities.OnBoardActivity;
import com.elbenia.mindworks.activities.SignUpActivity;
import com.elbenia.mindworks.activities.SubscribeActivity;
import com.elbenia.mindworks.util.Constants;
import com.elbenia.mindworks.util.MWUtil;
import com.elbenia.mindworks.vos.MediaContent;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;

public class ContentAdapter extends BaseAdapter {
	private static final String TAG = "ContentAdapter";
	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor editor;
	private ArrayList<MediaContent> listMediaContent;
	private LayoutInflater inflater;
	MediaContent mediaContent;
	ViewHolder holder;
	private Activity activity;
	/**
	 * Compared in getView against the Constants TYPE_ values to choose which row parts are
	 * visible.
	 */
	private int activityType;
	private Context context;
	private boolean isSubscriber;

	public ContentAdapter(Activity activity, ArrayList<MediaContent> listMediaContent, int activityType) {
		this.activity = activity;
		this.context = activity;
		this.listMediaContent = listMediaContent;
		inflater = LayoutInflater.from(context);
		this.activityType = activityType;
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
		editor = sharedPreferences.edit();
	}

	@Override
	public int getCount() {
		return listMediaContent.size();
	}

	@Override
	public MediaContent getItem(int position) {
		return listMediaContent.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when no recycled view is supplied. Its ViewHolder is kept in
		// the tag, so later calls skip the view lookups.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row_media_content, parent, false);
			ViewHolder vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		}
		holder = (ViewHolder) convertView.getTag();
		mediaContent = getItem(position);
		// A non-empty header forces the header, content and trainer panels visible. A null or
		// empty header hides only the header text, and the trainer panel is then set by the
		// activityType branch below.
		if (mediaContent.getHeaderName() != null && !(mediaContent.getHeaderName().equals(""))) {
			holder.tvHeader.setText(mediaContent.getHeaderName());
			holder.tvHeader.setVisibility(View.VISIBLE);
			holder.relativeContent.setVisibility(View.VISIBLE);
			holder.relativeTrainerDetails.setVisibility(View.VISIBLE);
		} else {
			holder.tvHeader.setVisibility(View.GONE);
		}
		holder.tvTitle.setText(mediaContent.getVideoAudioTitle());
		holder.tvDescription.setText(mediaContent.getVideoAudioDescription());
		// With no live-event time the whole time block and the duration are hidden. Otherwise the
		// time block and lightning icon show, and the activityType branch below may still change
		// them.
		if (mediaContent.getLiveEventTime() == null) {
			holder.layoutTime.setVisibility(View.GONE);
			holder.tvTime.setVisibility(View.GONE);
			holder.ivLightening.setVisibility(View.GONE);
			holder.tvDuration.setVisibility(View.GONE);
		} else {
			holder.layoutTime.setVisibility(View.VISIBLE);
			holder.tvTime.setVisibility(View.VISIBLE);
			holder.ivLightening.setVisibility(View.VISIBLE);
			holder.tvDuration.setVisibility(View.GONE);
			// Only "LiveEvents" items get text here, converted from UTC to local time with the
			// event format. Other items that have a time show an empty time label.
			holder.tvTime.setText(mediaContent.getActivities().equals("LiveEvents") ? (MWUtil.convertUtcToLocal(mediaContent.getLiveEventTime(), MWUtil.FORMAT_LOCAL_EVENT)) : (""));
		}
		// load content thumbnail and teacher/ trainer pic
		Picasso.with(context).load(mediaContent.getVideoThumbnail()).centerCrop().fit().transform(transformationRoundedCorner()).placeholder(R.drawable.ic_place_holder).into(holder.ivPhoto);
		// getTeacher() is dereferenced without a null check, here and for the trainer name, so
		// every item must carry a teacher.
		String profilePicThumbnail = mediaContent.getTeacher().getProfilePicThumbnail();
		// With no thumbnail URL a recycled row's pending load is cancelled and the placeholder shown.
		if (null != profilePicThumbnail && !profilePicThumbnail.isEmpty())
			Picasso.with(context).load(profilePicThumbnail).fit().centerCrop().transform(MWUtil.transformationCircle()).placeholder(R.drawable.ic_trainer).into(holder.ivTrainerPic);
		else {
			Picasso.with(context).cancelRequest(holder.ivTrainerPic);
			holder.ivTrainerPic.setImageResource(R.drawable.ic_trainer);
		}
		holder.tvTrainerName.setText(mediaContent.getTeacher().getFirstName() + " " + mediaContent.getTeacher().getLastName());
		// Invisible keeps the icon's space in the layout.
		holder.ivPlayThumb.setVisibility(mediaContent.getActivities().equals("LiveEvents") ? View.INVISIBLE : View.VISIBLE);
		// Guided meditations show the duration without the trainer panel, and courses hide both.
		// Mind talks show the trainer and duration and hide the live time block again. Any other
		// type shows the trainer panel and keeps the time and duration settings from above.
		if (activityType == Constants.TYPE_GUIDED_MEDITATION) {
			holder.relativeTrainerDetails.setVisibility(View.GONE);
			holder.tvDuration.setVisibility(View.VISIBLE);
			holder.tvDuration.setText(mediaContent.getTotalDuration());
		} else if (activityType == Constants.TYPE_CLASSES_COURSES) {
			holder.relativeTrainerDetails.setVisibility(View.GONE);
			holder.tvDuration.setVisibility(View.GONE);
		} else if (activityType == Constants.TYPE_MIND_TALKS) {
			holder.relativeTrainerDetails.setVisibility(View.VISIBLE);
			holder.layoutTime.setVisibility(View.GONE);
			holder.ivLightening.setVisibility(View.GONE);
			holder.tvDuration.setVisibility(View.VISIBLE);
			holder.tvDuration.setText(mediaContent.getTotalDuration());
		} else {
			holder.relativeTrainerDetails.setVisibility(View.VISIBLE);
		}
		// A missing preference reads as false, so the lock shows until "isSubscribedUser" is
		// stored as true. INVISIBLE keeps the lock's space in the layout.
		isSubscriber = sharedPreferences.getBoolean("isSubscribedUser", false);
		holder.ivLock.setVisibility(isSubscriber ? View.INVISIBLE : View.VISIBLE);

		holder.relativeContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reloads the item, because the shared mediaContent field may have been
				// overwritten by getView for another row since this listener was created.
				mediaContent = getItem(position);
				Intent intent = new Intent(context, DoMeditationActivity.class);
				if (!isSubscriber) {
					// Non-subscribers go to SubscribeActivity with request code 9187 while
					// "is_Preview" is true or unset. Otherwise they go to OnBoardActivity opened
					// at page 4.
					if (sharedPreferences.getBoolean("is_Preview", true)) {
						intent = new Intent(context, SubscribeActivity.class);
						activity.startActivityForResult(intent, 9187);
					} else {
						intent = new Intent(context, OnBoardActivity.class);
						intent.putExtra("viewpager_position", 4);
						activity.startActivity(intent);
					}
				} else {
					// Live events open EventDetailsActivity with only the id. Other items send id,
					// title and the mapped ActivityType to DoMeditationActivity.
					if (mediaContent.getActivities().equals("LiveEvents")) {
						intent = new Intent(context, EventDetailsActivity.class);
						intent.putExtra("id", mediaContent.getId());
					} else {
						intent.putExtra("id", mediaContent.getId());
						intent.putExtra("name", mediaContent.getVideoAudioTitle());
						int contentType = getContentType(mediaContent.getActivities());
						// An unknown category returns before any activity starts, so the tap does
						// nothing.
						if (contentType == -1) {
							return;
						} else {
							intent.putExtra("ActivityType", contentType);
						}
					}
					context.startActivity(intent);
				}
			}
		});
		// Subscribers are routed the same way as for the content tap. Non-subscribers go to
		// SignUpActivity while "is_Preview" is true or unset, and to SubscribeActivity with
		// request code 9187 otherwise.
		holder.relativeTrainerDetails.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mediaContent = getItem(position);
				Intent intent = new Intent(context, DoMeditationActivity.class);
				if (!isSubscriber) {
					if (sharedPreferences.getBoolean("is_Preview", true)) {
						intent = new Intent(activity, SignUpActivity.class);
						activity.startActivity(intent);
					} else {
						intent = new Intent(context, SubscribeActivity.class);
						activity.startActivityForResult(intent, 9187);
					}
				} else {
					if (mediaContent.getActivities().equals("LiveEvents")) {
						intent = new Intent(context, EventDetailsActivity.class);
						intent.putExtra("id", mediaContent.getId());
					} else {
						intent.putExtra("id", mediaContent.getId());
						intent.putExtra("name", mediaContent.getVideoAudioTitle());
						int contentType = getContentType(mediaContent.getActivities());
						if (contentType == -1) {
							return;
						} else {
							intent.putExtra("ActivityType", contentType);
						}
					}
					context.startActivity(intent);
				}
			}
		});
		return convertView;
	}

	// Maps a content category to the "ActivityType" extra; -1 when the category is unknown.
	public static int getContentType(String key) {
		// A String switch throws NullPointerException on a null key. Matching is exact and
		// case-sensitive, so for example "course" yields -1.
		switch (key) {
			case "MindTalks":
				return Constants.TYPE_MIND_TALKS;
			case "GuidedMeditations":
				return Constants.TYPE_GUIDED_MEDITATION;
			case "Course":
				return Constants.TYPE_CLASSES_COURSES;
		}
		return -1;
	}

	/**
	 * Caches the fourteen views of one row_media_content row. ButterKnife.bind fills them in the
	 * constructor, and the holder is stored in the row's tag.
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
		@BindView(R.id.row_media_content_iv_lightening)
		ImageView ivLightening;

		public ViewHolder(View convertView) {
			ButterKnife.bind(this, convertView);
		}
	}

	/**
	 * Rounds the corners by 3dp without making the image oval; getView applies it to every content
	 * thumbnail.
	 */
	Transformation transformationRoundedCorner() {
		return new RoundedTransformationBuilder().cornerRadiusDp(3).oval(false).build();
	}

}
