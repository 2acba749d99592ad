/*
 * Opens a full-screen image pager over a tapped thumbnail grid and animates between the two with a
 * gesture transition animator. onCreate sizes the header under the status bar and attaches the
 * pager adapter, and initAnimator links the grid's view holders to the pager pages by position.
 * Each position update from the animator fades the pager background, the header and the add
 * button. When an exit finishes, the update clears the pages and shows the activity's bottom bar
 * again. currItemPos is shared state, written by openImageInPager and by the grid tracker and read
 * back as the pager position.
 */
package com.zennorex.alarm.ui.main.adapter.record;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zennorex.alarm.R;
import com.zennorex.alarm.base.configuration.AlarmApplication;
import com.zennorex.alarm.databinding.FragmentGrowthBinding;
import com.zennorex.alarm.model.PetModel;
import com.zennorex.alarm.ui.main.AlarmsListActivity;
import com.zennorex.alarm.ui.pet.record.ImagePagerAdapter;
import com.zennorex.alarm.util.StatusBarUtil;
import com.landarix.base.util.ScreenUtil;
import com.landarix.base.view.gesture.commons.DepthPageTransformer;
import com.landarix.base.view.gesture.commons.RecyclePagerAdapter;
import com.landarix.base.view.gesture.transition.GestureTransitions;
import com.landarix.base.view.gesture.transition.ViewsTransitionAnimator;
import com.landarix.base.view.gesture.transition.tracker.FromTracker;
import com.landarix.base.view.gesture.transition.tracker.SimpleTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the full-screen image pager that opens from a record's thumbnail grid. Call onCreate
 * first. Call initAnimator before openImageBrowser or onBackPressed, because the animator
 * stays null until then.
 */
public class ImageGrowthManager {

    private TextView pagerNumView;
    /**
     * Stays null until initAnimator runs, and each call replaces it with an animator over the grid
     * passed in.
     */
    private ViewsTransitionAnimator<Integer> animator;
    private ImagePagerAdapter pagerAdapter;
    private ViewPager pager;
    private View pagerBackground;
    /**
     * Zero-based index of the image on show, recorded on open and each time the grid tracker is
     * asked for a view.
     */
    private int currItemPos;

    private View arrowBackView;
    private View headerViewRoot;

    private FragmentActivity activity;

    private FragmentGrowthBinding binding;

    public void onCreate(FragmentActivity activity, FragmentGrowthBinding binding, ViewPager pager, View pagerBackground) {
        this.activity = activity;
        this.pager = pager;
        this.pagerBackground = pagerBackground;
        this.binding = binding;
        // These two views are looked up again in updateHeader on every position change.
        arrowBackView = binding.imageHeaderView.getRoot().findViewById(R.id.arrowBackView);
        pagerNumView = binding.imageHeaderView.getRoot().findViewById(R.id.pagerNumView);

        headerViewRoot = binding.imageHeaderView.getRoot();
        int statusHeight = getStatusBarHeight();
        ViewGroup.LayoutParams layoutParams = headerViewRoot.getLayoutParams();

        // The header is a 44dp bar plus the status bar height, and the top padding keeps its
        // content below the status bar.
        layoutParams.height = ScreenUtil.dp2px(44f) + statusHeight;
        headerViewRoot.setLayoutParams(layoutParams);

        headerViewRoot.setPadding(0, statusHeight, 0, 0);

        pagerAdapter = new ImagePagerAdapter(pager);
        pager.setAdapter(pagerAdapter);
        pager.setPageTransformer(true, new DepthPageTransformer());

        // Exits with animation when the adapter's listener fires, unless no animator exists yet,
        // one is already leaving, or no id has been requested.
        pagerAdapter.setListener(() -> {
            if (animator == null || animator.isLeaving()) return;
            final Integer currId = animator.getRequestedId();
            if (currId == null) return;
            animator.exit(true);
        });
    }

    /**
     * The record adapter calls this on every thumbnail tap with that record's grid, so a new
     * animator and position listener are built per tap.
     */
    public void initAnimator(RecyclerView recyclerView) {
        createAnimator(recyclerView, pager);
        animator.addPositionUpdateListener((position, isLeaving) -> applyImageAnimationState(position, isLeaving));

    }

    protected void createAnimator(RecyclerView list, ViewPager pager) {
        // Maps a grid position to its thumbnail image view and, as a side effect, updates the page
        // counter and currItemPos. The view is null when no holder is laid out at that position,
        // for example when it has scrolled off screen.
        final FromTracker<Integer> fromTracker = new FromTracker<Integer>() {
            @Override
            public View getViewById(Integer id) {
                if (pagerNumView != null) {
                    pagerNumView.setText(getImagePagerPositionStr(id, pagerAdapter.getCount()));
                }
                currItemPos = id;
                RecyclerView.ViewHolder holder = list.findViewHolderForLayoutPosition(id);
                return holder == null ? null : PetImageAdapter.getImageView(holder);
            }

            @Override
            public int getPositionById(Integer id) {
                // Ignores id and returns the last recorded position.
                return currItemPos;
            }
        };

        // Maps a pager page to the image view of its holder, or null when that page has no holder.
        final SimpleTracker simpleTracker = new SimpleTracker() {
            @Override
            protected View getViewAt(int pos) {
                RecyclePagerAdapter.ViewHolder holder = ((ImagePagerAdapter) pager.getAdapter()).getViewHolder(pos);
                return holder == null ? null : ImagePagerAdapter.getImageView(holder);
            }
        };

        animator = GestureTransitions.from(list, fromTracker).into(pager, simpleTracker);
    }

    private void applyImageAnimationState(float position, boolean isLeaving) {
        // At position 0 the background is hidden, and otherwise its alpha follows position, so 0.4
        // gives alpha 0.4.
        pagerBackground.setVisibility(position == 0f ? View.INVISIBLE : View.VISIBLE);
        pagerBackground.setAlpha(position);
        // An exit that reaches 0 clears the pages and restores the bottom bar that
        // openImageBrowser hid.
        if (isLeaving && position == 0f) {
            pagerAdapter.setPaintings(null);
            if (activity instanceof AlarmsListActivity) {
                ((AlarmsListActivity) activity).switchBottomBar(true);
            }

        }

        float toPosition = 1f;
        // While leaving without a thumbnail view, the pager fades as position divided by the pager
        // view's target position, so 0.5 over 1 gives alpha 0.5. toPosition stays 1 when there is
        // no pager view.
        if (animator.getFromView() == null && isLeaving) {
            if (animator.getToView() != null) {
                toPosition = animator.getToView().getPositionAnimator().getToPosition();
            }

            pager.setAlpha(position / toPosition);
        } else {
            pager.setAlpha(1f);
        }

        updateHeader(position, isLeaving);
    }

    private void updateHeader(float position, boolean isLeaving) {

        // The status bar mode changes only at the two ends, 1 and 0, and not in between.
        if (position == 1f) {
            StatusBarUtil.Companion.darkMode(activity, false);
        } else if (position == 0f) {
            StatusBarUtil.Companion.darkMode(activity);
        }
        headerViewRoot.setVisibility(position == 0f ? View.INVISIBLE : View.VISIBLE);
        headerViewRoot.setAlpha(position);
        // The add button fades opposite to the header, so position 0.25 gives the header alpha
        // 0.25 and the button alpha 0.75.
        binding.addFabView.setAlpha(1f - position);
        // On every update the views are fetched again and the back arrow's exit listener is set
        // again.
        arrowBackView = binding.imageHeaderView.getRoot().findViewById(R.id.arrowBackView);
        pagerNumView = binding.imageHeaderView.getRoot().findViewById(R.id.pagerNumView);
        if (arrowBackView != null) {
            arrowBackView.setOnClickListener((view) -> animator.exit(true));
        }
    }

    public void openImageBrowser(List<PetModel> imageList, int pos) {
        // The list is copied, so later changes to the caller's list do not reach the pager.
        openImageInPager(pagerAdapter, new ArrayList<>(imageList), pos);
        if (activity instanceof AlarmsListActivity) {
            ((AlarmsListActivity) activity).switchBottomBar(false);
        }
    }

    /**
     * pos is zero-based. The counter and currItemPos are set before the pages load and the
     * animated enter starts at pos.
     */
    protected void openImageInPager(ImagePagerAdapter pagerAdapter, List<PetModel> imageList, int pos) {
        if (pagerNumView != null) {
            pagerNumView.setText(getImagePagerPositionStr(pos, imageList.size()));
        }
        currItemPos = pos;
        pagerAdapter.setPaintings(imageList);
        animator.enter(pos, true);
    }

    /**
     * Turns a zero-based index into a one-based label, so index 2 of 5 gives "3/5".
     */
    public String getImagePagerPositionStr(int currentIndex, int imageListSize) {
        return (currentIndex + 1) + "/" + imageListSize;
    }

    /**
     * Reads the platform's status_bar_height dimension in pixels, resolving its id by name in the
     * android package.
     */
    private int getStatusBarHeight() {
        Resources resources = AlarmApplication.Companion.getContext().getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * Returns true when it starts an animated exit, so the caller counts back as handled. Once the
     * animator reports leaving it returns false and leaves back to the caller.
     */
    public boolean onBackPressed() {
        if (!animator.isLeaving()) {
            animator.exit(true);
            return true;
        }
        return false;
    }
}
