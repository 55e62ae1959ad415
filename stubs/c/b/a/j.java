// Stand-in for the obfuscated activity base of the image editor (not served here): the
// AppCompatActivity stand-in.
package c.b.a;

import androidx.appcompat.app.AppCompatActivity;

public class j extends AppCompatActivity {
}
