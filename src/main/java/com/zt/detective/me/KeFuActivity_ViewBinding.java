/*
 * Connects KeFuActivity to its inflated layout. The constructors look up thirteen clickable rows
 * and thirteen containers by id, store them in the activity's fields, and route every row tap to
 * the activity's single onViewClicked. The one-argument constructor uses the window's decor view
 * as the root and delegates to the two-argument one, which does all the lookups. unbind reverses
 * this by clearing the activity's fields and detaching every listener. It may run only once,
 * because the cleared target reference is what marks the bindings as gone.
 */
package com.zt.detective.me;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.detecitve.base.widget.ItemCustomHorizontalRlyView;
import com.zt.detective.R;

/**
 * Keeps its own references to the thirteen clickable rows, separate from the activity's fields,
 * because unbind nulls those fields before it detaches the listeners.
 */
public class KeFuActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how a second unbind call is
   * detected.
   */
  private KeFuActivity target;

  /**
   * Holds the same object as target.kefuTime1, as a plain View, so unbind can still reach it after
   * the activity field has been cleared; the other twelve fields below follow the same pattern.
   */
  private View kefuTime1View;

  private View kefuTime2View;

  private View kefuTime3View;

  private View kefuTime4View;

  private View kefuTime5View;

  private View kefuTime6View;

  private View kefuTime7View;

  private View kefuTime8View;

  private View kefuTime9View;

  private View kefuTime10View;

  private View kefuTime11View;

  private View kefuTime12View;

  private View kefuTime13View;

  /**
   * The decor view is the window's root, so every id in the content layout can be found under it;
   * setContentView must already have run, or the required lookups throw.
   */
  public KeFuActivity_ViewBinding(KeFuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is missing under source, and the typed variants also
   * throw on a type mismatch. A layout edit that drops or retypes any of these ids therefore fails
   * here, at bind time, instead of producing a null field later.
   */
  public KeFuActivity_ViewBinding(final KeFuActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable row, because each row needs both a field
    // assignment and a listener.
    View view;
    // The five containers are independent lookups, so binding them before the rows has no effect
    // on the result.
    target.kefuTime1Rl = Utils.findRequiredViewAsType(source, R.id.kefu_time1_rl, "field 'kefuTime1Rl'", RelativeLayout.class);
    target.kefuTime2Rl = Utils.findRequiredViewAsType(source, R.id.kefu_time2_rl, "field 'kefuTime2Rl'", RelativeLayout.class);
    target.kefuTime3Rl = Utils.findRequiredViewAsType(source, R.id.kefu_time3_rl, "field 'kefuTime3Rl'", RelativeLayout.class);
    target.kefuTime4Rl = Utils.findRequiredViewAsType(source, R.id.kefu_time4_rl, "field 'kefuTime4Rl'", RelativeLayout.class);
    target.kefuTime5Rl = Utils.findRequiredViewAsType(source, R.id.kefu_time5_rl, "field 'kefuTime5Rl'", RelativeLayout.class);
    // The description string ends up only in the exception message, which names both the field and
    // the handler that depend on this id.
    view = Utils.findRequiredView(source, R.id.kefu_time1, "field 'kefuTime1' and method 'onViewClicked'");
    target.kefuTime1 = Utils.castView(view, R.id.kefu_time1, "field 'kefuTime1'", ItemCustomHorizontalRlyView.class);
    // Saved before the listener is attached so that unbind can later remove the listener from this
    // exact view.
    kefuTime1View = view;
    // ButterKnife's debouncing listener ignores a tap that arrives before the re-enable posted by
    // a previous tap has run on the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All thirteen rows call the same handler, and the clicked view is passed through
        // unchanged.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kefu_time2, "field 'kefuTime2' and method 'onViewClicked'");
    target.kefuTime2 = Utils.castView(view, R.id.kefu_time2, "field 'kefuTime2'", ItemCustomHorizontalRlyView.class);
    kefuTime2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kefu_time3, "field 'kefuTime3' and method 'onViewClicked'");
    target.kefuTime3 = Utils.castView(view, R.id.kefu_time3, "field 'kefuTime3'", ItemCustomHorizontalRlyView.class);
    kefuTime3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kefu_time4, "field 'kefuTime4' and method 'onViewClicked'");
    target.kefuTime4 = Utils.castView(view, R.id.kefu_time4, "field 'kefuTime4'", ItemCustomHorizontalRlyView.class);
    kefuTime4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kefu_time5, "field 'kefuTime5' and method 'onViewClicked'");
    target.kefuTime5 = Utils.castView(view, R.id.kefu_time5, "field 'kefuTime5'", ItemCustomHorizontalRlyView.class);
    kefuTime5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kefu_time6, "field 'kefuTime6' and method 'onViewClicked'");
    target.kefuTime6 = Utils.castView(view, R.id.kefu_time6, "field 'kefuTime6'", ItemCustomHorizontalRlyView.class);
    kefuTime6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From row six onward, each row's container is bound right after the row itself; the two
    // lookups do not depend on each other.
    target.kefuTime6Rl = Utils.findRequiredViewAsType(source, R.id.kefu_time6_rl, "field 'kefuTime6Rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.kefu_time7, "field 'kefuTime7' and method 'onViewClicked'");
    target.kefuTime7 = Utils.castView(view, R.id.kefu_time7, "field 'kefuTime7'", ItemCustomHorizontalRlyView.class);
    kefuTime7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.kefuTime7Rl = Utils.findRequiredViewAsType(source, R.id.kefu_time7_rl, "field 'kefuTime7Rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.kefu_time8, "field 'kefuTime8' and method 'onViewClicked'");
    target.kefuTime8 = Utils.castView(view, R.id.kefu_time8, "field 'kefuTime8'", ItemCustomHorizontalRlyView.class);
    kefuTime8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.kefuTime8Rl = Utils.findRequiredViewAsType(source, R.id.kefu_time8_rl, "field 'kefuTime8Rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.kefu_time9, "field 'kefuTime9' and method 'onViewClicked'");
    target.kefuTime9 = Utils.castView(view, R.id.kefu_time9, "field 'kefuTime9'", ItemCustomHorizontalRlyView.class);
    kefuTime9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.kefuTime9Rl = Utils.findRequiredViewAsType(source, R.id.kefu_time9_rl, "field 'kefuTime9Rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.kefu_time10, "field 'kefuTime10' and method 'onViewClicked'");
    target.kefuTime10 = Utils.castView(view, R.id.kefu_time10, "field 'kefuTime10'", ItemCustomHorizontalRlyView.class);
    kefuTime10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.kefuTime10Rl = Utils.findRequiredViewAsType(source, R.id.kefu_time10_rl, "field 'kefuTime10Rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.kefu_time11, "field 'kefuTime11' and method 'onViewClicked'");
    target.kefuTime11 = Utils.castView(view, R.id.kefu_time11, "field 'kefuTime11'", ItemCustomHorizontalRlyView.class);
    kefuTime11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.kefuTime11Rl = Utils.findRequiredViewAsType(source, R.id.kefu_time11_rl, "field 'kefuTime11Rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.kefu_time12, "field 'kefuTime12' and method 'onViewClicked'");
    target.kefuTime12 = Utils.castView(view, R.id.kefu_time12, "field 'kefuTime12'", ItemCustomHorizontalRlyView.class);
    kefuTime12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.kefuTime12Rl = Utils.findRequiredViewAsType(source, R.id.kefu_time12_rl, "field 'kefuTime12Rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.kefu_time13, "field 'kefuTime13' and method 'onViewClicked'");
    target.kefuTime13 = Utils.castView(view, R.id.kefu_time13, "field 'kefuTime13'", ItemCustomHorizontalRlyView.class);
    kefuTime13View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.kefuTime13Rl = Utils.findRequiredViewAsType(source, R.id.kefu_time13_rl, "field 'kefuTime13Rl'", RelativeLayout.class);
  }

  /**
   * Clears the stored target first, so a repeated call reaches the null check and throws. It then
   * nulls every view field on the activity and finally detaches each listener. Each anonymous
   * listener captured target, so a view left with its listener would keep the activity reachable.
   */
  @Override
  public void unbind() {
    KeFuActivity target = this.target;
    // Unbinding twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-six activity fields are nulled, including the containers, which never had
    // listeners.
    target.kefuTime1Rl = null;
    target.kefuTime2Rl = null;
    target.kefuTime3Rl = null;
    target.kefuTime4Rl = null;
    target.kefuTime5Rl = null;
    target.kefuTime1 = null;
    target.kefuTime2 = null;
    target.kefuTime3 = null;
    target.kefuTime4 = null;
    target.kefuTime5 = null;
    target.kefuTime6 = null;
    target.kefuTime6Rl = null;
    target.kefuTime7 = null;
    target.kefuTime7Rl = null;
    target.kefuTime8 = null;
    target.kefuTime8Rl = null;
    target.kefuTime9 = null;
    target.kefuTime9Rl = null;
    target.kefuTime10 = null;
    target.kefuTime10Rl = null;
    target.kefuTime11 = null;
    target.kefuTime11Rl = null;
    target.kefuTime12 = null;
    target.kefuTime12Rl = null;
    target.kefuTime13 = null;
    target.kefuTime13Rl = null;

    // Uses the private copies because target.kefuTime1 and its siblings are already null at this
    // point.
    kefuTime1View.setOnClickListener(null);
    kefuTime1View = null;
    kefuTime2View.setOnClickListener(null);
    kefuTime2View = null;
    kefuTime3View.setOnClickListener(null);
    kefuTime3View = null;
    kefuTime4View.setOnClickListener(null);
    kefuTime4View = null;
    kefuTime5View.setOnClickListener(null);
    kefuTime5View = null;
    kefuTime6View.setOnClickListener(null);
    kefuTime6View = null;
    kefuTime7View.setOnClickListener(null);
    kefuTime7View = null;
    kefuTime8View.setOnClickListener(null);
    kefuTime8View = null;
    kefuTime9View.setOnClickListener(null);
    kefuTime9View = null;
    kefuTime10View.setOnClickListener(null);
    kefuTime10View = null;
    kefuTime11View.setOnClickListener(null);
    kefuTime11View = null;
    kefuTime12View.setOnClickListener(null);
    kefuTime12View = null;
    kefuTime13View.setOnClickListener(null);
    kefuTime13View = null;
  }
}
