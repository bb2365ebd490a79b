/*
 * Declares the HTTP endpoints of a tab and song service as a Retrofit interface, grouped into GET
 * lookups that pass query parameters and POST actions that send form or multipart bodies. Retrofit
 * builds the implementation at runtime, and each method returns a Call that runs only when the
 * caller executes or enqueues it. The Java return type alone decides which response class the body
 * is converted into, so several methods can share one path and differ only in parameters and
 * result type. Most account actions pass the same uid and token pair as form fields.
 */
package com.zalnenor.ukuleletabs2.network;

import com.zalnenor.ukuleletabs2.network.pojo.actions.GetProfileResponse;
import com.zalnenor.ukuleletabs2.network.pojo.data.AlbumInfoResponse;
import com.zalnenor.ukuleletabs2.network.pojo.data.EditProfileResponse;
import com.zalnenor.ukuleletabs2.network.pojo.data.FavoriteArtistsResponse;
import com.zalnenor.ukuleletabs2.network.pojo.data.MyTabsResponse;
import com.zalnenor.ukuleletabs2.network.pojo.data.PostCommentResponse;
import com.zalnenor.ukuleletabs2.network.pojo.data.QuickSearchResponse;
import com.zalnenor.ukuleletabs2.network.pojo.data.RandomSongsResponse;
import com.zalnenor.ukuleletabs2.network.pojo.data.ReportIssueResponse;
import com.zalnenor.ukuleletabs2.network.pojo.data.SongEditResponse;
import com.zalnenor.ukuleletabs2.network.pojo.data.SongInfoResponse;
import com.zalnenor.ukuleletabs2.network.pojo.data.SongbookEditResponse;
import com.zalnenor.ukuleletabs2.network.pojo.data.UserInfoResponse;
import com.zalnenor.ukuleletabs2.network.pojo.data.artist_info.ArtistInfoResponse;
import com.zalnenor.ukuleletabs2.network.pojo.data.comments_response.GetCommentsResponse;
import com.zalnenor.ukuleletabs2.network.pojo.data.user_info.UserInfoDetailResponse;
import com.zalnenor.ukuleletabs2.network.pojo.filters.ArtistByCountryResponse;
import com.zalnenor.ukuleletabs2.network.pojo.filters.ArtistByGenresResponse;
import com.zalnenor.ukuleletabs2.network.pojo.filters.Country;
import com.zalnenor.ukuleletabs2.network.pojo.genres.Genres;
import com.zalnenor.ukuleletabs2.network.pojo.history.HistoryInfoResponse;
import com.zalnenor.ukuleletabs2.network.pojo.my_feed.MyFeedResponse;
import com.zalnenor.ukuleletabs2.network.pojo.search.global.GlobalSearchResponse;
import com.zalnenor.ukuleletabs2.network.pojo.search.random.RandomTabsResponse;
import com.zalnenor.ukuleletabs2.network.pojo.tabs.Tab;
import com.zalnenor.ukuleletabs2.network.pojo.user.GetCurrentCountryResponse;
import com.zalnenor.ukuleletabs2.network.pojo.user.LoginResponse;
import com.zalnenor.ukuleletabs2.network.pojo.user.ManageAvatarResponse;
import com.zalnenor.ukuleletabs2.network.pojo.user.SimpleResponse;
import com.zalnenor.ukuleletabs2.network.pojo.user.UploadAvatarResponse;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The interface is package-private, so only code in this package can hand it to Retrofit and call
 * it.
 */
interface ApiInterface {

    /**
     * This path has no leading slash, so Retrofit resolves it relative to the base URL's path.
     * Paths beginning with a slash resolve from the host root instead, and the two forms only
     * match when the base URL has no path.
     */
    @GET("v3/list/")
    Call<List<Tab>> getTopTabs(@Query("type") String topAllPeriod, @Query("period") String period);

    @GET("/v3/filter/")
    Call<List<Country>> getCountries(@Query("type") String type);

    /**
     * Retrofit turns the int level into its decimal text, so a value of 3 is sent as level=3.
     */
    @GET("v3/filter/")
    Call<List<Tab>> getTabsByDifficulty(@Query("type") String type, @Query("level") int value);

    @GET("/v3/user/")
    Call<UserInfoResponse> getUserInfo(@Query("id") String id);

    /**
     * The query keys are type and id, but the Java parameter names do not match them. The first
     * argument fills type and the second fills id.
     */
    @GET("/v3/filter/")
    Call<ArtistByGenresResponse> getArtistsByGenre(@Query("type") String genres, @Query("id") String type);

    @GET("/v3/filter/")
    Call<ArtistByCountryResponse> getArtistsByCountry(@Query("type") String countries, @Query("from") String from);

    /**
     * This method takes no arguments. Every request to it uses the same fixed path, including the
     * text after the last slash.
     */
    @GET("/v3/filter/&type=country&full")
    Call<List<Country>> getAllCountries();

    @GET("/v3/geo/")
    Call<GetCurrentCountryResponse> getCurrentCountry(@Query("ip") String ip);

    @GET("/v3/artist/")
    Call<ArtistInfoResponse> getArtistInfo(@Query("id") String id, @Query("uid") String uid);

    @GET("/v3/album/")
    Call<AlbumInfoResponse> getAlbumInfo(@Query("id") String id);

    @GET("/v3/tab/")
    Call<SongInfoResponse> getSongInfo(@Query("id") String id, @Query("uid") String uid);

    /**
     * The bracketed key id[0] sends a single element in array notation, so one edit is removed per
     * call.
     */
    @FormUrlEncoded
    @POST("/v3/action/edits")
    Call<SongEditResponse> removeSongEdit(@Field("uid") String uid, @Field("token") String token, @Field("action") String action, @Field("id[0]") String offset);

    @FormUrlEncoded
    @POST("/v3/action/edits")
    Call<SongEditResponse> getSongEdits(@Field("uid") String uid, @Field("token") String token, @Field("action") String edits);

    /**
     * Retrofit sends a List bound to id[] as one repeated id[] pair per element, in list order. An
     * empty list sends no id pairs.
     */
    @FormUrlEncoded
    @POST("/v3/action/songbook")
    Call<SongbookEditResponse> getSongbook(@Field("uid") String uid, @Field("token") String token, @Field("action") String action, @Field("id[]") List<String> offsets);

    @GET("/v3/search/")
    Call<RandomTabsResponse> getRandomTabs(@Query("type") String random);

    @FormUrlEncoded
    @POST("/v3/action/login")
    Call<LoginResponse> login(@Field("username") String username, @Field("password") String password, @Field("deviceId") String deviceId);

    @FormUrlEncoded
    @POST("/v3/action/logout")
    Call<SimpleResponse> logout(@Field("uid") String uid, @Field("deviceId") String deviceId);

    @FormUrlEncoded
    @POST("/v3/action/mytabs")
    Call<MyTabsResponse> myTabs(@Field("uid") String uid, @Field("token") String token);

    /**
     * The comment target is passed as the id query even though the parameter is named offset.
     * Retrofit leaves out a query parameter whose value is null.
     */
    @GET("/v3/comments/")
    Call<GetCommentsResponse> getComments(@Query("id") String offset, @Query("type") String type);

    @FormUrlEncoded
    @POST("/v3/action/post")
    Call<PostCommentResponse> postComment(@Field("uid") String uid, @Field("token") String token, @Field("id") String id, @Field("msg") String msg);

    /**
     * The keys id[0][id], id[0][date] and id[0][content] encode one nested record as form fields,
     * which allows one edit per request.
     */
    @FormUrlEncoded
    @POST("/v3/action/edits")
    Call<SongEditResponse> manageSongEdit(@Field("uid") String uid, @Field("token") String token, @Field("action") String action, @Field("id[0][id]") String id, @Field("id[0][date]") String date, @Field("id[0][content]") String content);

    @FormUrlEncoded
    @POST("/v3/action/favorites")
    Call<SimpleResponse> manageFavoriteArtist(@Field("uid") String uid, @Field("token") String token, @Field("action") String action, @Field("id[]") List<String> artistIds);

    /**
     * This method and forgotPassword build identical requests, a POST of a single email field to
     * the same path.
     */
    @FormUrlEncoded
    @POST("/v3/action/newpass")
    Call<SimpleResponse> lostPassword(@Field("email") String email);

    @FormUrlEncoded
    @POST("/v3/action/newpass")
    Call<SimpleResponse> forgotPassword(@Field("email") String email);

    @FormUrlEncoded
    @POST("/v3/action/friends")
    Call<SimpleResponse> friendRequest(@Field("uid") String uid, @Field("token") String token, @Field("action") String action, @Field("id") String id);

    @GET("/v3/list/")
    Call<List<Tab>> getFreshTabs(@Query("type") String current);

    /**
     * Each named part carries a RequestBody, so the caller sets every value's media type. The
     * photo part has no name in its annotation because a MultipartBody.Part holds its own
     * form-data header, including the field and file name.
     */
    @Multipart
    @POST("/v3/action/signup")
    Call<SimpleResponse> signup(@Part("name") RequestBody name, @Part("email") RequestBody email, @Part("pwd") RequestBody password,
                                @Part("gender") RequestBody gender, @Part("bday") RequestBody date, @Part("country") RequestBody country,
                                @Part("mobile") RequestBody mobile, @Part("lang") RequestBody language, @Part MultipartBody.Part photo);

    /**
     * The since field carries an id from a previous feed response, which the server can use to
     * return only newer items.
     */
    @FormUrlEncoded
    @POST("/v3/action/feed")
    Call<MyFeedResponse> getMyFeed(@Field("uid") String uid, @Field("token") String token, @Field("since") String sinceId);

    /**
     * This request sends uid but no token, unlike most other account actions.
     */
    @FormUrlEncoded
    @POST("/v3/action/report")
    Call<ReportIssueResponse> reportIssue(@Field("uid") String uid, @Field("id") String id, @Field("type") String type, @Field("reason") String reason, @Field("comment") String comment);

    @GET("/v3/filter/")
    Call<List<Genres>> getGenres(@Query("type") String type);

    /**
     * This method and manageAvatar share a path. The upload goes as multipart so it can carry the
     * image, which makes uid, token and action RequestBody parts rather than plain strings.
     */
    @Multipart
    @POST("/v3/action/avatar")
    Call<UploadAvatarResponse> uploadAvatar(@Part("uid") RequestBody uid, @Part("token") RequestBody token, @Part("action") RequestBody actionValue, @Part MultipartBody.Part photo);

    @FormUrlEncoded
    @POST("/v3/action/avatar")
    Call<ManageAvatarResponse> manageAvatar(@Field("uid") String uid, @Field("token") String token, @Field("action") String actionValue);

    /**
     * This method uses the same path as getUserInfo, but also sends the caller's uid and converts
     * the body into the detailed response type.
     */
    @GET("/v3/user/")
    Call<UserInfoDetailResponse> getUserInfoDetail(@Query("id") String id, @Query("uid") String uid);

    /**
     * As with getSongbook, the ids list is expanded into repeated id[] fields.
     */
    @FormUrlEncoded
    @POST("/v3/action/history")
    Call<HistoryInfoResponse> getHistory(@Field("uid") String uid, @Field("token") String token, @Field("action") String actionValue, @Field("id[]") List<String> ids);

    /**
     * This method and getQuickSearch send identical queries and differ only in the result class,
     * so the type value the caller passes must produce a body shaped for that class.
     */
    @GET("/v3/search/")
    Call<GlobalSearchResponse> globalSearch(@Query("query") String query, @Query("type") String type);

    @GET("/v3/search/")
    Call<QuickSearchResponse> getQuickSearch(@Query("query") String query, @Query("type") String type);

    @GET("/v3/search/")
    Call<RandomSongsResponse> getRandomSongs(@Query("type") String type);

    /**
     * The rating goes in the note field as text, so the caller formats the number.
     */
    @FormUrlEncoded
    @POST("/v3/action/rate")
    Call<SimpleResponse> rateSong(@Field("uid") String uid, @Field("id") String songId, @Field("note") String rating, @Field("token") String token);

    /**
     * This method takes gender as an int, while updateProfile takes it as a String. It sends no
     * uid or token fields, only the action and the profile values.
     */
    @FormUrlEncoded
    @POST("/v3/action/edit")
    Call<EditProfileResponse> editProfile(@Field("action") String action, @Field("email") String email, @Field("gender") int gender, @Field("bday") String bday, @Field("country") String country, @Field("city") String city, @Field("about") String about);

    /**
     * Three methods share this path, and the action value passed by the caller selects fetching or
     * saving. The chosen method only fixes the fields sent and the response class.
     */
    @FormUrlEncoded
    @POST("/v3/action/edit")
    Call<GetProfileResponse> getProfile(@Field("action") String action, @Field("uid") String uid, @Field("token") String token);

    @FormUrlEncoded
    @POST("/v3/action/edit")
    Call<SimpleResponse> updateProfile(@Field("action") String action, @Field("uid") String uid, @Field("token") String token, @Field("email") String email, @Field("gender") String gender, @Field("bday") String bday, @Field("country") String country, @Field("city") String city, @Field("about") String about);

    /**
     * This method shares its path with manageFavoriteArtist but sends a single id field instead of
     * the repeated id[] list.
     */
    @FormUrlEncoded
    @POST("/v3/action/favorites")
    Call<FavoriteArtistsResponse> favouriteArtists(@Field("uid") String uid, @Field("token") String token, @Field("action") String action, @Field("id") String artistId);
}
