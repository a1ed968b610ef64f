/*
 * Describes one VIP option with text fields for prices, title, day counts and tips, plus an int
 * selection flag that callers change. Prices and day counts are strings, so any sums or
 * comparisons need parsing first.
 */
package com.zt.detecitve.base.pojo.bean;

import com.zt.detecitve.base.pojo.BaseBean;

public class VipIntroduceInfoBean extends BaseBean {

    private String alias;
    /**
     * Starts at 0 (not chosen). The existing note gives 1 as chosen, but setIsSelect stores any
     * int without checking it.
     */
    private int isSelect = 0;//0没选择 1选择

    private String original_price;
    private String title;
    private String pay_money;

    private String days;

    private String tips;

    /**
     * Kept as a string like days, so adding it to days (for example "30" plus "7") needs both
     * parsed to numbers first.
     */
    private String presented_days;

    public String getPresented_days() {
        return presented_days;
    }

    public void setPresented_days(String presented_days) {
        this.presented_days = presented_days;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getPay_money() {
        return pay_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
