package com.zalnenor.ukuleletabs2;

import android.os.Bundle;
import android.view.Gravity;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.zalnenor.ukuleletabs2.events.search.EventEnableSearch;
import com.zalnenor.ukuleletabs2.events.search.EventPerformSearch;
import com.zalnenor.ukuleletabs2.fragments.FragmentSearch;
import com.zalnenor.ukuleletabs2.util.App;
import com.zalnenor.ukuleletabs2.util.EventMainScreenConfig;
import com.zalnenor.ukuleletabs2.util.Helper;
import com.zalnenor.ukuleletabs2.util.ParentFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Search screen hosting FragmentSearch. The toolbar carries a search field that the fragment opens
 * through EventEnableSearch; a submitted query goes to the fragment as EventPerformSearch, and the
 * query it then announces (EventMainScreenConfig of type search) becomes the toolbar title.
 */
public class SearchActivity extends HostActivity implements SearchView.OnQueryTextListener {

    SearchView mSearchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = host(FragmentSearch.newInstance(), getString(R.string.search));

        mSearchView = new SearchView(getSupportActionBar().getThemedContext());
        mSearchView.setMaxWidth(Integer.MAX_VALUE);
        mSearchView.setOnQueryTextListener(this);
        toolbar.addView(mSearchView, new Toolbar.LayoutParams(Gravity.END));
    }

    /**
     * Enabling opens the field with the keyboard; a predefined query is submitted at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventEnableSearch event) {
        if (event.enable()) {
            mSearchView.setIconified(false);
            if (Helper.checkIfStringIsValid(event.query())) {
                mSearchView.setQuery(event.query(), true);
            }
        } else {
            mSearchView.onActionViewCollapsed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMainScreenConfig event) {
        if (Helper.checkIfStringIsValid(event.title()) && event.type() == ParentFragment.TYPE_SEARCH) {
            getSupportActionBar().setTitle(event.title());
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        App.get().bus().post(new EventPerformSearch(query));
        // Collapsing clears the field and hides the keyboard, so the results and the title show.
        mSearchView.onActionViewCollapsed();
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }
}
