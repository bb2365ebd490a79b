/*
 * Shows comments as rows with the author's avatar, username, date and text. Tapping a row opens
 * the author's profile. Tapping the report icon passes the comment to the CommentCommunicator
 * given by the owner, because the adapter does no reporting itself. Each holder stores its comment
 * in bindData so both click handlers act on the row that is currently shown.
 */
package com.zalnenor.ukuleletabs2.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.network.pojo.data.comments_response.Comment;
import com.zalnenor.ukuleletabs2.util.Helper;
import com.zalnenor.ukuleletabs2.util.IntentUtil;

import java.util.List;

public class CommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private final List<Comment> mItems;
  private final RequestManager mGlide;
  /**
   * Must not be null, because onReportClick calls it without a check.
   */
  private final CommentCommunicator mCommunicator;

  public CommentsAdapter(List<Comment> items, RequestManager glide,
      CommentCommunicator communicator) {
    mItems = items;
    mGlide = glide;
    mCommunicator = communicator;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_comments, parent, false);
    return new ParentViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ((ParentViewHolder) holder).bindData(mItems.get(position));
  }

  @Override
  public int getItemCount() {
    return mItems.size();
  }

  class ParentViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.avatar)
    ImageView mAvatar;
    @BindView(R.id.username)
    TextView mUsername;
    @BindView(R.id.date)
    TextView mDate;
    @BindView(R.id.comment)
    TextView mPost;
    @BindView(R.id.separator)
    View mSeparator;

    Comment mComment;

    ParentViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

    void bindData(Comment item) {
      mComment = item;
      // The author is dereferenced both here and below, so a comment with no author throws while
      // binding.
      mGlide.load(Helper.getGlideBandwidthSave(item.getAuthor().getAvatar()))
          .dontAnimate()
          .centerCrop()
          .error(R.drawable.placeholder_user_avatar)
          .placeholder(R.drawable.placeholder_user_avatar)
          .into(mAvatar);
      mUsername.setText(item.getAuthor().getUsername());
      // The date string is shown exactly as received, with no formatting.
      mDate.setText(item.getCreateDate());
      mPost.setText(item.getPost());
    }

    @OnClick(R.id.report_icon)
    public void onReportClick(View view) {
      mCommunicator.onReportClick(mComment);
    }

    @OnClick(R.id.root)
    public void onCommentClick(View view) {
      // The author's uid is turned into a String for the profile intent, for example 42 becomes
      // "42".
      Intent intent = IntentUtil.getUserProfileActivityIntent(view.getContext(),
          String.valueOf(mComment.getAuthor().getUid()));
      view.getContext().startActivity(intent);
    }
  }

  /**
   * Implemented by the adapter's owner, which decides how to handle a reported comment.
   */
  public interface CommentCommunicator {

    void onReportClick(Comment comment);
  }
}
