// Stand-in for com.facebook.login.widget.LoginButton (Facebook SDK): a Button, inflatable from XML, that
// keeps the read permissions it is given. A click runs the listener the app sets, then logs in the user
// the system property facebook.user names ("id,name,email"): a valid current token for that user, which
// the tracking AccessTokenTrackers are told of. Without the property the login is cancelled: no change.
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.AccessToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class LoginButton extends Button {
    private final List<String> readPermissions = new ArrayList<>();

    public LoginButton(Context context) {
        super(context);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setReadPermissions(List<String> permissions) {
        readPermissions.clear();
        readPermissions.addAll(permissions);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        String user = System.getProperty("facebook.user");
        if (user != null) {
            String[] fields = user.split(",", 3);
            AccessToken.setCurrentAccessToken(new AccessToken(fields[0], fields[1], fields[2],
                    new HashSet<>(readPermissions), new Date(Long.MAX_VALUE)));
        }
        return handled;
    }
}
