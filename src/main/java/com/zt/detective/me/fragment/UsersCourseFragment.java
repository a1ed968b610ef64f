package com.zt.detective.me.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.zt.detecitve.base.base.BaseFragment;
import com.zt.detective.R;

/**
 * Shows one of four scroll sections, chosen by the "type" argument.
 */
public class UsersCourseFragment extends BaseFragment {


    @Override
    protected void initPresenter() {

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_users_course, null);

        ScrollView scroll1 =view.findViewById(R.id.care_for_sv);
        ScrollView scroll2 =view.findViewById(R.id.friend_sv);
        ScrollView scroll3 =view.findViewById(R.id.baojing_sv);
        ScrollView scroll4 =view.findViewById(R.id.locale_sv);
        // All four sections start hidden, so an unknown type leaves the page blank.
        scroll1.setVisibility(View.GONE);
        scroll2.setVisibility(View.GONE);
        scroll3.setVisibility(View.GONE);
        scroll4.setVisibility(View.GONE);
        // The fragment needs an arguments Bundle. A missing "type" key reads as 0.
        int type=getArguments().getInt("type");

        if(type==0){
            scroll1.setVisibility(View.VISIBLE);
        }else if(type==1){
            scroll2.setVisibility(View.VISIBLE);
        }
        else if(type==2){
            // Type 2 maps to locale_sv and type 3 to baojing_sv, which is not the order the fields
            // are declared in.
            scroll4.setVisibility(View.VISIBLE);
        }
        else if(type==3){
            scroll3.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    protected void initParams() {

    }
}
