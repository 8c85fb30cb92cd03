package com.fenrotia;

/** What the game asks of its platform: ads, store rating and sharing. */
public interface ActionResolver {

    void showAds(boolean show);

    void rate();

    void share(int score);
}
