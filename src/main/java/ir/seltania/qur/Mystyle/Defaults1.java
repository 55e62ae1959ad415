/*
 * Holds one process-wide, changeable font file name that MyButton and MyTextViewpster fall back to
 * when their layout sets no fontName.
 */
package ir.seltania.qur.Mystyle;

public class Defaults1 {

    //e.g. Roboto-Regular.ttf in assets/fonts/Roboto-Regular.ttf
    private static Defaults1 instanceDefaults;
    private String defaultFontName = "MRT_POSTER.TTF";

    private Defaults1(){

    }

    //Singleton: unique instance
    public static Defaults1 newInstance(){

        // The first call creates the instance and later calls return it, so a name changed through
        // the setter stays changed for the rest of the process.
        if(Defaults1.instanceDefaults != null){
            return Defaults1.instanceDefaults;
        }else{
            Defaults1.instanceDefaults = new Defaults1();
            return Defaults1.instanceDefaults;
        }
    }

    public String getDefaultFontName() {
        return defaultFontName;
    }

    public void setDefaultFontName(String defaultFontName) {
        this.defaultFontName = defaultFontName;
    }

}
