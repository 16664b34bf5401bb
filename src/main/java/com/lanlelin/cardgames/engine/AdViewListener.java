/*
 * Extends the ads library's AdListener and keeps the activity it was built for.
 */
package com.lanlelin.cardgames.engine;

import com.google.android.gms.ads.AdListener;

/**
 * The banner's listener.
 */
final class AdViewListener extends AdListener {
    final ExEngineActivity activity;

    AdViewListener(ExEngineActivity activity) {
        this.activity = activity;
    }
}
