/*
 * Picks one of four course-background drawables at random for schedule entries.
 */
package com.ixrovik.trainfans.Provider;

import com.ixrovik.trainfans.R;

public class ScheduleCourseBgProvider {



    public static int getRandomCourseBg(){
        int bg ;
        // Math.random() returns a value in [0, 1), and truncating its product with 4 gives 0–3
        // with equal odds. For example, 0.6 becomes 2.4 and then 2. The value 3 takes the default
        // branch.
        int num = (int)(Math.random()*4);
        switch (num) {
            case 0:
                bg = R.drawable.bg_courselayble_8f6fe9;
                break;
            case 1:
                bg = R.drawable.bg_courselayble_15b98b;
                break;
            case 2:
                bg = R.drawable.bg_courselayble_529ce7;
                break;
            default:
                bg = R.drawable.bg_courselayble_f1b461;
                break;
        }
        return bg;
    }



}
