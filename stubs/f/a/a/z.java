// Stand-in for the obfuscated photo editor (not served here): the type of a view the editor adds.
package f.a.a;

public enum z {
    TEXT
}
