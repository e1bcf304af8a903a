/*
 * Builds a snapshot metadata change from an optional cover bitmap, a description and a played
 * time; the result lives in _SMC, which stays null until Initialize runs.
 */
package flm.b4a.googleplay;

import android.graphics.Bitmap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import com.google.android.gms.games.snapshot.SnapshotMetadataChange;

@BA.ShortName("GPlaySnapshotMetadataChange")
public class SnapshotMetadataChangeWrapper
{
/*Constants*/
	/**Unknown played time.*/
	public static final long PLAYED_TIME_UNKNOWN = -1L;

	protected SnapshotMetadataChange _SMC = null;

	public void Initialize(
			CanvasWrapper.BitmapWrapper CoverImage,
			String Description,
			Long PlayedTimeMillis)
	{
		final SnapshotMetadataChange.Builder builder = new SnapshotMetadataChange.Builder();

		// An uninitialized BitmapWrapper yields null here, so the cover image is set only when a
		// bitmap exists.
		final Bitmap Cover = CoverImage.getObjectOrNull();
		if(Cover != null)
			builder.setCoverImage(Cover);

		// PlayedTimeMillis must not be null, because it is unboxed to a long for this call.
		builder.setDescription(Description).
				setPlayedTimeMillis(PlayedTimeMillis);

		_SMC = builder.build();
	}

	/**Whether the object is initialized.*/
	public boolean IsInitialized() { return (_SMC != null); }
}
