package com.braratec.dandruff.adapter;

import android.view.View;

/**
 * Told when a view of a list row is tapped, with the row's adapter position and that view.
 */
public interface RecyclerViewItemClickListener {

    void onItemClick(int position, View view, String type, boolean s);
}
