/*
 * Callback pair through which an ad load reports failure or success.
 */
package unnamed;

public interface AdListener {
    void onAdError();

    void onAdLoaded();
}
