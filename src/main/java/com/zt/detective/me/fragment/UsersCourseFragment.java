/*
 * Shows one of four tutorial scroll views, chosen by the integer "type" argument. createView
 * inflates the layout, hides all four ScrollViews, and then makes exactly one visible for types 0
 * to 3; any other value leaves every section hidden.
 */
package com.zt.detective.me.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.zt.detecitve.base.base.BaseFragment;
import com.zt.detective.R;

public class UsersCourseFragment extends BaseFragment {


    @Override
    protected void initPresenter() {

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_users_course, null);

        ScrollView careForScroll =view.findViewById(R.id.care_for_sv);
        ScrollView friendScroll =view.findViewById(R.id.friend_sv);
        ScrollView baojingScroll =view.findViewById(R.id.baojing_sv);
        ScrollView localeScroll =view.findViewById(R.id.locale_sv);
        // Hiding everything first means only the branch below decides what is shown.
        careForScroll.setVisibility(View.GONE);
        friendScroll.setVisibility(View.GONE);
        baojingScroll.setVisibility(View.GONE);
        localeScroll.setVisibility(View.GONE);
        // The fragment must be created with an arguments Bundle; a missing "type" key reads as 0,
        // which shows the care_for section.
        int type=getArguments().getInt("type");

        if(type==0){
            careForScroll.setVisibility(View.VISIBLE);
        }else if(type==1){
            friendScroll.setVisibility(View.VISIBLE);
        }
        else if(type==2){
            // Type 2 maps to locale_sv and type 3 to baojing_sv, which is not the order they are
            // looked up in.
            localeScroll.setVisibility(View.VISIBLE);
        }
        else if(type==3){
            baojingScroll.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    protected void initParams() {

    }
}
