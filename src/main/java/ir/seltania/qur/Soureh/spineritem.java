/*
 * Holds one string for a spinner entry; the constructor sets it, and getAye and setAye read or
 * replace it.
 */
package ir.seltania.qur.Soureh;

public class spineritem {

    private String aye;

        public String getAye() {
            return aye;
        }

        public void setAye(String aye) {
            this.aye = aye;
        }

        public spineritem(String spinnerItem) {
            aye = spinnerItem;
        }

}
