/*
 * Holds the process's Application, which it fetches once by reflection when the object is first
 * used, and finds the Activity behind a Context. getContext needs that fetch to have succeeded.
 * getActivity works through layers of context wrappers and unpacks a DecorContext's weakly held
 * activity along the way.
 */
package app.context

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import java.lang.ref.WeakReference

@SuppressLint("PrivateApi")
object AppContext {

    @JvmField
    val TAG = AppContext::class.java.simpleName
    @JvmField
    var application: Application? = null

    @JvmStatic
    fun getContext():Context{
        // Throws if the lookup in init failed and left application null.
        return application!!.applicationContext
    }

    init {
        // Any exception from the reflective call leaves application null, so object initialization
        // does not fail.
        application = try {
            Reflection.invokeStaticMethod("android.app.ActivityThread", "currentApplication", Application::class.java)
        } catch (_: Exception) {
            null
        }
        if (application == null) {
            Logger.e(-1,TAG, "Cannot obtain application context!")
        } else {
            Logger.d(-1, TAG,"Application context obtained")
        }
    }

    @JvmStatic
    fun getActivity(context: Context):Activity?{

        var contextNew:Context?=context

        while (contextNew!=null){
            when (contextNew) {
                is Activity -> {
                    return contextNew
                }
                else -> {
                    // a DecorContext keeps its activity in a weak reference
                    try {
                        val decorContextClass: Class<*> = Class.forName("com.android.internal.policy.DecorContext")
                        if (contextNew.javaClass == decorContextClass) {
                            val rawResult: Any? = Reflection.getFieldValue("mActivityContext", contextNew)
                            // A null or non-WeakReference value throws here and is swallowed
                            // below, so the walk continues.
                            val contextWeakRef:WeakReference<*> = rawResult as WeakReference<*>
                            val realActivityContext:Any? = contextWeakRef.get()
                            if (realActivityContext != null && realActivityContext is Activity) {
                                return realActivityContext
                            }
                        }
                    }catch (_:Exception){

                    }
                    // Application stops the walk even though it is a ContextWrapper, and any other
                    // non-wrapper also gives null.
                    if (contextNew is ContextWrapper && contextNew !is Application) {
                        contextNew = contextNew.baseContext
                    } else {
                        return null
                    }
                }
            }
        }
        // Reached only when a baseContext is null.
        return null

    }
}
