/*
 * Reports display metrics from the system Resources, plus the full physical screen size once it
 * has been loaded. loadRealSize reads the real size from an Activity's default display into the
 * static realWidth and realHeight. Until that happens, or on API levels below 17, getWidth and
 * getHeight fall back to the system display metrics. Density, diagonal, portrait height and an
 * orientation flag come from the same sources.
 */
package app.context;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ScreenSize{
    public static final ScreenSize INSTANCE;
    /**
     * -1 means the real size has not been loaded; loadRealSize, getWidth and getHeight all test
     * for that value.
     */
    public static float realWidth;
    public static float realHeight;

    // height the screen has in portrait orientation
    public static final int getPortraitHeight(){
        int size;
        Resources resources = Resources.getSystem();
        int orientation=resources.getConfiguration().orientation;
        // In landscape the portrait height is the current width; an undefined orientation falls
        // back to heightPixels.
        switch(orientation){
            case Configuration.ORIENTATION_PORTRAIT:
                size = Resources.getSystem().getDisplayMetrics().heightPixels;
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                size = Resources.getSystem().getDisplayMetrics().widthPixels;
                break;
            default:
                size = Resources.getSystem().getDisplayMetrics().heightPixels;
        }

        return size;
    }

    static{
        ScreenSize instance = new ScreenSize();
        INSTANCE = instance;
        realWidth = -1.0F;
        realHeight = -1.0F;
    }

    public final void loadRealSize(@NonNull Activity activity){
        // getRealSize needs API 17, so on older devices nothing is stored and the -1 sentinels
        // remain.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1){
        }else if(realWidth !=-1.0F||realHeight !=-1.0F){
        }else{
            // Runs only while both values are still -1, so later calls keep the first size that
            // was read.
            Point size=new Point();
            WindowManager windowManager=activity.getWindowManager();
            Display display=windowManager.getDefaultDisplay();
            display.getRealSize(size);
            // Written through this, but the fields are static, so every caller shares them.
            this.realWidth=(float)size.x;
            this.realHeight=(float)size.y;
        }

    }

    public final float getDensity(){
        Resources resources=Resources.getSystem();
        float density=resources.getDisplayMetrics().density;
        return density;
    }

    @Nullable
    public final Integer getOrientationFlag(){
        Resources res=Resources.getSystem();
        int orientation=res.getConfiguration().orientation;
        // Gives 0 for portrait, 1 for landscape, and null for any other orientation value, such as
        // undefined.
        Integer ret=null;
        switch(orientation){
            case Configuration.ORIENTATION_PORTRAIT:
                ret=0;
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                ret=1;
        }
        return ret;
    }

    public final float getHeight(){
        float height=realHeight;
        // Falls back to the current metrics height when the real size was never loaded; getWidth
        // mirrors this for width.
        if(height==-1F){
            Resources resources=Resources.getSystem();
            height=(float)resources.getDisplayMetrics().heightPixels;
        }
        return height;
    }

    public final float getWidth(){
        float width=realWidth;
        if(width==-1F){
            Resources resources=Resources.getSystem();
            width=(float)resources.getDisplayMetrics().widthPixels;
        }
        return width;
    }

    public final float getDiagonal(){
        float width=this.getWidth();
        float height=this.getHeight();
        // For example, 1080 by 1920 gives about 2203 pixels.
        double diagonal=Math.hypot((double)width,(double)height);
        return (float)diagonal;
    }

    public final float dpToPx(float dp){
        // px = dp * density. For example, 10dp at density 2 gives 20px.
        float px=TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp,Resources.getSystem().getDisplayMetrics());
        return px;
    }
}
