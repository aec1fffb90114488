/*
 * Describes the app's network-state service: listeners for availability and for changes, a hook to
 * re-read the state, and checks for any connection, for Wi-Fi and for SIM. Each default method
 * only forwards to one abstract member, so an implementation fills in the eight abstract ones and
 * gets the rest.
 */
package com.zalrotia.grapes.netcp._apis_.connect;

/**
 * Network state for the whole app. NetStatusHelperImpl holds the first names; callers also use the
 * second names, which lead to the same members.
 */
public interface NetStatusHelper {

    void addOnNetAvailableListener(NetworkAvailableListener networkAvailableListener);

    void removeOnNetAvailableListener(NetworkAvailableListener networkAvailableListener);

    void addOnNetChangeListener(NetworkChangeListener networkChangeListener);

    void removeOnNetChangeListener(NetworkChangeListener networkChangeListener);

    void onNetStatusChanged();

    boolean isNetOk();

    boolean isNetWifiOk();

    boolean isNetSimOk();

    default void registerListener(NetworkAvailableListener listener) {
        addOnNetAvailableListener(listener);
    }

    default void unregisterListener(NetworkAvailableListener listener) {
        removeOnNetAvailableListener(listener);
    }

    default void addListener(NetworkChangeListener listener) {
        addOnNetChangeListener(listener);
    }

    default void removeListener(NetworkChangeListener listener) {
        removeOnNetChangeListener(listener);
    }

    default void onConnectivityChanged() {
        onNetStatusChanged();
    }

    /**
     * isNetworkAvailable, isConnected and isOnline all return isNetOk(), so they can never differ;
     * isNetSimOk has no second name.
     */
    default boolean isNetworkAvailable() {
        return isNetOk();
    }

    default boolean isConnected() {
        return isNetOk();
    }

    default boolean isOnline() {
        return isNetOk();
    }

    default boolean isWifi() {
        return isNetWifiOk();
    }
}
