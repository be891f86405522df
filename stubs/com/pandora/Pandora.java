/*
 * Stand-in for the Pandora ad SDK, which can't be had here: only the calls that PTAManager makes.
 * Each feature is ready once it is made active; a splash or the app list shows as a Toast.
 */
package com.pandora;

import android.content.Context;
import android.widget.Toast;

public class Pandora {
    private static Pandora instance;

    private final Context context;
    private boolean endSplash;
    private boolean middleSplash;
    private boolean appList;
    private boolean banner;

    private Pandora(Context context) {
        this.context = context;
    }

    public static Pandora create(Context context, String identity) {
        instance = new Pandora(context);
        return instance;
    }

    public static Pandora get() {
        return instance;
    }

    public Pandora active_end_splash() {
        endSplash = true;
        return this;
    }

    public Pandora active_middle_splash() {
        middleSplash = true;
        return this;
    }

    public Pandora active_app_list() {
        appList = true;
        return this;
    }

    public Pandora active_banner() {
        banner = true;
        return this;
    }

    public boolean is_Splash_Code_Ready() {
        return endSplash || middleSplash;
    }

    public boolean is_ApplistStatus_Ready() {
        return appList;
    }

    public boolean get_ApplistStatus() {
        return appList;
    }

    public int get_Applist_Code() {
        return appList ? 1 : 0;
    }

    public boolean is_Banner_Code_Ready() {
        return banner;
    }

    public void displayEndSplash() {
        Toast.makeText(context, "Pandora end splash", Toast.LENGTH_SHORT).show();
    }

    public void displayMiddleSplash() {
        Toast.makeText(context, "Pandora middle splash", Toast.LENGTH_SHORT).show();
    }

    public void displayAppList() {
        Toast.makeText(context, "Pandora app list", Toast.LENGTH_SHORT).show();
    }
}
