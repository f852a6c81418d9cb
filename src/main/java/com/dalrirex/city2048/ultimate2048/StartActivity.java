/*
 * Shows the start menu. onCreate inflates the layout, hides the action bar, looks up four level
 * buttons and an about button, starts one rotate animation on the level buttons, and attaches
 * their listeners. The about button opens AboutActivity on click. Each level button has a touch
 * listener that dims its background on press and restores it on release or cancel. A release
 * inside the button either starts GameActivity with the level index in the "sendLevel" extra
 * (levels 0 to 2) or shows a toast (level 3).
 */
package com.dalrirex.city2048.ultimate2048;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Toast;

public class StartActivity extends AppCompatActivity {

    /**
     * The buttons are kept in fields so that each anonymous touch listener can reach its own
     * button's background.
     */
    Button level0Button;
    Button level1Button;
    Button level2Button;
    Button level3Button;

    Button aboutButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        this.getSupportActionBar().hide();


        level0Button = findViewById(R.id.buttonlevel0);
        level1Button = findViewById(R.id.buttonlevel1);
        level2Button = findViewById(R.id.buttonlevel2);
        level3Button = findViewById(R.id.buttonlevel3);
        aboutButton = findViewById(R.id.buttonAbout);



        // One Animation object is loaded once and set on all four level buttons, rather than one
        // per button.
        Animation presentAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);

        level0Button.setAnimation(presentAnim);
        level1Button.setAnimation(presentAnim);
        level2Button.setAnimation(presentAnim);
        level3Button.setAnimation(presentAnim);


        aboutButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Starts AboutActivity on top of this one. The start screen is not finished, so it
                // stays in the back stack.
                Intent myIntent3 = new Intent(StartActivity.this, AboutActivity.class);
                StartActivity.this.startActivity(myIntent3);
            }
        });


        // Level buttons dim while pressed and open the game on release
        level0Button.setOnTouchListener(new View.OnTouchListener() {



            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Only DOWN, CANCEL and UP are handled. MOVE and other actions leave the alpha
                // unchanged, so the button stays dimmed while the finger is still down.
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        // Alpha 100 on a 0 to 255 scale leaves the background at about 39 percent
                        // opacity while pressed.
                        level0Button.getBackground().setAlpha(100);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        // A cancelled gesture restores full opacity and opens nothing.
                        level0Button.getBackground().setAlpha(255);
                        break;
                    case MotionEvent.ACTION_UP:
                        level0Button.getBackground().setAlpha(255);
                        // A release after the finger slid off the button opens nothing.
                        if (event.getX() < 0 || event.getX() >= v.getWidth()
                                || event.getY() < 0 || event.getY() >= v.getHeight()) break;
                        // The bounds check uses coordinates local to the view. With a width of
                        // 300, a release at x 310 or x -5 breaks out before this point, while x
                        // 150 reaches it.
                        Intent myIntent0 = new Intent(StartActivity.this,
                                GameActivity.class);
                        // The level index travels in the "sendLevel" int extra. This button sends
                        // 0, and the next two buttons send 1 and 2.
                        myIntent0.putExtra("sendLevel", 0);
                        StartActivity.this.startActivity(myIntent0);
                        break;
                }
                // Returning false leaves the event unconsumed, so the button's own touch handling
                // still runs after this listener.
                return false;
            }
        });

        level1Button.setOnTouchListener(new View.OnTouchListener() {



            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        level1Button.getBackground().setAlpha(100);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        level1Button.getBackground().setAlpha(255);
                        break;
                    case MotionEvent.ACTION_UP:
                        level1Button.getBackground().setAlpha(255);
                        // Same bounds rule as level 0. The alpha is restored before the check, so
                        // a release outside the button still undims it.
                        if (event.getX() < 0 || event.getX() >= v.getWidth()
                                || event.getY() < 0 || event.getY() >= v.getHeight()) break;
                        Intent myIntent0 = new Intent(StartActivity.this,
                                GameActivity.class);
                        myIntent0.putExtra("sendLevel", 1);
                        StartActivity.this.startActivity(myIntent0);
                        break;
                }
                return false;
            }
        });

        level2Button.setOnTouchListener(new View.OnTouchListener() {



            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        level2Button.getBackground().setAlpha(100);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        level2Button.getBackground().setAlpha(255);
                        break;
                    case MotionEvent.ACTION_UP:
                        level2Button.getBackground().setAlpha(255);
                        if (event.getX() < 0 || event.getX() >= v.getWidth()
                                || event.getY() < 0 || event.getY() >= v.getHeight()) break;
                        Intent myIntent2 = new Intent(StartActivity.this,
                                GameActivity.class);
                        myIntent2.putExtra("sendLevel", 2);
                        StartActivity.this.startActivity(myIntent2);
                        break;
                }
                return false;
            }
        });

        level3Button.setOnTouchListener(new View.OnTouchListener() {



            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        level3Button.getBackground().setAlpha(100);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        level3Button.getBackground().setAlpha(255);
                        break;
                    case MotionEvent.ACTION_UP:
                        level3Button.getBackground().setAlpha(255);
                        if (event.getX() < 0 || event.getX() >= v.getWidth()
                                || event.getY() < 0 || event.getY() >= v.getHeight()) break;
                        // The last level starts no game. A release inside it only shows a long
                        // toast.
                        Toast.makeText(StartActivity.this, "Available Soon", Toast.LENGTH_LONG).show();
                        break;
                }
                return false;
            }
        });
    }
}
