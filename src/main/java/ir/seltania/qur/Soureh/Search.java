/*
 * Loads every row of the Quran table into memory once, when the screen opens. After that, each
 * keystroke filters that in-memory copy and shows the matches in a vertical list. onCreate wires
 * the views, creates the adapter over the result list, and only then calls load, which notifies
 * that adapter. On each text change the toggle is read: when it is checked, rows whose gettr text
 * contains the query match; otherwise the getse text is tested. Matching rows are copied into the
 * shared result list, and searchchar clears that list at the start of every run, so results never
 * build up across queries.
 */
package ir.seltania.qur.Soureh;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.seltania.qur.R;
import ir.seltania.qur.Soureh.Adapters.SearchAdapter;

import java.util.ArrayList;
import java.util.List;

public class Search extends AppCompatActivity {

    /**
     * Created over SearchedAyatList in onCreate. Both load and searchchar call
     * notifyDataSetChanged on it after changing the lists.
     */
    SearchAdapter searchAdapter;

    /**
     * Full in-memory copy of the table, filled by load. searchchar reads indexes 0 to 6235 from
     * it, so it must hold at least 6236 items before any text change reaches the search.
     */
    private List<Itemsearch> AllAyatList = new ArrayList<>();
    /**
     * Result list shared with the adapter. searchchar clears and refills this same object instead
     * of assigning a new list, so the adapter built in onCreate keeps pointing at the current
     * results.
     */
    private List<Itemsearch> SearchedAyatList = new ArrayList<>();

    private SharedPreferences prefs;

    private RecyclerView recyclerView;
    private EditText searchedit;
    /**
     * Its checked state picks which text is matched against the query. The same state is passed to
     * the adapter on every text change.
     */
    private ToggleButton columnTgl;

    Itemsearch itemsearch;

    /**
     * Scratch values that load overwrites on every pass of its loop. Once load ends, they hold
     * only the last row read.
     */
    private int sourehID;
    private String sourehName;
    private String verse;
    private String aye_arabic;
    private String aye_number;
    private String tarjome;
    private String search;



    /**
     * Order matters here. The adapter must exist before the text listener is attached and before
     * load calls notifyDataSetChanged on it. load runs last and directly on the thread running
     * onCreate, so the list fills only after every row has been read.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search);
        columnTgl = findViewById(R.id.tg1);
        searchAdapter = new SearchAdapter(SearchedAyatList,this);
        recyclerView = findViewById(R.id.search_Recyclerview);
        searchedit = findViewById(R.id.search);
        searchedit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The flag is set before filtering so the adapter is told which text the query was
                // matched against. With the toggle checked, the adapter gets true and gettr is the
                // text searched.
                searchAdapter.setIsTarjomeh(columnTgl.isChecked());
                searchchar(charSequence);
            }
            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(searchAdapter);
        load();
    }

    /**
     * Does a linear scan over all loaded rows on every text change. String.contains is
     * case-sensitive, and an empty query is contained in every string. So after the user deletes
     * all the text, every one of the 6236 rows is copied into the results.
     */
    private void searchchar(CharSequence query) {
        //clear old list first
        if(!SearchedAyatList.isEmpty()) SearchedAyatList.clear();

        for (int i = 0; i < 6236; i++) {
            Itemsearch itemsearch=AllAyatList.get(i);

            if(columnTgl.isChecked())
            {
                    // Checked toggle: only gettr is tested. For example, query "x" keeps a row
                    // whose gettr is "axb" and drops a row whose only "x" is in getse.
                    if (itemsearch.gettr().contains(query)) {
                        // Each match is a new Itemsearch with the row's fields copied unchanged.
                        // The current query goes in the last argument, which load leaves null.
                        Itemsearch nt = new Itemsearch(itemsearch.getSoure_id(), itemsearch.getSoure_name(),
                                 itemsearch.getaye(), itemsearch.gettr(),
                                 itemsearch.getse(), itemsearch.getverse(),query.toString());
                        SearchedAyatList.add(nt);
                    }
            }
            else
            {
                    // Unchecked toggle: only getse is tested, which holds the value load read from
                    // column index 9.
                    if (itemsearch.getse().contains(query)) {
                        Itemsearch nt = new Itemsearch(itemsearch.getSoure_id(), itemsearch.getSoure_name(),
                                itemsearch.getaye(), itemsearch.gettr(),
                                itemsearch.getse(), itemsearch.getverse(),query.toString());
                        SearchedAyatList.add(nt);
                    }
            }

            searchAdapter.notifyDataSetChanged();

        }
    }



    /**
     * Reads rows 0 to 6235 through getDataMatnsearch, with six calls per row (one per column), and
     * appends one Itemsearch per row. Any exception ends the loop, including a
     * NumberFormatException when the chapter field is not numeric. The exception is only printed,
     * and AllAyatList keeps the rows read before the failure.
     */
    private void load() {
        try {
            DatabaseOpenHelper databaseOpenHelper = new DatabaseOpenHelper(this);
            // Clearing first stops a repeated call from appending a second copy of every row.
            if(!AllAyatList.isEmpty()) AllAyatList.clear();

            for (int i = 0; i < 6236; i++) {
                Log.i("aaa", "row : " + i);
                // Integer.valueOf parses the stored chapter number, and namesoure then turns it
                // into a display name.
                sourehID = Integer.valueOf(databaseOpenHelper.getDataMatnsearch(i, "Quran", Matn.AYE_SOOREH_NUMBER_FIELD));
                sourehName = namesoure(sourehID);
                verse = databaseOpenHelper.getDataMatnsearch(i, "Quran", Matn.AYE_VERSE_NUMBER_FIELD);
                aye_arabic = databaseOpenHelper.getDataMatnsearch(i, "Quran", Matn.AYE_ARABIC_FIELD);
                aye_number = databaseOpenHelper.getDataMatnsearch(i, "Quran", Matn.AYE_ID_FIELD);
                tarjome = databaseOpenHelper.getDataMatnsearch(i, "Quran", Matn.AYE_FARSI_FIELD);
                // Column 9 is addressed by a raw index instead of a Matn constant. Its text
                // becomes the getse value that the unchecked-toggle search tests.
                search = databaseOpenHelper.getDataMatnsearch(i, "Quran", 9);

                // The last argument is null for every loaded row. Only the copies made in
                // searchchar carry the query there.
                Itemsearch nt = new Itemsearch(sourehID, sourehName, aye_arabic, tarjome,search,verse,null);
                AllAyatList.add(nt);
            }
            searchAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Maps a chapter number from 1 to 114 to its name through a chain of separate if tests, and
     * every test is evaluated on every call. The name is written into the sourehName field and
     * that field is returned; for example, 2 assigns the second string in the chain. For a number
     * outside 1 to 114 nothing is assigned, so the result is whatever sourehName already held:
     * null on the first row, or the previous row's name after that.
     */
    private String namesoure(int soure_id) {

        if(soure_id==1){
            sourehName="حمد";
        }
        if(soure_id==2){
            sourehName="البقره";
        }
        if(soure_id==3){
            sourehName="آل عمران";
        }
        if(soure_id==4){
            sourehName="النساء";
        }
        if(soure_id==5){
            sourehName="المائده";
        }
        if(soure_id==6){
            sourehName="النعام";
        }
        if(soure_id==7){
            sourehName="الاعراف";
        }
        if(soure_id==8){
            sourehName="الانفال";
        }
        if(soure_id==9){
            sourehName="التوبه";
        }
        if(soure_id==10){
            sourehName="یونس";
        }

        if(soure_id==11){
            sourehName="هود";
        }
        if(soure_id==12){
            sourehName="یوسف";
        }
        if(soure_id==13){
            sourehName="الرعد";
        }
        if(soure_id==14){
            sourehName="ابراهیم";
        }
        if(soure_id==15){
            sourehName="الحجر";
        }
        if(soure_id==16){
            sourehName="النحل";
        }
        if(soure_id==17){
            sourehName="الاسراء";
        }
        if(soure_id==18){
            sourehName="الکهف";
        }
        if(soure_id==19){
            sourehName="مریم";
        }
        if(soure_id==20){
            sourehName="طه";
        }

        if(soure_id==21){
            sourehName="الانبیاء";
        }
        if(soure_id==22){
            sourehName="الحج";
        }
        if(soure_id==23){
            sourehName="المومنون";
        }
        if(soure_id==24){
            sourehName="النور";
        }
        if(soure_id==25){
            sourehName="الفرقان";
        }
        if(soure_id==26){
            sourehName="الشعراء";
        }
        if(soure_id==27){
            sourehName="النمل";
        }
        if(soure_id==28){
            sourehName="القصص";
        }
        if(soure_id==29){
            sourehName="العنکبوت";
        }
        if(soure_id==30){
            sourehName="الروم";
        }

        if(soure_id==31){
            sourehName="لقمان";
        }
        if(soure_id==32){
            sourehName="السجده";
        }
        if(soure_id==33){
            sourehName="الاحزاب";
        }
        if(soure_id==34){
            sourehName="سبا";
        }
        if(soure_id==35){
            sourehName="فاطر";
        }
        if(soure_id==36){
            sourehName="یس";
        }
        if(soure_id==37){
            sourehName="الصافات";
        }
        if(soure_id==38){
            sourehName="ص";
        }
        if(soure_id==39){
            sourehName="الزمر";
        }
        if(soure_id==40){
            sourehName="غافر";
        }
        if(soure_id==41){
            sourehName="فصلت";
        }
        if(soure_id==42){
            sourehName="الشوری";
        }
        if(soure_id==43){
            sourehName="الزخرف";
        }
        if(soure_id==44){
            sourehName="الدخان";
        }
        if(soure_id==45){
            sourehName="الجاثیه";
        }
        if(soure_id==46){
            sourehName="الاحقاف";
        }
        if(soure_id==47){
            sourehName="محمد";
        }
        if(soure_id==48){
            sourehName="الفتح";
        }
        if(soure_id==49){
            sourehName="الحجرات";
        }
        if(soure_id==50){
            sourehName="ق";
        }

        if(soure_id==51){
            sourehName="الذاریات";
        }

        if(soure_id==52){
            sourehName="الطور";
        }
        if(soure_id==53){
            sourehName="النجم";
        }
        if(soure_id==54){
            sourehName="القمر";
        }
        if(soure_id==55){
            sourehName="الرحمان";
        }
        if(soure_id==56){
            sourehName="الواقعه";
        }
        if(soure_id==57){
            sourehName="الحدید";
        }
        if(soure_id==58){
            sourehName="المجادله";
        }
        if(soure_id==59){
            sourehName="الحشر";
        }
        if(soure_id==60){
            sourehName="الممتحنه";
        }

        if(soure_id==61){
            sourehName="الصف";
        }
        if(soure_id==62){
            sourehName="الجمعه";
        }

        if(soure_id==63){
            sourehName="المنافقون";
        }
        if(soure_id==64){
            sourehName="التغابن";
        }
        if(soure_id==65){
            sourehName="الطلاق";
        }
        if(soure_id==66){
            sourehName="التحریم";
        }
        if(soure_id==67){
            sourehName="الملک";
        }
        if(soure_id==68){
            sourehName="القلم";
        }
        if(soure_id==69){
            sourehName="الحاقه";
        }
        if(soure_id==70){
            sourehName="المعارج";
        }
        if(soure_id==71){
            sourehName="نوح";
        }
        if(soure_id==72){
            sourehName="الجن";
        }
        if(soure_id==73){
            sourehName="المزمل";
        }
        if(soure_id==74){
            sourehName="المدثر";
        }
        if(soure_id==75){
            sourehName="القیامه";
        }
        if(soure_id==76){
            sourehName="الانسان";
        }
        if(soure_id==77){
            sourehName="المرسلات";
        }
        if(soure_id==78){
            sourehName="النباء";
        }
        if(soure_id==79){
            sourehName="النازعات";
        }
        if(soure_id==80){
            sourehName="عبس";
        }
        if(soure_id==81){
            sourehName="التکویر";
        }

        if(soure_id==82){
            sourehName="الانفطار";
        }
        if(soure_id==83){
            sourehName="المطففین";
        }
        if(soure_id==84){
            sourehName="الانشقاق";
        }
        if(soure_id==85){
            sourehName="البروج";
        }
        if(soure_id==86){
            sourehName="الطارق";
        }

        if(soure_id==87){
            sourehName="الاعلی";
        }
        if(soure_id==88){
            sourehName="الغاشیه";
        }
        if(soure_id==89){
            sourehName="الفجر";
        }
        if(soure_id==90){
            sourehName="البلد";
        }
        if(soure_id==91){
            sourehName="الشمس";
        }
        if(soure_id==92){
            sourehName="اللیل";
        }
        if(soure_id==93){
            sourehName="الضحی";
        }
        if(soure_id==94){
            sourehName="الشرح";
        }
        if(soure_id==95){
            sourehName="التین";
        }
        if(soure_id==96){
            sourehName="العلق";
        }

        if(soure_id==97){
            sourehName="القدر";
        }
        if(soure_id==98){
            sourehName="البینه";
        }

        if(soure_id==99){
            sourehName="الزلزله";
        }
        if(soure_id==100){
            sourehName="العادیات";
        }

        if(soure_id==101){
            sourehName="القارعه";
        }

        if(soure_id==102){
            sourehName="التکاثر";
        }
        if(soure_id==103){
            sourehName="العصر";
        }
        if(soure_id==104){
            sourehName="الهمزه";
        }
        if(soure_id==105){
            sourehName="الفیل";
        }
        if(soure_id==106){
            sourehName="قریش";
        }

        if(soure_id==107){
            sourehName="الماعون";
        }
        if(soure_id==108){
            sourehName="الکوثر";
        }

        if(soure_id==109){
            sourehName="الکافرون";
        }
        if(soure_id==110){
            sourehName="النصر";
        }
        if(soure_id==111){
            sourehName="المسد";
        }


        if(soure_id==112){
            sourehName="الاخلاص";
        }
        if(soure_id==113){
            sourehName="الفلق";
        }
        if(soure_id==114){
            sourehName="الناس";
        }

        return sourehName;
    }
}
