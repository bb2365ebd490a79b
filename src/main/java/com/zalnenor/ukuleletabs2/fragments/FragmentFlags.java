/*
 * Lists, in a vertical RecyclerView, the drawable resources whose entry names contain "flag",
 * found by reflecting over R.drawable during view setup. loadDrawables fills mFlags with Flag
 * objects, each pairing a drawable id with the part of its name after "flag_". setViewBehaviour
 * then hands that list to FlagsAdapter.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.adapters.FlagsAdapter;
import com.zalnenor.ukuleletabs2.util.ParentFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class FragmentFlags extends ParentFragment {

    @BindView(R.id.flags_rec)
    RecyclerView mFlagsRecyclerView;

    FlagsAdapter mFlagsAdapter;

    List<Flag> mFlags;

    public FragmentFlags() {
    }

    /**
     * The arguments bundle is empty; no values are passed in.
     */
    public static FragmentFlags newInstance() {
        Bundle args = new Bundle();
        FragmentFlags fragment = new FragmentFlags();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int provideLayoutResourceId() {
        return R.layout.fragment_flags;
    }

    @Override
    public String provideToolbarTitle() {
        return null;
    }

    @Override
    public void setViewBehaviour() {
        mFlags = new ArrayList<>();
        // The list is filled before the adapter is created, so the adapter starts with the
        // complete list.
        loadDrawables(R.drawable.class);

        mFlagsAdapter = new FlagsAdapter(mFlags);
        // Attach the adapter to the recyclerview to populate items
        mFlagsRecyclerView.setLayoutManager(new LinearLayoutManager(fragmentContext));
        mFlagsRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mFlagsRecyclerView.setAdapter(mFlagsAdapter);
    }

    @Override
    public void setScreenName() {

    }

    /**
     * getInt receives the Class object as its instance argument, which is ignored for static
     * fields such as those in R.drawable. Fields that cannot be read as ints throw and are
     * skipped. For example, an entry named flag_de adds a Flag named "de".
     */
    public void loadDrawables(Class<?> myClass) {

        Field[] fields = myClass.getDeclaredFields();
        for (Field elem : fields) {
            int imageId;
            try {
                imageId = elem.getInt(myClass);
            } catch (Exception e) {
                // skip fields that are not readable int resource ids
                continue;
            }
            String resEntryName = getContext().getResources().getResourceEntryName(imageId);
            if (resEntryName.contains("flag")) {
                mFlags.add(new Flag(imageId, resEntryName.split("flag_")[1]));
            }
        }
    }


    /**
     * Holds a drawable id and the name suffix taken from its entry name. It is an inner class, not
     * a static one, so each instance is tied to the fragment.
     */
    public class Flag{
        private int resourceId;
        private String name;

        public Flag(int resourceId, String name) {
            this.resourceId = resourceId;
            this.name = name;
        }

        public int getResourceId() {
            return resourceId;
        }

        public void setResourceId(int resourceId) {
            this.resourceId = resourceId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
