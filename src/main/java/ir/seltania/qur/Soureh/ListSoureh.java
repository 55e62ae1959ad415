/*
 * Activity that lists every row of the ChapterProperty table in a RecyclerView. onCreate builds
 * the adapter over the list field, then creates the database helper, which copies the database on
 * first launch. load then reads each row column by column through getData, adds an Item for it and
 * notifies the adapter. If any exception occurs, it is only logged, and the rows already added
 * stay in the list without the adapter being notified.
 */
package ir.seltania.qur.Soureh;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.seltania.qur.R;

import java.util.ArrayList;
import java.util.List;

public class ListSoureh extends Activity {
    private RecyclerView recyclerView;
    private ItemAdapter itemAdapter;
    private String id;
    private String name;
    private String type;
    private String revelationOrder;
    private String tedad;
    private StringBuilder sb;
    private DatabaseOpenHelper dbHelper;
    private List<Item> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listsoureh);
        // config must run before load, because load calls notifyDataSetChanged on the adapter that
        // config creates.
        config();
        dbHelper = new DatabaseOpenHelper(this);
        load();

    }
    private void load() {
        try {
            int mtbsize = dbHelper.count("ChapterProperty");
            // When i is 0 the first getData call runs the query and the next four calls rerun it.
            // For each later i, all five calls only move the shared cursor to row i and read a
            // different column.
            for (int i = 0; i < mtbsize; i++) {

                id = dbHelper.getData(i,"ChapterProperty",Matn.SOOREH_ID_FIELD);
                revelationOrder = dbHelper.getData(i,"ChapterProperty",Matn.SOOREH_SORT_FIELD);
                tedad = dbHelper.getData(i,"ChapterProperty",Matn.SOOREH_VERSE_COUNT_FIELD);
                name = dbHelper.getData(i,"ChapterProperty",Matn.SOOREH_NAME_FIELD);
                type = dbHelper.getData(i,"ChapterProperty",Matn.SOOREH_NOZOL_FIELD);

                // Item takes (id, name, noe, tedad, nozool), so type goes into noe and
                // revelationOrder into nozool.
                Item item = new Item(id,name,type,tedad,revelationOrder);
                list.add(item);
            }

            itemAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.e("aaa", e.toString());
        }
    }
    private void config() {
         itemAdapter = new ItemAdapter(list,this);
         recyclerView = findViewById(R.id.Listsoureh_Recyclerview);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(itemAdapter);

        if (!list.isEmpty()) {
            list.clear();
        }
    }
}
