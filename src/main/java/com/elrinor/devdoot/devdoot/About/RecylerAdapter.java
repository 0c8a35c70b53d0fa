/*
 * Shows a list of strings in a RecyclerView. The constructor keeps the caller's list, and
 * onCreateViewHolder inflates one about_row view per row. onBindViewHolder then writes the string
 * at each position into that row's TextView, and getItemCount follows the list's current size.
 */
package com.elrinor.devdoot.devdoot.About;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrinor.devdoot.devdoot.R;

import java.util.List;

/** One row, one TextView, per string of the list. */
public class RecylerAdapter extends RecyclerView.Adapter<RecylerAdapter.MyViewHolder> {
    private List<String> list;

    public RecylerAdapter(List<String> list) {
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast holds only while about_row's root element is a TextView. attachToRoot is false
        // because the RecyclerView attaches the row itself.
        TextView textView = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.about_row, parent, false);
        return new MyViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.textView.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public MyViewHolder(TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }
}
