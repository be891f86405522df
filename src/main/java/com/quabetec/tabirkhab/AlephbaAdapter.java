/*
 * Shows each string in data as a RecyclerView row in the font from the Font.ttf asset. The row
 * whose 1-based index equals MenuActivity.VocabSelection gets the choose_btn image and white text,
 * and every other row gets btn and black text. Tapping a row's background stores its index in that
 * static, rebinds all rows, and calls ChangeList on MenuActivity.m.
 */
package com.quabetec.tabirkhab;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class AlephbaAdapter extends RecyclerView.Adapter<AlephbaAdapter.ViewHolder> {

    private LayoutInflater inflater;
    String[] data;
    int like[] = new int[10000];
    Typeface fontY;
    private boolean isExpand = false;
    private Context mContext;
    int sel;

    public AlephbaAdapter(Context context, String[] data, int sel) {
        mContext = context;
        this.data = data;
        this.sel = sel;
        inflater = (LayoutInflater.from(context));
        // The font is loaded once here and shared by every bound row.
        fontY = Typeface.createFromAsset(mContext.getAssets(), "Font.ttf");
    }

    @Override
    public AlephbaAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_alephba, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return data.length;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.season.setText(data[position]);
        holder.season.setTypeface(fontY);

        // VocabSelection is 1-based: a value of 1 highlights position 0, and 0 highlights no row.
        if (position == MenuActivity.VocabSelection -1 ) {
            holder.back.setImageResource(R.drawable.choose_btn);
            holder.season.setTextColor(mContext.getResources().getColor(R.color.white));
        }else{
            holder.back.setImageResource(R.drawable.btn);
            holder.season.setTextColor(mContext.getResources().getColor(R.color.black));
        }

        holder.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores position + 1 to keep the 1-based rule. notifyDataSetChanged rebinds every
                // row, so the row highlighted before also gets its plain image and black text
                // back.
                MenuActivity.VocabSelection = position + 1;
                notifyDataSetChanged();
                ((MenuActivity) MenuActivity.m).ChangeList();


            }
        });

    }


    /**
     * Holds the background image and text views of one adapter_alephba row, looked up once per
     * view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView season;
        ImageView back;

        public ViewHolder(View itemView) {
            super(itemView);
            back = itemView.findViewById(R.id.background);
            season = itemView.findViewById(R.id.season);

        }
    }
}
