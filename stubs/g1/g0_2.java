// Stand-in for AndroidX Person: name a, icon b, uri c, key d, bot e, important f; b() makes the platform Person.
package g1;

public final class g0_2 {
    public CharSequence a;
    public android.graphics.drawable.Icon b;
    public String c;
    public String d;
    public boolean e;
    public boolean f;

    public android.app.Person b() {
        return new android.app.Person.Builder().setName(a).setIcon(b).setUri(c).setKey(d).setBot(e).setImportant(f).build();
    }
}
