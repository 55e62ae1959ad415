/*
 * Holds one verse row as id, matn, tarjome and taligh strings plus page, verseNumber and an int
 * position. taligh, page, verseNumber and position are public fields, so the getters return
 * whatever value was last assigned.
 */
package ir.seltania.qur.Soureh;

public class Item_matn {

    private String id;
    private String matn;
    private String tarjome;
    public String verseNumber;
    public int position;
    public String page;

    /**
     * taligh text comes before page and verseNumber here; all three are Strings, so swapping them
     * still compiles.
     */
    public Item_matn(String id, String matn, String tarjome,String texttaligh,String page,String verseNumber,int position) {
        this.id = id;
        this.matn = matn;
        this.tarjome = tarjome;
        this.taligh = texttaligh;
        this.page = page;
        this.position = position;
        this.verseNumber=verseNumber;
    }

    public int getPosition() {
        return position;
    }

    public String getPage() {
        return page;
    }

    public String getVerseNumber() {
        return verseNumber;
    }

    public String getId() {
        return id;
    }

    public String getmatn() {
        return matn;
    }

    public String gettarjome() {
        return tarjome;
    }

    public String getTaligh() {
        return taligh;
    }

    public String taligh;
}
