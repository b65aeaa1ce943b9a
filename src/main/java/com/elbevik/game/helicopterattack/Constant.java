/*
 * Holds mutable game state as public static fields: gun ownership, upgrades, prices and clip
 * sizes, world unlocks, the player's coins, life and bombs, and the level kill goal. Other classes
 * share one copy of each field, with no synchronisation.
 */
package com.elbevik.game.helicopterattack;

import java.util.ArrayList;

public class Constant {

    public static String EXIT_URL = "http://exitlinks.example/la/e.txt";
    public static ArrayList<String> link = new ArrayList<String>();


    public static String OFFLINE_EXIT_LINK = "https://play.google.com/store/apps/details?id=com.example.app";
    public static boolean isFirstAD = false;
    public static int GUN_EQUIPED = 0;
    public static int GUN_SHOP_SELECT = 0;
    /**
     * The GUN_ arrays each have five entries, one per gun index; gun 0 starts equipped and costs
     * nothing to buy.
     */
    public static boolean[] GUN_EQUIPIED = {true, false, false, false, false};
    public static boolean[] GUN_UPGRADE = {false, false, false, false, false};
    public static int[] GUN_PURCHES_PRICE = {0, 2000, 4000, 6000, 8000};
    public static int[] GUN_UPGRADE_PRICE = {500, 1000, 2000, 3000, 4000};
    public static int CURRENT_WORLD = 0;
    public static boolean[] WORLD_PURCHES = {true, false, false};
    public static int[] GUN_CLIP = {20, 30, 35, 40, 40};

    public static int GUN_CURRENT_CLIP = 0;
    public static int PLAYER_LIFE = 50;
    public static int TOTAL_BOMB = 2;
    public static int TOTAL_COIN = 500;

    public static int CURRENT_COIN = 0;
    /**
     * One row of four values per gun, matching the five-entry gun arrays.
     */
    public static int[][] GUN_INFO = {
            {4, 6, 3, 4},
            {5, 5, 4, 5},
            {6, 4, 5, 6},
            {7, 3, 6, 7},
            {8, 2, 7, 8}
    };
    public static int GLOBAL_LEVEL = 1;
    public static int TOTAL_KILL = 0;
    public static int TAREGET_KILL = 5;


}
