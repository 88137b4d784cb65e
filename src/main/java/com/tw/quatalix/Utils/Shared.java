/*
 * Saves and reads the FCMtoken string and the Sien flag in the private "quatalix" preferences
 * file.
 */
package com.tw.quatalix.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.jetbrains.annotations.NotNull;

public final class Shared {
    public static final Shared INSTANCE = new Shared();

    public static void SetFCM(@NotNull Context context, @NotNull String FCMtoken) {
        // Both settings live in the "quatalix" file in private mode. commit writes
        // synchronously, blocking the caller until the write is done.
        SharedPreferences.Editor editor = context.getSharedPreferences("quatalix", Context.MODE_PRIVATE).edit();
        editor.putString("FCMtoken", FCMtoken);
        editor.commit();
    }

    @NotNull
    public static String GetFCM(@NotNull Context context) {
        // Returns the empty default when no token has been saved.
        return String.valueOf(context.getSharedPreferences("quatalix", Context.MODE_PRIVATE).getString("FCMtoken", ""));
    }

    public static void SetSien(@NotNull Context context, boolean Sien) {
        // Uses the same file and commit behaviour as SetFCM, written as one chained call.
        context.getSharedPreferences("quatalix", Context.MODE_PRIVATE).edit().putBoolean("Sien", Sien).commit();
    }

    public static boolean GetSien(@NotNull Context context) {
        // Reads false until SetSien has stored a value.
        return context.getSharedPreferences("quatalix", Context.MODE_PRIVATE).getBoolean("Sien", false);
    }

    private Shared() {
    }

}
