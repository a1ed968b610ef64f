/*
 * Groups four VipIntroduceInfoBean options under the period names month, quarter, semester and
 * year, each behind its own getter and setter. Any period that was never set stays null, so
 * callers reading it must check before use.
 */
package com.zt.detecitve.base.pojo.bean;

import com.zt.detecitve.base.pojo.BaseBean;

public class VipIntroduceBean extends BaseBean {

    /**
     * The four fields are independent references, so the same VipIntroduceInfoBean can be set
     * under more than one period.
     */
    private VipIntroduceInfoBean month;
    private VipIntroduceInfoBean quarter;
    private VipIntroduceInfoBean semester;
    private VipIntroduceInfoBean year;

    public VipIntroduceInfoBean getMonth() {
        return month;
    }

    public void setMonth(VipIntroduceInfoBean month) {
        this.month = month;
    }

    public VipIntroduceInfoBean getQuarter() {
        return quarter;
    }

    public void setQuarter(VipIntroduceInfoBean quarter) {
        this.quarter = quarter;
    }

    public VipIntroduceInfoBean getSemester() {
        return semester;
    }

    public void setSemester(VipIntroduceInfoBean semester) {
        this.semester = semester;
    }

    public VipIntroduceInfoBean getYear() {
        return year;
    }

    public void setYear(VipIntroduceInfoBean year) {
        this.year = year;
    }
}
