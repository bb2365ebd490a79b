/*
 * Turns the app's request objects into calls on the network adapter from NetworkCore, giving
 * callers one static entry point per server operation. Each method fetches the adapter afresh
 * through NetworkCore.getAdapter(), reads the fields it needs from its request object through
 * getters, passes them positionally, and returns the resulting Retrofit Call. Nothing here calls
 * execute or enqueue, so sending the request is left to the caller. The class holds no fields, so
 * methods share no state and may be called in any order. A null request object fails with a
 * NullPointerException at its first getter call.
 */
package com.zalnenor.ukuleletabs2.network;

import com.zalnenor.ukuleletabs2.network.pojo.actions.GetProfileRequest;
import com.zalnenor.ukuleletabs2.network.pojo.actions.GetProfileResponse;
import com.zalnenor.ukuleletabs2.network.pojo.actions.ManageFavoriteArtist;
import com.zalnenor.ukuleletabs2.network.pojo.actions.MyTabsRequest;
import com.zalnenor.ukuleletabs2.network.pojo.actions.UpdateProfileRequest;
import com.zalnenor.ukuleletabs2.network.pojo.data.AlbumInfoResponse;
import com.zalnenor.ukuleletabs2.network.pojo.data.EditProfileResponse;
import com.zalnenor.ukuleletabs2.network.pojo.data.FavoriteArtistsRequest;
import com.zalnenor.ukuleletabs2.network.pojo.data.FavoriteArtistsResponse;
import com.zalnenor.ukuleletabs2.network.pojo.data.FriendRequestRequest;
import com.zalnenor.ukuleletabs2.network.pojo.data.GetCommentsRequest;
import com.zalnenor.ukuleletabs2.network.pojo.data.MyTabsResponse;
import com.zalnenor.ukuleletabs2.network.pojo.data.PostCommentRequest;
import com.zalnenor.ukuleletabs2.network.pojo.data.PostCommentResponse;
import com.zalnenor.ukuleletabs2.network.pojo.data.QuickSearchResponse;
import com.zalnenor.ukuleletabs2.network.pojo.data.RandomSongsResponse;
import com.zalnenor.ukuleletabs2.network.pojo.data.ReportIssueRequest;
import com.zalnenor.ukuleletabs2.network.pojo.data.ReportIssueResponse;
import com.zalnenor.ukuleletabs2.network.pojo.data.SongEditRequest;
import com.zalnenor.ukuleletabs2.network.pojo.data.SongEditResponse;
import com.zalnenor.ukuleletabs2.network.pojo.data.SongInfoResponse;
import com.zalnenor.ukuleletabs2.network.pojo.data.SongbookEditResponse;
import com.zalnenor.ukuleletabs2.network.pojo.data.SongbookRequest;
import com.zalnenor.ukuleletabs2.network.pojo.data.UserInfoRequest;
import com.zalnenor.ukuleletabs2.network.pojo.data.UserInfoResponse;
import com.zalnenor.ukuleletabs2.network.pojo.data.artist_info.ArtistInfoResponse;
import com.zalnenor.ukuleletabs2.network.pojo.data.comments_response.GetCommentsResponse;
import com.zalnenor.ukuleletabs2.network.pojo.data.user_info.UserInfoDetailResponse;
import com.zalnenor.ukuleletabs2.network.pojo.filters.ArtistByCountryRequest;
import com.zalnenor.ukuleletabs2.network.pojo.filters.ArtistByCountryResponse;
import com.zalnenor.ukuleletabs2.network.pojo.filters.ArtistByGenresRequest;
import com.zalnenor.ukuleletabs2.network.pojo.filters.ArtistByGenresResponse;
import com.zalnenor.ukuleletabs2.network.pojo.filters.Country;
import com.zalnenor.ukuleletabs2.network.pojo.genres.Genres;
import com.zalnenor.ukuleletabs2.network.pojo.genres.GenresRequest;
import com.zalnenor.ukuleletabs2.network.pojo.history.HistoryInfoRequest;
import com.zalnenor.ukuleletabs2.network.pojo.history.HistoryInfoResponse;
import com.zalnenor.ukuleletabs2.network.pojo.my_feed.MyFeedRequest;
import com.zalnenor.ukuleletabs2.network.pojo.my_feed.MyFeedResponse;
import com.zalnenor.ukuleletabs2.network.pojo.search.global.GlobalSearchRequest;
import com.zalnenor.ukuleletabs2.network.pojo.search.global.GlobalSearchResponse;
import com.zalnenor.ukuleletabs2.network.pojo.search.random.RandomTabsRequest;
import com.zalnenor.ukuleletabs2.network.pojo.search.random.RandomTabsResponse;
import com.zalnenor.ukuleletabs2.network.pojo.tabs.FreshTabsRequest;
import com.zalnenor.ukuleletabs2.network.pojo.tabs.Tab;
import com.zalnenor.ukuleletabs2.network.pojo.tabs.TabsByDifficultyRequest;
import com.zalnenor.ukuleletabs2.network.pojo.tabs.TopTabsRequest;
import com.zalnenor.ukuleletabs2.network.pojo.user.EditProfileRequest;
import com.zalnenor.ukuleletabs2.network.pojo.user.ForgotPasswordRequest;
import com.zalnenor.ukuleletabs2.network.pojo.user.GetCurrentCountryResponse;
import com.zalnenor.ukuleletabs2.network.pojo.user.LoginRequest;
import com.zalnenor.ukuleletabs2.network.pojo.user.LoginResponse;
import com.zalnenor.ukuleletabs2.network.pojo.user.ManageAvatarRequest;
import com.zalnenor.ukuleletabs2.network.pojo.user.ManageAvatarResponse;
import com.zalnenor.ukuleletabs2.network.pojo.user.SignupRequest;
import com.zalnenor.ukuleletabs2.network.pojo.user.SimpleResponse;
import com.zalnenor.ukuleletabs2.network.pojo.user.UploadAvatarRequest;
import com.zalnenor.ukuleletabs2.network.pojo.user.UploadAvatarResponse;

import java.util.List;

import retrofit2.Call;

/**
 * Holds only static methods and declares no constructor, so the default public one exists although
 * no instance is ever used here.
 */
public class ProxyService {



    /**
     * Only the username, password and device id are forwarded; any other fields on the request are
     * not sent.
     */
    public static Call<LoginResponse> login(LoginRequest loginRequest) {
        return NetworkCore.getAdapter().login(loginRequest.getUsername(), loginRequest.getPassword(), loginRequest.getDeviceId());
    }

    /**
     * Takes the id and token directly rather than a request object, passing them unchanged in that
     * order.
     */
    public static Call<SimpleResponse> logout(String id, String token) {
        return NetworkCore.getAdapter().logout(id, token);
    }

    public static Call<List<Country>> getCountries() {
        // Always sends the fixed value "country", so callers cannot choose another selector;
        // getAllCountries below uses a separate adapter method with no arguments.
        return NetworkCore.getAdapter().getCountries("country");
    }

    public static Call<List<Country>> getAllCountries() {
        return NetworkCore.getAdapter().getAllCountries();
    }

    /**
     * Sends the nine signup fields positionally; their order here must match the adapter method's
     * parameter order, since two values of the same type in swapped positions would still compile
     * and reach the wrong field.
     */
    public static Call<SimpleResponse> signup(SignupRequest signupRequest) {
        return NetworkCore.getAdapter().signup(
                signupRequest.getUsername(),
                signupRequest.getEmail(),
                signupRequest.getPassword(),
                signupRequest.getGender(),
                signupRequest.getBirthday(),
                signupRequest.getCountry(),
                signupRequest.getMobileType(),
                signupRequest.getAppLanguage(),
                signupRequest.getPart()
        );
    }

    /**
     * Sends the username to the adapter's lostPassword method, which is distinct from the
     * email-based forgotPassword call further down.
     */
    public static Call<SimpleResponse> resetPassword(String username) {
        return NetworkCore.getAdapter().lostPassword(username);
    }

    public static Call<UserInfoResponse> getUserInfo(UserInfoRequest userInfoRequest) {
        return NetworkCore.getAdapter().getUserInfo(userInfoRequest.getUserId());
    }

    /**
     * Unlike getUserInfo, which sends only the user id, this also sends the request's uid as a
     * second argument.
     */
    public static Call<UserInfoDetailResponse> getUserInfoDetail(UserInfoRequest userInfoRequest) {
        return NetworkCore.getAdapter().getUserInfoDetail(userInfoRequest.getUserId(), userInfoRequest.getUid());
    }

    public static Call<SimpleResponse> forgotPassword(ForgotPasswordRequest forgotPasswordRequest) {
        return NetworkCore.getAdapter().forgotPassword(forgotPasswordRequest.getEmail());
    }

    /**
     * Only the request's type is forwarded; getRandomTabs and getGenres follow the same
     * single-field pattern.
     */
    public static Call<List<Tab>> getFreshTabs(FreshTabsRequest freshTabsRequest) {
        return NetworkCore.getAdapter().getFreshTabs(freshTabsRequest.getType());
    }

    /**
     * Sends the type followed by the from value of the ArtistByCountryRequest.
     */
    public static Call<ArtistByCountryResponse> getArtistsByCountry(ArtistByCountryRequest genresRequest) {
        return NetworkCore.getAdapter().getArtistsByCountry(genresRequest.getType(), genresRequest.getFrom());
    }

    public static Call<RandomTabsResponse> getRandomTabs(RandomTabsRequest randomTabsRequest) {
        return NetworkCore.getAdapter().getRandomTabs(randomTabsRequest.getType());
    }

    /**
     * Sends type first and period second.
     */
    public static Call<List<Tab>> getTopTabs(TopTabsRequest freshTabsRequest) {
        return NetworkCore.getAdapter().getTopTabs(freshTabsRequest.getType(), freshTabsRequest.getPeriod());
    }

    /**
     * Sends type first and difficulty second.
     */
    public static Call<List<Tab>> getTabsByDifficulty(TabsByDifficultyRequest tabsByDifficultyRequest) {
        return NetworkCore.getAdapter().getTabsByDifficulty(tabsByDifficultyRequest.getType(), tabsByDifficultyRequest.getDifficulty());
    }

    public static Call<List<Genres>> getGenres(GenresRequest genresRequest) {
        return NetworkCore.getAdapter().getGenres(genresRequest.getType());
    }

    /**
     * Sends type first and the request's id second.
     */
    public static Call<ArtistByGenresResponse> getArtistsByGenre(ArtistByGenresRequest freshTabsRequest) {
        return NetworkCore.getAdapter().getArtistsByGenre(freshTabsRequest.getType(), freshTabsRequest.getId());
    }

    /**
     * Both strings pass through unchanged with param first and type second; getSongInfo below uses
     * the same order.
     */
    public static Call<ArtistInfoResponse> getArtistInfo(String param, String type) {
        return NetworkCore.getAdapter().getArtistInfo(param, type);
    }

    public static Call<SongInfoResponse> getSongInfo(String param, String type) {
        return NetworkCore.getAdapter().getSongInfo(param, type);
    }

    public static Call<AlbumInfoResponse> getAlbumInfo(String album) {
        return NetworkCore.getAdapter().getAlbumInfo(album);
    }


    /**
     * Pairs the caller's text with the fixed value "search" as the second argument, so callers
     * supply only the query.
     */
    public static Call<QuickSearchResponse> getQuickSearch(String param) {
        return NetworkCore.getAdapter().getQuickSearch(param, "search");
    }

    /**
     * Takes no input; the adapter always receives the fixed value "rand".
     */
    public static Call<RandomSongsResponse> getRandomSongs() {
        return NetworkCore.getAdapter().getRandomSongs("rand");
    }

    /**
     * Sends the action and six profile fields but no uid or token, unlike updateProfile, which
     * adds both after the action.
     */
    public static Call<EditProfileResponse> editProfile(EditProfileRequest editProfileRequest) {
        return NetworkCore.getAdapter()
                .editProfile(
                        editProfileRequest.getAction(),
                        editProfileRequest.getEmail(),
                        editProfileRequest.getGender(),
                        editProfileRequest.getBirthday(),
                        editProfileRequest.getCountry(),
                        editProfileRequest.getCity(),
                        editProfileRequest.getAbout()
                );
    }

    /**
     * Sends the query first and the type second.
     */
    public static Call<GlobalSearchResponse> globalSearch(GlobalSearchRequest globalSearchRequest) {
        return NetworkCore.getAdapter().globalSearch(globalSearchRequest.getQuery(), globalSearchRequest.getType());
    }

    /**
     * Forwards uid, token, action and id in that order; favouriteArtists, friendRequest and
     * history below use the same four-field layout with their own request types.
     */
    public static Call<SongbookEditResponse> songbook(SongbookRequest songbookRequest) {
        return NetworkCore.getAdapter().getSongbook(
                songbookRequest.getUid(),
                songbookRequest.getToken(),
                songbookRequest.getAction(),
                songbookRequest.getId()
        );
    }

    public static Call<FavoriteArtistsResponse> favouriteArtists(FavoriteArtistsRequest favoriteArtistsRequest) {
        return NetworkCore.getAdapter().favouriteArtists(
                favoriteArtistsRequest.getUid(),
                favoriteArtistsRequest.getToken(),
                favoriteArtistsRequest.getAction(),
                favoriteArtistsRequest.getId()
        );
    }



    /**
     * Needs only the session pair of uid and token; no action is sent.
     */
    public static Call<MyTabsResponse> myTabs(MyTabsRequest myTabsRequest) {
        return NetworkCore.getAdapter().myTabs(
                myTabsRequest.getUid(),
                myTabsRequest.getToken()
        );
    }


    /**
     * Takes the sender's uid from getUserUid and the text from getCommentMessage, sending uid,
     * token, song id and message in that order.
     */
    public static Call<PostCommentResponse> postComment(PostCommentRequest postCommentRequest) {
        return NetworkCore.getAdapter().postComment(
                postCommentRequest.getUserUid(),
                postCommentRequest.getToken(),
                postCommentRequest.getSongId(),
                postCommentRequest.getCommentMessage()
        );
    }

    /**
     * All four values are plain strings passed through in order; the rating is not checked or
     * converted here, so its format is whatever the caller provides.
     */
    public static Call<SimpleResponse> rateSong(String uid, String token, String songId, String rating) {
        return NetworkCore.getAdapter().rateSong(uid, token, songId, rating);
    }


    public static Call<SimpleResponse> friendRequest(FriendRequestRequest friendRequestRequest) {
        return NetworkCore.getAdapter().friendRequest(
                friendRequestRequest.getUid(),
                friendRequestRequest.getToken(),
                friendRequestRequest.getAction(),
                friendRequestRequest.getId()
        );
    }




    /**
     * Sends the request's id and type; no uid or token is included.
     */
    public static Call<GetCommentsResponse> getComments(GetCommentsRequest getCommentsRequest) {
        return NetworkCore.getAdapter().getComments(getCommentsRequest.getId(), getCommentsRequest.getType());
    }

    /**
     * Here action comes first, followed by uid and token, which differs from the uid, token,
     * action order used by songbook and similar methods.
     */
    public static Call<GetProfileResponse> getProfile(GetProfileRequest getProfileRequest) {
        return NetworkCore.getAdapter().getProfile(getProfileRequest.getAction(), getProfileRequest.getUid(), getProfileRequest.getToken());
    }


    /**
     * Puts action before uid and token, then sends the same six profile fields that editProfile
     * sends.
     */
    public static Call<SimpleResponse> updateProfile(UpdateProfileRequest updateProfileRequest) {
        return NetworkCore.getAdapter().updateProfile(
                updateProfileRequest.getAction(),
                updateProfileRequest.getUid(),
                updateProfileRequest.getToken(),
                updateProfileRequest.getEmail(),
                updateProfileRequest.getGender(),
                updateProfileRequest.getBirthDay(),
                updateProfileRequest.getCountry(),
                updateProfileRequest.getCity(),
                updateProfileRequest.getAbout()
        );
    }

    /**
     * Passes getArtistIds() unchanged as the fourth argument, after uid, token and action.
     */
    public static Call<SimpleResponse> manageFavoriteArtist(ManageFavoriteArtist manageFavoriteArtist) {
        return NetworkCore.getAdapter().manageFavoriteArtist(
                manageFavoriteArtist.getUid(),
                manageFavoriteArtist.getToken(),
                manageFavoriteArtist.getAction(),
                manageFavoriteArtist.getArtistIds()
        );
    }

    /**
     * The avatar content from getPart goes last, after uid, token and action.
     */
    public static Call<UploadAvatarResponse> uploadAvatar(UploadAvatarRequest uploadAvatarRequest) {
        return NetworkCore.getAdapter().uploadAvatar(
                uploadAvatarRequest.getUid(),
                uploadAvatarRequest.getToken(),
                uploadAvatarRequest.getAction(),
                uploadAvatarRequest.getPart()
        );
    }

    /**
     * Calls the adapter's general manageAvatar method with the request's own action; nothing here
     * fixes that action, so the caller's ManageAvatarRequest decides which avatar operation the
     * server receives.
     */
    public static Call<ManageAvatarResponse> deleteAvatar(ManageAvatarRequest manageAvatarRequest) {
        return NetworkCore.getAdapter().manageAvatar(
                manageAvatarRequest.getUid(),
                manageAvatarRequest.getToken(),
                manageAvatarRequest.getAction()
        );
    }


    /**
     * Takes no input and always passes the same fixed argument to getCurrentCountry.
     */
    public static Call<GetCurrentCountryResponse> getCountry() {
        return NetworkCore.getAdapter().getCurrentCountry("");
    }

    public static Call<HistoryInfoResponse> history(HistoryInfoRequest historyInfoRequest) {
        return NetworkCore.getAdapter().getHistory(
                historyInfoRequest.getUid(),
                historyInfoRequest.getToken(),
                historyInfoRequest.getAction(),
                historyInfoRequest.getId()
        );
    }

    /**
     * Sends uid, token and the request's since value as the third argument.
     */
    public static Call<MyFeedResponse> myFeed(MyFeedRequest myFeedRequest) {
        return NetworkCore.getAdapter().getMyFeed(
                myFeedRequest.getUid(),
                myFeedRequest.getToken(),
                myFeedRequest.getSince()
        );
    }

    /**
     * getSongEdits, manageSongEdit and removeSongEdit share SongEditRequest; this one sends only
     * uid, token and action and ignores the request's id entries.
     */
    public static Call<SongEditResponse> getSongEdits(SongEditRequest songEditRequest) {
        return NetworkCore.getAdapter().getSongEdits(
                songEditRequest.getUid(),
                songEditRequest.getToken(),
                songEditRequest.getAction()
        );
    }

    /**
     * Only the first entry of getId() is used: its id, date and content become the last three
     * arguments, later entries are not sent, and the request must hold at least one entry or
     * get(0) fails.
     */
    public static Call<SongEditResponse> manageSongEdit(SongEditRequest songEditRequest) {
        return NetworkCore.getAdapter().manageSongEdit(
                songEditRequest.getUid(),
                songEditRequest.getToken(),
                songEditRequest.getAction(),
                songEditRequest.getId().get(0).getId(),
                songEditRequest.getId().get(0).getDate(),
                songEditRequest.getId().get(0).getContent()
        );
    }

    /**
     * Like manageSongEdit, reads only the first entry of getId(), but sends just its id after uid,
     * token and action, so date and content are dropped.
     */
    public static Call<SongEditResponse> removeSongEdit(SongEditRequest songEditRequest) {
        return NetworkCore.getAdapter().removeSongEdit(
                songEditRequest.getUid(),
                songEditRequest.getToken(),
                songEditRequest.getAction(),
                songEditRequest.getId().get(0).getId()
        );
    }


    /**
     * Sends uid, id, type, reason and comment in that order; no token is included, unlike most
     * uid-bearing calls here.
     */
    public static Call<ReportIssueResponse> reportIssue(ReportIssueRequest reportIssueRequest) {
        return NetworkCore.getAdapter().reportIssue(
                reportIssueRequest.getUid(),
                reportIssueRequest.getId(),
                reportIssueRequest.getType(),
                reportIssueRequest.getReason(),
                reportIssueRequest.getComment()
        );
    }
}
