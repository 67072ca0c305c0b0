package app.download;

import com.lucky.block.maxminedev.MainActivity;

public class MainPagerAdapter extends a.m.a.q {

    public MainPagerAdapter(MainActivity context, a.m.a.j fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // Always five pages, whatever the fragment manager holds.
        return 5;
    }


}
