/*
 * Builds the data-binding object for an inflated layout by matching its layout resource id and
 * root-view tag against fixed tables. getDataBinder turns a resource id into a local index from 1
 * to 30 through INTERNAL_LAYOUT_ID_LOOKUP, and that index picks a switch case. The case checks the
 * root tag against one "layout/<name>_0" string before it constructs the binding. getLayoutId goes
 * the other way, from tag string to resource id, through InnerLayoutIdLookup, and
 * convertBrIdToString maps BR ids to property names. All lookup state is static, filled once by
 * static initializers and only read afterwards, and collectDependencies supplies three further
 * mappers for the binding framework to consult.
 */
package com.zennorex.alarm;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennorex.alarm.databinding.ActivityAboutBindingImpl;
import com.zennorex.alarm.databinding.ActivityAddPetBindingImpl;
import com.zennorex.alarm.databinding.ActivityBirthdayBindingImpl;
import com.zennorex.alarm.databinding.ActivityNameBindingImpl;
import com.zennorex.alarm.databinding.ActivityPetInfoBindingImpl;
import com.zennorex.alarm.databinding.ActivityQuestionBindingImpl;
import com.zennorex.alarm.databinding.ActivityRecordBindingImpl;
import com.zennorex.alarm.databinding.ActivitySplashBindingImpl;
import com.zennorex.alarm.databinding.ActivityVideoDetailBindingImpl;
import com.zennorex.alarm.databinding.ActivityWebviewBindingImpl;
import com.zennorex.alarm.databinding.BaseToolbarBindingImpl;
import com.zennorex.alarm.databinding.FragmentGrowthBindingImpl;
import com.zennorex.alarm.databinding.FragmentHomeBindingImpl;
import com.zennorex.alarm.databinding.FragmentMineBindingImpl;
import com.zennorex.alarm.databinding.FragmentPetAvaterBindingImpl;
import com.zennorex.alarm.databinding.IncludeTitleBigBindingImpl;
import com.zennorex.alarm.databinding.ItemCalendarBindingImpl;
import com.zennorex.alarm.databinding.ItemFooterAddBindingImpl;
import com.zennorex.alarm.databinding.ItemHeaderEmptyBindingImpl;
import com.zennorex.alarm.databinding.ItemHeaderImageBindingImpl;
import com.zennorex.alarm.databinding.ItemImagePickBindingImpl;
import com.zennorex.alarm.databinding.ItemPetAvatorBindingImpl;
import com.zennorex.alarm.databinding.ItemPetAvatorInfoBindingImpl;
import com.zennorex.alarm.databinding.ItemPetBannerBindingImpl;
import com.zennorex.alarm.databinding.ItemPetImageBindingImpl;
import com.zennorex.alarm.databinding.ItemPetInfoBindingImpl;
import com.zennorex.alarm.databinding.ItemPetRecordBindingImpl;
import com.zennorex.alarm.databinding.ItemQuestionAnswerBindingImpl;
import com.zennorex.alarm.databinding.ViewCalendarCheckinBindingImpl;
import com.zennorex.alarm.databinding.ViewCalendarMultipBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices run from 1 to 30 and must stay above zero, because getDataBinder reads a 0 from
   * the lookup as "layout not handled here". Each value must also be unique and match exactly one
   * switch case.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYADDPET = 2;

  private static final int LAYOUT_ACTIVITYBIRTHDAY = 3;

  private static final int LAYOUT_ACTIVITYNAME = 4;

  private static final int LAYOUT_ACTIVITYPETINFO = 5;

  private static final int LAYOUT_ACTIVITYQUESTION = 6;

  private static final int LAYOUT_ACTIVITYRECORD = 7;

  private static final int LAYOUT_ACTIVITYSPLASH = 8;

  private static final int LAYOUT_ACTIVITYVIDEODETAIL = 9;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 10;

  private static final int LAYOUT_BASETOOLBAR = 11;

  private static final int LAYOUT_FRAGMENTGROWTH = 12;

  private static final int LAYOUT_FRAGMENTHOME = 13;

  private static final int LAYOUT_FRAGMENTMINE = 14;

  private static final int LAYOUT_FRAGMENTPETAVATER = 15;

  private static final int LAYOUT_INCLUDETITLEBIG = 16;

  private static final int LAYOUT_ITEMCALENDAR = 17;

  private static final int LAYOUT_ITEMFOOTERADD = 18;

  private static final int LAYOUT_ITEMHEADEREMPTY = 19;

  private static final int LAYOUT_ITEMHEADERIMAGE = 20;

  private static final int LAYOUT_ITEMIMAGEPICK = 21;

  private static final int LAYOUT_ITEMPETAVATOR = 22;

  private static final int LAYOUT_ITEMPETAVATORINFO = 23;

  private static final int LAYOUT_ITEMPETBANNER = 24;

  private static final int LAYOUT_ITEMPETIMAGE = 25;

  private static final int LAYOUT_ITEMPETINFO = 26;

  private static final int LAYOUT_ITEMPETRECORD = 27;

  private static final int LAYOUT_ITEMQUESTIONANSWER = 28;

  private static final int LAYOUT_VIEWCALENDARCHECKIN = 29;

  private static final int LAYOUT_VIEWCALENDARMULTIP = 30;

  /**
   * Keyed by layout resource id, valued by the local LAYOUT_* index; it is sized 30 for its 30
   * entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(30);

  static {
    // Adding a layout takes four matching edits: a new LAYOUT_* constant, an entry here, a case in
    // getDataBinder, and a tag entry in InnerLayoutIdLookup. A layout missing from this block is
    // silently answered with null, even when the other tables know it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_pet, LAYOUT_ACTIVITYADDPET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_birthday, LAYOUT_ACTIVITYBIRTHDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_name, LAYOUT_ACTIVITYNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pet_info, LAYOUT_ACTIVITYPETINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_question, LAYOUT_ACTIVITYQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_record, LAYOUT_ACTIVITYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_detail, LAYOUT_ACTIVITYVIDEODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_toolbar, LAYOUT_BASETOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_growth, LAYOUT_FRAGMENTGROWTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pet_avater, LAYOUT_FRAGMENTPETAVATER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_title_big, LAYOUT_INCLUDETITLEBIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_calendar, LAYOUT_ITEMCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_footer_add, LAYOUT_ITEMFOOTERADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_header_empty, LAYOUT_ITEMHEADEREMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_header_image, LAYOUT_ITEMHEADERIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image_pick, LAYOUT_ITEMIMAGEPICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pet_avator, LAYOUT_ITEMPETAVATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pet_avator_info, LAYOUT_ITEMPETAVATORINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pet_banner, LAYOUT_ITEMPETBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pet_image, LAYOUT_ITEMPETIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pet_info, LAYOUT_ITEMPETINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pet_record, LAYOUT_ITEMPETRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_question_answer, LAYOUT_ITEMQUESTIONANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_calendar_checkin, LAYOUT_VIEWCALENDARCHECKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_calendar_multip, LAYOUT_VIEWCALENDARMULTIP);
  }

  /**
   * Example trace: layoutId R.layout.item_calendar looks up index 17, which selects case
   * LAYOUT_ITEMCALENDAR; a root tag of "layout/item_calendar_0" then yields a new
   * ItemCalendarBindingImpl. A resource id that is not in the table skips the switch and returns
   * null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so an unknown layout id fails the > 0 test
    // below instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views of other layouts
      // may be untagged without error.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be checked against its expected tag string, so
      // this is an error and not a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          // equals is called on the literal, so a tag of any other type or text compares false and
          // falls through to the IllegalArgumentException; the "_0" suffix is the only tag variant
          // each layout accepts.
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          // The message carries the received tag, which shows which layout's view was passed in
          // under the wrong resource id.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDPET: {
          if ("layout/activity_add_pet_0".equals(tag)) {
            return new ActivityAddPetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_pet is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBIRTHDAY: {
          if ("layout/activity_birthday_0".equals(tag)) {
            return new ActivityBirthdayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_birthday is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNAME: {
          if ("layout/activity_name_0".equals(tag)) {
            return new ActivityNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPETINFO: {
          if ("layout/activity_pet_info_0".equals(tag)) {
            return new ActivityPetInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pet_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUESTION: {
          if ("layout/activity_question_0".equals(tag)) {
            return new ActivityQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_question is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECORD: {
          if ("layout/activity_record_0".equals(tag)) {
            return new ActivityRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEODETAIL: {
          if ("layout/activity_video_detail_0".equals(tag)) {
            return new ActivityVideoDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_BASETOOLBAR: {
          if ("layout/base_toolbar_0".equals(tag)) {
            return new BaseToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGROWTH: {
          if ("layout/fragment_growth_0".equals(tag)) {
            return new FragmentGrowthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_growth is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPETAVATER: {
          if ("layout/fragment_pet_avater_0".equals(tag)) {
            return new FragmentPetAvaterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pet_avater is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETITLEBIG: {
          if ("layout/include_title_big_0".equals(tag)) {
            return new IncludeTitleBigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_title_big is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCALENDAR: {
          if ("layout/item_calendar_0".equals(tag)) {
            return new ItemCalendarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_calendar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOOTERADD: {
          if ("layout/item_footer_add_0".equals(tag)) {
            return new ItemFooterAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_footer_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEADEREMPTY: {
          if ("layout/item_header_empty_0".equals(tag)) {
            return new ItemHeaderEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_header_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEADERIMAGE: {
          if ("layout/item_header_image_0".equals(tag)) {
            return new ItemHeaderImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_header_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMAGEPICK: {
          if ("layout/item_image_pick_0".equals(tag)) {
            return new ItemImagePickBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image_pick is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPETAVATOR: {
          if ("layout/item_pet_avator_0".equals(tag)) {
            return new ItemPetAvatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pet_avator is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPETAVATORINFO: {
          if ("layout/item_pet_avator_info_0".equals(tag)) {
            return new ItemPetAvatorInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pet_avator_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPETBANNER: {
          if ("layout/item_pet_banner_0".equals(tag)) {
            return new ItemPetBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pet_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPETIMAGE: {
          if ("layout/item_pet_image_0".equals(tag)) {
            return new ItemPetImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pet_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPETINFO: {
          if ("layout/item_pet_info_0".equals(tag)) {
            return new ItemPetInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pet_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPETRECORD: {
          if ("layout/item_pet_record_0".equals(tag)) {
            return new ItemPetRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pet_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUESTIONANSWER: {
          if ("layout/item_question_answer_0".equals(tag)) {
            return new ItemQuestionAnswerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_question_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCALENDARCHECKIN: {
          if ("layout/view_calendar_checkin_0".equals(tag)) {
            return new ViewCalendarCheckinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_calendar_checkin is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCALENDARMULTIP: {
          if ("layout/view_calendar_multip_0".equals(tag)) {
            return new ViewCalendarMultipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_calendar_multip is invalid. Received: " + tag);
        }
      }
    }
    // Every index from 1 to 30 has a case that returns or throws, so control reaches here only
    // when the lookup gave 0, that is for layouts this mapper does not handle.
    return null;
  }

  /**
   * Overload for bindings built from several root views. A null or empty array gives null at once;
   * for a known layout only the first view's tag is checked for null. No case here builds a
   * binding from several roots, so the method ends with null whenever it does not throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is examined; the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a root-view tag back to its layout resource id, e.g. "layout/fragment_home_0" gives
   * R.layout.fragment_home. Both a null tag and an unrecognised tag give 0, so callers cannot tell
   * the two apart.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A HashMap lookup on the exact string, so case and the "_0" suffix must match.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, which avoids a NullPointerException for unknown tags.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a BR id, e.g. 2 gives "isExpanded" and 3 gives "model";
   * SparseArray.get returns null for any id outside 0 to 3.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh list with three new mapper instances on every call, from the androidx base
   * adapters, com.chad.library and com.zhihu.matisse packages, so that their binding layouts can
   * be resolved as well. The order of additions is the order of the returned list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.zhihu.matisse.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose static block runs on its first use, so the name table is built only when
   * convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Keys and names must stay in step with the constants in BR; a BR id missing here comes back
      // as null.
      sKeys.put(0, "_all");
      sKeys.put(1, "isAdd");
      sKeys.put(2, "isExpanded");
      sKeys.put(3, "model");
    }
  }

  /**
   * Tag-to-resource-id table used only by getLayoutId, built on first use of this holder class and
   * sized 30 for its 30 entries.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(30);

    static {
      // Each key must equal, character for character, the tag string tested in the matching
      // getDataBinder case; if the two drift apart, getLayoutId and getDataBinder disagree about
      // the same view.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_add_pet_0", R.layout.activity_add_pet);
      sKeys.put("layout/activity_birthday_0", R.layout.activity_birthday);
      sKeys.put("layout/activity_name_0", R.layout.activity_name);
      sKeys.put("layout/activity_pet_info_0", R.layout.activity_pet_info);
      sKeys.put("layout/activity_question_0", R.layout.activity_question);
      sKeys.put("layout/activity_record_0", R.layout.activity_record);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_video_detail_0", R.layout.activity_video_detail);
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      sKeys.put("layout/base_toolbar_0", R.layout.base_toolbar);
      sKeys.put("layout/fragment_growth_0", R.layout.fragment_growth);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_pet_avater_0", R.layout.fragment_pet_avater);
      sKeys.put("layout/include_title_big_0", R.layout.include_title_big);
      sKeys.put("layout/item_calendar_0", R.layout.item_calendar);
      sKeys.put("layout/item_footer_add_0", R.layout.item_footer_add);
      sKeys.put("layout/item_header_empty_0", R.layout.item_header_empty);
      sKeys.put("layout/item_header_image_0", R.layout.item_header_image);
      sKeys.put("layout/item_image_pick_0", R.layout.item_image_pick);
      sKeys.put("layout/item_pet_avator_0", R.layout.item_pet_avator);
      sKeys.put("layout/item_pet_avator_info_0", R.layout.item_pet_avator_info);
      sKeys.put("layout/item_pet_banner_0", R.layout.item_pet_banner);
      sKeys.put("layout/item_pet_image_0", R.layout.item_pet_image);
      sKeys.put("layout/item_pet_info_0", R.layout.item_pet_info);
      sKeys.put("layout/item_pet_record_0", R.layout.item_pet_record);
      sKeys.put("layout/item_question_answer_0", R.layout.item_question_answer);
      sKeys.put("layout/view_calendar_checkin_0", R.layout.view_calendar_checkin);
      sKeys.put("layout/view_calendar_multip_0", R.layout.view_calendar_multip);
    }
  }
}
