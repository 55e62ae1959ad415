/*
 * Holds one chapter-list entry: five strings set once in the constructor and returned by getters,
 * with no setters. ListSoureh puts the ChapterProperty sort-order column in the nozool slot.
 */
package ir.seltania.qur.Soureh;

public class Item {

    private String id;
    private String name;
    private String noe;
    private String tedad;
    private String nozool;

    public Item(String id, String name,String noe,String tedad, String nozool){
        this.id = id;
        this.name = name;
        this.noe = noe;
        this.tedad = tedad;
        this.nozool = nozool;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNoe() {
        return noe;
    }

    public String getTedad() {
        return tedad;
    }

    public String getNozool() {
        return nozool;
    }
}
