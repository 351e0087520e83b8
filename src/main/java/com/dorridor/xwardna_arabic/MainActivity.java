/*
 * Main menu: fills a two-column grid with eight fixed tiles and starts a different activity for
 * each tapped position. Before the layout is set, onCreate stores the device's ANDROID_ID in the
 * static androidId, which Images reads, and starts OneSignal. The native library is loaded once,
 * when the class is first loaded.
 */
package com.dorridor.xwardna_arabic;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.onesignal.OneSignal;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements MainAdapter.OnItemClickListener {
    private RecyclerView mRecyclerView;
    private MainAdapter mAdapter;
    private ArrayList<Main_items> mainArray;
    private static int SPLASH_TIME_OUT = 4000;
    public static String androidId;




    static {
        // Throws UnsatisfiedLinkError at class load if native-lib cannot be found.
        System.loadLibrary("native-lib");
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {



        // Set before super.onCreate, so the id is ready for any screen this activity opens.
        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        OneSignal.startInit(this).init();
        Log.d("g", "Tessst"+androidId);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_items);


        mRecyclerView = findViewById(R.id.rv);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this,2));

        mainArray = new ArrayList<>();
        // MainAdapter only logs these strings; the picture for each tile is chosen by its
        // position, so the list's size sets the tile count.
        mainArray.add(new Main_items ("f01.jpg"));
        mainArray.add(new Main_items ("drawable/f02.jpg"));
        mainArray.add(new Main_items ("f03.jpg"));
        mainArray.add(new Main_items ("f04.jpg"));
        mainArray.add(new Main_items ("f05.jpg"));
        mainArray.add(new Main_items ("f06.jpg"));
        mainArray.add(new Main_items ("f07.jpg"));
        mainArray.add(new Main_items ("f08.jpg"));


        mAdapter = new MainAdapter(MainActivity.this,mainArray);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.SetOnItemClickListener(MainActivity.this);



    }

    @Override
    public void OnItemClick(int position) {
        // Positions follow mainArray order: for example tile 1 opens Images and tile 7 opens
        // SocialMedia; any position above 7 starts nothing.
        if (position ==0){

            Intent intent1 = new Intent(MainActivity.this, Category.class);

            startActivity(intent1);
        }
        else if(position ==1){

           Intent  intent2 = new Intent(MainActivity.this, Images.class);

            startActivity(intent2);
        }
        else if (position ==2){

            Intent intent3 = new Intent(MainActivity.this, YoutubeVideo.class);

            startActivity(intent3);
        }
        else if (position==3){
            Intent intent4 = new Intent(MainActivity.this, Users.class);

            startActivity(intent4);
        }
        else if (position ==4){
            Intent intent5 = new Intent(MainActivity.this, Top10Food.class);

            startActivity(intent5);
        }
        else  if (position ==5){
            Intent intent6 = new Intent(MainActivity.this, SendPic.class);

            startActivity(intent6);

        }
        else  if (position ==6){
            Intent intent7 = new Intent(MainActivity.this, AboutUs.class);

            startActivity(intent7);
        }

        else  if (position ==7){
            Intent intent8 = new Intent(MainActivity.this, SocialMedia.class);

            startActivity(intent8);
        }
    }

}
