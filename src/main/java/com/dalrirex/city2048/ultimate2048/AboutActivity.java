package com.dalrirex.city2048.ultimate2048;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.util.Linkify;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

/**
 * Shows the game name with a slide-up animation and the two contact links, using the asset font
 * "font1.ttf" for both name views.
 */
public class AboutActivity extends AppCompatActivity {
    TextView textViewGameName,textViewName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        //.....................Hiding Title Bar...................................
        getSupportActionBar().hide();

        //................Finding Java Object for Text Views...................
        textViewGameName = findViewById(R.id.textViewGameName);
        textViewName = findViewById(R.id.textViewName);

        //...............Creating object of Animation-----Loading Animation xml file from res-----Applying Animation...................................
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slideup);
        // setAnimation only attaches the animation. It runs when the view is next drawn, so no
        // explicit start call is needed.
        textViewGameName.setAnimation(animation);

        //...............Importing Font from Asset Folder.................
        Typeface myTypeface = Typeface.createFromAsset(getAssets(),"font1.ttf");
        textViewGameName.setTypeface(myTypeface);
        textViewName.setTypeface(myTypeface);

        //.....Importing email address and assigning link colour from here.................................................
        TextView linkMail = findViewById(R.id.textViewLinkMail);
        linkMail.setLinkTextColor(Color.parseColor("#2f6699"));
        linkMail.setText("support@city2048.example");
        // Linkify scans the text present at this call, so setText must come first or no link is
        // created.
        Linkify.addLinks(linkMail,Linkify.EMAIL_ADDRESSES);

        //.......Importing profile link and assigning link colour from here...............................
        TextView linkFb = findViewById(R.id.textViewLinkFb);
        linkFb.setLinkTextColor(Color.parseColor("#2f6699"));
        linkFb.setText("https://social.example/city2048");
        Linkify.addLinks(linkFb,Linkify.WEB_URLS);


    }
}
