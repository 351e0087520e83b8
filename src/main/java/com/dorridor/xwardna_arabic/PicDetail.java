/*
 * Activity that only inflates the activity_pic_detail layout; it reads no intent extras and keeps
 * no state.
 */
package com.dorridor.xwardna_arabic;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class PicDetail extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_detail);



    }
}
