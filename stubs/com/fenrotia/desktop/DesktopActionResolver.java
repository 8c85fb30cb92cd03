package com.fenrotia.desktop;

import com.fenrotia.ActionResolver;

/**
 * Desktop stand-in for the phone's ad, store-rating and share services, which are not rebuilt
 * here: each call only prints one line to standard output.
 */
public class DesktopActionResolver implements ActionResolver {

    @Override
    public void showAds(boolean show) {
        System.out.println("showAds " + show);
    }

    @Override
    public void rate() {
        System.out.println("rate");
    }

    @Override
    public void share(int score) {
        System.out.println("share " + score);
    }
}
