/*
 * Binds each VipIntroduceInfoBean to an item_vip row and keeps at most one row selected. convert
 * styles the row from the bean's isSelect flag and presented_days, fills four text views, and
 * attaches a click handler to content_fl. A tap clears isSelect on every item, selects the tapped
 * bean, reports a plan type string to the listener, then redraws the whole list.
 */
package com.zt.detective.me.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.detecitve.base.pojo.bean.VipIntroduceInfoBean;
import com.zt.detective.R;

public class VipAdapter extends BaseQuickAdapter<VipIntroduceInfoBean, BaseViewHolder> {

    /**
     * Register before any row can be tapped; the click handler calls onVipSelect on this listener.
     */
    public void setOnVipAdapterListener(OnVipAdapterListener listener) {
        this.listener = listener;
    }

    private OnVipAdapterListener  listener;

    public VipAdapter() {
        super(R.layout.item_vip);
    }

    @Override
    protected void convert( BaseViewHolder helper, VipIntroduceInfoBean vipIntroduceInfoBean) {
        View contentFl =helper.getView(R.id.content_fl);
        // isSelect 0 means unselected; any other value is drawn as selected.
        if(vipIntroduceInfoBean.getIsSelect()==0){
            //未选中
            contentFl.setBackgroundResource(R.drawable.vip_duoyue_bg);
            helper.setBackgroundRes(R.id.vip_day_money_tv,R.drawable.shape_round_gray_2);

            helper.setTextColor(R.id.vip_day_money_tv, Color.parseColor("#A3A3A3"));
        }else {

            //选中
            contentFl.setBackgroundResource(R.drawable.vip_dy_bg);
            // When selected, the day/money tag is highlighted only if presented_days is non-empty
            // and not "0": e.g. "7" gives the yellow background with white text, while "" or "0"
            // keep the gray look.
            if(TextUtils.isEmpty(vipIntroduceInfoBean.getPresented_days())||vipIntroduceInfoBean.getPresented_days().equals("0")){
                helper.setBackgroundRes(R.id.vip_day_money_tv,R.drawable.shape_round_gray_2);
                helper.setTextColor(R.id.vip_day_money_tv, Color.parseColor("#A3A3A3"));
            }else {
                helper.setBackgroundRes(R.id.vip_day_money_tv,R.drawable.shape_round_yellow_2);
                helper.setTextColor(R.id.vip_day_money_tv, Color.parseColor("#ffffff"));
            }



        }

        helper.setText(R.id.vip_type_tv, vipIntroduceInfoBean.getTitle());
        helper.setText(R.id.vip_day_money_tv,vipIntroduceInfoBean.getTips());
        helper.setText(R.id.vip_pay_money_tv,vipIntroduceInfoBean.getPay_money());
        helper.setText(R.id.vip_money_tv,vipIntroduceInfoBean.getOriginal_price());

        contentFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every item first is what keeps the selection to a single row.
                for(int i=0;i<getData().size();i++){
                    getData().get(i).setIsSelect(0);
                }
                // This bean is also in getData(), so the loop above has just set it to 0; the
                // check therefore always passes, and tapping the selected row keeps it selected.
                if(vipIntroduceInfoBean.getIsSelect()==0){
                    vipIntroduceInfoBean.setIsSelect(1);
                }

                // Only the aliases month, quarter, semester and year map to a type; any other
                // alias sends an empty string.
                String type="";
                if(vipIntroduceInfoBean.getAlias().equals("month")){
                    type="month";
                }else  if(vipIntroduceInfoBean.getAlias().equals("quarter")){
                    type="quarter";
                }else  if(vipIntroduceInfoBean.getAlias().equals("semester")){
                    type="semester";
                }else  if(vipIntroduceInfoBean.getAlias().equals("year")){
                    type="year";
                }
                listener.onVipSelect(type);


                // A full refresh is needed because the previously selected row must also be
                // rebound to its unselected style.
                VipAdapter.this.notifyDataSetChanged();
            }
        });

    }




    public interface OnVipAdapterListener{
        void onVipSelect(String type);
    }

}
