/*
 * Holds public fields for a configuration payload: update prompt, suspension flag, show rate,
 * items and ad unit identifiers.
 */
package com.dordavia.freefirew.utils;

import com.dordavia.freefirew.models.Item;

import java.util.ArrayList;

public class JsonData {

    public String update_message;
    public String update_title;
    public String update_URL;
    /**
     * Boxed fields stay null when never assigned, unlike primitives.
     */
    public Boolean is_app_suspended;
    public Integer inter_show_rate;
    public ArrayList<Item> items;
    public String main_banner;
    public String main_interstitial;
    public String admob_interstitial;
    public String admob_banner;
    public String applovin_interstitial;
    public String applovin_banner;
    public Boolean is_max;

}
