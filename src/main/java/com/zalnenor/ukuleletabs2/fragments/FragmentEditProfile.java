/*
 * Lets a signed-in user view and edit their profile: about text, gender, country, city, birth date
 * and avatar. On setup it loads the country list first; once that succeeds it loads the profile,
 * which needs the list to turn the stored ISO code into a country name. The form's values are read
 * back from the views and their tags when the user presses continue, and then sent as one update
 * request. Avatar changes go through a bottom sheet that either deletes the avatar or goes through
 * the event bus to a crop screen whose result is uploaded. Every network call is kept in a field
 * so onDestroy can cancel it, and each callback checks for cancellation before touching the views.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.app.DatePickerDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;
import com.danimahardhika.cafebar.CafeBar;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.events.EventAvatarChanged;
import com.zalnenor.ukuleletabs2.events.EventConfigEntryToolbar;
import com.zalnenor.ukuleletabs2.events.EventLaunchCustomTab;
import com.zalnenor.ukuleletabs2.events.EventRequestPermission;
import com.zalnenor.ukuleletabs2.events.EventStartPhotoUpload;
import com.zalnenor.ukuleletabs2.network.ErrorUtils;
import com.zalnenor.ukuleletabs2.network.ProxyService;
import com.zalnenor.ukuleletabs2.network.pojo.actions.GetProfileRequest;
import com.zalnenor.ukuleletabs2.network.pojo.actions.GetProfileResponse;
import com.zalnenor.ukuleletabs2.network.pojo.actions.UpdateProfileRequest;
import com.zalnenor.ukuleletabs2.network.pojo.filters.Country;
import com.zalnenor.ukuleletabs2.network.pojo.user.ManageAvatarRequest;
import com.zalnenor.ukuleletabs2.network.pojo.user.ManageAvatarResponse;
import com.zalnenor.ukuleletabs2.network.pojo.user.SignupRequest;
import com.zalnenor.ukuleletabs2.network.pojo.user.SimpleResponse;
import com.zalnenor.ukuleletabs2.network.pojo.user.UploadAvatarRequest;
import com.zalnenor.ukuleletabs2.network.pojo.user.UploadAvatarResponse;
import com.zalnenor.ukuleletabs2.preferences.SessionPrefs;
import com.zalnenor.ukuleletabs2.util.App;
import com.zalnenor.ukuleletabs2.util.Helper;
import com.zalnenor.ukuleletabs2.util.ParentFragment;
import com.zalnenor.ukuleletabs2.util.SLog;
import com.zalnenor.ukuleletabs2.views.ProgressLayout;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also acts as the listener for its own DatePickerDialog, so a picked date arrives in onDateSet.
 */
public class FragmentEditProfile extends ParentFragment implements DatePickerDialog.OnDateSetListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.text_input_about)
    TextInputLayout mAboutLayout;
    @BindView(R.id.about)
    EditText mAbout;
    @BindView(R.id.progress)
    ProgressLayout mProgressLayout;
    @BindView(R.id.radio_group)
    RadioGroup mGender;
    @BindView(R.id.avatar)
    ImageView mAvatar;
    @BindView(R.id.country_name)
    TextView mCountry;
    @BindView(R.id.country_flag)
    ImageView mCountryFlag;
    @BindView(R.id.city)
    TextView mCity;
    @BindView(R.id.birthdate)
    TextView mBirthdate;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.username)
    TextView mUsername;
    /**
     * Parallel lists filled together in fetchCountries, so index i of the name list shown in the
     * dialog is the same country as index i here.
     */
    List<Country> mCountryList;
    List<String> mCountryNameList;
    private DatePickerDialog mDatePickerDialog;
    /**
     * Birth date in the server's yyyy-MM-dd form, taken from the profile response or from a picked
     * date; it seeds the date picker.
     */
    private String mUserBirthDate;
    /**
     * Taken from the profile response and sent back unchanged, because the update request carries
     * an email but the form has no email field.
     */
    private String mEmail;

    /**
     * Each pending call is kept so onDestroy can cancel it and the callbacks can tell that they
     * were cancelled.
     */
    Call<List<Country>> mCountryRequest;
    Call<GetProfileResponse> mProfileRequest;
    Call<SimpleResponse> mUpdateProfileRequest;
    Call<UploadAvatarResponse> mUploadAvatarRequest;
    Call<ManageAvatarResponse> mDeleteAvatarRequest;

    @Override
    public int provideLayoutResourceId() {
        return R.layout.fragment_edit_profile;
    }

    @Override
    public void setViewBehaviour() {
        //do nothing
    }

    @Override
    public void setScreenName() {
        //do nothing
    }

    @Override
    public String provideToolbarTitle() {
        return "";
    }

    @Override
    public void setupData(Bundle savedInstanceState) {
        super.setupData(savedInstanceState);
        // The toolbar is handed to the host through the bus rather than set up here; the title is
        // empty.
        App.get().bus().post(new EventConfigEntryToolbar(mToolbar, provideToolbarTitle()));
        fetchCountries();
    }

    @Override
    public void onDestroy() {
        // Cancelling before super.onDestroy stops late responses from running their callbacks,
        // which would update views and show toasts for a fragment that is gone.
        if(mCountryRequest != null) mCountryRequest.cancel();
        if(mProfileRequest != null) mProfileRequest.cancel();
        if(mUpdateProfileRequest != null) mUpdateProfileRequest.cancel();
        if(mUploadAvatarRequest != null) mUploadAvatarRequest.cancel();
        if(mDeleteAvatarRequest != null) mDeleteAvatarRequest.cancel();
        super.onDestroy();
    }
    /**
     * Keeps three copies of the date in step: the field and the view's tag use the server format,
     * while the visible text uses the readable form.
     */
    private void updateDateText(Date date) {
        mUserBirthDate = formatServerDate(date);
        mBirthdate.setText(formatReadableDate(date));
        // The tag is what getBirthday prefers, so once any date has been shown or picked, that
        // value is the one sent on update.
        mBirthdate.setTag(formatServerDate(date));
    }
    /**
     * Default for the picker when no valid birth date is known: today moved back 18 years, with
     * the month and day unchanged.
     */
    private Calendar getPredefinedDate() {
        Calendar date = Calendar.getInstance();
        date.set(Calendar.YEAR, date.get(Calendar.YEAR) - 18);
        return date;
    }

    private void fetchProfileInformation() {
        // The uid is a number, and appending "" turns it into the string the request builder
        // takes.
        mProfileRequest = ProxyService.getProfile(GetProfileRequest.newBuilder().withAction("get").withToken(SessionPrefs.get().getUserLogin().getToken()).withUid(SessionPrefs.get().getUserLogin().getUid() + "").build());
        mProfileRequest.enqueue(new Callback<GetProfileResponse>() {
            @Override
            public void onResponse(Call<GetProfileResponse> call, Response<GetProfileResponse> response) {
                // Both the callback's own call and the field are checked, so a response that comes
                // in after onDestroy is dropped.
                if(call.isCanceled() || (mProfileRequest != null && mProfileRequest.isCanceled())) return;

                if (response.isSuccessful()) {
                    // These are stored before updateProfileUi runs so that the later update
                    // request and the date picker have them.
                    mEmail = response.body().getInfos().getEmail();
                    mUserBirthDate = response.body().getInfos().getBday();
                    // The progress layout shown by fetchCountries is hidden only here, after the
                    // profile is on screen, or on an error.
                    updateProfileUi(response.body());
                    mProgressLayout.hide();
                } else {
                    mProgressLayout.hide();
                    Toast.makeText(fragmentContext, ErrorUtils.parseError(response.errorBody(), fragmentContext), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetProfileResponse> call, Throwable t) {
                if(call.isCanceled() || (mProfileRequest != null && mProfileRequest.isCanceled())) return;

                mProgressLayout.hide();
                Toast.makeText(fragmentContext, ErrorUtils.parseError(t, fragmentContext), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void sendProfileInformation() {
        // Visible until the response or failure callback hides it.
        mProgressLayout.show();
        mUpdateProfileRequest = ProxyService.updateProfile(UpdateProfileRequest.newBuilder()
                .withAction("update")
                .withToken(SessionPrefs.get().getUserLogin().getToken())
                .withUid(SessionPrefs.get().getUserLogin().getUid() + "")
                .withEmail(mEmail)
                .withGender(getGenderSelection() + "")
                .withBirthDay(getBirthday())
                .withCountry(mCountry.getTag() + "")
                .withCity(mCity.getText().toString().trim())
                .withAbout(mAbout.getText().toString().trim()).build());
        mUpdateProfileRequest.enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                if(call.isCanceled() || (mUpdateProfileRequest != null && mUpdateProfileRequest.isCanceled())) return;

                mProgressLayout.hide();
                // An HTTP success can still carry status 0, which is shown as a profile error and
                // not as a network error.
                if(response.isSuccessful() && response.body().getStatus() == 1) {
                    Toast.makeText(fragmentContext, findString(R.string.profile_updated), Toast.LENGTH_SHORT).show();
                } else if(response.isSuccessful() && response.body().getStatus() == 0) {
                    Toast.makeText(fragmentContext, findString(R.string.profile_update_error), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(fragmentContext, ErrorUtils.parseError(response.errorBody(), fragmentContext), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                if(call.isCanceled() || (mUpdateProfileRequest != null && mUpdateProfileRequest.isCanceled())) return;

                mProgressLayout.hide();
                Toast.makeText(fragmentContext, ErrorUtils.parseError(t, fragmentContext), Toast.LENGTH_SHORT).show();
            }
        });
    }
    private void updateProfileUi(GetProfileResponse response) {
        loadAvatar(response.getInfos().getAvatar());
        mUsername.setText(response.getInfos().getUsername());
        mAbout.setText(response.getInfos().getAbout());
        // The server codes gender as "0", "1" or "2"; any other value leaves all the radio buttons
        // unchecked, so validateData will ask for a choice.
        switch (response.getInfos().getGender()) {
            case "0":
                mGender.check(R.id.male);
                break;
            case "1":
                mGender.check(R.id.female);
                break;
            case "2":
                mGender.check(R.id.other);
                break;
            default:
                mGender.clearCheck();
                break;
        }
        // The flag drawable is looked up by name; for example, country "DE" gives "flag_de".
        // Locale.ROOT keeps the lower-casing the same under any device locale.
        mCountryFlag.setImageResource(Helper.getDrawableResourceIdByName(fragmentContext, "flag_" + response.getInfos().getCountry().toLowerCase(Locale.ROOT)));
        // The ISO code goes in the tag so that sending the form and the country dialog both work
        // with codes while the text shows a name.
        mCountry.setTag(response.getInfos().getCountry());
        mCountry.setText(getCountryNameByIsoCode(response.getInfos().getCountry()));
        mCity.setText(response.getInfos().getCity());
        mUserBirthDate = response.getInfos().getBday();
        // The server date is parsed with the same pattern that formatServerDate writes. If parsing
        // fails, the birth date text is left as it was, and mUserBirthDate still holds the raw
        // value for getBirthday.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            updateDateText(simpleDateFormat.parse(mUserBirthDate));
        } catch (ParseException e) {
            SLog.d("FragmentEditProfile", "updateProfileUi: " + e.getMessage());
        }
        // The form stays hidden until the profile has filled it.
        mScrollView.setVisibility(View.VISIBLE);
    }
    /**
     * The avatar timestamp from SessionPrefs is part of Glide's cache key and the memory cache is
     * skipped, so a new timestamp makes Glide load the image again even if the URL is the same.
     */
    private void loadAvatar(String avatar) {
        Glide.with(fragmentContext)
                .load(avatar)
                .error(R.drawable.placeholder_user_avatar)
                .placeholder(R.drawable.placeholder_user_avatar)
                .signature(new ObjectKey(SessionPrefs.get().getAvatarTimestamp()))
                .skipMemoryCache(true)
                .dontAnimate()
                .into(mAvatar);
    }
    /**
     * The match ignores case, so "us" finds a country stored as "US". If nothing matches, the code
     * itself is shown as the name. This relies on mCountryList already being filled, which
     * fetchCountries makes sure of by requesting the profile only after the countries arrive.
     */
    private String getCountryNameByIsoCode(String iso) {
        for(int i=0; i<mCountryList.size(); i++) {
            if(mCountryList.get(i).getIsoCode().equalsIgnoreCase(iso)) return mCountryList.get(i).getCountry();
        }
        return iso;
    }

    private SignupRequest collectData() {
        return SignupRequest.newBuilder().withGender(getGenderSelection())
                .withCountry(getSelectedCountry())
                .withMobileType(1)
                .withBirthday(getBirthday())
                .withAppLanguage("en").build();
    }
    /**
     * Uses the device's default locale, so the month abbreviation follows the user's language; in
     * an English locale, 5 March 1990 becomes "05 Mar 1990".
     */
    private String formatReadableDate(Date date) {
        SimpleDateFormat simple = new SimpleDateFormat("dd MMM yyyy");
        return simple.format(date);
    }

    /**
     * Locale.US is fixed so the server string always uses Western digits, whatever the device
     * locale is.
     */
    private String formatServerDate(Date date) {
        SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return simple.format(date);
    }

    private String getSelectedCountry() {
        return mCountry.getTag().toString();
    }

    /**
     * The tag is set by updateDateText. If no date was ever parsed or picked, the raw profile
     * value is sent instead.
     */
    private String getBirthday() {
        return mBirthdate.getTag() != null ? mBirthdate.getTag().toString() : mUserBirthDate;
    }

    @OnClick(R.id.continue_btn)
    public void continueClick() {
        // Nothing is sent while validation fails; validateData has already shown the reason.
        if(!validateData()) return;
        sendProfileInformation();
    }

    @OnClick(R.id.country_pick)
    public void countryPickClick() {
        showCountryListDialog();
    }

    /**
     * The dialog's rows come from mCountryNameList, so the index "which" is used directly on
     * mCountryList.
     */
    private void showCountryListDialog() {
        new MaterialDialog.Builder(fragmentContext)
                .title(R.string.country_dialog_title)
                .items(mCountryNameList)
                .itemsCallbackSingleChoice(-1, (dialog, view, which, text) -> {
                    // The index is -1 when no row is selected; in that case the current country is
                    // kept.
                    if (which > -1) {
                        // Uses the flag id worked out in fetchCountries instead of looking up the
                        // drawable name again.
                        mCountryFlag.setImageResource(mCountryList.get(which).getFlagResId());
                        mCountry.setText(mCountryList.get(which).getCountry());
                        mCountry.setTag(mCountryList.get(which).getIsoCode());
                    }
                    // Returning true lets the dialog close after the choice.
                    return true;
                })
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .show();
    }

    @OnClick(R.id.birth_date_picker)
    public void birthDateClick() {
        showDatePicker();
    }


    /**
     * Only gender is checked; every other field may be empty.
     */
    private boolean validateData() {
        if(mGender.getCheckedRadioButtonId() == View.NO_ID) {
            Toast.makeText(fragmentContext, findString(R.string.gender_validation_message), Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }
    private void showDatePicker() {

        // Reads the stored string instead of the text view, so the picker opens on the last date
        // set by the profile or by onDateSet.
        Date sourceDate = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            sourceDate = simpleDateFormat.parse(mUserBirthDate);
        } catch (ParseException e) {
            SLog.d("FragmentEditProfile", "showDatePicker: " + e.getMessage());
        }

        Calendar date;

        if(sourceDate != null) {
            date = Calendar.getInstance();
            date.setTime(sourceDate);
        } else {
            date = getPredefinedDate();
        }

        // Calendar.MONTH counts from zero, which is what DatePickerDialog expects, so it is passed
        // through without change.
        mDatePickerDialog = new DatePickerDialog(
                fragmentContext,
                FragmentEditProfile.this,
                date.get(Calendar.YEAR),
                date.get(Calendar.MONTH),
                date.get(Calendar.DAY_OF_MONTH)
        );

        mDatePickerDialog.show();
    }
    /**
     * The reverse of the mapping in updateProfileUi: male 0, female 1, other 2, and -1 when
     * nothing is checked.
     */
    private int getGenderSelection() {
        switch (mGender.getCheckedRadioButtonId()) {
            case R.id.male:
                return 0;
            case R.id.female:
                return 1;
            case R.id.other:
                return 2;
        }
        return -1;
    }
    private void fetchCountries() {
        mProgressLayout.show();
        // The first step of setup; the profile is requested only from this call's success
        // callback.
        mCountryRequest = ProxyService.getAllCountries();
        mCountryRequest.enqueue(new Callback<List<Country>>() {
            @Override
            public void onResponse(Call<List<Country>> call, Response<List<Country>> response) {
                if(call.isCanceled() || (mCountryRequest != null && mCountryRequest.isCanceled())) return;

                if(response.isSuccessful()) {
                    // Starting the profile request before the loop is harmless: Retrofit delivers
                    // callbacks on the main thread on Android, so the profile response can't be
                    // handled until this callback, and with it the list filling, has finished.
                    fetchProfileInformation();
                    // New lists replace any old ones, so the two stay the same length and in the
                    // same order.
                    mCountryList = new ArrayList<>();
                    mCountryNameList = new ArrayList<>();
                    List<Country> result = response.body();
                    final int size = result.size();
                    for (int i = 0; i < size; i++) {
                        mCountryNameList.add(result.get(i).getCountry());
                        mCountryList.add(result.get(i));
                        // Until the profile or a dialog pick replaces it, the tag holds the first
                        // country's ISO code as the default.
                        mCountry.setTag(mCountryList.get(0).getIsoCode());
                        // Each country's flag resource id is found once here, using the same
                        // "flag_" plus lower-case ISO name scheme as updateProfileUi.
                        result.get(i).setFlagResId(findDrawableId("flag_" + result.get(i).getIsoCode().toLowerCase(Locale.ROOT)));
                    }
                } else {
                    // Only failure paths hide the progress layout here; on success, the profile
                    // request hides it.
                    mProgressLayout.hide();
                    Toast.makeText(fragmentContext, ErrorUtils.parseError(response.errorBody(), fragmentContext), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<Country>> call, Throwable t) {
                if(call.isCanceled() || (mCountryRequest != null && mCountryRequest.isCanceled())) return;

                mProgressLayout.hide();
                Toast.makeText(fragmentContext, ErrorUtils.parseError(t, fragmentContext), Toast.LENGTH_SHORT).show();
            }
        });
    }
    private void updateCountriesUi() {
        mCountryFlag.setImageResource(mCountryList.get(0).getFlagResId());
        mCountry.setText(mCountryList.get(0).getCountry());
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // Starts from the current moment, so the time of day is kept; only the date parts are
        // replaced.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        updateDateText(calendar.getTime());
    }

    @OnClick(R.id.change_password)
    public void onHeaderClick(View view) {
        // The edit-profile page is opened in a custom tab, using the session's base URL and query
        // parameters with "_editprofile.html" appended as a path.
        Uri.Builder builder = SessionPrefs.get().getUrlBuilderWithQueryParameters();
        builder.appendPath("_editprofile.html");
        SLog.d("urellli", builder.build().toString());
        App.get().bus().post(new EventLaunchCustomTab(builder.build().toString()));
    }

    /**
     * Wraps the file as a multipart part named "file", typed image/jpeg, and sends it under the
     * file's own name.
     */
    private MultipartBody.Part getFileData(String path) {
        File file = new File(path);
        RequestBody fileBody = RequestBody.create(file, MediaType.parse("image/jpeg"));
        return MultipartBody.Part.createFormData("file", file.getName(), fileBody);
    }

    /**
     * The sheet is closed after either choice; the action itself runs asynchronously.
     */
    private void showImageChooserSheet() {
        BottomSheetDialog sheetDialog = new BottomSheetDialog(fragmentContext);
        sheetDialog.setContentView(R.layout.bottom_sheet);
        sheetDialog.findViewById(R.id.choose_gallery).setOnClickListener(view -> {
            onGalleryChosen();
            sheetDialog.dismiss();
        });
        sheetDialog.findViewById(R.id.choose_delete).setOnClickListener(view -> {
            onDeleteChosen();
            sheetDialog.dismiss();
        });
        sheetDialog.show();
    }

    public void onGalleryChosen() {
        // Only posts a permission request with code 1. The crop starts in onStartPhotoUpload, when
        // an EventStartPhotoUpload is received on the bus.
        App.get().bus().post(new EventRequestPermission(1));
    }

    public void onDeleteChosen() {
        mProgressLayout.show();
        mDeleteAvatarRequest = ProxyService.deleteAvatar(ManageAvatarRequest.newBuilder()
                .withUid(SessionPrefs.get().getUserLogin().getUid() + "")
                .withAction("delete")
                .withToken(SessionPrefs.get().getUserLogin().getToken())
                .build()
        );
        mDeleteAvatarRequest.enqueue(new Callback<ManageAvatarResponse>() {
            @Override
            public void onResponse(Call<ManageAvatarResponse> call, Response<ManageAvatarResponse> response) {
                if(call.isCanceled() || (mDeleteAvatarRequest != null && mDeleteAvatarRequest.isCanceled())) return;

                mProgressLayout.hide();
                String message;
                int type;
                // Three outcomes are passed to showCafeBar as types: 1 deleted, 2 refused by the
                // server, 3 HTTP error.
                if(response.isSuccessful() && response.body().isStatus()) {
                    message = findString(R.string.avatar_deleted);
                    type = 1;
                    // Stores an empty avatar value and a new timestamp, then reloads the view and
                    // tells the rest of the app.
                    propagateNewAvatar("");
                }else if(response.isSuccessful() && !response.body().isStatus()) {
                    message = findString(R.string.something_went_wrong);
                    type = 2;
                }
                else {
                    message = ErrorUtils.parseError(response.errorBody(), fragmentContext);
                    type = 3;
                }
                showCafeBar(message, type);
            }

            @Override
            public void onFailure(Call<ManageAvatarResponse> call, Throwable t) {
                if(call.isCanceled() || (mDeleteAvatarRequest != null && mDeleteAvatarRequest.isCanceled())) return;

                mProgressLayout.hide();
                Toast.makeText(fragmentContext, ErrorUtils.parseError(t, fragmentContext), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only type 1 uses the delete icon; types 2 and 3 both use the alert icon.
     */
    private void showCafeBar(String message, int type) {
        if(type == 1) {
            CafeBar.builder(fragmentContext).duration(2000).content(message).icon(findDrawable(R.drawable.ic_delete_empty)).show();
        } else if (type == 2) {
            CafeBar.builder(fragmentContext).duration(2000).content(message).icon(findDrawable(R.drawable.ic_alert_outline)).show();
        } else {
            CafeBar.builder(fragmentContext).duration(2000).content(message).icon(findDrawable(R.drawable.ic_alert_outline)).show();
        }
    }

    @OnClick(R.id.avatar_layout)
    public void onImageClick() {
        showImageChooserSheet();
    }

    private void uploadPhoto(String path) {
        // A missing path, for example when the crop result has no file path, is reported in a
        // dialog before any request is made.
        if(!Helper.checkIfStringIsValid(path)) {
            showErrorDialog(findString(R.string.file_unavailable));
            return;
        }
        mProgressLayout.show();
        mUploadAvatarRequest = ProxyService.uploadAvatar(UploadAvatarRequest.newBuilder()
                .withAction("upload")
                .withApiKey("YOUR_API_KEY")
                .withToken(SessionPrefs.get().getUserLogin().getToken())
                .withUid(SessionPrefs.get().getUserLogin().getUid() + "")
                .withPart(getFileData(path))
                .build());
        mUploadAvatarRequest.enqueue(new Callback<UploadAvatarResponse>() {
            @Override
            public void onResponse(Call<UploadAvatarResponse> call, Response<UploadAvatarResponse> response) {
                if(call.isCanceled() || (mUploadAvatarRequest != null && mUploadAvatarRequest.isCanceled())) return;

                mProgressLayout.hide();
                if(response.isSuccessful()) {
                    CafeBar.builder(fragmentContext).duration(2000).content(findString(R.string.new_avatar_set)).icon(findDrawable(R.drawable.ic_camera_white)).show();
                    // Saves the server's avatar URL, so the view and any other listeners use what
                    // the server stored rather than the local file.
                    propagateNewAvatar(response.body().avatar());
                } else{
                    Toast.makeText(fragmentContext, ErrorUtils.parseError(response.errorBody(), fragmentContext), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UploadAvatarResponse> call, Throwable t) {
                if(call.isCanceled() || (mUploadAvatarRequest != null && mUploadAvatarRequest.isCanceled())) return;

                mProgressLayout.hide();
                Toast.makeText(fragmentContext, ErrorUtils.parseError(t, fragmentContext), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A new timestamp changes the Glide signature used in loadAvatar, so cached copies of the old
     * avatar are not reused here or by any other screen that loads the avatar with this timestamp.
     */
    private void propagateNewAvatar(String avatar) {
        SessionPrefs.get().updateAvatar(avatar);
        SessionPrefs.get().putAvatarTimeStamp(Calendar.getInstance().getTimeInMillis() + "");
        loadAvatar(avatar);
        App.get().bus().post(new EventAvatarChanged());
    }

    private void showErrorDialog(String message) {
        new MaterialDialog.Builder(fragmentContext)
                .title(R.string.error)
                .content(message)
                .contentColorRes(R.color.textPrimary)
                .positiveText(R.string.ok).show();
    }
    /**
     * Registered in a field initializer because AndroidX only lets a fragment register result
     * callbacks before it reaches the created state; launching it later in startCrop is allowed.
     */
    private final ActivityResultLauncher<CropImageContractOptions> cropImage =
            registerForActivityResult(
                    new CropImageContract(),
                    result -> {
                        if (result.isSuccessful()) {
                            // Use the returned uri.
                            Uri uriContent = result.getUriContent();
                            // Asks the cropper for a file path, because uploadPhoto builds the
                            // multipart body from a File, not from a content URI.
                            String uriFilePath = result.getUriFilePath(fragmentContext, false);

                            SLog.d("FragmentEditProfile","Cropped image: " + uriContent + " file path: " + uriFilePath);
                            uploadPhoto(uriFilePath);
                        }
                        else {
                            // An error occurred.
                            Exception exception = result.getError();
                            // A failed or cancelled crop is only logged, and no upload takes
                            // place.
                            SLog.d("FragmentEditProfile","Crop failed: " + exception);
                        }
                    });
    @Subscribe
    public void onStartPhotoUpload(EventStartPhotoUpload event) {
        startCrop();
    }

    private void startCrop() {
        CropImageOptions o = new CropImageOptions();
        o.initialCropWindowPaddingRatio = 0.2f;
        // Allows only the gallery as the image source, which matches the "choose gallery" option
        // in the bottom sheet.
        o.imageSourceIncludeGallery = true;
        o.imageSourceIncludeCamera = false;
        o.toolbarColor = findColor(R.color.primary);
        o.toolbarBackButtonColor = findColor(R.color.white);
        o.toolbarTitleColor = findColor(R.color.white);
        o.activityBackgroundColor = findColor(R.color.white);
        // A null URI makes the cropper ask the user to choose an image first, using the source
        // options set above.
        cropImage.launch(new CropImageContractOptions(null, o));
    }
}
