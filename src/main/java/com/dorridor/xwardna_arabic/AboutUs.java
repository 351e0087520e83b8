/*
 * Shows the static about screen by inflating activity_about_us; it keeps no state and handles no
 * input.
 */
package com.dorridor.xwardna_arabic;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class AboutUs extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
    }
}
