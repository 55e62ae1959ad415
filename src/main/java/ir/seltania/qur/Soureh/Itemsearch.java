/*
 * Holds one search hit: chapter id and name, verse text, translation, searchText, the verse label
 * and searchedString. Every value is set in the constructor and none has a setter.
 */
package ir.seltania.qur.Soureh;

public class Itemsearch {

    private String ayeText;
    private String translation;
    private String searchText;
    private final String verse;
    private int soure_id;
    private String soure_name;
    private String searchedString;

    /**
     * The argument order differs from the field order: soure_id and soure_name come first and
     * searchedString last.
     */
    public Itemsearch(int soure_id,String soure_name, String ayeText, String translation, String searchText, String verse,String searchedString) {
        this.ayeText = ayeText;
        this.translation = translation;
        this.searchText = searchText;
        this.verse = verse;
        this.soure_id = soure_id;
        this.soure_name = soure_name;
        this.searchedString=searchedString;
    }

    public String getSearchedString() {
        return searchedString;
    }
    public String getaye() {
        return ayeText;
    }

    public String gettr() {
        return translation;
    }

    public String getse() {
        return searchText;
    }

    public String getverse() {
        return verse;
    }

    public int getSoure_id() {
        return soure_id;
    }

    public String getSoure_name() {
        return soure_name;
    }
}
