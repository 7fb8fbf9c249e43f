/*
 * Keeps a static list of listeners and calls each one, in registration order, on login, account
 * switch or logout. EnvironmentConfig decides which notice a login gets.
 */
package com.galmeto.base.helper;

import com.galmeto.base.bean.LoginModel;

import java.util.ArrayList;
import java.util.List;

/** Tells its listeners of login, account switch and logout. */
public class UserStatusMonitor {
    public interface UserStatusListener {
        void onLoginOut();

        void onSwitch(LoginModel loginData);

        void onLogin(LoginModel loginModel);
    }

    private static final List<UserStatusListener> listeners = new ArrayList<>();

    public static void register(UserStatusListener listener, boolean register) {
        // Removing first keeps a listener from being added twice; register false just removes it.
        listeners.remove(listener);
        if (register) {
            listeners.add(listener);
        }
    }

    public static void notifyLogin(LoginModel model) {
        // Iterates over a copy, so a listener may register or unregister during its callback.
        for (UserStatusListener l : new ArrayList<>(listeners)) l.onLogin(model);
    }

    public static void notifySwitch(LoginModel model) {
        for (UserStatusListener l : new ArrayList<>(listeners)) l.onSwitch(model);
    }

    public static void notifyLoginOut() {
        for (UserStatusListener l : new ArrayList<>(listeners)) l.onLoginOut();
    }
}
