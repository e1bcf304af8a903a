/* Stand-in for Google Play services: loads an image from its Uri through the context's ContentResolver (no network). */
package com.google.android.gms.common.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public final class ImageManager {
	private final Context context;

	private ImageManager(Context context) {
		this.context = context;
	}

	public static ImageManager create(Context context) {
		return new ImageManager(context.getApplicationContext());
	}

	/** Shows the image in the view at once; a null Uri or an image that cannot be read clears the view. */
	public void loadImage(ImageView imageView, Uri uri) {
		imageView.setImageDrawable(load(uri));
	}

	/** The listener gets the image (or null when it cannot be read) from the main looper. */
	public void loadImage(final OnImageLoadedListener listener, final Uri uri) {
		// Read on the calling thread; Play services reads the image in the background.
		final Drawable drawable = load(uri);
		new Handler(Looper.getMainLooper()).post(() -> listener.onImageLoaded(uri, drawable, drawable != null));
	}

	private Drawable load(Uri uri) {
		if (uri == null)
			return null;
		try (InputStream in = context.getContentResolver().openInputStream(uri)) {
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
		} catch (IOException | RuntimeException e) {
			return null;
		}
	}

	public interface OnImageLoadedListener {
		void onImageLoaded(Uri uri, Drawable drawable, boolean isRequestedDrawable);
	}
}
