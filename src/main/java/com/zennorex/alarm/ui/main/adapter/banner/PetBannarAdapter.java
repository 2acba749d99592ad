/*
 * Binds each pet record to one page of a looping banner. Each page shows a Glide-loaded background
 * picture, or an add-background button when the pet has none, plus the name and an age string from
 * petAge. Taps on the picture or the button go to one optional listener with a data index, and
 * taps are dropped while no listener is set.
 */
package com.zennorex.alarm.ui.main.adapter.banner;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennorex.alarm.R;
import com.zennorex.alarm.data.db.pet.PetType;
import com.zennorex.alarm.model.PetModel;
import com.zennorex.alarm.view.banner.adapter.BannerAdapter;
import com.bumptech.glide.Glide;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PetBannarAdapter extends BannerAdapter<PetModel, PetBannarAdapter.ImageTitleHolder> {
    private OnItemClickListener listener;

    public PetBannarAdapter(List<PetModel> mDatas) {
        super(mDatas);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ImageTitleHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pet_banner, parent, false);
        return new ImageTitleHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindView(ImageTitleHolder holder, PetModel data, int position, int size) {

        // Must not be null, since isEmpty is called on it directly; an empty name means the pet
        // has no background yet.
        String backgroundImage = data.getEntity().getBackgroundImageName();

        if(!backgroundImage.isEmpty()) {
            // The pet-type icon is shown both while the picture loads and when the load fails.
            Glide.with(holder.itemView)
                    .load(backgroundImage)
                    .placeholder(getDefaultImage(data.getEntity().getType()))
                    .error(getDefaultImage(data.getEntity().getType()))
                    .into(holder.backgroundImageView);
        } else {
            // Holders are reused between pages, so without clearing here the view would keep the
            // previous pet's picture.
            holder.backgroundImageView.setImageDrawable(null);
        }
        holder.nameView.setText(data.getEntity().getName());

        holder.addBackgroundView.setVisibility(backgroundImage.isEmpty() ? View.VISIBLE : View.GONE);

        holder.yearView.setText(petAge(data.getEntity().getBirthDay()));

        // Both taps report addBackgroundView as the view and read the position at click time, not
        // bind time, as a data index (the layout position counts the loop pages).
        holder.addBackgroundView.setOnClickListener(v-> {
            if(listener!=null){
                listener.onChildClick(holder.addBackgroundView,getRealPosition(holder.getLayoutPosition()));
            }
        });
        holder.backgroundImageView.setOnClickListener(v-> {
            if(listener!=null){
                listener.onChildClick(holder.addBackgroundView,getRealPosition(holder.getLayoutPosition()));
            }
        });
    }

    /**
     * Every type other than Cat and Other, null included, falls back to the dog icon.
     */
    private int getDefaultImage(PetType type) {
        if (type == PetType.Cat) {
            return R.mipmap.ic_cat_pet;
        } else if (type == PetType.Other) {
            return R.mipmap.ic_other_pet;
        } else {
            return R.mipmap.ic_dog_pet;
        }
    }

    /**
     * Counts years and months from birthDay to today, adding one month once today's day-of-month
     * is past the birth day. Example: born 2022-01-10 and today 2024-03-15 gives 2 years, 2 months
     * and 5 days, so the third branch yields '2 years 3 months'.
     */
    private String petAge(Date birthDay) {
        String year = "";
        String month = "";
        Calendar calendar = Calendar.getInstance();//获取当前日期
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        Calendar birthCal = Calendar.getInstance();
        birthCal.setTime(birthDay);
        int birthYear = birthCal.get(Calendar.YEAR);
        int birthMonth = birthCal.get(Calendar.MONTH);
        int birthDayOfMonth = birthCal.get(Calendar.DAY_OF_MONTH);
        int yearInterval = currentYear - birthYear;
        int monthInterval = currentMonth - birthMonth;
        int dayInterval = currentDay - birthDayOfMonth;

        // A January birthday rounded up in December becomes a whole year: born 2023-01-05 and
        // today 2023-12-20 shows '1 year '.
        if(currentMonth == Calendar.DECEMBER && monthInterval == 11 && dayInterval>0){
            yearInterval += 1;
            monthInterval = 0;
        } else if(monthInterval == 0 && dayInterval > 0){
            monthInterval = 1;
        } else if(dayInterval > 0){
            monthInterval += 1;
        } else if(monthInterval == 0 && yearInterval == 0) {
            monthInterval = 1;
        }
        // A birthday later in the year than today borrows a year: 2020-12-20 to 2021-01-10 is 1 month.
        if (monthInterval < 0) {
            yearInterval -= 1;
            monthInterval += 12;
        }

        // A year part always ends in a space, so an age with no months keeps a trailing one, as in
        // '1 year '.
        year = yearInterval == 0 ? "" : yearInterval + " year";
        if(yearInterval > 1) {
            year += "s";
        }
        if(yearInterval != 0) {
            year += " ";
        }
        month = monthInterval == 0 ? "" : monthInterval + " month";
        if(monthInterval > 1) {
            month += "s";
        }
        return year + month;
    }

    /**
     * The item view itself must be an ImageView, or the cast fails.
     */
    public class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageHolder(View view) {
            super(view);
            this.imageView = (ImageView) view;
        }
    }

    public static class ImageTitleHolder extends RecyclerView.ViewHolder {
        public ImageView backgroundImageView;
        public TextView yearView,nameView;
        public Button addBackgroundView;

        public ImageTitleHolder(View view) {
            super(view);
            this.backgroundImageView = view.findViewById(R.id.backgroundImageView);
            this.yearView = view.findViewById(R.id.yearView);
            this.nameView = view.findViewById(R.id.nameView);
            this.addBackgroundView =view.findViewById(R.id.addBackgroundView);
        }
    }
    /**
     * From this adapter, view is always the add-background button and position is an index into
     * the data list.
     */
    public interface OnItemClickListener {
        void onChildClick(View view, int position);
    }

}
