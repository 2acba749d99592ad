/*
 * Binds each pet record to a card that shows its description with a two-line collapse toggle, an
 * age-and-date label, and either a video thumbnail or a nested grid of images. Tapping a grid
 * image builds the image manager's animator over that grid and opens the full-screen pager at the
 * tapped index. If no manager has been set, image taps do nothing. Taps on the delete view and the
 * video layout are registered as child clicks for the host's listener.
 */
package com.zennorex.alarm.ui.main.adapter.record;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.OneShotPreDrawListener;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.zennorex.alarm.R;
import com.zennorex.alarm.data.db.petcord.PetRecordEntity;
import com.zennorex.alarm.databinding.ItemPetRecordBinding;
import com.zennorex.alarm.model.PetModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PetRecordAdapter extends BaseQuickAdapter<PetRecordEntity, BaseDataBindingHolder<ItemPetRecordBinding>> {
    private ImageGrowthManager imageGrowthManager;
    /**
     * Reference date that each label's age is counted from; it defaults to the moment of
     * construction.
     */
    private Calendar dateCalendar = Calendar.getInstance();

    public PetRecordAdapter() {
        super(R.layout.item_pet_record);
        addChildClickViewIds(R.id.deleteView, R.id.videoLayout);

    }

    public void setManager(ImageGrowthManager manager) {
        this.imageGrowthManager = manager;
    }

    public void setDateCalendar(Calendar dateCalendar) {
        this.dateCalendar = dateCalendar;
    }

    @Override
    protected void convert(BaseDataBindingHolder<ItemPetRecordBinding> helper, PetRecordEntity item) {
        ItemPetRecordBinding binding = helper.getDataBinding();


        if (binding != null) {
            // Runs once before the next draw, when the comment view is laid out, so its width and
            // line count are real. The flag and the cached text are read before setText changes
            // anything.
            OneShotPreDrawListener.add(binding.commentView, () -> {
                boolean isShowEllipsis = item.isShowEllipsis();
                String ellipsisText = item.getEllipsisText();
                TextView commentView = binding.commentView;
                commentView.setText(item.getDescribe());
                int lineCount = binding.commentView.getLineCount();
                // Two lines or fewer need no toggle, and the full text is cached as the collapsed
                // form.
                binding.expandView.setVisibility(lineCount > 2 ? View.VISIBLE : View.GONE);
                if (lineCount <= 2) {
                    item.setEllipsisText(item.getDescribe());
                    return;
                }
                // The label names the action: "More" while collapsed and "Pack up" while expanded.
                binding.expandView.setText(isShowEllipsis ? "More" : "Pack up");
                // A collapsed item with a cached form reuses it instead of measuring again.
                if (isShowEllipsis && !ellipsisText.isEmpty()) {
                    commentView.setText(ellipsisText);
                } else {
                    // The collapsed form keeps the first line whole. The rest is ellipsized to one
                    // line width minus the width of "...", giving two lines in total, and cached
                    // in ellipsisText for later binds; expanded text stays whole.
                    int lineEnd = commentView.getLayout().getLineStart(1);
                    String ellipsizeStr = item.getDescribe().substring(lineEnd);
                    CharSequence substring = TextUtils.ellipsize(ellipsizeStr, commentView.getPaint(), commentView.getWidth() - commentView.getPaint().measureText("..."), TextUtils.TruncateAt.END);
                    String finalStr = item.getDescribe().substring(0, lineEnd) + substring;
                    if (isShowEllipsis) commentView.setText(finalStr, TextView.BufferType.EDITABLE);
                    item.setEllipsisText(finalStr);
                    commentView.setMovementMethod(LinkMovementMethod.getInstance());
                }

            });

            binding.expandView.setOnClickListener((view) -> {
                // Toggles between the cached collapsed text and the full description, animating
                // the card's size change.
                boolean isShowEllipsis = !item.isShowEllipsis();
                TransitionManager.beginDelayedTransition(binding.recordLayout);
                binding.commentView.setText(isShowEllipsis ? item.getEllipsisText() : item.getDescribe());
                item.setShowEllipsis(isShowEllipsis);
                binding.expandView.setText(isShowEllipsis ? "More" : "Pack up");
            });

            binding.dateView.setText(formatAgeAndDate(item.getDate()));
            String videoPath = item.getVideoPath();
            // A record with a video shows a frame of it in place of the image grid. The frame is
            // decoded on every bind, and the error icon is shown when decoding fails.
            if (!videoPath.isEmpty()) {
                Bitmap thumb = getVideoThumb(videoPath);
                if (thumb != null) {
                    binding.videoPlayerView.setImageBitmap(thumb);
                } else {
                    binding.videoPlayerView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.ic_middle_error));
                }
                binding.imageRecyclerView.setVisibility(View.GONE);
                binding.videoLayout.setVisibility(View.VISIBLE);
            } else {
                binding.videoLayout.setVisibility(View.GONE);
                binding.imageRecyclerView.setVisibility(View.VISIBLE);
            }

            RecyclerView imageRecyclerView = binding.imageRecyclerView;

            // Every bind creates a new grid adapter over a copy of the record's image list.
            PetImageAdapter adapter = new PetImageAdapter(getContext(), new ArrayList<>(item.getImgs()));

            GridLayoutManager manager = new GridLayoutManager(getContext(), 6);
            // Six spans let the lookup give each cell a half or a third of the row.
            manager.setSpanSizeLookup(getSpanSizeLookup(6, helper.getAdapterPosition()));

            imageRecyclerView.setLayoutManager(manager);

            imageRecyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // initAnimator runs on every tap so the animator tracks this record's grid. The paths
            // are then wrapped in PetModels for the pager.
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                if (imageGrowthManager != null) {
                    imageGrowthManager.initAnimator(imageRecyclerView);
                    List<PetModel> petModels = new ArrayList<>();
                    for (String imagePath : adapter.getData()) {
                        PetModel petModel = new PetModel();
                        petModel.setImagePath(imagePath);
                        petModels.add(petModel);
                    }
                    imageGrowthManager.openImageBrowser(petModels, position);
                }
            });

            binding.executePendingBindings();
        }
    }


    /**
     * Any failure, including a path that cannot be read, yields null. release is declared to throw
     * IOException, which is ignored.
     */
    private Bitmap getVideoThumb(String path) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(path);
            return media.getFrameAtTime();
        } catch (Exception e) {
            return null;
        } finally {
            try {
                media.release();
            } catch (IOException ignored) {
            }
        }

    }

    /**
     * Builds labels such as "1 year 2 months 2021-03-20": the years and months from dateCalendar
     * to the date, with a started month counted as whole, followed by the date itself.
     */
    private String formatAgeAndDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int imageYear = calendar.get(Calendar.YEAR);
        int imageMonth = calendar.get(Calendar.MONTH);
        int imageDay = calendar.get(Calendar.DATE);

        // Each field is subtracted on its own, so month and day can be negative before the
        // adjustments below.
        int year = imageYear - dateCalendar.get(Calendar.YEAR);
        int month = imageMonth - dateCalendar.get(Calendar.MONTH);
        int day = imageDay - dateCalendar.get(Calendar.DATE);
        String imageDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date);


        StringBuilder builder = new StringBuilder();

        // A December date past the reference day, 11 months ahead, becomes a whole year, so
        // 2020-01-05 to 2020-12-10 gives "1 year". A later day in the same month gives 1 month,
        // and a later day in any other month adds one. The same or an earlier day within the same
        // month and year still shows 1 month.
        if (imageMonth == Calendar.DECEMBER && month == 11 && day > 0) {
            year += 1;
            month = 0;
        } else if (month == 0 && day > 0) {
            month = 1;
        } else if (day > 0) {
            month += 1;
        } else {
            if (year == 0 && month == 0) {
                month = 1;
            }
        }
        // A negative month borrows a year, whatever the day: 2 years and -3 months becomes 1 year
        // 9 months, and 2020-03-10 to 2021-01-15 becomes 11 months (a started month counts).
        if (month < 0 && year > 0) {
            year -= 1;
            month += 12;
        }

        if (year >= 1) {
            builder.append(year).append(year > 1 ? " years " : " year ");
        }

        // A date before the reference with no whole year, a negative month and a negative day
        // shows only the date, as for 2021-01-10 against 2021-05-20.
        if (builder.toString().length() == 0 && month < 0 && day < 0) {
            return imageDate;
        }

        // Zero or negative months are left out of the label.
        if (month > 0) {
            builder.append(month).append(month > 1 ? " months " : " month ");
        }
        return builder.append(imageDate).toString();
    }

    /**
     * Each cell in a record's grid gets the same span, chosen by that record's image count out of
     * 6 spans. Counts divisible by 3, and 8, give 2 spans (three per row). Other even counts and 1
     * give 3 spans (two per row), so 4 images form a 2x2 grid. The remaining odd counts give 2
     * spans, and no images or a position past the data give 0.
     */
    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup(final int spanCount, final int parentPosition) {
        return new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {

                if (parentPosition >= getData().size()) return 0;
                List<String> imgs = getData().get(parentPosition).getImgs();
                int imgsCount = imgs.size();
                return imgsCount == 0 ? 0 : (imgsCount % 3 == 0 || imgsCount == 8) ? spanCount / 3 : (imgsCount % 2 == 0 || imgsCount == 1) ? spanCount / 2 : spanCount / 3;

            }
        };
    }
}
