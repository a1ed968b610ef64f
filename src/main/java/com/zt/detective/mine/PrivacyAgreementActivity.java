/*
 * Inflates activity_privacy_agreement as the whole screen and adds no logic of its own.
 */
package com.zt.detective.mine;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zt.detective.R;

//隐私协议
public class PrivacyAgreementActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_agreement);


    }
}
