// Stand-in for AndroidX Person: name, icon, uri, key, bot and important flags; toAndroidPerson() makes the platform Person.
package androidx.core.app;

public final class Person {
    public CharSequence mName;
    public android.graphics.drawable.Icon mIcon;
    public String mUri;
    public String mKey;
    public boolean mIsBot;
    public boolean mIsImportant;

    public android.app.Person toAndroidPerson() {
        return new android.app.Person.Builder().setName(mName).setIcon(mIcon).setUri(mUri).setKey(mKey).setBot(mIsBot).setImportant(mIsImportant).build();
    }
}
