/*
 * Supplies a list widget with one row per Teacher, showing a circular photo and the full name.
 * getView reuses a recycled row and its tagged ViewHolder when one is passed in; otherwise it
 * inflates a new row and tags it. The photo comes from the thumbnail URL or, failing that, the
 * full picture URL. Either one is loaded through Picasso with center-crop, fit and the oval
 * transformation, and a placeholder shows while it loads. When neither URL is present, the
 * placeholder is set directly.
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
import com.elbenia.mindworks.vos.Teacher;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;

public class TeacherAdapter extends BaseAdapter {
    private static final String TAG = "TeacherAdapter";
    private Context context;
    private ArrayList<Teacher> listTeachers;
    private LayoutInflater inflater;

    public TeacherAdapter(Context context, ArrayList<Teacher> listTeachers) {
        this.context = context;
        this.listTeachers = listTeachers;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return listTeachers.size();
    }

    @Override
    public Teacher getItem(int position) {
        return listTeachers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_teacher, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();

        Teacher obj = getItem(position);

        // Prefer the thumbnail, fall back to the full profile picture
        String image = obj.getProfilePicThumbnail();
        // A null string and an empty string both count as missing, so an empty thumbnail still
        // falls through to the full picture.
        if (image != null && !image.isEmpty()) {
            // fit() sizes the request to the ImageView's measured bounds, so the load waits for
            // layout if the view is not measured yet; centerCrop then fills those bounds.
            Picasso.with(context)
                    .load(image)
                    .centerCrop()
                    .fit()
                    .transform(transformationCircle())
                    .placeholder(R.drawable.ic_trainer)
                    .into(holder.ivPhoto);
        } else {
            image = obj.getProfilePic();
            // When both pictures are missing a recycled row's pending load is cancelled and the
            // placeholder shown.
            if (image != null && !image.isEmpty()) {
                Picasso.with(context)
                        .load(image)
                        .centerCrop()
                        .fit()
                        .transform(transformationCircle())
                        .placeholder(R.drawable.ic_trainer)
                        .into(holder.ivPhoto);
            } else {
                Picasso.with(context).cancelRequest(holder.ivPhoto);
                holder.ivPhoto.setImageResource(R.drawable.ic_trainer);
            }
        }

        // Java string concatenation turns a null name part into the text "null", e.g. first name
        // "A" with a null last name shows "A null".
        holder.tvTitle.setText(obj.getFirstName() + " " + obj.getLastName());


        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.row_teacher_iv_photo)
        ImageView ivPhoto;
        @BindView(R.id.row_teacher_tv_title)
        TextView tvTitle;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Builds a fresh transformation on every call; oval(true) crops the center-cropped photo to an
     * oval, which is a circle when the view is square.
     */
    Transformation transformationCircle() {
        return new RoundedTransformationBuilder().cornerRadiusDp(30).oval(true).scaleType(ImageView.ScaleType.CENTER_CROP).build();
    }

}
