/*
 * Navigation action that carries an action id, an array of image strings and a position, and
 * exposes them through NavActionProvider.
 */
package app.gallery;

import android.os.Bundle;

import app.navigation.NavActionProvider;

public final class ImageGalleryAction implements NavActionProvider {
    public final int actionId;
    public final String[] images;
    public final int position;

    public ImageGalleryAction(int actionId, String[] images, int position) {
        this.actionId = actionId;
        this.images = images;
        this.position = position;
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    @Override
    public final Bundle getArguments() {
        // A new Bundle is built on every call under the keys "images" and "position", so the
        // receiving side must read exactly those keys.
        Bundle outResult = new Bundle();
        outResult.putStringArray("images", this.images);
        outResult.putInt("position", this.position);
        return outResult;
    }
}
