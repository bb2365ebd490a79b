/*
 * Displays the comments of one tab and lets the signed-in user post comments and report them. The
 * arguments supply the tab id, title and artist. setupData shows the title and artist, attaches a
 * CommentsAdapter over mComments and starts fetchComments, which pull-to-refresh runs again. A
 * post sends the input text with the session token and uid, and on success a locally built comment
 * is inserted at the top instead of reloading the list. Both network calls are kept in fields so
 * onDestroy can cancel them, and each callback returns early when its call was canceled.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.adapters.CommentsAdapter;
import com.zalnenor.ukuleletabs2.network.ErrorUtils;
import com.zalnenor.ukuleletabs2.network.ProxyService;
import com.zalnenor.ukuleletabs2.network.pojo.data.GetCommentsRequest;
import com.zalnenor.ukuleletabs2.network.pojo.data.PostCommentRequest;
import com.zalnenor.ukuleletabs2.network.pojo.data.PostCommentResponse;
import com.zalnenor.ukuleletabs2.network.pojo.data.ReportIssueRequest;
import com.zalnenor.ukuleletabs2.network.pojo.data.comments_response.Author;
import com.zalnenor.ukuleletabs2.network.pojo.data.comments_response.Comment;
import com.zalnenor.ukuleletabs2.network.pojo.data.comments_response.GetCommentsResponse;
import com.zalnenor.ukuleletabs2.preferences.SessionPrefs;
import com.zalnenor.ukuleletabs2.util.DateUtil;
import com.zalnenor.ukuleletabs2.util.Dialogs;
import com.zalnenor.ukuleletabs2.util.Helper;
import com.zalnenor.ukuleletabs2.util.ParentFragment;
import com.zalnenor.ukuleletabs2.util.SLog;
import com.zalnenor.ukuleletabs2.views.CommentsItemDecoration;
import com.zalnenor.ukuleletabs2.views.EmptyView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the refresh listener of the swipe layout, as the adapter's callback for report clicks
 * and as the report dialog's callback.
 */
public class FragmentComments extends ParentFragment implements SwipeRefreshLayout.OnRefreshListener,
        CommentsAdapter.CommentCommunicator, Dialogs.ReportDialogCallback
{

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.artist)
    TextView mArtist;

    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.comments_recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.input_comment)
    EditText mComentInput;

    @BindView(R.id.send)
    ImageView mSend;

    @BindView(R.id.empty_view)
    EmptyView mEmptyView;


    //DATA
    private String mTabId;
    private String mTabTitle;
    private String mTabArtist;

    /**
     * The adapter is given this list object in setupData; the code always updates it in place
     * (clear, addAll, add at 0) and then notifies the adapter.
     */
    List<Comment> mComments;
    CommentsAdapter mAdapter;

    //REPORT COMMENT DATA
    private MaterialDialog mReportCommentDialog;


    //RETROFIT CALL
    Call<GetCommentsResponse> mGetCommentsRequest;
    /**
     * These fields hold the latest calls so onDestroy can cancel them and the callbacks can check
     * them; each new fetch or post overwrites its field without canceling the earlier call.
     */
    Call<PostCommentResponse> mPostCommentRequest;


    public static FragmentComments newInstance(Bundle extras) {
        FragmentComments fragmentComments = new FragmentComments();
        fragmentComments.setArguments(extras);
        return fragmentComments;
    }

    @Override
    public int provideLayoutResourceId() {
        return R.layout.fragment_comments;
    }

    @Override
    public String provideToolbarTitle() {
        return findString(R.string.comments);
    }

    @Override
    public void setScreenName(){
    }

    @Override
    public void setViewBehaviour() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        Helper.themeSwipeRefreshLayout(mSwipeRefreshLayout);
    }

    @Override
    public void extractArguments() {
        super.extractArguments();
        // Reads the string extras under fixed keys; a missing key leaves the field null, and
        // mTabId is sent as is in both the fetch request and the post request.
        mTabId = getArguments().getString("ARGS_TAB_ID");
        mTabTitle = getArguments().getString("ARGS_TAB_TITLE");
        mTabArtist = getArguments().getString("ARGS_TAB_ARTIST");
    }

    @Override
    public void setupData(Bundle savedInstanceState) {
        super.setupData(savedInstanceState);

        //TITLE & ARTIST
        mTitle.setText(mTabTitle);
        mArtist.setText(mTabArtist);

        mComments = new ArrayList<>();

        CommentsItemDecoration ditem = new CommentsItemDecoration(fragmentContext, DividerItemDecoration.VERTICAL);

        mAdapter = new CommentsAdapter(mComments, Glide.with(fragmentContext), this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(fragmentContext));
        mRecyclerView.addItemDecoration(ditem);
        mRecyclerView.setAdapter(mAdapter);


        // The first load starts as soon as the list is set up; later loads come from onRefresh.
        fetchComments();
    }

    @Override
    public void onDestroy() {
        // After this cancel, any pending callback sees isCanceled and returns before it uses views
        // or fragmentContext.
        if(mPostCommentRequest != null)
            mPostCommentRequest.cancel();

        if(mGetCommentsRequest != null)
            mGetCommentsRequest.cancel();

        super.onDestroy();
    }

    /**
     * Turns on the refresh spinner, then requests the comments for mTabId with type "tab"; both
     * callbacks turn the spinner off unless the call was canceled.
     */
    private void fetchComments(){
        mSwipeRefreshLayout.setRefreshing(true);

        //FETCH COMMENTS FOR TAB
        mGetCommentsRequest = ProxyService.getComments(GetCommentsRequest.newBuilder()
                .withId(mTabId)
                .withType("tab")
                .build());

        mGetCommentsRequest.enqueue(new Callback<GetCommentsResponse>() {
            @Override
            public void onResponse(Call<GetCommentsResponse> call, Response<GetCommentsResponse> response) {

                // Checks both the callback's own call and the call stored in the field, because
                // after another refresh the field may hold a newer call.
                if(call.isCanceled() || (mGetCommentsRequest!=null && mGetCommentsRequest.isCanceled())) return;

                mSwipeRefreshLayout.setRefreshing(false);

                if(response.isSuccessful()){
                    // On success the list is refilled in place, and the empty view is shown only
                    // when zero comments came back; an unsuccessful response keeps the old
                    // comments and shows the parsed error body as a toast.
                    mComments.clear();
                    mComments.addAll(response.body().getComments());

                    mAdapter.notifyDataSetChanged();
                    mEmptyView.setVisibility(mComments.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    Toast.makeText(
                            fragmentContext,
                            ErrorUtils.parseError(response.errorBody(), fragmentContext),
                            Toast.LENGTH_SHORT)
                            .show();
                }
            }

            @Override
            public void onFailure(Call<GetCommentsResponse> call, Throwable t) {
                // On a network or parsing failure the spinner stops and a toast shows a message
                // built from the throwable.
                if(call.isCanceled() || (mGetCommentsRequest!=null && mGetCommentsRequest.isCanceled())) return;

                mSwipeRefreshLayout.setRefreshing(false);

                Toast.makeText(
                        fragmentContext,
                        ErrorUtils.parseError(t, fragmentContext),
                        Toast.LENGTH_SHORT)
                        .show();
            }
        });
    }

    @Override
    public void onRefresh() {
        fetchComments();
    }

    /**
     * Runs after every edit of the input: text the helper accepts makes the send button clickable
     * and tints it with the primary color, and any other text makes it unclickable and tints it
     * with the secondary text color.
     */
    @OnTextChanged(value = R.id.input_comment, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterCommentInput(Editable s){
        if(Helper.checkIfStringIsValid(s.toString())){
            mSend.setClickable(true);
            mSend.setColorFilter(ContextCompat.getColor(fragmentContext ,R.color.primary));
        } else {
            mSend.setClickable(false);
            mSend.setColorFilter(ContextCompat.getColor(fragmentContext ,R.color.textSecondary));
        }
    }

    @OnClick(R.id.send)
    public void onSendClick(View v){
        // Sends the raw text of the field; only the local copy shown after a successful post is
        // trimmed.
        String comment = mComentInput.getText().toString();
        postComment(comment);
    }

    /**
     * The token and uid come from the stored login and are turned into strings by concatenation;
     * the tab id is sent as the song id.
     */
    private void postComment(final String post){
        //POST NEW COMMENT FOR TAB ID
        mPostCommentRequest = ProxyService.postComment(PostCommentRequest.newBuilder()
                .withSongId(mTabId)
                .withToken("" + SessionPrefs.get().getUserLogin().getToken())
                .withCommentMessage(post)
                .withUserUid("" + SessionPrefs.get().getUserLogin().getUid())
                .build());

        mPostCommentRequest.enqueue(new Callback<PostCommentResponse>() {
            @Override
            public void onResponse(Call<PostCommentResponse> call, Response<PostCommentResponse> response) {
                if(call.isCanceled() || (mPostCommentRequest!=null && mPostCommentRequest.isCanceled())) return;

                if(response.isSuccessful()){
                    // An HTTP success is not enough: only a body status of 1 counts as posted, and
                    // any other status shows a generic error toast.
                    if(response.body().getStatus() == 1){
                        //SUCCESSFULLY SENT A COMMENT
                        Toast.makeText(
                                fragmentContext,
                                findString(R.string.comment_posted),
                                Toast.LENGTH_SHORT)
                                .show();

                        // hide empty view
                        hideEmptyView();

                        // Uses the text that was posted, not the current contents of the field.
                        createTempComment(post.trim());

                    } else {
                        Toast.makeText(
                                fragmentContext,
                                findString(R.string.an_error_occurred),
                                Toast.LENGTH_SHORT)
                                .show();
                    }
                } else {
                    //SERVER RETURNED AN ERROR

                    Toast.makeText(
                            fragmentContext,
                            ErrorUtils.parseError(response.errorBody(), fragmentContext),
                            Toast.LENGTH_SHORT)
                            .show();

                }

                // Reached for every response that was not canceled, successful or not, so the
                // typed text is cleared even when the server rejected the comment.
                clearCommentInput();
            }

            @Override
            public void onFailure(Call<PostCommentResponse> call, Throwable t) {
                if(call.isCanceled() || (mPostCommentRequest!=null && mPostCommentRequest.isCanceled())) return;

                Toast.makeText(
                        fragmentContext,
                        ErrorUtils.parseError(t, fragmentContext),
                        Toast.LENGTH_SHORT)
                        .show();

                clearCommentInput();
            }
        });

    }

    private void hideEmptyView() {
        if (mEmptyView.getVisibility() == View.VISIBLE){
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Empties the field, which also fires the text watcher and so re-checks the send button, then
     * hides the keyboard and removes focus.
     */
    private void clearCommentInput(){
        mComentInput.setText("");
        hideKeyboard(mComentInput, fragmentContext);
        mComentInput.clearFocus();
    }

    /**
     * Does nothing when context is null; otherwise asks the input method manager to hide the soft
     * keyboard for the view's window.
     */
    public void hideKeyboard(View view, Context context ) {
        if(context != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Builds the comment from session data (avatar, uid, username) and the current time, so the
     * new post shows without a refetch; it exists only in the local list until the next
     * fetchComments clears and refills that list.
     */
    public void createTempComment(String comment){
        Comment mComment = new Comment();
        Author author = new Author();
        author.setAvatar(SessionPrefs.get().getUserInfo().getInfo().getImg());
        author.setUid(SessionPrefs.get().getUserLogin().getUid());
        author.setUsername(SessionPrefs.get().getUserLogin().getUsername());
        mComment.setAuthor(author);
        mComment.setCreateDate(DateUtil.formatDateFromTimestamp(Calendar.getInstance().getTimeInMillis()));
        mComment.setPost(comment);

        // Inserting at index 0, notifying only that position and scrolling there puts the new
        // comment at the top of the visible list.
        mComments.add(0, mComment);
        mAdapter.notifyItemInserted(0);
        mRecyclerView.scrollToPosition(0);

    }

    //COMMENT COMMUNICATOR
    @Override
    public void onReportClick(Comment comment) {
        // Opens a report dialog for the uid of the comment's author with the comment report type,
        // passing this fragment as the callback; the dialog is kept in mReportCommentDialog.
        mReportCommentDialog = Dialogs.showDialogReport(requireContext(),
                        "" + comment.getAuthor().getUid(),
                        ReportIssueRequest.TYPE_COMMENT,
                        this);
        mReportCommentDialog.show();
    }











    //DIALOG INTERFACE CALLBACKS
    @Override
    public void onPositivePressed() {
        // The positive action of the report dialog only writes a debug log here.
        SLog.d("onPositivePressed");
    }
}
