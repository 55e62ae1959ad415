/*
 * Holds one process-wide, changeable font file name that MyTextView falls back to when its layout
 * sets no fontName.
 */
package ir.seltania.qur.Mystyle;

public class Defaults {

       //e.g. Roboto-Regular.ttf in assets/fonts/Roboto-Regular.ttf
    private static Defaults instanceDefaults;
    private String defaultFontName = "QuranTaha.ttf";

    private Defaults(){

    }

    //Singleton: unique instance
    public static Defaults newInstance(){

        // The first call builds the instance and every later call returns that same object, so a
        // setDefaultFontName call is seen by every later caller.
        if(Defaults.instanceDefaults != null){
            return Defaults.instanceDefaults;
        }else{
            Defaults.instanceDefaults = new Defaults();
            return Defaults.instanceDefaults;
        }
    }

    public String getDefaultFontName() {
        return defaultFontName;
    }

    public void setDefaultFontName(String defaultFontName) {
        this.defaultFontName = defaultFontName;
    }

}
