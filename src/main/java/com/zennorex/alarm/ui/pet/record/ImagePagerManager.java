/*
 * Runs the full-screen image viewer that opens from the record screen's picture grid. It wires a
 * ViewPager to ImagePagerAdapter and uses a ViewsTransitionAnimator to animate between a grid cell
 * and the matching page. openImageBrowser copies the grid items into the pager, without the
 * trailing add cell, and enters at the tapped position. Exiting by the back arrow or the back key
 * writes the pager list back into the grid and adds an add cell again when fewer than nine items
 * remain. currItemPos is the page index shared by the grid tracker, the delete handler and the
 * counter text. onCreate must run before the other methods, because it builds the animator and
 * finds the header views.
 */
package com.zennorex.alarm.ui.pet.record;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zennorex.alarm.R;
import com.zennorex.alarm.base.configuration.AlarmApplication;
import com.zennorex.alarm.databinding.ActivityRecordBinding;
import com.zennorex.alarm.model.PetModel;
import com.zennorex.alarm.ui.pet.adpter.ImagePickAdapter;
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
 * 图片查看控制器
 */

public class ImagePagerManager {
    /**
     * Looked up again on every header update, and guarded by null checks wherever it is used.
     */
    private TextView pagerNumView;
    private View arrowBackView;
    private View deleteView;
    private OnImagePagerListener listener;
    private FragmentActivity activity;
    private ViewPager pager;
    private View headerViewRoot;
    private View pagerBackground;
    /**
     * Built in createAnimator. Its ids are item positions shared by the grid and the pager.
     */
    private ViewsTransitionAnimator<Integer> animator;
    /**
     * Set on enter, by the grid tracker and after deletes. It becomes -1 after the last image is
     * deleted.
     */
    private int currItemPos;

    private ImagePagerAdapter pagerAdapter;
    private ImagePickAdapter pickAdapter;

    public void onCreate(FragmentActivity activity, ActivityRecordBinding binding, RecyclerView recyclerView, ViewPager viewPager, View pagerBackground, ImagePickAdapter adapter) {
        this.activity = activity;
        this.pickAdapter = adapter;
        this.pager = viewPager;
        this.pagerBackground = pagerBackground;

        this.headerViewRoot = binding.imageHeaderView.getRoot();
        arrowBackView = headerViewRoot.findViewById(R.id.arrowBackView);
        pagerNumView = headerViewRoot.findViewById(R.id.pagerNumView);

        deleteView = headerViewRoot.findViewById(R.id.deleteView);
        deleteView.setVisibility(View.VISIBLE);
        // The header is 44dp plus the status bar height, with that height as top padding, so its
        // content starts below the status bar area.
        int statusBarH = getStatusBarHeight();
        ViewGroup.LayoutParams imageHeaderViewLPs = headerViewRoot.getLayoutParams();
        imageHeaderViewLPs.height = ScreenUtil.dp2px(44) + statusBarH;
        headerViewRoot.setLayoutParams(imageHeaderViewLPs);
        headerViewRoot.setPadding(0, statusBarH, 0, 0);

        //imagePager
        pagerAdapter = new ImagePagerAdapter(viewPager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPageTransformer(true, new DepthPageTransformer());
        //animator
        createAnimator(recyclerView, viewPager);
        // Each animation step, entering or leaving, goes through applyImageAnimationState to fade
        // the background, the pager and the header.
        animator.addPositionUpdateListener((position, isLeaving) -> ImagePagerManager.this.applyImageAnimationState(position, isLeaving));

        //initListener
        initListener();
    }


    private void initListener() {
        // Deleting the only image resets the grid (and the pager list, which goes back to the grid
        // on exit) to a single add cell and closes the viewer; otherwise the current page is
        // removed from both pager and grid.
        deleteView.setOnClickListener(v -> {
            // This is the adapter's own list, so the remove below also changes what getPaintings
            // returns.
            List<PetModel> paints = pagerAdapter.getPaintings();
            if (paints.size() == 1) {
                ArrayList<PetModel> addCellList = new ArrayList<>();
                PetModel addCell = new PetModel();
                addCell.setAdd(true);
                addCellList.add(addCell);
                currItemPos = -1;
                pickAdapter.setNewInstance(addCellList);
                pagerAdapter.setPaintings(addCellList);
                if (listener != null) {
                    listener.triggle();
                }
                animator.exit(true);
            } else {
                // Removes by currItemPos, which must be a valid index into the pager list.
                paints.remove(currItemPos);
                pagerAdapter.setPaintings(paints);
                // The grid removal and the counter update run only when the header's counter view
                // was found.
                if (pagerNumView != null) {
                    pickAdapter.removeAt(currItemPos);
                    // Moves to the previous page, and deleting page 0 stays on 0. For example,
                    // deleting index 2 of 4 shows index 1 with the counter "2/3".
                    if (--currItemPos < 0) currItemPos = 0;
                    pager.setCurrentItem(currItemPos, false);
                    pagerNumView.setText(getImagePagerPositionStr(currItemPos, pagerAdapter.getCount()));
                }
            }
        });
    }


    protected void createAnimator(RecyclerView recyclerView, ViewPager pager) {
        // The grid side maps a position to its RecyclerView cell image. The pager side below maps
        // a position to the page holder's image.
        FromTracker<Integer> gridFromTracker = new FromTracker<Integer>() {
            @Override
            public View getViewById(Integer lastPosition) {
                // Looking up a grid view also refreshes the counter and records the position in
                // currItemPos.
                if (pagerNumView != null) {
                    pagerNumView.setText(getImagePagerPositionStr(lastPosition, pagerAdapter.getCount()));
                }
                currItemPos = lastPosition;
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(lastPosition);
                // findViewHolderForLayoutPosition gives null when no cell is laid out at that
                // position, so there is then no view to animate from.
                return holder == null ? null : ImagePickAdapter.getImageView(holder);
            }

            @Override
            public int getPositionById(Integer currentPosition) {
                // Ignores its argument and returns the stored page index.
                return currItemPos;
            }
        };

        SimpleTracker pagerToTracker = new SimpleTracker() {
            @Override
            protected View getViewAt(int position) {
                // Reads the pager's current adapter, which must still be an ImagePagerAdapter for
                // this cast.
                RecyclePagerAdapter.ViewHolder holder = ((ImagePagerAdapter) pager.getAdapter()).getViewHolder(position);
                return holder == null ? null : ImagePagerAdapter.getImageView(holder);
            }
        };
        animator = GestureTransitions.from(recyclerView, gridFromTracker).into(pager, pagerToTracker);
    }


    /**
     * Position 0 is treated as closed, with the background hidden; above 0 the background alpha
     * follows the position directly.
     */
    private void applyImageAnimationState(float position, boolean isLeaving) {
        pagerBackground.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        pagerBackground.setAlpha(position);

        if (isLeaving && position == 0) {
            // 当真正退出的时候清理数据
            List<PetModel> paintings = pagerAdapter.getPaintings();
            // Adds an add cell again when 1 to 8 items remain and none is last. For example, three
            // images become three images plus an add cell, while an empty list stays empty.
            if (paintings.size() > 0 && paintings.size() < 9 && !paintings.get(paintings.size() - 1).isAdd()) {
                PetModel petModel = new PetModel();
                petModel.setAdd(true);
                paintings.add(petModel);
            }
            pickAdapter.setNewInstance(paintings);
            // Clearing the pager makes getCount return 0 until the next open.
            pagerAdapter.setPaintings(null);
        }

        float scalePosition = position;
        // When leaving with no grid view to return to, the pager fades relative to the target
        // position, so 0.5 toward a target of 1 gives alpha 0.5. In every other case the pager
        // stays fully opaque.
        if (animator.getFromView() == null && isLeaving) {
            float targetPosition = animator.getToView() == null ? 1 : animator.getToView().getPositionAnimator().getToPosition();
            scalePosition = position / targetPosition;
        } else {
            scalePosition = 1;
        }
        pager.setAlpha(scalePosition);
        updateHeader(position, isLeaving);
    }


    private void updateHeader(float position, boolean isLeaving) {
        // At 1 the status bar is set with darkMode(activity, false). At 0 it returns to
        // darkMode(activity) and the listener fires.
        if (position == 1) {
            StatusBarUtil.Companion.darkMode(activity, false);
        } else if (position == 0) {
            if (listener != null) {
                listener.triggle();
            }
            StatusBarUtil.Companion.darkMode(activity);
        }
        headerViewRoot.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        headerViewRoot.setAlpha(position);
        // The header views are looked up again and the back-arrow click listener is replaced on
        // every animation step.
        arrowBackView = headerViewRoot.findViewById(R.id.arrowBackView);
        pagerNumView = headerViewRoot.findViewById(R.id.pagerNumView);

        if (arrowBackView != null) {
            arrowBackView.setOnClickListener(v -> {
                List<PetModel> paintings = pagerAdapter.getPaintings();
                // Adds an add cell when the last item is not one and there are under nine items,
                // then hands the list to the grid before exiting.
                if (!paintings.get(paintings.size() - 1).isAdd() && paintings.size() < 9) {
                    PetModel petModel = new PetModel();
                    petModel.setAdd(true);
                    paintings.add(petModel);
                }
                pickAdapter.setNewInstance(paintings);
                animator.exit(true);
            });
        }

        // Fires on every leaving step, so the record screen checks its Upload state again while
        // the viewer closes.
        if (isLeaving) {
            if (listener != null) {
                listener.triggle();
            }
        }
    }


    /**
     * 打开图片浏览器
     *
     * @param currentPosition
     */
    public void openImageBrowser(int currentPosition) {
        List<PetModel> paints = pickAdapter.getData();
        // Copies the grid list, so dropping the add cell for the pager leaves the grid untouched.
        openImageInPager(pagerAdapter, new ArrayList<>(paints), currentPosition);
    }

    protected void openImageInPager(ImagePagerAdapter pager, List<PetModel> paints, int currentPosition) {
        // 打开切换页前处理好初始位置、起始view、页面指示器
        if (pagerNumView != null) {
            // Drops a trailing add cell so the count covers images only. For example, [a, b, add]
            // opened at 1 shows "2/2".
            if (paints.get(paints.size() - 1).isAdd()) {
                paints.remove(paints.size() - 1);
            }
            pagerNumView.setText(getImagePagerPositionStr(currentPosition, paints.size()));
        }
        currItemPos = currentPosition;

        // 打开页面
        pager.setPaintings(paints);
        animator.enter(currentPosition, true);
    }


    /**
     * 页码标题
     *
     * @param currPos 当前位置
     * @param total   图片总数
     * @return 格式：“currPos/total”
     */
    public String getImagePagerPositionStr(int currPos, int total) {
        // Turns the zero-based index into a one-based page number, so (2, 5) gives "3/5".
        return (currPos + 1) + "/" + total;
    }

    private int getStatusBarHeight() {
        Resources resources = AlarmApplication.Companion.getContext().getResources();
        // Reads the platform's status_bar_height dimension through the application context.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    public boolean onBackPressed() {
        // Returns true when it starts an exit, and false while the animator reports leaving, so
        // the caller can fall back to default back handling.
        if (!animator.isLeaving()) {
            List<PetModel> paintings = pagerAdapter.getPaintings();
            if (paintings.size() >= 1 && paintings.size() < 9 && !paintings.get(paintings.size() - 1).isAdd()) {
                PetModel petModel = new PetModel();
                petModel.setAdd(true);
                paintings.add(petModel);
            }
            pickAdapter.setNewInstance(paintings);
            animator.exit(true);
            return true;
        }
        return false;
    }

    public void setListener(OnImagePagerListener listener) {
        this.listener = listener;
    }

    /**
     * Fired while leaving, at full close and after the last image is deleted.
     */
    public interface OnImagePagerListener {
        void triggle();
    }
}
