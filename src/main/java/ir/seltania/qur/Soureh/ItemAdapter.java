/*
 * RecyclerView adapter that inflates one row layout per item of the list it is given, fills four
 * text views from the item's getters and, on a tap, starts Matn for that sura. The view holder
 * looks up the row's views once, and onBindViewHolder reuses them for whichever item a recycled
 * row now shows.
 */
package ir.seltania.qur.Soureh;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.seltania.qur.R;

import java.util.List;

/**
 * One row per sura: number, name, type and verse count. A tap opens Matn with the extras that
 * Matn.loadend sends.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.MyViewHolder> {
    /**
     * The list is held as given, not copied; getItemCount reads its size, so changes to it show
     * only after the adapter is notified.
     */
    List<Item> Itemlist;
    Context mcontext;

    public ItemAdapter(List<Item> Itemlist, Context mcontext) {
        this.Itemlist = Itemlist;
        this.mcontext = mcontext;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.soureitem, parent, false);
        return new MyViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final Item aItem = Itemlist.get(position);
        holder.id.setText(aItem.getId());
        holder.name.setText(aItem.getName());
        holder.noe.setText(aItem.getNoe());
        // getTedad is text here, so the count is joined with the word for verse, as in "286 آیه".
        holder.tedad.setText(aItem.getTedad() + " آیه");
        // The listener is set again on every bind so that a recycled row opens the sura it now
        // shows, not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, Matn.class);
                // Matn takes the verse count as an int, so the text is parsed here and a
                // non-numeric count throws NumberFormatException on tap; the id stays text, and
                // aye_number 1 opens the sura at its first verse.
                intent.putExtra("tedad", Integer.parseInt(aItem.getTedad()));
                intent.putExtra("id", aItem.getId());
                intent.putExtra("soureh", aItem.getName());
                intent.putExtra("aye_number", 1);
                mcontext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return Itemlist.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView id, name, noe, tedad;

        public MyViewHolder(View view) {
            super(view);
            id = view.findViewById(R.id.soure_id);
            name = view.findViewById(R.id.soure_name);
            noe = view.findViewById(R.id.soure_noe);
            tedad = view.findViewById(R.id.soure_tedad);
        }
    }
}
