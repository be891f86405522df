/*
 * Binds a list of Tabir entries to RecyclerView rows that show each entry's tabir text in a font
 * loaded from the app's assets. The selected row is read from and written to the static
 * MenuActivity.tabir_selection and is drawn at half opacity. A tap records the new selection,
 * rebinds every row and opens ContentTabir with the tapped entry.
 */
package com.quabetec.tabirkhab;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class TabirAdapter extends RecyclerView.Adapter<TabirAdapter.ViewHolder> {

    int[] like = new int[10000];
    private LayoutInflater l_Inflater;
    private boolean isExpand = false;
    private Context mContext;
    List<Tabir> data;
    Typeface fontY;

    public TabirAdapter(Context mContext, List<Tabir> data) {
        this.mContext = mContext;
        this.data = data;
        this.l_Inflater = LayoutInflater.from(mContext);
        // Loaded once per adapter and shared by all rows; createFromAsset throws a
        // RuntimeException when Font.ttf is missing from the assets.
        fontY = Typeface.createFromAsset(mContext.getAssets(),  "Font.ttf");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_tabir, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The selection is a static field, so it persists across adapter instances and is shared
        // with any other code that reads it.
        if (position == MenuActivity.tabir_selection){
            holder.back.setAlpha(0.5f);
        }
        else {
            holder.back.setAlpha(1f);
        }
        holder.season.setText(data.get(position).getTabir());
        holder.season.setTypeface(fontY);
        holder.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MenuActivity.tabir_selection = position;
                // Rebinds all rows so the previously selected row returns to full opacity and the
                // new one is dimmed.
                notifyDataSetChanged();

                Intent i = new Intent(mContext, ContentTabir.class);
                // Sends the entry as a Serializable extra under the key "Tabir", which
                // ContentTabir must read back with the same key.
                i.putExtra("Tabir",data.get(position));
                // Needed when mContext is not an Activity, because starting an Activity from a
                // non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(i);
            }
        });

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView back;
        TextView season;

        public ViewHolder(View row) {
            super(row);
            back = row.findViewById(R.id.background);
            season = row.findViewById(R.id.season);

        }

    }
}
