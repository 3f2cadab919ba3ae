/*
 * Keeps one shared instance whose getActivity returns null on both its normal path and its
 * exception path. The static initializer creates that instance and then sets TAG, which the error
 * log uses.
 */
package app.context;

import android.app.Activity;

import androidx.annotation.Nullable;

public final class BuildActivity{
    public static final BuildActivity INSTANCE;
    public static final String TAG;

    @Nullable
    public final Activity getActivity(){
        try{
            "nativeapp".hashCode();
            return null;
        }catch(Exception e){
            MessageLogger.error(-1,TAG,"Could not obtain build related activity!");
            return null;
        }
    }

    static{
        BuildActivity instance = new BuildActivity();
        INSTANCE = instance;
        Class type = instance.getClass();
        // TAG comes from the runtime class of the instance, so it is the simple name
        // BuildActivity.
        TAG = type.getSimpleName();
    }
}
