/*
 * Inflates generated data-binding classes under Robolectric and checks that bound values reach the
 * views. The first test binds a question model to the question-answer item and toggles its
 * expanded flag. The second inflates activity layouts, checks that included layouts are exposed as
 * nested bindings, and checks that a layout from the library module also inflates through
 * DataBindingUtil.
 */
package com.zennorex.alarm.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zennorex.alarm.R;
import com.zennorex.alarm.model.question.QuestionModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void questionItemShowsTitleAndAnswerOnlyWhenExpanded() {
        ItemQuestionAnswerBinding binding = ItemQuestionAnswerBinding.inflate(inflater, null, false);
        binding.setModel(new QuestionModel("7", "1. Why?", Collections.emptyList(), "Because.\n"));
        binding.setIsExpanded(false);
        // The setters only schedule the view updates, so without executePendingBindings the
        // assertions below would read views that have not been bound yet.
        binding.executePendingBindings();
        assertEquals("1. Why?", binding.titleView.getText().toString());
        assertEquals(View.GONE, binding.answerView.getVisibility());

        // The model stays the same and only the flag flips, so the answer's visibility follows the
        // flag alone.
        binding.setIsExpanded(true);
        binding.executePendingBindings();
        assertEquals("Because.\n", binding.answerView.getText().toString());
        assertEquals(View.VISIBLE, binding.answerView.getVisibility());
    }

    @Test
    public void includesAreBoundThroughTheMappers() {
        // Inflating by layout id makes DataBindingUtil resolve the binding class through the
        // generated mappers. The assertSame checks that the include's binding wraps the very view
        // that sits in the inflated tree.
        ActivityRecordBinding record = DataBindingUtil.inflate(inflater, R.layout.activity_record, null, false);
        assertSame(record.getRoot().findViewById(R.id.headerView), record.headerView.getRoot());
        assertNotNull(record.headerView.toolbarRightText);
        assertNotNull(record.imageHeaderView.getRoot().findViewById(R.id.deleteView));

        ActivityQuestionBinding question = ActivityQuestionBinding.inflate(inflater);
        assertNotNull(question.recyclerview.getLayoutManager());
        // The camera layout belongs to the library's resources, so a non-null result shows that
        // the mapper lookup also covers that module's layouts.
        assertNotNull(DataBindingUtil.inflate(inflater, com.zhihu.matisse.R.layout.activity_camera, null, false));
    }
}
