package com.zallanex.expandablelayout;

public final class R {
  private R() {
  }

  public static final class attr {
    /**
     * expand duration
     */
    public static final int expDuration = 0x7f040210;

    /**
     * when expand or collapse,also need to scroll the expand or collapse size
     */
    public static final int expExpandScrollTogether = 0x7f040211;

    /**
     * whether can scroll with parent when dragging to bottom.
     */
    public static final int expWithParentScroll = 0x7f040212;

    public static final int layoutManager = 0x7f0402f8;

    public static final int reverseLayout = 0x7f040478;

    public static final int spanCount = 0x7f0404c7;

    public static final int stackFromEnd = 0x7f0404d2;

    private attr() {
    }
  }

  public static final class dimen {
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0700be;

    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0700bf;

    public static final int item_touch_helper_swipe_escape_velocity = 0x7f0700c0;

    private dimen() {
    }
  }

  public static final class id {
    public static final int item_touch_helper_previous_elevation = 0x7f0a0195;

    private id() {
    }
  }

  public static final class string {
    public static final int app_name = 0x7f130039;

    private string() {
    }
  }

  public static final class styleable {
    public static final int[] ExpandableLayout = { 0x7f040210, 0x7f040211, 0x7f040212 };

    /**
     * {@link attr#expDuration}
     */
    public static final int ExpandableLayout_expDuration = 0;

    /**
     * {@link attr#expExpandScrollTogether}
     */
    public static final int ExpandableLayout_expExpandScrollTogether = 1;

    /**
     * {@link attr#expWithParentScroll}
     */
    public static final int ExpandableLayout_expWithParentScroll = 2;

    public static final int[] RecyclerView = { 0x010100c4, 0x010100eb, 0x010100f1, 0x7f04023f, 0x7f040240, 0x7f040241, 0x7f040242, 0x7f040243, 0x7f0402f8, 0x7f040478, 0x7f0404c7, 0x7f0404d2 };

    public static final int RecyclerView_android_orientation = 0;

    public static final int RecyclerView_android_clipToPadding = 1;

    public static final int RecyclerView_android_descendantFocusability = 2;

    public static final int RecyclerView_fastScrollEnabled = 3;

    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;

    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;

    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;

    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;

    /**
     * {@link attr#layoutManager}
     */
    public static final int RecyclerView_layoutManager = 8;

    /**
     * {@link attr#reverseLayout}
     */
    public static final int RecyclerView_reverseLayout = 9;

    /**
     * {@link attr#spanCount}
     */
    public static final int RecyclerView_spanCount = 10;

    /**
     * {@link attr#stackFromEnd}
     */
    public static final int RecyclerView_stackFromEnd = 11;

    private styleable() {
    }
  }
}
