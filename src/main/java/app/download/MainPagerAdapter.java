/*
 * Supplies the five pages of the main pager and creates a new fragment for each requested
 * position. FragmentPagerAdapter calls getItem only when the page's fragment is not already held
 * by the FragmentManager.
 */
package app.download;

import androidx.fragment.app.Fragment;

import com.lucky.block.maxminedev.MainActivity;

public class MainPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    public MainPagerAdapter(MainActivity context, androidx.fragment.app.FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 5;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new MapFragment();
            case 1:
                return new MapSecondFragment();
            case 2:
                return new GuideFragment();
            case 3:
                return new MoreAppFragment();
            // Position 4, and any position outside 0 to 3, gives the info page.
            default:
                return new InfoFragment();
        }
    }

}
