/*
 * Holds one image path string for a main-menu tile and returns it unchanged.
 */
package com.dorridor.xwardna_arabic;

import android.support.v7.app.AppCompatActivity;

class Main_items extends AppCompatActivity{

    private String imageURL_t;



    public Main_items(String imageURL){
        imageURL_t=imageURL;


    }

    public String getImageURL(){

        return imageURL_t;
    }
}
