/*
 * Shows the strings of the android_aboutinfo array resource as a vertical scrolling list.
 * onCreateView inflates the layout, gives the RecyclerView a LinearLayoutManager, wraps the string
 * array in a list and hands that list to RecylerAdapter before the view is returned.
 */
package com.elrinor.devdoot.devdoot.About;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrinor.devdoot.devdoot.R;

import java.util.Arrays;
import java.util.List;

public class AboutFragment extends Fragment {
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private RecylerAdapter adapter;
    private List<String> list;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        recyclerView = view.findViewById(R.id.recyclerview);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Arrays.asList returns a fixed-size list backed by the array, so calling add or remove on
        // it would throw UnsupportedOperationException.
        list = Arrays.asList(getResources().getStringArray(R.array.android_aboutinfo));
        adapter = new RecylerAdapter(list);
        // This tells the RecyclerView that adapter changes do not alter its own size, so it can
        // skip a relayout of itself when items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        return view;

    }

}
