// Stand-in for the obfuscated photo editor (not served here): the editor's listener.
package f.a.a;

public interface m {
}
