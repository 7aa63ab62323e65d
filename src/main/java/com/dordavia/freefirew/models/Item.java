/*
 * Holds one entry of Config.jsonData.items: a cover string, a name string and a list of image
 * strings, plus an isSimple flag. SplashActivity alternates that flag across the list after
 * parsing.
 */
package com.dordavia.freefirew.models;

import java.util.ArrayList;

public class Item {
    private final String cover_draw;
    private final String name_draw;
    private final ArrayList<String> images;
    /**
     * The constructor does not set it, so it is false until setSimple is called.
     */
    private boolean isSimple;

    public Item(String cover_draw, String name_draw, ArrayList<String> images) {
        this.cover_draw = cover_draw;
        this.name_draw = name_draw;
        this.images = images;
    }

    public boolean isSimple() {
        return isSimple;
    }

    public void setSimple(boolean simple) {
        isSimple = simple;
    }

    public String getCover_draw() {
        return cover_draw;
    }

    public String getName_draw() {
        return name_draw;
    }

    public ArrayList<String> getImages() {
        return images;
    }
}
