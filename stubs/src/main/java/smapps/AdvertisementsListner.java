/*
 * Stand-in for the smapps ad SDK, which cannot be had: what a canvas that shows ads implements.
 */
package smapps;

public interface AdvertisementsListner {

    void advertisementsCallBack(int adCode);

    void doRepaint();
}
