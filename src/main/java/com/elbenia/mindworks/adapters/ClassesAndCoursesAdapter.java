/*
 * Adapts a list of CourseChapter objects to a list widget, showing each chapter's name and count
 * in a row_guided_meditation row. getView inflates a row only when no recycled view is passed and
 * attaches a ViewHolder as its tag. On every call it rebinds the text from getItem, so a recycled
 * row always shows the current position's chapter. The list is held by reference, so getCount
 * follows the list's current size.
 */
package com.elbenia.mindworks.adapters;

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
import com.elbenia.mindworks.activities.ClassesAndCoursesActivity;
import com.elbenia.mindworks.vos.CourseChapter;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;

public class ClassesAndCoursesAdapter extends BaseAdapter {
	ArrayList<CourseChapter> courseChaptersList;
	LayoutInflater inflater;
	ClassesAndCoursesActivity classesAndCoursesActivity;

	public ClassesAndCoursesAdapter(ClassesAndCoursesActivity classesAndCoursesActivity, ArrayList<CourseChapter> courseChaptersList) {
		this.classesAndCoursesActivity = classesAndCoursesActivity;
		this.courseChaptersList = courseChaptersList;
		inflater = LayoutInflater.from(classesAndCoursesActivity);
	}

	@Override
	public int getCount() {
		return courseChaptersList.size();
	}

	@Override
	public CourseChapter getItem(int i) {
		return courseChaptersList.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position doubles as the ID, so an item's ID changes if the list is reordered.
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		if (view == null) {
			view = inflater.inflate(R.layout.row_guided_meditation, viewGroup, false);
			ViewHolder holder = new ViewHolder(view);
			view.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) view.getTag();
		CourseChapter courseChapter = getItem(i);
		holder.tvTitle.setText(courseChapter.getChapterName());
		// Appending an empty string converts the count value into a String before it is set as
		// text.
		holder.tvCount.setText(courseChapter.getGuidedMeditationContentCont() + "");
		return view;
	}

	class ViewHolder {
		@BindView(R.id.row_guided_meditation_iv_icon_play)
		ImageView ivPlay;

		@BindView(R.id.row_guided_meditation_tv_name)
		TextView tvTitle;

		@BindView(R.id.row_guided_meditation_tv_count)
		TextView tvCount;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Builds a Picasso transformation that makes the image oval and center-cropped, with a 30dp
	 * corner radius.
	 */
	Transformation transformationCircle() {
		return new RoundedTransformationBuilder().cornerRadiusDp(30).oval(true).scaleType(ImageView.ScaleType.CENTER_CROP).build();
	}
}
