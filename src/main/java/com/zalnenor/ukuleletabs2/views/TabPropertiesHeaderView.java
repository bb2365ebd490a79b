/*
 * Shows a song tab's creation date, author name, star rating and one line of properties built from
 * the tab's type, part, difficulty and tuning codes. Both constructors call init, which inflates
 * the layout into this view and caches its children. setSongInfoResponse then fills those children
 * from the response, and applyTheme recolours text, icons and rating stars based on the dark-mode
 * setting. Unrecognised codes fall back to a not-available or unknown-difficulty string resource.
 */
package com.zalnenor.ukuleletabs2.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.network.pojo.data.SongInfoResponse;
import com.zalnenor.ukuleletabs2.preferences.UserSettings;
import com.zalnenor.ukuleletabs2.util.Helper;

public class TabPropertiesHeaderView extends RelativeLayout {

    /**
     * Type codes are matched as strings against the response's type value. Only TYPE_TAB is
     * public.
     */
    public final static String TYPE_TAB = "3";
    private final static String TYPE_MIX = "2";
    private final static String TYPE_CHORDS = "1";

    /**
     * Part codes run from "1" to "5"; any other value shows the not-available text.
     */
    private final static String PART_FULL = "1";
    private final static String PART_INTRO = "2";
    private final static String PART_SOLO = "3";
    private final static String PART_RIFF = "4";
    private final static String PART_SHORT = "5";

    /**
     * Difficulty 0 and any value not listed here both show the unknown-difficulty text.
     */
    private final static int DIFF_NOT_AVAILABLE = 0;
    private final static int DIFF_BEGINNER = 1;
    private final static int DIFF_INTERMEDIATE = 2;
    private final static int DIFF_ADVANCED = 3;

    RelativeLayout mRoot;
    TextView mDateCreated;
    TextView mAuthorUsername;
    RatingBar mRatingBar;
    TextView mProperties;
    ImageView mDateIcon;
    ImageView mUserIcon;

    public TabPropertiesHeaderView(Context context) {
        super(context);
        init();
    }

    public TabPropertiesHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Inflating with this as the root attaches the layout as children of this view. The found
     * views are cast without null checks, so the layout must hold every listed id with a matching
     * view type.
     */
    private void init() {
        View contentView = inflate(getContext(), R.layout.layout_tab_properties_header_view, this);
        mRoot = (RelativeLayout) contentView.findViewById(R.id.root);
        mDateCreated = (TextView) contentView.findViewById(R.id.date);
        mAuthorUsername = (TextView) contentView.findViewById(R.id.username);
        mRatingBar = (RatingBar) contentView.findViewById(R.id.rating_bar);
        mProperties = (TextView) contentView.findViewById(R.id.properties);
        mDateIcon = (ImageView) contentView.findViewById(R.id.date_icon);
        mUserIcon = (ImageView) contentView.findViewById(R.id.user_icon);
    }

    /**
     * Hides the inner root, not this view, so with GONE this outer layout stays attached while its
     * content collapses.
     */
    public void enable(boolean enable) {
        mRoot.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /**
     * Expects getInfos() and getAuthor() to return objects; a null there throws before any field
     * is set. The rating is halved before display, and the properties line is rebuilt on each
     * call.
     */
    public void setSongInfoResponse(SongInfoResponse songInfoResponse) {
        mDateCreated.setText(songInfoResponse.getInfos().getCreateDate());
        mAuthorUsername.setText(songInfoResponse.getInfos().getAuthor().getName());

        mRatingBar.setRating(getHeaderRating(songInfoResponse.getInfos().getRating()));

        updateProperties(songInfoResponse);
    }

    public void applyTheme() {
        int textColor;
        int backgroundColor;
        int backgroundVariantColor;

        // Uses the light palette unless dark mode is on. backgroundVariantColor keeps a resource
        // id rather than a resolved colour, because setBackgroundResource takes an id.
        if (!UserSettings.get().getDarkMode()) {
            textColor = getResources().getColor(R.color.tab_text_light);
            backgroundColor = getResources().getColor(R.color.tab_background_light);
            backgroundVariantColor = R.color.tab_background_light_variant;
        } else {
            textColor = getResources().getColor(R.color.tab_text_dark);
            backgroundColor = getResources().getColor(R.color.tab_background_dark);
            backgroundVariantColor = R.color.tab_background_dark_variant;
        }

        setBackgroundResource(backgroundVariantColor);
        ViewCompat.setElevation(this, Helper.dpToPx(2));

        mDateCreated.setTextColor(textColor);
        mAuthorUsername.setTextColor(textColor);
        mProperties.setTextColor(textColor);
        mDateIcon.setColorFilter(textColor);
        mUserIcon.setColorFilter(textColor);

        // This cast throws if the bar's progress drawable is not a LayerDrawable. mutate() gives
        // this bar its own copy, so the colours below don't reach other rating bars.
        LayerDrawable stars = (LayerDrawable) mRatingBar.getProgressDrawable().mutate();

        // In the standard RatingBar layer list, index 2 is the filled-star progress layer and
        // index 0 is the empty-star background. Layer 1, the secondary progress, is left untinted.
        stars.getDrawable(2).setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(backgroundColor, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Joins the type, part and difficulty texts with " • " separators. A fourth segment for tuning
     * is added only when the tuning value is valid and is not "0".
     */
    private void updateProperties(SongInfoResponse songInfoResponse) {
        StringBuilder stringBuilder = new StringBuilder();
        String type = getTypeText(songInfoResponse.getInfos().getType());
        String part = getPartText(songInfoResponse.getInfos().getPart());
        String difficulty = getDifficultyText(songInfoResponse.getInfos().getDiff());

        stringBuilder
                .append(type)
                .append(" \u2022 ")
                .append(part)
                .append(" \u2022 ")
                .append(difficulty);

        // The validity check runs before equals. A tuning of "0" means no tuning and is left out
        // of the line.
        if (Helper.checkIfStringIsValid(songInfoResponse.getInfos().getTuning())) {
            if (!songInfoResponse.getInfos().getTuning().equals("0")) {
                String tuning = getTuningText(songInfoResponse.getInfos().getTuning());
                stringBuilder.append(" \u2022 ").append(tuning);
            }
        }

        mProperties.setText(stringBuilder.toString());
    }

    /**
     * Halves the rating, so "8" gives 4.0 stars and an invalid string gives 0. A string that
     * passes the check but is not numeric makes parseFloat throw NumberFormatException.
     */
    private float getHeaderRating(String ratingHeader) {
        float rating = Helper.checkIfStringIsValid(ratingHeader) ? Float.parseFloat(ratingHeader) : 0f;
        return rating / 2;
    }

    private String getTypeText(String type) {
        int typeRes;

        // A switch on a null String throws NullPointerException, so type must not be null; the
        // same holds for part below.
        switch (type) {
            case TYPE_CHORDS:
                typeRes = R.string.type_chords;
                break;
            case TYPE_MIX:
                typeRes = R.string.type_mix;
                break;
            case TYPE_TAB:
                typeRes = R.string.type_tab;
                break;
            default:
                typeRes = R.string.not_available;
                break;
        }

        return getResources().getString(typeRes);
    }

    private String getPartText(String part) {
        int partRes;

        switch (part) {
            case PART_FULL:
                partRes = R.string.part_full;
                break;
            case PART_INTRO:
                partRes = R.string.part_intro;
                break;
            case PART_SOLO:
                partRes = R.string.part_solo;
                break;
            case PART_RIFF:
                partRes = R.string.part_riff;
                break;
            case PART_SHORT:
                partRes = R.string.part_short;
                break;
            default:
                partRes = R.string.not_available;
                break;
        }

        return getResources().getString(partRes);
    }

    private String getDifficultyText(int diff) {
        int diffRes;

        // diff is an int here, unlike the string-coded type and part. Only 1 to 3 map to named
        // levels.
        switch (diff) {
            case DIFF_BEGINNER:
                diffRes = R.string.diff_beginner;
                break;
            case DIFF_INTERMEDIATE:
                diffRes = R.string.diff_intermediate;
                break;
            case DIFF_ADVANCED:
                diffRes = R.string.diff_advanced;
                break;
            case DIFF_NOT_AVAILABLE:
            default:
                diffRes = R.string.unknown_difficulty;
                break;
        }

        return getResources().getString(diffRes);
    }

    /**
     * Passes the raw tuning string as the format argument of the step_property resource.
     */
    private String getTuningText(String tuning) {
        return getResources().getString(R.string.step_property, tuning);
    }
}
