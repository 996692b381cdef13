/*
 * Stand-in for the smapps ad SDK, which cannot be had: what GetFullScreenAdd calls back when its
 * start or exit ad is over.
 */
package smapps;

public interface FullScreenAdsObserver {

    void startMainApp();

    void ExisMainApp();
}
