/*
 * Connects a MineFragment to its inflated layout. The constructor finds eighteen required views
 * and stores sixteen of them in the fragment's fields. Fourteen views get a debouncing click
 * listener that forwards to onViewClicked, which picks its action by view id. Two of them,
 * mine_info_ll and info_rl, are not stored in the fragment and are looked up only to carry a
 * listener. Each clickable view is also kept in this object, so unbind can detach its listener and
 * release it.
 */
package com.zt.detective.mainfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.detecitve.base.widget.CircleImageView;
import com.zt.detective.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes any later unbind call throw.
   */
  private MineFragment target;

  /**
   * Each view7f… field keeps one clickable view so unbind can remove its listener. There are
   * fourteen, one for each listener set in the constructor.
   */
  private View view7f0803af;

  private View view7f0803a7;

  private View view7f0802fb;

  private View view7f0803bc;

  private View view7f0803ac;

  private View view7f0803aa;

  private View view7f0803b1;

  private View view7f0802fe;

  private View view7f0803b3;

  private View view7f0803b6;

  private View view7f0803b2;

  private View view7f0802f8;

  private View view7f0803a0;

  private View view7f0802f5;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Views that are both a field and a click target are found first, then cast. The uncast view
    // takes the listener and the cast one fills the field. A missing id or a wrong class fails
    // with the quoted description.
    view = Utils.findRequiredView(source, R.id.mine_setting_iv, "field 'mineSettingIv' and method 'onViewClicked'");
    target.mineSettingIv = Utils.castView(view, R.id.mine_setting_iv, "field 'mineSettingIv'", ImageView.class);
    view7f0803af = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The avatar gets the same forwarding listener as the other views; onViewClicked alone decides
    // that this tap requests permissions.
    view = Utils.findRequiredView(source, R.id.mine_avatar_iv, "field 'mineAvatarIv' and method 'onViewClicked'");
    target.mineAvatarIv = Utils.castView(view, R.id.mine_avatar_iv, "field 'mineAvatarIv'", CircleImageView.class);
    view7f0803a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_info_more_iv, "field 'mineInfoMoreIv' and method 'onViewClicked'");
    target.mineInfoMoreIv = Utils.castView(view, R.id.mine_info_more_iv, "field 'mineInfoMoreIv'", ImageView.class);
    view7f0802fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are looked up and cast in one step and get no listener and no saved
    // reference here.
    target.mineNicknameTv = Utils.findRequiredViewAsType(source, R.id.mine_nickname_tv, "field 'mineNicknameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_content_tv, "field 'mineContentTv' and method 'onViewClicked'");
    target.mineContentTv = Utils.castView(view, R.id.mine_content_tv, "field 'mineContentTv'", TextView.class);
    view7f0803bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mineVipStatusTv = Utils.findRequiredViewAsType(source, R.id.mine_vip_status_tv, "field 'mineVipStatusTv'", TextView.class);
    target.mineVipIconIv = Utils.findRequiredViewAsType(source, R.id.mine_vip_icon_iv, "field 'mineVipIconIv'", ImageView.class);
    target.mineVipCententTv = Utils.findRequiredViewAsType(source, R.id.mine_vip_centent_tv, "field 'mineVipCententTv'", TextView.class);
    // MineFragment.UserInfo switches this button's image between the locked and unlocked looks.
    // The binding supplies only the reference and the listener.
    view = Utils.findRequiredView(source, R.id.mine_vip_bt, "field 'mineVipBt' and method 'onViewClicked'");
    target.mineVipBt = Utils.castView(view, R.id.mine_vip_bt, "field 'mineVipBt'", ImageView.class);
    view7f0803ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_chakan_rl, "field 'mineChakanRl' and method 'onViewClicked'");
    target.mineChakanRl = Utils.castView(view, R.id.mine_chakan_rl, "field 'mineChakanRl'", RelativeLayout.class);
    view7f0803aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_likai_rl, "field 'mineLikaiRl' and method 'onViewClicked'");
    target.mineLikaiRl = Utils.castView(view, R.id.mine_likai_rl, "field 'mineLikaiRl'", RelativeLayout.class);
    view7f0803b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_kefu_rl, "field 'mineKefuRl' and method 'onViewClicked'");
    target.mineKefuRl = Utils.castView(view, R.id.mine_kefu_rl, "field 'mineKefuRl'", RelativeLayout.class);
    view7f0802fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_jiaocheng_rl, "field 'mineJiaochengRl' and method 'onViewClicked'");
    target.mineJiaochengRl = Utils.castView(view, R.id.mine_jiaocheng_rl, "field 'mineJiaochengRl'", RelativeLayout.class);
    view7f0803b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_fenxiang_rl, "field 'mineFenxiangRl' and method 'onViewClicked'");
    target.mineFenxiangRl = Utils.castView(view, R.id.mine_fenxiang_rl, "field 'mineFenxiangRl'", RelativeLayout.class);
    view7f0803b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_quanxian_rl, "field 'mineQuanxianRl' and method 'onViewClicked'");
    target.mineQuanxianRl = Utils.castView(view, R.id.mine_quanxian_rl, "field 'mineQuanxianRl'", RelativeLayout.class);
    view7f0803b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_xiaohui_rl, "field 'mineXiaohuiRl' and method 'onViewClicked'");
    target.mineXiaohuiRl = Utils.castView(view, R.id.mine_xiaohui_rl, "field 'mineXiaohuiRl'", RelativeLayout.class);
    view7f0802f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The fragment has no field for this view; it is looked up only to attach the listener, and
    // info_rl below is handled the same way.
    view = Utils.findRequiredView(source, R.id.mine_info_ll, "method 'onViewClicked'");
    view7f0803a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_rl, "method 'onViewClicked'");
    view7f0802f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Checked first, so a repeated unbind throws before it reaches the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are cleared first, so the fragment drops its view references.
    target.mineSettingIv = null;
    target.mineAvatarIv = null;
    target.mineInfoMoreIv = null;
    target.mineNicknameTv = null;
    target.mineContentTv = null;
    target.mineVipStatusTv = null;
    target.mineVipIconIv = null;
    target.mineVipCententTv = null;
    target.mineVipBt = null;
    target.mineChakanRl = null;
    target.mineLikaiRl = null;
    target.mineKefuRl = null;
    target.mineJiaochengRl = null;
    target.mineFenxiangRl = null;
    target.mineQuanxianRl = null;
    target.mineXiaohuiRl = null;

    // Each listener is removed before its saved view is released, so clicks no longer reach the
    // fragment after unbinding.
    view7f0803af.setOnClickListener(null);
    view7f0803af = null;
    view7f0803a7.setOnClickListener(null);
    view7f0803a7 = null;
    view7f0802fb.setOnClickListener(null);
    view7f0802fb = null;
    view7f0803bc.setOnClickListener(null);
    view7f0803bc = null;
    view7f0803ac.setOnClickListener(null);
    view7f0803ac = null;
    view7f0803aa.setOnClickListener(null);
    view7f0803aa = null;
    view7f0803b1.setOnClickListener(null);
    view7f0803b1 = null;
    view7f0802fe.setOnClickListener(null);
    view7f0802fe = null;
    view7f0803b3.setOnClickListener(null);
    view7f0803b3 = null;
    view7f0803b6.setOnClickListener(null);
    view7f0803b6 = null;
    view7f0803b2.setOnClickListener(null);
    view7f0803b2 = null;
    view7f0802f8.setOnClickListener(null);
    view7f0802f8 = null;
    view7f0803a0.setOnClickListener(null);
    view7f0803a0 = null;
    view7f0802f5.setOnClickListener(null);
    view7f0802f5 = null;
  }
}
