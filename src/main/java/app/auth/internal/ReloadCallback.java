package app.auth.internal;

/**
 * The callback of a user reload.
 */
public interface ReloadCallback extends UserCallback {
}
