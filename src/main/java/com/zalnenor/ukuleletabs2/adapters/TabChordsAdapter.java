/*
 * Shows a tab's chords as a row of images from the app's assets. The constructor turns each chord
 * name into an asset URI once, using the tuning and handedness in UserSettings at that moment.
 * Each ViewHolder then loads its URI with the shared Glide RequestManager, and if the image fails
 * to load, it retries with the chord name cut off before its first "-".
 */
package com.zalnenor.ukuleletabs2.adapters;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.preferences.UserSettings;
import com.zalnenor.ukuleletabs2.util.SLog;

import java.util.ArrayList;
import java.util.List;

public class TabChordsAdapter extends RecyclerView.Adapter<TabChordsAdapter.ViewHolder> {

    /**
     * One URI per chord, in the order given; they are built once, so later changes to the settings
     * do not reach an adapter that already exists.
     */
    List<Uri> mItems = new ArrayList<>();
    private final RequestManager mGlide;

    private static final String ASSETS_URI = "file:///android_asset/";
    private static final String IMAGE_FILE_EXTENSION = ".png";
    private static final String PATH_CHORDS = "chords";

    public TabChordsAdapter(List<String> items, RequestManager glide) {
        for (String chord : items) {
            Uri imageUri = getChordImage(chord, UserSettings.get().getTuning(), UserSettings.get().getHandedness());
            mItems.add(imageUri);
        }
        mGlide = glide;
    }

    /**
     * The path is chords, handedness, tuning, then a "slash" folder only when the name contains
     * "-", then the name plus ".png"; for example "Em-E0" becomes .../slash/Em-E0.png and "Em"
     * becomes .../Em.png under the same handedness and tuning folders.
     */
    private Uri getChordImage(String chord, String tuning, String handedness) {
        String tuningOrSlash = chord.contains("-") ? "slash" : "";
        return Uri.parse(ASSETS_URI).buildUpon()
                .appendPath(PATH_CHORDS)
                .appendPath(handedness)
                .appendPath(tuning)
                .appendEncodedPath(tuningOrSlash)
                .appendPath(chord + IMAGE_FILE_EXTENSION)
                .build();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but without attaching, since RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tab_chord, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Uri item = mItems.get(position);
        holder.bind(item);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView mChordImage;

        private ViewHolder(View view) {
            super(view);
            // Fills mChordImage through the TabChordsAdapter$ViewHolder_ViewBinding class.
            ButterKnife.bind(this, view);
        }

        public void bind(Uri uri) {
            // Each bind starts a new request into the same ImageView, and Glide clears the request
            // a recycled view was still holding.
            mGlide.load(uri)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            SLog.d("TabChordsAdapter", "Failed to load image: " + String.valueOf(uri));
                            try {
                                // Fallback: drop the extension and keep the part before the first
                                // "-", then load from the plain folder once this callback has
                                // returned, as Glide starts no load from inside its callbacks. That
                                // load has no listener, so a second failure cannot loop. Returning
                                // false still lets Glide apply its normal failure handling to the
                                // first request.
                                String chordName = uri.getLastPathSegment().replace(".png", "");
                                String chordToLoad = chordName.split("-")[0]; // Reduce to single chord name (for example, Em-E0 to Em)
                                // The settings are read again here, when the load fails, not taken
                                // from when the adapter was built.
                                Uri newUri = getChordImage(chordToLoad, UserSettings.get().getTuning(), UserSettings.get().getHandedness());
                                mChordImage.post(() -> mGlide.load(newUri).into(mChordImage));
                            } catch (Exception exception) {
                                SLog.d("TabChordsAdapter", "Failed to reload image");
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide set the loaded image on the view as
                            // usual.
                            return false;
                        }
                    })
                    .into(mChordImage);
        }
    }
}
