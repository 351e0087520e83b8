/*
 * Holds one ranked user's display name, id and star count as strings; the constructor takes them
 * in the order name, id, stars.
 */
package com.dorridor.xwardna_arabic;

import android.support.v7.app.AppCompatActivity;

public class User_Items extends AppCompatActivity {
    private String name_t;
    private String stars_t;
    private String id_t;

    public User_Items(String name, String id, String stars) {
        name_t = name;
        id_t = id;
        stars_t = stars;
    }
    public String getStars() {
        return stars_t;
    }
    public String getID() {
        return id_t;
    }
    public String getName() {
        return name_t;
    }
}
