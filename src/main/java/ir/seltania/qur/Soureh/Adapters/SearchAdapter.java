/*
 * Binds search results to the rows of a RecyclerView: each row shows a verse, its translation and
 * a line with the verse number and surah name, and highlights the searched text in either the
 * translation or the verse, depending on a flag set through setIsTarjomeh. A tap opens Matn with
 * the surah id, the verse count from DatabaseOpenHelper, and the verse text, name and number as
 * extras. A long press copies the verse and translation to the clipboard and opens a share
 * chooser. The flag is read on every bind, so it must be set before rows are bound or refreshed.
 */
package ir.seltania.qur.Soureh.Adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.style.BackgroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.seltania.qur.R;
import ir.seltania.qur.Soureh.DatabaseOpenHelper;
import ir.seltania.qur.Soureh.Itemsearch;
import ir.seltania.qur.Soureh.Matn;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.MyViewHolder> {
    List<Itemsearch> Itemlist;
    Context mcontext;
    /**
     * Chooses where the highlight goes: true marks the match inside the translation, false marks
     * it inside the text from getse. It stays false until setIsTarjomeh is called.
     */
    private boolean isTarjomeh;

    public SearchAdapter(List<Itemsearch> Itemlist, Context mcontext) {
        this.Itemlist = Itemlist;
        this.mcontext = mcontext;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.searchitem, parent, false);
        return new MyViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // The list is held by reference from the constructor, so items are read from it at bind
        // time.
        final Itemsearch aItem = Itemlist.get(position);

        holder.aItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, Matn.class);
                // The verse count is queried on every tap through a new DatabaseOpenHelper; it is
                // not stored on the item.
                intent.putExtra("tedad", new DatabaseOpenHelper(mcontext).countaye("Quran", aItem.getSoure_id()));
                intent.putExtra("id", aItem.getSoure_id() + "");
                intent.putExtra("ayah", aItem.getaye());
                intent.putExtra("soureh", aItem.getSoure_name());
                // getverse returns a string, and parseInt throws NumberFormatException if it is
                // not a plain integer, which ends the tap with an exception.
                intent.putExtra("aye_number", Integer.parseInt(aItem.getverse()));
                Log.d("hkl;j", "onClick: " + aItem.gettr() + "\n" + aItem.getSoure_id() + "\n" + aItem.getaye() + "\n" + aItem.getSoure_name() + "\n" + aItem.getverse());
                mcontext.startActivity(intent);
            }
        });
        holder.aItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) mcontext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("", aItem.getaye() + "\n" + aItem.gettr());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(mcontext, "متن و ترجمه این آیه کپی شد.", Toast.LENGTH_LONG).show();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, aItem.getaye() + "\n" + aItem.gettr());
                mcontext.startActivity(Intent.createChooser(shareIntent, "اشتراک با  "));
                // Returning true consumes the long press, so the tap does not also open the verse.
                return true;
            }
        });
        if (isTarjomeh) {
            holder.tarjome.setText(aItem.gettr());
            // indexOf finds only the first match. For example, translation "abcab" searched for
            // "ab" gives startsAt 0 and endsAt 2, so only the first occurrence is marked.
            int startsAt = aItem.gettr().indexOf(aItem.getSearchedString());
            int endsAt = startsAt + aItem.getSearchedString().length();

            Log.d("ghg", "onBindViewHolder: " + aItem.getSearchedString());
            // The span has to be attached to a Spannable, so a new one is built from the text just
            // set on the view.
            Spannable spanText = Spannable.Factory.getInstance().newSpannable(holder.tarjome.getText()
                    .toString());
            try {
                // throws when the searched string is not found (startsAt == -1)
                spanText.setSpan(new BackgroundColorSpan(0x554B6816), startsAt, endsAt,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
            }
            holder.aye.setText(aItem.getaye());
            // This replaces the plain translation set above, so the highlight becomes visible only
            // at this point.
            holder.tarjome.setText(spanText);
        } else {
            // In this branch the highlight goes on getse's text in the verse view, and the
            // translation stays plain.
            holder.aye.setText(aItem.getse());
            int startsAt = aItem.getse().indexOf(aItem.getSearchedString());
            int endsAt = startsAt + aItem.getSearchedString().length();

            Log.d("ghg", "onBindViewHolder: " + aItem.getSearchedString());
            Spannable spanText = Spannable.Factory.getInstance().newSpannable(holder.aye.getText()
                    .toString());
            // As in the translation branch, a search string missing from this text leaves startsAt
            // at -1, and the failed setSpan is ignored, so the text shows unmarked.
            try {
                spanText.setSpan(new BackgroundColorSpan(0x554B6816), startsAt, endsAt,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
            }
            holder.aye.setText(spanText);
            holder.tarjome.setText(aItem.gettr());
        }

        // For example, verse "5" and surah name "X" show as "(5)  سوره  X".
        holder.info.setText("(" + aItem.getverse() + ")  سوره  " + aItem.getSoure_name());
    }

    @Override
    public int getItemCount() {
        return Itemlist.size();
    }

    public void setIsTarjomeh(boolean isTarjomeh) {
        this.isTarjomeh = isTarjomeh;
    }

    /**
     * Looks up the row's views once when the row is inflated, so binding only sets text and
     * listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView aye, tarjome, info;
        public LinearLayout aItem;

        public MyViewHolder(View view) {
            super(view);
            // matn_mainll is the row container, so the tap and long-press listeners cover the
            // whole item.
            aItem = view.findViewById(R.id.matn_mainll);
            aye = view.findViewById(R.id.matn_aye);
            tarjome = view.findViewById(R.id.matn_tarjome);
            info = view.findViewById(R.id.tv_info);
        }
    }
}
