package com.dorridor.xwardna_arabic;

import android.support.v7.app.AppCompatActivity;

/**
 * Holds one user row: display name (already rank-prefixed by Users), id and star text.
 */
public class User_Items extends AppCompatActivity {
    private String name_t;
    private String stars_t;
    private String id_t;

    /**
     * The order of the parameters is name, id, stars.
     */
    public User_Items(String n, String i, String s) {
        name_t = n;
        id_t = i;
        stars_t = s;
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
