/*
 * Holds one shared image's data as strings: the URL, user name, view count, average rating, image
 * id and vote count. Consumers parse the numeric values themselves.
 */
package com.dorridor.xwardna_arabic;

import android.support.v7.app.AppCompatActivity;

public class Image_items extends AppCompatActivity {
    private String imageURL_t;
    private String userName_t;
    private String views_t;
    private String rates_t;
    private String rateNo_t;

    private String imageID_t;

    /**
     * The arguments put imageID before rateNo, so swapping the two at a call site still compiles
     * but mixes up the values.
     */
    public Image_items(String imageURL, String userName, String views, String rates,String imageID, String rateNo){
        imageURL_t=imageURL;
        userName_t=userName;
        views_t=views;
        rates_t=rates;
        imageID_t=imageID;
        rateNo_t=rateNo;
    }

    public String getImageURL(){
        return imageURL_t;
    }

    public String getUserName(){
        return userName_t;
    }

    public String getRates(){
        return rates_t;
    }
    public String getViews(){
        return views_t;
    }

    public String getImageID(){
        return imageID_t;
    }

    public String getRateNo(){
        return rateNo_t;
    }
}
