/*
 * Lists strumming patterns as expandable groups whose children are pattern images from the app's
 * assets, and plays each group's sound clip, also from assets. A group's play button calls the
 * inner player, which loads "patterns/strum_N.ogg" for group position N-1 and runs the blocking
 * prepare and start on one background thread while the list stays on the main thread. The player's
 * volatile name and playing flag let getGroupView choose play or pause icons, and
 * currentPlayButton records the last tapped button so that stopping or finishing playback can
 * reset its icon. Call onStop when the screen stops so the player is released.
 */
package com.zalnenor.ukuleletabs2.adapters;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.util.SLog;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StrummingPatternsAdapter extends BaseExpandableListAdapter {

    private final String SOUND_API = "http://sounds.example/api/ogg/";

    private final Context context;
    private final List<String> listDataHeader;
    private final HashMap<String, List<String>> listDataChild;
    private PlayAudioManager audioManager;
    /**
     * Starts as a detached ImageView so it is never null; each play-button click replaces it with
     * that row's button.
     */
    private volatile ImageView currentPlayButton;
    /**
     * A single worker thread, so taps are prepared and started in the order they were made, never
     * two at once.
     */
    private final ExecutorService executorService;
    /**
     * Carries icon changes and cleanup from the worker back to the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static final String ASSETS_URI = "file:///android_asset/";
    private static final String PATH_PATTERNS = "patterns";

    public StrummingPatternsAdapter(Context context, List<String> listDataHeader,
                                    HashMap<String, List<String>> listChildData) {
        this.executorService = Executors.newSingleThreadExecutor();
        this.context = context;
        this.listDataHeader = listDataHeader;
        this.listDataChild = listChildData;
        this.audioManager = new PlayAudioManager(context);
        currentPlayButton = new ImageView(context);
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return this.listDataChild.get(this.listDataHeader.get(groupPosition)).get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final String childText = (String) getChild(groupPosition, childPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.expandable_list_item, null);
        }

        ImageView tv = (ImageView) convertView.findViewById(R.id.strumming_patterns_picture);

        Glide.with(convertView.getContext()).load(getPatternImage(childText, groupPosition + 1)).into(tv);

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this.listDataChild.get(this.listDataHeader.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final String parentText = String.valueOf(getGroup(groupPosition));
        // The subtitle joins the pattern label, " #", the 1-based number and the group text, so
        // position 2 shows "#3".
        String childText = context.getString(R.string.strum_pattern) + " #" + (groupPosition + 1) + " : " + getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.expandable_list_group, null);
        }

        TextView title = (TextView) convertView.findViewById(R.id.strumming_patterns_title);
        title.setText(parentText);
        TextView desc = (TextView) convertView.findViewById(R.id.strumming_patterns_subtitle);
        desc.setText(childText);

        // The group id equals the position, so only the group at position 9 gets the yellow
        // background; all others are reset to transparent because recycled views keep their
        // previous colour.
        if (getGroupId(groupPosition) == 9) {
            convertView.findViewById(R.id.root).setBackgroundColor(context.getResources().getColor(R.color.header_yellow_bg));
        } else {
            convertView.findViewById(R.id.root).setBackgroundColor(Color.TRANSPARENT);
        }

        convertView.findViewById(R.id.button_expand).setActivated(isExpanded);

        final ImageView playButton = (ImageView) convertView.findViewById(R.id.button_play_pause);
        // Position 8 never shows a play button; every other group shows it only while expanded.
        if (groupPosition == 8) {
            playButton.setVisibility(View.GONE);
        } else {
            playButton.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        }

        // The icon reflects the player state on every bind, so scrolling or expanding keeps the
        // pause icon on the group whose sound is playing.
        if (audioManager.isPlayingAudio(groupPosition)) {
            playButton.setImageResource(R.drawable.ic_pause);
        } else {
            playButton.setImageResource(R.drawable.ic_play);
        }

        playButton.setOnClickListener(v -> {
            // If this group's sound is playing, it is stopped; if another group's is playing, that
            // one is stopped before this one starts; otherwise this one just starts. Both start
            // paths show pause at once, before the worker has prepared the sound.
            if (audioManager.isPlayingAudio(groupPosition)) {
                audioManager.killMediaPlayer();
                playButton.setImageResource(R.drawable.ic_play);
            } else {
                if (audioManager.isPlaying() && !audioManager.getSoundNameByPosition(groupPosition).equals(audioManager.getSoundName())) {
                    audioManager.killMediaPlayer();
                    playAudio(groupPosition);
                    playButton.setImageResource(R.drawable.ic_pause);
                } else {
                    playAudio(groupPosition);
                    playButton.setImageResource(R.drawable.ic_pause);
                }
            }

            // Recorded after the branches, so a killMediaPlayer inside them resets the previously
            // tapped button, while a later completion or error resets this one.
            currentPlayButton = playButton;
        });

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
    }

    @Override
    public void onGroupExpanded(final int groupPosition) {
        super.onGroupExpanded(groupPosition);
    }

    /**
     * prepare() blocks, so playback is started on the executor. Failures are logged and the player
     * is released on the main thread.
     */
    private void playAudio(int position) {
        executorService.submit(() -> {
            try {
                audioManager.playAudio(audioManager.getSoundNameByPosition(position));
            } catch (Exception e) {
                SLog.d("playAudio onFailure: " + e.getMessage());
                mainHandler.post(audioManager::killMediaPlayer);
            }
        });
    }

    /**
     * Releases any player and posts the play icon to the last tapped button.
     */
    public void onStop() {
        audioManager.killMediaPlayer();
    }

    /**
     * Owns the single MediaPlayer; playAudio and killMediaPlayer are synchronized, so a kill from
     * the main thread waits while the worker is inside prepare.
     */
    private class PlayAudioManager {
        private final String folderName = "patterns/";
        private MediaPlayer mediaPlayer;
        private final Context context;
        /**
         * Volatile so the main thread sees the name and flag written by the worker without taking
         * the lock.
         */
        private volatile String soundName = "";
        private volatile boolean isPlaying;

        PlayAudioManager(Context context) {
            this.context = context;
            this.isPlaying = false;
        }

        synchronized void playAudio(String soundName) throws Exception {
            this.soundName = soundName;

            // Any earlier player is released first, which also posts the play icon to
            // currentPlayButton.
            if (mediaPlayer != null) {
                killMediaPlayer();
            }

            String pathName = folderName + this.soundName;
            if (mediaPlayer == null) {
                // The clip is read from assets through a descriptor with offset and length, and
                // the descriptor is closed once the player holds its data source.
                AssetFileDescriptor afd = context.getAssets().openFd(pathName);
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
            }

            // When the clip ends the player is released and the icon reset, so every play builds a
            // new player.
            mediaPlayer.setOnCompletionListener(mediaPlayer -> {
                SLog.d("PlayAudioManager", "onCompletion called");
                killMediaPlayer();
            });

            // Sets the icon directly rather than through mainHandler; returning false makes
            // MediaPlayer then call the completion listener, which releases the player.
            mediaPlayer.setOnErrorListener((mediaPlayer, i, i1) -> {
                SLog.d("PlayAudioManager", "onError called");
                currentPlayButton.setImageResource(R.drawable.ic_play);
                return false;
            });

            SLog.d("PlayAudioManager", "Playing: " + this.soundName);

            mediaPlayer.prepare();
            mediaPlayer.start();
            isPlaying = true;
        }

        synchronized void killMediaPlayer() {
            if (mediaPlayer != null) {
                // Errors from reset or release are logged and not rethrown.
                try {
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    isPlaying = false;
                } catch (Exception e) {
                    SLog.d("PlayAudioManager", "killMediaPlayer error: " + e.getMessage());
                }
            }
            // Resets the last tapped button's icon through mainHandler, because this can run on
            // the worker thread or from a player callback.
            if (currentPlayButton != null) {
                final ImageView button = currentPlayButton;
                mainHandler.post(() -> button.setImageResource(R.drawable.ic_play));
            }
        }

        boolean isPlaying() {
            return isPlaying;
        }

        String getSoundName() {
            return this.soundName;
        }

        boolean isPlayingAudio(int position) {
            // True only while playing and when the stored name matches this position's file.
            return isPlaying && soundName.equals(getSoundNameByPosition(position));
        }

        String getSoundNameByPosition(int position) {
            // Positions are 0-based and the files 1-based: position 0 gives "strum_1.ogg".
            position++;
            return "strum_" + position + ".ogg";
        }
    }

    /**
     * Builds an asset URI from the 1-based pattern number and the child string with its hyphens
     * removed.
     */
    private static Uri getPatternImage(String patternDiff, int patternNum) {
        return Uri.parse(ASSETS_URI).buildUpon()
                .appendPath(PATH_PATTERNS)
                .appendPath("strum" + patternNum + "_" + patternDiff.replace("-", "") + ".jpg")
                .build();

    }
}
