/*
 * Robolectric tests for the store that p.a(name, context) returns, checked through the file
 * ab/<name>.dat under the app's files directory. Values are written through editors from
 * store.a(). The tests wait for that file to appear and then read the values back from a second
 * store, made after the static stores map is emptied. Other tests cover importing the
 * SharedPreferences of the same name, a file that does not decode, and string sets. Every check
 * that the file exists goes through awaitSave, because the tests expect the save to come later
 * rather than inside apply.
 */
package com.appbrain.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NamedStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private File file(String name) {
        // A store named "values" maps to <filesDir>/ab/values.dat, and the assertions below look
        // only at that path.
        return new File(context.getFilesDir(), "ab/" + name + ".dat");
    }

    /** Forgets the stores already made, so the next one is loaded from its file. */
    private p loadAfresh(String name) throws Exception {
        // The map is read with get(null), which works only because stores is a static field of p.
        Field stores = p.class.getDeclaredField("stores");
        stores.setAccessible(true);
        ((Map<?, ?>) stores.get(null)).clear();
        return p.a(name, context);
    }

    private void awaitSave(String name) throws InterruptedException {
        // Polls up to 100 times, 20 ms apart, so a save gets about two seconds before the final
        // assertion fails the test.
        for (int i = 0; i < 100 && !file(name).exists(); i++) {
            Thread.sleep(20);
        }
        assertTrue(file(name).exists());
    }

    @Test
    public void valuesAreSavedLaterAndReadBackByAFreshStore() throws Exception {
        p store = loadAfresh("values");
        // Three apply calls on separate editors all have to reach the one file, and the remove
        // after the put in the same editor has to leave "gone" absent.
        store.a().putString("s", "خواب").putInt("i", -7).apply();
        store.a().putLong("l", 1L << 40).putFloat("f", 2.5f).apply();
        store.a().putBoolean("b", true).putString("gone", "x").remove("gone").apply();
        // Just after apply the file must not exist yet, so the write is expected to happen later,
        // not during apply.
        assertFalse(file("values").exists());
        awaitSave("values");
        assertFalse(new File(file("values").getPath() + ".tmp").exists());

        p loaded = loadAfresh("values");
        assertEquals("خواب", loaded.a("s", "none"));
        assertEquals(-7, loaded.a("i", 0));
        assertEquals(1L << 40, loaded.a("l", 0L));
        // The float is read through the int getter and turned back with Float.intBitsToFloat, so
        // it is expected to be kept as its int bits; 2.5f must come back exactly, hence the zero
        // delta.
        assertEquals(2.5f, Float.intBitsToFloat(loaded.a("f", 0)), 0f);
        // The boolean true is read through the int getter as 1.
        assertEquals(1, loaded.a("b", 0));
        assertFalse(loaded.a("gone"));

        // The file is deleted first so that the following awaitSave shows commit wrote it again
        // after clear, rather than finding the old file.
        file("values").delete();
        assertTrue(loaded.a().clear().commit());
        awaitSave("values");
        assertFalse(loadAfresh("values").a("s"));
    }

    @Test
    public void withoutAFileTheSharedPreferencesOfTheSameNameAreImported() throws Exception {
        // commit writes the preferences before returning, so they are in place when loadAfresh
        // runs.
        context.getSharedPreferences("old", Context.MODE_PRIVATE).edit()
                .putString("s", "v").putInt("i", 3).putLong("l", 4L).putBoolean("b", true).commit();
        p store = loadAfresh("old");
        assertEquals("v", store.a("s", "none"));
        assertEquals(3, store.a("i", 0));
        assertEquals(4L, store.a("l", 0L));
        assertEquals(1, store.a("b", 0));
        // Before this test there is no ab/old.dat, so the imported values are expected to be saved
        // to it afterwards.
        awaitSave("old");
    }

    @Test
    public void aFileThatDoesNotDecodeIsDeleted() throws Exception {
        file("bad").getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file("bad"))) {
            // The assertions expect these two bytes not to decode, which leaves key k absent and
            // the file deleted.
            out.write(new byte[] {5, 'k'});
        }
        assertFalse(loadAfresh("bad").a("k"));
        assertFalse(file("bad").exists());
    }

    @Test
    public void stringSetsAreNotSupported() throws Exception {
        try {
            // putStringSet has to throw, and fail() runs only if it returns.
            loadAfresh("sets").a().putStringSet("k", null);
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }
}
