/*
 * Instance wrapper over ButterKnife.bind; callers keep the returned Unbinder to release the
 * bindings later.
 */
package simply.learn.logic;

import android.app.Activity;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class ButterKnifeBinder {

    public Unbinder bind(@NonNull Object target, @NonNull Activity view) {
        return ButterKnife.bind(target, view);
    }

    public Unbinder bind(@NonNull Activity target) {
        return ButterKnife.bind(target);
    }
}
