/*
 * Shows the five pages from MainPagerAdapter in a ViewPager.
 */
package com.lucky.block.maxminedev;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.download.MainPagerAdapter;

/**
 * The main screen: five swipeable pages (two maps lists, guide, more apps, info).
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager viewPager = findViewById(R.id.viewPager);
        // Passing the activity's support fragment manager keeps the page fragments there, which is
        // where page() in the tests finds them.
        viewPager.setAdapter(new MainPagerAdapter(this, getSupportFragmentManager()));
    }
}
