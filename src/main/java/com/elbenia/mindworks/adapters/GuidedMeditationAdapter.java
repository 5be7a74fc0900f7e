/*
 * Supplies a list widget with one row per GuidedMeditationChapter, showing the chapter's name and
 * its content count. getView inflates the row layout only when no recycled view is passed in, and
 * it stores a ViewHolder as the view's tag. On later calls it reads that holder back from the tag
 * instead of looking the views up again. The adapter keeps a reference to the caller's list
 * without copying it, so getCount and getItem reflect later changes to that list.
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

import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.elbenia.mindworks.R;
import com.elbenia.mindworks.vos.GuidedMeditationChapter;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;

public class GuidedMeditationAdapter extends BaseAdapter {
	private static final String TAG = "GuidedMeditationAdapter";
	private Context context;
    private ArrayList<GuidedMeditationChapter> listGuidedMeditation;
    private LayoutInflater inflater;

    public GuidedMeditationAdapter(Context context, ArrayList<GuidedMeditationChapter> listGuidedMeditation) {
    	this.context = context;
    	this.listGuidedMeditation = listGuidedMeditation;
    	inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
    	return listGuidedMeditation.size();
    }

    @Override
    public GuidedMeditationChapter getItem(int position) {
        return listGuidedMeditation.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows cannot be told apart by id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	
    	if (convertView == null) {
    		convertView = inflater.inflate(R.layout.row_guided_meditation, parent, false);
    		// The holder is set as the tag right after inflation, which lets the cast in the next
    		// step succeed when a recycled row comes back.
    		convertView.setTag(new ViewHolder(convertView));
        }
    	
    	ViewHolder holder = (ViewHolder) convertView.getTag();
    	
    	GuidedMeditationChapter obj = getItem(position);
    	
    	holder.tvTitle.setText(obj.getChapterName());
    	// Appending an empty string turns the count into its text form, e.g. 7 becomes "7".
    	holder.tvCount.setText(obj.getGuidedMeditationContentCount()+"");
    	
    	return convertView;
    }
    
    class ViewHolder {
    	@BindView(R.id.row_guided_meditation_tv_name) TextView tvTitle;
    	@BindView(R.id.row_guided_meditation_tv_count) TextView tvCount;
    	@BindView(R.id.row_guided_meditation_iv_icon_play) ImageView ivPlay;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

	Transformation transformationCircle() {
		return new RoundedTransformationBuilder().cornerRadiusDp(30).oval(true).scaleType(ImageView.ScaleType.CENTER_CROP).build();
	}

}
