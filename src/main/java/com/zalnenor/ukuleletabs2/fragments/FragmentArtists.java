/*
 * Shows a vertical, divider-separated list of artists whose data comes from the hosting activity
 * rather than from a request made here. A factory stores the list type, and optionally a filter
 * and a value, in the arguments. extractArguments reads them back, setViewBehaviour prepares the
 * RecyclerView, and setupData asks the Communicator for the list of that type and passes it to
 * updateList. The Communicator is the context captured in onAttach, so the host activity has to
 * implement it. The filter and value never select artists here; they only go into the analytics
 * event logged when the host returns a list the helper rejects.
 */
package com.zalnenor.ukuleletabs2.fragments;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zalnenor.ukuleletabs2.R;
import com.zalnenor.ukuleletabs2.adapters.ArtistsAdapter;
import com.zalnenor.ukuleletabs2.network.pojo.simple_objects.Artist;
import com.zalnenor.ukuleletabs2.util.App;
import com.zalnenor.ukuleletabs2.util.Helper;
import com.zalnenor.ukuleletabs2.util.ParentFragment;
import com.zalnenor.ukuleletabs2.util.SLog;

import java.util.ArrayList;
import java.util.List;

public class FragmentArtists extends ParentFragment {

    /**
     * List-type codes that are passed unchanged to Communicator.requestArtistList; the host
     * decides what each code means.
     */
    public static final int TYPE_TOP = 1;
    public static final int TYPE_OVR = 2;
    public static final String ARGS_LIST_ARTISTS_TYPE = "ARGS_LIST_ARTISTS_TYPE";

    //DATA
    List<Artist> mItems;
    ArtistsAdapter mAdapter;
    private int mArtistsListType;

    //DATA FILTER
    private String filter_d;
    private String value_d;

    //RESOURCE
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    //OTHER
    private Communicator mCommunicator;




    /**
     * Implemented by the hosting activity; returns the artists for a list-type code such as
     * TYPE_TOP (1) or TYPE_OVR (2).
     */
    public interface Communicator{
        ArrayList<Artist> requestArtistList(int listType);
    }




    public static FragmentArtists newInstance(int listType){
        Bundle bundle = new Bundle();
        bundle.putInt(ARGS_LIST_ARTISTS_TYPE, listType);
        FragmentArtists fragmentArtists = new FragmentArtists();
        fragmentArtists.setArguments(bundle);
        return fragmentArtists;
    }

    /**
     * Same as the one-argument factory, plus two strings stored under "filter_type_d" and
     * "value_d", which extractArguments reads back into filter_d and value_d.
     */
    public static FragmentArtists newInstance(String filter, String value, int listType){
        Bundle bundle = new Bundle();
        bundle.putInt(ARGS_LIST_ARTISTS_TYPE, listType);
        bundle.putString("filter_type_d", filter);
        bundle.putString("value_d", value);

        FragmentArtists fragmentArtists = new FragmentArtists();
        fragmentArtists.setArguments(bundle);
        return fragmentArtists;
    }








    @Override
    public void extractArguments() {
        super.extractArguments();
        mArtistsListType = getArguments().getInt(ARGS_LIST_ARTISTS_TYPE);

        // For instances built with the one-argument factory these keys are absent, so
        // Bundle.getString returns null and both fields stay null; any exception here is only
        // logged.
        try
        {
            filter_d = getArguments().getString("filter_type_d");
            value_d = getArguments().getString("value_d");
        }catch(Exception e){
            SLog.d("FragmentArtists", "extractArguments: " + e.getMessage());
        }


    }

    @Override
    public void setViewBehaviour() {
        //INIT DATA
        mItems = new ArrayList<>();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(fragmentContext));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(fragmentContext, DividerItemDecoration.VERTICAL));
    }






    /**
     * Needs onAttach to have stored mCommunicator and the RecyclerView to be bound; for example,
     * newInstance(TYPE_TOP) stores 1, extractArguments reads it, and this calls
     * requestArtistList(1) and shows whatever comes back.
     */
    @Override
    public void setupData(Bundle savedInstanceState) {
        super.setupData(savedInstanceState);

        //REQUEST LIST AND PUT INTO ADAPTER
        updateList(mCommunicator.requestArtistList(mArtistsListType));
    }

    @Override
    public int setActivityType() {
        return TYPE_COUNTRY;
    }

    /**
     * Replaces the shown data wholesale: the items are copied into a fresh mItems list and a new
     * ArtistsAdapter is created and set, so each call discards the previous adapter.
     */
    private void updateList(ArrayList<Artist> items){

        // When the helper rejects the list, a custom analytics event records the filter, the value
        // and the list type, and an empty list is put in its place so the copy below always has a
        // list to read.
        if(!Helper.checkIfListIsValid(items)){
            Bundle bundle = new Bundle();
            bundle.putString("artist_list_null", "");
            bundle.putString("filter", filter_d);
            bundle.putString("value", value_d);
            bundle.putString("list_type", "" + mArtistsListType);
            App.get().logCustomEvent(bundle);

            items = new ArrayList<>();
        }

        mItems = new ArrayList<>();
        mItems.addAll(items);


        mAdapter = new ArtistsAdapter(mItems, Glide.with(fragmentContext));
        mRecyclerView.setAdapter(mAdapter);
    }



    @Override
    public int provideLayoutResourceId() {
        return R.layout.fragment_artists;
    }

    @Override
    public String provideToolbarTitle() {
        return null;
    }

    @Override
    public void setScreenName() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context is cast directly, so attaching to a context that does not implement
        // Communicator throws ClassCastException.
        this.mCommunicator = (Communicator)context;
    }
}
