/*
 * Follows a logged-in user from tab 101 to its comments. A tap on the tab's comment row starts
 * CommentsActivity, and that intent is captured from the shadow and used twice to build the
 * screen. firstComment and count read the comments RecyclerView directly. Each step waits until
 * both the row count and the first row's text match, which means the newest comment is expected at
 * position 0.
 */
package com.zalnenor.ukuleletabs2.tab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnenor.ukuleletabs2.CommentsActivity;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.TabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class CommentsTest extends TabScreenTest {

    /** The text of the comment in row 0, or null while the row is not laid out. */
    private static String firstComment(CommentsActivity activity) {
        RecyclerView.ViewHolder row = ((RecyclerView) activity.findViewById(R.id.comments_recycler_view))
                .findViewHolderForAdapterPosition(0);
        return row == null ? null : ((TextView) row.itemView.findViewById(R.id.comment)).getText().toString();
    }

    private static int count(CommentsActivity activity) {
        return ((RecyclerView) activity.findViewById(R.id.comments_recycler_view)).getAdapter().getItemCount();
    }

    @Test
    public void readAndPostComments() throws IOException {
        logInAlice();
        TabActivity tab = openTab("101");
        click(tab, R.id.comment_screen_layout);
        Intent intent = shadowOf(tab).getNextStartedActivity();
        // Building from the captured intent gives the comments screen the same extras that the tab
        // passed.
        CommentsActivity comments = Robolectric.buildActivity(CommentsActivity.class, intent).setup().get();
        // Both conditions are polled together because the count and the bound first row can settle
        // at different times.
        waitUntil(() -> count(comments) == 2 && "Try it with a soft strum.".equals(firstComment(comments)));

        ((EditText) comments.findViewById(R.id.input_comment)).setText("Lovely in the evening");
        comments.findViewById(R.id.send).performClick();
        waitUntil(() -> count(comments) == 3 && "Lovely in the evening".equals(firstComment(comments)));
        // The input box is expected to be empty once the sent comment is listed.
        assertEquals("", ((EditText) comments.findViewById(R.id.input_comment)).getText().toString());

        // the server keeps it: the list opened again shows it first
        CommentsActivity again = Robolectric.buildActivity(CommentsActivity.class, intent).setup().get();
        // This second instance holds no rows from the first one, so a count of 3 with the new text
        // at the top must come from loading the list again.
        waitUntil(() -> count(again) == 3 && "Lovely in the evening".equals(firstComment(again)));
    }
}
